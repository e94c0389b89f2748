/*
 * Adapter over a caller-supplied String list; each row is a padded TextView, and recycled
 * TextViews are reused.
 */
package com.bradatix.jnx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One plain text row for each String of the list.
 */
public class RechargeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes appear after notifyDataSetChanged.
     */
    private List<String> lists;

    public RechargeAdapter(Context context, List<String> lists) {
        this.mContext = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public String getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled TextView keeps the 24-pixel padding it got when first created, so only new
        // views need it set.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setPadding(24, 24, 24, 24);
        }
        textView.setText(lists.get(position));
        return textView;
    }
}
