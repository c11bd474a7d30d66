/* Stand-in for the AdColony SDK (not served): the app's AdcolonyAd runs through it, see README. */
package com.adcolony.sdk;

import android.content.Context;

import standin.Banner;

/**
 * Made by the SDK only for a filled request.
 */
public class AdColonyAdView extends Banner {

    AdColonyAdView(Context context) {
        super(context);
        loaded = true;
    }
}
