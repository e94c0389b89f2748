/*
 * Forwards dip-to-pixel conversion to DensityUtil and sizes a GridView to the summed height of its
 * rows by measuring one cell per row.
 */
package com.bradatix.jnx.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class CommonUtil {

    public static int dip2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /** Makes a grid inside a list row as tall as all its rows of cells. */
    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        // Steps by the column count so only the first cell of each row is measured, and that row
        // takes its height; 7 items in 3 columns measures items 0, 3 and 6, three rows.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params != null) {
            params.height = height;
            gridView.setLayoutParams(params);
        }
    }
}
