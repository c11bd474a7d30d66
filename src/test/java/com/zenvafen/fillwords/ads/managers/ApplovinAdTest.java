/*
 * Checks the AppLovin manager. A rewarded video and an interstitial each hold the progress dialog
 * until the looper runs. A failed load toasts and clears the dialog, and a failed reward
 * validation clears it without paying. wasShown tracks whether an interstitial actually displayed.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.logged;
import static com.zenvafen.fillwords.TestApp.progressShown;
import static com.zenvafen.fillwords.TestApp.setOnline;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ApplovinAdTest {

    @Test
    public void rewardedVideoAndInterstitial() {
        SplashScreenActivity activity = start();
        ApplovinAd applovin = ad(activity, ApplovinAd.class);

        AtomicInteger rewards = new AtomicInteger();
        assertTrue(applovin.playVideoAd(activity, rewards::incrementAndGet));
        // Checked before idle, because the dialog is shown as soon as the video is requested.
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, rewards.get());
        assertFalse(progressShown(activity));

        applovin.showInterstitial(activity);
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, logged("ApplovinAd: adHidden"));
        assertFalse(progressShown(activity));
        assertTrue(applovin.wasShown());
    }

    @Test
    public void failedVideoLoadToastsAndDismissesTheProgress() {
        SplashScreenActivity activity = start();
        AtomicInteger rewards = new AtomicInteger();
        ad(activity, ApplovinAd.class).playVideoAd(activity, rewards::incrementAndGet);
        assertTrue(progressShown(activity));

        // The network drops after the request but before idle, so the load that the request queued
        // fails.
        setOnline(false);
        idle();

        assertFalse(progressShown(activity));
        assertEquals(activity.getString(R.string.no_video_ads), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rewards.get());
    }

    @Test
    public void failedRewardValidationDismissesTheProgressWithoutAReward() {
        SplashScreenActivity activity = start();
        AtomicInteger rewards = new AtomicInteger();
        ad(activity, ApplovinAd.class).playVideoAd(activity, rewards::incrementAndGet);
        // The network goes while the video plays, so its reward cannot be validated.
        new Handler(Looper.getMainLooper()).post(() -> setOnline(false));
        idle();

        assertEquals(1, logged("ApplovinAd: video validationRequestFailed"));
        assertFalse(progressShown(activity));
        // A finished video whose validation failed still pays nothing.
        assertEquals(0, rewards.get());
    }

    @Test
    public void wasShownFollowsInterstitialLoads() {
        SplashScreenActivity activity = start();
        ApplovinAd applovin = ad(activity, ApplovinAd.class);
        setOnline(false);
        // Offline, the interstitial cannot load, so wasShown stays false; back online, the same
        // call shows it.
        applovin.showInterstitial(activity);
        idle();
        assertFalse(applovin.wasShown());

        setOnline(true);
        applovin.showInterstitial(activity);
        idle();
        assertTrue(applovin.wasShown());
    }
}
