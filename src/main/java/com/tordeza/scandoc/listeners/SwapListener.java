package com.tordeza.scandoc.listeners;

import java.util.List;

//this is used to get the new order of the pages back after a drag
public interface SwapListener {
    void onSwap(List<String> imagePaths);
}
