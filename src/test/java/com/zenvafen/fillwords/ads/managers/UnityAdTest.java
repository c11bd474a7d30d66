/*
 * Robolectric tests of UnityAd's rewarded video and interstitial. playVideoAd returns false while
 * offline and true once online, and its reward runs only after idle(). The interstitial's finish
 * is counted through the log line the ad writes, which names the unity_interstitial_id placement.
 * The other tests check that a video losing the network before idle() gives no reward. They also
 * check that an interstitial followed by two queued videos yields exactly one reward, tied to the
 * first rewarded start.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.logged;
import static com.zenvafen.fillwords.TestApp.setOnline;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UnityAdTest {

    @Test
    public void rewardedVideoWhenReadyAndInterstitial() {
        SplashScreenActivity activity = start();
        UnityAd unity = ad(activity, UnityAd.class);
        AtomicInteger rewards = new AtomicInteger();

        setOnline(false);
        // Offline, playVideoAd refuses at once with false and never calls the reward, so the
        // counter is still 0 for the online play below.
        assertFalse(unity.playVideoAd(activity, rewards::incrementAndGet));
        setOnline(true);
        assertTrue(unity.playVideoAd(activity, rewards::incrementAndGet));
        idle();
        assertEquals(1, rewards.get());

        unity.showInterstitial(activity);
        idle();
        // logged counts matching log lines; exactly one finish must carry the interstitial
        // placement id, so no duplicate finish is reported.
        assertEquals(1, logged("--- UnityAd: onUnityAdsFinish " + activity.getString(R.string.unity_interstitial_id)));
    }

    @Test
    public void aVideoEndingInAnErrorDoesNotReward() {
        SplashScreenActivity activity = start();
        AtomicInteger rewards = new AtomicInteger();
        assertTrue(ad(activity, UnityAd.class).playVideoAd(activity, rewards::incrementAndGet));
        // The play was accepted while online; dropping the network before idle() lets the queued
        // playback end in an error, which must not reward.
        setOnline(false);
        idle();

        assertEquals(0, rewards.get());
    }

    @Test
    public void onlyTheRewardedPlacementRewardsAndOncePerPlay() {
        SplashScreenActivity activity = start();
        UnityAd unity = ad(activity, UnityAd.class);
        // Each reward records how many rewarded-placement starts were logged at that moment. A
        // value of 1 means the reward came after the first video began, not when the interstitial
        // ended.
        String videoStarted = "--- UnityAd: onUnityAdsStart " + activity.getString(R.string.unity_rewarded_id);
        List<Long> videosStartedAtReward = new ArrayList<>();

        unity.showInterstitial(activity);
        unity.playVideoAd(activity, () -> videosStartedAtReward.add(logged(videoStarted)));
        // The second play is queued before idle() as well; the list holding a single entry shows
        // it adds no second reward.
        unity.playVideoAd(activity, () -> videosStartedAtReward.add(logged(videoStarted)));
        idle();

        // One reward, at the end of the first video, not at the end of the interstitial before it.
        assertEquals(Collections.singletonList(1L), videosStartedAtReward);
    }
}
