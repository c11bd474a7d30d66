/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
