/* Stand-in for the Pollfish SDK (not served): the app's PollfishAd runs through it, see README. */
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishCompletedSurveyListener {

    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
