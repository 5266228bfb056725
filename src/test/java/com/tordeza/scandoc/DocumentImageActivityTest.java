/*
 * Robolectric tests for the single-page screen. Each test records a document through Fixtures,
 * opens DocumentImageActivity with one page path as IMAGEPATH, and uses its OCR menu item and
 * signature buttons. OCR results arrive from another thread, so those tests poll the main looper.
 * The signature tests run SignatureActivity for real and hand its result back. With
 * KeepingMediaStore in place of MediaStore.Images.Media, they check that drawn ink reaches the
 * page file, and that a signature URI naming a missing file leaves the page as it was.
 */
package com.tordeza.scandoc;

import static com.tordeza.scandoc.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.simplify.ink.InkView;
import com.tordeza.scandoc.activity.DocumentImageActivity;
import com.tordeza.scandoc.activity.SignatureActivity;
import com.tordeza.scandoc.activity.SplashActivity;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.Utils;
import com.tordeza.scandoc.utils.ZoomageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentImageActivityTest {

    /** Robolectric's MediaStore keeps nothing: this one keeps the images in files and gives them back. */
    @Implements(MediaStore.Images.Media.class)
    public static class KeepingMediaStore {
        @Implementation
        protected static String insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) throws IOException {
            File file = File.createTempFile("media", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect and the signature pixels
                // come back unchanged.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(file).toString();
        }

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // A missing file fails with FileNotFoundException, which the unreadable-signature test
            // depends on.
            if (!new File(uri.getPath()).exists()) throw new FileNotFoundException(uri.toString());
            return BitmapFactory.decodeFile(uri.getPath());
        }
    }

    private static void later() {
        // Moves the clock two seconds and idles the main looper so delayed tasks run before the
        // test goes on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
    }

    private DocumentImageActivity open(String path) {
        DocumentImageActivity activity = Robolectric.buildActivity(DocumentImageActivity.class,
                new Intent().putExtra("IMAGEPATH", path)).setup().get();
        later();
        return activity;
    }

    @Test
    public void showsThePageNamedInTheTitle() throws Exception {
        DocumentImageActivity activity = open(document("Letter", "HELLO").getImagePath().get(0));
        // The page file is page0.jpg, and the title shows its name without the extension.
        assertEquals("page0", activity.getSupportActionBar().getTitle());
        ZoomageView page = activity.findViewById(R.id.imgDocumentPage);
        idleUntil(() -> page.getDrawable() != null);
        // Fixtures pages are 600 by 200, so the shown drawable keeps a width to height ratio of
        // 3.0, within 0.05.
        assertEquals(3.0, page.getDrawable().getIntrinsicWidth() / (double) page.getDrawable().getIntrinsicHeight(), 0.05);
    }

    @Test
    public void ocrShowsThePrintedWordsForShareOrSaysNoTextFound() throws Exception {
        Utils.setFreeCount(RuntimeEnvironment.getApplication(), false);
        // The second, null page is blank, and page1.jpg is reused below for the no-text case.
        DocumentImageActivity activity = open(document("Letter", "HELLO SCANDOC", null).getImagePath().get(0));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_ocr));
        idleUntil(() -> dialog() != null);
        assertTrue(message(dialog()), message(dialog()).contains("HELLO SCANDOC"));
        // The neutral button shares the read text as an ACTION_SEND intent with EXTRA_TEXT.
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("HELLO SCANDOC"));

        DocumentImageActivity blank = open(new File(appFolder(), "doc/Letter/page1.jpg").getPath());
        blank.onOptionsItemSelected(new RoboMenuItem(R.id.action_ocr));
        // A blank page gives no dialog, only a toast, so the test polls for the toast text.
        idleUntil(() -> "No text found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidAfterTheBillingAnswerOcrAndSignatureOfferTheSubscription() throws Exception {
        endTrial();
        // SplashActivity runs once with the trial used up before the page opens. After that, both
        // OCR and the signature fab show the premium dialog instead of working.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Utils.setFreeCount(RuntimeEnvironment.getApplication(), false);
        DocumentImageActivity activity = open(document("Letter", "HELLO").getImagePath().get(0));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_ocr));
        assertEquals("This is a premium feature. Please subscribe to use it.", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SubscriptionPlansActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        later();
        activity.findViewById(R.id.fabSignature).performClick();
        assertEquals("This is a premium feature. Please subscribe to use it.", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SubscriptionPlansActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = KeepingMediaStore.class)
    public void signatureDrawnIsSavedOnThePage() throws Exception {
        Utils.setFreeCount(RuntimeEnvironment.getApplication(), false);
        // The String cast makes the varargs one null page rather than a null array, so a single
        // blank page is written.
        String path = document("Contract", (String) null).getImagePath().get(0);
        DocumentImageActivity activity = open(path);
        activity.findViewById(R.id.fabSignature).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), request.getComponent().getClassName());

        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, request).setup().get();
        later();
        signature.findViewById(R.id.fabForward).performClick();
        // Forward with nothing drawn shows a toast and keeps SignatureActivity open.
        assertEquals("Please draw your signature", ShadowToast.getTextOfLatestToast());
        assertFalse(signature.isFinishing());

        InkView ink = signature.findViewById(R.id.ink);
        // Three touch events draw one stroke across the ink view. After that, Forward finishes the
        // activity with RESULT_OK.
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 30, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 280, 60, 0));
        later();
        signature.findViewById(R.id.fabForward).performClick();
        assertTrue(signature.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());

        // Handing back the result shows fabSignatureDone. Clicking it saves the page and sets the
        // cache-cleared flag, which the test polls for because the save finishes later.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(signature).getResultIntent());
        View done = activity.findViewById(R.id.fabSignatureDone);
        idleUntil(() -> done.getVisibility() == View.VISIBLE);
        later();
        done.performClick();
        idleUntil(SharedPreferenceUtils::getIsCacheCleared);
        assertTrue(SharedPreferenceUtils.getIsCacheCleared());

        Bitmap saved = BitmapFactory.decodeFile(path);
        // The blank page is white, so any pixel with red below 100 comes from the signature. More
        // than 20 such pixels show the stroke was merged into the saved JPEG.
        int dark = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                if (Color.red(saved.getPixel(x, y)) < 100) dark++;
            }
        }
        assertTrue("dark pixels: " + dark, dark > 20);
    }

    @Test
    @Config(shadows = KeepingMediaStore.class)
    public void unreadableSignatureLeavesThePageAsItWas() throws Exception {
        Utils.setFreeCount(RuntimeEnvironment.getApplication(), false);
        DocumentImageActivity activity = open(document("Contract", (String) null).getImagePath().get(0));
        activity.findViewById(R.id.fabSignature).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The URI names a file that was never written, so KeepingMediaStore.getBitmap throws. The
        // test waits until photoEditorView is gone, then checks that no progress dialog is left
        // and the signature fab is back.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("SIGNATURE_URI", Uri.fromFile(new File(appFolder(), "gone.png")).toString()));
        View editor = activity.findViewById(R.id.photoEditorView);
        idleUntil(() -> editor.getVisibility() == View.GONE);
        assertNull(Utils.mProgressDialog);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabSignature).getVisibility());
    }
}
