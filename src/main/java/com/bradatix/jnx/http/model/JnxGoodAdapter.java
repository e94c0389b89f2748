/*
 * Feeds a list of order goods (SgListBean) to an Android list view, one row per item showing
 * image, name, spec names, price and quantity. getView reuses a recycled row when it is given one
 * and keeps that row's ViewHolder in the view tag, so the ButterKnife lookup runs only when a row
 * is first inflated. setData swaps in a new list and state, and setonMove stores an ICoallBack.
 */
package com.bradatix.jnx.http.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradatix.jnx.R;
import com.bradatix.jnx.adapter.JnxOrderItmeListAdapter;

import java.util.List;

public class JnxGoodAdapter extends BaseAdapter {


    /**
     * Backing list, read directly by getCount and getView; it must be non-null once the list view
     * starts asking for rows.
     */
    public List<JnxOrderDetailModel.IndentBean.SgListBean> data;
    private Context mContxt;
    private LayoutInflater inflater;

    private String state;
    private int positions;
    private int poisitindex;
    private JnxOrderItmeListAdapter adapter;


    ICoallBack icallBack = null;

    /**
     * Replaces only the list and the state; an attached list view shows the new rows after
     * notifyDataSetChanged is called.
     */
    public void setData(List<JnxOrderDetailModel.IndentBean.SgListBean> data, String state) {
        this.data = data;
        this.state = state;
    }

    public JnxGoodAdapter(Context context, List<JnxOrderDetailModel.IndentBean.SgListBean> data) {

        this.data = data;
        mContxt = context;
        inflater = LayoutInflater.from(context);
    }

    public void setonMove(ICoallBack iBack) {
        icallBack = iBack;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated from
        // item_order_detail, a new holder is bound and the holder is stored in the tag; otherwise
        // the tag already holds that row's holder.
        if (convertView == null) {
            convertView = View.inflate(mContxt, R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each call because a recycled row still shows the previous
        // item's values.
        JnxOrderDetailModel.IndentBean.SgListBean guipaiListsBean = data.get(position);
        // Glide loads the image URL asynchronously into the row's ImageView; when a row is
        // recycled, the newest load for that ImageView is the one that ends up shown.
        Glide.with(mContxt).load(guipaiListsBean.getImgurl()).into(holder.mGoodImg);
        // Concatenating with an empty string turns price and num into text before setText.
        holder.mGoodMoney.setText(guipaiListsBean.getPrice() + "");
        holder.mGoodName.setText(guipaiListsBean.getName());
        holder.mGoodType.setText(guipaiListsBean.getSvnames());
        holder.mGoodNum.setText(guipaiListsBean.getNum() + "");



        return convertView;
    }


    /**
     * Receives a state string and a row position; registered through setonMove.
     */
    public interface ICoallBack {

        public void onChangeList(String state, int position);
    }


    /**
     * Holds the five child views of one row so getView skips repeated lookups; the constructor
     * binds them through ButterKnife.
     */
    class ViewHolder {
        @Bind(R.id.good_img)
        ImageView mGoodImg;
        @Bind(R.id.good_name)
        TextView mGoodName;
        @Bind(R.id.good_type)
        TextView mGoodType;
        @Bind(R.id.good_money)
        TextView mGoodMoney;
        @Bind(R.id.good_num)
        TextView mGoodNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
