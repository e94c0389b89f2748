/*
 * Wires JnxTiXianListActivity's back icon, back row, title text, title bar and list to their
 * fields by id through ButterKnife, casting each to the field's type. Only the back row gets a
 * listener: a debouncing one that calls the activity's no-argument onClick. unbind nulls all five
 * fields.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import com.bradatix.jnx.R;

public class JnxTiXianListActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxTiXianListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack'");
        target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
        target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so
        // rapid repeat taps on the back row call onClick once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.onClick();
                }
            });
        view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
        target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
        view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
        target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    }

    @Override public void unbind(T target) {
        target.mL1IvBack = null;
        target.mLlBack = null;
        target.mComTvTitle = null;
        target.mMLayoutTitle = null;
        target.mListview = null;
    }
}
