/*
 * Shows a short toast from either a string or a string resource id.
 */
package com.bradatix.jnx.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class ToastUtil {
    public static void show(String ss, Context context) {
        // Any exception thrown while building or showing the toast is swallowed, so a failing call
        // just shows nothing.
        try {
            Toast.makeText(context, ss, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    public static void show(int resId, Context context) {
        // Only a missing resource id is caught here; other exceptions still reach the caller.
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {

        }
    }
}
