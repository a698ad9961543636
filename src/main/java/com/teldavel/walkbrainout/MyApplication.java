/*
 * Starts the Mobile Ads SDK when the app process starts, before any activity requests an ad.
 */
package com.teldavel.walkbrainout;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
    }
}
