/*
 * Wires the nine view fields of JnxExpressageActivity to the views in its layout and clears them
 * again. bind looks up each view by its resource id through the ButterKnife finder, casts it to
 * the field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null so the activity stops holding the views. bind must run before any code reads these fields,
 * and unbind pairs with it when the activity is torn down.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradatix.jnx.R;

public class JnxExpressageActivity$$ViewBinder<T extends JnxExpressageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the quoted field name is the text ButterKnife puts in its error
    // when the id is not in the layout, so a missing view makes binding fail instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.imglogo, "field 'imglogo'");
    target.imglogo = finder.castView(view, R.id.imglogo, "field 'imglogo'");
    view = finder.findRequiredView(source, R.id.txt_types, "field 'txtTypes'");
    target.txtTypes = finder.castView(view, R.id.txt_types, "field 'txtTypes'");
    view = finder.findRequiredView(source, R.id.txt_source, "field 'txtSource'");
    target.txtSource = finder.castView(view, R.id.txt_source, "field 'txtSource'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'txtNumber'");
    target.txtNumber = finder.castView(view, R.id.txt_number, "field 'txtNumber'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.invent_item, "field 'inventItem'");
    target.inventItem = finder.castView(view, R.id.invent_item, "field 'inventItem'");
    view = finder.findRequiredView(source, R.id.ll_hzwb_upgrade, "field 'llHzwbUpgrade'");
    target.llHzwbUpgrade = finder.castView(view, R.id.ll_hzwb_upgrade, "field 'llHzwbUpgrade'");
    view = finder.findRequiredView(source, R.id.lv_expressage, "field 'lvExpressage'");
    target.lvExpressage = finder.castView(view, R.id.lv_expressage, "field 'lvExpressage'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.imglogo = null;
    target.txtTypes = null;
    target.txtSource = null;
    target.txtNumber = null;
    target.txtPhone = null;
    target.inventItem = null;
    target.llHzwbUpgrade = null;
    target.lvExpressage = null;
    target.rlMain = null;
  }
}
