/*
 * Splash screen that waits two seconds and then opens either the guide or the main screen, based
 * on the isFirstIn flag in the first_pref preferences. init posts a delayed message, and the
 * handler maps its what value to a destination.
 */
package com.bradatix.jnx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;

public class JnxWelcomeActivity extends BaseActivity {
	// 判断程序是否第一次运行
	private boolean isFirstIn = false;

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Nothing is posted in this branch, so no navigation follows the finish.
		if (!isTaskRoot()) {
			// 不是任务栈的根Activity时直接关闭，避免重复进入
			finish();
		} else {
			setContentView(R.layout.jnx_activity_welcome);
			String token = SJBConstants.getToken(this);
			// 读取SharedPreferences中需要的数据
			SharedPreferences preferences = getSharedPreferences(
					SHAREDPREFERENCES_NAME, MODE_PRIVATE);
			//使用IsFirstIn得到的值来判断次APP是否第一次运行
			//如果不是第一次运行就直接运行主页面
			//如果是第一次运行就跳转到引导页面
			//如果被调用的时候键名不存在，那么返回值默认为true（第二个参数的值）
			isFirstIn = preferences.getBoolean("isFirstIn", true);
			// A missing key counts as a first run, so a fresh install goes to the guide.
			init();
		}
	}

	private void goHome() {
		Intent intent = new Intent(JnxWelcomeActivity.this,
				JnxMainActivity.class);
		startActivity(intent);
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(JnxWelcomeActivity.this,
				JnxGuidanceActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Messages 0 and 1 each start their screen and finish this activity. Any other value is
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				goGuide();
				break;
			case 1:
				goHome();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removes the pending delayed message, so leaving the splash early does not launch the
		// next screen afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 延迟2秒调用
	private void init() {
		if (!isFirstIn) {
			// 使用handler实现延时跳转
			handler.sendEmptyMessageDelayed(1, 2000);
		} else {
			handler.sendEmptyMessageDelayed(0, 2000);
		}
	}

}
