/*
 * Robolectric test of app start-up. The package's launcher intent must resolve to
 * SplashScreenActivity. Starting it must create eight ad providers, each but PollfishAd reporting
 * a video ad, and exactly five of them must end up with a loaded banner. A banner counts only if
 * it is the first child of that provider's container, is a Banner and has its loaded flag set.
 */
package com.zenvafen.fillwords.views.splash;

import static com.zenvafen.fillwords.TestApp.container;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zenvafen.fillwords.ads.managers.IAd;
import com.zenvafen.fillwords.ads.managers.PollfishAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Banner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherStartsEveryProviderAndLoadsTheBanners() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvafen.fillwords");
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());

        SplashScreenActivity activity = start();
        // Adding or removing a provider changes this count and possibly the banner count of 5
        // below.
        assertEquals(8, activity.getAds().size());
        int loaded = 0;
        for (IAd ad : activity.getAds()) {
            // Every provider but Pollfish, which offers surveys, can play a video once initialised.
            assertEquals(ad.getClass().getSimpleName(), !(ad instanceof PollfishAd), ad.hasVideoAd());
            View banner = container(activity, ad.getClass()).getChildAt(0);
            // Providers without a banner leave their container empty, and getChildAt(0) then gives
            // null, so they are skipped.
            if (banner != null && ((Banner) banner).loaded) {
                loaded++;
            }
        }
        // AdMob, AdColony, AdFalcon, Audience Network and Yandex have banners.
        assertEquals(5, loaded);
    }
}
