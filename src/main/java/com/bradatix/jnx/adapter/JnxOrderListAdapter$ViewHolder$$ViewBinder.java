/*
 * Connects each field of JnxOrderListAdapter.ViewHolder to its view in an order row. bind looks up
 * seven views by resource id in source, casts each to the field's declared type and stores it on
 * the target. unbind clears the same seven fields so the holder no longer refers to the row's
 * views.
 */
package com.bradatix.jnx.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxOrderListAdapter$ViewHolder$$ViewBinder<T extends JnxOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the inflated layout, and the quoted field
   * name goes into that error. The single view variable is reused for each lookup, and castView
   * turns it into a TextView or the GridView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.txt_state_name, "field 'mTxtStateName'");
    target.mTxtStateName = finder.castView(view, R.id.txt_state_name, "field 'mTxtStateName'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg1, "field 'mTvMsg1'");
    target.mTvMsg1 = finder.castView(view, R.id.tv_msg1, "field 'mTvMsg1'");
    view = finder.findRequiredView(source, R.id.tv_btn1, "field 'mTvBtn1'");
    target.mTvBtn1 = finder.castView(view, R.id.tv_btn1, "field 'mTvBtn1'");
    view = finder.findRequiredView(source, R.id.tv_btn2, "field 'mTvBtn2'");
    target.mTvBtn2 = finder.castView(view, R.id.tv_btn2, "field 'mTvBtn2'");
  }

  /**
   * Nulls exactly the seven fields that bind assigned, in the same order, so a holder that
   * outlives its row keeps no view references.
   */
  @Override public void unbind(T target) {
    target.mTvOrderNumber = null;
    target.mTxtStateName = null;
    target.gridview = null;
    target.mTvMsg = null;
    target.mTvMsg1 = null;
    target.mTvBtn1 = null;
    target.mTvBtn2 = null;
  }
}
