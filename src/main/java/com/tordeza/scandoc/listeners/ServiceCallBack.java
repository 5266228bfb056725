package com.tordeza.scandoc.listeners;

//this is used to get the actions of a document row back
public interface ServiceCallBack {
    void onGeneralCallBack(int requestCode, int actionCode, String data);
}
