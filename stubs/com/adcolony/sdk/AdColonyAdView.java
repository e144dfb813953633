// Stand-in for the AdColony ads SDK, which no registry serves (see README.md): ad services are not rebuilt.
// No request is filled, so no ad view is ever made.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

public abstract class AdColonyAdView extends View {
    AdColonyAdView(Context context) {
        super(context);
    }
}
