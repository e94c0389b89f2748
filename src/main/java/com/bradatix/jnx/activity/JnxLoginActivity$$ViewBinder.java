/*
 * Connects the login screen's views to the activity. bind looks up each view by id in source,
 * stores it in the matching field of the target, and sends taps on eight of those views to the
 * target's single onClick. unbind clears the ten stored fields so the activity stops holding its
 * views, and it should only follow a bind. The click listeners set in bind stay on the views after
 * unbind.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

public class JnxLoginActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to exist in source, and the description string names the
    // field and method in the error Butter Knife reports when it does not.
    view = finder.findRequiredView(source, R.id.name_reset, "field 'mNameReset' and method 'onClick'");
    target.mNameReset = finder.castView(view, R.id.name_reset, "field 'mNameReset'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // rapid double tap reaches onClick once. Every listener here forwards the clicked view, so
    // onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_reset, "field 'mPwdReset' and method 'onClick'");
    target.mPwdReset = finder.castView(view, R.id.pwd_reset, "field 'mPwdReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_isshow, "field 'mPwdIsshow' and method 'onClick'");
    target.mPwdIsshow = finder.castView(view, R.id.pwd_isshow, "field 'mPwdIsshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields and the message label only get their fields set and no click listener.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_forgetPwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forgetPwd, "field 'mTvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changetype, "field 'mTvChangetype' and method 'onClick'");
    target.mTvChangetype = finder.castView(view, R.id.tv_changetype, "field 'mTvChangetype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_icon is looked up only to attach the click handler; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the views keep the listeners attached in bind.
   */
  @Override public void unbind(T target) {
    target.mNameReset = null;
    target.mPwdReset = null;
    target.mPwdIsshow = null;
    target.mEtName = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.mTvMessage = null;
    target.mTvForgetPwd = null;
    target.mTvRegister = null;
    target.mTvChangetype = null;
  }
}
