/*
 * Base screen for activities that share a common title bar. onCreate loads common_title, finds its
 * views and wires the back and right-text buttons, then calls the subclass's initView and
 * initData, then registers a connectivity receiver. Subclasses place their own layout into the
 * content area through setContentLayout. Each activity joins the application's activity list when
 * created and leaves it in onDestroy, which also unregisters the receiver.
 */
package com.bradatix.jnx.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.util.StringUtil;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseActivity extends FragmentActivity {

	private LinearLayout mLLBack;
	private RelativeLayout mLayoutTitle;
	private TextView mTitle;
	private ImageView l1_iv_back;
	private TextView r1_tv_txgz;
	public ClientApplication application;
	ConnectionChangeReceiver myReceiver;
	private static BaseActivity instance;
	private View contentView;
	private LinearLayout mLayoutContent;
	private static final int PERMISSON_REQUESTCODE = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**解决support.v4包fragment异常**/
		super.onCreate(savedInstanceState);
		// Dropping this key from the bundle means old fragments are not restored from saved state,
		// so the screen rebuilds them itself.
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
		application = (ClientApplication) getApplication();
		application.addActivity(this);
		// Holds the most recently created activity, until it is destroyed.
		instance = this;
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
		// Order matters: cominitTitle sets the content view and finds the title views first, so a
		// subclass's initView can call setContentLayout, setTitle or the show/hide helpers.
		cominitTitle();
		initView();
		initData();
	registerReceiver();
	}
	protected void cominitTitle(){
		application = (ClientApplication) getApplication();
		/****************公用标题头******************************/
		setContentView(R.layout.common_title);
		mLayoutContent = (LinearLayout) findViewById(R.id.com_content);
		mLLBack = (LinearLayout) findViewById(R.id.ll_back);
		mLayoutTitle = (RelativeLayout) findViewById(R.id.mLayoutTitle);
		l1_iv_back = (ImageView) findViewById(R.id.l1_iv_back);
		mTitle = (TextView) findViewById(R.id.com_tv_title);
		r1_tv_txgz = (TextView) findViewById(R.id.r1_tv_txgz);
		// The icon and its surrounding layout both route to l1IvBack, so a tap on either closes
		// the screen.
		l1_iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l1IvBack();
			}
		});
		mLLBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				l1IvBack();
			}
		});
		r1_tv_txgz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				r1TvTXGZClick();
			}
		});
	}
	public void l2IvMineClick(){

	}
	/**
	 * The default back action hides the keyboard before finishing. Subclasses can override it to
	 * intercept back taps from the title bar.
	 */
	public void l1IvBack(){
		application.hideKeyboard(this);
		finish();
	}
	public void r2IvMessageClick(){

	}
	public void r1IvGradeClick(){

	}
	public void r1TvTXGZClick(){

	}
	protected void hideL1IvBack(){
		l1_iv_back.setVisibility(View.GONE);
	}
	protected void hideR1TvTXGZ(){
		r1_tv_txgz.setVisibility(View.GONE);
	}
	/**
	 * A resId of 0 or less keeps the current icon; for example, showL1IvBack(0) only makes the
	 * icon visible.
	 */
	protected void showL1IvBack(int resId){
		l1_iv_back.setVisibility(View.VISIBLE);
		if(resId>0){
			l1_iv_back.setImageResource(resId);
		}
	}
	/**
	 * The existing text is kept when str fails StringUtil.isNotNull, so the call then only shows
	 * the view.
	 */
	protected void showR1TvTXGZ(String str){
		r1_tv_txgz.setVisibility(View.VISIBLE);
		if(StringUtil.isNotNull(str)){
			r1_tv_txgz.setText(str);
		}
	}
	/**
	 * The layout is inflated with no parent, so fill-parent params are set before adding it. If
	 * mLayoutContent was not found, the view is inflated but never attached.
	 */
	public void setContentLayout(int layoutId) {
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflate.inflate(layoutId, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		contentView.setLayoutParams(params);
		if (mLayoutContent != null) {
			mLayoutContent.addView(contentView);
		}
	}
	@SuppressLint("NewApi")
	public void setTitle(String title) {
		// Setting a title also makes the title bar visible again, even after hideTitleView.
		showTitleView();
		mTitle.setText(title);
	}
	public void hideTitleView(){
		mLayoutTitle.setVisibility(View.GONE);
	}
	public void showTitleView(){
		mLayoutTitle.setVisibility(View.VISIBLE);
	}
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		myReceiver = new ConnectionChangeReceiver();
		registerReceiver(myReceiver, filter);
	}
	/**
	 * Called once from onDestroy, pairing with the single registration made in onCreate.
	 */
	private void unregisterReceiver() {
		unregisterReceiver(myReceiver);
	}
	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!application.isNetworkEnabled()) {
				
			}
		}
	}
	/**
	 * The dialog of a login the server no longer knows (code 1009): log in again, or stay.
	 */
	protected void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("登录超时，或已在其他设备上登录");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Starts the login screen without finishing this one, so this screen stays on the
				// back stack.
				startActivity(new Intent(BaseActivity.this, JnxLoginActivity.class));
			}
		});
		builder.create().show();
	}
	public abstract void initView();

	public abstract void initData();

	@Override
	protected void onDestroy() {
		ClientApplication.getInstance().removeActivity(this);
		// The static reference is cleared only if it still points here, so a newer activity
		// created before this one is destroyed stays referenced.
		if (instance == this) {
			instance = null;
		}
		unregisterReceiver();
		super.onDestroy();
	}
	

	
}
