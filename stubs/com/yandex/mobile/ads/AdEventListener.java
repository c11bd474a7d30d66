/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads;

public interface AdEventListener {

    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
