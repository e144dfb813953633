// Stand-in for the AdColony ads SDK, which no registry serves (see README.md): ad services are not rebuilt.
// Every request is answered at once with no fill.
package com.adcolony.sdk;

public class AdColony {
    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
    }
}
