// Stand-in for the Audience Network ads SDK (see README.md): ad services are not rebuilt.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
