/*
 * Connects JnxMyMoneyActivity's @Bind fields to the views found in source and sends clicks on the
 * marked views to the activity's single onClick(View). bind looks up each id with findRequiredView
 * and casts it to the field's type with castView. For ids that also name a click method, it
 * attaches a DebouncingOnClickListener that forwards to target.onClick. unbind clears only the
 * field references and leaves the listeners on the views. Fields can be read only after bind has
 * run, and they are null again after unbind.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

/**
 * The type parameter T lets one binder serve JnxMyMoneyActivity or any subclass, because target is
 * used only through the fields and the onClick that the activity declares.
 */
public class JnxMyMoneyActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxMyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order. If source lacks any of these ids, findRequiredView throws
   * and the fields after that one stay unassigned, so a layout that drops one of these ids fails
   * here at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not change where earlier clicks go.
    View view;
    // The third argument only names the field and method for the exception message when the id is
    // missing. It has no effect on a lookup that succeeds.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until a
    // runnable it posts to the main thread enables clicks again. A quick double tap therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells views apart by view.getId(). A
        // new clickable id here also needs a case in that switch and in its @OnClick list.
        target.onClick(p0);
      }
    });
    // Ids bound only as fields get no listener here. Any click behaviour they have must come from
    // code in the activity itself.
    view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
    target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onClick'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'mTvTixian' and method 'onClick'");
    target.mTvTixian = finder.castView(view, R.id.tv_tixian, "field 'mTvTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'mTvDuihuan' and method 'onClick'");
    target.mTvDuihuan = finder.castView(view, R.id.tv_duihuan, "field 'mTvDuihuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText2, "field 'mEditText2'");
    target.mEditText2 = finder.castView(view, R.id.editText2, "field 'mEditText2'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'mTvIssue' and method 'onClick'");
    target.mTvIssue = finder.castView(view, R.id.tv_issue, "field 'mTvIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jifen, "field 'mLlJifen'");
    target.mLlJifen = finder.castView(view, R.id.ll_jifen, "field 'mLlJifen'");
    view = finder.findRequiredView(source, R.id.et_money_number, "field 'mEtMoneyNumber'");
    target.mEtMoneyNumber = finder.castView(view, R.id.et_money_number, "field 'mEtMoneyNumber'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onClick'");
    target.mLlBank = finder.castView(view, R.id.ll_bank, "field 'mLlBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onClick'");
    target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue1, "field 'mTvIssue1' and method 'onClick'");
    target.mTvIssue1 = finder.castView(view, R.id.tv_issue1, "field 'mTvIssue1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tixian, "field 'mLlTixian'");
    target.mLlTixian = finder.castView(view, R.id.ll_tixian, "field 'mLlTixian'");
    view = finder.findRequiredView(source, R.id.tv_tixian_detail, "field 'mTvTixianDetail' and method 'onClick'");
    target.mTvTixianDetail = finder.castView(view, R.id.tv_tixian_detail, "field 'mTvTixianDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'mIvBank'");
    target.mIvBank = finder.castView(view, R.id.iv_bank, "field 'mIvBank'");
    view = finder.findRequiredView(source, R.id.iv_ali, "field 'mIvAli'");
    target.mIvAli = finder.castView(view, R.id.iv_ali, "field 'mIvAli'");
    view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack'");
    target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'mTvGold'");
    target.mTvGold = finder.castView(view, R.id.tv_gold, "field 'mTvGold'");
    view = finder.findRequiredView(source, R.id.tv_gold1, "field 'mTvGold1'");
    target.mTvGold1 = finder.castView(view, R.id.tv_gold1, "field 'mTvGold1'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.tv_ali, "field 'mTvAli'");
    target.mTvAli = finder.castView(view, R.id.tv_ali, "field 'mTvAli'");
    view = finder.findRequiredView(source, R.id.tv_gold2, "field 'mTvGold2'");
    target.mTvGold2 = finder.castView(view, R.id.tv_gold2, "field 'mTvGold2'");
    view = finder.findRequiredView(source, R.id.ll_tixianlist, "field 'mLlTixianlist'");
    target.mLlTixianlist = finder.castView(view, R.id.ll_tixianlist, "field 'mLlTixianlist'");
    view = finder.findRequiredView(source, R.id.tv_duihuan_detail, "field 'mTvDuihuanDetail' and method 'onClick'");
    target.mTvDuihuanDetail = finder.castView(view, R.id.tv_duihuan_detail, "field 'mTvDuihuanDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_duihuanlist, "field 'mLlDuihuanlist'");
    target.mLlDuihuanlist = finder.castView(view, R.id.ll_duihuanlist, "field 'mLlDuihuanlist'");
    view = finder.findRequiredView(source, R.id.et_pwd1, "field 'mEtPwd1'");
    target.mEtPwd1 = finder.castView(view, R.id.et_pwd1, "field 'mEtPwd1'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    // tv_tixian_all and tv_jin_all1 have no matching field, so only a click listener is attached.
    // unbind has nothing to clear for these two ids.
    view = finder.findRequiredView(source, R.id.tv_tixian_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jin_all1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind, so the activity no longer holds the views. The click
   * listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mLlBack = null;
    target.mComTvTitle = null;
    target.mTvDetail = null;
    target.mMLayoutTitle = null;
    target.mTvTixian = null;
    target.mTvDuihuan = null;
    target.mEditText2 = null;
    target.mTvIssue = null;
    target.mLlJifen = null;
    target.mEtMoneyNumber = null;
    target.mLlBank = null;
    target.mLlAlipay = null;
    target.mTvIssue1 = null;
    target.mLlTixian = null;
    target.mTvTixianDetail = null;
    target.mIvBank = null;
    target.mIvAli = null;
    target.mL1IvBack = null;
    target.mTvGold = null;
    target.mTvGold1 = null;
    target.mTvBank = null;
    target.mTvAli = null;
    target.mTvGold2 = null;
    target.mLlTixianlist = null;
    target.mTvDuihuanDetail = null;
    target.mLlDuihuanlist = null;
    target.mEtPwd1 = null;
    target.mEtPwd = null;
    target.mTvCode = null;
  }
}
