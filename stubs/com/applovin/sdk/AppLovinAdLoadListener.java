/* Stand-in for the AppLovin SDK (no served version has the members called): the app's ApplovinAd runs through it, see README. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    /**
     * The error code a stand-in reports when a request does not fill.
     */
    int NO_FILL = 204;

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
