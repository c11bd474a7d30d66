/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.android.gms.ads;

import android.content.Context;

import standin.Banner;

public class AdView extends Banner {

    public AdSize adSize;
    public AdRequest request;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A missing ad unit id is reported here as a network error, whereas the Google Mobile Ads SDK
     * throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        request(adUnitId, adListener::onAdLoaded, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public void resume() {
    }

    public void pause() {
    }
}
