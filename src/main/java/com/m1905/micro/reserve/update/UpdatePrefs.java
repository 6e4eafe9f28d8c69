package com.m1905.micro.reserve.update;

import android.content.Context;

/**
 * Update preferences: the version the user chose not to be reminded about ("" when none).
 */
public class UpdatePrefs {
    private static final String PREFS = "update_prefs";
    private static final String KEY_NO_REMIND_VERSION = "no_remind_version";

    public static String getNoRemindUpdateVersion(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NO_REMIND_VERSION, "");
    }
}
