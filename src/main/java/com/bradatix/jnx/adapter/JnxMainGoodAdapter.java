/*
 * Lists home-page goods, one row per GoodsBean, showing image, name and price. getView reuses rows
 * through ViewHolder and hands each image URL to a FinalBitmap loader created once in the
 * constructor. addData replaces the list reference but does not call notifyDataSetChanged, so
 * callers must do so.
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

/**
 * 商品适配器
 */

public class JnxMainGoodAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * Created once per adapter, so every row shares the same loader.
     */
    private FinalBitmap finalImageLoader;

    private List<HomeDataModel.GoodsBean> lists;
    Bitmap loadingBitmap;
    Bitmap failBitmap;

    public JnxMainGoodAdapter(Context context, List<HomeDataModel.GoodsBean> lists) {
        this.mContext = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(mContext);
        //初始化FinalBitmap框架
        finalImageLoader = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public HomeDataModel.GoodsBean getItem(int position) {
        return lists.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Uses the goods id, so a row's id follows the item rather than its position.
        return lists.get(position).getId();
    }


    /**
     * 刷新数据
     */
    public void addData(List<HomeDataModel.GoodsBean> items) {
        // Assigns the caller's list rather than appending to it. For example, passing a list of 10
        // after one of 20 leaves getCount at 10.
        lists = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.layout_item_main_good, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeDataModel.GoodsBean goods = lists.get(position);
        //加载首页商品图片
        finalImageLoader.display(viewHolder.mIvJx, goods.getImgurl(), loadingBitmap, failBitmap);
        // The "$" prefix is joined by string concatenation, so the price appears in the string
        // form of whatever getIntegralprice returns.
        viewHolder.mTvPrice.setText("$" + goods.getIntegralprice());
        viewHolder.mTxtName.setText(goods.getName());
        return convertView;
    }

    /**
     * 商品列表存储类
     */
    static class ViewHolder {
        @Bind(R.id.iv_jx)
        ImageView mIvJx;
        @Bind(R.id.txt_name)
        TextView mTxtName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;

        /**
         * The class is static, so holders keep no reference to the adapter. ButterKnife.bind fills
         * the fields through the generated binder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
