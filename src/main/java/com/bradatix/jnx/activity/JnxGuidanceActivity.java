package com.bradatix.jnx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bradatix.jnx.R;
import com.bradatix.jnx.base.BaseActivity;

/**
 * 引导页: shown on the first run only. Going on records that the app has been run and opens home.
 */
public class JnxGuidanceActivity extends BaseActivity {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	public void initView() {
		setContentView(R.layout.jnx_activity_guidance);
		findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
	}

	@Override
	public void initData() {

	}

	private void goHome() {
		// 记录已经运行过，下次启动直接进入主页
		SharedPreferences.Editor editor = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
		startActivity(new Intent(JnxGuidanceActivity.this, JnxMainActivity.class));
		finish();
	}
}
