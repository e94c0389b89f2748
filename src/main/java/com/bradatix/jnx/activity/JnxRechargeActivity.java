package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxPrePayLiCaiModel;
import com.bradatix.jnx.http.model.RechargePayModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.bradatix.pay.PayClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分充值: creates a recharge order for the amount entered, shows its summary and hands the
 * payment to the payment service. The points screen that opened it reloads the wallet on return.
 */
public class JnxRechargeActivity extends BaseActivity {

    private EditText mEtMoney;
    private TextView mTvPayinfo;
    private TextView mTvResult;
    private TextView mTvRecharge;
    private Gson gson = new Gson();

    @Override
    public void initView() {
        setContentLayout(R.layout.jnx_activity_recharge);
        setTitle("积分充值");
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mTvPayinfo = (TextView) findViewById(R.id.tv_payinfo);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
        mTvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = mEtMoney.getText().toString().trim();
                if (money.length() == 0) {
                    AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, "请输入充值金额", Toast.LENGTH_LONG));
                    return;
                }
                preInsertIntegralRecharge(money);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The signed request every step sends: param and sign over the keys, the token plain.
     */
    private Map<String, String> signed(Map<String, String> parameter) {
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        map.put("token", SJBConstants.getToken(this));
        return map;
    }

    /**
     * 预插入积分充值: creates the recharge order
     */
    private void preInsertIntegralRecharge(String money) {
        application.showProgressDialog(this);
        Map<String, String> parameter = new TreeMap<>();
        parameter.put("money", money);
        RetrofitUtil.createHttpApiInstance().preInsertIntegralRecharge(signed(parameter)).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        byte[] bytes = Base64.decode(response.body().getData().getData());
                        RechargePayModel model = gson.fromJson(new String(bytes), RechargePayModel.class);
                        prePayIntegralRecharge(model.getIndentid() + "");
                    } else {
                        showError(response.body());
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                application.dismissProgressDialog();
            }
        });
    }

    /**
     * 积分充值预支付: the summary shown before paying, then the payment
     */
    private void prePayIntegralRecharge(final String indentid) {
        application.showProgressDialog(this);
        Map<String, String> parameter = new TreeMap<>();
        parameter.put("indentid", indentid);
        RetrofitUtil.createHttpApiInstance().prePayIntegralRecharge(signed(parameter)).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        byte[] bytes = Base64.decode(response.body().getData().getData());
                        JnxPrePayLiCaiModel model = gson.fromJson(new String(bytes), JnxPrePayLiCaiModel.class);
                        mTvPayinfo.setText("订单号：" + model.getNumber()
                                + "\n商品：" + model.getShopname()
                                + "\n说明：" + model.getShopdesc()
                                + "\n应付金额：￥" + model.getPaymoney());
                        pay(indentid, model.getPaymoney());
                    } else {
                        showError(response.body());
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                application.dismissProgressDialog();
            }
        });
    }

    /**
     * Hands the payment to the payment service and shows what it answers.
     */
    private void pay(String indentid, String paymoney) {
        if (PayClient.pay(indentid, paymoney)) {
            mTvResult.setText("充值成功");
            AppUtils.showMyToast(Toast.makeText(this, "充值成功", Toast.LENGTH_LONG));
            setResult(RESULT_OK);
            finish();
        } else {
            // The points stay as they were
            mTvResult.setText("支付未完成");
            AppUtils.showMyToast(Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG));
        }
    }

    private void showError(BaseModel body) {
        if (body.getCode() == 1009) {
            AlertDialog.Builder builder = new AlertDialog.Builder(JnxRechargeActivity.this);
            builder.setTitle("提示");
            builder.setMessage("登录超时，或已在其他设备上登录");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    dialog1.dismiss();
                }
            });
            builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(JnxRechargeActivity.this, JnxLoginActivity.class));
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, body.getMessage(), Toast.LENGTH_LONG));
    }

    @Override
    public void l1IvBack() {
        setResult(RESULT_OK);
        super.l1IvBack();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
