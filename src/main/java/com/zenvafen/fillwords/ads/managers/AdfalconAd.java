/*
 * Adapts the AdFalcon SDK to the IAd contract, with no SDK setup step, because init is empty. A
 * banner is an ADFView built fresh into the container on each initBannerView. Interstitials and
 * rewarded videos are each requested with a new ad object but share one listener per kind, and
 * those listeners show the ad as soon as it loads. The rewarded listener reads the activity and
 * onVideoShown fields written by the latest playVideoAd or showInterstitial call, so callbacks
 * from an older request act on whatever was stored last.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.noqoush.adfalcon.android.sdk.ADFAd;
import com.noqoush.adfalcon.android.sdk.ADFInterstitial;
import com.noqoush.adfalcon.android.sdk.ADFListener;
import com.noqoush.adfalcon.android.sdk.ADFView;
import com.noqoush.adfalcon.android.sdk.constant.ADFAdSize;
import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;
import com.noqoush.adfalcon.android.sdk.video.reward.ADFRewardedVideoAd;
import com.noqoush.adfalcon.android.sdk.video.reward.ADFRewardedVideoAdListener;
import com.zenvafen.fillwords.utils.Utils;

public class AdfalconAd extends IAd {

    private final String bannerUnitId;
    private final String interstitialUnitId;
    private final String rewardedUnitId;

    private ADFView adFalconView;
    /**
     * Shared by every interstitial from showInterstitial; the instanceof check restricts the
     * auto-show to interstitial ads, and other callbacks only log.
     */
    private ADFListener listener = new ADFListener() {
        @Override
        public void onLoadAd(ADFAd adAdapter) {
            if (adAdapter instanceof ADFInterstitial) {
                ADFInterstitial interstitial = (ADFInterstitial) adAdapter;
                // An interstitial that reports loaded but not ready is never shown and is not
                // retried.
                if (interstitial.isReady()) {
                    interstitial.showInterstitialAd();
                }
            }
        }

        @Override
        public void onError(ADFAd adAdapter, ADFErrorCode errorCode, String error) {
            Utils.log("Adfalcon onError " + errorCode + " " + error);
        }

        @Override
        public void onDismissAdScreen(ADFAd adAdapter) {
            Utils.log("Adfalcon onDismissAdScreen");
        }

        @Override
        public void onPresentAdScreen(ADFAd adAdapter) {
            Utils.log("Adfalcon onPresentAdScreen");
        }

        @Override
        public void onLeaveApplication() {
            Utils.log("Adfalcon onLeaveApplication");
        }
    };

    /**
     * Written by both playVideoAd and showInterstitial and read by the rewarded listener to
     * dismiss the dialog and present the video.
     */
    private Activity activity;

    /**
     * Set only when playVideoAd starts a request, and cleared after it runs, so one request grants
     * at most one reward.
     */
    private Runnable onVideoShown;
    private ADFRewardedVideoAdListener rewardedListener = new ADFRewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded(ADFRewardedVideoAd rewardedVideoAd) {
            Utils.log("Adfalcon onRewardedVideoAdLoaded");
            // Load, open, close and both failure callbacks all dismiss the dialog, so any outcome
            // of the request closes it.
            dismissProgressDialog(activity);
            // If the loaded video is not ready, nothing is shown, so no reward callback follows.
            if (rewardedVideoAd.isReady()) {
                rewardedVideoAd.show(activity);
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Utils.log("Adfalcon onRewardedVideoAdOpened");
            dismissProgressDialog(activity);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Utils.log("Adfalcon onRewardedVideoAdClosed");
            dismissProgressDialog(activity);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(ADFErrorCode errorCode, String message) {
            Utils.log("Adfalcon onRewardedVideoAdFailedToLoad " + errorCode);
            dismissProgressDialog(activity);
        }

        @Override
        public void onRewardedVideoAdFailedToOpen(ADFErrorCode errorCode, String message) {
            Utils.log("Adfalcon onRewardedVideoAdFailedToOpen " + errorCode);
            dismissProgressDialog(activity);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Utils.log("Adfalcon onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoStarted() {
            Utils.log("Adfalcon onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoEnded() {
            Utils.log("Adfalcon onRewardedVideoEnded");
        }

        @Override
        public void onRewarded(String itemName, int itemAmount) {
            Utils.log("Adfalcon onRewarded " + itemName);
            if (onVideoShown != null) {
                onVideoShown.run();
                // Cleared so that a second onRewarded for the same request does nothing.
                onVideoShown = null;
            }
        }
    };

    public AdfalconAd(String bannerUnitId, String interstitialUnitId, String rewardedUnitId) {
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
        this.rewardedUnitId = rewardedUnitId;
    }

    @Override
    public boolean hasVideoAd() {
        // Unlike the other networks, no app id is checked; the rewarded unit id alone decides.
        return !TextUtils.isEmpty(rewardedUnitId);
    }

    @Override
    public void initBannerView(final ViewGroup bannerLayout) {
        // Without a banner unit id, the container is hidden and any earlier banner view is left as
        // it was.
        if (TextUtils.isEmpty(bannerUnitId)) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }

        bannerLayout.removeAllViews();
        if (adFalconView != null) {
            // The old view is destroyed but not removed from the field, because the next line
            // replaces it.
            adFalconView.destroy();
        }

        adFalconView = new ADFView(bannerLayout.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = 10;
        // The view is added before initialize starts loading; this method does not change the
        // container's visibility, so it keeps its earlier state.
        bannerLayout.addView(adFalconView, params);

        adFalconView.setTestMode(false);
        // Test mode is off, so live ads are requested at the SDK's automatic banner size.
        adFalconView.initialize(bannerUnitId, ADFAdSize.AD_UNIT_AUTO_BANNER, null, null, true);
    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public boolean playVideoAd(final Activity activity, final Runnable onVideoShown) {
        // Stored even when no video is available, so the shared rewarded listener always points at
        // the latest activity.
        this.activity = activity;
        if (hasVideoAd()) {
            this.onVideoShown = onVideoShown;
            showProgress(activity);
            // Each call creates a new ad object with the same shared listener; it is shown from
            // onRewardedVideoAdLoaded.
            ADFRewardedVideoAd rewardedVideoAd = new ADFRewardedVideoAd(activity);
            rewardedVideoAd.setListener(rewardedListener);
            rewardedVideoAd.requestAd(rewardedUnitId, null);
            // true only means a request was started; the reward depends on the listener receiving
            // onRewarded.
            return true;
        }
        return false;
    }

    @Override
    public void showInterstitial(final Activity activity) {
        this.activity = activity;
        if (!TextUtils.isEmpty(interstitialUnitId)) {
            // No progress dialog is shown here; the shared listener shows the interstitial once it
            // reports loaded and ready.
            new ADFInterstitial(activity, interstitialUnitId, listener).loadInterstitialAd();
        }
    }

}
