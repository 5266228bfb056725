/*
 * Runs the app's start under Robolectric with native graphics, so views really draw. It builds the
 * splash, moves the main looper's clock on so a delayed launch fires, then builds the next
 * activity from the very intent the splash started. The visible view tree is dumped by a recursive
 * helper and checked for the empty-list image. The decor view is then drawn into an ARGB bitmap
 * and saved as a PNG.
 */
package com.tordeza.scandoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordeza.scandoc.activity.MainActivity;
import com.tordeza.scandoc.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start: SplashActivity, two seconds, then the MainActivity it opens; prints that screen and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensTheDocumentListAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setup must leave exactly three dynamic shortcuts, as counted by Robolectric's
        // ShortcutManager.
        assertEquals(3, splash.getSystemService(ShortcutManager.class).getDynamicShortcuts().size());
        // idleFor moves the paused main looper's clock forward two seconds and runs every task due
        // by then, which is what fires a launch posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives MainActivity whatever extras the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Drains work MainActivity posted during setup before its state is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // assertArrayEquals compares position by position, so the request must name camera first,
        // then storage.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(main.getApplicationInfo().hasRequestedLegacyExternalStorage());
        View screen = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        print(screen, shown, "");
        System.out.println(shown);
        assertTrue(shown.toString().contains("imgNoDoc"));

        // Setup has laid the decor view out, so its size is non-zero; createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Appends one line per visible view, depth first, two more spaces per level; a view that is
     * not VISIBLE is skipped with its whole subtree. Example: a visible LinearLayout holding a
     * TextView reading Hi gives "LinearLayout", then "  TextView \"Hi\"".
     */
    private static void print(View view, StringBuilder shown, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        shown.append(indent).append(view.getClass().getSimpleName());
        // A view with no id has View.NO_ID, which is -1, so this check keeps getResourceEntryName
        // from being asked for it.
        if (view.getId() > 0) shown.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof TextView) shown.append(" \"").append(((TextView) view).getText()).append('"');
        shown.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown, indent + "  ");
            }
        }
    }
}
