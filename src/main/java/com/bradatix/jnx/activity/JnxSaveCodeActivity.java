/*
 * Shows the signed-in user's name and a QR code image, and saves that image to the camera folder
 * on request. onCreate binds views and calls loadQRCode, which sends the stored token through
 * Retrofit. On success it hands the returned image address to Glide for display and keeps that
 * address in url. The save button starts Task, which downloads that address on a background thread
 * into the bitmap field and then writes it as a timestamped PNG on the main thread.
 */
package com.bradatix.jnx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.QRCodeModel;
import com.bradatix.jnx.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JnxSaveCodeActivity extends Activity {

	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.save_code)
	TextView mSaveCode;
	@Bind(R.id.iv_code)
	ImageView mIvCode;
	@Bind(R.id.ll_main)
	LinearLayout mLlMain;
	/**
	 * Stays null until a successful response. Pressing save before then makes new URL(null) throw
	 * inside getImageBitmap, and the resulting null bitmap leads to the failure toast.
	 */
	private String url;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jnx_activity_qcode);
		ButterKnife.bind(this);
		mTvName.setText(SJBConstants.getUserName(this));
		loadQRCode();
		setFinishOnTouchOutside(true);
	}

	@OnClick({R.id.ll_main, R.id.save_code})
	public void onClick(View view) {
		switch (view.getId()) {
			// Clicks on the main layout do nothing, but because the layout is clickable, those
			// touches do not reach onTouchEvent.
			case R.id.ll_main:
				break;
			case R.id.save_code:
				new Task().execute(url);
				break;
		}
	}

	private void loadQRCode() {
		// Both onResponse and onFailure dismiss this dialog, so each outcome of the call closes
		// it.
		ClientApplication.getInstance().showProgressDialog(this);
		String token = SJBConstants.getToken(this);
		Gson gson = new Gson();
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		RetrofitUtil.createHttpApiInstance()
				.myQRCode(map)
				.enqueue(new Callback<QRCodeModel>() {
					@Override
					public void onResponse(Call<QRCodeModel> call, Response<QRCodeModel> response) {
						ClientApplication.getInstance().dismissProgressDialog();

						// Retrofit leaves the body null for non-success HTTP replies, and these
						// get the same network-failure toast as onFailure.
						if (response.body() != null) {
							if (response.body().isSuccess()) {
								Glide.with(JnxSaveCodeActivity.this)
										.load(response.body().getData().getQrcode())
										.into(mIvCode);
								url=response.body().getData().getQrcode();
							} else {
								// Code 1009 also opens a dialog whose positive button starts
								// JnxLoginActivity. The server-message toast below is shown for
								// every unsuccessful body, this case included.
								if (response.body().getCode() == 1009) {
									AlertDialog.Builder builder = new AlertDialog.Builder(JnxSaveCodeActivity.this);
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
											startActivity(new Intent(JnxSaveCodeActivity.this, JnxLoginActivity.class));
										}
									});
									AlertDialog dialog = builder.create();
									dialog.show();
								}
								//提示
								AppUtils.showMyToast(Toast.makeText(JnxSaveCodeActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
							}
						} else {
							AppUtils.showMyToast(Toast.makeText(JnxSaveCodeActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						}
					}

					@Override
					public void onFailure(Call<QRCodeModel> call, Throwable t) {
						AppUtils.showMyToast(Toast.makeText(JnxSaveCodeActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						ClientApplication.getInstance().dismissProgressDialog();
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//点击除窗口外的其他地方，关闭dialog
		finish();
		return super.onTouchEvent(event);
	}


	/**
	 * Blocking download, so it must run off the main thread, as Task does. A bad URL, the 6-second
	 * connect timeout or an undecodable stream is printed and yields null.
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
	 * Writes the bitmap as a file named after the current millis with a .png suffix under path,
	 * then broadcasts a media-scan intent for it so gallery apps can list it. A null bitmap only
	 * shows the failure toast. mkdir creates just the last missing directory level.
	 */
	public void SavaImage(Bitmap bitmap, String path) {
		if (bitmap == null) {
			AppUtils.showMyToast(Toast.makeText(JnxSaveCodeActivity.this, "保存失败", Toast.LENGTH_LONG));
			return;
		}
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		FileOutputStream fileOutputStream = null;
		try {
			// A clock reading of 123456 ms gives the file 123456.png.
			String filename=  (System.currentTimeMillis()) + "";
			fileOutputStream = new FileOutputStream(path + "/" + filename + ".png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.close();
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path + "/" + filename + ".png"))));
			AppUtils.showMyToast(Toast.makeText(JnxSaveCodeActivity.this, "已保存到手机相册", Toast.LENGTH_LONG));
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showMyToast(Toast.makeText(JnxSaveCodeActivity.this, "保存失败", Toast.LENGTH_LONG));

		}
	}


	class Task extends AsyncTask<String, Integer, Void> {
		@Override
		protected Void doInBackground(String... params) {
			bitmap = getImageBitmap(params[0]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			SavaImage(bitmap, Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
		}
	}
}
