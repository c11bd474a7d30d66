/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static String applicationId;
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Only records the code here, whereas the Google Mobile Ads SDK initializes itself on this
     * call.
     */
    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
    }

    /**
     * One shared instance per app.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context application = context.getApplicationContext();
        if (rewardedVideoAd == null || rewardedVideoAd.context != application) {
            rewardedVideoAd = new RewardedVideoAd(application);
        }
        return rewardedVideoAd;
    }
}
