/*
 * Wires the forgot-password screen's views and clicks to a JnxForgetPwdActivity. bind looks up ten
 * views in source by resource id, casts each to its field's type and stores it on the target.
 * Three of those views, the get-code text, the submit text and the back image, also get a
 * DebouncingOnClickListener that forwards to the target's single onClick, which branches on the
 * view id. unbind sets the same ten fields back to null, so bind must run before the fields are
 * used and unbind once the views are no longer needed.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

public class JnxForgetPwdActivity$$ViewBinder<T extends JnxForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these ten views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetcode'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished dispatching, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd_new, "field 'mEtPwdNew'");
    target.mEtPwdNew = finder.castView(view, R.id.et_pwd_new, "field 'mEtPwdNew'");
    view = finder.findRequiredView(source, R.id.et_pwd_new_re, "field 'mEtPwdNewRe'");
    target.mEtPwdNewRe = finder.castView(view, R.id.et_pwd_new_re, "field 'mEtPwdNewRe'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'mTvIssue' and method 'onClick'");
    target.mTvIssue = finder.castView(view, R.id.tv_issue, "field 'mTvIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack' and method 'onClick'");
    target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
    target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
    view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its view tree; the activity's network
    // callbacks check isDestroyed before touching them.
    target.mEtName = null;
    target.mEtNumber = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mEtPwdNew = null;
    target.mEtPwdNewRe = null;
    target.mTvIssue = null;
    target.mL1IvBack = null;
    target.mComTvTitle = null;
    target.mMLayoutTitle = null;
  }
}
