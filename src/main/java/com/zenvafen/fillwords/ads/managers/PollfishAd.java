/*
 * Connects Pollfish surveys to the IAd interface. init builds Pollfish parameters from the API
 * key, falling back to a string resource, together with the stored user id and reward, release and
 * offer-wall modes, and attaches listeners that forward to static callbacks. onSurveyResume saves
 * an availability callback and starts Pollfish with its panel hidden; the first survey received
 * runs that callback once. showSurvey saves a completion callback and opens the panel if Pollfish
 * is present. The callbacks are static, so the latest registration from any instance is the one
 * that runs.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.text.TextUtils;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.settings.AppPreferences;
import com.zenvafen.fillwords.utils.Utils;

public class PollfishAd extends IAd {
    private String apiKey;
    private PollFish.ParamsBuilder paramsBuilder;
    /**
     * Set by showSurvey and run on every completed survey; it is never cleared, so it stays in
     * place until replaced.
     */
    private static Runnable onComplete;
    private static PollfishAd instance;
    /**
     * Set by onSurveyResume and cleared after its first run, so each resume reports availability
     * once.
     */
    private static Runnable onAvailable;

    public PollfishAd(String key) {
        this.apiKey = key;
    }

    @Override
    public boolean hasSurvey() {
        // Asks Pollfish whether it is present; this reflects the library state, not a particular
        // survey.
        return PollFish.isPollfishPresent();
    }

    @Override
    public void init(Activity activity) {
        // An empty key passed to the constructor falls back to the key from resources; if that is
        // empty too, surveys stay off.
        if (TextUtils.isEmpty(apiKey)) {
            apiKey = activity.getString(R.string.pollfish_key);
        }
        if (!TextUtils.isEmpty(apiKey)) {
            // The user id from preferences is sent as the request UUID, so completions can be
            // matched to this user.
            paramsBuilder =  new PollFish.ParamsBuilder(apiKey)
                    .requestUUID(String.valueOf(AppPreferences.getInstance().getUserId()))
                    .releaseMode(true)
                    .rewardMode(true)
                    .offerWallMode(true)
                    .pollfishReceivedSurveyListener(new PollfishReceivedSurveyListener() {
                        @Override
                        public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
                            Utils.log("--- Survey onPollfishSurveyReceived");

                            if (onAvailable != null) {
                                onAvailable.run();
                                onAvailable = null;
                            }
                        }
                    })
                    .pollfishSurveyNotAvailableListener(new PollfishSurveyNotAvailableListener() {
                        @Override
                        public void onPollfishSurveyNotAvailable() {
                            Utils.log("--- Survey onPollfishSurveyNotAvailable");
                        }
                    })
                    .pollfishUserNotEligibleListener(new PollfishUserNotEligibleListener() {
                        @Override
                        public void onUserNotEligible() {
                            Utils.log("--- Survey onUserNotEligible");

                        }
                    })
                    .pollfishUserRejectedSurveyListener(new PollfishUserRejectedSurveyListener() {
                        @Override
                        public void onUserRejectedSurvey() {
                            Utils.log("--- Survey onUserRejectedSurvey");
                        }
                    })
                    .pollfishOpenedListener(new PollfishOpenedListener() {
                        @Override
                        public void onPollfishOpened() {
                            Utils.log("--- Survey onPollfishOpened");
                        }
                    })
                    .pollfishCompletedSurveyListener(new PollfishCompletedSurveyListener() {
                        @Override
                        public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
                            Utils.log("--- Survey onPollfishSurveyCompleted");
                            if (onComplete != null) {
                                onComplete.run();
                            }
                        }
                    })
                    .build();
        } else {
            // A null builder turns onSurveyResume into a no-op.
            paramsBuilder = null;
        }
    }



    /**
     * Does nothing until init has built the parameters; each call re-initializes Pollfish for the
     * given activity.
     */
    public void onSurveyResume(final Activity activity, Runnable availabilityListener) {
        if (paramsBuilder != null) {
            onAvailable = availabilityListener;
            PollFish.initWith(activity, paramsBuilder);
            // Hidden right after initialization so the panel appears only when showSurvey calls
            // show.
            PollFish.hide();
        }
    }

    @Override
    public void showSurvey(Runnable surveyCompleteListener) {
        // Stored before the presence check, so the callback is replaced even when no survey can be
        // shown.
        onComplete = surveyCompleteListener;
        if (hasSurvey()) {
            PollFish.show();
        }
    }
}
