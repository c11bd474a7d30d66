/* Stand-in for the AdFalcon SDK (not served): the app's AdfalconAd runs through it, see README. */
package com.noqoush.adfalcon.android.sdk.video.reward;

import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

public interface ADFRewardedVideoAdListener {

    void onRewardedVideoAdLoaded(ADFRewardedVideoAd ad);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(ADFErrorCode errorCode, String message);

    void onRewardedVideoAdFailedToOpen(ADFErrorCode errorCode, String message);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoStarted();

    void onRewardedVideoEnded();

    void onRewarded(String itemName, int itemAmount);
}
