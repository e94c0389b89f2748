/*
 * Connects the views of the address screen to the activity's fields and click handler. bind looks
 * up twelve required views in the source by id and casts each one into the matching field of the
 * target. Two of those views, the back image and the region row, also get a debouncing click
 * listener that forwards to the target's onClick. unbind sets the same twelve fields back to null
 * so the target no longer holds its views. bind has to run after the layout exists, and unbind
 * pairs with it at teardown.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

public class JnxAddressActivity$$ViewBinder<T extends JnxAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This view is both stored in a field and given a click listener, so it is fetched once
        // into view and reused. The description string is what ButterKnife reports in the
        // exception it throws when the id is not in the layout.
        View view = finder.findRequiredView(source, R.id.img_btn_left, "field 'mImgBtnLeft' and method 'onClick'");
        target.mImgBtnLeft = finder.castView(view, R.id.img_btn_left, "field 'mImgBtnLeft'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the first one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one expression, and the result is
        // written straight into the field.
        target.mComLayoutLeft = finder.castView(finder.findRequiredView(source, R.id.com_layout_left, "field 'mComLayoutLeft'"), R.id.com_layout_left, "field 'mComLayoutLeft'");
        target.mComTvTitle = finder.castView(finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'"), R.id.com_tv_title, "field 'mComTvTitle'");
        target.mComTvRighttitle = finder.castView(finder.findRequiredView(source, R.id.com_tv_righttitle, "field 'mComTvRighttitle'"), R.id.com_tv_righttitle, "field 'mComTvRighttitle'");
        target.mHzwbEdtName = finder.castView(finder.findRequiredView(source, R.id.hzwb_edt_name, "field 'mHzwbEdtName'"), R.id.hzwb_edt_name, "field 'mHzwbEdtName'");
        target.mHzwbEdtPhone = finder.castView(finder.findRequiredView(source, R.id.hzwb_edt_phone, "field 'mHzwbEdtPhone'"), R.id.hzwb_edt_phone, "field 'mHzwbEdtPhone'");
        target.mTxtSsq = finder.castView(finder.findRequiredView(source, R.id.txt_ssq, "field 'mTxtSsq'"), R.id.txt_ssq, "field 'mTxtSsq'");
        // The same view variable is reused for the second clickable view, the region row, whose
        // clicks open the region picker through onClick.
        view = finder.findRequiredView(source, R.id.rl_jnx_ssq, "field 'mRlJnxSsq' and method 'onClick'");
        target.mRlJnxSsq = finder.castView(view, R.id.rl_jnx_ssq, "field 'mRlJnxSsq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHzwbEdtDetail = finder.castView(finder.findRequiredView(source, R.id.hzwb_edt_detail, "field 'mHzwbEdtDetail'"), R.id.hzwb_edt_detail, "field 'mHzwbEdtDetail'");
        target.mRb = finder.castView(finder.findRequiredView(source, R.id.rb, "field 'mRb'"), R.id.rb, "field 'mRb'");
        target.mTvSetChoose = finder.castView(finder.findRequiredView(source, R.id.tv_set_choose, "field 'mTvSetChoose'"), R.id.tv_set_choose, "field 'mTvSetChoose'");
        target.mRlRb = finder.castView(finder.findRequiredView(source, R.id.rl_rb, "field 'mRlRb'"), R.id.rl_rb, "field 'mRlRb'");
    }

    /**
     * Nulls exactly the twelve fields that bind set, and in the same order.
     */
    @Override
    public void unbind(T target) {
        target.mImgBtnLeft = null;
        target.mComLayoutLeft = null;
        target.mComTvTitle = null;
        target.mComTvRighttitle = null;
        target.mHzwbEdtName = null;
        target.mHzwbEdtPhone = null;
        target.mTxtSsq = null;
        target.mRlJnxSsq = null;
        target.mHzwbEdtDetail = null;
        target.mRb = null;
        target.mTvSetChoose = null;
        target.mRlRb = null;
    }
}
