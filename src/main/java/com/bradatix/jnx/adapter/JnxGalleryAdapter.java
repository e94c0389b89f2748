/*
 * Shows a fixed set of three earnings cards, one each for 牛币, 金币 and 银币. Each card has an icon
 * loaded through Glide, a title and a background. getView chooses all three from the position
 * alone, and rows are reused through ViewHolder.
 */
package com.bradatix.jnx.adapter;

import android.content.Context;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradatix.jnx.R;

import java.util.List;

public class JnxGalleryAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private List<Slide> list;

    public JnxGalleryAdapter(Context context, List<Slide> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Always three cards; positions 0, 1 and 2 match the three branches in getView.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 is the 牛币 card, 1 the 金币 card and 2 the 银币 card. Each branch sets icon, title
        // and background together, so a recycled row never keeps parts of another card.
        if (position == 0) {
            Glide.with(context).load(R.mipmap.jnx_niu_icon).into(holder.mIvIcon);
            holder.mTvTitle.setText("牛币累计收益");
            holder.mLLayoutBg.setBackground(context.getResources().getDrawable(R.mipmap.jnx_niu_bg));
        } else if (position == 1) {
            Glide.with(context).load(R.mipmap.jnx_jin_icon).into(holder.mIvIcon);
            holder.mTvTitle.setText("金币累计收益");
            holder.mLLayoutBg.setBackground(context.getResources().getDrawable(R.mipmap.jnx_jin_bg));
        } else if (position == 2) {
            Glide.with(context).load(R.mipmap.jnx_yin_icon).into(holder.mIvIcon);
            holder.mTvTitle.setText("银币累计收益");
            holder.mLLayoutBg.setBackground(context.getResources().getDrawable(R.mipmap.jnx_yin_bg));
        }
        return convertView;
    }


    /**
     * Appends to the list given to the constructor, so that list must accept additions, and then
     * asks the view to redraw.
     */
    public void refresh(List<Slide> list) {
        this.list.addAll(list);
        notifyDataSetChanged();//刷新数据
    }

    /**
     * JnxGalleryAdapter$ViewHolder$$ViewBinder fills these fields through ButterKnife.bind in the
     * constructor.
     */
    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.lLayout_bg)
        LinearLayout mLLayoutBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
