/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads;

public class AdSize {

    /**
     * In dp; -1 for the width of the screen.
     */
    public final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize stickySize(int width) {
        return new AdSize(width);
    }
}
