package com.tordeza.scandoc.listeners;

//this is used to get the clicked item of an adapter back
public interface AdapterListener {
    void onItemClickListener(String key, String value);
}
