/* Stand-in for the AdFalcon SDK (not served): the app's AdfalconAd runs through it, see README. */
package com.noqoush.adfalcon.android.sdk;

import android.content.Context;

import com.noqoush.adfalcon.android.sdk.constant.ADFAdSize;
import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

import standin.Banner;
import standin.Network;

public class ADFView extends Banner implements ADFAd {

    public boolean testMode;
    public ADFAdSize adSize;

    public ADFView(Context context) {
        super(context);
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Loads a banner; with a null listener nothing is reported.
     */
    public void initialize(String siteId, ADFAdSize adSize, Object targetingParams, ADFListener listener, boolean autoRefresh) {
        this.adSize = adSize;
        request(siteId, listener == null ? null : () -> listener.onLoadAd(this),
                listener == null ? null : () -> listener.onError(this, ADFErrorCode.NETWORK_ERROR, Network.NO_FILL));
    }
}
