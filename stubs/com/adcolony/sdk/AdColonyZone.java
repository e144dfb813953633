// Stand-in for the AdColony ads SDK, which no registry serves (see README.md): ad services are not rebuilt.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneID;

    AdColonyZone(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneID() {
        return zoneID;
    }
}
