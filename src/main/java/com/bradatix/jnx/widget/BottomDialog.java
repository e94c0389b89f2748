/*
 * Wraps an AddressSelector in a title-less dialog whose window is transparent, pinned to the
 * bottom edge and as wide as the screen. The constructor passes the province, city and district
 * ids straight to the selector. Each setter forwards to that selector, and the colour setters turn
 * resource ids into colour values first.
 */
package com.bradatix.jnx.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bradatix.jnx.util.OnAddressSelectedListener;

/**
 * The region picker dialog: an AddressSelector at the bottom of the window. The ids given
 * (-1 = none) are the province, city and district to mark when it opens.
 */
public class BottomDialog extends Dialog {

    private final AddressSelector mSelector;

    public BottomDialog(Context context, int provinceId, int cityId, int districtId) {
        super(context);
        // The framework requires window features to be requested before setContentView adds the
        // content, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelector = new AddressSelector(context, provinceId, cityId, districtId);
        setContentView(mSelector);
        Window window = getWindow();
        // A transparent background removes the default dialog frame, so only the selector's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The window spans the full width and takes only the height the selector asks for.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        mSelector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float sp) {
        mSelector.setTextSize(sp);
    }

    /**
     * The set* colour methods take colour resource ids.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        mSelector.setIndicatorBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        mSelector.setTextSelectedColor(getContext().getResources().getColor(colorRes));
    }

    public void setTextUnSelectedColor(int colorRes) {
        mSelector.setTextUnSelectedColor(getContext().getResources().getColor(colorRes));
    }
}
