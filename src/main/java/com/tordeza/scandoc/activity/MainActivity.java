/*
 * Lists the saved documents, creates a new document from each picked or photographed image, and
 * scans QR codes with a full-screen camera view. Its static helpers showFabMenu, pickImage,
 * cameraFile and savePage are shared with DocumentActivity. pickImage starts the camera or
 * gallery, the result returns to onActivityResult, and savePage copies the image into a document
 * folder and records it in the ImagesInfo kept by SharedPreferenceUtils. The list is rebuilt from
 * storage on each resume and after each add or delete. Dialog answers come back through the
 * DialogueButtonClickListener methods, told apart by DELETE_DOCUMENT and QR_CODE.
 */
package com.tordeza.scandoc.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.adapters.DocumentsAdapter;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.listeners.DialogueButtonClickListener;
import com.tordeza.scandoc.listeners.ServiceCallBack;
import com.tordeza.scandoc.model.ImagesInfo;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.CustomAlert;
import com.tordeza.scandoc.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * This activity shows the saved documents, scans new ones and QR codes
 */
public class MainActivity extends AppCompatActivity implements ServiceCallBack, DialogueButtonClickListener {

    //request codes of the camera, the gallery and the QR dialog, the same as the ids of their launcher shortcuts
    public static final int CAMERA = 13;
    public static final int GALLERY = 14;
    static final int QR_CODE = 15;
    /**
     * Request code of the delete-document dialog; it differs from QR_CODE because both dialogs
     * answer through onPositiveButtonClicked.
     */
    private static final int DELETE_DOCUMENT = 51;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.subscribe)
    Button subscribe;
    @BindView(R.id.imgNoDoc)
    ImageView imgNoDoc;
    @BindView(R.id.shadowView)
    View shadowView;
    @BindView(R.id.fab_gallery)
    FloatingActionButton fabGallery;
    @BindView(R.id.fab_camera)
    FloatingActionButton fabCamera;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.scanner_view)
    CodeScannerView scannerView;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.scannedResult)
    String scannedResult;
    @BindString(R.string.documentName)
    String documentName;
    @BindString(R.string.textCopied)
    String textCopied;
    @BindString(R.string.areYouSureToDeleteDoc)
    String areYouSureToDeleteDoc;
    @BindString(R.string.cancel)
    String cancel;
    @BindString(R.string.default1)
    String default1;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.open)
    String open;
    @BindString(R.string.ocrText)
    String ocrText;
    @BindString(R.string.copy)
    String copy;
    @BindString(R.string.ok)
    String ok;

    /**
     * Drives the QR preview in scannerView; its resources are released in onPause and when back
     * closes the scanner.
     */
    private CodeScanner mCodeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setMainActivityThemeDynamically(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCodeScanner = new CodeScanner(this, scannerView);
        // Each decoded code opens a dialog whose message is the decoded text: open passes it to
        // Utils.openWebPage, copy puts it on the clipboard, and cancel does nothing.
        mCodeScanner.setDecodeCallback(result -> CustomAlert.showThreeButtonDialog(this, scannedResult,
                result.getText(), open, copy, cancel, QR_CODE, this));

        // Camera and storage permissions are requested together, with request code 1, when either
        // one is missing.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // the launcher shortcuts that SplashActivity adds
        int shortcutId = getIntent().getIntExtra("SHORTCUT_ID", 0);
        // A camera or gallery shortcut goes straight to picking an image; the default 0 matches no
        // shortcut, so a normal launch skips both branches.
        if (shortcutId == CAMERA || shortcutId == GALLERY) {
            pickImage(this, shortcutId);
        } else if (shortcutId == QR_CODE) {
            scannerView.setVisibility(View.VISIBLE);
            // onBackPressed checks this flag to close the scanner instead of the activity.
            SharedPreferenceUtils.setIsQRScanningRunning(true);
            mCodeScanner.startPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so documents changed on other screens appear.
        showDocuments();
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    private void showDocuments() {
        Utils.localSync(SharedPreferenceUtils.getImageDetails());
        List<ImagesInfo.Data> documents = SharedPreferenceUtils.getImagesInfo().getData();
        recyclerView.setAdapter(new DocumentsAdapter(this, documents, this, 7));
        // An empty list shows the no-documents image in place of the list, and the reverse.
        imgNoDoc.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.subscribe, R.id.shadowView, R.id.fab_gallery, R.id.fab_camera, R.id.fab, R.id.scanner_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subscribe:
                startActivity(new Intent(this, SubscriptionPlansActivity.class));
                break;
            case R.id.fab:
                // Toggles the menu according to the gallery button's current visibility.
                showFabMenu(fabGallery.getVisibility() != View.VISIBLE, fabGallery, fabCamera, shadowView);
                break;
            case R.id.shadowView:
                showFabMenu(false, fabGallery, fabCamera, shadowView);
                break;
            case R.id.fab_gallery:
                showFabMenu(false, fabGallery, fabCamera, shadowView);
                pickImage(this, GALLERY);
                break;
            case R.id.fab_camera:
                showFabMenu(false, fabGallery, fabCamera, shadowView);
                pickImage(this, CAMERA);
                break;
            case R.id.scanner_view:
                // Tapping the scanner view starts the preview again.
                mCodeScanner.startPreview();
                break;
        }
    }

    //this is used to show or hide the menu of the fab
    static void showFabMenu(boolean show, View... views) {
        // Every given view gets the same visibility; each call here passes the gallery button,
        // camera button and shadow, so they appear and disappear together.
        for (View view : views) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    //this is used to pick an image from the gallery or take one with the camera
    static void pickImage(Activity activity, int requestCode) {
        // The camera writes its photo to cameraFile through a FileProvider content URI, so
        // savePage later reads that file rather than the result intent; the gallery returns the
        // chosen image's URI in the result.
        Intent intent = requestCode == CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity, "com.tordeza.scandoc.fileprovider", cameraFile(activity)))
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    static File cameraFile(Context context) {
        // One fixed file in the external cache, so each photo overwrites the previous one; it only
        // needs to last until savePage copies it.
        return new File(context.getExternalCacheDir(), "camera.jpg");
    }

    //this is used to save the picked or taken image as a new page of the document in folderPath
    static void savePage(Context context, int requestCode, Intent data, String folderPath) {
        // A camera photo is read from the fixed cache file, and a gallery image from the URI in
        // the result intent.
        Uri uri = requestCode == CAMERA ? Uri.fromFile(cameraFile(context)) : data.getData();
        File page = new File(folderPath, Utils.getTimeStamp() + ".jpg");
        // Creates the document folder when its first page arrives; mkdirs does nothing if the
        // folder already exists.
        page.getParentFile().mkdirs();
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(page)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports no more bytes; try-with-resources
            // closes both streams.
            for (int read; (read = inputStream.read(buffer)) > 0; ) {
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // On any failure the error is logged and the method returns before storage is touched,
            // so no path is recorded for this page.
            Log.e("savePage", "could not save the page", e);
            return;
        }
        // The whole ImagesInfo is loaded, changed and saved back, since storage holds it as one
        // JSON string.
        ImagesInfo imagesInfo = SharedPreferenceUtils.getImagesInfo();
        ImagesInfo.Data document = imagesInfo.getDocument(folderPath);
        // No stored document for this folder means a new one: it is created with the readable time
        // as its creation time and appended to the list.
        if (document == null) {
            document = new ImagesInfo.Data(folderPath, Utils.getTimeStampReadable());
            imagesInfo.getData().add(document);
        }
        // A new page always goes to the end of its document's order.
        document.getImagePath().add(page.getPath());
        SharedPreferenceUtils.setImagesInfo(imagesInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == CAMERA || requestCode == GALLERY)) {
            Utils.setFreeCount(this, false);
            // Each pick from this screen starts a new document in its own folder: the storage
            // root, then the app name, then doc, then the document name joined to a timestamp.
            // getDocument finds no entry for that fresh path, so savePage creates one.
            savePage(this, requestCode, data, Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + appName + "/doc/" + documentName + "_" + Utils.getTimeStamp());
            showDocuments();
        }
    }

    @Override
    public void onGeneralCallBack(int requestCode, int actionCode, String data) {
        // Action 31 opens the document, passing the row's data as the JSON that DocumentActivity
        // reads. Actions 32 and 33 both call Utils.setFreeCount with true and then
        // Utils.createPdf; they differ only in the number 3 or 4.
        switch (actionCode) {
            case 31:
                startActivity(new Intent(this, DocumentActivity.class).putExtra("DOCUMENT", data));
                break;
            case 32:
                Utils.setFreeCount(this, true);
                Utils.createPdf(this, 3, data);
                break;
            case 33:
                Utils.setFreeCount(this, true);
                Utils.createPdf(this, 4, data);
                break;
        }
    }

    public void removeConfirmationDialog(ImagesInfo.Data data) {
        // The folder path travels as the dialog's data and comes back in onPositiveButtonClicked.
        CustomAlert.showTwoButtonDialog(this, delete, areYouSureToDeleteDoc, delete, cancel, data.getFolderPath(), DELETE_DOCUMENT, this);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, String data) {
        if (requestCode == DELETE_DOCUMENT) {
            // The folder on disk is deleted first, then the entry with the same path is removed
            // from storage; if no entry matches, getDocument gives null and remove(null) leaves
            // the list unchanged.
            Utils.deleteDir(new File(data));
            ImagesInfo imagesInfo = SharedPreferenceUtils.getImagesInfo();
            imagesInfo.getData().remove(imagesInfo.getDocument(data));
            SharedPreferenceUtils.setImagesInfo(imagesInfo);
            showDocuments();
        } else if (requestCode == QR_CODE) {
            // For a QR result, the positive button passes the scanned text to Utils.openWebPage.
            Utils.openWebPage(this, data);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode, String result) {
        // Only the QR dialog on this screen has a neutral button, so every neutral click copies
        // its text, labelled with the scanned-result title.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(scannedResult, result));
        Toast.makeText(this, textCopied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // While scanning, back closes the scanner and clears the flag instead of leaving the
        // activity.
        if (SharedPreferenceUtils.getIsQRScanningRunning()) {
            mCodeScanner.releaseResources();
            scannerView.setVisibility(View.GONE);
            SharedPreferenceUtils.setIsQRScanningRunning(false);
        } else {
            super.onBackPressed();
        }
    }
}
