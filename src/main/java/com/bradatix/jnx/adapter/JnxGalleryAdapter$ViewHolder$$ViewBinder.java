/*
 * Binds the four views of a gallery row into JnxGalleryAdapter.ViewHolder, and clears them again.
 * bind finds each required id in the source and casts the view to the field type, failing if an id
 * is missing. unbind nulls the same four fields.
 */
package com.bradatix.jnx.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxGalleryAdapter$ViewHolder$$ViewBinder<T extends JnxGalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.lLayout_bg, "field 'mLLayoutBg'");
    target.mLLayoutBg = finder.castView(view, R.id.lLayout_bg, "field 'mLLayoutBg'");
  }

  /**
   * Mirrors bind field for field, so that the holder keeps no view reference.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mLLayoutBg = null;
  }
}
