/* Stand-in for the Google Mobile Ads SDK (AdMob): the app's AdmobAd runs through it, see README. */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
