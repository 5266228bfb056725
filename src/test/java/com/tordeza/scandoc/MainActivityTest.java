/*
 * Robolectric tests for the document list screen. Documents are recorded through Fixtures, and
 * MainActivity is started with an optional SHORTCUT_ID extra. The tests use the rows' buttons, the
 * floating menu, the swipe menu, the camera and the QR scanner. They then check the
 * SharedPreferenceUtils records, files, started intents, dialogs, clipboard and toasts. Gallery
 * and camera steps are finished by handing results back through the activity shadow, and the QR
 * test feeds a generated preview frame straight to the scanner's camera shadow.
 */
package com.tordeza.scandoc;

import static com.tordeza.scandoc.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tordeza.scandoc.activity.DocumentActivity;
import com.tordeza.scandoc.activity.MainActivity;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.model.ImagesInfo;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advancing two seconds and idling runs the tasks delayed during setup before the views
        // are read.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
        return activity;
    }

    private static List<ImagesInfo.Data> documents() {
        return SharedPreferenceUtils.getImagesInfo().getData();
    }

    private static View row(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only the first row is read, so tests that use this helper have one document listed.
        return list.getChildAt(0).findViewById(id);
    }

    @Test
    public void listsTheSavedDocumentsAndDropsThoseWhoseFolderIsGone() throws Exception {
        // Two documents lose their whole folders and the third loses two of its four page files.
        // On start, only invoice stays listed, shown as "Invoice" with a page count of 2, and the
        // stored records shrink to one.
        Utils.deleteDir(new File(document("gone", "A").getFolderPath()));
        Utils.deleteDir(new File(document("lost", "A").getFolderPath()));
        List<String> pages = document("invoice", "A", "B", "C", "D").getImagePath();
        new File(pages.get(1)).delete();
        new File(pages.get(2)).delete();

        MainActivity activity = start(new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.imgNoDoc).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Invoice", ((TextView) row(activity, R.id.txtDocument)).getText().toString());
        assertEquals("2", ((TextView) row(activity, R.id.txtDocumentPages)).getText().toString());
        assertEquals(1, documents().size());
    }

    @Test
    public void fabGalleryPicksAnImageThatBecomesANewDocument() throws Exception {
        MainActivity activity = start(new Intent());
        tap(activity.findViewById(R.id.fab));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_gallery).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shadowView).getVisibility());
        tap(activity.findViewById(R.id.fab_gallery));
        assertEquals(View.GONE, activity.findViewById(R.id.shadowView).getVisibility());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        page(picked, "PICKED");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImagesInfo.Data document = documents().get(0);
        // The new folder is Scan_ followed by fourteen digits, and the page is fourteen digits
        // plus .jpg. Its length equals the picked file's, so the image is copied byte for byte.
        assertTrue(document.getFolderPath(), document.getFolderPath().matches(".*/ScanDoc/doc/Scan_\\d{14}"));
        assertTrue(document.getImagePath().get(0).matches(".*/ScanDoc/doc/Scan_\\d{14}/\\d{14}\\.jpg"));
        assertEquals(picked.length(), new File(document.getImagePath().get(0)).length());
        assertTrue(SharedPreferenceUtils.getIsSubscriptionActivated());
        assertEquals(View.GONE, activity.findViewById(R.id.imgNoDoc).getVisibility());
    }

    @Test
    public void cameraShortcutTakesAPhotoAndACancelledOneChangesNothing() throws Exception {
        // Shortcut id 13 goes straight to ACTION_IMAGE_CAPTURE. A cancelled capture records no
        // document.
        MainActivity activity = start(new Intent().putExtra("SHORTCUT_ID", 13));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertTrue(documents().isEmpty());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        page(photo, "PHOTO");
        // The test acts as the camera by writing the photo into the EXTRA_OUTPUT URI the activity
        // supplied and then reporting RESULT_OK.
        try (OutputStream camera = activity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(photo.toPath(), camera);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(photo.length(), new File(documents().get(0).getImagePath().get(0)).length());
    }

    @Test
    public void rowOpensTheDocument() throws Exception {
        document("invoice", "A");
        MainActivity activity = start(new Intent());
        row(activity, R.id.viewForeground).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), opened.getComponent().getClassName());
        // The DOCUMENT extra is JSON that carries the folder path.
        assertTrue(opened.getStringExtra("DOCUMENT").contains("doc/invoice"));
    }

    private static String pdfText(String folder) throws Exception {
        // PDFBox extracts the text of the invoice.pdf written into the document's folder.
        try (PDDocument pdf = PDDocument.load(new File(folder, "invoice.pdf"))) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    public void pdfCarriesScannedByOnlyWhenUnpaid() throws Exception {
        String folder = document("invoice", "A").getFolderPath();
        MainActivity activity = start(new Intent());
        // While the trial lasts, the PDF has no "Scanned by" line. After endTrial and a two-second
        // clock step, a second click rewrites it with "Scanned by ScanDoc".
        row(activity, R.id.imgDocumentPDF).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(new File(folder, "invoice.pdf")), view.getData());
        assertFalse(pdfText(folder).contains("Scanned by"));

        endTrial();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(activity, R.id.imgDocumentPDF).performClick();
        assertTrue(pdfText(folder).contains("Scanned by ScanDoc"));
    }

    @Test
    public void shareSendsThePdf() throws Exception {
        String folder = document("invoice", "A").getFolderPath();
        MainActivity activity = start(new Intent());
        row(activity, R.id.imgDocumentShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(folder, "invoice.pdf")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(folder, "invoice.pdf").exists());
    }

    @Test
    public void swipeAndDeleteRemovesTheDocumentUnlessCancelled() throws Exception {
        String folder = document("invoice", "A").getFolderPath();
        MainActivity activity = start(new Intent());
        SwipeRevealLayout swipe = (SwipeRevealLayout) row(activity, R.id.swipeRevealLayout);
        // Dragging the row from x 250 to x 100 opens the swipe layout. A tap 10 pixels inside the
        // right edge then hits the revealed delete part.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 20, 0));
        assertTrue(swipe.isOpened());

        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_DOWN, swipe.getWidth() - 10, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, swipe.getWidth() - 10, 20, 0));
        assertEquals("Are you sure you want to delete it?", message(dialog()));
        // Cancelling leaves the folder and its record in place.
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(folder).exists());
        assertEquals(1, documents().size());

        // Clicking bottom_wrapper directly and confirming deletes the folder and the record, and
        // the empty-state image shows again.
        row(activity, R.id.bottom_wrapper).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(folder).exists());
        assertTrue(documents().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgNoDoc).getVisibility());
    }

    @Test
    public void qrShortcutScansACodeToCopyOrOpen() throws Exception {
        String url = "https://example.com/scandoc";
        // The package manager is told that an activity resolves ACTION_VIEW for the URL, so the
        // open button has something to start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        // Shortcut id 15 opens the scanner view at once.
        MainActivity activity = start(new Intent().putExtra("SHORTCUT_ID", 15));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scanner_view).getVisibility());

        // The private mCodeScanner and its camera are read by reflection so the camera shadow can
        // deliver frames.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mCodeScanner"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200);
        // An NV21 preview frame holds width times height brightness bytes followed by half as many
        // colour bytes, so 3/2 of the pixel count. For example, 640 by 480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only brightness bytes are set. QR modules inside the top-left 200 by 200 are
                // black (0) and everything else is white (255).
                frame[y * size.width + x] = (byte) (x < 200 && y < 200 && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The decoded text becomes the dialog message. The neutral button copies it to the
        // clipboard and shows a toast.
        assertEquals(url, message(dialog()));
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());

        // Tapping the scanner view restarts the preview so a second frame is decoded. This time
        // the positive button opens the URL.
        tap(activity.findViewById(R.id.scanner_view));
        shadowOf(camera).invokePreviewCallback(frame);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(url), shadowOf(activity).getNextStartedActivity().getData());

        // Back with the scanner showing hides the scanner but keeps the activity open.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.scanner_view).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subscribeOpensTheSubscriptionPlans() {
        MainActivity activity = start(new Intent());
        // The subscribe view opens SubscriptionPlansActivity.
        tap(activity.findViewById(R.id.subscribe));
        assertEquals(SubscriptionPlansActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
