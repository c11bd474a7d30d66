/*
 * Robolectric tests of YandexAd. On start, the banner, the first child of the Yandex container, is
 * loaded and visible. An interstitial closes, counted through its log line, and a rewarded video
 * shows the progress indicator until idle() and hides it once the reward is counted. Two
 * interstitials shown one after the other both open, with progress showing while the second waits.
 * A banner whose first load failed offline is GONE and turns VISIBLE again after a later
 * successful load.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.container;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.logged;
import static com.zenvafen.fillwords.TestApp.progressShown;
import static com.zenvafen.fillwords.TestApp.setOnline;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdView;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class YandexAdTest {

    @Test
    public void bannerInterstitialAndRewardedVideo() {
        SplashScreenActivity activity = start();
        YandexAd yandex = ad(activity, YandexAd.class);
        // The banner view is the first child of the container kept for YandexAd; its loaded field
        // shows whether a load filled.
        AdView banner = (AdView) container(activity, YandexAd.class).getChildAt(0);
        assertTrue(banner.loaded);
        assertEquals(View.VISIBLE, banner.getVisibility());

        yandex.showInterstitial(activity);
        idle();
        assertEquals(1, logged("Yandex interstitial onAdClosed"));

        AtomicInteger rewards = new AtomicInteger();
        assertTrue(yandex.playVideoAd(activity, rewards::incrementAndGet));
        // Progress is visible between the play call and idle(), and gone once the single reward
        // has been counted.
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, rewards.get());
        assertFalse(progressShown(activity));
    }

    @Test
    public void twoInterstitialsInARowBothShow() {
        SplashScreenActivity activity = start();
        YandexAd yandex = ad(activity, YandexAd.class);

        yandex.showInterstitial(activity);
        idle();
        // Asked for right after the first one closed: progress shows while it waits, and after
        // idle() both opens are logged and progress is hidden.
        yandex.showInterstitial(activity);
        assertTrue(progressShown(activity));
        idle();

        assertEquals(2, logged("Yandex interstitial onAdOpened"));
        assertFalse(progressShown(activity));
    }

    @Test
    public void failedBannerIsHiddenAndShownAgainOnALaterLoad() {
        // Offline before start, so the banner's first load fails and the view must be GONE rather
        // than left as an empty slot.
        setOnline(false);
        SplashScreenActivity activity = start();
        AdView banner = (AdView) container(activity, YandexAd.class).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());

        setOnline(true);
        // Reloading the same view after reconnecting must turn it VISIBLE again, so one failure
        // does not hide the banner for good.
        banner.loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
