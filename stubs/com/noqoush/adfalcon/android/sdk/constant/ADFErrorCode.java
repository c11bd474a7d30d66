/* Stand-in for the AdFalcon SDK (not served): the app's AdfalconAd runs through it, see README. */
package com.noqoush.adfalcon.android.sdk.constant;

public enum ADFErrorCode {
    NETWORK_ERROR
}
