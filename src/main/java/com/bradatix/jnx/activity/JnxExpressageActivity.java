/*
 * Shows shipment tracking for an order. It reads the carrier code, tracking number and product
 * image URL from the launching intent, queries a parcel-tracking web service and fills the screen
 * from the reply. getExpressage sends a signed POST with xUtils; when the body has no "result"
 * field, it parses the body with Gson into mode and data and calls assignViews. assignViews shows
 * the main layout, fills the trace list and header, and calls getDeliveryList, which fetches the
 * carrier directory over Retrofit to show the carrier name. Views are bound in onCreate and
 * released in onDestroy.
 */
package com.bradatix.jnx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.adapter.JnxExpressageListAdapter;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxDeliveryModel;
import com.bradatix.jnx.http.model.JnxExpressageModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.MD5;
import com.bradatix.jnx.util.StringUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JnxExpressageActivity extends BaseActivity {

    @Bind(R.id.imglogo)
    ImageView imglogo;
    @Bind(R.id.txt_types)
    TextView txtTypes;
    @Bind(R.id.txt_source)
    TextView txtSource;
    @Bind(R.id.txt_number)
    TextView txtNumber;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.invent_item)
    LinearLayout inventItem;
    @Bind(R.id.ll_hzwb_upgrade)
    LinearLayout llHzwbUpgrade;
    @Bind(R.id.lv_expressage)
    ListView lvExpressage;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Carrier code and tracking number from the intent; both are placed verbatim into the query's
     * JSON parameter.
     */
    private String deliverycode;
    private String deliverynum;
    private JnxExpressageListAdapter ahzwbExpressageListAdapter;
    /**
     * Last parsed tracking reply; assignViews reads it, so it must be set before that call.
     */
    private JnxExpressageModel mode;
    private List<JnxExpressageModel.DataBean> data;
    private String indentid;
    private String goodsimg;
    /**
     * Carrier directory from the last successful getDeliveryList reply.
     */
    private JnxDeliveryModel mJnxDeliveryModel;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Sets the layout and reads the intent extras before the query, because getExpressage
        // builds its request from deliverycode and deliverynum.
        setContentLayout(R.layout.jnx_expressage);
        setTitle("查看物流");
        Intent intentcomment = getIntent();
        deliverycode = intentcomment.getStringExtra("deliverycode");
        deliverynum = intentcomment.getStringExtra("deliverynum");
        indentid = intentcomment.getStringExtra("indentid");
        goodsimg = intentcomment.getStringExtra("goodsimg");
        getExpressage();

    }

    @Override
    public void l1IvBack() {
        super.l1IvBack();
        finish();
    }


    /**
     * Runs only from getExpressage's success path, after mode and data are set. The carrier-name
     * request starts here and fills txtSource later, separately from the rest of this method.
     */
    private void assignViews() {
        rlMain.setVisibility(View.VISIBLE);
        getDeliveryList(mode.getCom());
        ahzwbExpressageListAdapter = new JnxExpressageListAdapter(this,data);
        lvExpressage.setAdapter(ahzwbExpressageListAdapter);
        // Maps the service's state code to a status label: 1, 3 and 5 each get their own label,
        // and every other value falls through to the in-transit label.
        if (mode.getState().equals("1")){
            txtTypes.setText("已揽件");
        }else if (mode.getState().equals("3")){
            txtTypes.setText("已签收");
        }else if (mode.getState().equals("5")){
            txtTypes.setText("正在派件");
        }else {
            txtTypes.setText("运输中");
        }

        txtNumber.setText(mode.getNu());
        txtPhone.setText("暂无");
        // A null or empty image URL shows an error toast instead; otherwise Glide loads the URL
        // into imglogo.
        if (StringUtil.isNotNull(goodsimg)){
            Glide.with(this).load(goodsimg).into(imglogo);
        }else {
            AppUtils.showMyToast(Toast.makeText(JnxExpressageActivity.this, "商品图片路径错误", Toast.LENGTH_LONG));
        }

    }


    /**
     * 查看物流
     */
    public void getExpressage() {
        application.showProgressDialog(JnxExpressageActivity.this);
        HttpUtils httpUtils = new HttpUtils(20000);
        // The JSON is built by concatenation, so code ems and number 123 give
        // {"com":"ems","num":"123"}. The signature is the MD5 of param followed by key and then
        // customer, and it is sent upper-cased.
        String param = "{\"com\":\"" + deliverycode + "\",\"num\":\"" + deliverynum + "\"}";

        String customer = "YOUR_KUAIDI100_CUSTOMER";
        String key = "YOUR_KUAIDI100_KEY";
        String sign = MD5.getMessageDigest((param + key + customer).getBytes());
        //提交参数设置
        String url = "http://poll.kuaidi100.com/poll/query.do?customer=" + customer + "&param=" + param + "&sign=" + sign.toUpperCase();
        // Only quotes and braces are percent-escaped, so {"com":"ems"} goes out as
        // %7B%22com%22:%22ems%22%7D; all other characters pass unchanged. The 20000 ms timeout is
        // set on the HttpUtils instance above.
        httpUtils.send(HttpRequest.HttpMethod.POST, url.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D"), new RequestCallBack<String>() {
            @Override
            public void onStart() {
                ClientApplication.getInstance().showProgressDialog(JnxExpressageActivity.this);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Returning here also skips dismissing the progress dialog.
                if (isDestroyed()) return;
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                    // A body with a result field is treated as an error reply, and only its
                    // message is shown; a body without one is parsed as tracking data.
                    if (!jsonObject.isNull("result")) {
                        jsonObject.getBoolean("result");
                        String message = jsonObject.getString("message");
                        AppUtils.showMyToast(Toast.makeText(JnxExpressageActivity.this, message, Toast.LENGTH_LONG));

                    } else {
                        Gson gson = new Gson();
                        mode = gson.fromJson(responseInfo.result.toString(), JnxExpressageModel.class);
                        data = mode.getData();
                        assignViews();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                application.dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Shows the library's failure message as a toast and then closes the dialog.
                AppUtils.showMyToast(Toast.makeText(JnxExpressageActivity.this, msg, Toast.LENGTH_LONG));
                application.dismissProgressDialog();
            }
        });
    }

    private void getDeliveryList(final String com) {
        application.showProgressDialog(this);
        Map<String, String> parameter = new HashMap<String, String>();
        // The request is sent with an empty parameter map, and the full carrier list in the reply
        // is searched for the code passed in.
        RetrofitUtil.createHttpApiInstance().queryDelivery(parameter).enqueue(new Callback<JnxDeliveryModel>() {
            @Override
            public void onResponse(Call<JnxDeliveryModel> call, Response<JnxDeliveryModel> response) {
                // The dialog is dismissed only after the destroyed check, as in getExpressage.
                if (isDestroyed()) return;
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        mJnxDeliveryModel = response.body();
                        // Every entry is checked with no early exit, so if several share the code,
                        // the last one's name stays in txtSource. If none match, txtSource keeps
                        // its previous text.
                        for (int i = 0; i < mJnxDeliveryModel.getData().getDeliveryList().size(); i++) {
                            if(mJnxDeliveryModel.getData().getDeliveryList().get(i).getCode().equals(com)){
                                txtSource.setText(mJnxDeliveryModel.getData().getDeliveryList().get(i).getName());
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JnxDeliveryModel> call, Throwable t) {
                // A failed request only closes the dialog, which leaves the carrier name blank.
                application.dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated ViewBinder once super.onCreate has
        // returned; the fields stay null until then.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. Network callbacks still pending after this point return
        // early on isDestroyed before they touch them.
        ButterKnife.unbind(this);
    }

}
