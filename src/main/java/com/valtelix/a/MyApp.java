/*
 * On process start, before any activity runs, this initializes the networking library and both ad
 * SDKs, ignoring their initialization results.
 */
package com.valtelix.a;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidNetworking.initialize(this);
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Audience Network initialization is skipped when the SDK already reports itself
        // initialized.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this)
                    .withInitListener(initResult -> {
                    }).initialize();
        }
    }
}
