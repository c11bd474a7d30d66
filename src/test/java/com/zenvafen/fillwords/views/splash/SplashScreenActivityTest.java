package com.zenvafen.fillwords.views.splash;

import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.zenvafen.fillwords.R;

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
        assertEquals(8, activity.getAds().size());
        ViewGroup banners = activity.findViewById(R.id.banners);
        int loaded = 0;
        for (int i = 0; i < banners.getChildCount(); i++) {
            ViewGroup container = (ViewGroup) banners.getChildAt(i);
            if (container.getChildCount() > 0 && ((Banner) container.getChildAt(0)).loaded) {
                loaded++;
            }
        }
        // AdMob, AdColony, AdFalcon, Audience Network and Yandex have banners.
        assertEquals(5, loaded);
        assertEquals(activity.getString(R.string.admob_app_id), MobileAds.applicationId);
    }
}
