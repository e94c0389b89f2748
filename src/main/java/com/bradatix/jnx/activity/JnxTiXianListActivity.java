/*
 * Shows a list through JnxTixianAdapter in a MyList view, with a back row and the back key both
 * finishing the activity. initView sets the layout, binds the views and attaches an adapter built
 * with this activity, while initData does nothing. onDestroy releases the ButterKnife bindings
 * after the base class's own teardown.
 */
package com.bradatix.jnx.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatix.jnx.R;
import com.bradatix.jnx.adapter.JnxTixianAdapter;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.widget.MyList;

public class JnxTiXianListActivity extends BaseActivity {

	@Bind(R.id.l1_iv_back)
	ImageView mL1IvBack;
	@Bind(R.id.ll_back)
	LinearLayout mLlBack;
	@Bind(R.id.com_tv_title)
	TextView mComTvTitle;
	@Bind(R.id.mLayoutTitle)
	RelativeLayout mMLayoutTitle;
	@Bind(R.id.listview)
	MyList mListview;

	private JnxTixianAdapter mTixianAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		setContentView(R.layout.jnx_activity_tixian_list);
		ButterKnife.bind(this);
		mTixianAdapter = new JnxTixianAdapter(this);
		mListview.setAdapter(mTixianAdapter);
	}

	/**
	 * 重写onKeyDown
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes explicitly and then still passes the event on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
	@OnClick(R.id.ll_back)
	public void onClick() {
		finish();
	}
}
