/*
 * Wires JnxAddressListActivity's views into its fields. bind looks up each required view by
 * resource id from the source and casts it into the matching field. It also attaches a debounced
 * click listener to the add-new-address row, which calls the activity's onClick. unbind clears the
 * same six fields, so bind must run before the activity reads them, and afterwards the activity
 * holds no views.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;
import com.bradatix.jnx.widget.slidelistview.SlideListView;

public class JnxAddressListActivity$$ViewBinder<T extends JnxAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description string when the id is absent from the bound
    // layout, so every id looked up here must exist in that layout.
    view = finder.findRequiredView(source, R.id.ll_add_new_adress, "field 'mLlAddNewAdress' and method 'onClick'");
    target.mLlAddNewAdress = finder.castView(view, R.id.ll_add_new_adress, "field 'mLlAddNewAdress'");
    // The debouncing listener drops rapid repeat taps, so a double tap opens the add screen once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_adress, "field 'mLvAdress'");
    target.mLvAdress = finder.castView(view, R.id.lv_adress, "field 'mLvAdress'");
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'mLlNoAddress'");
    target.mLlNoAddress = finder.castView(view, R.id.ll_no_address, "field 'mLlNoAddress'");
    view = finder.findRequiredView(source, R.id.rl_confirm_order_main, "field 'mRlConfirmOrderMain'");
    target.mRlConfirmOrderMain = finder.castView(view, R.id.rl_confirm_order_main, "field 'mRlConfirmOrderMain'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
    target.mIvLine = finder.castView(view, R.id.iv_line, "field 'mIvLine'");
    view = finder.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress'");
    target.mLlAddAddress = finder.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'");
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listener stays attached to the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.mLlAddNewAdress = null;
    target.mLvAdress = null;
    target.mLlNoAddress = null;
    target.mRlConfirmOrderMain = null;
    target.mIvLine = null;
    target.mLlAddAddress = null;
  }
}
