/*
 * Checks the Facebook ads manager. The banner size depends on screen width, and an interstitial
 * shows at once when preloaded or loads on demand behind the progress dialog. The interstitial is
 * reloaded after each dismissal, and no dialog is left behind once the banner is destroyed.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdTest {

    @Test
    public void bannerInterstitialAndRewardedVideo() {
        SplashScreenActivity activity = start();
        FacebookAd facebook = ad(activity, FacebookAd.class);
        AdView banner = (AdView) container(activity, FacebookAd.class).getChildAt(0);
        assertTrue(banner.loaded);
        // The default width gets the 50-high banner, while the sw600dp test below gets the 90-high
        // one.
        assertSame(AdSize.BANNER_HEIGHT_50, banner.adSize);

        facebook.showInterstitial(activity);
        idle();
        assertEquals(1, logged("FacebookAd: onInterstitialDisplayed"));
        // The interstitial was preloaded at start, so no progress dialog is left after it shows.
        assertFalse(progressShown(activity));

        AtomicInteger rewards = new AtomicInteger();
        assertTrue(facebook.playVideoAd(activity, rewards::incrementAndGet));
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, rewards.get());
        assertFalse(progressShown(activity));
    }

    @Test
    public void interstitialNotLoadedYetIsLoadedThenShownAndReloadedAfterDismissal() {
        // Offline during start, so the preload fails and the call below must load on demand.
        setOnline(false);
        SplashScreenActivity activity = start();
        setOnline(true);
        FacebookAd facebook = ad(activity, FacebookAd.class);

        facebook.showInterstitial(activity);
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, logged("FacebookAd: onInterstitialDisplayed"));
        assertEquals(1, logged("FacebookAd: onInterstitialDismissed"));
        // loaded at init (failed offline), on the call, and again after dismissal without showing
        assertEquals(2, logged("FacebookAd:interstitial  onAdLoaded"));
        assertFalse(progressShown(activity));

        facebook.showInterstitial(activity);
        idle();
        // The second show uses the interstitial that was reloaded after the first dismissal.
        assertEquals(2, logged("FacebookAd: onInterstitialDisplayed"));
    }

    @Test
    public void interstitialAfterTheBannerIsDestroyedLeavesNoProgress() {
        SplashScreenActivity activity = start();
        FacebookAd facebook = ad(activity, FacebookAd.class);
        // With the banner gone, the interstitial call must still not leave its progress dialog
        // behind.
        facebook.destroyBanner();

        facebook.showInterstitial(activity);
        idle();

        assertFalse(progressShown(activity));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsGetTheTallBanner() {
        SplashScreenActivity activity = start();
        assertSame(AdSize.BANNER_HEIGHT_90, ((AdView) container(activity, FacebookAd.class).getChildAt(0)).adSize);
    }
}
