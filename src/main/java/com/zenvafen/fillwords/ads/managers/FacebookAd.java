/*
 * Connects Facebook Audience Network banners, interstitials and rewarded videos to the IAd
 * interface. init starts the Facebook SDK when an app id is set and Audience Network is not yet
 * running, creates the interstitial and starts loading it, and creates the rewarded ad with its
 * listener. A rewarded video is loaded only when playVideoAd asks for one and is shown from
 * onAdLoaded; completing it runs the stored callback once. showInterstitial shows a loaded
 * interstitial, or sets showAfterLoad and loads one, and the shared listener shows it on load and
 * reloads it after dismissal. Each show call replaces the activity field, and the listeners use
 * that activity to dismiss the progress dialog.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;

public class FacebookAd extends IAd {
    private static final String[] testDevices = {"e6a81ec65631c48413161ad445ebeb23", "E313A4EBAF29861898637EC50DB7B2B0",
            "dcf9de71-38a5-4d53-9546-ba8b6019ed21", "0a992a79-8f2d-460e-b7cc-29796b87678e", "99da68ef-c976-47c5-b5ec-d31b4420f643"};

    private Activity activity;
    private String facebookAppId;
    private String bannerPlacementId;
    private String interstitialPlacementId;
    private String rewardedPlacementId;

    private InterstitialAd interstitialAd;
    /**
     * Set when showInterstitial has to wait for a load and cleared after dismissal, so the preload
     * started by init completes quietly without popping up an ad.
     */
    private boolean showAfterLoad = false;
    private RewardedVideoAd rewardedAd;
    private AdView adView;
    private Runnable onVideoShown;

    public FacebookAd(String facebookAppId, String bannerPlacementId, String interstitialPlacementId, String rewardedPlacementId) {
        this.facebookAppId = facebookAppId;
        this.bannerPlacementId = bannerPlacementId;
        this.interstitialPlacementId = interstitialPlacementId;
        this.rewardedPlacementId = rewardedPlacementId;
    }

    @Override
    public void destroyBanner() {
        // Goes through onDestroy, so destroying the banner also destroys the interstitial and
        // drops it.
        onDestroy();
    }

    @Override
    public boolean hasVideoAd() {
        // True whenever a rewarded placement id was configured, even before any video has loaded.
        return rewardedAd != null;
    }

    @Override
    public void init(final Activity activity) {
        this.activity = activity;

        if (TextUtils.isNotEmpty(facebookAppId)) {
            // Skips setup when Audience Network is already initialized, so calling init again does
            // not reset the SDK.
            if (!AudienceNetworkAds.isInitialized(activity)) {
                FacebookSdk.setApplicationId(facebookAppId);
                FacebookSdk.sdkInitialize(activity);
            }
        }
        if (TextUtils.isNotEmpty(interstitialPlacementId)) {
            interstitialAd = new InterstitialAd(activity, interstitialPlacementId);
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        }
        if (TextUtils.isNotEmpty(rewardedPlacementId)) {
            rewardedAd = new RewardedVideoAd(activity, rewardedPlacementId);
            rewardedAd.setAdListener(new RewardedVideoAdExtendedListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Utils.log("--- FacebookAd: onAdClicked");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Utils.log("--- FacebookAd: onAdLoaded");
                    dismissProgressDialog(activity);
                    // Shown directly on load because playVideoAd is the only caller of loadAd for
                    // this placement; every load is meant to be played.
                    rewardedAd.show();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Utils.log("--- FacebookAd: onError " + adError.getErrorCode() + " " + adError.getErrorMessage());
                    dismissProgressDialog(activity);
                    Toast.makeText(activity, R.string.no_video_ads, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Utils.log("--- FacebookAd: onLoggingImpression");
                }

                @Override
                public void onRewardedVideoActivityDestroyed() {
                    Utils.log("--- FacebookAd: onRewardedVideoActivityDestroyed");
                }

                @Override
                public void onRewardedVideoClosed() {
                    Utils.log("--- FacebookAd: onRewardedVideoClosed");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Utils.log("--- FacebookAd: onRewardedVideoCompleted");

                    // Called after a rewarded video has been viewed completely and the user is eligible for the reward
                    if (onVideoShown != null) {
                        onVideoShown.run();
                        // Cleared after running, so one playVideoAd grants at most one reward even
                        // if completion is reported again.
                        onVideoShown = null;
                    }
                }
            });
        }
    }

    @Override
    public void initBannerView(ViewGroup layout) {
        // Needs the activity set by init or a show call; without one the layout is left untouched.
        if (activity == null)
            return;

        // The layout is cleared before the placement check, so with no banner placement the
        // container ends up empty.
        layout.removeAllViews();
        if (TextUtils.isEmpty(bannerPlacementId))
            return;

        // The previous banner is destroyed before a new one replaces it, so repeated calls keep
        // only one live AdView.
        if (adView != null)
            adView.destroy();

        // Tablets, as flagged by the is_tablet resource, get the 90-dp banner height; other
        // devices get 50 dp.
        AdSize adSize = activity.getResources().getBoolean(R.bool.is_tablet) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
        adView = new AdView(activity, bannerPlacementId, adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Utils.log("FacebookAd: banner onAdClicked");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Utils.log("FacebookAd: banner onAdLoaded");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Utils.log("FacebookAd: banner onError " + error.getErrorCode() + " " + error.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Utils.log("FacebookAd: banner onLoggingImpression");
            }
        });

        layout.addView(adView);
        adView.loadAd();

        // The container is made visible right away, before the banner has finished loading.
        layout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();

        if (interstitialAd != null)
            interstitialAd.destroy();
        // Dropped once destroyed, so a later showInterstitial does nothing instead of waiting on it.
        interstitialAd = null;
    }

    @Override
    public boolean playVideoAd(Activity activity, Runnable runnable) {
        this.activity = activity;
        if (hasVideoAd()) {
            this.onVideoShown = runnable;
            showProgress(activity);
            // Only starts loading; the video is shown and the progress dialog closed from
            // onAdLoaded or onError in the rewarded listener.
            rewardedAd.loadAd();
            return true;
        }
        return false;
    }

    @Override
    public void showInterstitial(Activity activity) {
        this.activity = activity;

        if (interstitialAd == null)
            return;

        // The activity must be a FragmentActivity because showProgress shows its dialog through
        // the support fragment manager.
        showProgress((FragmentActivity) activity);
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            showAfterLoad = true;
            // Loading an interstitial that is already loading can throw IllegalStateException; it
            // is logged, and showAfterLoad still makes the current load show the ad.
            try {
                interstitialAd.loadAd();
            } catch (IllegalStateException e) {
                Utils.log(e);
            }
        }
    }


    /**
     * A single listener is shared by every interstitial load and reads the activity field at
     * callback time, not the activity from the call that started the load.
     */
    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Utils.log("FacebookAd: onInterstitialDisplayed");
            dismissProgressDialog(activity);
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Utils.log("FacebookAd: onInterstitialDismissed");
            showAfterLoad = false;

            // After dismissal the next interstitial is loaded at once, so a later showInterstitial
            // can find it already loaded.
            interstitialAd.loadAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            dismissProgressDialog(activity);
            Utils.log("FacebookAd: interstitial onError " + adError.getErrorCode() + " " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Utils.log("FacebookAd:interstitial  onAdLoaded");
            dismissProgressDialog(activity);
            // A load started by init or after dismissal only dismisses the dialog; the ad is shown
            // only when a showInterstitial call is waiting for it.
            if (showAfterLoad) {
                interstitialAd.show();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            Utils.log("FacebookAd: interstitial onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Utils.log("FacebookAd: onLoggingImpression");
        }
    };

}
