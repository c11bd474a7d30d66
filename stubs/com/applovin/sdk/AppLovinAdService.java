/* Stand-in for the AppLovin SDK (no served version has the members called): the app's ApplovinAd runs through it, see README. */
package com.applovin.sdk;

import java.util.HashSet;
import java.util.Set;

import standin.Network;

public class AppLovinAdService {

    private final AppLovinSdk sdk;
    private final Set<AppLovinAdSize> preloaded = new HashSet<>();

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public boolean hasPreloadedAd(AppLovinAdSize size) {
        return preloaded.contains(size);
    }

    public void preloadAd(AppLovinAdSize size) {
        Network.later(() -> {
            if (Network.fills(sdk.context, sdk.key)) {
                // Nothing removes a size here, whereas AppLovin uses up a preloaded ad once shown.
                preloaded.add(size);
            }
        });
    }
}
