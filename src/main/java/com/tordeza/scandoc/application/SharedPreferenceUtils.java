/*
 * Gives static typed access to one private SharedPreferences file: boolean flags for the
 * subscription, QR scanning, shortcut creation and cleared cache, an int theme, and the saved
 * documents as a JSON string. init must run before any other method, because every accessor uses
 * the static preferences field; ScanDocApplication calls it in its onCreate. Writes use apply, so
 * values change in memory at once and reach disk in the background. Documents are converted with
 * Gson on every get and set, so each read returns a fresh object that must be saved back for
 * changes to persist.
 */
package com.tordeza.scandoc.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tordeza.scandoc.model.ImagesInfo;

//this keeps the settings and the saved documents of the app in SharedPreferences
public class SharedPreferenceUtils {

    private static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("ScanDoc", Context.MODE_PRIVATE);
    }

    public static boolean preferenceGetBoolean(String key) {
        // A key that was never stored reads as false.
        return preferences.getBoolean(key, false);
    }

    public static void preferenceSetBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getIsSubscriptionActivated() {
        return preferenceGetBoolean("IS_SUBSCRIPTION_ACTIVATED");
    }

    public static void setIsSubscriptionActivated(boolean isSubscriptionActivated) {
        preferenceSetBoolean("IS_SUBSCRIPTION_ACTIVATED", isSubscriptionActivated);
    }

    public static boolean getIsQRScanningRunning() {
        return preferenceGetBoolean("IS_QR_SCANNING_RUNNING");
    }

    public static void setIsQRScanningRunning(boolean isQRScanningRunning) {
        preferenceSetBoolean("IS_QR_SCANNING_RUNNING", isQRScanningRunning);
    }

    public static boolean getIsAppShortCutCreated() {
        return preferenceGetBoolean("IS_APP_SHORTCUT_CREATED");
    }

    public static void setIsAppShortCutCreated(boolean isAppShortCutCreated) {
        preferenceSetBoolean("IS_APP_SHORTCUT_CREATED", isAppShortCutCreated);
    }

    public static boolean getIsCacheCleared() {
        return preferenceGetBoolean("IS_CACHE_CLEARED");
    }

    public static void setIsCacheCleared(boolean isCacheCleared) {
        preferenceSetBoolean("IS_CACHE_CLEARED", isCacheCleared);
    }

    public static int getTheme() {
        // 0 when no theme has been stored.
        return preferences.getInt("THEME", 0);
    }

    public static void setTheme(int theme) {
        preferences.edit().putInt("THEME", theme).apply();
    }

    public static String getImageDetails() {
        return preferences.getString("IMAGE_DETAILS", "");
    }

    public static void setImageDetails(String imageDetails) {
        preferences.edit().putString("IMAGE_DETAILS", imageDetails).apply();
    }

    //the saved documents, empty when there are none
    public static ImagesInfo getImagesInfo() {
        // A null result from Gson is replaced by an empty ImagesInfo, so callers never receive
        // null.
        ImagesInfo imagesInfo = new Gson().fromJson(getImageDetails(), ImagesInfo.class);
        return imagesInfo != null ? imagesInfo : new ImagesInfo();
    }

    public static void setImagesInfo(ImagesInfo imagesInfo) {
        setImageDetails(new Gson().toJson(imagesInfo));
    }
}
