/*
 * Connects the views and click handlers declared on JnxMainActivity to the inflated layout. bind
 * looks up each view by its resource id in source through the finder, casts it into the matching
 * target field, and gives four of those views a debouncing click listener that calls
 * target.onViewClicked with the clicked view. unbind sets the same field references back to null.
 * bind has to run before the activity reads any of these fields.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

/**
 * Type-parameterised on the activity so the one binder can fill the package-visible fields of
 * JnxMainActivity or a subclass.
 */
public class JnxMainActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (the activity itself when ButterKnife.bind(this) is
   * used). The quoted strings describe the field or method being bound and only end up in error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null, so a layout without
    // R.id.mine stops binding here rather than leaving mMine null.
    view = finder.findRequiredView(source, R.id.mine, "field 'mMine' and method 'onViewClicked'");
    target.mMine = finder.castView(view, R.id.mine, "field 'mMine'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mGrade gets no listener. Only the ids given in @OnClick (mine, rlGrade, jdadver,
    // iv_shopcart) get one.
    view = finder.findRequiredView(source, R.id.grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.rlGrade, "field 'mRlGrade' and method 'onViewClicked'");
    target.mRlGrade = finder.castView(view, R.id.rlGrade, "field 'mRlGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
    view = finder.findRequiredView(source, R.id.id_drawer, "field 'mIdDrawer'");
    target.mIdDrawer = finder.castView(view, R.id.id_drawer, "field 'mIdDrawer'");
    view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    target.mIdDrawerlayout = finder.castView(view, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    view = finder.findRequiredView(source, R.id.adgallery, "field 'mAdgallery'");
    target.mAdgallery = finder.castView(view, R.id.adgallery, "field 'mAdgallery'");
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'mOvalLayout'");
    target.mOvalLayout = finder.castView(view, R.id.ovalLayout, "field 'mOvalLayout'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'mLlBanner'");
    target.mLlBanner = finder.castView(view, R.id.ll_banner, "field 'mLlBanner'");
    view = finder.findRequiredView(source, R.id.jdadver, "field 'mJdadver' and method 'onViewClicked'");
    target.mJdadver = finder.castView(view, R.id.jdadver, "field 'mJdadver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlMain = finder.castView(view, R.id.ll_main, "field 'mLlMain'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    target.mPullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.ll_notices, "field 'mLlNotices'");
    target.mLlNotices = finder.castView(view, R.id.ll_notices, "field 'mLlNotices'");
    view = finder.findRequiredView(source, R.id.lv_good, "field 'mLvGood'");
    target.mLvGood = finder.castView(view, R.id.lv_good, "field 'mLvGood'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods'");
    target.mLlGoods = finder.castView(view, R.id.ll_goods, "field 'mLlGoods'");
    view = finder.findRequiredView(source, R.id.lv_special, "field 'mLvSpecial'");
    target.mLvSpecial = finder.castView(view, R.id.lv_special, "field 'mLvSpecial'");
    view = finder.findRequiredView(source, R.id.ll_specials, "field 'mLlSpecials'");
    target.mLlSpecials = finder.castView(view, R.id.ll_specials, "field 'mLlSpecials'");
    // iv_shopcart is looked up only to attach the click handler. No field holds it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_shopcart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mMine = null;
    target.mGrade = null;
    target.mRlGrade = null;
    target.mMLayoutTitle = null;
    target.mIdDrawer = null;
    target.mIdDrawerlayout = null;
    target.mAdgallery = null;
    target.mOvalLayout = null;
    target.mLlBanner = null;
    target.mJdadver = null;
    target.mLlMain = null;
    target.mPullRefreshScrollview = null;
    target.mLlNotices = null;
    target.mLvGood = null;
    target.mLlGoods = null;
    target.mLvSpecial = null;
    target.mLlSpecials = null;
  }
}
