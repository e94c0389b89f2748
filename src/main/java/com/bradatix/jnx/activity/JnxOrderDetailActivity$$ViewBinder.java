/*
 * Connects the order-detail screen's fields to the views in its layout and routes clicks on its
 * two buttons to the screen's handler. `bind` runs the same two steps for each field: it looks the
 * view up by resource id, then casts it to the field's declared type and stores it on `target`.
 * The two button views also get a click listener that forwards to `target.onClick`. `unbind` nulls
 * every field that `bind` set. It expects `bind` to have run on the same target first.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradatix.jnx.R;

/**
 * `T` is bounded by `JnxOrderDetailActivity`, so every field and `onClick` call below compiles
 * against that activity's package-private members. This is why the binder sits in the same
 * package.
 */
public class JnxOrderDetailActivity$$ViewBinder<T extends JnxOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * `source` is the object searched for views, and `finder` decides how; for an activity that is
     * the activity's own view tree. If any id is absent, binding stops at that id with an error,
     * and later fields stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each view must be cast and stored before the
        // next lookup overwrites it.
        View view;
        // The quoted text names the field only for error messages. A layout without `order_time`
        // fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
        // `castView` converts the plain `View` to the field's type. A layout that puts a different
        // widget under this id fails here.
        target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
        view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
        target.mOrderNum = finder.castView(view, R.id.order_num, "field 'mOrderNum'");
        view = finder.findRequiredView(source, R.id.money_type, "field 'mMoneyType'");
        target.mMoneyType = finder.castView(view, R.id.money_type, "field 'mMoneyType'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // The text names both the field and the method, because this id feeds the field and the
        // click handler.
        view = finder.findRequiredView(source, R.id.tv_btn1, "field 'mTvBtn1' and method 'onClick'");
        target.mTvBtn1 = finder.castView(view, R.id.tv_btn1, "field 'mTvBtn1'");
        // The listener is attached to the looked-up view, not to the cast field, but both refer to
        // the same object. Debouncing drops rapid repeat taps, so a double tap cannot send two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same handler, which tells them apart by `view.getId()`.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_btn2, "field 'mTvBtn2' and method 'onClick'");
        target.mTvBtn2 = finder.castView(view, R.id.tv_btn2, "field 'mTvBtn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_type, "field 'mOrderType'");
        target.mOrderType = finder.castView(view, R.id.order_type, "field 'mOrderType'");
        // `mListview` is the list that the activity later fills with the order's goods.
        view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.tv_shouhuoren, "field 'mTvShouhuoren'");
        target.mTvShouhuoren = finder.castView(view, R.id.tv_shouhuoren, "field 'mTvShouhuoren'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        // `mIvPaytype` is the only image view here; all other bound fields are text views apart
        // from the list.
        view = finder.findRequiredView(source, R.id.iv_paytype, "field 'mIvPaytype'");
        target.mIvPaytype = finder.castView(view, R.id.iv_paytype, "field 'mIvPaytype'");
        view = finder.findRequiredView(source, R.id.tv_payway, "field 'mTvPayway'");
        target.mTvPayway = finder.castView(view, R.id.tv_payway, "field 'mTvPayway'");
        view = finder.findRequiredView(source, R.id.tv_money_count, "field 'mTvMoneyCount'");
        target.mTvMoneyCount = finder.castView(view, R.id.tv_money_count, "field 'mTvMoneyCount'");
        view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
        target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
        view = finder.findRequiredView(source, R.id.money_type1, "field 'mMoneyType1'");
        target.mMoneyType1 = finder.castView(view, R.id.money_type1, "field 'mMoneyType1'");
        view = finder.findRequiredView(source, R.id.tv_money1, "field 'mTvMoney1'");
        target.mTvMoney1 = finder.castView(view, R.id.tv_money1, "field 'mTvMoney1'");
    }

    /**
     * Clears the fields in the same order `bind` set them. The click listeners remain attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        // After this the activity must not touch these fields, or it will get a
        // NullPointerException.
        target.mOrderTime = null;
        target.mOrderNum = null;
        target.mMoneyType = null;
        target.mTvMoney = null;
        target.mTvBtn1 = null;
        target.mTvBtn2 = null;
        target.mOrderType = null;
        target.mListview = null;
        target.mTvShouhuoren = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mIvPaytype = null;
        target.mTvPayway = null;
        target.mTvMoneyCount = null;
        target.mTvYunfei = null;
        target.mMoneyType1 = null;
        target.mTvMoney1 = null;
    }
}
