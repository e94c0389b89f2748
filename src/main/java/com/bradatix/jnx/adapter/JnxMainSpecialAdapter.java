/*
 * Feeds a list of special items into an AdapterView, one row per item, showing an image, name,
 * price and subtitle. getView inflates a row only when no recycled view is offered. It keeps a
 * ViewHolder in the row's tag so later calls skip the id lookups. It reads the current list on
 * every call, so swapping the list changes what later rows show.
 */
package com.bradatix.jnx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradatix.jnx.R;
import com.bradatix.jnx.http.model.HomeDataModel;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class JnxMainSpecialAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater inflater;
    private List<HomeDataModel.SpecialsBean> lists;
    private FinalBitmap finalImageLoader;
    Bitmap loadingBitmap, failBitmap;

    /**
     * The list is kept by reference rather than copied, and the FinalBitmap loader is created once
     * per adapter.
     */
    public JnxMainSpecialAdapter(Context mContext, List<HomeDataModel.SpecialsBean> lists) {
        this.mContext = mContext;
        this.lists = lists;
        this.inflater = LayoutInflater.from(mContext);
        this.finalImageLoader = FinalBitmap.create(mContext);
    }
    @Override
    public int getCount() {
        return lists.size();
    }
    @Override
    public HomeDataModel.SpecialsBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The adapter uses the bean's own id as the row id rather than the position.
        return lists.get(position).getId();
    }


    /**
     * This only replaces the reference; the caller must call notifyDataSetChanged before the view
     * redraws with the new list.
     */
    public void addData(List<HomeDataModel.SpecialsBean> listBean) {
        this.lists = listBean;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When convertView is null a new row is inflated and its holder is stored in the tag.
        // Otherwise the recycled row's tag is reused, so every row passed in must have come from
        // this method.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item_main,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeDataModel.SpecialsBean bean = lists.get(position);
        // The image is loaded asynchronously into the holder's ImageView, with the loading and
        // failure bitmaps passed as its placeholders.
        finalImageLoader.display(holder.mIvJx, bean.getImgurl(), loadingBitmap, failBitmap);
        holder.mTvPrice.setText(bean.getPrice());
        holder.mTxtName.setText(bean.getName());
        holder.mTxtSubtitle.setText(bean.getSubtitle());

        return convertView;
    }





    static class ViewHolder {
        @Bind(R.id.iv_jx)
        ImageView mIvJx;
        @Bind(R.id.txt_name)
        TextView mTxtName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.txt_subtitle)
        TextView mTxtSubtitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
