// Stand-in for the AdColony ads SDK, which no registry serves (see README.md): ad services are not rebuilt.
package com.adcolony.sdk;

public enum AdColonyAdSize {
    BANNER, MEDIUM_RECTANGLE
}
