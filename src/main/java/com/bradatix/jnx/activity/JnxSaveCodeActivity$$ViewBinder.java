/*
 * Wires the views of JnxSaveCodeActivity for ButterKnife. bind looks up each required view by id
 * in the source and casts it into the matching activity field. For the main layout and the save
 * button, it also attaches a debouncing click listener that forwards the clicked view to the
 * activity's onClick. unbind clears the four fields again.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import com.bradatix.jnx.R;

public class JnxSaveCodeActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxSaveCodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        // The view found here gets both the field and the click listener below, so the listener
        // must be attached before view is reassigned by the next lookup.
        view = finder.findRequiredView(source, R.id.save_code, "field 'mSaveCode' and method 'onClick'");
        target.mSaveCode = finder.castView(view, R.id.save_code, "field 'mSaveCode'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_code, "field 'mIvCode'");
        target.mIvCode = finder.castView(view, R.id.iv_code, "field 'mIvCode'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain' and method 'onClick'");
        target.mLlMain = finder.castView(view, R.id.ll_main, "field 'mLlMain'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.onClick(view);
                }
            });
    }

    @Override public void unbind(T target) {
        target.mTvName = null;
        target.mSaveCode = null;
        target.mIvCode = null;
        target.mLlMain = null;
    }
}
