/*
 * Lists earnings records, one row per record, showing a label derived from the record's type, the
 * time added and the rebate amount. getView inflates item_sy_detail only when no recycled row is
 * given. It keeps a ViewHolder in the row's tag, then fills the three text views from the bean at
 * that position. Count, item and id all come straight from the list held by reference, so the list
 * must not be null.
 */
package com.bradatix.jnx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradatix.jnx.R;
import com.bradatix.jnx.http.model.JnxEarningsListModel;

import java.util.List;

public class JnxSYItmeListAdapter extends BaseAdapter {
    private List<JnxEarningsListModel.ServerebateBean.ListBean> items;
    private Context mContext;

    int h;
    private boolean shape;
    private int windowWidth;
    private int selectedPosition = -1;// 选中的位置
    private LayoutInflater inflater;
    int w;

    /**
     * The list is stored as given, so later changes to it show up after the adapter is notified.
     */
    public JnxSYItmeListAdapter(Context context,List<JnxEarningsListModel.ServerebateBean.ListBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;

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


        return  items.size();
    }

    @Override
    public JnxEarningsListModel.ServerebateBean.ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bean's id is used as the row id, so ids stay stable when rows shift.
        return items.get(position).getId();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sy_detail, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JnxEarningsListModel.ServerebateBean.ListBean bean=items.get(position);
        //类型 , 1=分享收益 2=日分红 3=代数分红,
        String name="";
        // getType is compared as a string, so a null type throws NullPointerException. Any value
        // other than "1", "2" or "3" leaves the label empty.
        if(bean.getType().equals("1")){
            name="分享收益";
        }else    if(bean.getType().equals("2")){
            name="日分红";
        }else  if(bean.getType().equals("3")){
            // The level is appended directly; for a level of 2 the label ends in "2".
            name="代数分红"+bean.getLevel();
        }
        holder.mTvName.setText(name);
        holder.mTvDate.setText(bean.getAddtime());
        // The rebate is always shown with a leading "+", whatever its sign.
        holder.mTvMoney.setText("+"+bean.getRebate());
        return convertView;
    }



    /**
     * This is a non-static inner class, unlike the other adapters' holders, so each holder keeps a
     * reference to its adapter.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_money)
        TextView mTvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
