/*
 * Binds the image and "more" text fields of JnxOrderItmeListAdapter.ViewHolder to their views in a
 * grid cell. Both ids are required, so a missing view fails with the field name. unbind clears
 * both fields.
 */
package com.bradatix.jnx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxOrderItmeListAdapter$ViewHolder$$ViewBinder<T extends JnxOrderItmeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'mItemGridaImage'");
    target.mItemGridaImage = finder.castView(view, R.id.item_grida_image, "field 'mItemGridaImage'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
  }

  @Override public void unbind(T target) {
    target.mItemGridaImage = null;
    target.mTvMore = null;
  }
}
