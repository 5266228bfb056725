package com.tordeza.scandoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.model.ImagesInfo;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Documents, pages and dialogs for the tests. */
final class Fixtures {

    static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "ScanDoc");
    }

    /** Writes a white JPEG page with the words printed on it (none when null). */
    static String page(File file, String words) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (words != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(48);
            canvas.drawText(words, 20, 120, paint);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Saves a document in <app folder>/doc/name with one page a text (null: blank) and records it as the app does. */
    static ImagesInfo.Data document(String name, String... pages) throws IOException {
        File folder = new File(appFolder(), "doc/" + name);
        ImagesInfo.Data document = new ImagesInfo.Data(folder.getPath(), "01-01-2026, 10:00:00");
        for (int i = 0; i < pages.length; i++) {
            document.getImagePath().add(page(new File(folder, "page" + i + ".jpg"), pages[i]));
        }
        ImagesInfo imagesInfo = SharedPreferenceUtils.getImagesInfo();
        imagesInfo.getData().add(document);
        SharedPreferenceUtils.setImagesInfo(imagesInfo);
        return document;
    }

    /** Uses up the five free documents of the trial. */
    static void endTrial() throws IOException {
        appFolder().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(appFolder(), ".util.txt"))) {
            out.write("5".getBytes());
        }
    }

    /** A click; ButterKnife takes the next one only once the main looper has run. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads (tesseract). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static AlertDialog dialog() {
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof AlertDialog && latest.isShowing() ? (AlertDialog) latest : null;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }
}
