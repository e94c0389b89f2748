/*
 * Connects the screen's views to the activity's fields and sends taps on its rows to the
 * activity's onClick. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. Eight rows also get a debounced click listener. unbind
 * clears the same 24 fields so the activity drops its view references. It does not remove the
 * listeners that bind attached.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;
import lecho.lib.hellocharts.view.LineChartView;

 /**
  * Serves JnxPackageActivity and any subclass, since T only has to extend it; every field written
  * here must stay visible to this class in the same package.
  */
 public class JnxPackageActivity$$ViewBinder<T extends JnxPackageActivity> implements ButterKnife.ViewBinder<T> {

   /**
    * findRequiredView throws, naming the field, when an id is missing from source, so the layout
    * set before binding must contain every id below. The quoted description is only used for that
    * error message.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
      target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
      view = finder.findRequiredView(source, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
      target.mMLayoutTitle = finder.castView(view, R.id.mLayoutTitle, "field 'mMLayoutTitle'");
      view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
      target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
      // The description names both the field and onClick because this row serves both. The
      // listener goes on the same view object that was just cast into the field.
      view = finder.findRequiredView(source, R.id.ll_integral, "field 'mLlIntegral' and method 'onClick'");
      target.mLlIntegral = finder.castView(view, R.id.ll_integral, "field 'mLlIntegral'");
      // The debounced wrapper drops rapid repeat taps. Each accepted tap goes to target.onClick,
      // which switches on the view id, so every row shares one handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_jinbi, "field 'mTvJinbi'");
      target.mTvJinbi = finder.castView(view, R.id.tv_jinbi, "field 'mTvJinbi'");
      view = finder.findRequiredView(source, R.id.ll_jinbi, "field 'mLlJinbi' and method 'onClick'");
      target.mLlJinbi = finder.castView(view, R.id.ll_jinbi, "field 'mLlJinbi'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_yinbi, "field 'mTvYinbi'");
      target.mTvYinbi = finder.castView(view, R.id.tv_yinbi, "field 'mTvYinbi'");
      view = finder.findRequiredView(source, R.id.ll_yinbi, "field 'mLlYinbi' and method 'onClick'");
      target.mLlYinbi = finder.castView(view, R.id.ll_yinbi, "field 'mLlYinbi'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_niubi, "field 'mTvNiubi'");
      target.mTvNiubi = finder.castView(view, R.id.tv_niubi, "field 'mTvNiubi'");
      view = finder.findRequiredView(source, R.id.ll_niubi, "field 'mLlNiubi' and method 'onClick'");
      target.mLlNiubi = finder.castView(view, R.id.ll_niubi, "field 'mLlNiubi'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_yue, "field 'mTvYue'");
      target.mTvYue = finder.castView(view, R.id.tv_yue, "field 'mTvYue'");
      view = finder.findRequiredView(source, R.id.ll_yue, "field 'mLlYue' and method 'onClick'");
      target.mLlYue = finder.castView(view, R.id.ll_yue, "field 'mLlYue'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      // ll_bank and ll_alipay have no text field paired with them; only the row and its click
      // handler are bound.
      view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onClick'");
      target.mLlBank = finder.castView(view, R.id.ll_bank, "field 'mLlBank'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onClick'");
      target.mLlAlipay = finder.castView(view, R.id.ll_alipay, "field 'mLlAlipay'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
      target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
      view = finder.findRequiredView(source, R.id.l1_iv_back, "field 'mL1IvBack'");
      target.mL1IvBack = finder.castView(view, R.id.l1_iv_back, "field 'mL1IvBack'");
      // initView later calls setOnClickListener on ll_back again, and a view keeps only its last
      // listener, so this debounced one is replaced by a direct finish call.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
      target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.shouyiMoney, "field 'mShouyiMoney'");
      target.mShouyiMoney = finder.castView(view, R.id.shouyiMoney, "field 'mShouyiMoney'");
      view = finder.findRequiredView(source, R.id.yueMoney, "field 'mYueMoney'");
      target.mYueMoney = finder.castView(view, R.id.yueMoney, "field 'mYueMoney'");
      view = finder.findRequiredView(source, R.id.tv_today, "field 'mTvToday'");
      target.mTvToday = finder.castView(view, R.id.tv_today, "field 'mTvToday'");
      view = finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'");
      target.mTvStar = finder.castView(view, R.id.tv_star, "field 'mTvStar'");
      view = finder.findRequiredView(source, R.id.tv_totalinvest, "field 'mTvTotalinvest'");
      target.mTvTotalinvest = finder.castView(view, R.id.tv_totalinvest, "field 'mTvTotalinvest'");
      // ll_wechat is bound without a listener, so tapping it does nothing here.
      view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat'");
      target.mLlWechat = finder.castView(view, R.id.ll_wechat, "field 'mLlWechat'");
      // The field is declared as plain View, so the found view is stored without a cast.
      view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mViewLine = view;
    }

   /**
    * Runs from ButterKnife.unbind in the activity's onDestroy. Afterwards every view field reads
    * null, so later code must not touch them.
    */
   @Override public void unbind(T target) {
      target.mComTvTitle = null;
      target.mMLayoutTitle = null;
      target.mTvIntegral = null;
      target.mLlIntegral = null;
      target.mTvJinbi = null;
      target.mLlJinbi = null;
      target.mTvYinbi = null;
      target.mLlYinbi = null;
      target.mTvNiubi = null;
      target.mLlNiubi = null;
      target.mTvYue = null;
      target.mLlYue = null;
      target.mLlBank = null;
      target.mLlAlipay = null;
      target.mChart = null;
      target.mL1IvBack = null;
      target.mLlBack = null;
      target.mShouyiMoney = null;
      target.mYueMoney = null;
      target.mTvToday = null;
      target.mTvStar = null;
      target.mTvTotalinvest = null;
      target.mLlWechat = null;
      target.mViewLine = null;
    }
  }
