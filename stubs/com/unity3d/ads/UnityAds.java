/* Stand-in for the Unity Ads SDK (not served): the app's UnityAd runs through it, see README. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import standin.Network;

public class UnityAds {

    /**
     * What initialize was handed.
     */
    public static String gameId;
    public static boolean testMode;
    private static Context context;
    private static IUnityAdsListener listener;

    /**
     * Never calls onUnityAdsReady, which the Unity Ads SDK calls as each placement becomes ready.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        context = activity.getApplicationContext();
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        UnityAds.testMode = testMode;
    }

    /**
     * A placement is ready once the SDK is initialised and online.
     */
    public static boolean isReady(String placementId) {
        return context != null && Network.fills(context, placementId);
    }

    /**
     * Plays a ready placement to the end, which ends in an error if the network is gone by then;
     * else reports an error.
     */
    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            Network.later(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
            return;
        }
        Network.later(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, isReady(placementId) ? FinishState.COMPLETED : FinishState.ERROR);
        });
    }

    /**
     * Lacks the SKIPPED state of the Unity Ads SDK.
     */
    public enum FinishState {
        ERROR, COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }
}
