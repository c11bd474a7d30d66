/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
