/*
 * Shows the user's points balance and lets them transfer points to another account. initView binds
 * the views, disables the transfer button, starts loading the wallet through getWalletHomeData and
 * registers the activity as the text watcher of the four inputs. afterTextChanged then enables the
 * button only when the balance and every input pass its checks. A click on the button checks that
 * the amount is a multiple of 100 and at least 100, then calls issue, which sends the inputs
 * Base64-encoded and signed with an MD5 of the sorted parameters. In both requests a server code
 * of 1009 opens a dialog that offers the login screen, and returning from the recharge screen
 * reloads the balance.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxPackageModel;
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

/*
 *简介:积分首页
 */
public class JnxIntegralActivity extends BaseActivity implements TextWatcher {
    /**
     * Assigned in the wallet callback, where it parses the decoded payload; issue uses its own
     * local instance.
     */
    private Gson gson;

    private int integralTotal;//记录转赠后的余额
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;//标题
    @Bind(R.id.tv_detail)
    TextView mTvDetail;//积分历史
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;//标题栏
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;//积分
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;//充值
    @Bind(R.id.et_out_account)
    EditText mEtOutAccount;//对方的账户
    @Bind(R.id.et_out_number)
    EditText mEtOutNumber;//转出的积分
    @Bind(R.id.et_paypwd)
    EditText mEtPaypwd;//支付密码
    @Bind(R.id.tv_issue)
    TextView mTvIssue;//发行积分
    @Bind(R.id.et_out_phone)
    EditText mEtOutPhone;//对方的手机号

    /**
     * Set by each successful wallet load, and its integral value is what mTvJifen shows.
     */
    private JnxPackageModel jnxPackageModel;//零钱实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks up the views inside
        // it.
        setContentView(R.layout.jnx_activity_jifen);

        ButterKnife.bind(this);
        //设置发行按钮不能点击
        mTvIssue.setClickable(false);

        // The balance arrives asynchronously and fills mTvJifen, whose text afterTextChanged uses
        // as its first gate.
        getWalletHomeData();

        //监听余额输入框/对方账号输入框
        mEtOutAccount.addTextChangedListener(this);
        // All four inputs share this activity as their watcher, so an edit in any of them reruns
        // the whole check in afterTextChanged.
        mEtOutNumber.addTextChangedListener(this);
        mEtPaypwd.addTextChangedListener(this);
        mEtOutPhone.addTextChangedListener(this);
    }

    @Override
    public void initData() {

    }

    //点击事件
    @OnClick({R.id.ll_back,R.id.tv_issue,R.id.tv_detail,R.id.tv_recharge})
    public void onClick(View view) {
        // The ids come from the listeners that ButterKnife attaches to the four views named in
        // @OnClick.
        switch (view.getId()) {

            case R.id.ll_back:
                //隐藏键盘
                if(getCurrentFocus() != null) {
                    // The keyboard is hidden from the focused window before finish, so it does not
                    // stay open over the previous screen.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            //转账按钮
            case R.id.tv_issue:
                // The button is enabled only for amounts in 100..Integer.MAX_VALUE, so the value
                // fits an int here; for example 250 passes this check but 250 % 100 = 50 shows the
                // second toast, while 300 passes both.
                if (Integer.parseInt(mEtOutNumber.getText().toString().trim())<100){
                    AppUtils.showMyToast(Toast.makeText(this, "积分转账额度最低可转100积分", Toast.LENGTH_LONG));
                    return;
                }else if (Integer.parseInt(mEtOutNumber.getText().toString().trim())%100>0){
                    AppUtils.showMyToast(Toast.makeText(this, "积分转账额度只能是100的整数倍", Toast.LENGTH_LONG));
                    return;
                }
                // The button is disabled before sending so a second tap cannot start another
                // transfer, and both issue callbacks enable it again.
                mTvIssue.setClickable(false);
                issue();
                break;
            //积分历史
            case R.id.tv_detail:
                // The history page opens in a web view with the session token in its query, and
                // only while a network is connected.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    startActivity(new Intent(this,JnxWebViewActivity.class).putExtra("url","https://www.points-portal.example/jnxweb/index.html#/pointlist?token="+ SJBConstants.getToken(this)));
                }else {
                    AppUtils.showMyToast(Toast.makeText(this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }
                break;
            //去充值
            case R.id.tv_recharge:
                // onActivityResult reloads the wallet whatever the request or result code, so 1001
                // only marks the request.
                startActivityForResult(new Intent(this,JnxRechargeActivity.class), 1001);
                break;

        }
    }

    /**
     * 获取零钱包数据
     */
    private void getWalletHomeData() {
        // Both callbacks dismiss this dialog, except onResponse when the activity is already
        // destroyed.
        application.showProgressDialog(this);
        Map<String,String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token",token);
        RetrofitUtil.createHttpApiInstance().myWallet(parameter).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // A response that arrives after the screen is destroyed is dropped, so no view or
                // dialog is touched.
                if (isDestroyed()) return;
                application.dismissProgressDialog();
                gson = new Gson();
                if (response.body()!= null) {
                    if (response.body().isSuccess()){
                        try {
                            // The wallet JSON comes Base64-encoded inside the body's nested data,
                            // and new String uses the platform charset. Any failure in decoding,
                            // parsing or display falls into the catch and shows the load-failed
                            // toast.
                            byte[] decode = Base64.decode(response.body().getData().getData());
                            jnxPackageModel = gson.fromJson(new String(decode),JnxPackageModel.class);
                            mTvJifen.setText(jnxPackageModel.getIntegral()+"");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        }
                    }else {
                        //登录过期弹框
                        if (response.body().getCode()==1009){
                            // For code 1009, the positive button opens JnxLoginActivity and the
                            // negative button only closes the dialog; other failure codes show
                            // nothing in this method.
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxIntegralActivity.this);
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
                                    startActivity(new Intent(JnxIntegralActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }else {
                    AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A network failure has no destroyed check here, unlike onResponse.
                application.dismissProgressDialog();
                AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }

    /**
     * 发行积分,转赠
     */
    private void issue() {
        ClientApplication.getInstance().showProgressDialog(this);
        //创建参数键值对 创建有序集合
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        // The TreeMap keeps its keys sorted (code, integral, paypwd, phone) whatever the order in
        // which they are put, so the string signed below does not depend on insertion order.
        parameter.put("integral", mEtOutNumber.getText().toString().trim());
        parameter.put("paypwd", mEtPaypwd.getText().toString().trim());
        parameter.put("code",mEtOutAccount.getText().toString().trim());
        parameter.put("phone", mEtOutPhone.getText().toString().trim());

        //创建请求参数对象 创建无序集合
        Map<String, String> param = new HashMap<>();
        // The request carries the Base64 of the JSON, an MD5 sign of map2String over the same
        // sorted map, and the token outside both.
        param.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        param.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        param.put("token", token);
        RetrofitUtil.createHttpApiInstance().giveIntegral(param).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (isDestroyed()) return;
                ClientApplication.getInstance().dismissProgressDialog();
                // The button is enabled again after any response, so the user can retry after an
                // error.
                mTvIssue.setClickable(true);
                if (response.body()!= null) {
                    //转账成功
                    if (response.body().isSuccess()){
                        //更新余额.
                        integralTotal = integralTotal + Integer.parseInt(mEtOutNumber.getText().toString().trim());
                        finish();
                        getWalletHomeData();
                        AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, "积分转账成功", Toast.LENGTH_LONG));
                    }else {
                        //登录过期弹框
                        if (response.body().getCode()==1009){
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxIntegralActivity.this);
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
                                    startActivity(new Intent(JnxIntegralActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        // The server's message is shown for every non-success, including the 1009
                        // case, on top of its dialog.
                        AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                }else {
                    AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Unlike the wallet request, the failure path here also checks for a destroyed
                // activity before it shows the toast.
                if (isDestroyed()) return;
                AppUtils.showMyToast(Toast.makeText(JnxIntegralActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
                mTvIssue.setClickable(true);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 监听转赠对方账号和金额
     */
    @Override
    public void afterTextChanged(Editable s) {
        //积分必须大于100
        if (Integer.parseInt(mTvJifen.getText().toString())>=100){
            // Each gate sits inside the last: balance at least 100, account of at least 5
            // characters, amount in 100..Integer.MAX_VALUE, a 6-character password and an
            // 11-character phone. Failing any gate leaves the button unclickable and tinted
            // color_faa796, and passing all of them makes it clickable and white.
            if (mEtOutAccount.getText().toString().trim().length() >= 5) {
                //转账必须大于100
                long amont = mEtOutNumber.getText().toString().trim().length() == 0 || mEtOutNumber.getText().toString().trim().length() > 18 ? 0 : Long.valueOf(mEtOutNumber.getText().toString().trim());
                // The upper bound keeps the later Integer.parseInt in onClick and issue within int
                // range.
                if (amont >= 100 && amont <= Integer.MAX_VALUE) {
                    if (mEtPaypwd.getText().toString().trim().length()==6){
                        if (mEtOutPhone.getText().toString().trim().length()==11) {
                            //转账按钮可以点击
                            mTvIssue.setClickable(true);
                            mTvIssue.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            mTvIssue.setClickable(false);
                            mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                        }
                    }else {
                        mTvIssue.setClickable(false);
                        mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                    }
                }else {
                    mTvIssue.setClickable(false);
                    mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
                }
            }else {
                mTvIssue.setClickable(false);
                mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
            }
        }else {
            mTvIssue.setClickable(false);
            mTvIssue.setTextColor(getResources().getColor(R.color.color_faa796));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The balance is reloaded after any return from the recharge screen, even if it was
        // cancelled.
        getWalletHomeData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This sets the view fields back to null, so callbacks that come later return on their
        // isDestroyed checks before they reach the views.
        ButterKnife.unbind(this);
        //销毁时隐藏键盘
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
