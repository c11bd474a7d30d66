/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    /**
     * In dp.
     */
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
