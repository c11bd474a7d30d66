/*
 * Wraps the AdColony SDK behind the IAd contract: init configures the SDK once with the app id,
 * all three zone ids and a GDPR consent flag read from AppPreferences. initBannerView,
 * showInterstitial and playVideoAd each send an asynchronous request for their zone and do their
 * work in the listener callbacks. Banner fills swap the new view into the caller's container, and
 * a missing fill hides it. Interstitial and rewarded requests show a progress dialog that either
 * callback dismisses, then show the ad on fill. The reward listener is set on the AdColony class
 * rather than per request, so playVideoAd installs one and showInterstitial clears it.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.zenvafen.fillwords.settings.AppPreferences;
import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;

public class AdcolonyAd extends IAd {

    /**
     * Ids come only from the constructor; an empty app id or zone id makes the matching ad type
     * count as absent.
     */
    private String appId, bannerZoneId, interstitialZoneId, rewardedZoneId;
    private AdColonyAdView mAdView;
    /**
     * Makes init configure the SDK once per instance, so later calls return at once.
     */
    private boolean initialized = false;

    public AdcolonyAd(String appId, String bannerZoneId, String interstitialZoneId, String rewardedZoneId) {
        this.appId = appId;
        this.bannerZoneId = bannerZoneId;
        this.interstitialZoneId = interstitialZoneId;
        this.rewardedZoneId = rewardedZoneId;
    }

    @Override
    public boolean hasVideoAd() {
        // A rewarded video needs both the app id and the rewarded zone id to be non-empty.
        return TextUtils.isNotEmpty(appId) && TextUtils.isNotEmpty(rewardedZoneId);
    }

    @Override
    public void init(final Activity activity) {
        if (initialized) return;
        // A stored consent of true becomes "1" and false becomes "0", and GDPR is always flagged
        // as required.
        String consent = AppPreferences.getInstance().getGDPRStatus() ? "1" : "0";
        AdColonyAppOptions options = new AdColonyAppOptions().setGDPRConsentString(consent).setGDPRRequired(true);
        // Registers the app id together with every zone that the request methods later use.
        AdColony.configure(activity, options, appId, bannerZoneId, interstitialZoneId, rewardedZoneId);
        // The flag is set only after configure returns, so if configure throws, a later init call
        // tries again.
        initialized = true;
    }

    @Override
    public void initBannerView(final ViewGroup bannerLayout) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(bannerZoneId)) {
            // Empties the container before the new request, so nothing stale shows while the
            // request is pending.
            bannerLayout.removeAllViews();
            // Destroys the previous banner and drops the reference; onRequestFilled relies on
            // mAdView being null or the currently shown banner.
            if (mAdView != null) {
                mAdView.destroy();
                mAdView = null;
            }
            AdColonyAdViewListener listener = new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(AdColonyAdView ad) {
                    Utils.log("AdcolonyAd: banner onRequestFilled");
                    // mAdView is assigned only on a fill, so a fill for an earlier call that was
                    // still pending is replaced here and destroyed.
                    bannerLayout.removeAllViews();
                    if (mAdView != null) mAdView.destroy();
                    mAdView = ad;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    // LayoutParams margins are in pixels, so this leaves 10 px above and below the
                    // banner whatever the screen density.
                    params.topMargin = params.bottomMargin = 10;
                    bannerLayout.addView(mAdView, params);
                    // Makes the container visible again, since an earlier unfilled request or
                    // missing ids may have set it to GONE.
                    bannerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    Utils.log("AdcolonyAd: banner onRequestNotFilled");
                    // An unfilled zone hides the whole container until a later fill.
                    bannerLayout.setVisibility(View.GONE);
                }
            };
            AdColonyAdOptions options = new AdColonyAdOptions();
            // Returns before the ad arrives; the container stays empty until one of the listener
            // callbacks runs.
            AdColony.requestAdView(bannerZoneId, listener, AdColonyAdSize.BANNER, options);
        } else {
            // Without an app id or banner zone, no request is made and the container is hidden.
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean playVideoAd(final Activity activity, final Runnable onVideoShown) {
        // The dialog stays up until onRequestFilled or onRequestNotFilled dismisses it.
        showProgress(activity);
        AdColonyRewardListener adColonyRewardListener = new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Utils.log("AdColony: onReward");
                if (onVideoShown != null) {
                    onVideoShown.run();
                }
            }
        };
        // onVideoShown runs only when the SDK reports a reward, not merely because the
        // interstitial was shown.
        AdColony.setRewardListener(adColonyRewardListener);
        AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                dismissProgressDialog(activity);
                Utils.log("AdcolonyAd: onRequestFilled");
                adColonyInterstitial.show();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                dismissProgressDialog(activity);
            }
        };
        // The boolean from requestInterstitial is passed straight back as playVideoAd's result,
        // and the null argument sends no ad options.
        return AdColony.requestInterstitial(rewardedZoneId, adColonyInterstitialListener, null);
    }

    @Override
    public void showInterstitial(final Activity activity) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(interstitialZoneId)) {
            showProgress(activity);
            // Clears the reward listener left by playVideoAd, so a reward event during this plain
            // interstitial cannot run an earlier onVideoShown.
            AdColony.setRewardListener(null);
            AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    Utils.log("AdcolonyAd: onRequestFilled");
                    dismissProgressDialog(activity);
                    adColonyInterstitial.show();
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    dismissProgressDialog(activity);
                }
            };
            // When the app id or interstitial zone is empty, nothing is requested and no progress
            // dialog appears.
            AdColony.requestInterstitial(interstitialZoneId, adColonyInterstitialListener);
        }
    }

}
