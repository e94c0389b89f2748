/*
 * Turns an entered amount into a paid points recharge in two signed requests and a payment. A tap
 * checks the trimmed amount is not empty, preInsertIntegralRecharge creates the order, its success
 * passes the new order id to prePayIntegralRecharge, and that one's success shows the summary and
 * calls pay. Both requests go through signed, and each callback branch first dismisses the
 * progress dialog. RESULT_OK is set on a successful payment and on both back paths, so the opener
 * gets the same result whichever way the screen closes.
 */
package com.bradatix.jnx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.MyCallback;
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
                // Only an empty field is stopped here; any other text, such as "0" or "abc", goes
                // to the server as typed.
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
        // Builds the request body from a sorted parameter map: param is Base64 of its JSON, sign
        // the MD5 of map2String over the same map, so both describe the same values.
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        // The token is read from preferences on every call and is "" when nobody is logged in.
        map.put("token", SJBConstants.getToken(this));
        return map;
    }

    /**
     * 预插入积分充值: creates the recharge order
     */
    private void preInsertIntegralRecharge(String money) {
        application.showProgressDialog(this);
        // TreeMap keeps the keys sorted, so map2String renders them in a fixed order for the sign.
        Map<String, String> parameter = new TreeMap<>();
        parameter.put("money", money);
        RetrofitUtil.createHttpApiInstance().preInsertIntegralRecharge(signed(parameter)).enqueue(new MyCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                application.dismissProgressDialog();
                byte[] bytes = Base64.decode(response.body().getData().getData());
                RechargePayModel model = gson.fromJson(new String(bytes), RechargePayModel.class);
                // Concatenating with "" turns the new order's id into the String sent as indentid,
                // e.g. 1024 becomes "1024".
                prePayIntegralRecharge(model.getIndentid() + "");
            }

            @Override
            public void onFail(String msg) {
                application.dismissProgressDialog();
                AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, msg, Toast.LENGTH_LONG));
            }

            @Override
            public void onAutoLogin() {
                application.dismissProgressDialog();
                showLoginDialog();
            }
        });
    }

    /**
     * 积分充值预支付: the summary shown before paying, then the payment
     */
    private void prePayIntegralRecharge(final String indentid) {
        // The first request's dialog is already dismissed; showProgressDialog would also dismiss
        // any dialog still open before showing this one.
        application.showProgressDialog(this);
        Map<String, String> parameter = new TreeMap<>();
        parameter.put("indentid", indentid);
        // The order id is the only signed key; the server answers with the number, goods,
        // description and amount shown below.
        RetrofitUtil.createHttpApiInstance().prePayIntegralRecharge(signed(parameter)).enqueue(new MyCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                application.dismissProgressDialog();
                byte[] bytes = Base64.decode(response.body().getData().getData());
                JnxPrePayLiCaiModel model = gson.fromJson(new String(bytes), JnxPrePayLiCaiModel.class);
                mTvPayinfo.setText("订单号：" + model.getNumber()
                        + "\n商品：" + model.getShopname()
                        + "\n说明：" + model.getShopdesc()
                        + "\n应付金额：￥" + model.getPaymoney());
                // Payment starts as soon as the summary is shown, with the order id from the first
                // request and the amount from this one.
                pay(indentid, model.getPaymoney());
            }

            @Override
            public void onFail(String msg) {
                application.dismissProgressDialog();
                AppUtils.showMyToast(Toast.makeText(JnxRechargeActivity.this, msg, Toast.LENGTH_LONG));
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
    private void pay(String indentid, String paymoney) {
        if (PayClient.pay(indentid, paymoney)) {
            mTvResult.setText("充值成功");
            AppUtils.showMyToast(Toast.makeText(this, "充值成功", Toast.LENGTH_LONG));
            // The opener learns the recharge went through before the screen closes.
            setResult(RESULT_OK);
            finish();
        } else {
            // The points stay as they were
            mTvResult.setText("支付未完成");
            AppUtils.showMyToast(Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG));
        }
    }

    @Override
    public void l1IvBack() {
        // The title's back arrow also reports RESULT_OK, even when no payment was made.
        setResult(RESULT_OK);
        super.l1IvBack();
    }

    @Override
    public void onBackPressed() {
        // The system back key reports RESULT_OK the same way as the title arrow.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
