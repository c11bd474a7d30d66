/* Stand-in for the AdColony SDK (not served): the app's AdcolonyAd runs through it, see README. */
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;

import standin.Network;

public class AdColony {

    /**
     * What configure was handed.
     */
    public static AdColonyAppOptions appOptions;
    public static String appId;
    public static String[] zoneIds;
    private static Context context;
    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        context = activity.getApplicationContext();
        appOptions = options;
        AdColony.appId = appId;
        AdColony.zoneIds = zoneIds;
        return true;
    }

    /**
     * One global listener, run when a shown ad rewards; every zone here rewards.
     */
    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        // Size and options are ignored here, so every filled request gets the same view, whereas
        // AdColony lays the banner out at the size asked for.
        return request(zoneId, () -> listener.onRequestFilled(new AdColonyAdView(context)), () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return requestInterstitial(zoneId, listener, null);
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        return request(zoneId, () -> listener.onRequestFilled(new AdColonyInterstitial()), () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
    }

    /**
     * False before configure; else the request is answered later, by the network state then.
     */
    private static boolean request(String zoneId, Runnable onFilled, Runnable onNotFilled) {
        if (context == null) {
            return false;
        }
        Network.later(() -> (Network.fills(context, zoneId) ? onFilled : onNotFilled).run());
        return true;
    }

    static void reward() {
        if (rewardListener != null) {
            rewardListener.onReward(new AdColonyReward());
        }
    }
}
