/*
 * Shows one document page image and lets a subscribed user either run text recognition on it or
 * place a signature image on it and save the result over the same file. The page path arrives in
 * the intent extra "IMAGEPATH". The ZoomageView shows the file, and the PhotoEditorView is shown
 * only while signing. Signing runs in order: the signature button opens SignatureActivity, its
 * result starts LoadSignatureTask to load both bitmaps and place a scaled signature in the editor,
 * and the done button saves the editor to the page path and switches back. Signature, save and OCR
 * share one debounce timestamp, and unsubscribed users get a dialog that leads to the subscription
 * plans.
 */
package com.tordeza.scandoc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.listeners.DialogueButtonClickListener;
import com.tordeza.scandoc.listeners.OCRListener;
import com.tordeza.scandoc.subscription.SubscriptionPlansActivity;
import com.tordeza.scandoc.utils.CustomAlert;
import com.tordeza.scandoc.utils.Utils;
import com.tordeza.scandoc.utils.ZoomageView;
import com.skyhope.textrecognizerlibrary.TextScanner;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.IOException;

/**
 * This activity is for showing image of document from folder
 */
public class DocumentImageActivity extends AppCompatActivity implements OCRListener, DialogueButtonClickListener
{
    /**
     * Log tag built from the full class name.
     */
    private static final String TAG = DocumentImageActivity.class.getName();
    @BindView(R.id.fabSignature)
    FloatingActionButton fabSignature;
    @BindView(R.id.imgDocumentPage)
    ZoomageView imgDocumentPage;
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
    /**
     * Set to this activity in init; used wherever a Context is needed inside callbacks and the
     * background task.
     */
    Context context;
    String imagePath;
    @BindView(R.id.photoEditorView)
    PhotoEditorView photoEditorView;
    @BindView(R.id.fabSignatureDone)
    FloatingActionButton fabSignatureDone;
    private PhotoEditor mPhotoEditor;
    @BindString(R.string.ok)
    String ok;
    /**
     * URI string of the signature, returned by SignatureActivity under "SIGNATURE_URI" and read on
     * the background thread.
     */
    private String uriOfSignature;
    /**
     * Guards OCR so only one scan and its result dialog are active at a time. It is reset on an
     * empty result, or when the result dialog's share or ok button is pressed.
     */
    private boolean isOperationRunning=false;
    /**
     * Copy of imagePath that LoadSignatureTask reads to load the page bitmap.
     */
    private String pathOfImage;
    /**
     * True from an accepted signature result until the save succeeds. LoadSignatureTask clears it
     * when a load fails and checks it to choose which views to show.
     */
    private boolean isSignatureProcessRunning=false;
    /**
     * Preventing Multiple Clicks, using threshold of 1000 ms
     */
    private long mLastClickTime = 0;
    /**
     * Written by LoadSignatureTask on its background thread and read in onPostExecute on the main
     * thread.
     */
    private Bitmap signatureBitmap, imageBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        Utils.setActivityThemeDynamically(this);
        setContentView(R.layout.activity_document_image);
        // Binding has to come after setContentView and before init, which uses the bound views and
        // strings.
        ButterKnife.bind(this);
        init();
    }

    public void init()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        context = this;
        // May be null if the extra is absent; the image load below is skipped in that case.
        imagePath = getIntent().getStringExtra("IMAGEPATH");
        pathOfImage=imagePath;
        getSupportActionBar().setTitle(Utils.imageName(imagePath));
        if (imagePath != null)
        {
            try
            {
                // Both the disk and the memory cache are bypassed, so a page just overwritten by a
                // signature save is read again from the file instead of shown from cache.
                Glide.with(this)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgDocumentPage);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // The editor wraps photoEditorView; images added to it can be moved, and pinch scaling is
        // turned on for text.
        mPhotoEditor = new PhotoEditor.Builder(this, photoEditorView)
                .setPinchTextScalable(true)
                .build();
    }

    @OnClick({R.id.fabSignatureDone, R.id.fabSignature})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.fabSignature:
                signatureClickAction();
                break;
            case R.id.fabSignatureDone:
                saveImage();
                break;
        }
    }

    private void signatureClickAction()
    {

        // Debounce: after a press at 5000 ms, a press at 5600 ms gives 600 < 1000 and is ignored.
        // The timestamp is shared with save and OCR, so any of these actions within a second of
        // another is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
        {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (SharedPreferenceUtils.getIsSubscriptionActivated())
        {
            Log.e(TAG,""+ Uri.fromFile(new File(imagePath)).toString());
            Intent intent = new Intent(this, SignatureActivity.class);
            // Request code 21 is matched in onActivityResult to accept the signature.
            startActivityForResult(intent, 21);
        }
        else
        {
            // Request code 201 comes back through onPositiveButtonClicked, which opens the
            // subscription plans.
            CustomAlert.showTwoButtonDialog(context, premiumSubscription, pleaseSubscribe, subscribe, cancel, "", 201, this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume, again without caches, so the view always matches the current
        // file.
        Glide.with(this)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imgDocumentPage);
    }

    @SuppressLint("MissingPermission")
    private void saveImage()
    {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
        {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Utils.showProgressDialog(context);
        // Writes the editor's content, the page plus the placed signature, over the original page
        // file at imagePath.
        mPhotoEditor.saveAsFile(imagePath, new PhotoEditor.OnSaveListener()
        {
            // The callback's imagePath parameter shadows the field and holds the saved file's
            // path.
            @Override
            public void onSuccess(@NonNull String imagePath)
            {
                Log.e("PhotoEditor","Image Saved Successfully");
                // Ends signing, swaps back to the zoom view and the signature button, then reloads
                // the saved file without cache.
                isSignatureProcessRunning=false;
                imgDocumentPage.setVisibility(View.VISIBLE);
                photoEditorView.setVisibility(View.GONE);
                fabSignature.setVisibility(View.VISIBLE);
                fabSignatureDone.setVisibility(View.GONE);
                Glide.with(DocumentImageActivity.this)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgDocumentPage);
                SharedPreferenceUtils.setIsCacheCleared(true);
                Utils.hideProgressDialog(context);
            }

            @Override
            public void onFailure(@NonNull Exception exception) {

                // On failure only the progress dialog is hidden; the editor and the done button
                // stay shown, so the user can try saving again.
                Log.e(TAG,"Failed to save Image");

                Utils.hideProgressDialog(context);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request 21, RESULT_OK and non-null data; a canceled signature leaves the view
        // unchanged.
        if (requestCode == 21 && resultCode == RESULT_OK && data != null)
        {
            uriOfSignature=data.getStringExtra("SIGNATURE_URI");
            isSignatureProcessRunning=true;
            photoEditorView.setVisibility(View.VISIBLE);
            // The task starts with no arguments; it reads uriOfSignature and pathOfImage from the
            // fields.
            new LoadSignatureTask().execute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_ocr:
                // Returns false when debounced, so the click is not reported as handled.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return false;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (SharedPreferenceUtils.getIsSubscriptionActivated())
                {
                    // A second OCR press while a scan is running does nothing here, though it
                    // still falls through to super below.
                    if (!isOperationRunning)
                    {
                        isOperationRunning = true;
                            Utils.showProgressDialog(this);
                            TextScanner.getInstance(this).init().getCallback(list ->
                            {
                                // Each recognized block is followed by a newline, so blocks
                                // "Total" and "12.50" give "Total\n12.50\n". Only an empty list
                                // gives an empty string and the no-text toast.
                                StringBuilder result = new StringBuilder();
                                for (String text : list)
                                {
                                    result.append(text);
                                    result.append("\n");
                                }
                                if (!result.toString().isEmpty())
                                {
                                    Utils.hideProgressDialog(this);
                                    // The flag stays set while this dialog is open; the dialog's
                                    // button callbacks below clear it.
                                    CustomAlert.showOCRDialog(context, ocr, "" + result, ok, share, this);
                                }
                                else
                                {
                                    Utils.hideProgressDialog(this);
                                    Toast.makeText(context, noTextFound, Toast.LENGTH_SHORT).show();
                                    isOperationRunning = false;
                                }
                            }, Uri.fromFile(new File(imagePath)));
                    }
                }
                else
                {
                        CustomAlert.showTwoButtonDialog(context, premiumSubscription, pleaseSubscribe, subscribe, cancel, "", 201, this);
                }

                break;
        }

        // Every handled case falls through to the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_document_page, menu);
        return true;
    }

    @Override
    public void onNegativeButtonClicked(int requestCode)
    {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode,String result)
    {

    }

    /**
     * Share button of the OCR dialog: sends the recognized text to other apps and allows another
     * scan.
     */
    @Override
    public void onNeutralButtonClick(String result)
    {
        Utils.hideProgressDialog(context);
        Utils.shareToOtherApps(context, result);
        isOperationRunning = false;
    }

    /**
     * Ok button of the OCR dialog: ends the scan so OCR can run again.
     */
    @Override
    public void onPositiveButtonClick()
    {
        Utils.hideProgressDialog(context);
        isOperationRunning = false;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode,String data)
    {
        // Only 201, the subscription prompt, does anything; other request codes are ignored.
        if (requestCode==201)
            startActivity(new Intent(this, SubscriptionPlansActivity.class));
    }

    /**
     * Loads the signature and page bitmaps off the main thread. Then, on the main thread, it
     * either shows the editor with the signature placed or restores the plain view. The progress
     * dialog opened in onPreExecute is hidden on both paths.
     */
    private class LoadSignatureTask extends AsyncTask<Uri, Void, String> {

        @Override
        protected String doInBackground(Uri... params)
        {
            try
            {
                // Either read throws IOException for an unreadable URI or file, which ends the
                // task with null.
                signatureBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(uriOfSignature));
                imageBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(pathOfImage)));
                Log.e("test","doInBackground: "+signatureBitmap+" "+imageBitmap);
            }
            catch (IOException e)
            {
                Log.e(TAG, "Failed to read the signature or the page", e);
                return null;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result){
            // A null result or a missing bitmap turns the flag off, so the else branch restores
            // the normal view.
            if (result == null || signatureBitmap == null || imageBitmap == null)
                isSignatureProcessRunning = false;
            if (isSignatureProcessRunning)
            {
                // The editor's base image becomes the page bitmap as read from the file.
                photoEditorView.getSource().setImageBitmap(imageBitmap);
                // Scales the signature to a third of each side using integer division, so 900x300
                // becomes 300x100; filtering is off.
                Bitmap bitmap = Bitmap.createScaledBitmap(signatureBitmap, signatureBitmap.getWidth()/3, signatureBitmap.getHeight()/3, false);
                imgDocumentPage.setVisibility(View.GONE);
                photoEditorView.setVisibility(View.VISIBLE);
                fabSignature.setVisibility(View.GONE);
                fabSignatureDone.setVisibility(View.VISIBLE);
                // Added as a movable image over the page; saveImage later writes it together with
                // the page.
                mPhotoEditor.addImage(bitmap);
                Utils.hideProgressDialog(context);
            }
            else
            {
                imgDocumentPage.setVisibility(View.VISIBLE);
                photoEditorView.setVisibility(View.GONE);
                fabSignature.setVisibility(View.VISIBLE);
                fabSignatureDone.setVisibility(View.GONE);
                Utils.hideProgressDialog(context);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is shown during both
            // reads.
            Utils.showProgressDialog(context);
        }

        @Override
        protected void onProgressUpdate(Void... values) {}
    }
}
