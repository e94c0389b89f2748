/*
 * Shows the user's orders as four tabs, each a JnxOrderFragment whose arguments carry a "state"
 * code, with a ViewPager paging between them and a TabLayout linked to it. Changing the page calls
 * sendMessage on the fragment at the new position. When it is created, the activity also posts a
 * signed request for the first page of the order list. A failed reply with code 1009 opens a
 * dialog that can go to the login screen. The static field holds the live instance, and one
 * refreshMyOrder listener can be stored.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.adapter.JnxFragmentAdapter;
import com.bradatix.jnx.adapter.JnxOrderListAdapter;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.fragment.JnxOrderFragment;
import com.bradatix.jnx.http.Constant;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxOrderModel1;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 我的订单
 */
public class JnxOrderActivity extends BaseActivity {
    /**
     * Points at the most recently created instance; it is assigned in onCreate and cleared in onDestroy.
     */
    public static JnxOrderActivity jnxOrderActivity;
    /**
     * Page number that onRefreshMyOrder passes to the three-argument queryMyIndent, together with
     * pageSize and type.
     */
    public int currentPage = 1;
    public int pageSize = Constant.ROW;  //每页加载的数据条数
    JnxOrderFragment fragment;
    ImageView mLayoutBtnleft;
    refreshMyOrder mRefreshMyOrder;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    private List<JnxOrderModel1.DataBean.StoreListBean> myIndentList;
    private boolean isLoading = false;
    private View mMenuView;
    private JnxOrderListAdapter mAdapter;
    private String paypwd = "";
    private String mIsFlag = "";
    /**
     * Chooses the first tab in onCreate. Any value other than "6" or "7" is parsed as a tab index,
     * so "0" opens the "全部" tab.
     */
    private String type = "0";
    private JnxOrderModel1.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.jnx_activity_order);
        // Must run before mTabs is used, because the generated binder assigns mTabs from
        // R.id.tabs; without it addTab would hit a null field.
        ButterKnife.bind(this);
        jnxOrderActivity = this;
        getIntent();
        setTitle("我的订单");
        List<String> titles = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // states and titles are parallel lists, and index i pairs a tab title with the state put
        // into fragment i. For example, "待付款" at index 1 gets state 1 and "待收货" at index 2 gets
        // state 6.
        states.add(0);
        states.add(1);
        states.add(6);
        states.add(7);
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");
        for (int i = 0; i < titles.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
            // The field is overwritten on each pass, so after the loop it refers to the last
            // fragment, the one with state 7.
            fragment = new JnxOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("state", states.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        final JnxFragmentAdapter myAdapter = new JnxFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((JnxOrderFragment) myAdapter.getItem(position)).sendMessage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(myAdapter);
        // Links tab clicks to page changes and page swipes to the tab indicator; MODE_FIXED shows
        // all four tabs at once instead of letting them scroll.
        mTabs.setupWithViewPager(viewPager);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setTabsFromPagerAdapter(myAdapter);
        // "6" maps to page 3 and "7" to page 5. Any other value goes to parseInt, which throws
        // NumberFormatException if it is not numeric.
        if (type.equals("6")) {
            viewPager.setCurrentItem(3);
        } else if (type.equals("7")) {
            viewPager.setCurrentItem(5);
        } else {
            viewPager.setCurrentItem(Integer.parseInt(type));
        }
        mLayoutBtnleft = (ImageView) findViewById(R.id.l1_iv_back);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        queryMyIndent();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns false without passing the event to the
        // superclass; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 订单列表
     */
    private void queryMyIndent() {
        ClientApplication.getInstance().showProgressDialog(this);
        // TreeMap keeps the keys sorted, so the Base64-encoded JSON param and the MD5 sign are
        // built from entries in the same order ("page", then "rows").
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("page", "1");
        // Always asks for the first page with Constant.ROW rows, the same value pageSize starts
        // with.
        parameter.put("rows", "" + Constant.ROW);
        Map<String, String> map = new HashMap<>();
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        // The token is sent next to param and sign, outside the parameters that are encoded and
        // signed.
        map.put("token", token);
        RetrofitUtil.createHttpApiInstance().selectMyIndentList(map).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The progress dialog is dismissed first, so it closes for every reply, whether it
                // is null or not.
                ClientApplication.getInstance().dismissProgressDialog();
                if (response != null) {
                    if (response.body() != null) {
                        // Only a body that reports failure with code 1009 is handled here; any
                        // other non-null reply shows nothing.
                        if (!response.body().isSuccess()) {
                            if (response.body().getCode() == 1009) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(JnxOrderActivity.this);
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
                                        // Opens the login screen and leaves this activity on the
                                        // back stack.
                                        startActivity(new Intent(JnxOrderActivity.this, JnxLoginActivity.class));
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }
                    }
                } else {
                    // A null response gets the same network toast as a transport failure.
                    AppUtils.showMyToast(Toast.makeText(JnxOrderActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Covers failures where no HTTP reply arrives; the toast is shown before the
                // progress dialog is dismissed.
                AppUtils.showMyToast(Toast.makeText(JnxOrderActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    /**
     * Shows the progress dialog, then puts the token, the page and the state level into a HashMap.
     * Here the token sits among the parameters instead of beside them.
     */
    private void queryMyIndent(int page, int rows, String level) {
        application.showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("page", "" + page);
        parameter.put("state", "" + level);
    }

    /**
     * Holds one listener; each call replaces the one stored before.
     */
    public void setOnRefreshMyOrderListener(JnxOrderActivity.refreshMyOrder onRefreshMyOrderListener) {
        mRefreshMyOrder = onRefreshMyOrderListener;
    }

    /**
     * Re-runs the paged query with the current page, the page size and type used as the state
     * level.
     */
    public void onRefreshMyOrder() {
        queryMyIndent(currentPage, pageSize, type);
    }

    /**
     * Callback that setOnRefreshMyOrderListener stores in mRefreshMyOrder.
     */
    public interface refreshMyOrder {

        void onRefreshMyOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points to this instance, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (jnxOrderActivity == this) jnxOrderActivity = null;
        // Runs the binder's unbind, which sets mTabs to null.
        ButterKnife.unbind(this);
    }
}
