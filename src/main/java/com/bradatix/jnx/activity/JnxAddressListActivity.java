/*
 * Shows the user's addresses, fetched from the server with the stored token, and either hands a
 * tapped address back to the caller or lets the user add or edit entries. onCreate binds the views
 * and calls getAdressList. Its callback decodes a Base64 payload into JnxAdressListModel, and
 * assignViews then builds the adapter and switches between the list and the empty-state layout.
 * Adding, editing and the adapter's set-default callback all lead back to getAdressList, so the
 * list is fetched again after each change. The back key reports to the caller whether any address
 * exists.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.adapter.JnxAdressListAdapter;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxAdressListModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AdressList;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.widget.slidelistview.SlideListView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class JnxAddressListActivity extends BaseActivity implements AdressList {
    @Bind(R.id.ll_add_new_adress)
    LinearLayout mLlAddNewAdress;
    @Bind(R.id.lv_adress)
    SlideListView mLvAdress;
    @Bind(R.id.ll_no_address)
    LinearLayout mLlNoAddress;
    @Bind(R.id.rl_confirm_order_main)
    RelativeLayout mRlConfirmOrderMain;
    @Bind(R.id.iv_line)
    ImageView mIvLine;
    @Bind(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    private Gson gson = new Gson();
    /**
     * Last decoded server response; stays null until the first successful load, and onKeyDown
     * reads it to decide what to report.
     */
    private JnxAdressListModel mJnxAdressListModel;
    private JnxAdressListAdapter mJnxAdressListAdapter;
    private JnxAdressListModel.ListBean data;
    private int from;// entry source; 2 returns the picked address to the caller

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.jnx_activity_adress_list);
        ButterKnife.bind(this);
        setTitle("地址管理");
        // Defaults to 0 when the caller sends no extra, and in that case tapping a row does
        // nothing.
        from = getIntent().getIntExtra("from", 0);
        getAdressList();
    }

    /**
     * Sends the token to the address-list endpoint asynchronously; the progress dialog shown here
     * is dismissed by both callbacks, except when the activity is already destroyed.
     */
    private void getAdressList() {
        application.showProgressDialog(this);
        Map<String, String> parameter = new HashMap<String, String>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        RetrofitUtil.createHttpApiInstance().getAddressList(parameter).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The callback can arrive after the screen has closed; returning early keeps it
                // from touching released views or showing a dialog on a dead window.
                if (isDestroyed()) return;
                application.dismissProgressDialog();
                gson = new Gson();
                if (response.body() != null) {
                    // Success shows the list first; the branches below switch back to the empty
                    // layout if the payload cannot be decoded or holds no entries.
                    if (response.body().isSuccess()) {
                        mLvAdress.setVisibility(View.VISIBLE);
                        mIvLine.setVisibility(View.VISIBLE);
                        mLlNoAddress.setVisibility(View.GONE);
                        // The payload arrives as a Base64 string in data.data, and the decoded
                        // bytes are read as JSON for JnxAdressListModel.
                        byte[] bytes = Base64.decode(response.body().getData().getData());
                        // A null result from decode is handled like an empty list: the list is
                        // hidden and the empty layout is shown.
                        if (bytes != null) {
                            mJnxAdressListModel = gson.fromJson(
                                    new String(bytes), JnxAdressListModel.class
                            );
                            assignViews();
                        } else {
                            mLvAdress.setVisibility(View.GONE);
                            mIvLine.setVisibility(View.GONE);
                            mLlNoAddress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server-side error hides the list, shows the empty layout and shows the
                        // server's message as a toast.
                        mLvAdress.setVisibility(View.GONE);
                        mIvLine.setVisibility(View.GONE);
                        mLlNoAddress.setVisibility(View.VISIBLE);
                        AppUtils.showMyToast(Toast.makeText(JnxAddressListActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                        // Code 1009 also opens a dialog whose positive button starts
                        // JnxLoginActivity; the negative button only closes the dialog and leaves
                        // this screen on the empty layout.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxAddressListActivity.this);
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
                                    startActivity(new Intent(JnxAddressListActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                } else {
                    // Retrofit leaves body null for a non-2xx HTTP status, so this path only shows
                    // a toast and leaves the views as they were.
                    AppUtils.showMyToast(Toast.makeText(JnxAddressListActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Network or conversion failures land here; visibility is left unchanged and only
                // the toast and dialog dismissal happen.
                AppUtils.showMyToast(Toast.makeText(JnxAddressListActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                application.dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a new adapter on every load and passes this activity as the AdressList listener,
     * whose methods below either fetch the list again or open the editor.
     */
    private void assignViews() {
        mJnxAdressListAdapter = new JnxAdressListAdapter(this, mJnxAdressListModel.getList(), this);
        mLvAdress.setAdapter(mJnxAdressListAdapter);
        mLvAdress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only when opened with from == 2 does a tap pick an address: the adapter's row id
                // goes back as the long extra id with result code 1, and the screen closes.
                if (from == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    setResult(1, intent);
                    finish();
                }

            }
        });
        // A successful response with no entries is caught here and switches to the empty layout.
        if (mJnxAdressListAdapter.getCount() <= 0) {
            mLlNoAddress.setVisibility(View.VISIBLE);
            mLvAdress.setVisibility(View.GONE);
            mIvLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void addressSetDefault() {
        getAdressList();
    }

    @Override
    public void updateAddress(String id, String name, String phone, String pid, String cid, String did, String dft, String pro, String city, String dis, String isdefault) {
        Intent setverintent = new Intent(this,
                JnxAddressActivity.class);
        setverintent.putExtra("type", "1");
        setverintent.putExtra("addid", id);
        setverintent.putExtra("name", name);
        setverintent.putExtra("phone", phone);
        setverintent.putExtra("pid", pid);
        setverintent.putExtra("cid", cid);
        setverintent.putExtra("did", did);
        setverintent.putExtra("dft", dft);
        setverintent.putExtra("pid", pid);
        setverintent.putExtra("cid", cid);
        setverintent.putExtra("did", did);
        setverintent.putExtra("pro", pro);
        setverintent.putExtra("city", city);
        setverintent.putExtra("dis", dis);
        setverintent.putExtra("isdefault", isdefault);

        startActivityForResult(setverintent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getAdressList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result and finishes. Other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Result code 1 is set either way: extra type is 1 when the last load held at least one
        // address, and 0 otherwise, including when no load has succeeded yet.
        Intent intent = new Intent();
        if (mJnxAdressListModel != null && mJnxAdressListModel.getList() != null && mJnxAdressListModel.getList().size() > 0) {
            intent.putExtra("type", "1");
            setResult(1, intent);
            finish();
        } else {
            intent.putExtra("type", "0");
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ll_add_new_adress)
    public void onClick() {
        Intent setverintent = new Intent(this,
                JnxAddressActivity.class);
        setverintent.putExtra("type", "2");
        startActivityForResult(setverintent, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding through the binder nulls the six view fields.
        ButterKnife.unbind(this);
    }
}
