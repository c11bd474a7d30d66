/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads;

import android.content.Context;

import standin.FullScreenAd;

/**
 * Fills whenever online with a block id set and ignores the AdRequest, unlike Yandex, whose ad
 * server decides fill.
 */
public class InterstitialAd extends FullScreenAd {

    private String blockId;
    private InterstitialEventListener listener;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load(blockId, listener::onInterstitialLoaded, () -> listener.onInterstitialFailedToLoad(AdRequestError.NO_FILL));
    }

    public boolean isLoaded() {
        return ready();
    }

    public void show() {
        play(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
