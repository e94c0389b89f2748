/*
 * Login screen: the user enters an account name, or a promotion code in the alternate mode, plus a
 * password, and the server's reply is stored as the user's profile in the "gettime" shared
 * preferences. Butter Knife binds the views and routes every button to onClick. afterTextChanged,
 * registered on both fields, keeps the login button unclickable until both inputs reach six
 * characters. toLogin sends a Base64 payload with an MD5 sign. Its callback either finishes the
 * screen, opening JnxMainActivity first when fromset is true, or shows the server's message.
 * loginType is switched by tv_changetype and tv_icon and is sent as the request's type.
 */
package com.bradatix.jnx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.HttpApi;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxUserInfoModel1;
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
 * 登录
 */
public class JnxLoginActivity extends BaseActivity implements TextWatcher {

    private HttpApi mHttpApi;
    private LinearLayout mLayoutBtnleft;
    @Bind(R.id.name_reset)
    ImageView mNameReset;
    @Bind(R.id.pwd_reset)
    ImageView mPwdReset;
    @Bind(R.id.pwd_isshow)
    ImageView mPwdIsshow;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.tv_forgetPwd)
    TextView mTvForgetPwd;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_changetype)
    TextView mTvChangetype;

    /**
     * Account name taken from the starting intent; when it is null or empty, the name stored
     * through SJBConstants is shown instead.
     */
    private String username;
    private long exitTime = 0;
    private String mUnionid = "", mNickname = "", mHeadimgurl = "", mAccess_token, mJpushId = "", mSzImei = "", mOpenid;
    /**
     * Replaced with a fresh instance in each login response before the user data is parsed.
     */
    private Gson gson = new Gson();
    public static boolean frommain = false;
    /**
     * Static, so it is shared by every instance and keeps its value until the next onCreate
     * overwrites it. When true, both back and a successful login open JnxMainActivity before
     * finishing.
     */
    public static boolean fromset = false;
    /**
     * 1 means account-name login and 2 means promotion-code login; the value is sent as the "type"
     * parameter.
     */
    private int loginType;
    /**
     * Static reference to the most recently created instance. onDestroy clears it only if it still
     * points to the instance being destroyed, so a newer login screen's reference survives an
     * older one's destruction.
     */
    public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Read on every create and defaults to false. onNewIntent does not re-read it.
        fromset = getIntent().getBooleanExtra("fromset", false);

        // Every new instance starts in account-name mode.
        loginType = 1;


    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.jnx_activity_login);
        ButterKnife.bind(this);

        // The name below is filled in before the text watchers are attached at the end of this
        // method, so pre-filling it never runs afterTextChanged, and the button stays unclickable
        // until the user types.
        mTvLogin.setClickable(false);

        username = getIntent().getStringExtra("username");
        if (username != null && !username.equals("")) {
            mEtName.setText(username);
        } else {
            mEtName.setText(SJBConstants.getUserName(this));
        }

        // The show/hide icon stays hidden until the password field gains focus.
        mPwdIsshow.setVisibility(View.INVISIBLE);

        // Only the focused field shows its clear icon; focusing the name field also hides both
        // password icons.
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mNameReset.setVisibility(View.VISIBLE);
                    mPwdReset.setVisibility(View.INVISIBLE);
                    mPwdIsshow.setVisibility(View.INVISIBLE);
                } else {
                    mNameReset.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mPwdReset.setVisibility(View.VISIBLE);
                    mPwdIsshow.setVisibility(View.VISIBLE);
                    mNameReset.setVisibility(View.INVISIBLE);
                } else {
                    mPwdReset.setVisibility(View.INVISIBLE);
                    mPwdIsshow.setVisibility(View.INVISIBLE);
                }
            }
        });

        // One watcher serves both fields, and afterTextChanged checks both fields on every change,
        // whichever field was edited.
        mEtPwd.addTextChangedListener(this);
        mEtName.addTextChangedListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super. When opened from settings, it starts
        // JnxMainActivity before finishing; otherwise it just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (fromset) {
                Intent intent = new Intent(JnxLoginActivity.this, JnxMainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();

            }

            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras; fromset and
        // loginType are not recomputed because onCreate does not run again.
        setIntent(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mContext == this) mContext = null;
        // 隐藏键盘
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Dispatches on the clicked view's id. The binder sends all eight ids listed here to this
     * method through debounced listeners.
     */
    @OnClick({R.id.name_reset, R.id.pwd_reset, R.id.pwd_isshow, R.id.tv_login, R.id.tv_forgetPwd, R.id.tv_register, R.id.tv_icon, R.id.tv_changetype})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_reset:
                mEtName.setText("");
                break;
            case R.id.pwd_reset:
                mEtPwd.setText("");
                break;
            case R.id.pwd_isshow:
                showOrHide(mEtPwd);
                break;
            case R.id.tv_login:
                // Lengths are checked after trimming, so whitespace-only input counts as empty.
                // For example, a password of six spaces passes afterTextChanged, which does not
                // trim the password, and makes the button clickable, but it still gets the
                // missing-password toast here.
                if (mEtName.getText().toString().trim().length() <= 0) {
                    AppUtils.showMyToast(Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG));
                } else if (mEtPwd.getText().toString().trim().length() <= 0) {
                    AppUtils.showMyToast(Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG));
                } else {

                    toLogin();
                }
                break;
            case R.id.tv_forgetPwd:
                // Finishing removes the login screen, so pressing back from the next screen does
                // not return here.
                startActivity(new Intent(this, JnxForgetPwdActivity.class));
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, JnxRegActivity.class));
                finish();
                break;
            // Both the icon and the text toggle the login mode in the same way.
            case R.id.tv_icon:
            case R.id.tv_changetype:
                // For example, loginType 1 becomes 2: the label then offers a switch back to
                // account-name login, and the hint asks for a promotion code.
                if (loginType == 1) {
                    loginType = 2;
                    mTvChangetype.setText("账户名登录");
                    mEtName.setHint("请输入推广码");

                } else {
                    loginType = 1;
                    mTvChangetype.setText("推广码登录");
                    mEtName.setHint("请输入账号名");

                }
                // Clearing both fields fires afterTextChanged, which makes the login button
                // unclickable again.
                mEtName.setText("");
                mEtPwd.setText("");
                break;
            default:
                break;
        }
    }

    private void toLogin() {
        // TreeMap keeps the keys sorted as pwd, type, username, so the map passed to map2String
        // for the sign always has the same key order.
        Map<String, String> parameter = new TreeMap<>();
        SJBConstants.getToken(JnxLoginActivity.this);
        parameter.put("username", mEtName.getText().toString().trim());
        parameter.put("pwd", mEtPwd.getText().toString().trim());
        parameter.put("type", loginType + "");
        Map<String, String> map = new HashMap<>();
        // "param" carries the Base64 of the JSON object built from the three fields, and "sign" is
        // the MD5 of AppUtils.map2String over that same map.
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        // Both onResponse and onFailure dismiss this dialog.
        application.showProgressDialog(JnxLoginActivity.this);

        RetrofitUtil.createHttpApiInstance().doLogin(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                application.dismissProgressDialog();
                gson = new Gson();
                // Retrofit leaves the body null when the response is unsuccessful, and that case
                // gets the same network toast as onFailure.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The user record is nested as data.data, Base64-decoded into bytes, then
                        // parsed from JSON into JnxUserInfoModel1.
                        byte datab[] = Base64.decode(response.body().getData().getData());
                        JnxUserInfoModel1 mJnxUserInfoModel = gson.fromJson(new String(datab), JnxUserInfoModel1.class);
                        // All profile values go into one edit. slid is turned into a string by
                        // concatenation before it is stored.
                        SharedPreferences.Editor editor = getSharedPreferences("gettime", Context.MODE_PRIVATE).edit();
                        String token = mJnxUserInfoModel.getToken();
                        editor.putString("token", token);


                        editor.putString("username", mJnxUserInfoModel.getUsername());
                        editor.putString("headimg", mJnxUserInfoModel.getHeadimg());
                        editor.putString("phone", mJnxUserInfoModel.getPhone());
                        editor.putString("realname", mJnxUserInfoModel.getRealname());
                        editor.putString("usertype", mJnxUserInfoModel.getUsertype());
                        editor.putString("slid", mJnxUserInfoModel.getSlid() + "");
                        editor.putString("paypwd", mJnxUserInfoModel.getPaypwd());
                        editor.putString("code", mJnxUserInfoModel.getCode());
                        // commit writes synchronously, so the stored token and profile are already
                        // saved when the next screen starts.
                        editor.commit();
                        if (fromset) {
                            Intent intent = new Intent(JnxLoginActivity.this, JnxMainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        // Returns without touching views if the activity was destroyed while the
                        // request was in flight.
                        if (isDestroyed()) return;
                        mTvMessage.setVisibility(View.VISIBLE);
                        mTvMessage.setText(response.body().getMessage());

                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxLoginActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxLoginActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                application.dismissProgressDialog();
            }
        });
    }

    /**
     * 显示或隐藏密码
     */
    private void showOrHide(EditText etPassword) {
        // Setting the input type can move the cursor, so its position is saved here and restored
        // at the end.
        int pos = etPassword.getSelectionStart();
        // Compares the whole input type. Only exactly TEXT|PASSWORD counts as masked, and any
        // other type, such as the visible variant set below, is switched back to masked.
        if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {

            etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Glide.with(this).load(R.mipmap.jnx_login_show).into(mPwdIsshow);

        } else {
            // Adding the visible-password variation shows the characters while the field stays a
            // password field.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Glide.with(this).load(R.mipmap.jnx_login_hind).into(mPwdIsshow);

        }
        etPassword.setSelection(pos);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The password length is counted untrimmed but the name is trimmed. For example, a name of
        // "  abc  " counts as 3 characters and keeps the button unclickable even with a
        // six-character password.
        if (mEtPwd.getText().toString().length() < 6 || mEtName.getText().toString().trim().length() < 6) {
            // Unclickable style: the login button gets the bg_login_t background and red_theme
            // text; the else branch applies bg_login_red with black text and makes it clickable.
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.bg_login_t));
            mTvLogin.setTextColor(getResources().getColor(R.color.red_theme));
            mTvLogin.setClickable(false);
        } else {
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.bg_login_red));
            mTvLogin.setTextColor(getResources().getColor(R.color.black));
            mTvLogin.setClickable(true);
        }
    }
}
