/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import standin.FullScreenAd;

public class RewardedAd extends FullScreenAd {

    private String blockId;
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load(blockId, listener::onAdLoaded, () -> listener.onAdFailedToLoad(AdRequestError.NO_FILL));
    }

    public boolean isLoaded() {
        return ready();
    }

    public void show() {
        // Every show grants the reward here, whereas the Yandex SDK calls onRewarded only when the
        // viewer earns it.
        play(() -> {
            listener.onAdOpened();
            listener.onRewarded(new Reward());
            listener.onAdClosed();
        });
    }
}
