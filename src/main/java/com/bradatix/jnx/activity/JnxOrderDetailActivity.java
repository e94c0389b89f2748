/*
 * Shows a single order and lets the user act on it according to its state. `onCreate` reads the
 * `indentid` and `state` extras and calls `selectPayIndentInfo`, which posts a signed request,
 * decodes the Base64 JSON reply into `JnxOrderDetailModel`, fills the views, and relabels or hides
 * the two buttons by the fetched state. `onClick` uses those same extras to cancel the order,
 * confirm receipt, remind the seller, or open the payment screen. After a successful cancel or
 * receipt, it restarts this screen with the same extras and finishes the current one. A static
 * field points at the live instance and is cleared in `onDestroy` only while it still points at
 * that instance.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bradatix.jnx.http.Constant;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxGoodAdapter;
import com.bradatix.jnx.http.model.JnxOrderDetailModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Every network call here builds its body the same way, from `param`, `sign` and `token`, and
 * every call shows a progress dialog that is dismissed on each response or failure path.
 */
public class JnxOrderDetailActivity extends BaseActivity {

    /**
     * Static handle to the most recently created instance. Set in `onCreate` and cleared in
     * `onDestroy` only by the instance it still refers to.
     */
    public static JnxOrderDetailActivity mJnxOrderDetailActivity;
    /**
     * The view fields are package-private so the generated binder in this package can assign them.
     * They stay null until `ButterKnife.bind(this)` runs.
     */
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.money_type)
    TextView mMoneyType;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_btn1)
    TextView mTvBtn1;
    @Bind(R.id.tv_btn2)
    TextView mTvBtn2;
    @Bind(R.id.order_type)
    TextView mOrderType;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.tv_shouhuoren)
    TextView mTvShouhuoren;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.iv_paytype)
    ImageView mIvPaytype;
    @Bind(R.id.tv_payway)
    TextView mTvPayway;
    @Bind(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @Bind(R.id.tv_yunfei)
    TextView mTvYunfei;
    @Bind(R.id.money_type1)
    TextView mMoneyType1;
    @Bind(R.id.tv_money1)
    TextView mTvMoney1;
    /**
     * Replaced with a fresh instance on each detail response before parsing.
     */
    private Gson gson = new Gson();
    private String paytype;
    /**
     * Starts with an empty list and receives the goods plus the order state once the detail loads.
     */
    private JnxGoodAdapter mJnxGoodAdapter;
    /**
     * Order id from the launching intent. It is sent with every request and passed on when the
     * screen restarts itself.
     */
    private String indentid;
    /**
     * State from the launching intent. It chooses the second button's action; the label and
     * visibility come from the fetched `databean` state instead.
     */
    private String state;
    private LinearLayout ll_back;
    private ImageView mLayoutBtnleft;
    /**
     * Null until the first successful detail response. The pay branch reads its amount from here.
     */
    private JnxOrderDetailModel.IndentBean databean;


    /**
     * Order matters here: the layout must be set before binding, and binding must finish before
     * any bound field is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.jnx_activity_order_detail);
        // Fills the `@Bind` fields through the generated binder. If any required id is missing
        // from `jnx_activity_order_detail`, it fails here.
        ButterKnife.bind(this);
        // Takes focus on the order-time text and makes it focusable, including in touch mode.
        mOrderTime.requestFocus();
        mOrderTime.setFocusable(true);
        mOrderTime.setFocusableInTouchMode(true);
        // Published before the request goes out, so the static handle is already set while the
        // load is pending.
        mJnxOrderDetailActivity = this;

        setTitle("订单详情");
        // Attached empty first so the list is valid before data arrives. `setData` later swaps the
        // contents in place.
        mJnxGoodAdapter = new JnxGoodAdapter(this, new ArrayList<>());
        mListview.setAdapter(mJnxGoodAdapter);

        // This shared flag is cleared every time this screen is created.
        Constant.ZFTYPE = false;
        // Either extra is null if the caller omitted it. The load still runs with a null id, and a
        // later button press calls `state.equals`.
        indentid = getIntent().getStringExtra("indentid");
        state = getIntent().getStringExtra("state");
        selectPayIndentInfo(indentid);

        // The custom back icon and its wrapping layout both finish the screen, so a tap on either
        // area closes it.
        mLayoutBtnleft = (ImageView) findViewById(R.id.l1_iv_back);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty; all setup happens in `onCreate`.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Calls the base back handling first, then finishes the activity.
     */
    @Override
    public void l1IvBack() {
        super.l1IvBack();
        finish();
    }


    /**
     * Fetches the order and renders it. The progress dialog opens now and closes on every path of
     * both callbacks. It is called from `onCreate` and again from `onActivityResult`.
     */
    private void selectPayIndentInfo(String indentid) {
        // Uses the `application` field from the base class, while the button actions use
        // `ClientApplication.getInstance()`.
        application.showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("indentid", indentid);

        // Request body: Base64-encoded JSON params, MD5 signature of the params and the session token
        Map<String, String> map = new HashMap<>();
        // For example, `{indentid: "42"}` becomes the JSON text `{"indentid":"42"}`, whose bytes
        // are then Base64-encoded.
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        // The signature is taken over `map2String` of the plain parameter map, not over the JSON
        // or Base64 text, so the same map feeds both entries.
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        map.put("token", token);

        // Retrofit's `enqueue` runs the request off the main thread and delivers the callback on
        // the Android main thread, so views can be updated directly inside it.
        RetrofitUtil.createHttpApiInstance().selectOneIndentDetail(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                gson = new Gson();
                // Retrofit gives a null body for a non-2xx HTTP reply or an empty one; that case
                // shows the network-failure toast.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The payload is nested two levels down and Base64-encoded. The decoded
                        // bytes are the JSON text of `JnxOrderDetailModel`.
                        byte[] bytes = Base64.decode(response.body().getData().getData());
                        // `new String(bytes)` uses the platform default charset, which is UTF-8 on
                        // Android.
                        JnxOrderDetailModel detailModel = gson.fromJson(new String(bytes), JnxOrderDetailModel.class);

                        databean = detailModel.getIndent();
                        mOrderTime.setText(databean.getAddtime());
                        mOrderNum.setText(databean.getNumber());

                        // State "1" is the only unpaid case: both amount labels read as amount
                        // due, the buttons offer cancel and pay, the payment method is shown as
                        // not chosen, and the payment icon is hidden. Payment type is not examined
                        // in this branch.
                        if (databean.getState().equals("1")) {
                            mMoneyType.setText("应付：");
                            mMoneyType1.setText("应付：");
                            mTvBtn1.setText("取消订单");
                            mTvBtn2.setText("付款");
                            mOrderType.setText("待付款");
                            mTvPayway.setText("未选择");
                            mIvPaytype.setVisibility(View.GONE);
                        } else {
                            // Each state sets only what differs. For example, state "6" relabels
                            // the second button to confirm receipt, hides the first button, and
                            // marks the order as shipped. States "2" and "5" use identical labels.
                            // An unlisted state leaves the layout's default button text and
                            // order-type text.
                            if (databean.getState().equals("2")) {

                                mTvBtn1.setText("申请退单");
                                mTvBtn2.setText("提醒发货");
                                mOrderType.setText("待发货");
                            } else if (databean.getState().equals("6")) {

                                mTvBtn2.setText("确认收货");
                                mTvBtn1.setVisibility(View.GONE);
                                mOrderType.setText("已发货");
                            } else if (databean.getState().equals("7")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("交易成功");
                            } else if (databean.getState().equals("3")) {
                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("退款中");
                            } else if (databean.getState().equals("8")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("退货中");
                            } else if (databean.getState().equals("13")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mIvPaytype.setVisibility(View.GONE);
                                mOrderType.setText("订单已取消");
                            } else if (databean.getState().equals("4")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("商家已退款");
                            } else if (databean.getState().equals("5")) {

                                mTvBtn1.setText("申请退单");
                                mTvBtn2.setText("提醒发货");
                                mOrderType.setText("待发货");
                            } else if (databean.getState().equals("9")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("商家已退货");

                            } else if (databean.getState().equals("10")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("交易成功");
                            }
                            // Only cancelled orders, state "13", keep the amount-due wording among
                            // the non-"1" states; all others switch to the amount-paid wording.
                            if (databean.getState().equals("13")) {
                                mMoneyType.setText("应付：");
                                mMoneyType1.setText("应付：");
                            } else {
                                mMoneyType.setText("实付：");
                                mMoneyType1.setText("实付：");
                            }
                            // Payment type "1" shows Alipay text with its icon, and "3" shows
                            // points payment with the icon hidden. A null type or any other value
                            // leaves the layout defaults.
                            if (databean.getPaytype() != null) {
                                if (databean.getPaytype().equals("1")) {
                                    mTvPayway.setText("支付宝支付");
                                    mIvPaytype.setImageResource(R.mipmap.jnx_alipay);
                                } else if (databean.getPaytype().equals("3")) {
                                    mTvPayway.setText("积分支付");
                                    mIvPaytype.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Both total fields get the same `paymoney`. Item total and freight come
                        // from separate fields, so `paymoney` is not computed here.
                        mTvMoney.setText("￥" + databean.getPaymoney());
                        mTvMoney1.setText("￥" + databean.getPaymoney());
                        mTvShouhuoren.setText(databean.getTakename());
                        mTvPhone.setText(databean.getTakephone());
                        mTvAddress.setText(databean.getAddress());
                        mTvMoneyCount.setText("￥" + databean.getMoney());
                        mTvYunfei.setText("￥" + databean.getFreight());

                        // The state goes to the adapter with the goods, so each row can depend on
                        // it.
                        mJnxGoodAdapter.setData(databean.getSgList(), databean.getState());
                        mJnxGoodAdapter.notifyDataSetChanged();
                        // Called after the adapter is refreshed, so it works with the new set of
                        // items.
                        AppUtils.setListViewHeightBasedOnChildren(mListview);
                    } else {
                        // The server message is shown first for every failure code. For 1009, a
                        // dialog follows that lets the user dismiss it or open the login screen.
                        AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));

                        // 1009: session expired or logged in on another device
                        if (response.body().getCode() == 1009) {
                            // Choosing re-login starts the login screen without finishing this
                            // one, so Back returns here.
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxOrderDetailActivity.this);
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
                                    startActivity(new Intent(JnxOrderDetailActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                } else {
                    // A null body with a completed call reaches this branch, not `onFailure`.
                    AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

                }
                // Runs after every branch of `onResponse`, including the 1009 dialog path, so the
                // progress dialog never stays up after a reply.
                application.dismissProgressDialog();
            }

            // Covers transport errors and exceptions thrown while preparing the request or parsing
            // the response. Views keep whatever they showed before.
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

                application.dismissProgressDialog();
            }
        });
    }


    /**
     * Passes every key straight to the base class; Back is not intercepted.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The annotation mirrors the binder, which forwards both buttons to this method through
     * debounced listeners.
     */
    @OnClick({R.id.tv_btn1, R.id.tv_btn2})
    public void onClick(View view) {
        // The view id decides between the two buttons, and each action is sent with the order id
        // from the intent.
        switch (view.getId()) {
            // Any tap on the first button sends a `cancelIndent` request, whatever label the
            // fetched state gave it.
            case R.id.tv_btn1:
                ClientApplication.getInstance().showProgressDialog(JnxOrderDetailActivity.this);
                Map<String, String> parameter = new HashMap<>();
                String token = SJBConstants.getToken(this);
                parameter.put("indentid", indentid);

                Map<String, String> map = new HashMap<>();
                map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
                map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
                map.put("token", token);

                // The body is built exactly as in the detail load: Base64 JSON, MD5 sign and
                // token.
                RetrofitUtil.createHttpApiInstance().cancelIndent(map).enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // On a failure code the 1009 dialog is built before the toast, the reverse
                        // of the order used in the detail load.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // Reopen this screen to show the updated order
                                Intent intent = new Intent();
                                // The restart reuses the original `state` extra unchanged. The new
                                // instance re-fetches the order, so its labels come from the
                                // server.
                                intent.putExtra("indentid", indentid);
                                intent.putExtra("state", state);
                                intent.setClass(JnxOrderDetailActivity.this, JnxOrderDetailActivity.class);
                                startActivity(intent);
                                // Finishing after `startActivity` leaves exactly one detail screen
                                // on the back stack for this order.
                                finish();

                            } else {
                                if (response.body().getCode() == 1009) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(JnxOrderDetailActivity.this);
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
                                            startActivity(new Intent(JnxOrderDetailActivity.this, JnxLoginActivity.class));
                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                                AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                            }

                        } else {
                            AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        }
                        // Dismissed after every reply branch. On success, `finish` has already
                        // been called, but the dialog is still closed.
                        ClientApplication.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                });


                break;
            // The second button's action comes from the intent's `state`, not from the fetched
            // `databean`. States other than "1", "6", "2" and "5" make the tap do nothing.
            case R.id.tv_btn2:
                // `state` must be non-null here, or `equals` throws.
                if (state.equals("1")) {
                    Intent payintent = new Intent(JnxOrderDetailActivity.this, JnxPayMoneyActivity.class);
                    payintent.putExtra("indentid", indentid);
                    // Reads the fetched order, so it needs a completed detail load. Appending `""`
                    // turns the amount into its string form for the extra.
                    payintent.putExtra("paymoney", databean.getPaymoney() + "");
                    startActivity(payintent);
                } else if (state.equals("6")) {
                    // Uses the app's own dialog builder from the util package, not the Android
                    // `AlertDialog` used for the 1009 prompts. The receipt request is sent only
                    // from the confirm button.
                    new com.bradatix.jnx.util.AlertDialog(JnxOrderDetailActivity.this).builder().setTitle("提示").setMsg("确认收货后，不能申请退货退款，是否确认收货？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Everything below runs only after the user confirms, inside
                                    // the dialog's button listener. That is why the token lookup
                                    // names the activity explicitly.
                                    ClientApplication.getInstance().showProgressDialog(JnxOrderDetailActivity.this);
                                    Map<String, String> parameter = new HashMap<>();
                                    String token = SJBConstants.getToken(JnxOrderDetailActivity.this);
                                    parameter.put("indentid", indentid);

                                    Map<String, String> map = new HashMap<>();
                                    map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
                                    map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
                                    map.put("token", token);

                                    // Success is handled like cancel: restart with the same
                                    // extras, then finish, so the refreshed screen shows the new
                                    // state.
                                    RetrofitUtil.createHttpApiInstance().receiptIndent(map).enqueue(new Callback<BaseModel>() {
                                        @Override
                                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                                            if (response.body() != null) {
                                                if (response.body().isSuccess()) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("indentid", indentid);
                                                    intent.putExtra("state", state);
                                                    intent.setClass(JnxOrderDetailActivity.this, JnxOrderDetailActivity.class);
                                                    startActivity(intent);
                                                    // As in the cancel path, the old instance finishes
                                                    // right after starting its replacement.
                                                    finish();

                                                } else {
                                                    if (response.body().getCode() == 1009) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(JnxOrderDetailActivity.this);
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
                                                                startActivity(new Intent(JnxOrderDetailActivity.this, JnxLoginActivity.class));
                                                            }
                                                        });
                                                        AlertDialog dialog = builder.create();
                                                        dialog.show();
                                                    }
                                                    AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                                                }
                                            } else {
                                                AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                                            }
                                            // Closes the progress dialog on every reply branch, as
                                            // in the other calls.
                                            ClientApplication.getInstance().dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailure(Call<BaseModel> call, Throwable t) {
                                            AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

                                            ClientApplication.getInstance().dismissProgressDialog();
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        // Cancel only closes the dialog; no request is sent.
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();


                } else if (state.equals("2") || state.equals("5")) {
                    // Remind the seller to ship
                    ClientApplication.getInstance().showProgressDialog(JnxOrderDetailActivity.this);
                    // This request names the order with the key `id`, not `indentid` as the other
                    // calls do, and the same key goes into both `param` and `sign`.
                    Map<String, String> parameter1 = new HashMap<>();
                    String token1 = SJBConstants.getToken(this);
                    parameter1.put("id", indentid);

                    Map<String, String> map1 = new HashMap<>();
                    map1.put("param", Base64.encode(new JSONObject(parameter1).toString().getBytes()));
                    map1.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter1).getBytes()));
                    map1.put("token", token1);
                    // A successful reminder only shows a toast; the screen is not refreshed.
                    RetrofitUtil.createHttpApiInstance().remindIndent(map1).enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            // Dismissed before any check, so a 1009 dialog or toast appears after
                            // the progress dialog is already gone.
                            ClientApplication.getInstance().dismissProgressDialog();
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "已提醒卖家，请耐心等待", Toast.LENGTH_LONG));
                                } else {
                                    if (response.body().getCode() == 1009) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(JnxOrderDetailActivity.this);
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
                                                startActivity(new Intent(JnxOrderDetailActivity.this, JnxLoginActivity.class));
                                            }
                                        });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }
                                    AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                                }
                            } else {
                                AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                            }
                        }

                        // Shows the same network toast as the other calls and closes the progress
                        // dialog.
                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            AppUtils.showMyToast(Toast.makeText(JnxOrderDetailActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

                            ClientApplication.getInstance().dismissProgressDialog();
                        }
                    });


                }

                break;
        }
    }

    /**
     * Reloads the order after any returning result, whatever the request or result code, so a
     * payment made on a screen started for a result is reflected here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens a new progress dialog and overwrites the views with fresh data. Views hidden by
        // the earlier render stay hidden unless the new state changes them.
        selectPayIndentInfo(indentid);
    }

    /**
     * Clears the static handle only if it still points at this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen restarts itself, the new instance's `onCreate` can set the handle before
        // this one is destroyed. The equality check keeps that newer reference in place.
        if (mJnxOrderDetailActivity == this) mJnxOrderDetailActivity = null;
    }
}
