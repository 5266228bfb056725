/*
 * Shows the pages of one saved document as a two-column grid and lets the user add pages from the
 * camera or gallery, reorder them by dragging, delete them and read their text with OCR. The
 * document is chosen by the folder path taken from the JSON passed under "DOCUMENT". Every change
 * goes through SharedPreferenceUtils: the stored ImagesInfo is read, the document with that folder
 * path is edited, and the whole object is written back. After each add or delete, showPages
 * rebuilds the adapter from storage. Dialog answers come back through onPositiveButtonClicked by
 * request code, and OCR dialog answers through onPositiveButtonClick and onNeutralButtonClick.
 */
package com.tordeza.scandoc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.skyhope.textrecognizerlibrary.TextScanner;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.adapters.ImagesAdapter;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.listeners.AdapterListener;
import com.tordeza.scandoc.listeners.DialogueButtonClickListener;
import com.tordeza.scandoc.listeners.OCRListener;
import com.tordeza.scandoc.listeners.SwapListener;
import com.tordeza.scandoc.model.ImagesInfo;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.CustomAlert;
import com.tordeza.scandoc.utils.ItemMoveCallback;
import com.tordeza.scandoc.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity shows the pages of one document
 */
public class DocumentActivity extends AppCompatActivity implements SwapListener, AdapterListener, DialogueButtonClickListener, OCRListener {

    /**
     * Request code of the delete-page dialog; onPositiveButtonClicked uses it to tell that dialog
     * apart from the subscription prompt's 201.
     */
    private static final int DELETE_PAGE = 52;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.shadowView)
    View shadowView;
    @BindView(R.id.fab_gallery)
    FloatingActionButton fabGallery;
    @BindView(R.id.fab_camera)
    FloatingActionButton fabCamera;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.relativeLayoutMain)
    RelativeLayout relativeLayoutMain;
    @BindString(R.string.share)
    String share;
    @BindString(R.string.ocr)
    String ocr;
    @BindString(R.string.noTextFound)
    String noTextFound;
    @BindString(R.string.areYouSureToDeleteDoc)
    String areYouSureToDeleteDoc;
    @BindString(R.string.cancel)
    String cancel;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.premiumSubscription)
    String premiumSubscription;
    @BindString(R.string.pleaseSubscribe)
    String pleaseSubscribe;
    @BindString(R.string.subscribe)
    String subscribe;
    @BindString(R.string.ok)
    String ok;

    /**
     * Key by which ImagesInfo.getDocument finds this document in storage; set once in onCreate and
     * used by every read and write.
     */
    private String folderPath;
    /**
     * The list handed to the current adapter; deleteDocumentPagePopUp reads the path at a grid
     * position from it, so it has to stay in the adapter's order.
     */
    private List<String> imagePaths;
    /**
     * Set while an OCR scan or its result dialog is open, so a second showOCR call does nothing;
     * cleared when no text is found or when either OCR dialog button is pressed.
     */
    private boolean isOperationRunning = false;
    /**
     * Kept so showPages can detach the previous helper before attaching a new one; otherwise each
     * rebuild would add another drag handler to the same grid.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setActivityThemeDynamically(this);
        setContentView(R.layout.activity_document);
        ButterKnife.bind(this);
        // Only the folder path is taken from the passed document; the page list itself is read
        // from storage in showPages.
        folderPath = new Gson().fromJson(getIntent().getStringExtra("DOCUMENT"), ImagesInfo.Data.class).getFolderPath();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Utils.folderName(folderPath));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        showPages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed here: it is reset before the reload, so the next resume does not
        // reload again.
        if (SharedPreferenceUtils.getIsCacheCleared()) {
            SharedPreferenceUtils.setIsCacheCleared(false);
            showPages();
        }
    }

    private void showPages() {
        // A new list copied from storage, so drags reorder this copy rather than the loaded
        // document's list; onSwap writes the new order back.
        imagePaths = new ArrayList<>(SharedPreferenceUtils.getImagesInfo().getDocument(folderPath).getImagePath());
        ImagesAdapter adapter = new ImagesAdapter(this, imagePaths, this, this);
        recyclerView.setAdapter(adapter);
        // Detaches the old helper, if any, before one is created for the new adapter.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @OnClick({R.id.shadowView, R.id.fab_gallery, R.id.fab_camera, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // The gallery button's visibility stands for the menu state: a hidden menu is
                // shown, and a shown one is hidden.
                MainActivity.showFabMenu(fabGallery.getVisibility() != View.VISIBLE, fabGallery, fabCamera, shadowView);
                break;
            case R.id.shadowView:
                MainActivity.showFabMenu(false, fabGallery, fabCamera, shadowView);
                break;
            case R.id.fab_gallery:
                MainActivity.showFabMenu(false, fabGallery, fabCamera, shadowView);
                // The picked image comes back to onActivityResult with the GALLERY or CAMERA
                // request code.
                MainActivity.pickImage(this, MainActivity.GALLERY);
                break;
            case R.id.fab_camera:
                MainActivity.showFabMenu(false, fabGallery, fabCamera, shadowView);
                MainActivity.pickImage(this, MainActivity.CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. savePage copies the image into this
        // document's folder and appends its path; if the copy fails nothing is recorded, and the
        // rebuilt grid simply looks the same.
        if (resultCode == RESULT_OK && (requestCode == MainActivity.CAMERA || requestCode == MainActivity.GALLERY)) {
            MainActivity.savePage(this, requestCode, data, folderPath);
            showPages();
        }
    }

    @Override
    public void onSwap(List<String> imagePaths) {
        ImagesInfo imagesInfo = SharedPreferenceUtils.getImagesInfo();
        imagesInfo.getDocument(folderPath).setImagePath(new ArrayList<>(imagePaths));
        SharedPreferenceUtils.setImagesInfo(imagesInfo);
    }

    @Override
    public void onItemClickListener(String key, String value) {
        // The adapter's key and value are passed on unchanged as the single extra for
        // DocumentImageActivity.
        startActivity(new Intent(this, DocumentImageActivity.class).putExtra(key, value));
    }

    public void deleteDocumentPagePopUp(int position, boolean flag) {
        // The page path travels as the dialog's data and comes back in onPositiveButtonClicked, so
        // the deletion acts on that path rather than on the position.
        CustomAlert.showTwoButtonDialog(this, delete, areYouSureToDeleteDoc, delete, cancel, imagePaths.get(position), DELETE_PAGE, this);
    }

    public void showOCR(String imagePath) {
        // Without a subscription, only the subscribe prompt is shown, with request code 201 and
        // empty data.
        if (!SharedPreferenceUtils.getIsSubscriptionActivated()) {
            CustomAlert.showTwoButtonDialog(this, premiumSubscription, pleaseSubscribe, subscribe, cancel, "", 201, this);
        } else if (!isOperationRunning) {
            isOperationRunning = true;
            Utils.showProgressDialog(this);
            // The callback receives the recognized lines. While the result dialog is open,
            // isOperationRunning stays set and is cleared by that dialog's buttons.
            TextScanner.getInstance(this).init().getCallback(list -> {
                Utils.hideProgressDialog(this);
                // With no text there is no dialog to clear the flag, so it is cleared here.
                if (list.isEmpty()) {
                    Toast.makeText(this, noTextFound, Toast.LENGTH_SHORT).show();
                    isOperationRunning = false;
                } else {
                    // Lines are joined with newlines plus a trailing one, so ["Total", "12.50"]
                    // becomes "Total\n12.50\n"; the same text comes back to onNeutralButtonClick
                    // for sharing.
                    CustomAlert.showOCRDialog(this, ocr, String.join("\n", list) + "\n", ok, share, this);
                }
            }, Uri.fromFile(new File(imagePath)));
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, String data) {
        if (requestCode == DELETE_PAGE) {
            // The image file is deleted first, then its stored entry; List.remove(Object) drops
            // the first entry equal to the path. The grid is then rebuilt from storage.
            new File(data).delete();
            ImagesInfo imagesInfo = SharedPreferenceUtils.getImagesInfo();
            imagesInfo.getDocument(folderPath).getImagePath().remove(data);
            SharedPreferenceUtils.setImagesInfo(imagesInfo);
            showPages();
        } else if (requestCode == 201) {
            // The subscription prompt's positive button opens the plans screen.
            startActivity(new Intent(this, SubscriptionPlansActivity.class));
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode, String result) {
    }

    @Override
    public void onPositiveButtonClick() {
        // OK on the OCR dialog only ends the running operation, so showOCR can scan again.
        isOperationRunning = false;
    }

    @Override
    public void onNeutralButtonClick(String result) {
        // Share hands the dialog text to other apps and also ends the operation.
        Utils.shareToOtherApps(this, result);
        isOperationRunning = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
