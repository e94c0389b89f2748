/*
 * Binds the detail screen's views to the activity's fields, and routes taps on its two header
 * buttons to the activity's onClick. bind looks up each view by resource ID in source, casts it to
 * the field's type and assigns it. For ll_back and ll_menu it also attaches a click listener that
 * forwards the tap. unbind sets each of the 16 fields that bind filled back to null, so it is only
 * meaningful after bind.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bradatix.jnx.R;
import com.bradatix.jnx.widget.MyList;

public class JnxSYDetailNewActivity$$ViewBinder<T extends JnxSYDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup passes a description of the field. ButterKnife uses it in the error it
   * raises when the ID is missing from the layout or the view has the wrong type, so a layout
   * change that drops an ID fails here at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack'");
    target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // pending, so a rapid double tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
    target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'mLlMenu' and method 'onClick'");
    target.mLlMenu = finder.castView(view, R.id.ll_menu, "field 'mLlMenu'");
    // The menu button shares the same handler as back; onClick tells them apart by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.lLayout_bg, "field 'mLLayoutBg'");
    target.mLLayoutBg = finder.castView(view, R.id.lLayout_bg, "field 'mLLayoutBg'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    target.mPullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.noData, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.noData, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.ll_total, "field 'mLlTotal'");
    target.mLlTotal = finder.castView(view, R.id.ll_total, "field 'mLlTotal'");
    // view_line is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  /**
   * After this the activity's view fields are null, so any code that runs later, such as a network
   * callback, must not touch them.
   */
  @Override
  public void unbind(T target) {
    target.mL1IvBack = null;
    target.mLlBack = null;
    target.mComTvTitle = null;
    target.mLlMenu = null;
    target.mMLayoutTitle = null;
    target.mListview = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mLLayoutBg = null;
    target.mPullRefreshScrollview = null;
    target.mTvName = null;
    target.mTvTotal = null;
    target.mNoData = null;
    target.mLlTotal = null;
    target.mViewLine = null;
  }
}
