/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.FullScreenAd;

public class RewardedVideoAd extends FullScreenAd {

    public final Context context;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        super(context);
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load(adUnitId, listener::onRewardedVideoAdLoaded, () -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public void show() {
        // Every show here grants the reward, whereas the Google Mobile Ads SDK calls onRewarded
        // only when the viewer earns it.
        play(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        });
    }
}
