/*
 * Builds the app's alert dialogs. None of them can be cancelled, so each closes only through one
 * of its buttons, and every button calls the given listener. The request code and data given to a
 * dialog are captured by its buttons and passed back unchanged, which lets one listener tell
 * several dialogs apart.
 */
package com.tordeza.scandoc.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.tordeza.scandoc.listeners.DialogueButtonClickListener;
import com.tordeza.scandoc.listeners.OCRListener;

//this shows the app's dialogs and calls the listener back with the request code and data
public class CustomAlert {

    public static void showTwoButtonDialog(Context context, String title, String message, String positive, String negative, String data, int requestCode, DialogueButtonClickListener listener) {
        // The data string reaches only the positive button; the negative one reports just the
        // request code.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveButtonClicked(requestCode, data))
                .setNegativeButton(negative, (dialog, which) -> listener.onNegativeButtonClicked(requestCode))
                .show();
    }

    //the message is handed back to the neutral button
    public static void showThreeButtonDialog(Context context, String title, String message, String positive, String neutral, String negative, int requestCode, DialogueButtonClickListener listener) {
        // The positive button also receives the message text; which action each button stands for
        // is left to the listener.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveButtonClicked(requestCode, message))
                .setNeutralButton(neutral, (dialog, which) -> listener.onNeutralButtonClicked(requestCode, message))
                .setNegativeButton(negative, (dialog, which) -> listener.onNegativeButtonClicked(requestCode))
                .show();
    }

    public static void showOCRDialog(Context context, String title, String text, String positive, String neutral, OCRListener listener) {
        // No request code here: positive reports only the click, while neutral returns the text
        // shown.
        new AlertDialog.Builder(context).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveButtonClick())
                .setNeutralButton(neutral, (dialog, which) -> listener.onNeutralButtonClick(text))
                .show();
    }
}
