/*
 * Copies the registration screen's views into the activity's fields and sends clicks on eight of
 * them to the activity's single onClick handler. bind looks up each id once in the given source,
 * casts the view to the field's declared type and stores it on the target. unbind clears the same
 * eighteen fields. ButterKnife.bind in the activity's initView runs bind, and ButterKnife.unbind
 * in onDestroy runs unbind, so the fields hold views only between those two calls.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

/**
 * The type bound lets bind assign the package-visible fields of JnxRegActivity, or of a subclass,
 * directly.
 */
public class JnxRegActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxRegActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView. If the layout lacks any of these ids, binding fails with
   * an exception whose text includes the quoted description, so no field is silently left null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing-id error says which
    // code depends on that view.
    view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack' and method 'onClick'");
    // castView converts the view to the field's type and reports a view of the wrong class using
    // the shorter field description.
    target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
    // The debouncing wrapper filters rapid repeated clicks before forwarding one, so a double tap
    // on back, clear, eye, code or submit does not run the handler twice. Each of the eight
    // wrappers passes its view to the same target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on that are bound without a listener are only stored on the target.
    view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
    target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
    view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.name_reset, "field 'mNameReset' and method 'onClick'");
    target.mNameReset = finder.castView(view, R.id.name_reset, "field 'mNameReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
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
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd_jy, "field 'mEtPwdJy'");
    target.mEtPwdJy = finder.castView(view, R.id.et_pwd_jy, "field 'mEtPwdJy'");
    view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'mEtInvitationCode'");
    target.mEtInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'mEtInvitationCode'");
    view = finder.findRequiredView(source, R.id.tv_next2, "field 'mTvNext2' and method 'onClick'");
    target.mTvNext2 = finder.castView(view, R.id.tv_next2, "field 'mTvNext2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_step3, "field 'mLlStep3'");
    target.mLlStep3 = finder.castView(view, R.id.ll_step3, "field 'mLlStep3'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.pwd_reset1, "field 'mPwdReset1' and method 'onClick'");
    target.mPwdReset1 = finder.castView(view, R.id.pwd_reset1, "field 'mPwdReset1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_isshow1, "field 'mPwdIsshow1' and method 'onClick'");
    target.mPwdIsshow1 = finder.castView(view, R.id.pwd_isshow1, "field 'mPwdIsshow1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eighteen fields that bind filled. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mL1IvBack = null;
    target.mComTvTitle = null;
    target.mMLayoutTitle = null;
    target.mEtName = null;
    target.mNameReset = null;
    target.mEtPwd = null;
    target.mPwdReset = null;
    target.mPwdIsshow = null;
    target.mEtNumber = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mEtPwdJy = null;
    target.mEtInvitationCode = null;
    target.mTvNext2 = null;
    target.mLlStep3 = null;
    target.mTvMessage = null;
    target.mPwdReset1 = null;
    target.mPwdIsshow1 = null;
  }
}
