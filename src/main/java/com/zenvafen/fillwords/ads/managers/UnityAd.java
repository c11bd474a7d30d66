/*
 * Connects Unity Ads interstitial and rewarded placements to the IAd interface. init starts Unity
 * Ads with the game id and a listener, with test mode off. Whether a placement can play is asked
 * of UnityAds.isReady each time. playVideoAd stores the reward callback and shows the rewarded
 * placement, and the listener runs the callback once when that placement finishes as completed.
 * showInterstitial plays the interstitial placement only if it is ready, with no progress dialog
 * and no load request.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;

import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAd extends IAd {
    private final String gameId;
    private final String interstitialId;
    private final String rewardedId;
    private Runnable onVideoShown;
    /**
     * Registered only through init; without a non-empty game id it never receives events and no
     * reward is granted.
     */
    private IUnityAdsListener myAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only a completed view of the rewarded placement grants the reward; a skip or an
            // error does not.
            if  (placementId.equals(rewardedId) && finishState == UnityAds.FinishState.COMPLETED) {
                if (onVideoShown != null) {
                    onVideoShown.run();
                    // Cleared after running, so each playVideoAd grants at most one reward.
                    onVideoShown = null;
                }
            }
            Utils.log("--- UnityAd: onUnityAdsFinish " + placementId);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Utils.log("--- UnityAd: onUnityAdsError " + message);
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            Utils.log("--- UnityAd: onUnityAdsReady " + placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Utils.log("--- UnityAd: onUnityAdsStart " + placementId);
        }
    };

    public UnityAd(String gameId, String interstitialId, String rewardedId) {
        this.gameId = gameId;
        this.interstitialId = interstitialId;
        this.rewardedId = rewardedId;
    }

    @Override
    public boolean hasVideoAd() {
        // No rewarded placement id means no video; otherwise readiness comes straight from Unity
        // Ads for that placement.
        if (TextUtils.isEmpty(rewardedId)) {
            return false;
        } else {
            return UnityAds.isReady(rewardedId);
        }
    }

    @Override
    public void init(Activity activity) {
        if (TextUtils.isNotEmpty(gameId)) {
            // The final false turns test mode off.
            UnityAds.initialize(activity, gameId, myAdsListener, false);
        }
    }

    @Override
    public boolean playVideoAd(Activity activity, Runnable runnable) {
        // Checks readiness first, so false is returned at once when no rewarded ad is ready
        // instead of waiting for one.
        if (hasVideoAd()) {
            onVideoShown = runnable;
            UnityAds.show(activity, rewardedId);
            return true;
        }
        return false;
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (TextUtils.isEmpty(interstitialId)) {
            return;
        }

        // When the placement is not ready, nothing is shown and the call returns silently.
        if (UnityAds.isReady(interstitialId)) {
            UnityAds.show(activity, interstitialId);
        }
    }
}
