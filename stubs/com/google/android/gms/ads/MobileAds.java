// Stand-in for the Google Mobile Ads SDK (see README.md): ad services are not rebuilt.
// Initialisation is answered at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus status);
    }

    public static class InitializationStatus {
    }
}
