/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook.ads;

import standin.Network;

public class AdError {

    /**
     * Package-private here, while Audience Network exposes NO_FILL publicly.
     */
    static final AdError NO_FILL = new AdError(1001, Network.NO_FILL);

    private final int errorCode;
    private final String errorMessage;

    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
