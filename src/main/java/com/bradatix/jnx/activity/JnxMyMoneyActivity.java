/*
 * Shows a gold balance and offers two actions, each on its own panel: exchanging gold through
 * goldExchangeIntegral, or withdrawing it through applyWithdraw to a bank card or Alipay. The
 * tv_tixian and tv_duihuan tabs switch between the panels. initView binds the views, starts the
 * configuration lookup in selectSystemSetByCode, and reads the balance from the "gold" extra. It
 * also adds text watchers that make each submit view clickable only when its amount is filled and
 * its password has six characters. onClick dispatches every bound tap by id. The two submit cases
 * check the amount's multiple and minimum, then issue or issue1 send a signed request and finish
 * the activity on success. The fields gold and arrivaltype carry state between these steps.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import com.bradatix.jnx.util.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现，兑换
 */
public class JnxMyMoneyActivity extends BaseActivity {
    /**
     * The balance from the "gold" intent extra, or 0 when the extra is absent. It is read once in
     * initView and used by the fill-all cases and the displayed maximums.
     */
    private double gold;//现有金币或积分
    /**
     * The payout target: ll_bank sets 1 and ll_alipay sets 2. The value 0 means none has been
     * chosen yet, and tv_issue1 refuses to submit while it is 0.
     */
    private int arrivaltype=0; // 到账类型

    /**
     * selectSystemSetByCode only starts an asynchronous call. Its result reaches mTvCode on the
     * main thread after initView has returned.
     */
    @Override
    public void initView() {
        setContentLayout(R.layout.jnx_activity_mymoney);

        // Must come before any m-field is touched. It fills every @Bind field and attaches the
        // listeners that route clicks to onClick.
        ButterKnife.bind(this);
        hideTitleView();//隐藏标题
        selectSystemSetByCode();
        gold = getIntent().getDoubleExtra("gold", 0);
        mTvGold.setText(gold+"");
        // Rounds the whole-number part of gold down to a multiple of 50 here and of 100 on the
        // next line. For gold 237.5, (int)gold is 237 and 237 % 50 is 37, giving "200个". Likewise
        // 237 % 100 is 37, giving "200分". The fraction is dropped before rounding.
        mTvGold1.setText((int)gold - (int)gold % 50+"个");
        mTvGold2.setText((int)gold - (int)gold % 100+"分");

        // Sets the same panel visibility and tab backgrounds as the tv_tixian case of onClick,
        // except that text colours are left as the layout defines them.
        mLlTixian.setVisibility(View.VISIBLE);
        mLlJifen.setVisibility(View.GONE);
        mLlTixianlist.setVisibility(View.VISIBLE);
        mLlDuihuanlist.setVisibility(View.GONE);
        mTvTixian.setBackground(getResources().getDrawable(R.drawable.bg_btn_red_20));
        mTvDuihuan.setBackground(null);
        // bind gave both submit views click listeners, and setting a click listener makes a view
        // clickable. These calls turn that off until the text watchers below enable them.
        mTvIssue.setClickable(false);
        mTvIssue1.setClickable(false);


        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mEditText2 and mEtPwd share one rule, checked again whenever either one changes.
        // tv_issue is clickable and white only when the trimmed amount is non-empty and the
        // trimmed password is exactly 6 characters. Checking both fields in each watcher keeps the
        // state right whichever field is typed last.
        mEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trim, so surrounding spaces do not count. For example,
                // " 12345 " trims to length 5 and keeps the button disabled.
                if (mEditText2.getText().toString().trim() != null &&
                        mEditText2.getText().toString().trim().length() > 0 && mEtPwd.getText().toString().trim().length() == 6) {
                    mTvIssue.setClickable(true);
                    mTvIssue.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvIssue.setClickable(false);
                    mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEditText2.getText().toString().trim() != null &&
                        mEditText2.getText().toString().trim().length() > 0 && mEtPwd.getText().toString().trim().length() == 6) {
                    mTvIssue.setClickable(true);
                    mTvIssue.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvIssue.setClickable(false);
                    mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            }
        });

        // The same rule for the other panel: a non-empty mEtMoneyNumber plus a 6-character mEtPwd1
        // enable tv_issue1. The multiple-of-50 and minimum checks happen only at submit, in
        // onClick.
        mEtMoneyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtMoneyNumber.getText().toString().trim() != null &&
                        mEtMoneyNumber.getText().toString().trim().length() > 0 && mEtPwd1.getText().toString().trim().length() == 6) {
                    mTvIssue1.setClickable(true);
                    mTvIssue1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvIssue1.setClickable(false);
                    mTvIssue1.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            }
        });

        mEtPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtMoneyNumber.getText().toString().trim() != null &&
                        mEtMoneyNumber.getText().toString().trim().length() > 0 && mEtPwd1.getText().toString().trim().length() == 6) {
                    mTvIssue1.setClickable(true);
                    mTvIssue1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvIssue1.setClickable(false);
                    mTvIssue1.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 数据初始化
    @Override
    public void initData() {

    }

    /**
     * Closes the screen after the superclass handler for the back icon has run.
     */
    @Override
    public void l1IvBack() {
        super.l1IvBack();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After unbind the view fields are null, so nothing after this line should read them. Hiding
     * the soft keyboard needs the focused view's window token, so it is skipped when no view has
     * focus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if(JnxMyMoneyActivity.this.getCurrentFocus()!=null) {
            ((InputMethodManager) JnxMyMoneyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JnxMyMoneyActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Filled by ButterKnife.bind through JnxMyMoneyActivity$$ViewBinder and null after onDestroy.
     * They are package-private so the binder, in the same package, can assign them.
     */
    @Bind(R.id.ll_back)

    LinearLayout mLlBack;
    @Bind(R.id.com_tv_title)

    TextView mComTvTitle;
    @Bind(R.id.tv_detail)

    TextView mTvDetail;
    @Bind(R.id.mLayoutTitle)

    RelativeLayout mMLayoutTitle;
    @Bind(R.id.tv_tixian)

    TextView mTvTixian;
    @Bind(R.id.tv_duihuan)

    TextView mTvDuihuan;
    @Bind(R.id.editText2)

    EditText mEditText2;
    @Bind(R.id.tv_issue)

    TextView mTvIssue;
    @Bind(R.id.ll_jifen)

    LinearLayout mLlJifen;
    @Bind(R.id.et_money_number)

    EditText mEtMoneyNumber;
    @Bind(R.id.ll_bank)

    LinearLayout mLlBank;
    @Bind(R.id.ll_alipay)

    LinearLayout mLlAlipay;
    @Bind(R.id.tv_issue1)

    TextView mTvIssue1;
    @Bind(R.id.ll_tixian)

    LinearLayout mLlTixian;
    @Bind(R.id.tv_tixian_detail)

    TextView mTvTixianDetail;
    @Bind(R.id.iv_bank)

    ImageView mIvBank;
    @Bind(R.id.iv_ali)

    ImageView mIvAli;
    @Bind(R.id.l1_iv_back)

    ImageView mL1IvBack;
    @Bind(R.id.tv_gold)

    TextView mTvGold;
    @Bind(R.id.tv_gold1)

    TextView mTvGold1;
    @Bind(R.id.tv_bank)

    TextView mTvBank;
    @Bind(R.id.tv_ali)

    TextView mTvAli;
    @Bind(R.id.tv_gold2)

    TextView mTvGold2;
    @Bind(R.id.ll_tixianlist)

    LinearLayout mLlTixianlist;
    @Bind(R.id.tv_duihuan_detail)

    TextView mTvDuihuanDetail;
    @Bind(R.id.ll_duihuanlist)

    LinearLayout mLlDuihuanlist;
    @Bind(R.id.et_pwd1)

    EditText mEtPwd1;
    @Bind(R.id.et_pwd)

    EditText mEtPwd;
    @Bind(R.id.tv_code)

    TextView mTvCode;

    /**
     * One handler for every id listed here. The tab cases swap the two panel pairs, the submit
     * cases validate and then call issue or issue1, the record cases open a web page with the
     * session token, and the fill-all cases prefill an amount from gold.
     */
    @OnClick({R.id.ll_back, R.id.tv_issue, R.id.tv_detail, R.id.tv_tixian, R.id.tv_duihuan, R.id.tv_tixian_detail, R.id.ll_bank, R.id.ll_alipay, R.id.tv_tixian_all, R.id.tv_issue1, R.id.tv_duihuan_detail, R.id.tv_jin_all1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if(JnxMyMoneyActivity.this.getCurrentFocus()!=null) {
                    ((InputMethodManager) JnxMyMoneyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(JnxMyMoneyActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.tv_issue:
                // The amount is parsed as a double, so "300" and "300.0" both pass. 250 fails the
                // multiple-of-100 test, and 0 fails the minimum of 100.
                if(Double.parseDouble(mEditText2.getText().toString().trim())%100==0 && Double.parseDouble(mEditText2.getText().toString().trim())>=100) {
                    issue();
                } else {
                    AppUtils.showMyToast(Toast.makeText(this,"积分兑换必须大于100，且是100的倍数",Toast.LENGTH_LONG));
                }
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, JnxSYDetailNewActivity.class).putExtra("type",1));
                break;
            case R.id.tv_tixian:
                // The two tab cases mirror each other. Each shows its own panel and list and hides
                // the other pair, so exactly one of mLlTixian and mLlJifen is visible after either
                // tap.
                mLlTixian.setVisibility(View.VISIBLE);
                mLlJifen.setVisibility(View.GONE);
                mLlTixianlist.setVisibility(View.VISIBLE);
                mLlDuihuanlist.setVisibility(View.GONE);
                mTvTixian.setBackground(getResources().getDrawable(R.drawable.bg_btn_red_20));
                mTvTixian.setTextColor(getResources().getColor(R.color.white));
                mTvDuihuan.setBackground(null);
                mTvDuihuan.setTextColor(getResources().getColor(R.color.grey_theme));
                break;
            case R.id.tv_duihuan:
                mLlJifen.setVisibility(View.VISIBLE);
                mLlTixian.setVisibility(View.GONE);
                mLlTixianlist.setVisibility(View.GONE);
                mLlDuihuanlist.setVisibility(View.VISIBLE);
                mTvDuihuan.setBackground(getResources().getDrawable(R.drawable.bg_btn_red_20));
                mTvDuihuan.setTextColor(getResources().getColor(R.color.white));
                mTvTixian.setBackground(null);
                mTvTixian.setTextColor(getResources().getColor(R.color.grey_theme));
                break;
            case R.id.tv_tixian_detail:
                // Connectivity is checked before the web view opens. The token from SJBConstants
                // goes in the query string, and this page also gets type=1, while the
                // points-record page below gets no type.
                if(NetWorkUtils.isNetworkConnected(this)) {
                    startActivity(new Intent(this, JnxWebViewActivity.class).putExtra("url", "https://www.app-host.example/jnxweb/index.html#/moneyrecord"+"?token="+ SJBConstants.getToken(this)+"&type=1"));
                } else {
                    AppUtils.showMyToast(Toast.makeText(this,"网络连接失败，请检查网络后再试",Toast.LENGTH_LONG));
                }
                break;
            case R.id.tv_duihuan_detail:
                if(NetWorkUtils.isNetworkConnected(this)) {
                    startActivity(new Intent(this, JnxWebViewActivity.class).putExtra("url", "https://www.app-host.example/jnxweb/index.html#/pointrecord"+"?token="+ SJBConstants.getToken(this)));
                } else {
                    AppUtils.showMyToast(Toast.makeText(this,"网络连接失败，请检查网络后再试",Toast.LENGTH_LONG));
                }
                break;
            case R.id.tv_jin_all1:
                // Prefills the largest multiple of 50 not above gold. For gold 237.5, 237.5 % 50
                // is 37.5, so the field gets "200.0". For gold 150 it gets "150.0". Below 50
                // nothing is filled and a toast states the rule.
                if (gold < 50) {
                    AppUtils.showMyToast(Toast.makeText(this, "金币提现必须大于50，且是50的倍数", Toast.LENGTH_LONG));
                } else {
                    mEtMoneyNumber.setText(gold % 50 > 0 ? "" + (gold - gold % 50) : "" + gold);
                }
                break;
            case R.id.ll_bank:
                // Records the bank card as the payout target and swaps the check icons, labels and
                // colours. ll_alipay mirrors this with the value 2. issue1 sends arrivaltype
                // exactly as set here.
                arrivaltype = 1;
                Glide.with(this).load(R.mipmap.jnx_bank_check).into(mIvBank);
                Glide.with(this).load(R.mipmap.jnx_ali_uncheck).into(mIvAli);
                mTvBank.setText("提到银行卡");
                mTvBank.setTextColor(getResources().getColor(R.color.red_theme));
                mTvAli.setText("支付宝");
                mTvAli.setTextColor(getResources().getColor(R.color.black_89));
                break;
            case R.id.ll_alipay:
                arrivaltype = 2;
                Glide.with(this).load(R.mipmap.jnx_bank_uncheck).into(mIvBank);
                Glide.with(this).load(R.mipmap.jnx_ali_check).into(mIvAli);
                mTvBank.setText("银行卡");
                mTvBank.setTextColor(getResources().getColor(R.color.black_89));
                mTvAli.setText("提到支付宝");
                mTvAli.setTextColor(getResources().getColor(R.color.red_theme));
                break;
            case R.id.tv_issue1:
                // Checks run in this order: a payout target must be chosen first, then the amount
                // must be a multiple of 50 and at least 50 before issue1 runs.
                if(arrivaltype == 0) {
                    AppUtils.showMyToast(Toast.makeText(this, "请选择提现类型", Toast.LENGTH_LONG));
                } else {
                    if (Double.parseDouble(mEtMoneyNumber.getText().toString().trim()) % 50 == 0 && Double.parseDouble(mEtMoneyNumber.getText().toString().trim()) >= 50) {
                        issue1();
                    } else {
                        AppUtils.showMyToast(Toast.makeText(this, "金币提现必须大于50，且是50的倍数", Toast.LENGTH_LONG));
                    }
                }
                break;
            case R.id.tv_tixian_all:
                // The field is first set to the raw balance. When gold is at least 100, it is then
                // overwritten with the largest multiple of 100, so gold 237.5 ends as "200.0".
                // Below 100, the raw balance stays in the field and the toast is shown.
                mEditText2.setText(gold+"");
                if (gold < 100) {
                    AppUtils.showMyToast(Toast.makeText(this, "积分兑换必须大于100，且是100的倍数", Toast.LENGTH_LONG));
                } else {
                    mEditText2.setText(gold % 100 > 0 ? "" + (gold - gold % 100) : "" + gold);
                }
                break;
            default:
                break;
        }
    }

    /**积分兑换*/
    private void issue() {
        // The progress dialog shown here is dismissed in both onResponse and onFailure.
        ClientApplication.getInstance().showProgressDialog(this);
        // A TreeMap iterates in key order (num, then paypwd), and that order is what map2String
        // and the JSON for param receive. The token goes only into the outer map, outside the
        // parameters covered by sign.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        parameter.put("num", mEditText2.getText().toString().trim());
        parameter.put("paypwd",mEtPwd.getText().toString().trim());
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        map.put("token", token);

        RetrofitUtil.createHttpApiInstance().goldExchangeIntegral(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Dismissed before the body is examined, so every outcome, including a null body,
                // clears the spinner.
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "积分兑换成功", Toast.LENGTH_LONG));
                        // Success finishes the activity. gold and the displayed balance are not
                        // updated here.
                        finish();
                    } else {
                        // Code 1009 also opens a dialog: its positive button starts
                        // JnxLoginActivity without finishing this screen, and its negative button
                        // only dismisses. The server-message toast below is shown for 1009 as well
                        // as for every other failure code.
                        if(response.body().getCode()==1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxMyMoneyActivity.this);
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
                                    startActivity(new Intent(JnxMyMoneyActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    // Retrofit returns a null body for a non-2xx HTTP status, and that case lands
                    // here.
                    AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**积分提现*/
    private void issue1() {
        ClientApplication.getInstance().showProgressDialog(this);
        // Uses the same envelope as issue. The sorted keys are arrivaltype, money, paypwd and
        // type, with type fixed at "1" and arrivaltype 1 or 2 as set by ll_bank or ll_alipay.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        parameter.put("money", mEtMoneyNumber.getText().toString().trim());
        parameter.put("type", "1");
        parameter.put("arrivaltype", arrivaltype+"");//到账类型: 1. 提现到银行卡  2.提现到支付宝
        parameter.put("paypwd",mEtPwd1.getText().toString().trim());
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        map.put("token", token);

        RetrofitUtil.createHttpApiInstance().applyWithdraw(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Success and failure handling match issue, apart from the success toast text.
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "积分提现申请成功", Toast.LENGTH_LONG));
                        finish();
                    } else {
                        if(response.body().getCode()==1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxMyMoneyActivity.this);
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
                                    startActivity(new Intent(JnxMyMoneyActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**根据code查询系统配置*/
    private void selectSystemSetByCode() {
        // Requests configuration code "108" with the same param and sign envelope, but without a
        // token and without a progress dialog, so the screen stays usable while it loads.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        parameter.put("code", "108");
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));

        RetrofitUtil.createHttpApiInstance().selectSystemSetByCode(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The reply can arrive after the user has left. Returning once the activity is
                // destroyed avoids writing to mTvCode, which unbind has set to null.
                if (isDestroyed()) return;
                Gson gson = new Gson();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The inner data field is itself Base64 text. Once decoded, it is the JSON
                        // for JnxSystemCodeModel.
                        byte[] bytes = Base64.decode(response.body().getData().getData());
                        JnxSystemCodeModel systemCodeModel = gson.fromJson(new String(bytes), JnxSystemCodeModel.class);
                        // getVal() is turned into a string and inserted into the system_code
                        // string resource, and "%" is appended. A val of 5 gives
                        // String.format(template, "5") followed by "%".
                        mTvCode.setText(String.format(getString(R.string.system_code), systemCodeModel.getVal() + "") + "%");
                    } else {
                        AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A failed lookup only shows a toast and leaves mTvCode unchanged.
                AppUtils.showMyToast(Toast.makeText(JnxMyMoneyActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }
}
