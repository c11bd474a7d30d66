/* Stand-in for the AdColony SDK (not served): the app's AdcolonyAd runs through it, see README. */
package com.adcolony.sdk;

public class AdColonyZone {

    /**
     * A public field here; AdColony gives it through getZoneID.
     */
    public final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
