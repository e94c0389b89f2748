/*
 * Binds the views of JnxIntegralActivity's layout to its fields and sends their clicks to its
 * onClick. bind looks up each id in the source through the Finder, which requires the view to
 * exist, and casts it to the field's type. For the detail, recharge, issue and back views it also
 * attaches a debouncing listener that forwards to target.onClick. unbind sets the ten view fields
 * back to null.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

public class JnxIntegralActivity$$ViewBinder<T extends JnxIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused, so each listener is attached to the view just looked up,
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
    target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onClick'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description strings are only used in the error raised when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_out_account, "field 'mEtOutAccount'");
    target.mEtOutAccount = finder.castView(view, R.id.et_out_account, "field 'mEtOutAccount'");
    view = finder.findRequiredView(source, R.id.et_out_number, "field 'mEtOutNumber'");
    target.mEtOutNumber = finder.castView(view, R.id.et_out_number, "field 'mEtOutNumber'");
    view = finder.findRequiredView(source, R.id.et_paypwd, "field 'mEtPaypwd'");
    target.mEtPaypwd = finder.castView(view, R.id.et_paypwd, "field 'mEtPaypwd'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'mTvIssue' and method 'onClick'");
    target.mTvIssue = finder.castView(view, R.id.tv_issue, "field 'mTvIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_out_phone, "field 'mEtOutPhone'");
    target.mEtOutPhone = finder.castView(view, R.id.et_out_phone, "field 'mEtOutPhone'");
    // ll_back has no field, so it is looked up only to get its listener, and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mComTvTitle = null;
    target.mTvDetail = null;
    target.mMLayoutTitle = null;
    target.mTvJifen = null;
    target.mTvRecharge = null;
    target.mEtOutAccount = null;
    target.mEtOutNumber = null;
    target.mEtPaypwd = null;
    target.mTvIssue = null;
    target.mEtOutPhone = null;
  }
}
