/*
 * Shows the startup screen and prepares app state before handing over to MainActivity. A billing
 * manager is created only when a network connection is detected. The QR-scanning flag is reset,
 * and launcher shortcuts are registered until a preference records that this has been done. After
 * 2 seconds, MainActivity is started in a fresh task that replaces the splash.
 */
package com.tordeza.scandoc.activity;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tordeza.scandoc.R;
import com.tordeza.scandoc.application.SharedPreferenceUtils;
import com.tordeza.scandoc.subscription.BillingManager;
import com.tordeza.scandoc.utils.Utils;

import java.util.Arrays;

public class SplashActivity extends AppCompatActivity{

    /**
     * Stays null when the device was offline at launch; this class only assigns it.
     */
    private BillingManager mBillingManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Lets the splash window extend past the usual system-decoration limits of the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if(Utils.isConnectingToInternet(this)){
            mBillingManager = new BillingManager(this);
        }
        // Reset at every launch so a value left from an earlier session does not carry over.
        SharedPreferenceUtils.setIsQRScanningRunning(false);
        if(!SharedPreferenceUtils.getIsAppShortCutCreated()){
            addShortcut();
            // The flag is set unconditionally, including on versions where addShortcut registers
            // nothing.
            SharedPreferenceUtils.setIsAppShortCutCreated(true);
        }

        redirectToNewScreen();
    }

    private void redirectToNewScreen() {
        // The no-argument Handler posts to this thread's looper, and nothing cancels the runnable.
        // NEW_TASK together with CLEAR_TASK removes the splash from the back stack, so Back from
        // MainActivity does not return here.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            Utils.startAnimation(this);
        }, 2000);
    }

    // Dynamically create shortcuts for QR scanning, Opening Gallery, Opening Camera .....
    private void addShortcut() {

        // Open Gallery Intent....
        Intent galleryShortCutIntent = new Intent(Intent.ACTION_MAIN,Uri.EMPTY,this,MainActivity.class)
                .putExtra("SHORTCUT_ID",MainActivity.GALLERY)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Open Camera Intent....
        Intent cameraShortCutIntent = new Intent(Intent.ACTION_MAIN,Uri.EMPTY,this,MainActivity.class)
                .putExtra("SHORTCUT_ID",MainActivity.CAMERA)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Scan QR Code Intent......
        Intent qrCodeShortCutIntent = new Intent(Intent.ACTION_MAIN,Uri.EMPTY,this,MainActivity.class)
                .putExtra("SHORTCUT_ID",MainActivity.QR_CODE)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // ShortcutManager exists only from API 25, so older devices get the intents built above
        // but no shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Each shortcut's id is its localized label string, and its intent carries a
            // SHORTCUT_ID extra telling MainActivity which action was chosen.
            ShortcutInfo shortcutOpenGalleryInfo = new ShortcutInfo.Builder(this , getString(R.string.shortcutGallery))
                    .setShortLabel(getString(R.string.shortcutGallery))
                    .setLongLabel(getString(R.string.shortcutGalleryDesc))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_ic_gallery)).setIntent(galleryShortCutIntent)
                    .build();

            ShortcutInfo shortcutOpenCameraInfo = new ShortcutInfo.Builder(this , getString(R.string.shortcutCamera))
                    .setShortLabel(getString(R.string.shortcutCamera))
                    .setLongLabel(getString(R.string.shortcutCameraDesc))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_ic_camera)).setIntent(cameraShortCutIntent)
                    .build();

            ShortcutInfo shortcutQRInfo = new ShortcutInfo.Builder(this , getString(R.string.shortcutQRCode))
                    .setShortLabel(getString(R.string.shortcutQRCode))
                    .setLongLabel(getString(R.string.shortcutQRDesc))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_ic_qr_code)).setIntent(qrCodeShortCutIntent)
                    .build();

            // setDynamicShortcuts replaces any dynamic shortcuts the app published earlier with
            // exactly these three.
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutQRInfo,shortcutOpenGalleryInfo,shortcutOpenCameraInfo));
        }
    }
}
