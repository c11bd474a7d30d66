/* Stand-in for the AdFalcon SDK (not served): the app's AdfalconAd runs through it, see README. */
package com.noqoush.adfalcon.android.sdk.video.reward;

import android.app.Activity;

import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

import standin.FullScreenAd;
import standin.Network;

/**
 * Fills when online with a non-empty site id and always rewards one item named reward, unlike
 * AdFalcon, whose server decides fill and reward.
 */
public class ADFRewardedVideoAd extends FullScreenAd {

    private ADFRewardedVideoAdListener listener;

    public ADFRewardedVideoAd(Activity activity) {
        super(activity);
    }

    public void setListener(ADFRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void requestAd(String siteId, Object targetingParams) {
        load(siteId, () -> listener.onRewardedVideoAdLoaded(this),
                () -> listener.onRewardedVideoAdFailedToLoad(ADFErrorCode.NETWORK_ERROR, Network.NO_FILL));
    }

    public boolean isReady() {
        return ready();
    }

    /**
     * Rewards one item of the site's reward.
     */
    public void show(Activity activity) {
        play(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoEnded();
            listener.onRewarded("reward", 1);
            listener.onRewardedVideoAdClosed();
        });
    }
}
