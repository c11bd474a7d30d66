/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook.ads;

import android.content.Context;

import standin.Banner;

public class AdView extends Banner implements Ad {

    public final AdSize adSize;
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        request(placementId, () -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }
}
