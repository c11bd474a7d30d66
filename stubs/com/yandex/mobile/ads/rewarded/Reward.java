/* Stand-in for the Yandex Mobile Ads SDK (not served): the app's YandexAd runs through it, see README. */
package com.yandex.mobile.ads.rewarded;

public class Reward {

    Reward() {
    }
}
