/* Stand-in for the AdColony SDK (not served): the app's AdcolonyAd runs through it, see README. */
package com.adcolony.sdk;

/**
 * Lacks AdColony's onOpened, onClosed and onExpiring callbacks.
 */
public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public abstract void onRequestNotFilled(AdColonyZone zone);
}
