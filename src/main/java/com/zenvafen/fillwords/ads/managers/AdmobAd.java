/*
 * Adapts Google Mobile Ads to the IAd contract. init initializes the SDK with the app id from
 * string resources and keeps the activity only when that id is non-empty, and that stored activity
 * is what enables banners and rewarded video. Every ad request comes from createRequest, which
 * marks it non-personalized when GDPR consent is missing. The banner AdView follows the host's
 * lifecycle through onResume, onPause and onDestroy. The interstitial and rewarded objects are
 * created on first use and reused, with listeners that drive the progress dialog, show the ad once
 * loaded, retry failed video loads and run onVideoShown on reward.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.settings.AppPreferences;
import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;

public class AdmobAd extends IAd {

	/**
	 * Null until init finds a non-empty app id; a null value turns off banners and rewarded video.
	 */
	protected Activity activity;
	private RewardedVideoAd videoAd;
	private Runnable onVideoShown;
	/**
	 * Counts consecutive failed video loads within one playVideoAd call, and is reset by a
	 * successful load and by each new call.
	 */
	private int retries = 0;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private static final String[] testDevices = {"E51FA0856CCA7E52DAF23042FF30CAC6", "9D5D7667A3A6B6FEA323BF6E613A74BA"};

	private final String bannerUnitId;
	private final String interstitialUnitId;
	private final String rewardedUnitId;

	public AdmobAd(String bannerUnitId, String interstitialUnitId, String rewardedUnitId) {
		this.bannerUnitId = bannerUnitId;
		this.interstitialUnitId = interstitialUnitId;
		this.rewardedUnitId = rewardedUnitId;
	}

	@Override
	public boolean hasVideoAd() {
		// A non-null activity means init succeeded, so this also requires init to have run.
		return activity != null && TextUtils.isNotEmpty(rewardedUnitId);
	}

	@Override
	public void init(Activity activity) {
		// An empty app id string resource turns AdMob off for this instance.
		String admobId = activity.getString(R.string.admob_app_id);
		if (TextUtils.isNotEmpty(admobId)) {
			MobileAds.initialize(activity, admobId);
			this.activity = activity;
		} else {
			this.activity = null;
		}
	}

	@Override
	public void initBannerView(final ViewGroup bannerLayout) {
		// Reached when init was not called or found no app id.
		if (activity == null) {
			bannerLayout.setVisibility(View.GONE);
			return;
		}

		if (!TextUtils.isEmpty(bannerUnitId)) {
			bannerLayout.removeAllViews();
			if (adView != null) {
				// The old banner is destroyed before a new AdView replaces it, so only one AdView
				// stays live at a time.
				adView.destroy();
			}
			adView = new AdView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = params.bottomMargin = 10;
			bannerLayout.addView(adView, params);

			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(bannerUnitId);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Only the AdView's visibility changes; the container's visibility is left as
					// it was.
					adView.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					adView.setVisibility(View.GONE);
				}
			});
			adView.loadAd(createRequest());
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
	}

	protected AdRequest createRequest() {
		AdRequest.Builder builder = new AdRequest.Builder();
		Bundle extras = new Bundle();
		// without GDPR consent only non-personalized ads are requested
		if (!AppPreferences.getInstance().getGDPRStatus()) {
			extras.putString("npa", "1");
		}
		// The extras bundle is always attached; with consent it is simply empty.
		builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		return builder.build();
	}

	@Override
	public void showInterstitial(final Activity activity) {
		// Checks the activity passed in rather than the field set by init, so interstitials do not
		// depend on init having found an app id.
		if (activity != null && TextUtils.isNotEmpty(interstitialUnitId)) {
			showProgress(activity);
			if (interstitialAd == null) {
				// The listener is created only once, so it keeps the activity from the first call,
				// and its dialog dismissals target that activity on later calls too.
				interstitialAd = new InterstitialAd(activity);
				interstitialAd.setAdUnitId(interstitialUnitId);
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						Utils.log("AdMob interstitial: onAdLoaded");
						// If the ad is somehow not loaded, the dialog is dismissed rather than
						// left open.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						} else {
							dismissProgressDialog(activity);
						}
					}

					@Override
					public void onAdFailedToLoad(int error) {
						Utils.log("AdMob interstitial: onAdFailedToLoad");
						dismissProgressDialog(activity);
					}

					@Override
					public void onAdOpened() {
						Utils.log("AdMob interstitial: onAdOpened");
						dismissProgressDialog(activity);
					}

					@Override
					public void onAdClosed() {
						Utils.log("AdMob interstitial: onAdClosed");
						dismissProgressDialog(activity);
					}
				});
			}
			// Every call loads a new ad into the reused object, and the listener then shows it.
			interstitialAd.loadAd(createRequest());
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean playVideoAd(final Activity activity, final Runnable onVideoShown) {
		if (hasVideoAd()) {
			// The dialog is dismissed in onRewardedVideoAdOpened, onRewardedVideoAdClosed or after
			// the final failed retry.
			showProgress(activity);
			this.onVideoShown = onVideoShown;
			if (videoAd == null) {
				// The SDK hands out one shared instance per app; the listener is attached only
				// when it is first obtained, so it rewards the callback of the latest call.
				videoAd = MobileAds.getRewardedVideoAdInstance(activity);
				videoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
					@Override
					public void onRewardedVideoAdLeftApplication() {
						Utils.log("Admob: onRewardedVideoAdLeftApplication");
					}

					@Override
					public void onRewardedVideoAdFailedToLoad(int errorCode) {
						Utils.log("Admob: onRewardedVideoAdFailedToLoad " + errorCode);
						// Allows three retries: failures with retries at 0, 1 and 2 reload the ad,
						// and the fourth failure, at 3, gives up, so there are at most four loads
						// per call.
						if (retries <= 2) {
							retries++;
							// false keeps the running count, so retries accumulate across this
							// chain of failures.
							load(false);
						} else {
							dismissProgressDialog(activity);
							// Uses the activity captured when the listener was created, not the
							// one passed to the current call.
							Toast.makeText(activity, R.string.no_video_ads, Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onRewardedVideoAdLoaded() {
						Utils.log("Admob: onRewardedVideoAdLoaded");
						// Resets the count so that a later failure chain starts again at zero.
						retries = 0;
						// The video is shown as soon as it loads; the progress dialog closes when
						// the ad reports opened.
						videoAd.show();
					}

					@Override
					public void onRewardedVideoAdClosed() {
						Utils.log("Admob: onRewardedVideoAdClosed");
						dismissProgressDialog(activity);
					}

					@Override
					public void onRewarded(RewardItem reward) {
						Utils.log("Admob: onRewarded");
						// Reads the field rather than a captured variable, so the reward goes to
						// the most recent playVideoAd call.
						if (AdmobAd.this.onVideoShown != null) {
							AdmobAd.this.onVideoShown.run();
						}
					}

					@Override
					public void onRewardedVideoAdOpened() {
						Utils.log("Admob: onRewardedVideoAdOpened");
						dismissProgressDialog(activity);
					}

					@Override
					public void onRewardedVideoStarted() {
						Utils.log("Admob: onRewardedVideoStarted");
					}

					@Override
					public void onRewardedVideoCompleted() {
						Utils.log("Admob: onRewardedVideoCompleted");
					}
				});
			}
			// A new request from the user starts with a fresh retry count.
			load(true);
			return true;
		}
		return false;
	}

	/**
	 * Called with true for a new playVideoAd request and with false from the failure callback, so
	 * only retries keep the count.
	 */
	private void load(boolean resetRetries) {
		if (resetRetries) {
			retries = 0;
		}
		videoAd.loadAd(rewardedUnitId, createRequest());
	}

}
