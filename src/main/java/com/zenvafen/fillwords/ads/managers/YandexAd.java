/*
 * Shows Yandex Mobile Ads rewarded video, interstitial and banner ads through the IAd contract.
 * Each ad type is switched on by its unit id, and an empty id turns that type off. Rewarded and
 * interstitial ads are loaded on demand and shown from their load callback. showProgress is called
 * before loading, and dismissProgressDialog is called again from the load, failure, open and close
 * callbacks. The banner view is kept in a field so onResume, onPause and onDestroy can pass
 * lifecycle events to it. Those three methods do nothing until initBannerView has created a
 * banner.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public class YandexAd extends IAd {

    /**
     * Unit ids are fixed at construction, and an empty id disables the matching ad type for the
     * life of the object.
     */
    private final String bannerUnitId;
    private final String interstitialUnitId;
    private final String rewardedUnitId;

    /**
     * The interstitial is created once and reused, while the rewarded ad is rebuilt on every
     * playVideoAd call.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd videoAd;
    /**
     * The banner made by the latest initBannerView call, which is destroyed and replaced when that
     * method runs again.
     */
    private AdView mAdView;

    public YandexAd(String bannerUnitId, String interstitialUnitId, String rewardedUnitId) {
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
        this.rewardedUnitId = rewardedUnitId;
    }

    /**
     * No SDK setup is done here, so the first load request is the first contact with the SDK.
     */
    @Override
    public void init(Activity activity) {
    }

    @Override
    public boolean hasVideoAd() {
        return TextUtils.isNotEmpty(rewardedUnitId);
    }

    @Override
    public boolean playVideoAd(final Activity activity, final Runnable onVideoShown) {
        // The return value means a load was started, not that a reward was earned. False means no
        // rewarded unit is set and onVideoShown will never run.
        if (hasVideoAd()) {
            showProgress(activity);
            videoAd = new RewardedAd(activity);
            videoAd.setBlockId(rewardedUnitId);
            videoAd.setRewardedAdEventListener(
                    new RewardedAdEventListener.SimpleRewardedAdEventListener() {
                        @Override
                        public void onRewarded(Reward reward) {
                            Utils.log("Yandex rewarded onRewarded");
                            // The callback runs only when the SDK grants the reward, so closing
                            // the ad early skips it. A null callback is allowed.
                            if (onVideoShown != null) onVideoShown.run();
                        }

                        @Override
                        public void onAdFailedToLoad(AdRequestError error) {
                            Utils.log("Yandex rewarded onAdFailedToLoad " + error);
                            dismissProgressDialog(activity);
                        }

                        @Override
                        public void onAdClosed() {
                            Utils.log("Yandex rewarded onAdClosed");
                            dismissProgressDialog(activity);
                        }

                        @Override
                        public void onAdLoaded() {
                            Utils.log("Yandex rewarded onAdLoaded");
                            dismissProgressDialog(activity);
                            // Showing is guarded by isLoaded so that show is never called on an ad
                            // the SDK reports as not ready.
                            if (videoAd.isLoaded()) videoAd.show();
                        }

                        @Override
                        public void onAdOpened() {
                            Utils.log("Yandex rewarded onAdOpened");
                            dismissProgressDialog(activity);
                        }
                    });
            videoAd.loadAd(createRequest());
            return true;
        }
        return false;
    }

    @Override
    public void showInterstitial(final Activity activity) {
        // Returning before showProgress means no progress is left open when there is no activity
        // or no interstitial unit.
        if (activity == null || TextUtils.isEmpty(interstitialUnitId)) return;
        showProgress(activity);
        // The listener is attached only on the first call and captures that call's activity. Later
        // calls just reload the same ad, so their callbacks still dismiss progress against the
        // first activity.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setBlockId(interstitialUnitId);
            interstitialAd.setInterstitialEventListener(
                    new InterstitialEventListener.SimpleInterstitialEventListener() {

                        @Override
                        public void onInterstitialLoaded() {
                            Utils.log("Yandex interstitial onInterstitialLoaded");
                            dismissProgressDialog(activity);
                            if (interstitialAd.isLoaded()) interstitialAd.show();
                        }

                        @Override
                        public void onInterstitialFailedToLoad(AdRequestError error) {
                            Utils.log("Yandex interstitial onInterstitialFailedToLoad " + error);
                            dismissProgressDialog(activity);
                        }

                        @Override
                        public void onAdOpened() {
                            Utils.log("Yandex interstitial onAdOpened");
                            dismissProgressDialog(activity);
                        }

                        @Override
                        public void onAdClosed() {
                            Utils.log("Yandex interstitial onAdClosed");
                            dismissProgressDialog(activity);
                        }
                    });
            interstitialAd.loadAd(createRequest());

        } else {
            interstitialAd.loadAd(createRequest());
        }
    }

    @Override
    public void initBannerView(ViewGroup bannerContainer) {
        // With no banner unit, the whole container is hidden instead of leaving empty space.
        if (TextUtils.isEmpty(bannerUnitId)) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        // Clearing the container and destroying the old view first keeps repeated calls from
        // stacking banners or leaving a previous AdView alive.
        bannerContainer.removeAllViews();
        if (mAdView != null) mAdView.destroy();
        mAdView = new AdView(bannerContainer.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are raw pixels, so this gap does not scale with screen density.
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 10;
        bannerContainer.addView(mAdView, layoutParams);
        mAdView.setBlockId(bannerUnitId);
        mAdView.setAdSize(AdSize.stickySize(-1));

        mAdView.setAdEventListener(new AdEventListener() {

            @Override
            public void onAdLoaded() {
                Utils.log("Yandex onAdLoaded");
                // Only the AdView's visibility changes on load or failure; the container keeps
                // whatever visibility it already had.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                Utils.log("Yandex onAdFailedToLoad " + adRequestError);
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                Utils.log("Yandex onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                Utils.log("Yandex onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Utils.log("Yandex onAdOpened");
            }
        });

        mAdView.loadAd(createRequest());
    }

    @Override
    public void onResume(Activity activity) {
        if (mAdView != null) mAdView.resume();
    }

    @Override
    public void onPause() {
        if (mAdView != null) mAdView.pause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) mAdView.destroy();
    }

    /**
     * Every load gets a fresh request with no targeting or extra parameters.
     */
    public AdRequest createRequest() {
        return new AdRequest.Builder().build();
    }

}
