/*
 * Starts the app: it binds the settings, builds one manager per ad network from string resources,
 * and gives each manager its own banner container inside the layout's banners view. Each lifecycle
 * callback is then passed to every manager in list order. On the way up this happens after super,
 * and on the way down before super. The list stays available to the rest of the app through
 * getAds.
 */
package com.zenvafen.fillwords.views.splash;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.ads.managers.AdcolonyAd;
import com.zenvafen.fillwords.ads.managers.AdfalconAd;
import com.zenvafen.fillwords.ads.managers.AdmobAd;
import com.zenvafen.fillwords.ads.managers.ApplovinAd;
import com.zenvafen.fillwords.ads.managers.FacebookAd;
import com.zenvafen.fillwords.ads.managers.IAd;
import com.zenvafen.fillwords.ads.managers.PollfishAd;
import com.zenvafen.fillwords.ads.managers.UnityAd;
import com.zenvafen.fillwords.ads.managers.YandexAd;
import com.zenvafen.fillwords.settings.AppPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher, and the activity a push opens. It sets up every ad provider and forwards the
 * lifecycle to them; the game's screens ask them for interstitials, videos and surveys.
 */
public class SplashScreenActivity extends FragmentActivity {

    private List<IAd> ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any manager is built, because some managers set up their consent from the
        // stored setting.
        AppPreferences.getInstance().init(this);
        setContentView(R.layout.activity_splash);
        // This order is also the order of the containers in banners, which TestApp.container
        // relies on to map a provider to its container by index.
        ads = Arrays.asList(
                new AdmobAd(getString(R.string.admob_banner_id), getString(R.string.admob_interstitial_id), getString(R.string.admob_rewarded_id)),
                new AdcolonyAd(getString(R.string.adcolony_app_id), getString(R.string.adcolony_banner_zone), getString(R.string.adcolony_interstitial_zone), getString(R.string.adcolony_rewarded_zone)),
                new AdfalconAd(getString(R.string.adfalcon_banner_id), getString(R.string.adfalcon_interstitial_id), getString(R.string.adfalcon_rewarded_id)),
                new ApplovinAd(getString(R.string.applovin_key)),
                new FacebookAd(getString(R.string.facebook_app_id), getString(R.string.facebook_banner_id), getString(R.string.facebook_interstitial_id), getString(R.string.facebook_rewarded_id)),
                new PollfishAd(getString(R.string.pollfish_key)),
                new UnityAd(getString(R.string.unity_game_id), getString(R.string.unity_interstitial_id), getString(R.string.unity_rewarded_id)),
                new YandexAd(getString(R.string.yandex_banner_id), getString(R.string.yandex_interstitial_id), getString(R.string.yandex_rewarded_id)));
        LinearLayout banners = findViewById(R.id.banners);
        for (IAd ad : ads) {
            ad.init(this);
            // Every provider clears the container it is given, so each gets its own.
            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            // The container joins banners before the provider fills it. With a banners layout that
            // starts empty, the nth child belongs to the nth provider.
            banners.addView(container);
            ad.initBannerView(container);
        }
    }

    /**
     * The providers in the order they were set up, for the game's screens.
     */
    public List<IAd> getAds() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove providers. The
        // field is null before onCreate runs.
        return ads;
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (IAd ad : ads) {
            ad.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (IAd ad : ads) {
            ad.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        // Providers pause before the activity does, the reverse of the order used in onResume.
        for (IAd ad : ads) {
            ad.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (IAd ad : ads) {
            ad.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (IAd ad : ads) {
            ad.onDestroy();
        }
        super.onDestroy();
    }
}
