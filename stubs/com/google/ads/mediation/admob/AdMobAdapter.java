/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.ads.mediation.admob;

/**
 * The key under which AdRequest keeps AdMob's own extras.
 */
public class AdMobAdapter {
}
