/* Stand-in for the AdColony SDK (not served): the app's AdcolonyAd runs through it, see README. */
package com.adcolony.sdk;

/**
 * No amount, name or success flag here.
 */
public class AdColonyReward {

    AdColonyReward() {
    }
}
