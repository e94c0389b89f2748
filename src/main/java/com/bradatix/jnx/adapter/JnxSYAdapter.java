package com.bradatix.jnx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradatix.jnx.http.model.JnxEarningsListModel;
import com.bradatix.jnx.widget.MyList;

import java.util.List;

/**
 * 收益列表适配器: one row for each group of earnings, showing its records through
 * JnxSYItmeListAdapter in a list as tall as all of them.
 */
public class JnxSYAdapter extends BaseAdapter {
    private Context mContext;
    private List<JnxEarningsListModel.ServerebateBean> lists;

    public JnxSYAdapter(Context context, List<JnxEarningsListModel.ServerebateBean> lists) {
        this.mContext = context;
        this.lists = lists;
    }

    /**
     * 加载更多: appends the groups of the next page.
     */
    public void addItems(List<JnxEarningsListModel.ServerebateBean> items) {
        lists.addAll(items);
    }

    /**
     * 清空数据
     */
    public void removeAll() {
        lists.clear();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public JnxEarningsListModel.ServerebateBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyList listView;
        if (convertView instanceof MyList) {
            listView = (MyList) convertView;
        } else {
            listView = new MyList(mContext);
        }
        listView.setAdapter(new JnxSYItmeListAdapter(mContext, lists.get(position).getList()));
        return listView;
    }
}
