/*
 * Runs a sign-up form with six inputs: account, login password, phone, verification code, a
 * six-character trade password and an invitation code. Focus listeners show per-field clear and
 * show/hide icons and report too-short input on one shared message line. afterTextChanged, which
 * watches all six inputs, enables the code button and the submit button once the field lengths
 * fit. The code button asks the server to send a code to the phone and starts a 60-second
 * TimeCount that relabels the button. Submit signs the form and posts it, and on success a modal
 * dialog leads to the login screen. Both the back key and the back icon return to login.
 */
package com.bradatix.jnx.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the one TextWatcher for all six inputs. Its callback ignores which field changed
 * and re-checks every field.
 */
public class JnxRegActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.l1_iv_back)
    ImageView mL1IvBack;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.mLayoutTitle)
    LinearLayout mMLayoutTitle;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.name_reset)
    ImageView mNameReset;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.pwd_reset)
    ImageView mPwdReset;
    @Bind(R.id.pwd_isshow)
    ImageView mPwdIsshow;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_getcode)
    TextView mTvGetcode;
    @Bind(R.id.et_pwd_jy)
    EditText mEtPwdJy;
    @Bind(R.id.et_invitation_code)
    EditText mEtInvitationCode;
    @Bind(R.id.tv_next2)
    TextView mTvNext2;
    @Bind(R.id.ll_step3)
    LinearLayout mLlStep3;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.pwd_reset1)
    ImageView mPwdReset1;
    @Bind(R.id.pwd_isshow1)
    ImageView mPwdIsshow1;
    private long exitTime = 0;
    /**
     * Static pointer to the live instance, set in onCreate. onDestroy clears it only while it
     * still points at this instance, so an older instance tearing down does not wipe a newer one's
     * value.
     */
    public static Context mContext;
    private LinearLayout mLayoutBtnleft;
    static public boolean fromset, frommain;
    private String mOpenid, mUnionid = "", mNickname = "", mHeadimgurl = "", mAccess_token, mJpushId = "";
    private HttpApi mHttpApi;
    private String mSzImei = "";
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;
        // The timer runs 60000 ms in total and ticks at the interval in
        // SJBConstants.CODE_TIME_MIN. It is created here, so it exists before any click can start
        // it and before onDestroy cancels it.
        time = new TimeCount(60000, SJBConstants.CODE_TIME_MIN);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binder looks up views in
        // this content view.
        setContentView(R.layout.jnx_activity_register);
        ButterKnife.bind(this);
        // The message line stays hidden until a focus change finds a field that is too short.
        mTvMessage.setVisibility(View.GONE);
        // The binder's setOnClickListener calls make these views clickable, so both are switched
        // off after binding. afterTextChanged switches them back on once the input qualifies.
        mTvGetcode.setClickable(false);
        mTvNext2.setClickable(false);
        // When the account field gains focus, it shows its clear icon and hides the password eye.
        // The shared line then reports the first other field that is too short, checking the
        // password before the trade password. For example, a password of "abc" with an empty trade
        // password shows the password message.
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_reset).into(mNameReset);
                    mNameReset.setVisibility(View.VISIBLE);
                    mPwdIsshow.setVisibility(View.GONE);
                    // The rule used in every listener: a field counts as too short only when its
                    // trimmed text is non-empty and under 6 characters. An untouched empty field
                    // never raises a message.
                    if (mEtPwd.getText().toString().trim().length() < 6 && !mEtPwd.getText().toString().trim().equals("")) {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("注册密码必须大于6个字符，并小于20个字符");
                    } else if (mEtPwdJy.getText().toString().trim().length() < 6 && !mEtPwdJy.getText().toString().trim().equals("")) {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("交易密码必须等于6个字符");
                    } else {
                        mPwdReset.setVisibility(View.GONE);
                        mPwdReset1.setVisibility(View.GONE);
                        mTvMessage.setVisibility(View.GONE);
                    }
                } else {
                    // When the account field loses focus, it checks itself first. A short value
                    // such as "abc12" (5 characters) swaps the clear icon for the message icon and
                    // shows the account message. Otherwise the icon is hidden and the other fields
                    // are checked in the same order as above.
                    if (mEtName.getText().toString().trim().length() < 6 && !mEtName.getText().toString().trim().equals("")) {
                        Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_message_icon).into(mNameReset);
                        mNameReset.setVisibility(View.VISIBLE);
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("注册账号必须大于6个字符，并小于20个字符");
                    } else {
                        mNameReset.setVisibility(View.GONE);
                        mTvMessage.setVisibility(View.GONE);
                        if (mEtPwd.getText().toString().trim().length() < 6 && !mEtPwd.getText().toString().trim().equals("")) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText("注册密码必须大于6个字符，并小于20个字符");
                        } else if (mEtPwdJy.getText().toString().trim().length() < 6 && !mEtPwdJy.getText().toString().trim().equals("")) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText("交易密码必须等于6个字符");
                        } else {
                            mPwdReset.setVisibility(View.GONE);
                            mPwdReset1.setVisibility(View.GONE);
                            mTvMessage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Same pattern for the login password. Gaining focus shows its clear icon and eye, then
        // checks the account before the trade password. Losing focus hides the eye and checks the
        // password itself first.
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_reset).into(mPwdReset);
                    mPwdReset.setVisibility(View.VISIBLE);
                    mPwdIsshow.setVisibility(View.VISIBLE);
                    if (mEtName.getText().toString().trim().length() < 6 && !mEtName.getText().toString().trim().equals("")) {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("注册账号必须大于6个字符，并小于20个字符");
                    } else if (mEtPwdJy.getText().toString().trim().length() < 6 && !mEtPwdJy.getText().toString().trim().equals("")) {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("交易密码必须等于6个字符");
                    } else {
                        mNameReset.setVisibility(View.GONE);
                        mPwdReset1.setVisibility(View.GONE);
                        mTvMessage.setVisibility(View.GONE);
                    }
                } else {
                    mPwdIsshow.setVisibility(View.GONE);
                    // A short password keeps mPwdReset visible but switches it to the message
                    // icon. Tapping it still clears the field, because onClick switches on the
                    // view id, not on the icon.
                    if (mEtPwd.getText().toString().trim().length() < 6 && !mEtPwd.getText().toString().trim().equals("")) {
                        Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_message_icon).into(mPwdReset);
                        mPwdReset.setVisibility(View.VISIBLE);
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("注册密码必须大于6个字符，并小于20个字符");
                    } else {
                        mPwdReset.setVisibility(View.GONE);
                        if (mEtName.getText().toString().trim().length() < 6 && !mEtName.getText().toString().trim().equals("")) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText("注册账号必须大于6个字符，并小于20个字符");
                        } else if (mEtPwdJy.getText().toString().trim().length() < 6 && !mEtPwdJy.getText().toString().trim().equals("")) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText("交易密码必须等于6个字符");
                        } else {
                            mNameReset.setVisibility(View.GONE);
                            mPwdReset1.setVisibility(View.GONE);
                            mTvMessage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Same pattern for the trade password, with its own clear icon and eye. Gaining focus
        // checks the account before the password. Submit additionally requires exactly 6
        // characters here, which afterTextChanged enforces.
        mEtPwdJy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_reset).into(mPwdReset1);
                    mPwdReset1.setVisibility(View.VISIBLE);
                    mPwdIsshow1.setVisibility(View.VISIBLE);
                    if (mEtName.getText().toString().trim().length() < 6 && !mEtName.getText().toString().trim().equals("")) {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("注册账号必须大于6个字符，并小于20个字符");
                    } else if (mEtPwd.getText().toString().trim().length() < 6 && !mEtPwd.getText().toString().trim().equals("")) {
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("注册密码必须大于6个字符，并小于20个字符");
                    } else {
                        mNameReset.setVisibility(View.GONE);
                        mTvMessage.setVisibility(View.GONE);
                    }
                } else {
                    mPwdIsshow1.setVisibility(View.GONE);
                    if (mEtPwdJy.getText().toString().trim().length() < 6 && !mEtPwdJy.getText().toString().trim().equals("")) {
                        Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_message_icon).into(mPwdReset1);
                        mPwdReset1.setVisibility(View.VISIBLE);
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText("交易密码必须等于6个字符");
                    } else {
                        mPwdReset1.setVisibility(View.GONE);
                        if (mEtName.getText().toString().trim().length() < 6 && !mEtName.getText().toString().trim().equals("")) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText("注册账号必须大于6个字符，并小于20个字符");
                        } else if (mEtPwd.getText().toString().trim().length() < 6 && !mEtPwd.getText().toString().trim().equals("")) {
                            mTvMessage.setVisibility(View.VISIBLE);
                            mTvMessage.setText("注册密码必须大于6个字符，并小于20个字符");
                        } else {
                            mNameReset.setVisibility(View.GONE);
                            mTvMessage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Every edit in any of these fields re-runs afterTextChanged's checks for both buttons.
        mEtPwd.addTextChangedListener(this);
        mEtName.addTextChangedListener(this);
        mEtNumber.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mEtPwdJy.addTextChangedListener(this);
        mEtInvitationCode.addTextChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted to open login with "fromset" set to true and close this screen, the
        // same as the back icon. Every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, JnxLoginActivity.class).putExtra("fromset", true));
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled before unbind nulls the views, so no later onTick or onFinish
        // writes to mTvGetcode after teardown.
        time.cancel();
        ButterKnife.unbind(this);
        if (mContext == this) mContext = null;
        // Hides the soft keyboard if a view still holds focus when the screen closes.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @OnClick({R.id.l1_iv_back, R.id.tv_next2, R.id.tv_getcode, R.id.name_reset, R.id.pwd_isshow, R.id.pwd_reset,

            R.id.pwd_reset1, R.id.pwd_isshow1
    })
    public void onClick(View view) {
        // The case ids are the eight views that the binder wires to this method.
        switch (view.getId()) {
            case R.id.l1_iv_back:
                startActivity(new Intent(this, JnxLoginActivity.class).putExtra("fromset", true));
                finish();
                break;
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.name_reset:
                // Clearing the text fires afterTextChanged, which disables submit again.
                mEtName.setText("");
                break;
            case R.id.pwd_reset:
                mEtPwd.setText("");
                break;
            case R.id.pwd_isshow:
                showOrHide(mEtPwd);
                break;
            case R.id.pwd_reset1:
                mEtPwdJy.setText("");
                break;
            case R.id.pwd_isshow1:
                showOrHide1(mEtPwdJy);
                break;
            case R.id.tv_next2:
                register();
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The progress dialog is dismissed in both callbacks, unless the activity was destroyed
        // first.
        ClientApplication.getInstance().showProgressDialog(JnxRegActivity.this);
        // TreeMap iterates keys in ascending order, so map2String always receives code,
        // inviteCode, paypwd, phone, pwd, username in that order. This gives the signature a fixed
        // input.
        Map<String, String> parameter = new TreeMap<String, String>();
        SJBConstants.getToken(this);
        new Gson();
        parameter.put("username", mEtName.getText().toString().trim());
        parameter.put("pwd", mEtPwd.getText().toString().trim());
        parameter.put("phone", mEtNumber.getText().toString().trim());
        parameter.put("code", mEtCode.getText().toString().trim());
        parameter.put("paypwd", mEtPwdJy.getText().toString().trim());
        parameter.put("inviteCode", mEtInvitationCode.getText().toString().trim());
        Map<String, String> map = new HashMap<>();
        // "param" carries the form as Base64 of its JSON. "sign" is the MD5 digest of map2String
        // over the same map, so both fields describe identical values.
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().regist(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The callback can arrive after the screen has closed. In that case it returns
                // before touching any view or dialog.
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                // Retrofit gives a null body for an unsuccessful HTTP status, which shows the
                // generic network message. A body whose isSuccess is false shows the server's own
                // message instead.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        final View view = LayoutInflater.from(JnxRegActivity.this).inflate(R.layout.dialog_reg_success, null);
                        TextView toLogin = (TextView) view.findViewById(R.id.tv_tologin);
                        final Dialog dialog = new Dialog(JnxRegActivity.this);
                        dialog.setContentView(view);
                        // The dialog cannot be cancelled, so its login button is the only way out.
                        // The transparent window background lets the inflated layout's own drawing
                        // show.
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        toLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                time.cancel();
                                // Opens login with the trimmed account name as the "username"
                                // extra and "fromset" set to true, then closes this screen.
                                JnxRegActivity.this.startActivity(new Intent(JnxRegActivity.this, JnxLoginActivity.class).putExtra("username", mEtName.getText().toString().trim()).putExtra("fromset", true));
                                finish();
                            }
                        });
                    } else {
                        AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // This covers transport failures such as no connection. Only the toast is shown
                // and the dialog is dismissed, and the form keeps its contents for a retry.
                AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void getCode() {
        // Uses the same param/sign scheme as register, with the keys phone and type.
        Map<String, String> parameter = new TreeMap<String, String>();
        SJBConstants.getToken(this);
        parameter.put("phone", mEtNumber.getText().toString().trim());
        parameter.put("type", "1");
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().sendCode(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (isDestroyed()) return;
                gson = new Gson();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // On success the button is disabled and grayed, and the countdown starts.
                        // onTick then relabels the button every interval until onFinish.
                        mTvGetcode.setClickable(false);
                        mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
                        time.start();
                        AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, "验证码发送成功", Toast.LENGTH_LONG));
                    } else {
                        AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxRegActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }

    /**
     * Toggles masking on the login password. Any input type other than exactly text plus password,
     * such as visible-password after an earlier tap, is switched to masked with the jnx_reg_show
     * icon. Otherwise the field is unmasked with the jnx_reg_hind icon.
     */
    private void showOrHide(EditText etPassword) {
        int pos = etPassword.getSelectionStart();
        if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_show).into(mPwdIsshow);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_hind).into(mPwdIsshow);
        }
        // Changing the input type can move the cursor, so the position saved before the change is
        // put back.
        etPassword.setSelection(pos);
    }

    /**
     * Same toggle for the trade password; it updates mPwdIsshow1 instead of mPwdIsshow.
     */
    private void showOrHide1(EditText etPassword) {
        int pos = etPassword.getSelectionStart();
        if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_show).into(mPwdIsshow1);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Glide.with(JnxRegActivity.this).load(R.mipmap.jnx_reg_hind).into(mPwdIsshow1);
        }
        etPassword.setSelection(pos);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Countdown for the code button, created in onCreate and cancelled in onDestroy or from the
     * success dialog.
     */
    private TimeCount time;

    @Override
    public void afterTextChanged(Editable s) {
        // The code button is enabled only when the phone has exactly 11 untrimmed characters and
        // the label is the initial or the retry text. During the countdown the label reads like
        // "42秒", so typing cannot re-enable the button early.
        if (mEtNumber.getText().toString().length() == 11 && (mTvGetcode.getText().toString().trim().equals("验证码") || mTvGetcode.getText().toString().trim().equals("重新获取"))) {
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
            mTvGetcode.setClickable(true);
        } else {
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
            mTvGetcode.setClickable(false);
        }
        // Submit needs all of the following: password at least 6 untrimmed characters, account at
        // least 6 trimmed, phone exactly 11, code and trade password exactly 6, and invitation
        // code at least 3. For example, an invitation code of "AB" keeps submit disabled and in
        // color_faa796.
        if (mEtPwd.getText().toString().length() >= 6 && mEtName.getText().toString().trim().length() >= 6 && mEtNumber.getText().toString().length() == 11 &&
                mEtCode.getText().toString().trim().length() == 6 && mEtPwdJy.getText().toString().trim().length() == 6 &&
                mEtInvitationCode.getText().toString().trim().length() > 2) {
            mTvNext2.setClickable(true);
            mTvNext2.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvNext2.setClickable(false);
            mTvNext2.setTextColor(getResources().getColor(R.color.color_faa796));
        }
    }

    /**
     * The inner class is non-static so its callbacks can reach the activity's views and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the red, clickable button and sets the retry label, which afterTextChanged
            // accepts as a label that allows enabling.
            mTvGetcode.setClickable(true);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
            mTvGetcode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mTvGetcode.setClickable(false);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
            // Integer division drops the remainder, so 59400 ms remaining shows as "59秒".
            mTvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
