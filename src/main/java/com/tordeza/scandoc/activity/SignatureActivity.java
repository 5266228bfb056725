/*
 * Lets the user draw a signature and hands it back to the calling screen as an image URI string.
 * onCreate applies the theme, inflates the layout, binds views and strings, and then configures
 * the action bar and pen in init. When the forward button is pressed, it warns if nothing is
 * drawn. Otherwise it renders the strokes on white, turns the bitmap into a URI via Utils.getUri,
 * and finishes with RESULT_OK and the URI under "SIGNATURE_URI".
 */
package com.tordeza.scandoc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeza.scandoc.R;
import com.tordeza.scandoc.utils.Utils;
import com.simplify.ink.InkView;

public class SignatureActivity extends AppCompatActivity {

    @BindView(R.id.ink)
    InkView signatureInkView;

    @BindView(R.id.fabForward)
    FloatingActionButton fabForward;

    @BindString(R.string.addSignature)
    String addSignature;
    @BindString(R.string.pleaseDrawSignature)
    String pleaseDrawSignature;

    private Context context;
    private Bitmap signatureBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        Utils.setActivityThemeDynamically(this);
        setContentView(R.layout.activity_signature);
        // Binding must follow setContentView, and init must follow binding, because init uses the
        // bound canvas and the addSignature string.
        ButterKnife.bind(this);

        init();
    }

    private void init(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(addSignature);

        context=this;

        signatureInkView.setColor(this.getResources().getColor(android.R.color.black));
        // The pen's stroke width is kept between 1.5 and 5.
        signatureInkView.setMinStrokeWidth(1.5f);
        signatureInkView.setMaxStrokeWidth(5f);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back. Since no result is set on this path, the caller receives
            // RESULT_CANCELED.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // To prevent Multiple clicks.....
    private long mLastClickTime = 0;

    @OnClick({ R.id.fabForward})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.fabForward:
                // Preventing multiple  clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                // The time is recorded before checking the canvas, so even the empty-canvas toast
                // starts the window. For example, taps at 5000 and 5600 ms give a 600 ms gap, so
                // the second is ignored, while a tap at 6100 ms passes.
                mLastClickTime = SystemClock.elapsedRealtime();

                if(signatureInkView.isViewEmpty()){
                    Toast.makeText(context , pleaseDrawSignature, Toast.LENGTH_SHORT).show();
                }else{
                    // The strokes are flattened onto an opaque white background rather than a
                    // transparent one.
                    signatureBitmap = signatureInkView.getBitmap(getResources().getColor(R.color.white));

                    Uri tempUri = Utils.getUri(context, signatureBitmap);

                    Intent signatureIntent = new Intent();
                    // The URI travels as a string, so the receiver has to parse it back with the
                    // same key.
                    signatureIntent.putExtra("SIGNATURE_URI", tempUri.toString());
                    setResult(Activity.RESULT_OK,signatureIntent);
                    finish();
                }
                break;
        }
    }
}
