/*
 * Connects the AppLovin SDK to the IAd interface so the game can play rewarded videos and
 * interstitials. init creates and starts the SDK only when a key is set, and from then on a
 * non-null sdk field is the single gate checked by hasVideoAd, playVideoAd and showInterstitial.
 * playVideoAd stores the reward callback, shows the shared progress dialog, passes the stored GDPR
 * consent to the SDK, then preloads an incentivized ad and shows it once it arrives.
 * showInterstitial opens an interstitial dialog whose listeners close the progress dialog when the
 * ad appears, and records in wasShown whether the load succeeded.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.settings.AppPreferences;
import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;

import java.util.Map;

public class ApplovinAd extends IAd {
    private Activity activity;
    private String key;
    private AppLovinSdk sdk;
    private Runnable onVideoShown;
    /**
     * Starts true, becomes false only when an interstitial fails to load, and is set back to true
     * by onDestroy and by the next successful load.
     */
    private boolean wasShown = true;

    public ApplovinAd(String key) {
        this.key = key;
    }

    /**
     * Runs the callback saved by the latest playVideoAd. It is not cleared here, so it stays set
     * until the next playVideoAd replaces it.
     */
    private void giveReward() {
        if (onVideoShown != null) {
            onVideoShown.run();
        }
    }

    @Override
    public boolean hasVideoAd() {
        // True as soon as init received a non-empty key, whether or not an ad is loaded;
        // playVideoAd still has to load one before anything plays.
        return sdk != null;
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        if (TextUtils.isNotEmpty(key)) {
            // One SDK instance per key, with settings built from the same activity, started right
            // away so later ad requests can use it.
            sdk = AppLovinSdk.getInstance(key, new AppLovinSdkSettings(activity), activity);
            sdk.initializeSdk();
        } else {
            // Set to null on purpose so that a later init with an empty key turns off every ad
            // path in this class.
            sdk = null;
        }
    }

    @Override
    public void onDestroy() {
        // Resets only the flag; the SDK object stays in place.
        wasShown = true;
    }

    /**
     * Empty hook, called after over-quota, rejected-reward and failed-load outcomes; subclasses
     * may override it to react to a video that gave no reward.
     */
    protected void onFailedToLoadAd() {

    }


    @Override
    public boolean playVideoAd(final Activity activity, final Runnable onVideoShown) {
        if (sdk != null) {
            // Stored before the asynchronous preload so that the reward listener can reach it
            // through giveReward.
            this.onVideoShown = onVideoShown;
            showProgress(activity);
            // Consent is read from preferences again on every request, so a change in the GDPR
            // setting applies to the next ad.
            AppLovinPrivacySettings.setHasUserConsent(AppPreferences.getInstance().getGDPRStatus(), activity);
            // Each call creates a new incentivized ad object; it is final so the load listener can
            // call show on the same object.
            final AppLovinIncentivizedInterstitial myIncent = AppLovinIncentivizedInterstitial.create(sdk);

            myIncent.preload(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    Utils.log("ApplovinAd: video adReceived");
                    // If the received ad is not ready to display, show is not called and the
                    // progress dialog stays as it is.
                    if (myIncent.isAdReadyToDisplay()) {
                        // Only userRewardVerified grants the reward. Every outcome dismisses
                        // the progress dialog.
                        myIncent.show(activity, new AppLovinAdRewardListener() {
                            @Override
                            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                                Utils.log("ApplovinAd: video userDeclinedToViewAd");
                                dismissProgressDialog(activity);
                            }

                            @Override
                            public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                                Utils.log("ApplovinAd: video userOverQuota");
                                dismissProgressDialog(activity);
                                onFailedToLoadAd();
                            }

                            @Override
                            public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                                Utils.log("ApplovinAd: video userRewardRejected");
                                dismissProgressDialog(activity);
                                onFailedToLoadAd();
                            }

                            @Override
                            public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                                Utils.log("ApplovinAd: video userRewardVerified");
                                dismissProgressDialog(activity);
                                giveReward();
                            }

                            @Override
                            public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                                Utils.log("ApplovinAd: video validationRequestFailed");
                                dismissProgressDialog(activity);
                            }
                        });
                    }
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    Utils.log("ApplovinAd: video failedToReceiveAd " + errorCode);
                    dismissProgressDialog(activity);
                    // A failed load tells the user through a short toast as well as dismissing the
                    // dialog.
                    Toast.makeText(activity, R.string.no_video_ads, Toast.LENGTH_SHORT).show();
                    onFailedToLoadAd();
                }
            });
            // True means only that the request was started; the reward, if any, arrives later
            // through userRewardVerified.
            return true;
        }
        return false;
    }


    @Override
    public void showInterstitial(final Activity activity) {
        if (sdk != null) {
            showProgress(activity);

            AppLovinPrivacySettings.setHasUserConsent(AppPreferences.getInstance().getGDPRStatus(), activity);
            final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(sdk, activity);
            dialog.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    // Here true means the interstitial loaded; the progress dialog stays open
                    // until the ad is displayed or playback begins.
                    wasShown = true;
                    Utils.log("ApplovinAd: adReceived");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    // A failed load dismisses the dialog at once, because no display or playback
                    // event will follow.
                    wasShown = false;
                    Utils.log("ApplovinAd: failedToReceiveAd");
                    dismissProgressDialog(activity);
                }
            });
            dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    Utils.log("ApplovinAd: adDisplayed");
                    // Dismissal is tied to display and to playback start, whichever comes first;
                    // dismissProgressDialog does nothing if the dialog is already gone.
                    dismissProgressDialog(activity);
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    Utils.log("ApplovinAd: adHidden");
                }
            });

            dialog.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {
                    Utils.log("ApplovinAd: adClicked");
                }
            });

            dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    Utils.log("ApplovinAd: videoPlaybackBegan");
                    dismissProgressDialog(activity);
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                    Utils.log("ApplovinAd: videoPlaybackEnded");
                }
            });
            // Shown immediately after the listeners are attached; the load listener reports
            // whether an ad was actually available.
            dialog.show();
            // After showing, an interstitial is preloaded if none is cached, so the next
            // showInterstitial has a better chance of finding one ready.
            if (!sdk.getAdService().hasPreloadedAd(AppLovinAdSize.INTERSTITIAL)) {
                sdk.getAdService().preloadAd(AppLovinAdSize.INTERSTITIAL);
            }
        }
    }

    public boolean wasShown() {
        return wasShown;
    }
}
