/*
 * Binds the views of the search screen to the fields of a JnxSYSearchActivity and routes their
 * clicks to its single onClick handler. bind looks up nine views in source: eight are stored in
 * the target's fields, and all nine get a click listener that forwards to target.onClick. unbind
 * clears those eight fields.
 */
package com.bradatix.jnx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

public class JnxSYSearchActivity$$ViewBinder<T extends JnxSYSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup. Each block finds one view by id, stores it in the
    // matching field when there is one, and then attaches the listener to it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must contain every id used below.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    // Every listener calls the same target.onClick, which tells the views apart by id. The
    // debouncing base class drops a second click that arrives before the first one has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'mTvText1' and method 'onClick'");
    target.mTvText1 = finder.castView(view, R.id.tv_text1, "field 'mTvText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'mTvText2' and method 'onClick'");
    target.mTvText2 = finder.castView(view, R.id.tv_text2, "field 'mTvText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text3, "field 'mTvText3' and method 'onClick'");
    target.mTvText3 = finder.castView(view, R.id.tv_text3, "field 'mTvText3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_startdate, "field 'mTvStartdate' and method 'onClick'");
    target.mTvStartdate = finder.castView(view, R.id.tv_startdate, "field 'mTvStartdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enddate, "field 'mTvEnddate' and method 'onClick'");
    target.mTvEnddate = finder.castView(view, R.id.tv_enddate, "field 'mTvEnddate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'mTvIssue' and method 'onClick'");
    target.mTvIssue = finder.castView(view, R.id.tv_issue, "field 'mTvIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'mLlBtn' and method 'onClick'");
    target.mLlBtn = finder.castView(view, R.id.ll_btn, "field 'mLlBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_main gets a listener but no field. Its click only lets the view consume touches, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_main, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners stay attached to the views and keep their reference
   * to target.
   */
  @Override
  public void unbind(T target) {
    target.mTvAll = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mTvStartdate = null;
    target.mTvEnddate = null;
    target.mTvIssue = null;
    target.mLlBtn = null;
  }
}
