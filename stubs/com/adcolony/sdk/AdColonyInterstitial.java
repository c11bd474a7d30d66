/* Stand-in for the AdColony SDK (not served): the app's AdcolonyAd runs through it, see README. */
package com.adcolony.sdk;

import standin.Network;

/**
 * Made by the SDK only for a filled request; it shows once.
 */
public class AdColonyInterstitial {

    private boolean shown;

    AdColonyInterstitial() {
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        // Only the reward follows here; AdColony also sends opened and closed callbacks.
        Network.later(AdColony::reward);
        return true;
    }
}
