// Stand-in for the Audience Network ads SDK (see README.md): ad services are not rebuilt.
// The load config that AdView and InterstitialAd build; every load is answered at once with no fill.
package com.facebook.ads;

public class AdLoadConfig {
    private AdListener listener;

    public AdLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    void noFill(Ad ad) {
        listener.onError(ad, new AdError("No fill"));
    }
}
