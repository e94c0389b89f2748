/*
 * Wires the views of JnxShareActivity for ButterKnife. bind finds each required view by id and
 * casts it into the matching field. The copy-link and QR-invite views also get a debouncing click
 * listener that calls the activity's onClick with the clicked view. unbind clears the four fields.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import com.bradatix.jnx.R;

public class JnxShareActivity$$ViewBinder<T extends com.bradatix.jnx.activity.JnxShareActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bigImg, "field 'mBigImg'");
        target.mBigImg = finder.castView(view, R.id.bigImg, "field 'mBigImg'");
        view = finder.findRequiredView(source, R.id.copy_link, "field 'mCopyLink' and method 'onClick'");
        target.mCopyLink = finder.castView(view, R.id.copy_link, "field 'mCopyLink'");
        // The listener goes on this same view before view is reused for the next lookup. The
        // debouncing listener ignores further clicks until the main thread re-enables it, so rapid
        // repeat taps call onClick once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.invite_qcode, "field 'mInviteQcode' and method 'onClick'");
        target.mInviteQcode = finder.castView(view, R.id.invite_qcode, "field 'mInviteQcode'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(android.view.View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.invite_code, "field 'mInviteCode'");
        target.mInviteCode = finder.castView(view, R.id.invite_code, "field 'mInviteCode'");
    }

    /**
     * Only the field references are cleared; the listeners remain attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mBigImg = null;
        target.mCopyLink = null;
        target.mInviteQcode = null;
        target.mInviteCode = null;
    }
}
