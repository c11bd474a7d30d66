/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
