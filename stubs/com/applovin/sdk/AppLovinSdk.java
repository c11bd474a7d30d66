/* Stand-in for the AppLovin SDK (no served version has the members called): the app's ApplovinAd runs through it, see README. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public final String key;
    public final Context context;
    public boolean initialized;
    private final AppLovinAdService adService = new AppLovinAdService(this);

    private AppLovinSdk(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    public static AppLovinSdk getInstance(String key, AppLovinSdkSettings settings, Context context) {
        // A new object on every call here, settings ignored; AppLovin hands back one instance per
        // key.
        return new AppLovinSdk(key, context.getApplicationContext());
    }

    public void initializeSdk() {
        initialized = true;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
