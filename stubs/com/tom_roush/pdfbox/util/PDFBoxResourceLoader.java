// Stands in for the PDFBoxResourceLoader of older pdfbox-android releases (not served here); the served
// 2.0.27.0 keeps it in com.tom_roush.pdfbox.android, and this hands on to it.
package com.tom_roush.pdfbox.util;

import android.content.Context;

public class PDFBoxResourceLoader {
    public static void init(Context context) {
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context);
    }
}
