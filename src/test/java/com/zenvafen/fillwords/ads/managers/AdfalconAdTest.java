/*
 * Checks the Adfalcon manager. The banner view loads, and an interstitial opens and closes. A
 * rewarded video holds the progress dialog until the looper runs, and two overlapping video
 * requests pay the caller only once.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.container;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.logged;
import static com.zenvafen.fillwords.TestApp.progressShown;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.noqoush.adfalcon.android.sdk.ADFView;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdfalconAdTest {

    @Test
    public void bannerInterstitialAndRewardedVideo() {
        SplashScreenActivity activity = start();
        AdfalconAd adfalcon = ad(activity, AdfalconAd.class);
        // The first child of the provider's container is the SDK's banner view, and loaded shows
        // that its load finished during start.
        assertTrue(((ADFView) container(activity, AdfalconAd.class).getChildAt(0)).loaded);

        adfalcon.showInterstitial(activity);
        idle();
        assertEquals(1, logged("Adfalcon onPresentAdScreen"));
        assertEquals(1, logged("Adfalcon onDismissAdScreen"));

        AtomicInteger rewards = new AtomicInteger();
        assertTrue(adfalcon.playVideoAd(activity, rewards::incrementAndGet));
        // Checked before idle, because the dialog appears as soon as the video is requested.
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, rewards.get());
        assertFalse(progressShown(activity));
    }

    @Test
    public void twoVideosAskedForAtOnceRewardOnce() {
        SplashScreenActivity activity = start();
        AdfalconAd adfalcon = ad(activity, AdfalconAd.class);
        AtomicInteger rewards = new AtomicInteger();

        adfalcon.playVideoAd(activity, rewards::incrementAndGet);
        adfalcon.playVideoAd(activity, rewards::incrementAndGet);
        idle();

        // The SDK reports a reward for each request, yet the callback runs only once, so the
        // second reward must be dropped.
        assertEquals(2, logged("Adfalcon onRewarded reward"));
        assertEquals(1, rewards.get());
    }
}
