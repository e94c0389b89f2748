/*
 * Invite-friends screen built on BaseActivity. initView sets the layout and title, binds views and
 * shows the stored invite code, while initData creates a FinalBitmap and reads the stored token.
 * One button copies an invite link built from the stored user name and code to the clipboard; the
 * other opens JnxSaveCodeActivity for the QR code. A download-and-save path through Task,
 * getImageBitmap and SavaImage matches the one in JnxSaveCodeActivity but writes under the jnx
 * folder of external storage.
 */
package com.bradatix.jnx.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.FinalBitmap;

public class JnxShareActivity extends BaseActivity {


	@Bind(R.id.copy_link)
	TextView mCopyLink;
	@Bind(R.id.invite_qcode)
	TextView mInviteQcode;
	@Bind(R.id.bigImg)
	ImageView mBigImg;
	@Bind(R.id.invite_code)
	TextView mInviteCode;
	private String token = "";
	private String phone = "";
	TextView seeDetails;
	FinalBitmap finalBitmap;
	private String url = "http://scimg.jb51.net/allimg/151019/14-151019145FC38.jpg";
	String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jnx/";

	@Override
	public void initView() {
		setContentLayout(R.layout.jnx_activity_share);
		setTitle("邀请好友");
		ButterKnife.bind(this);
		mInviteCode.setText(SJBConstants.getCode(this));

	}


	@Override
	public void initData() {
		finalBitmap = FinalBitmap.create(this);
		token = SJBConstants.getToken(this);//拿到登录后保存的token
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);


	}


	@OnClick({R.id.copy_link, R.id.invite_qcode})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.copy_link:
				//复制剪切板
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The stored user name and invite code are appended as the username and code query
				// parameters exactly as stored.
				cm.setText("http://www.app-host.example:80/jnxweb/index.html#/inviteregister?username=" + SJBConstants.getUserName(this) + "&code=" + SJBConstants.getCode(this));
				AppUtils.showMyToast(Toast.makeText(JnxShareActivity.this, "邀请链接已复制到剪切板", Toast.LENGTH_LONG));
				break;
			case R.id.invite_qcode:
				startActivity(new Intent(JnxShareActivity.this, JnxSaveCodeActivity.class));
				break;
		}
	}


	Bitmap bitmap;

	/**
	 * Same blocking download as in JnxSaveCodeActivity: it must run off the main thread, and it
	 * returns null on any caught failure.
	 */
	public Bitmap getImageBitmap(String imageurl) {
		URL url;
		HttpURLConnection connection = null;
		Bitmap bitmap = null;
		try {
			url = new URL(imageurl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(6000); //单位毫秒
			connection.setDoInput(true);
			connection.setUseCaches(false); //缓存
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream); //把流转化为Bitmap图片
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * There is no null check here, so a null bitmap throws inside the try at compress and ends in
	 * the failure toast instead of the success toast.
	 */
	public void SavaImage(Bitmap bitmap, String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		FileOutputStream fileOutputStream = null;
		try {

			String filename = (System.currentTimeMillis()) + "";
			fileOutputStream = new FileOutputStream(path + "/" + filename + ".png");
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.close();
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("/sdcard/jnx/" + filename + ".png"))));
			AppUtils.showMyToast(Toast.makeText(JnxShareActivity.this, "保存成功", Toast.LENGTH_LONG));
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showMyToast(Toast.makeText(JnxShareActivity.this, "保存失败", Toast.LENGTH_LONG));

		}
	}


	/**
	 * Fills the bitmap field in the background, then calls SavaImage on the main thread with the
	 * jnx folder under external storage.
	 */
	class Task extends AsyncTask<String, Integer, Void> {
		@Override
		protected Void doInBackground(String... params) {
			bitmap = getImageBitmap(params[0]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			SavaImage(bitmap, Environment.getExternalStorageDirectory().getPath() + "/jnx");
		}
	}
}
