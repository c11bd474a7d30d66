/* Stand-in for the Pollfish SDK (not served): the app's PollfishAd runs through it, see README. */
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;

import standin.Network;

public class PollFish {

    /**
     * What initWith was handed, and whether the survey panel is on screen.
     */
    public static ParamsBuilder params;
    public static boolean panelShown;
    private static boolean present;

    /**
     * A survey arrives later when online; else none is available.
     */
    public static void initWith(Activity activity, ParamsBuilder params) {
        PollFish.params = params;
        present = false;
        panelShown = true;
        Network.later(() -> {
            if (Network.fills(activity, params.apiKey)) {
                present = true;
                params.receivedListener.onPollfishSurveyReceived(new SurveyInfo());
            } else {
                params.notAvailableListener.onPollfishSurveyNotAvailable();
            }
        });
    }

    /**
     * Only clears the flag here, whereas the Pollfish SDK removes its survey panel from the
     * screen.
     */
    public static void hide() {
        panelShown = false;
    }

    /**
     * Opens the present survey, which the user then completes: it is no longer present.
     */
    public static void show() {
        if (!present) {
            return;
        }
        panelShown = true;
        // An opened survey always ends completed here, whereas the Pollfish SDK may report that
        // the user rejected it; the not-eligible and rejected listeners are never called in this
        // stub.
        Network.later(() -> {
            params.openedListener.onPollfishOpened();
            present = false;
            panelShown = false;
            params.completedListener.onPollfishSurveyCompleted(new SurveyInfo());
        });
    }

    public static boolean isPollfishPresent() {
        return present;
    }

    public static class ParamsBuilder {

        public final String apiKey;
        public String requestUUID;
        public boolean releaseMode;
        public boolean rewardMode;
        public boolean offerWallMode;
        private PollfishReceivedSurveyListener receivedListener;
        private PollfishSurveyNotAvailableListener notAvailableListener;
        private PollfishUserNotEligibleListener notEligibleListener;
        private PollfishUserRejectedSurveyListener rejectedListener;
        private PollfishOpenedListener openedListener;
        private PollfishCompletedSurveyListener completedListener;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            this.offerWallMode = offerWallMode;
            return this;
        }

        public ParamsBuilder pollfishReceivedSurveyListener(PollfishReceivedSurveyListener listener) {
            receivedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            notAvailableListener = listener;
            return this;
        }

        public ParamsBuilder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            notEligibleListener = listener;
            return this;
        }

        public ParamsBuilder pollfishUserRejectedSurveyListener(PollfishUserRejectedSurveyListener listener) {
            rejectedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishOpenedListener(PollfishOpenedListener listener) {
            openedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishCompletedSurveyListener(PollfishCompletedSurveyListener listener) {
            completedListener = listener;
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
