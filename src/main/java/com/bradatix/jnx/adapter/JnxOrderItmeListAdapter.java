/*
 * Shows at most four order-item thumbnails in a GridView row and sizes both the grid and each cell
 * from the screen width. getCount caps the count at four and sets the grid's height as a side
 * effect. It also stores windowWidth, which getView then reads, so getCount must run before
 * getView, as AdapterView does. When the list holds more than three items, the fourth cell shows a
 * text view instead of an image. getItem and getItemId return fixed placeholders, so callers
 * cannot use them to identify items.
 */
package com.bradatix.jnx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradatix.jnx.R;
import com.bradatix.jnx.http.model.JnxOrderModel;
import com.bradatix.jnx.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class JnxOrderItmeListAdapter extends BaseAdapter {
    int h;
    private boolean shape;
    private int windowWidth;
    private int selectedPosition = -1;// 选中的位置
    private List<JnxOrderModel.ListBean.GListBean> listitem = new ArrayList<>();
    private LayoutInflater inflater;
    private GridView mGridView;
    private Context mContext;
    int w;

    /**
     * The context is later cast to Activity in getCount, so it must be an Activity.
     */
    public JnxOrderItmeListAdapter(Context context, List<JnxOrderModel.ListBean.GListBean> listBeen, GridView mGridView) {
        inflater = LayoutInflater.from(context);
        this.listitem = listBeen;
        this.mGridView = mGridView;
        mContext = context;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    @Override
    public int getCount() {

        // For example, on a 1080px-wide screen where dip2px(…,10) returns 30, the row height
        // becomes (1080−30)/4 = 262px, one square cell's side.
        windowWidth = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp1 = mGridView
                .getLayoutParams();

        // The cap means a list of 7 items still yields 4 cells.
        int number=listitem.size()>=4?4:listitem.size();
        // When the list is empty, the grid keeps its existing height, but setLayoutParams below is
        // still applied.
        if(number!=0){
            lp1.height = (windowWidth - CommonUtil.dip2px(mContext,10)) / 4;

        }
        mGridView.setLayoutParams(lp1);
        return number;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_grida, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With 4 or more items, position 3 shows mTvMore in place of an image. This includes
        // exactly 4 items, so the fourth image is never shown.
        if (listitem.size() > 3) {
            if (position == 3) {
                holder.mTvMore.setVisibility(View.VISIBLE);
                // The visibility of both views is set in every branch, because a recycled cell may
                // carry the opposite state from its last use.
                holder.mItemGridaImage.setVisibility(View.GONE);
            } else {
                holder.mTvMore.setVisibility(View.GONE);
                holder.mItemGridaImage.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(listitem.get(position).getImgurl())
                        .into(holder.mItemGridaImage);
            }
        } else {
            holder.mTvMore.setVisibility(View.GONE);
            holder.mItemGridaImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(listitem.get(position).getImgurl())
                    .into(holder.mItemGridaImage);
        }

        // Each cell is made square at a quarter of the screen width, less the dip2px margin,
        // matching the grid height set in getCount.
        ViewGroup.LayoutParams lp = holder.mItemGridaImage.getLayoutParams();
        lp.width = (windowWidth - CommonUtil.dip2px(mContext,10)) / 4; // 设置宽度
        lp.height = lp.width; // 设置高度
        holder.mItemGridaImage.setLayoutParams(lp);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_grida_image)
        ImageView mItemGridaImage;
        @Bind(R.id.tv_more)
        TextView mTvMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
