package com.tordeza.scandoc.listeners;

//this is used to get the button clicks of the dialogs of CustomAlert back with their request code
public interface DialogueButtonClickListener {
    void onPositiveButtonClicked(int requestCode, String data);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode, String result);
}
