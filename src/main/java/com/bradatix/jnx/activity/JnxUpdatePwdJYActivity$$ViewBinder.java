/*
 * Wires the password activity's nine views into its fields and sends clicks on four of them to its
 * single onClick method. bind finds each id in source through the Finder, which throws when a
 * required view is absent. It casts each view to its field's type and gives each clickable view a
 * debouncing listener. unbind sets the same nine fields back to null, so the activity no longer
 * refers to the views.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

public class JnxUpdatePwdJYActivity$$ViewBinder<T extends JnxUpdatePwdJYActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup only names the field or method in the error raised when a
   * lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_remember, "field 'mTvRemember' and method 'onClick'");
    target.mTvRemember = finder.castView(view, R.id.tv_remember, "field 'mTvRemember'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick once. All four listeners call the same method, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onClick'");
    target.mTvForget = finder.castView(view, R.id.tv_forget, "field 'mTvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd_old, "field 'mEtPwdOld'");
    target.mEtPwdOld = finder.castView(view, R.id.et_pwd_old, "field 'mEtPwdOld'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetcode'");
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
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvRemember = null;
    target.mTvForget = null;
    target.mEtPwdOld = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mEtPwdNew = null;
    target.mEtPwdNewRe = null;
    target.mTvIssue = null;
  }
}
