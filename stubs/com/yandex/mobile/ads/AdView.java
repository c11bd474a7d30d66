/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads;

import android.content.Context;

import standin.Banner;

public class AdView extends Banner {

    public AdSize adSize;
    private String blockId;
    private AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request(blockId, listener::onAdLoaded, () -> listener.onAdFailedToLoad(AdRequestError.NO_FILL));
    }

    public void resume() {
    }

    public void pause() {
    }
}
