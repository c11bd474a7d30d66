/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook.ads;

import android.content.Context;

import standin.FullScreenAd;

public class RewardedVideoAd extends FullScreenAd implements Ad {

    private final String placementId;
    private RewardedVideoAdExtendedListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdExtendedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(placementId, () -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean show() {
        // Here every show reports the video completed; the Audience Network SDK reports completion
        // only when the video is watched through.
        return play(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
            listener.onRewardedVideoActivityDestroyed();
        });
    }
}
