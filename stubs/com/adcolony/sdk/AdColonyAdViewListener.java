// Stand-in for the AdColony ads SDK, which no registry serves (see README.md): ad services are not rebuilt.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
