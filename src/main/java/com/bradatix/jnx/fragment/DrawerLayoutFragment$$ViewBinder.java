/*
 * Connects DrawerLayoutFragment's annotated fields and its click handler to the views of an
 * inflated layout, and disconnects them again. bind looks up each view by id in source, casts it
 * to the field's declared type and stores it on the target. Thirteen of the views also get a click
 * listener that forwards to target.onViewClicked, which tells them apart by view id. unbind sets
 * every field that bind filled back to null. bind must run after the layout exists, and the fields
 * hold views only between bind and unbind.
 */
package com.bradatix.jnx.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

/**
 * The type parameter lets the same binder fill a subclass of DrawerLayoutFragment, because it
 * touches only fields and the method that DrawerLayoutFragment declares.
 */
public class DrawerLayoutFragment$$ViewBinder<T extends DrawerLayoutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, findRequiredView throws an exception whose message names the
   * quoted field or method. castView fails the same way when the view is not of the field's type.
   * A layout edit that drops or retypes one of these ids therefore breaks binding at once rather
   * than leaving a null field. The view local is reused for every lookup, so each listener goes on
   * the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImageView, "field 'mHeadImageView'");
    target.mHeadImageView = finder.castView(view, R.id.headImageView, "field 'mHeadImageView'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.teamName, "field 'mTeamName'");
    target.mTeamName = finder.castView(view, R.id.teamName, "field 'mTeamName'");
    view = finder.findRequiredView(source, R.id.ll_jb, "field 'mLlJb' and method 'onViewClicked'");
    target.mLlJb = finder.castView(view, R.id.ll_jb, "field 'mLlJb'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, which keeps a
    // double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so that method has to
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yb, "field 'mYb'");
    target.mYb = finder.castView(view, R.id.yb, "field 'mYb'");
    view = finder.findRequiredView(source, R.id.ll_yb, "field 'mLlYb' and method 'onViewClicked'");
    target.mLlYb = finder.castView(view, R.id.ll_yb, "field 'mLlYb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nb, "field 'mNb'");
    target.mNb = finder.castView(view, R.id.nb, "field 'mNb'");
    view = finder.findRequiredView(source, R.id.ll_nb, "field 'mLlNb' and method 'onViewClicked'");
    target.mLlNb = finder.castView(view, R.id.ll_nb, "field 'mLlNb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "field 'mOrder' and method 'onViewClicked'");
    target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet, "field 'mWallet' and method 'onViewClicked'");
    target.mWallet = finder.castView(view, R.id.wallet, "field 'mWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip, "field 'mVip' and method 'onViewClicked'");
    target.mVip = finder.castView(view, R.id.vip, "field 'mVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guanggao, "field 'mGuanggao' and method 'onViewClicked'");
    target.mGuanggao = finder.castView(view, R.id.guanggao, "field 'mGuanggao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'mTvGift' and method 'onViewClicked'");
    target.mTvGift = finder.castView(view, R.id.tv_gift, "field 'mTvGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the id tv_daili is stored in the field mTvDetail, so the id and field names differ.
    // Searching by one name will not find the other.
    view = finder.findRequiredView(source, R.id.tv_daili, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = finder.castView(view, R.id.tv_daili, "field 'mTvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom, jb and the three _K views are bound as fields only, with no listener. The
    // fragment hides the _K views once user info arrives.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.jb, "field 'mJb'");
    target.mJb = finder.castView(view, R.id.jb, "field 'mJb'");
    view = finder.findRequiredView(source, R.id.jb_K, "field 'mJbK'");
    target.mJbK = finder.castView(view, R.id.jb_K, "field 'mJbK'");
    view = finder.findRequiredView(source, R.id.yb_K, "field 'mYbK'");
    target.mYbK = finder.castView(view, R.id.yb_K, "field 'mYbK'");
    view = finder.findRequiredView(source, R.id.nb_K, "field 'mNbK'");
    target.mNbK = finder.castView(view, R.id.nb_K, "field 'mNbK'");
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'mTvKefu' and method 'onViewClicked'");
    target.mTvKefu = finder.castView(view, R.id.tv_kefu, "field 'mTvKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drawer, "field 'mLlDrawer'");
    target.mLlDrawer = finder.castView(view, R.id.ll_drawer, "field 'mLlDrawer'");
    // userInfo is the only id bound just for its click, with no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.userInfo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the fragment's references to the old view hierarchy. The listeners
   * stay on those views and still hold the target until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.mHeadImageView = null;
    target.mNickName = null;
    target.mGrade = null;
    target.mTeamName = null;
    target.mLlJb = null;
    target.mYb = null;
    target.mLlYb = null;
    target.mNb = null;
    target.mLlNb = null;
    target.mOrder = null;
    target.mWallet = null;
    target.mVip = null;
    target.mShare = null;
    target.mSetting = null;
    target.mGuanggao = null;
    target.mTvGift = null;
    target.mTvDetail = null;
    target.mLlBottom = null;
    target.mJb = null;
    target.mJbK = null;
    target.mYbK = null;
    target.mNbK = null;
    target.mTvKefu = null;
    target.mLlDrawer = null;
  }
}
