/*
 * Wraps one private SharedPreferences file named settings behind a process-wide singleton. init
 * must bind it to the application context before any getter runs, or the getters fail on a null
 * field. Reads supply fixed defaults, and getUserId writes its value only once.
 */
package com.zenvafen.fillwords.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The app's settings, kept in SharedPreferences. init must run before any getter.
 */
public class AppPreferences {

    private static final String PREFERENCES_NAME = "settings";
    private static final String KEY_GDPR_STATUS = "gdpr_status";
    private static final String KEY_FIREBASE_ENABLED = "firebase_enabled";
    private static final String KEY_USER_ID = "user_id";

    private static final AppPreferences instance = new AppPreferences();

    private SharedPreferences preferences;

    public static AppPreferences getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The user's GDPR consent; false until given.
     */
    public boolean getGDPRStatus() {
        return preferences.getBoolean(KEY_GDPR_STATUS, false);
    }

    /**
     * Pushes are on unless the user turned them off.
     */
    public boolean isFirebaseEnabled() {
        return preferences.getBoolean(KEY_FIREBASE_ENABLED, true);
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public long getUserId() {
        if (!preferences.contains(KEY_USER_ID)) {
            // Masking with Long.MAX_VALUE clears the sign bit, so the id falls in
            // 0..Long.MAX_VALUE. apply updates the in-memory map at once, so the read below
            // already sees the new value.
            preferences.edit().putLong(KEY_USER_ID, new SecureRandom().nextLong() & Long.MAX_VALUE).apply();
        }
        return preferences.getLong(KEY_USER_ID, 0);
    }
}
