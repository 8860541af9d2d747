/*
 * Wraps one private SharedPreferences file and writes the first-time-launch flag to it.
 */
package com.sydaro.trisna.blocodenotas.intro_slide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first-time-launch flag in the "introSlid" prefs.
 */
public class PrefManager {

    private static final String PREF_NAME = "introSlid";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // commit() writes at once and blocks until it is done. The add-note tests read this flag
        // back right after the screen closes.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).commit();
    }
}
