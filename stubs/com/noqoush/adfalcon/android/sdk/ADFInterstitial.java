/* Stand-in for the AdFalcon SDK (not served): the app's AdfalconAd runs through it, see README. */
package com.noqoush.adfalcon.android.sdk;

import android.app.Activity;

import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

import standin.FullScreenAd;
import standin.Network;

/**
 * Fills whenever the device is online and the site id is non-empty, unlike AdFalcon, whose ad
 * server decides fill.
 */
public class ADFInterstitial extends FullScreenAd implements ADFAd {

    private final String siteId;
    private final ADFListener listener;

    public ADFInterstitial(Activity activity, String siteId, ADFListener listener) {
        super(activity);
        this.siteId = siteId;
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        load(siteId, () -> listener.onLoadAd(this), () -> listener.onError(this, ADFErrorCode.NETWORK_ERROR, Network.NO_FILL));
    }

    public boolean isReady() {
        return ready();
    }

    public void showInterstitialAd() {
        play(() -> {
            listener.onPresentAdScreen(this);
            listener.onDismissAdScreen(this);
        });
    }
}
