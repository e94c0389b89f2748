/*
 * Adapter over a String list it creates itself, drawing each entry as a bare TextView.
 */
package com.bradatix.jnx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the withdrawal list. Its one caller hands it no data, so the list it shows is empty.
 */
public class JnxTixianAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Created here and filled by no member of this class, so getCount stays 0.
     */
    private List<String> lists = new ArrayList<>();

    public JnxTixianAdapter(Context context) {
        this.mContext = context;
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
        // A recycled row is reused when it is already a TextView; otherwise a new, unstyled one is
        // made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setText(lists.get(position));
        return textView;
    }
}
