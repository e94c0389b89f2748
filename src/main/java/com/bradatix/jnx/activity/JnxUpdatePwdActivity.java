/*
 * Lets a logged-in user change the password by entering the old password, the new one twice and a
 * one-time code, then sending a signed request whose outcome is shown in dialogs and toasts.
 * initView binds the views and registers the activity as the single TextWatcher on all four
 * fields, so afterTextChanged enables the submit view only while each field has a usable length.
 * The get-code view calls getCode. When the server accepts, getCode starts the shared TimeCount
 * timer, which keeps that view disabled and relabelled until it finishes. The submit view runs
 * local checks in onClick, then calls updatepwd, which builds the same kind of token, param and
 * sign map as getCode.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.LinearLayout;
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

public class JnxUpdatePwdActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.l1_iv_back)
    ImageView mL1IvBack;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.mLayoutTitle)
    LinearLayout mMLayoutTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.et_pwd_old)
    EditText mEtPwdOld;
    @Bind(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @Bind(R.id.et_pwd_new_re)
    EditText mEtPwdNewRe;
    @Bind(R.id.tv_issue)
    TextView mTvIssue;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_getcode)
    TextView mTvGetcode;
    /**
     * Created in onCreate, started only after the server accepts a code request, and cancelled in
     * onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs sixty seconds in total and calls onTick every SJBConstants.CODE_TIME_MIN
        // milliseconds.
        time = new TimeCount(60000, SJBConstants.CODE_TIME_MIN);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.jnx_activity_updatepwd);
        // Must run after setContentView because it looks the bound views up in that layout. It
        // also installs the click listeners, and setting a listener makes a view clickable.
        ButterKnife.bind(this);
        mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
        mTvGetcode.setClickable(true);

        // Set after binding because the binder's setOnClickListener turns clickability on.
        // Submission stays off until afterTextChanged finds every field long enough.
        mTvIssue.setClickable(false);
        // One watcher instance serves all four fields, so any edit re-checks the whole form, not
        // just the field that changed.
        mEtPwdOld.addTextChangedListener(this);
        mEtPwdNew.addTextChangedListener(this);
        mEtPwdNewRe.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mTvName.setText("账户名：" + SJBConstants.getUserName(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly instead of taking the default handling. Every other
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbind because unbind sets mTvGetcode to null, and a later
        // tick would dereference it.
        time.cancel();
        ButterKnife.unbind(this);
        if (getCurrentFocus() != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({ R.id.l1_iv_back, R.id.tv_issue, R.id.tv_getcode })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l1_iv_back:
                // Hides the soft keyboard through the focused view's window token before leaving.
                // With nothing focused there is no token to pass, so this step is skipped.
                if (getCurrentFocus() != null) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.tv_issue:
                // Checks run in this order on trimmed text and stop at the first failure: empty
                // old password, new equal to old, then the two new entries differing. For example,
                // old "abc123" and new "abc123 " trim to the same string, so the user gets the
                // second toast.
                if (mEtPwdOld.getText().toString().trim().equals("")) {
                    AppUtils.showMyToast(Toast.makeText(this, "原密码不能为空", Toast.LENGTH_LONG));
                } else if (mEtPwdOld.getText().toString().trim().equals(mEtPwdNew.getText().toString().trim())) {
                    AppUtils.showMyToast(Toast.makeText(this, "新密码与原密码不能相同", Toast.LENGTH_LONG));
                } else if (!mEtPwdNewRe.getText().toString().trim().equals(mEtPwdNew.getText().toString().trim())) {
                    AppUtils.showMyToast(Toast.makeText(this, "两次输入的新密码不同", Toast.LENGTH_LONG));
                } else {
                    updatepwd();
                }
                break;
            case R.id.tv_getcode:
                getCode();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The three password fields each need at least six trimmed characters, and the code needs
        // exactly six. A five-digit code such as "12345" leaves the submit view unclickable and in
        // the dimmed color, whatever the passwords hold.
        if (mEtPwdOld.getText().toString().trim().length() >= 6
                && mEtPwdNew.getText().toString().trim().length() >= 6
                && mEtPwdNewRe.getText().toString().trim().length() >= 6
                && mEtCode.getText().toString().trim().length() == 6) {
            mTvIssue.setClickable(true);
            mTvIssue.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvIssue.setClickable(false);
            mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
        }
    }

    /**
     * 修改密码
     */
    private void updatepwd() {
        // Shown before the request. The callbacks below dismiss it when a response or failure
        // arrives.
        ClientApplication.getInstance().showProgressDialog(this);

        // A TreeMap iterates keys in ascending order, so map2String sees code, newPwd,
        // originalPwd, phone in that order. The sign therefore does not depend on the order of the
        // puts below.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();

        parameter.put("originalPwd", mEtPwdOld.getText().toString().trim());
        parameter.put("newPwd", mEtPwdNew.getText().toString().trim());
        parameter.put("phone", SJBConstants.getPhone(this));
        parameter.put("code", mEtCode.getText().toString().trim());
        // The outer map sent to the server holds the token, the parameters as JSON passed through
        // Base64.encode, and MD5.getMessageDigest over map2String of the same sorted parameters as
        // the sign.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(parameter);
        map.put("token", token);
        map.put("param", Base64.encode(jsonObject.toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().resetPwd(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // A response that arrives after the activity is destroyed is dropped, so no dialog
                // or toast is attached to a dead window.
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                // Retrofit leaves body() null for a non-2xx HTTP status, and that case falls
                // through to the generic load-failure toast.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        final View dialogView = LayoutInflater.from(JnxUpdatePwdActivity.this).inflate(R.layout.dialog_reg_success, null);
                        TextView tv_tologin = (TextView) dialogView.findViewById(R.id.tv_tologin);
                        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
                        tv_title.setText("修改密码成功");
                        tv_tologin.setText("返回首页");
                        final Dialog dialog = new Dialog(JnxUpdatePwdActivity.this);
                        dialog.setContentView(dialogView);
                        // The dialog is not cancelable, so its button is the only way out. That
                        // button opens JnxMainActivity and finishes this screen.
                        dialog.setCancelable(false);
                        // Clears the dialog window's default background so only the inflated
                        // layout's own drawing shows.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        tv_tologin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                startActivity(new Intent(JnxUpdatePwdActivity.this, JnxMainActivity.class));
                                finish();
                            }
                        });
                    } else {
                        // Server code 1009 adds a dialog whose positive button opens
                        // JnxLoginActivity. The message toast below is shown in every failure
                        // case, so with 1009 the user sees both.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    JnxUpdatePwdActivity.this);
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
                                    startActivity(new Intent(JnxUpdatePwdActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Covers transport or conversion failures. The progress dialog is dismissed here
                // as well.
                AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Keys sort as phone, then type, and map2String and the sign see them in that order.
        Map<String, String> parameter = new TreeMap<String, String>();
        String token = SJBConstants.getToken(this);//用户token
        parameter.put("phone", SJBConstants.getPhone(this));
        parameter.put("type", "5");

        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(parameter);
        map.put("param", Base64.encode(jsonObject.toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().sendCode(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // As in updatepwd, a response reaching a destroyed activity is ignored. Here there
                // is no progress dialog to dismiss.
                if (isDestroyed()) return;
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The button is disabled and greyed before the timer starts, because the
                        // first onTick arrives asynchronously and the button could otherwise be
                        // tapped again in that gap.
                        mTvGetcode.setClickable(false);
                        mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
                        time.start();
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, "验证码发送成功", Toast.LENGTH_LONG));
                    } else {
                        // Same 1009 handling as updatepwd, but the positive button is labelled to
                        // log in again. The server's message toast follows in every failure case.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    JnxUpdatePwdActivity.this);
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
                                    startActivity(new Intent(JnxUpdatePwdActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxUpdatePwdActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total run time and countDownInterval is the spacing between onTick
         * calls, as CountDownTimer defines them.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Once the full minute has elapsed, restores the clickable red button and sets a retry
         * label.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            mTvGetcode.setClickable(true);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_red));
            mTvGetcode.setText("重新获取");
        }

        /**
         * Re-applies the disabled state on every tick and shows whole seconds left. Integer
         * division means 59,400 ms remaining is displayed as "59秒".
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mTvGetcode.setClickable(false);
            mTvGetcode.setBackground(getResources().getDrawable(R.drawable.bg_code_gray));
            mTvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
