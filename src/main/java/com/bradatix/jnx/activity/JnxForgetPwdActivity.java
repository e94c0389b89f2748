/*
 * Runs the forgot-password screen: the user enters a username, an 11-character phone number, a
 * 6-character SMS code and the new password twice, and background Retrofit calls reset the
 * password. Text watchers on all five inputs rerun afterTextChanged, which decides whether the
 * get-code and submit buttons are enabled. A get-code click posts a signed sendCode request, and
 * on success starts a 60-second TimeCount that relabels and locks the button until it finishes.
 * Submit checks that both password entries match, then posts a signed findPwd request; on success
 * a dialog's button returns to the login screen with the username. Back, by key or by the title
 * icon, cancels the timer and returns to login.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.HttpApi;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JnxForgetPwdActivity extends BaseActivity implements TextWatcher{
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_getcode)
    TextView mTvGetcode;
    @Bind(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @Bind(R.id.et_pwd_new_re)
    EditText mEtPwdNewRe;
    @Bind(R.id.tv_issue)
    TextView mTvIssue;
    @Bind(R.id.l1_iv_back)
    ImageView mL1IvBack;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;
    private long exitTime = 0;
    private String mUnionid = "";
    private String mNickname = "";
    private String mHeadimgurl = "";
    private String mJpushId = "",mSzImei = "";
    private Gson gson = new Gson();
    private HttpApi mHttpApi;
    private String mAccess_token,mOpenid;
    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy only when it
     * still refers to this instance.
     */
    public static Context mContext;
public static boolean fromset = false,frommain=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built here so that back handling, onDestroy and the get-code callback can all reach it;
        // it runs 60000 ms in total and ticks every SJBConstants.CODE_TIME_MIN ms.
        time = new TimeCount(60000,SJBConstants.CODE_TIME_MIN);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.jnx_activity_forgetpwd);
        ButterKnife.bind(this);
        hideTitleView();
        // Binding attached click listeners, and setOnClickListener makes a view clickable, so
        // these calls must come after ButterKnife.bind for both buttons to start disabled until
        // afterTextChanged enables them.
        mTvGetcode.setClickable(false);
        mTvIssue.setClickable(false);
        // All five inputs share this activity as their watcher, so any edit reruns the whole
        // enablement check in afterTextChanged.
        mEtName.addTextChangedListener(this);
        mEtNumber.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mEtPwdNew.addTextChangedListener(this);
        mEtPwdNewRe.addTextChangedListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hides the soft keyboard first when a view has focus; getCurrentFocus can return
            // null, and calling getWindowToken on it would then throw.
            if (getCurrentFocus() != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Cancelling stops pending ticks from updating mTvGetcode after the activity finishes.
            time.cancel();
            startActivity(new Intent(JnxForgetPwdActivity.this,JnxLoginActivity.class).putExtra("fromset",true));
            finish();

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest intent rather
        // than the one that first started the activity.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the views are unbound; otherwise onTick would keep writing
        // to a view field that unbind has set to null.
        time.cancel();
        ButterKnife.unbind(this);
        // The identity check keeps a newer instance's static reference from being cleared when an
        // older instance is destroyed.
        if (mContext == this) mContext = null;
    }

    @OnClick({R.id.l1_iv_back, R.id.tv_getcode,R.id.tv_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l1_iv_back:
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                time.cancel();
            // Same exit path as the back key: the login screen is opened with fromset set to true,
            // and this screen is finished.
            startActivity(new Intent(JnxForgetPwdActivity.this,JnxLoginActivity.class).putExtra("fromset",true));
                finish();
                break;
            case R.id.tv_getcode://获取验证码
                getCode();
                break;
            case R.id.tv_issue://确认
                // Both entries are trimmed before comparing, so "abc123 " and "abc123" count as
                // equal; a mismatch shows a toast saying the two passwords differ and sends
                // nothing.
                if(!mEtPwdNew.getText().toString().trim().equals(mEtPwdNewRe.getText().toString().trim())){
                    AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this,"两次输入的密码不一致",Toast.LENGTH_LONG));
                    }else {
                    updatepwd();
                }
                break;
        }
    }

    private void getCode() {
        // TreeMap keeps the keys sorted by name, here phone then type, so both the JSON and the
        // map handed to map2String iterate in a fixed order.
        Map<String, String> parameter = new TreeMap<>();
        SJBConstants.getToken(JnxForgetPwdActivity.this);
        parameter.put("phone", mEtNumber.getText().toString().trim());
        parameter.put("type","2");
        Map<String, String> map = new HashMap<>();
        // The request carries two fields: param, the Base64 of the parameters' JSON form, and
        // sign, the MD5 digest of AppUtils.map2String over the same map.
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        String sign = MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes());
        map.put("sign", sign);
        RetrofitUtil.createHttpApiInstance().sendCode(map)
                .enqueue(new retrofit2.Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // Responses that arrive after the activity is destroyed are dropped,
                        // because by then unbind has nulled the bound views.
                        if (isDestroyed()) return;
                        gson = new Gson();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // On success the button is locked and grayed and the countdown
                                // starts; onTick keeps it locked until onFinish restores it.
                                mTvGetcode.setClickable(false);
                                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
                                time.start();
                                AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, "验证码发送成功", Toast.LENGTH_LONG));
                            } else {
                                // Code 1009 also opens a dialog whose positive button starts the
                                // login screen without finishing this one; the server message is
                                // toasted for every unsuccessful body, 1009 included.
                                if(response.body().getCode()==1009){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(JnxForgetPwdActivity.this);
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
                                            startActivity(new Intent(JnxForgetPwdActivity.this,JnxLoginActivity.class));
                                        }
                                    });

                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                                AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                            }
                        } else {
                            // A null body, which Retrofit returns for a non-2xx HTTP status, gets
                            // the same network-error toast as onFailure.
                            AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                    }
                });
    }




    /**
     * Sends the reset request with username, new password, phone and code, signed the same way as
     * in getCode. The progress dialog shown first is dismissed by whichever callback runs, after
     * the destroyed check in onResponse.
     */
    private void updatepwd() {
        ClientApplication.getInstance().showProgressDialog(JnxForgetPwdActivity.this);
        // Here the sorted key order is code, newPwd, phone, username.
        Map<String, String> parameter = new TreeMap<>();
        SJBConstants.getToken(JnxForgetPwdActivity.this);
        new Gson();
        parameter.put("username", mEtName.getText().toString().trim());
        // Only the first password field is sent; onClick has already checked that the second one
        // matches it after trimming.
        parameter.put("newPwd",mEtPwdNew.getText().toString().trim());
        parameter.put("phone", mEtNumber.getText().toString().trim());
        parameter.put("code", mEtCode.getText().toString().trim());
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        String sign = MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes());
        map.put("sign", sign);

        RetrofitUtil.createHttpApiInstance().findPwd(map).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Success shows a custom, non-cancelable dialog built from the
                        // registration layout, with its title set to a reset-successful message,
                        // so its button is the only way out.
                        View view = LayoutInflater.from(JnxForgetPwdActivity.this).inflate(R.layout.dialog_reg_success, null);
                        TextView btn = (TextView) view.findViewById(R.id.tv_tologin);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        tv_title.setText("重置密码成功");
                        final Dialog dialog = new Dialog(JnxForgetPwdActivity.this);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                time.cancel();
                                // The timer is cancelled, and the trimmed username is passed to
                                // the login screen as the username extra before this screen
                                // finishes.
                                startActivity(new Intent(JnxForgetPwdActivity.this, JnxLoginActivity.class).putExtra("username", mEtName.getText().toString().trim()));
                                finish();
                            }
                        });
                    } else {
                        if(response.body().getCode()==1009){
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxForgetPwdActivity.this);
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
                                    startActivity(new Intent(JnxForgetPwdActivity.this,JnxLoginActivity.class));
                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxForgetPwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    /**
     * Countdown for the get-code button: created in onCreate, started after a code is sent, and
     * cancelled on each exit path and in onDestroy.
     */
    private TimeCount time;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The get-code button is enabled only when the phone has exactly 11 characters and its
        // label is either the initial text or the retry text set by onFinish. During the countdown
        // the label reads like "42秒", so edits then leave it gray and unclickable.
        if (mEtNumber.getText().toString().trim().length() == 11 && (mTvGetcode.getText().toString().trim().equals("验证码") || mTvGetcode.getText().toString().trim().equals("重新获取"))) {
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
            mTvGetcode.setClickable(true);
        }else {
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
            mTvGetcode.setClickable(false);
        }
        // Submit becomes clickable only when the trimmed username has at least 6 characters, the
        // phone exactly 11, the code exactly 6 and both passwords at least 6. For example, a
        // 5-character name keeps it disabled and tinted color_faa796, whatever the other fields
        // hold.
        if (mEtName.getText().toString().trim().length() >= 6 && mEtNumber.getText().toString().trim().length() == 11 && mEtCode.getText().toString().trim().length() == 6 && mEtPwdNew.getText().toString().trim().length() >= 6 && mEtPwdNewRe.getText().toString().trim().length() >= 6) {
            mTvIssue.setClickable(true);
            mTvIssue.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvIssue.setClickable(false);
            mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
        }
    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button and sets the retry label, which afterTextChanged also treats
            // as an idle state.
            mTvGetcode.setClickable(true);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
            mTvGetcode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTvGetcode.setClickable(false);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
            // Shows the whole seconds left, truncated, so 45500 ms remaining displays as 45秒.
            mTvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
