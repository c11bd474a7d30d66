/*
 * Checks the AdColony manager. The banner view lands in its container, and interstitials and
 * videos show and then clear the progress dialog. The consent string follows the stored GDPR
 * setting, a video's reward does not leak into a later plain interstitial, and an unfilled banner
 * hides its container.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.container;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.preferences;
import static com.zenvafen.fillwords.TestApp.progressShown;
import static com.zenvafen.fillwords.TestApp.setOnline;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdView;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdcolonyAdTest {

    @Test
    public void bannerInterstitialAndRewardedVideo() {
        SplashScreenActivity activity = start();
        AdcolonyAd adcolony = ad(activity, AdcolonyAd.class);
        assertTrue(container(activity, AdcolonyAd.class).getChildAt(0) instanceof AdColonyAdView);

        adcolony.showInterstitial(activity);
        // The progress dialog is up right after the call and gone only once the looper has run the
        // SDK's answers.
        assertTrue(progressShown(activity));
        idle();
        assertFalse(progressShown(activity));

        AtomicInteger rewards = new AtomicInteger();
        assertTrue(adcolony.playVideoAd(activity, rewards::incrementAndGet));
        idle();
        assertEquals(1, rewards.get());
        assertFalse(progressShown(activity));
    }

    @Test
    public void consentStringFollowsTheStoredConsent() {
        start();
        assertEquals("0", AdColony.appOptions.gdprConsentString);
        assertTrue(AdColony.appOptions.gdprRequired);

        // Committed before the second start, which re-inits AppPreferences and builds fresh
        // managers that read the new value.
        preferences().putBoolean("gdpr_status", true).commit();
        start();
        assertEquals("1", AdColony.appOptions.gdprConsentString);
    }

    @Test
    public void plainInterstitialAfterAVideoDoesNotReward() {
        SplashScreenActivity activity = start();
        AdcolonyAd adcolony = ad(activity, AdcolonyAd.class);
        AtomicInteger rewards = new AtomicInteger();
        adcolony.playVideoAd(activity, rewards::incrementAndGet);
        idle();

        adcolony.showInterstitial(activity);
        idle();
        // Still one: closing the interstitial must not call the video's reward callback again.
        assertEquals(1, rewards.get());
    }

    @Test
    public void unfilledBannerHidesItsContainer() {
        // Offline from the start, so the banner load fails during start's idle.
        setOnline(false);
        ViewGroup container = container(start(), AdcolonyAd.class);

        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
