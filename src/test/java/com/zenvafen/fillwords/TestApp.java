/*
 * Test helpers shared by every provider test and by Example. start launches the activity and
 * drains the main looper, and ad and container find a provider and its banner slot by class.
 * setOnline flips the shadowed active network that Utils.isOnline reads, while logged and
 * progressShown inspect the app's log tag and fragment manager.
 */
package com.zenvafen.fillwords;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.zenvafen.fillwords.ads.managers.IAd;
import com.zenvafen.fillwords.utils.Utils;
import com.zenvafen.fillwords.views.dialogs.ProgressDialogFragment;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests do as Android and as the game's screens: start the app, run the main looper,
 * switch the network, and read the app's log and progress dialog.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Launches SplashScreenActivity as Android does and lets the SDKs answer.
     */
    public static SplashScreenActivity start() {
        // The shared dialog outlives a test's activity; the app's process would start without one.
        IAd.progressDismissed();
        // setup runs the activity through create, start and resume, so every provider is
        // initialised and resumed before idle lets queued SDK callbacks run.
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        return activity;
    }

    public static <T extends IAd> T ad(SplashScreenActivity activity, Class<T> type) {
        for (IAd ad : activity.getAds()) {
            if (type.isInstance(ad)) {
                return type.cast(ad);
            }
        }
        // Only the first provider of the given class is returned. Finding none means the activity
        // did not build that provider.
        throw new AssertionError(type + " was not started");
    }

    /**
     * The banner container that the activity gave this provider.
     */
    public static ViewGroup container(SplashScreenActivity activity, Class<? extends IAd> type) {
        // Relies on SplashScreenActivity adding one container per provider to banners, in list
        // order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banners)).getChildAt(activity.getAds().indexOf(ad(activity, type)));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Changes only the state of the existing active network, so getActiveNetworkInfo stays
        // non-null and isOnline's answer turns on isConnected.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * The preferences AppPreferences reads, for a test to write before the start.
     */
    public static SharedPreferences.Editor preferences() {
        // The name must match the file AppPreferences opens. The caller must commit before the
        // next start for the app to read the value.
        return context().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
    }

    /**
     * How often the app logged this message.
     */
    public static long logged(String message) {
        return ShadowLog.getLogsForTag(Utils.TAG).stream().filter(item -> item.msg.equals(message)).count();
    }

    /**
     * Whether the shared progress dialog is up, without letting the SDKs answer first.
     */
    public static boolean progressShown(SplashScreenActivity activity) {
        // The dialog is added with a queued commit, so pending transactions are run first. The
        // looper itself is not idled.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getSimpleName()) != null;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
