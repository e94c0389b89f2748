/*
 * Lets the user withdraw part of an account balance, in multiples of 50, to a bank card or to
 * Alipay. The balance arrives as the "yue" intent extra. initView shows it, shows the largest
 * multiple of 50 at or below it, and starts a request for system setting 109, whose value later
 * replaces the balance text with a percentage. One text watcher on the amount and password fields
 * enables the submit button. onClick then checks the amount and the chosen route before issue()
 * posts a signed, Base64-encoded request. The type field carries the chosen route from the
 * selection rows to that request.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxSystemCodeModel;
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

/**
 * 余额提现
 */
public class JnxYuEActivity extends BaseActivity {

    @Bind(R.id.l1_iv_back)
    ImageView mL1IvBack;
    @Bind(R.id.ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.iv_bank)
    ImageView mIvBank;
    @Bind(R.id.ll_bank)
    LinearLayout mLlBank;
    @Bind(R.id.iv_ali)
    ImageView mIvAli;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;
    @Bind(R.id.tv_issue)
    TextView mTvIssue;
    @Bind(R.id.ll_tixian)
    LinearLayout mLlTixian;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.et_paypwd)
    EditText mEtPaypwd;
    @Bind(R.id.tv_msg)
    TextView mTvMsg;
    @Bind(R.id.tv_money1)
    TextView mTvMoney1;

    /**
     * Balance from the intent. It defaults to 0 when the extra is absent, and then any positive
     * amount fails the cap check.
     */
    private double yue;
    /**
     * Payout route: 0 until a row is tapped, 1 for bank card, 2 for Alipay. It is sent as
     * arrivaltype.
     */
    private int type = 0;

    /**
     * Value of system setting 109, set when that reply arrives. It stays 0 until then or if the
     * request fails.
     */
    private int code;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.tv_ali)
    TextView mTvAli;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks views up in it. Every bound
        // field is null until that call.
        setContentLayout(R.layout.jnx_activity_yue);
        ButterKnife.bind(this);
        hideTitleView();

        // The request is asynchronous and returns at once. Its reply later overwrites mTvMoney, so
        // the balance text set below shows only until the reply lands.
        selectSystemSetByCode();
        yue = getIntent().getDoubleExtra("yue", 0);

        // Example: a balance of 173.5 gives 173.5 % 50 = 23.5, so the cap shown is 150.0. The same
        // expression is the limit enforced on submit.
        mTvMsg.setText(String.format(getString(R.string.yue_money), yue - (yue % 50) + ""));
        mTvMoney1.setText(String.format(getString(R.string.yue_money1), yue + ""));
        mTvMoney.setText(yue + "");

        // Attaching a click listener makes a view clickable, so the button is switched off after
        // bind to start disabled.
        mTvIssue.setClickable(false);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on every change to either, so the order of typing does not
                // matter. The trimmed amount needs more than one character, so "5" keeps the
                // button disabled while "50" enables it. The password length is checked untrimmed
                // and must be exactly 6.
                if (mEtMoney.getText().toString().trim().length() > 1 && mEtPaypwd.getText().toString().length() == 6) {
                    mTvIssue.setClickable(true);
                    mTvIssue.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvIssue.setClickable(false);
                    mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            }
        };
        // The same watcher instance serves both fields.
        mEtPaypwd.addTextChangedListener(watcher);
        mEtMoney.addTextChangedListener(watcher);

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void l1IvBack() {
        super.l1IvBack();

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields. Callbacks that run later must not touch them, and the
        // config reply checks isDestroyed before using them.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.ll_back, R.id.tv_issue, R.id.ll_alipay, R.id.tv_detail, R.id.tv_tixian_detail, R.id.ll_bank})
    public void onClick(View view) {
        // Every bound click lands here and is told apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                finish();
                break;
            case R.id.tv_issue://提现
                // The trimmed text is parsed as a double. The cap is the balance rounded down to a
                // multiple of 50: a balance of 120 allows at most 100.
                if (Double.parseDouble(mEtMoney.getText().toString().trim()) > (yue - (yue % 50))) {
                    AppUtils.showMyToast(Toast.makeText(this, "提现金额不得大于" + (yue - (yue % 50)), Toast.LENGTH_LONG));
                    break;
                }

                // This check runs after the cap check, so an over-limit amount is reported even
                // when no route has been chosen.
                if (type == 0) {
                    AppUtils.showMyToast(Toast.makeText(this, "请选择提现类型", Toast.LENGTH_LONG));

                    break;
                }

                // The amount must be a multiple of 50 and at least 50. So 150 passes, 175 leaves a
                // remainder of 25 and fails, and 0 passes the first test but fails the second.
                if (Double.parseDouble(mEtMoney.getText().toString().trim()) % 50 == 0 && Double.parseDouble(mEtMoney.getText().toString().trim()) >= 50) {
                    issue();
                } else {
                    AppUtils.showMyToast(Toast.makeText(this, "余额提现必须大于50，并且是50的倍数", Toast.LENGTH_LONG));
                }
                break;
            case R.id.ll_bank:
                // Marks the bank route by swapping icons and labels. Both selection cases reset
                // the WeChat icon to unchecked.
                type = 1;
                Glide.with(this).load(R.mipmap.jnx_bank_check).into(mIvBank);
                Glide.with(this).load(R.mipmap.jnx_ali_uncheck).into(mIvAli);
                Glide.with(this).load(R.mipmap.jnx_wechat_uncheck).into(mIvWechat);
                mTvBank.setText("提到银行卡");
                mTvBank.setTextColor(getResources().getColor(R.color.red_theme));
                mTvAli.setText("支付宝");
                mTvAli.setTextColor(getResources().getColor(R.color.black_89));
                break;
            case R.id.ll_alipay:
                // Mirrors the bank case for Alipay and sets the route to 2.
                type = 2;
                Glide.with(this).load(R.mipmap.jnx_bank_uncheck).into(mIvBank);
                Glide.with(this).load(R.mipmap.jnx_ali_check).into(mIvAli);
                Glide.with(this).load(R.mipmap.jnx_wechat_uncheck).into(mIvWechat);
                mTvBank.setText("银行卡");
                mTvBank.setTextColor(getResources().getColor(R.color.black_89));
                mTvAli.setText("提到支付宝");
                mTvAli.setTextColor(getResources().getColor(R.color.red_theme));
                break;
            case R.id.tv_detail:
                // The session token is added to the page address as a query value, so the web view
                // gets the same token the API calls use.
                startActivity(new Intent(this, JnxWebViewActivity.class).putExtra("url", "https://www.shop.example/jnxweb/index.html" + "#/agencydetail" + "?token=" + SJBConstants.getToken(this)));
                break;
            case R.id.tv_tixian_detail:
                // Opens the same page on the money record route and adds type=2.
                startActivity(new Intent(this, JnxWebViewActivity.class).putExtra("url", "https://www.shop.example/jnxweb/index.html" + "#/moneyrecord" + "?token=" + SJBConstants.getToken(this) + "&type=2"));
                break;
        }
    }


    /**
     * 提现
     */
    private void issue() {

        // The progress dialog is dismissed in both callbacks, so each outcome of the request
        // closes it.
        ClientApplication.getInstance().showProgressDialog(this);
        // A TreeMap keeps its keys sorted, so iterating it yields arrivaltype, money, paypwd, type
        // in that fixed order.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        parameter.put("money", mEtMoney.getText().toString().trim());
        // type is always 2 for this request. arrivaltype carries the route the user selected.
        parameter.put("type", "2");
        parameter.put("arrivaltype", type + "");
        parameter.put("paypwd", mEtPaypwd.getText().toString().trim());

        Map<String, String> map = new HashMap<>();
        // param holds the parameters as JSON encoded in Base64. sign is an MD5 digest of the same
        // map in map2String form, so both must be built after all puts.
        map.put("param", com.bradatix.jnx.util.Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        // The token goes in the outer map, outside the signed parameters.
        map.put("token", token);
        RetrofitUtil.createHttpApiInstance().applyWithdraw(map).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // Retrofit leaves the body null for a non-2xx status, which leads to the
                // network-error toast.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, "余额提现申请成功", Toast.LENGTH_LONG));
                        finish();
                    } else {
                        // Code 1009 opens a re-login prompt. The server message toast below still
                        // appears alongside it.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxYuEActivity.this);  //先得到构造器
                            builder.setTitle("提示"); //设置标题
                            builder.setMessage("登录超时，或已在其他设备上登录"); //设置内容
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens login without finishing this screen, so back returns
                                    // here.
                                    startActivity(new Intent(JnxYuEActivity.this,JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create(); //创建AlertDialog对象
                            dialog.show();  //显示对话框
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }

                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * 查询系统单条配置
     */
    private void selectSystemSetByCode() {

        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        // Asks for setting 109. Unlike issue(), this call sends no token.
        parameter.put("code", "109");
        Map<String, String> map = new HashMap<>();
        map.put("param", com.bradatix.jnx.util.Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        RetrofitUtil.createHttpApiInstance().selectSystemSetByCode(map).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The reply can arrive after the screen is gone. Returning here avoids touching
                // views that unbind has nulled.
                if (isDestroyed()) return;

                Gson gson = new Gson();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The data field holds Base64 text. Its decoded bytes are parsed as JSON
                        // into JnxSystemCodeModel, and the value is kept in code.
                        byte[] data = Base64.decode(response.body().getData().getData());
                        JnxSystemCodeModel model = gson.fromJson(new String(data), JnxSystemCodeModel.class);
                        code = model.getVal();
                        // Replaces the balance shown at start: a value of 5 shows "5%".
                        mTvMoney.setText(code + "%");
                    } else {
                        AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }

                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // On failure code stays 0 and the balance text stays in place.
                AppUtils.showMyToast(Toast.makeText(JnxYuEActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }
}
