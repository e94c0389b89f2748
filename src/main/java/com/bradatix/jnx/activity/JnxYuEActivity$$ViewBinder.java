/*
 * Connects the balance-withdrawal screen's views to the target activity's fields and sends their
 * clicks to its single onClick handler. bind looks up each view by resource id in the source,
 * casts it to the field's type and stores it on the target. For clickable ids it attaches a
 * debouncing listener that passes the clicked view along, so the activity tells buttons apart by
 * id. unbind sets the same eighteen fields back to null, and bind must run before any of them is
 * read.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

/**
 * The type parameter accepts JnxYuEActivity or any subclass, and bind writes the fields directly,
 * so they must stay visible to this package.
 */
public class JnxYuEActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxYuEActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener below must use it before the
    // next findRequiredView replaces it.
    View view;
    // The quoted text names the field or method that needs this view, and the library uses it in
    // its error message when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack'");
    target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been
    // dispatched, so a quick double tap on back reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'mIvBank'");
    target.mIvBank = finder.castView(view, R.id.iv_bank, "field 'mIvBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onClick'");
    target.mLlBank = finder.castView(view, R.id.ll_bank, "field 'mLlBank'");
    // A tap on the bank row goes through the same onClick, which sets the withdrawal route to 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'mIvAli'");
    target.mIvAli = finder.castView(view, R.id.iv_ali, "field 'mIvAli'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onClick'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    // A tap on the Alipay row sets the route to 2 in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WeChat icon is bound for display only and gets no listener, so it cannot be chosen as a
    // route.
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'mTvIssue' and method 'onClick'");
    target.mTvIssue = finder.castView(view, R.id.tv_issue, "field 'mTvIssue'");
    // Forwards the submit tap. onClick then checks the amount and the chosen route before anything
    // is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tixian, "field 'mLlTixian'");
    target.mLlTixian = finder.castView(view, R.id.ll_tixian, "field 'mLlTixian'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_paypwd, "field 'mEtPaypwd'");
    target.mEtPaypwd = finder.castView(view, R.id.et_paypwd, "field 'mEtPaypwd'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'mTvMoney1'");
    target.mTvMoney1 = finder.castView(view, R.id.tv_money1, "field 'mTvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.tv_ali, "field 'mTvAli'");
    target.mTvAli = finder.castView(view, R.id.tv_ali, "field 'mTvAli'");
    // These two ids have no field. Each gets only a click listener, and onClick opens a web page
    // for it.
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tixian_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the field references. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mL1IvBack = null;
    target.mLlBack = null;
    target.mComTvTitle = null;
    target.mMLayoutTitle = null;
    target.mTvMoney = null;
    target.mIvBank = null;
    target.mLlBank = null;
    target.mIvAli = null;
    target.mLlAlipay = null;
    target.mIvWechat = null;
    target.mTvIssue = null;
    target.mLlTixian = null;
    target.mEtMoney = null;
    target.mEtPaypwd = null;
    target.mTvMsg = null;
    target.mTvMoney1 = null;
    target.mTvBank = null;
    target.mTvAli = null;
  }
}
