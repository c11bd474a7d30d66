/*
 * Runs the app end to end under Robolectric twice, first online and then with the network off, and
 * prints a readable transcript. Each run starts a fresh SplashScreenActivity and reports which
 * banners actually show. It then asks every provider for an interstitial and a rewarded video,
 * drives the Pollfish survey, and feeds one push to the message service. Log lines and toasts are
 * printed incrementally, using two counters that persist across both runs so nothing is printed
 * twice.
 */
package com.zenvafen.fillwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvafen.fillwords.ads.managers.IAd;
import com.zenvafen.fillwords.ads.managers.PollfishAd;
import com.zenvafen.fillwords.push.QANFirebaseMessagingService;
import com.zenvafen.fillwords.utils.Utils;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Banner;

/**
 * The start, kept out of the test run: `mvn test -Dtest=Example`. Under Robolectric as Android it
 * launches SplashScreenActivity, asks every ad provider for what the game's screens ask for, hands
 * one push to the push service, and prints what comes back; then the same with the network off.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private int logsPrinted;
    private int toastsPrinted;

    @Test
    public void start() {
        run("online");
        // The offline state stays set for the rest of the test, so the second run starts with no
        // network.
        TestApp.setOnline(false);
        run("offline");
    }

    private void run(String network) {
        System.out.println("=== " + network + ": SplashScreenActivity started; banners:");
        SplashScreenActivity activity = TestApp.start();
        for (IAd ad : activity.getAds()) {
            ViewGroup container = TestApp.container(activity, ad.getClass());
            View banner = container.getChildAt(0);
            // A banner counts as showing only when the container and its first child are both
            // visible and that child is a loaded Banner. A hidden container or an empty slot
            // prints no banner.
            boolean shows = container.getVisibility() == View.VISIBLE && banner instanceof Banner
                    && banner.getVisibility() == View.VISIBLE && ((Banner) banner).loaded;
            say(ad.getClass().getSimpleName() + ": " + (shows ? "banner shows" : "no banner"));
        }
        printed();
        for (IAd ad : activity.getAds()) {
            String name = ad.getClass().getSimpleName();
            System.out.println("=== " + name + ".showInterstitial");
            ad.showInterstitial(activity);
            printed();
            System.out.println("=== " + name + ".playVideoAd");
            // Any reward line lands in the transcript during the printed call below, when the
            // looper runs.
            boolean started = ad.playVideoAd(activity, () -> say("REWARD from " + name));
            say("started: " + started);
            printed();
        }
        PollfishAd pollfish = TestApp.ad(activity, PollfishAd.class);
        System.out.println("=== PollfishAd.onSurveyResume, then showSurvey");
        pollfish.onSurveyResume(activity, () -> say("survey available"));
        printed();
        pollfish.showSurvey(() -> say("survey completed"));
        printed();

        System.out.println("=== a push to QANFirebaseMessagingService");
        QANFirebaseMessagingService service = Robolectric.setupService(QANFirebaseMessagingService.class);
        // RemoteMessage is built straight from this bundle, so the keys must be the ones Firebase
        // itself reads for a notification's title and body.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New levels");
        push.putString("gcm.n.body", "Ten new puzzles are waiting for you");
        service.onMessageReceived(new RemoteMessage(push));
        // Every notification posted so far is listed. The class that a tap would open is taken
        // from the saved content intent.
        for (Notification notification : shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            say("notification on channel " + notification.getChannelId() + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT) + "; opens "
                    + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
    }

    /**
     * Prints the app's log lines so far, then the line given.
     */
    private void say(String line) {
        printLogs();
        System.out.println("  " + line);
    }

    private void printLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Utils.TAG);
        // logsPrinted carries over between calls, so each call prints only the lines logged since
        // the previous one.
        for (; logsPrinted < logs.size(); logsPrinted++) {
            System.out.println("  log: " + logs.get(logsPrinted).msg);
        }
    }

    /**
     * Lets the SDKs answer, then prints the app's new log lines and toasts.
     */
    private void printed() {
        TestApp.idle();
        printLogs();
        // Only the latest toast is printed, even if several were shown since the last check.
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
