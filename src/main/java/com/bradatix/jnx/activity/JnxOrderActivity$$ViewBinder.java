/*
 * Finds the required view with id tabs in the source, casts it and stores it in the activity's
 * mTabs field; unbind sets that field back to null.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxOrderActivity$$ViewBinder<T extends JnxOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    }

    @Override
    public void unbind(T target) {
        target.mTabs = null;
    }
}
