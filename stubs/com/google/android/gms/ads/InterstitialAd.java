/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.android.gms.ads;

import android.content.Context;

import standin.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Without an ad unit id this reports a network error, whereas the Google Mobile Ads SDK throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        load(adUnitId, adListener::onAdLoaded, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public boolean isLoaded() {
        return ready();
    }

    public void show() {
        play(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
