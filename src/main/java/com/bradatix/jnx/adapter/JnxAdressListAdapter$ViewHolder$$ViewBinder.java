package com.bradatix.jnx.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxAdressListAdapter$ViewHolder$$ViewBinder<T extends JnxAdressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = (TextView) finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'");
    target.mTvEdit = (ImageView) finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    view = (View) finder.findRequiredView(source, R.id.f_main, "field 'mFMain'");
    target.mFMain = (LinearLayout) finder.castView(view, R.id.f_main, "field 'mFMain'");
    view = (View) finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
    target.mLlEdit = (LinearLayout) finder.castView(view, R.id.ll_edit, "field 'mLlEdit'");
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (Button) finder.castView(view, R.id.delete, "field 'mDelete'");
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
