/*
 * Shows a parcel's tracking entries as a vertical timeline, one row per DataBean with its text and
 * time. getView highlights only position 0, with a larger dot and the theme colour, and gives
 * every other row a smaller grey dot. It resets all of these on each call because rows are
 * recycled. setData swaps the list without notifying, so callers must call notifyDataSetChanged
 * themselves; setonMove stores an ICoallBack.
 */
package com.bradatix.jnx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatix.jnx.R;
import com.bradatix.jnx.http.model.JnxExpressageModel;
import com.bradatix.jnx.util.DensityUtil;

import java.util.List;

public class JnxExpressageListAdapter extends BaseAdapter {
    /**
     * Public and replaceable through setData. getCount reads whichever list is current, so it must
     * be non-null.
     */
    public List<JnxExpressageModel.DataBean> data;
    private LayoutInflater inflater;
    private Context mContxt;
    private int positions;
    private int poisitindex;
    ICoallBack icallBack = null;

    public JnxExpressageListAdapter(Context context, List<JnxExpressageModel.DataBean> data) {
        this.data = data;
        this.mContxt = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void setData(List<JnxExpressageModel.DataBean> list) {
        this.data = list;
    }

    public void setonMove(ICoallBack iBack) {
        icallBack = iBack;
    }

    public interface ICoallBack {
        void onChangeList(String txt_clicked, int positions);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry; code that needs the DataBean must
        // index data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView txt_name;
        TextView txt_time;
        ImageView txt_point;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.jnx_expressage_adapter, null);
            viewholder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewholder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            viewholder.txt_point = (ImageView) convertView.findViewById(R.id.txt_point);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        viewholder.txt_name.setText(data.get(position).getContext());
        viewholder.txt_time.setText(data.get(position).getTime());

        if (position == 0) {
            // The dot's params are cast to RelativeLayout.LayoutParams, so the dot's parent in
            // jnx_expressage_adapter must be a RelativeLayout. dip2px turns the dp size into
            // pixels.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewholder.txt_point.getLayoutParams();
            params.height = DensityUtil.dip2px(mContxt, 12);
            params.width = DensityUtil.dip2px(mContxt, 12);
            viewholder.txt_point.setLayoutParams(params);
            viewholder.txt_point.setBackgroundResource(R.drawable.jnx_point_green);
            viewholder.txt_name.setTextColor(mContxt.getResources().getColor(R.color.red_theme));
            viewholder.txt_time.setTextColor(mContxt.getResources().getColor(R.color.red_theme));
        } else {
            // Size, drawable and both colours are set in each branch, because a recycled view may
            // come from the highlighted first row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewholder.txt_point.getLayoutParams();
            params.height = DensityUtil.dip2px(mContxt, 8);
            params.width = DensityUtil.dip2px(mContxt, 8);
            viewholder.txt_point.setLayoutParams(params);
            viewholder.txt_point.setBackgroundResource(R.drawable.jnx_point);
            viewholder.txt_name.setTextColor(mContxt.getResources().getColor(R.color.black_999));
            viewholder.txt_time.setTextColor(mContxt.getResources().getColor(R.color.black_999));
        }
        return convertView;
    }

}
