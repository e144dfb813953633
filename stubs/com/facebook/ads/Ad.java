// Stand-in for the Audience Network ads SDK (see README.md): ad services are not rebuilt.
package com.facebook.ads;

public interface Ad {
}
