/* Stand-in for the Pollfish SDK (not served): the app's PollfishAd runs through it, see README. */
package com.pollfish.classes;

public class SurveyInfo {
}
