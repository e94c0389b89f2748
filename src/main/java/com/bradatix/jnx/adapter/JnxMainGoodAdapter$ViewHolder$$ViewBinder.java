package com.bradatix.jnx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxMainGoodAdapter$ViewHolder$$ViewBinder<T extends JnxMainGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_jx, "field 'mIvJx'");
    target.mIvJx = (ImageView) finder.castView(view, R.id.iv_jx, "field 'mIvJx'");
    view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = (TextView) finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  @Override public void unbind(T target) {
    target.mIvJx = null;
    target.mTxtName = null;
    target.mTvPrice = null;
  }
}
