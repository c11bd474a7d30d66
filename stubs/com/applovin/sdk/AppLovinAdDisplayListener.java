/* Stand-in for the AppLovin SDK (no served version has the members called): the app's ApplovinAd runs through it, see README. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
