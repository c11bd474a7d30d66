/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static String applicationId;
    private static boolean initialized;

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
