/*
 * Checks the AdMob manager end to end. It covers banner, interstitial and rewarded video with
 * their progress dialog, and a separate reward callback for each video request. It also covers
 * everything turning off when the app id resource is empty, non-personalised requests without
 * stored consent, and three retries of a failed video load before a toast. NoAppIdActivity
 * supplies the empty id by overriding resource lookup.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.container;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.logged;
import static com.zenvafen.fillwords.TestApp.preferences;
import static com.zenvafen.fillwords.TestApp.progressShown;
import static com.zenvafen.fillwords.TestApp.setOnline;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdTest {

    private static AdView banner(SplashScreenActivity activity) {
        // The cast makes a test fail with a ClassCastException if the slot holds anything but an
        // AdView.
        return (AdView) container(activity, AdmobAd.class).getChildAt(0);
    }

    @Test
    public void bannerInterstitialAndRewardedVideo() {
        SplashScreenActivity activity = start();
        AdmobAd admob = ad(activity, AdmobAd.class);
        assertTrue(banner(activity).loaded);
        assertEquals(View.VISIBLE, banner(activity).getVisibility());

        admob.showInterstitial(activity);
        assertTrue(progressShown(activity));
        idle();
        assertEquals(1, logged("AdMob interstitial: onAdClosed"));
        assertFalse(progressShown(activity));

        AtomicInteger rewards = new AtomicInteger();
        assertTrue(admob.playVideoAd(activity, rewards::incrementAndGet));
        idle();
        assertEquals(1, rewards.get());
        assertEquals(1, logged("Admob: onRewardedVideoCompleted"));
        assertFalse(progressShown(activity));
    }

    @Test
    public void aLaterVideoRewardsItsOwnCaller() {
        SplashScreenActivity activity = start();
        AdmobAd admob = ad(activity, AdmobAd.class);
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();

        // Each request keeps its own callback: the first video pays only first, and the second
        // pays only second.
        admob.playVideoAd(activity, first::incrementAndGet);
        idle();
        admob.playVideoAd(activity, second::incrementAndGet);
        idle();

        assertEquals(1, first.get());
        assertEquals(1, second.get());
    }

    /**
     * An activity whose admob_app_id resource is empty.
     */
    public static class NoAppIdActivity extends FragmentActivity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // A Resources wrapper over the same assets, display metrics and configuration,
            // differing only in admob_app_id.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public CharSequence getText(int id) {
                    // getString reads through getText, so this also empties
                    // getString(R.string.admob_app_id).
                    return id == R.string.admob_app_id ? "" : super.getText(id);
                }
            };
        }
    }

    @Test
    public void emptyAppIdTurnsBannersAndVideoOff() {
        FragmentActivity activity = Robolectric.buildActivity(NoAppIdActivity.class).setup().get();
        // Built by hand, outside SplashScreenActivity, so init sees the activity with the empty
        // id.
        AdmobAd admob = new AdmobAd("banner", "interstitial", "rewarded");
        admob.init(activity);
        LinearLayout container = new LinearLayout(activity);
        admob.initBannerView(container);

        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertFalse(admob.playVideoAd(activity, null));
    }

    @Test
    public void requestsAreNonPersonalisedWithoutConsent() {
        // Without consent the AdMob extras carry npa set to 1. With consent the key is absent
        // rather than set to 0.
        assertEquals("1", banner(start()).request.networkExtras.get(AdMobAdapter.class).getString("npa"));

        preferences().putBoolean("gdpr_status", true).commit();
        assertNull(banner(start()).request.networkExtras.get(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void failedVideoIsRetriedThreeTimesThenToasts() {
        SplashScreenActivity activity = start();
        // The network goes off after start, so only the video load fails, not the banner.
        setOnline(false);

        ad(activity, AdmobAd.class).playVideoAd(activity, null);
        idle();

        // Four failures: the first load plus three retries, after which the no_video_ads toast
        // shows.
        assertEquals(4, logged("Admob: onRewardedVideoAdFailedToLoad " + AdRequest.ERROR_CODE_NETWORK_ERROR));
        assertEquals(activity.getString(R.string.no_video_ads), ShadowToast.getTextOfLatestToast());
    }
}
