package com.tordeza.scandoc.application;

import android.app.Application;

//this gives SharedPreferenceUtils the application's context
public class ScanDocApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtils.init(this);
    }
}
