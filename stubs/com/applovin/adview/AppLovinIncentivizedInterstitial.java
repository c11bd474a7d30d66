/* Stand-in for the AppLovin SDK (no served version has the members called): the app's ApplovinAd runs through it, see README. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import standin.FullScreenAd;
import standin.Network;

public class AppLovinIncentivizedInterstitial extends FullScreenAd {

    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        super(sdk.context);
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        load(sdk.key, () -> listener.adReceived(ad = new AppLovinAd()), () -> listener.failedToReceiveAd(AppLovinAdLoadListener.NO_FILL));
    }

    public boolean isAdReadyToDisplay() {
        return ready();
    }

    /**
     * Watched to the end: the reward is verified, unless the network is gone by then.
     */
    public void show(Context context, AppLovinAdRewardListener listener) {
        // The context argument goes unused here; AppLovin shows the ad over it.
        play(() -> {
            if (Network.fills(sdk.context, sdk.key)) {
                listener.userRewardVerified(ad, new HashMap<>());
            } else {
                listener.validationRequestFailed(ad, AppLovinAdLoadListener.NO_FILL);
            }
        });
    }
}
