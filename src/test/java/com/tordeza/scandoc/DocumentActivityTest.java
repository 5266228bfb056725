/*
 * Robolectric tests for the document screen. Each test records a document of generated pages
 * through Fixtures, opens DocumentActivity with that document as JSON, and works the page list by
 * touch, popup menu, dialogs and activity results. Each test then checks the page order saved in
 * SharedPreferenceUtils, the page files on disk and the intents started. open keeps the
 * ActivityController in a field so a test can drive pause and resume later.
 */
package com.tordeza.scandoc;

import static com.tordeza.scandoc.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tordeza.scandoc.activity.DocumentActivity;
import com.tordeza.scandoc.activity.DocumentImageActivity;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.model.ImagesInfo;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * NATIVE graphics mode makes Robolectric measure and draw views with real graphics, which the drag
 * coordinates and the generated page images use.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentActivityTest {

    private ActivityController<DocumentActivity> controller;

    private DocumentActivity open(ImagesInfo.Data document) {
        // The document goes in as a Gson string under "DOCUMENT". Advancing the clock two seconds
        // and idling the main looper runs delayed tasks queued during setup before the test reads
        // the views.
        controller = Robolectric.buildActivity(DocumentActivity.class,
                new Intent().putExtra("DOCUMENT", new Gson().toJson(document))).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
        return controller.get();
    }

    private static RecyclerView pages(DocumentActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static List<String> stored(ImagesInfo.Data document) {
        // The order is read back from preferences by folder path, not from the adapter, so
        // assertions check what was saved.
        return SharedPreferenceUtils.getImagesInfo().getDocument(document.getFolderPath()).getImagePath();
    }

    /** Long-presses a page and drags it with the finger a little past the place of another. */
    private static void drag(RecyclerView list, int from, int to) {
        // The idle lets pending layout run, so findViewByPosition finds both rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = list.getLayoutManager().findViewByPosition(from), target = list.getLayoutManager().findViewByPosition(to);
        // The drop point is the target's corner plus 20 pixels, pushed one eighth of the distance
        // further in the drag direction so the page passes the target. For example, a page at x 0
        // and a target at x 400 give x = 400 + 20 + 50 = 470.
        float x = target.getX() + 20 + (target.getX() - page.getX()) / 8, y = target.getY() + 20 + (target.getY() - page.getY()) / 8;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getX() + 20, page.getY() + 20, 0));
        // Idling a second after ACTION_DOWN lets the long-press time pass, so ItemTouchHelper
        // starts the drag before the moves and the release arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the popup of a page and gives the list of its items. */
    private static ListView popup(DocumentActivity activity, int position) {
        // Taps the page's imgPopup view and takes the newest popup window, whose content is the
        // ListView of its menu items.
        tap(pages(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgPopup));
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void showsThePagesAndADragKeepsTheirNewOrder() throws Exception {
        ImagesInfo.Data document = document("invoice", "A", "B", "C");
        List<String> paths = document.getImagePath();
        DocumentActivity activity = open(document);
        assertEquals("invoice", activity.getSupportActionBar().getTitle());
        RecyclerView list = pages(activity);
        assertEquals(3, list.getAdapter().getItemCount());

        // Dragging the first page past the third gives the order B, C, A.
        drag(list, 0, 2);
        assertEquals(Arrays.asList(paths.get(1), paths.get(2), paths.get(0)), stored(document));

        ListView items = popup(activity, 2);
        // On the page now at position 2, which is A, item 2 is delete. Confirming it removes both
        // the file and its stored path.
        items.performItemClick(items.getChildAt(2), 2, 2);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(paths.get(0)).exists());
        assertEquals(Arrays.asList(paths.get(1), paths.get(2)), stored(document));
    }

    @Test
    public void popupOpensThePage() throws Exception {
        ImagesInfo.Data document = document("invoice", "A", "B");
        DocumentActivity activity = open(document);
        ListView items = popup(activity, 1);
        // Item 0 opens the tapped page in DocumentImageActivity with its path as IMAGEPATH.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(document.getImagePath().get(1), opened.getStringExtra("IMAGEPATH"));
    }

    @Test
    public void popupOcrReadsThePageOrOffersTheSubscription() throws Exception {
        DocumentActivity activity = open(document("invoice", "HELLO SCANDOC"));
        Utils.setFreeCount(activity, false);
        ListView items = popup(activity, 0);
        items.performItemClick(items.getChildAt(1), 1, 1);
        // OCR ends on another thread, so the test polls the looper until the dialog shows, then
        // checks that the printed words were read.
        idleUntil(() -> dialog() != null);
        assertTrue(message(dialog()), message(dialog()).contains("HELLO SCANDOC"));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);

        // With the trial used up, the same item shows the premium dialog, and its positive button
        // opens SubscriptionPlansActivity.
        endTrial();
        Utils.setFreeCount(activity, false);
        items = popup(activity, 0);
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals("This is a premium feature. Please subscribe to use it.", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SubscriptionPlansActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesThePageUnlessCancelledAndNotTheLastOne() throws Exception {
        ImagesInfo.Data document = document("invoice", "A", "B");
        String second = document.getImagePath().get(1);
        DocumentActivity activity = open(document);
        // Calling deleteDocumentPagePopUp directly and cancelling leaves both stored pages.
        activity.deleteDocumentPagePopUp(1, false);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, stored(document).size());

        ListView items = popup(activity, 1);
        items.performItemClick(items.getChildAt(2), 2, 2);
        assertEquals("Are you sure you want to delete it?", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(second).exists());
        assertEquals(1, stored(document).size());
        assertEquals(1, pages(activity).getAdapter().getItemCount());
        // With one page left the popup has only two items, so delete is not offered for the last
        // page.
        assertEquals(2, popup(activity, 0).getAdapter().getCount());
    }

    @Test
    public void addsAPageFromTheGallery() throws Exception {
        ImagesInfo.Data document = document("invoice", "A");
        DocumentActivity activity = open(document);
        tap(activity.findViewById(R.id.fab));
        tap(activity.findViewById(R.id.fab_gallery));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // The gallery pick is answered with the file URI of a freshly written page.
        page(picked, "B");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(2, stored(document).size());
        // The picked image is copied into the document's folder rather than kept at its cache
        // path.
        assertTrue(stored(document).get(1).startsWith(document.getFolderPath() + "/"));
        assertEquals(2, pages(activity).getAdapter().getItemCount());

        String added = stored(document).get(1);
        // Dragging the added page to the front shows that reordering also works for a page added
        // in this session.
        drag(pages(activity), 1, 0);
        assertEquals(Arrays.asList(added, document.getImagePath().get(0)), stored(document));
    }

    @Test
    public void reloadsThePagesWhenAPageWasSaved() throws Exception {
        ImagesInfo.Data document = document("invoice", "A");
        DocumentActivity activity = open(document);
        ImagesInfo imagesInfo = SharedPreferenceUtils.getImagesInfo();
        // A path appended straight to the stored record is not shown by a plain resume. Only after
        // setIsCacheCleared(true) does resume reload the list, and the flag is then reset to
        // false.
        imagesInfo.getDocument(document.getFolderPath()).getImagePath().add(page(new File(document.getFolderPath(), "x.jpg"), "B"));
        SharedPreferenceUtils.setImagesInfo(imagesInfo);
        controller.pause().resume();
        assertEquals(1, pages(activity).getAdapter().getItemCount());

        SharedPreferenceUtils.setIsCacheCleared(true);
        controller.pause().resume();
        assertEquals(2, pages(activity).getAdapter().getItemCount());
        assertFalse(SharedPreferenceUtils.getIsCacheCleared());
    }
}
