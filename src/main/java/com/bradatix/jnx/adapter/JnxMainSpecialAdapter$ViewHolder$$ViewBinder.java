/*
 * Binds the four view fields of JnxMainSpecialAdapter.ViewHolder to child views of a row and
 * clears them again. bind looks up each id as a required view and casts it into the matching
 * field, so a layout missing any id fails with that field's name in the message. unbind nulls the
 * same four fields.
 */
package com.bradatix.jnx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxMainSpecialAdapter$ViewHolder$$ViewBinder<T extends JnxMainSpecialAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated row that the ViewHolder constructor passes in, and the ids must
   * exist in that layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_jx, "field 'mIvJx'");
    target.mIvJx = finder.castView(view, R.id.iv_jx, "field 'mIvJx'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'mTxtSubtitle'");
    target.mTxtSubtitle = finder.castView(view, R.id.txt_subtitle, "field 'mTxtSubtitle'");
  }

  /**
   * This drops only the holder's references to its views; the views themselves are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.mIvJx = null;
    target.mTxtName = null;
    target.mTvPrice = null;
    target.mTxtSubtitle = null;
  }
}
