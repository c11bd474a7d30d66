/* Stand-in for the AppLovin SDK (no served version has the members called): the app's ApplovinAd runs through it, see README. */
package com.applovin.sdk;

public class AppLovinAdSize {

    /**
     * The only size here, out of AppLovin's several.
     */
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
