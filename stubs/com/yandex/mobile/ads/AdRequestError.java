/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads;

import standin.Network;

public class AdRequestError {

    public static final AdRequestError NO_FILL = new AdRequestError(Network.NO_FILL);

    private final String description;

    private AdRequestError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
