// Small working replacement for com.skyhope.textrecognizerlibrary.TextScanner (not served here): reads the
// text of an image with Debian's tesseract and hands its non-empty lines to the callback on the main thread.
package com.skyhope.textrecognizerlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextScanner {

    public interface TextExtractCallback {
        void onGetExtractText(List<String> textList);
    }

    public static TextScanner getInstance(Context context) {
        return new TextScanner();
    }

    public TextScanner init() {
        return this;
    }

    public void getCallback(TextExtractCallback callback, Uri imageUri) {
        new Thread(() -> {
            List<String> lines = new ArrayList<>();
            try {
                Process process = new ProcessBuilder("tesseract", imageUri.getPath(), "stdout")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) lines.add(line.trim());
                }
                process.waitFor();
            } catch (Exception e) {
                // no reader for this image: no text
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onGetExtractText(lines));
        }).start();
    }
}
