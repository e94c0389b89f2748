/*
 * Screen for changing the trading password in one of two modes: with the old password (type 1) or
 * with only a verification code requested for the stored phone (type 2). The two tabs switch type
 * and reset the form and the countdown. Text watchers on the four inputs let submit be pressed
 * only once each required field holds six characters. Submit then validates and calls
 * changePaypwdByOri or changePaypwdByCode. Every request builds a sorted parameter map, sends its
 * JSON Base64-encoded as param plus an MD5 of AppUtils.map2String as sign, and adds the saved
 * token for password calls. The TimeCount timer, created in onCreate, runs the 60-second get-code
 * cooldown and is cancelled on a tab switch, on success and in onDestroy.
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own TextWatcher, so one afterTextChanged decides whether submit is enabled,
 * whichever field changed.
 */
public class JnxUpdatePwdJYActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_remember)
    TextView mTvRemember;
    @Bind(R.id.tv_forget)
    TextView mTvForget;
    @Bind(R.id.et_pwd_old)
    EditText mEtPwdOld;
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


    /**
     * 1 means the old-password form is shown and checked; 2 means only the code is used. Set to 1
     * in initView and by the tabs, and read by submit, get-code and afterTextChanged.
     */
    private int type;

    private String mJpushId = "";
    private String mSzImei = "";
    /**
     * One timer is reused for every cooldown; CountDownTimer.start can be called again after
     * cancel.
     */
    private TimeCount time;
    public static Context mContext;
    public static boolean fromset;

    public static boolean frommain;



    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // ButterKnife.bind must come after the layout is set, because findRequiredView throws for
        // ids not yet in the view hierarchy.
        setContentLayout(R.layout.jnx_activity_pwd_jy);

        ButterKnife.bind(this);
        mTvName.setText("账户名：" + SJBConstants.getUserName(this));
        // Starts in old-password mode with the same tab styling the remember branch of onClick
        // applies. Submit stays unclickable until afterTextChanged allows it.
        type = 1;
        mEtPwdOld.setVisibility(View.VISIBLE);
        mTvIssue.setClickable(false);
        mTvRemember.setBackground(getResources().getDrawable(R.drawable.bg_jy_blue));
        mTvRemember.setTextSize(18);
        mTvForget.setBackground(null);
        mTvForget.setTextSize(15);
        // Every edit of any of these fields rechecks all of them in afterTextChanged.
        mEtPwdOld.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mEtPwdNew.addTextChangedListener(this);
        mEtPwdNewRe.addTextChangedListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms in total, ticking every SJBConstants.CODE_TIME_MIN ms. Each tick shows the
        // remaining whole seconds, e.g. 59400 ms left shows 59秒.
        time = new TimeCount(60000, SJBConstants.CODE_TIME_MIN);
        setTitle("修改交易密码");
    }


    @Override
    public void l1IvBack() {
        super.l1IvBack();
        // getCurrentFocus is null when no view holds focus, so the keyboard is hidden only when
        // one does.
        if (this.getCurrentFocus() != null) {
            /**隐藏软键盘**/
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind matters: a later tick would call mTvGetcode after unbind set it
        // to null.
        time.cancel();
        ButterKnife.unbind(this);
        if (this.getCurrentFocus() != null) {
            /**隐藏软键盘**/
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Both tab branches cancel the countdown, restore the red 验证码 button and clear all four
     * inputs, so nothing typed in one mode carries into the other. The setText calls also fire
     * afterTextChanged, which sees empty fields and disables submit again.
     */
    @OnClick({R.id.tv_issue, R.id.tv_getcode, R.id.tv_remember, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_remember:
                type = 1;
                time.cancel();
                mTvGetcode.setText("验证码");
                mTvGetcode.setClickable(true);
                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
                mTvRemember.setBackground(getResources().getDrawable(R.drawable.bg_jy_blue));
                mTvRemember.setTextSize(18);
                mTvForget.setBackground(null);
                mTvForget.setTextSize(15);
                mEtPwdOld.setVisibility(View.VISIBLE);
                mEtCode.setText("");
                mEtPwdNew.setText("");
                mEtPwdNewRe.setText("");
                mEtPwdOld.setText("");
                break;
            case R.id.tv_forget:
                type = 2;
                time.cancel();
                mTvGetcode.setText("验证码");
                mTvGetcode.setClickable(true);
                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
                mTvForget.setBackground(getResources().getDrawable(R.drawable.bg_jy_blue));
                mTvForget.setTextSize(18);
                mTvRemember.setBackground(null);
                mTvRemember.setTextSize(15);
                // GONE also removes the old-password row's space from the layout. afterTextChanged
                // skips that field while type is 2.
                mEtPwdOld.setVisibility(View.GONE);
                mEtCode.setText("");
                mEtPwdNew.setText("");
                mEtPwdNewRe.setText("");
                mEtPwdOld.setText("");
                break;
            case R.id.tv_issue:
                // Checks stop at the first failure: different new passwords, then an empty code,
                // then (type 1 only) a new password equal to the old one. Values are trimmed
                // first, so "123456 " and "123456" count as equal.
                if (!mEtPwdNewRe.getText().toString().trim().equals(mEtPwdNew.getText().toString().trim())) {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "两次输入的新密码不同", Toast.LENGTH_LONG));
                } else if (mEtCode.getText().toString().trim().length() <= 0) {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "请输入验证码", Toast.LENGTH_LONG));
                } else {
                    if (type == 1) {
                        if (mEtPwdOld.getText().toString().trim().equals(mEtPwdNew.getText().toString().trim())) {
                            AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "新密码与原密码不能相同", Toast.LENGTH_LONG));
                        } else {
                            changePaypwdByOri();
                        }
                    } else {
                        changePaypwdByCode();
                    }
                }
                break;
            // sendCode receives type 6 in old-password mode and 2 in code mode. Inside getCode the
            // parameter hides the field of the same name.
            case R.id.tv_getcode:
                if (type == 1) {
                    getCode(6);
                } else {
                    getCode(2);
                }
                break;
        }
    }


    // 根据原交易密码修改交易密码
    private void changePaypwdByOri() {
        // Sends originalPaypwd, newPaypwd, phone and code. The progress dialog shown here is
        // dismissed in onFailure and in onResponse after its isDestroyed check.
        ClientApplication.getInstance().showProgressDialog(JnxUpdatePwdJYActivity.this);
        // A TreeMap iterates keys in sorted order (code, newPaypwd, originalPaypwd, phone). Both
        // the JSON and the map2String input that is hashed for sign are built from this one map.
        Map<String, String> parameter = new TreeMap<String, String>();
        String token = SJBConstants.getToken(JnxUpdatePwdJYActivity.this);
        Gson gson = new Gson();
        parameter.put("originalPaypwd", mEtPwdOld.getText().toString().trim());
        parameter.put("newPaypwd", mEtPwdNew.getText().toString().trim());
        parameter.put("phone", SJBConstants.getPhone(JnxUpdatePwdJYActivity.this));
        parameter.put("code", mEtCode.getText().toString().trim());
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(parameter);
        // The token goes beside the payload; only the four parameters are Base64-encoded into
        // param and hashed into sign.
        map.put("token", token);
        map.put("param", Base64.encode(jsonObject.toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().changePaypwdByOri(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The reply can arrive after the user has left. Returning here skips every dialog,
                // toast and view update on a destroyed activity.
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                // Retrofit gives a null body for non-2xx replies too, so those get the same
                // network-error toast as onFailure.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Success shows a non-cancelable dialog inflated from dialog_reg_success
                        // with a new title and button text. Back and outside taps cannot close it,
                        // so its button is the only way out: it opens JnxMainActivity and finishes
                        // this screen.
                        View view = LayoutInflater.from(JnxUpdatePwdJYActivity.this).inflate(R.layout.dialog_reg_success, null);
                        TextView toLogin = (TextView) view.findViewById(R.id.tv_tologin);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        tv_title.setText("修改交易密码成功");
                        toLogin.setText("返回首页");
                        final Dialog dialog = new Dialog(JnxUpdatePwdJYActivity.this);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        toLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                time.cancel();
                                startActivity(new Intent(JnxUpdatePwdJYActivity.this, JnxMainActivity.class));
                                finish();
                            }
                        });
                    } else {
                        // A response code of 1009 also shows a dialog whose positive button opens
                        // JnxLoginActivity. The server message toast below still appears, as for
                        // every other failure code.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxUpdatePwdJYActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("登录超时，或已在其他设备上登录");

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(JnxUpdatePwdJYActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Reached when the request cannot be sent or the reply cannot be read or
                // converted.
                AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    // 通过验证码修改交易密码
    private void changePaypwdByCode() {
        // Same request, signing and reply handling as changePaypwdByOri, but only phone, newPaypwd
        // and code are sent, in sorted order code, newPaypwd, phone.
        ClientApplication.getInstance().showProgressDialog(JnxUpdatePwdJYActivity.this);
        Map<String, String> parameter = new TreeMap<String, String>();
        String token = SJBConstants.getToken(JnxUpdatePwdJYActivity.this);
        Gson gson = new Gson();
        parameter.put("phone", SJBConstants.getPhone(JnxUpdatePwdJYActivity.this));
        parameter.put("newPaypwd", mEtPwdNew.getText().toString().trim());
        parameter.put("code", mEtCode.getText().toString().trim());
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(parameter);
        map.put("token", token);
        map.put("param", Base64.encode(jsonObject.toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().changePaypwdByCode(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Like the other callbacks, onResponse does nothing once the activity is
                // destroyed, including leaving the progress dialog as it is.
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        View view = LayoutInflater.from(JnxUpdatePwdJYActivity.this).inflate(R.layout.dialog_reg_success, null);
                        TextView toLogin = (TextView) view.findViewById(R.id.tv_tologin);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        tv_title.setText("修改交易密码成功");
                        toLogin.setText("返回首页");
                        final Dialog dialog = new Dialog(JnxUpdatePwdJYActivity.this);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        toLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                time.cancel();
                                startActivity(new Intent(JnxUpdatePwdJYActivity.this, JnxMainActivity.class));
                                finish();
                            }
                        });
                    } else {
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxUpdatePwdJYActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("登录超时，或已在其他设备上登录");

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(JnxUpdatePwdJYActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    //获取验证码接口
    private void getCode(int type) {
        // No progress dialog and no token: only phone and type are put in param and sign, with
        // type sent as the text "6" or "2".
        Map<String, String> parameter = new TreeMap<String, String>();
        String token = SJBConstants.getToken(JnxUpdatePwdJYActivity.this);
        parameter.put("phone", SJBConstants.getPhone(JnxUpdatePwdJYActivity.this));
        parameter.put("type", type + "");
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(parameter);
        map.put("param", Base64.encode(jsonObject.toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().sendCode(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Besides keeping views untouched, this stops time.start from running after
                // onDestroy has cancelled the timer.
                if (isDestroyed()) return;
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The button is disabled and greyed at once, before the first tick. onTick
                        // keeps it that way and onFinish enables it again.
                        mTvGetcode.setClickable(false);
                        mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
                        // start resets a timer cancelled by a tab switch, so each successful send
                        // begins a full 60-second cooldown.
                        time.start();
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "验证码发送成功", Toast.LENGTH_LONG));
                    } else {
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxUpdatePwdJYActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("登录超时，或已在其他设备上登录");

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(JnxUpdatePwdJYActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }




    // 通过原密码修改密码
    private void updatepwd() {
        // Signs originalPwd and newPwd and posts them to findPwd. On success it toasts and
        // finishes this screen instead of showing the success dialog.
        ClientApplication.getInstance().showProgressDialog(JnxUpdatePwdJYActivity.this);
        Map<String, String> parameter = new TreeMap<String, String>();
        String token = SJBConstants.getToken(JnxUpdatePwdJYActivity.this);
        Gson gson = new Gson();
        parameter.put("originalPwd", mEtPwdOld.getText().toString().trim());
        parameter.put("newPwd", mEtPwdNew.getText().toString().trim());
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(parameter);
        map.put("token", token);
        map.put("param", Base64.encode(jsonObject.toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().findPwd(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    // Runs before isSuccess is checked, so a rejected request with a non-null body
                    // also stops the cooldown.
                    time.cancel();
                    if (response.body().isSuccess()) {
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "修改成功", Toast.LENGTH_LONG));
                        finish();
                    } else {
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxUpdatePwdJYActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("登录超时，或已在其他设备上登录");

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(JnxUpdatePwdJYActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdJYActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit becomes clickable with white text only when the new password, the repeat and the
        // code each trim to exactly six characters, and in type 1 the old password too. Otherwise,
        // e.g. with a five-character code, it is disabled and its text set to color_faa796. In
        // type 2 the hidden old-password field plays no part.
        if (mEtPwdNew.getText().toString().trim().length() == 6 && mEtPwdNewRe.getText().toString().trim().length() == 6 && mEtCode.getText().toString().trim().length() == 6) {
            if (type == 1) {
                if (mEtPwdOld.getText().toString().trim().length() == 6) {
                    mTvIssue.setClickable(true);
                    mTvIssue.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvIssue.setClickable(false);
                    mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            } else {
                mTvIssue.setClickable(true);
                mTvIssue.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            mTvIssue.setClickable(false);
            mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
        }
    }


    /**
     * Inner, not static, so its callbacks can reach the activity's views and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * After the full minute the button turns red and clickable again, labelled 重新获取 rather
         * than 验证码. A tab switch instead cancels the timer and puts back 验证码.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            mTvGetcode.setClickable(true);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
            mTvGetcode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mTvGetcode.setClickable(false);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
            // Integer division rounds down, so 9999 ms left shows 9秒.
            mTvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
