// Stand-in for the AdColony ads SDK, which no registry serves (see README.md): ad services are not rebuilt.
// No request is filled, so no interstitial is ever made.
package com.adcolony.sdk;

public abstract class AdColonyInterstitial {
    public abstract boolean show();
}
