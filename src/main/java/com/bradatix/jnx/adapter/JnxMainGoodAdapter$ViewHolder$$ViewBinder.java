/*
 * Binds the image, name and price views of a home goods row into JnxMainGoodAdapter.ViewHolder,
 * failing if an id is missing from the row. unbind nulls those three fields.
 */
package com.bradatix.jnx.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxMainGoodAdapter$ViewHolder$$ViewBinder<T extends JnxMainGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a find-then-cast pair, and the quoted field name appears in any error text.
    view = finder.findRequiredView(source, R.id.iv_jx, "field 'mIvJx'");
    target.mIvJx = finder.castView(view, R.id.iv_jx, "field 'mIvJx'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  @Override public void unbind(T target) {
    target.mIvJx = null;
    target.mTxtName = null;
    target.mTvPrice = null;
  }
}
