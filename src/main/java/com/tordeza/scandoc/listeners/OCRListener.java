package com.tordeza.scandoc.listeners;

//this is used to get the button clicks of the OCR text dialog back
public interface OCRListener {
    void onPositiveButtonClick();

    void onNeutralButtonClick(String result);
}
