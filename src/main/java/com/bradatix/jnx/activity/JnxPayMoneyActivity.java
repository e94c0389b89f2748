/*
 * Shows an order's amount taken from the launching intent and, on a tap of the pay button, sends a
 * signed request for the order's payment figures and passes them to PayClient. initView wires the
 * views and the click, initData reads the "indentid" and "paymoney" extras, and prePayIndent sends
 * the request; its success callback fills the summary and calls pay. Each of the three callback
 * branches first dismisses the progress dialog shown before the request.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.MyCallback;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxIndentInfoModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.bradatix.pay.PayClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 订单付款: shows the amount of a 待付款 order; paying asks the server for the order's payment
 * figures and hands the payment to the payment service.
 */
public class JnxPayMoneyActivity extends BaseActivity {

    private TextView mTvPaymoney;
    private TextView mTvPayinfo;
    private TextView mTvResult;
    private TextView mTvPay;
    /**
     * Order id from the "indentid" extra; it is the only key of the signed request and is passed
     * again to PayClient.
     */
    private String indentid;
    /**
     * Amount from the "paymoney" extra, shown until the server's figure replaces it in onSuccess.
     */
    private String paymoney;
    private Gson gson = new Gson();

    @Override
    public void initView() {
        setContentLayout(R.layout.jnx_activity_paymoney);
        setTitle("订单支付");
        mTvPaymoney = (TextView) findViewById(R.id.tv_paymoney);
        mTvPayinfo = (TextView) findViewById(R.id.tv_payinfo);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePayIndent();
            }
        });
    }

    @Override
    public void initData() {
        indentid = getIntent().getStringExtra("indentid");
        paymoney = getIntent().getStringExtra("paymoney");
        mTvPaymoney.setText("￥" + paymoney);
    }

    /**
     * 预支付: the order's payment figures, then the payment itself
     */
    private void prePayIndent() {
        application.showProgressDialog(this);
        // A TreeMap walks its keys in sorted order, so map2String, whose output the MD5 sign
        // covers, renders the parameters in a fixed order.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("indentid", indentid);

        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        // param and sign are both built from the same map, so the Base64 JSON and the MD5 digest
        // describe the same values.
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        // The token is sent unsigned and is "" when no session is stored.
        map.put("token", token);

        RetrofitUtil.createHttpApiInstance().prePayIndent(map).enqueue(new MyCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                application.dismissProgressDialog();
                // data.data carries Base64 of the payment figures as JSON, decoded with the
                // platform's default charset.
                byte[] bytes = Base64.decode(response.body().getData().getData());
                JnxIndentInfoModel info = gson.fromJson(new String(bytes), JnxIndentInfoModel.class);
                mTvPaymoney.setText("￥" + info.getPaymoney());
                mTvPayinfo.setText("应付金额：￥" + info.getPaymoney()
                        + "\n应付积分：" + info.getIntegral()
                        + "\n可用积分：" + info.getUserintegral()
                        + "\n已付金额：￥" + info.getAlreadymoney()
                        + "\n已付积分：" + info.getAlreadyintegral());
                // Paying starts as soon as the figures are shown, with no second tap.
                pay(info);
            }

            @Override
            public void onFail(String msg) {
                application.dismissProgressDialog();
                AppUtils.showMyToast(Toast.makeText(JnxPayMoneyActivity.this, msg, Toast.LENGTH_LONG));
            }

            @Override
            public void onAutoLogin() {
                application.dismissProgressDialog();
                showLoginDialog();
            }
        });
    }

    /**
     * Hands the payment to the payment service and shows what it answers.
     */
    private void pay(JnxIndentInfoModel info) {
        // On false the screen stays open with the pay button still wired, so another tap repeats
        // prePayIndent from the start.
        if (PayClient.pay(indentid, info.getPaymoney())) {
            mTvResult.setText("支付成功");
            AppUtils.showMyToast(Toast.makeText(this, "支付成功", Toast.LENGTH_LONG));
            // Unlike the recharge screen, no result is set before closing.
            finish();
        } else {
            // The order stays 待付款
            mTvResult.setText("支付未完成");
            AppUtils.showMyToast(Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG));
        }
    }
}
