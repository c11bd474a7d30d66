/* Stand-in for the AdFalcon SDK (not served): the app's AdfalconAd runs through it, see README. */
package com.noqoush.adfalcon.android.sdk;

import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

public interface ADFListener {

    void onLoadAd(ADFAd ad);

    void onError(ADFAd ad, ADFErrorCode errorCode, String message);

    void onPresentAdScreen(ADFAd ad);

    void onDismissAdScreen(ADFAd ad);

    void onLeaveApplication();
}
