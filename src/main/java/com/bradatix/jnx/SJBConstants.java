package com.bradatix.jnx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session the login screen stores in SharedPreferences "gettime"; "" when nobody is logged in.
 */
public class SJBConstants {

    /** The tick of the countdown on the send-code buttons, in milliseconds. */
    public static final long CODE_TIME_MIN = 1000;

    private static String get(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("gettime", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    public static String getUserName(Context context) {
        return get(context, "username");
    }

    public static String getPhone(Context context) {
        return get(context, "phone");
    }

    /** The member's own invite code. */
    public static String getCode(Context context) {
        return get(context, "code");
    }
}
