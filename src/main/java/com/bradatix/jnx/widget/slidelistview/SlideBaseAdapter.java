package com.bradatix.jnx.widget.slidelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Adapter for SlideListView. createConvertView builds a row from the layouts the subclass names:
 * the left and right back views (when their id is not 0) lie underneath, hidden, and the front
 * view lies on top, so ids from all of them can be looked up on the row.
 */
public abstract class SlideBaseAdapter extends BaseAdapter {

    protected Context mContext;

    public SlideBaseAdapter(Context context) {
        mContext = context;
    }

    public View createConvertView(int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        FrameLayout row = new FrameLayout(mContext);
        // Buttons on the back views must not take the row's focus, or the list's item click stops.
        row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addBackView(inflater, row, getLeftBackViewId(position), Gravity.LEFT);
        addBackView(inflater, row, getRightBackViewId(position), Gravity.RIGHT);
        View front = inflater.inflate(getFrontViewId(position), row, false);
        row.addView(front);
        return row;
    }

    private static void addBackView(LayoutInflater inflater, FrameLayout row, int layoutId, int gravity) {
        if (layoutId == 0) {
            return;
        }
        View back = inflater.inflate(layoutId, row, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) back.getLayoutParams();
        lp.gravity = gravity;
        back.setVisibility(View.INVISIBLE);
        row.addView(back, lp);
    }

    public abstract int getFrontViewId(int position);

    public abstract int getLeftBackViewId(int position);

    public abstract int getRightBackViewId(int position);
}
