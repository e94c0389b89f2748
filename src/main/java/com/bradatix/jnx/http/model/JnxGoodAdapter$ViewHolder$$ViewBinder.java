/*
 * Connects each view field of JnxGoodAdapter.ViewHolder to its child view in a row layout, and
 * clears those fields again. The holder's constructor calls ButterKnife.bind, which reaches bind
 * here; bind looks up each id in source and casts the view to the field's type. unbind nulls the
 * same five fields so the holder no longer references the row's views.
 */
package com.bradatix.jnx.http.model;

import android.view.View;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxGoodAdapter$ViewHolder$$ViewBinder<T extends JnxGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field name in its message when the id is absent
        // from source, so a layout missing any of these ids breaks at bind time rather than later
        // through a null field.
        view = finder.findRequiredView(source, R.id.good_img, "field \'mGoodImg\'");
        target.mGoodImg = finder.castView(view, R.id.good_img, "field \'mGoodImg\'");
        view = finder.findRequiredView(source, R.id.good_name, "field \'mGoodName\'");
        target.mGoodName = finder.castView(view, R.id.good_name, "field \'mGoodName\'");
        view = finder.findRequiredView(source, R.id.good_type, "field \'mGoodType\'");
        target.mGoodType = finder.castView(view, R.id.good_type, "field \'mGoodType\'");
        view = finder.findRequiredView(source, R.id.good_money, "field \'mGoodMoney\'");
        target.mGoodMoney = finder.castView(view, R.id.good_money, "field \'mGoodMoney\'");
        view = finder.findRequiredView(source, R.id.good_num, "field \'mGoodNum\'");
        target.mGoodNum = finder.castView(view, R.id.good_num, "field \'mGoodNum\'");


    }

    @Override
    public void unbind(T target) {
        target.mGoodImg = null;
        target.mGoodName = null;
        target.mGoodType = null;
        target.mGoodMoney = null;
        target.mGoodNum = null;

    }
}
