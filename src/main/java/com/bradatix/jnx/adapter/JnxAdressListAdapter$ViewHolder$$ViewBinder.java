/*
 * Binds the eight views of an address list row into the fields of JnxAdressListAdapter.ViewHolder,
 * and clears them again. bind looks up each required id in the source, casts the view to the
 * field's type and stores it. unbind sets the same eight fields back to null, so it belongs after
 * bind, and the holder is not used afterwards.
 */
package com.bradatix.jnx.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxAdressListAdapter$ViewHolder$$ViewBinder<T extends JnxAdressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the inflated row, findRequiredView throws, and the quoted field
    // description appears in the error. Every id below must therefore exist in the row layout.
    // castView then fits the view to the declared field type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    view = finder.findRequiredView(source, R.id.f_main, "field 'mFMain'");
    target.mFMain = finder.castView(view, R.id.f_main, "field 'mFMain'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
    target.mLlEdit = finder.castView(view, R.id.ll_edit, "field 'mLlEdit'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvDefault = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvEdit = null;
    target.mFMain = null;
    target.mLlEdit = null;
    target.mDelete = null;
  }
}
