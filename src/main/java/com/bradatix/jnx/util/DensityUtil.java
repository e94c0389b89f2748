package com.bradatix.jnx.util;

import android.content.Context;

public class DensityUtil {

    /** Dips to pixels on this screen, rounded. */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
