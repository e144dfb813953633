// Stand-in for the Audience Network ads SDK (see README.md): ad services are not rebuilt.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.noFill(this);
    }

    /**
     * Never loaded, so there is nothing to show.
     */
    public boolean show() {
        return false;
    }
}
