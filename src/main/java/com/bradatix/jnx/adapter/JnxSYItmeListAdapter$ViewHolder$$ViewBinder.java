/*
 * Binds the name, date and money text fields of JnxSYItmeListAdapter.ViewHolder to their views in
 * an earnings row. Each lookup is required and reports the field name on failure. unbind sets all
 * three fields back to null.
 */
package com.bradatix.jnx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxSYItmeListAdapter$ViewHolder$$ViewBinder<T extends JnxSYItmeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvMoney = null;
  }
}
