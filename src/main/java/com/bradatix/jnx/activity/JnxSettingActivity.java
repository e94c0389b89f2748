/*
 * Settings menu: one listener, the activity itself, dispatches on the clicked view's id. Three
 * rows only open another screen; logging out wipes the stored session, opens the login screen with
 * the "fromset" extra set to true and closes this screen.
 */
package com.bradatix.jnx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradatix.jnx.R;
import com.bradatix.jnx.base.BaseActivity;

/**
 * 设置: change the login password, change the pay password, manage addresses, log out.
 */
public class JnxSettingActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void initView() {
		setContentLayout(R.layout.jnx_activity_setting);
		setTitle("设置");
		findViewById(R.id.tv_update_pwd).setOnClickListener(this);
		findViewById(R.id.tv_update_paypwd).setOnClickListener(this);
		findViewById(R.id.tv_address).setOnClickListener(this);
		findViewById(R.id.tv_logout).setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_update_pwd:
				startActivity(new Intent(this, JnxUpdatePwdActivity.class));
				break;
			case R.id.tv_update_paypwd:
				startActivity(new Intent(this, JnxUpdatePwdJYActivity.class));
				break;
			case R.id.tv_address:
				startActivity(new Intent(this, JnxAddressListActivity.class));
				break;
			// clear() removes every key of "gettime", so each SJBConstants getter returns ""
			// afterwards.
			case R.id.tv_logout:
				// 退出登录: forget the session the login screen stored
				getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().clear().commit();
				Intent intent = new Intent(this, JnxLoginActivity.class);
				intent.putExtra("fromset", true);
				startActivity(intent);
				// Finishing keeps the settings screen from staying under the login screen.
				finish();
				break;
		}
	}
}
