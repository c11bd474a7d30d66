/*
 * Robolectric tests of PollfishAd's survey flow, read back through the static PollFish.params and
 * PollFish.panelShown fields. The first test checks that a resumed survey is reported through the
 * callback, that the request carries the user id, that showing it opens the panel, and that
 * completing it leaves no survey. The second test makes the ad with null and checks that PollFish
 * then gets the pollfish_key string resource as its API key. It also checks that two resume calls
 * report availability only once.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.ad;
import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pollfish.main.PollFish;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.settings.AppPreferences;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PollfishAdTest {

    @Test
    public void surveyArrivesAndIsCompleted() {
        SplashScreenActivity activity = start();
        PollfishAd pollfish = ad(activity, PollfishAd.class);
        AtomicInteger available = new AtomicInteger();
        AtomicInteger completed = new AtomicInteger();

        // Availability is checked only after idle(), so the callback may run later than
        // onSurveyResume returns, and the panel stays closed until showSurvey is called.
        pollfish.onSurveyResume(activity, available::incrementAndGet);
        idle();
        assertEquals(1, available.get());
        assertTrue(pollfish.hasSurvey());
        assertFalse(PollFish.panelShown);
        // The request UUID handed to PollFish must be the AppPreferences user id turned into a
        // string.
        assertEquals(String.valueOf(AppPreferences.getInstance().getUserId()), PollFish.params.requestUUID);

        pollfish.showSurvey(completed::incrementAndGet);
        assertTrue(PollFish.panelShown);
        idle();
        // Completion is counted after idle(); afterwards hasSurvey is false, so the same survey
        // cannot be shown twice.
        assertEquals(1, completed.get());
        assertFalse(pollfish.hasSurvey());
    }

    @Test
    public void keyFallsBackToTheResourceAndAvailabilityRunsOnce() {
        SplashScreenActivity activity = start();
        // Made with null rather than taken from the activity through ad(), so init(activity) is
        // called by hand before the first resume.
        PollfishAd pollfish = new PollfishAd(null);
        pollfish.init(activity);
        AtomicInteger available = new AtomicInteger();

        pollfish.onSurveyResume(activity, available::incrementAndGet);
        // A second resume before idle() must not add a second availability call: the counter ends
        // at 1, not 2.
        pollfish.onSurveyResume(activity, available::incrementAndGet);
        idle();

        assertEquals(activity.getString(R.string.pollfish_key), PollFish.params.apiKey);
        assertEquals(1, available.get());
    }
}
