/*
 * Debug and error logging under one tag, which the tests filter on, plus a check for a connected
 * active network.
 */
package com.zenvafen.fillwords.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Utils {

    public static final String TAG = "fillwords";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable e) {
        // String.valueOf turns a missing message into the text null, so Log.e always gets a
        // string.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
