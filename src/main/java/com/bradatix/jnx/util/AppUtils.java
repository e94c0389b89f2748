package com.bradatix.jnx.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AppUtils {

    public static void showMyToast(Toast toast) {
        toast.show();
    }

    /**
     * The text that the sign of a request is made from: key=value pairs in key order, joined by
     * '&', so that the server, which reads the same keys from param, builds the same text.
     */
    public static String map2String(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** True when the start date (yyyy-MM-dd) is not after the end date. */
    public static boolean compareTwoTime(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return !format.parse(start).after(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The least value of all the points, 0 when there are none. */
    public static float getMinValue(List<Map<String, Float>> list) {
        Float min = null;
        for (Map<String, Float> map : list) {
            for (Float value : map.values()) {
                min = min == null ? value : Math.min(min, value);
            }
        }
        return min == null ? 0 : min;
    }

    /** The greatest value of all the points, 0 when there are none. */
    public static float getMaxValue(List<Map<String, Float>> list) {
        Float max = null;
        for (Map<String, Float> map : list) {
            for (Float value : map.values()) {
                max = max == null ? value : Math.max(max, value);
            }
        }
        return max == null ? 0 : max;
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
