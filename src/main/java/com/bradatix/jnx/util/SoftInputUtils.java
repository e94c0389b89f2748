/*
 * Shows or hides the on-screen keyboard for an activity through InputMethodManager. showSoftInput
 * toggles rather than forces the keyboard, so calling it while the keyboard is already up hides
 * it.
 */
package com.bradatix.jnx.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
    /**
     * 显示软键盘
     */
    public static void showSoftInput(Activity activity) {
        // 切换软键盘的显示与隐藏状态
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // Hiding needs a window token; the decor view's token stands for the activity's whole
        // window, so no focused view has to be passed in.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
