/*
 * Shows a paged list of earnings records for one of three wallet kinds, chosen by the "type"
 * intent extra, with an optional filter set on a search screen. initView sets the header art for
 * the kind, attaches an empty adapter and asks for page 1. getList builds the query, encodes and
 * signs it, and sends it; its callback appends rows to the adapter or shows the empty view.
 * Pulling down clears the list and reloads page 1, pulling up asks for the next page, and a search
 * result resets to page 1 with new filter values. page and the three filter fields are shared by
 * these handlers and read by getList, and the callback steps page back when a later page fails.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.adapter.JnxSYAdapter;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.Constant;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxEarningsListModel;
import com.bradatix.jnx.http.response.BaseModel1;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.bradatix.jnx.widget.MyList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class JnxSYDetailNewActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ScrollView>{
    /**
     * Filled by ButterKnife.bind in initView and set back to null by unbind in onDestroy.
     */
    @Bind(R.id.l1_iv_back)
    ImageView mL1IvBack;
    @Bind(R.id.ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.ll_menu)
    LinearLayout mLlMenu;
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollview;
    @Bind(R.id.listview)
    MyList mListview;
    @Bind(R.id.noData)
    LinearLayout mNoData;
    @Bind(R.id.lLayout_bg)
    LinearLayout mLLayoutBg;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.view_line)
    View mViewLine;

    @Bind(R.id.ll_total)
    LinearLayout mLlTotal;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    /**
     * Holds the last decoded response and is replaced on every successful page.
     */
    private JnxEarningsListModel mJnxEarningsListModel;
    /**
     * true:处于加载状态 false：非加载状态
     */
    private boolean isLoading = false;
    private JnxSYAdapter mJnxSYAdapter;
    /**
     * 0, 1 and 2 pick the header art and send wallettype 3, 1 and 2. Any other value leaves the
     * header as the layout has it and sends no wallettype.
     */
    private int type;
    /**
     * Today's date, taken in onCreate; the month is Calendar's zero-based value, so March is 2.
     */
    int mYear;
    int mMonth;
    int mDay;
    final int DATE_DIALOG1 = 1;
    final int DATE_DIALOG2 = 2;
    /**
     * Filter values returned by the search screen; null or empty means the parameter is left out
     * of the request.
     */
    private String searchtype;
    private String startdate;
    private String enddate;
    /**
     * 1-based page number; a page-1 response sets the header total and may show the empty view.
     */
    private int page = 1;
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        if (isSearch){
            isSearch = false;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks the views up in the
        // content view.
        setContentView(R.layout.jnx_activity_sy_detail_new);
        ButterKnife.bind(this);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel(
                "下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel(
                "松开即可刷新");
        // BOTH enables pulling down and pulling up; the listener routes these to
        // onPullDownToRefresh and onPullUpToRefresh.
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);
        // Falls back to 0 when the extra is absent, so a missing extra shows the first kind.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            Glide.with(this).load(R.mipmap.jnx_niu_icon).into(mIvIcon);
            mTvTitle.setText("牛币累计收益");
            mLLayoutBg.setBackground(getResources().getDrawable(R.mipmap.jnx_niu_bg));
        } else if (type == 1) {
            Glide.with(this).load(R.mipmap.jnx_jin_icon).into(mIvIcon);
            mTvTitle.setText("金币累计收益");
            mLLayoutBg.setBackground(getResources().getDrawable(R.mipmap.jnx_jin_bg));
        } else if (type == 2) {
            Glide.with(this).load(R.mipmap.jnx_yin_icon).into(mIvIcon);
            mTvTitle.setText("银币累计收益");
            mLLayoutBg.setBackground(getResources().getDrawable(R.mipmap.jnx_yin_bg));
        }
        mJnxSYAdapter = new JnxSYAdapter(this, new ArrayList<>());
        mListview.setAdapter(mJnxSYAdapter);
        // The request is asynchronous, so the two lines below run before its response and hide the
        // total row until a filtered response shows it.
        getList();
        mLlTotal.setVisibility(View.GONE);
        mViewLine.setVisibility(View.GONE);
    }
    /**
     * Sends one page request. For page 2, wallet type 1 and no filters, the map holds page=2, rows
     * and wallettype=1. param is the Base64 of that map as JSON, sign is the MD5 of
     * AppUtils.map2String of the same map, and token goes along unchanged.
     */
    private void getList() {
        // A TreeMap keeps the keys sorted, so the JSON and the signed string list them in the same
        // order.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("page", page + "");
        parameter.put("rows", Constant.ROWS);
        if (null != searchtype && !searchtype.equals("")) {
            parameter.put("type", searchtype);
        }
        if (type == 0) {
            parameter.put("wallettype", "3");
        } else if (type == 1) {
            parameter.put("wallettype", "1");
        } else if (type == 2) {
            parameter.put("wallettype", "2");
        }
        if (null != startdate && !startdate.equals("")) {
            parameter.put("starttime", startdate);
        }
        if (null != enddate && !enddate.equals("")) {
            parameter.put("endtime", enddate);
        }
        Map<String, String> map = new HashMap<>();
        // getBytes uses the platform's default charset.
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        map.put("token", token);
        // A progress dialog is opened for each request, and each callback closes it unless the
        // activity is already destroyed.
        application.showProgressDialog(this);
        RetrofitUtil.createHttpApiInstance().earningslist(map)
                .enqueue(new retrofit2.Callback<BaseModel1>() {
                    @Override
                    public void onResponse(Call<BaseModel1> call,
                                           Response<BaseModel1> response) {
                        // Once onDestroy has unbound the views, the fields are null, so a late
                        // response returns here before touching them.
                        if (isDestroyed()) return;
                        // On a live screen the progress dialog and the pull indicator are ended
                        // first, so every branch below leaves them closed.
                        application.dismissProgressDialog();
                        mPullRefreshScrollview.onRefreshComplete();
                        gson = new Gson();
                        if (null != response.body()) {
                            if (response.body().isSuccess()) {
                                // The rebateinfo field carries the list as Base64-encoded JSON; a
                                // null decode result is treated as no data.
                                byte[] data = Base64.decode(response.body().getData().getRebateinfo());
                                if (null != data) {
                                    mListview.setVisibility(View.VISIBLE);
                                    mNoData.setVisibility(View.GONE);
                                    mJnxEarningsListModel = gson.fromJson(new String(data), JnxEarningsListModel.class);
                                    // The filtered total is shown only when at least one filter is
                                    // set; for example, with only a start date it shows "$" plus
                                    // getTotalrebate().
                                    if ((null != searchtype && !searchtype.equals("")) || (null != startdate && !startdate.equals("")) || (null != enddate && !enddate.equals(""))) {
                                        mLlTotal.setVisibility(View.VISIBLE);
                                        mViewLine.setVisibility(View.VISIBLE);
                                        mTvTotal.setText("$" + mJnxEarningsListModel.getTotalrebate());
                                    } else {
                                        mLlTotal.setVisibility(View.GONE);
                                        mViewLine.setVisibility(View.GONE);
                                    }
                                    // The header amount comes from page 1 only, showing "$0" when
                                    // totalinvest is null; on later pages an empty list just means
                                    // there are no more rows.
                                    if (page == 1) {
                                        mTvMoney.setText("$" + (mJnxEarningsListModel.getTotalinvest() == null ? "0" : mJnxEarningsListModel.getTotalinvest()));
                                    } else {
                                        if (mJnxEarningsListModel.getServerebate().size() == 0)
                                            AppUtils.showMyToast(Toast.makeText(JnxSYDetailNewActivity.this, "没有更多内容了", Toast.LENGTH_LONG));
                                    }
                                    // Rows are appended, not replaced, so callers clear the
                                    // adapter before asking for page 1 again.
                                    mJnxSYAdapter.addItems(mJnxEarningsListModel.getServerebate());
                                    mJnxSYAdapter.notifyDataSetChanged();
                                } else {
                                    if (1 == page) {
                                        mListview.setVisibility(View.GONE);
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        AppUtils.showMyToast(Toast.makeText(JnxSYDetailNewActivity.this, "没有更多内容了", Toast.LENGTH_LONG));
                                    }
                                }
                            } else {
                                // On page 1 a rejected request swaps the list for the empty view.
                                // On later pages the rows already shown stay, and the page steps
                                // back so the next pull up asks for it again.
                                if (1 == page) {
                                    mListview.setVisibility(View.GONE);
                                    mNoData.setVisibility(View.VISIBLE);
                                } else {
                                    page--;
                                }
                                AppUtils.showMyToast(Toast.makeText(JnxSYDetailNewActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                                // When the server answers with code 1009, the toast is followed by
                                // a dialog whose positive button opens the login screen and whose
                                // negative button only closes the dialog.
                                if (response.body().getCode() == 1009) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(JnxSYDetailNewActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage("登录超时，或已在其他设备上登录");
                                    builder.setNegativeButton(
                                            "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            }
                                    );
                                    builder.setPositiveButton(
                                            "重新登录",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    startActivity(new Intent(JnxSYDetailNewActivity.this, JnxLoginActivity.class));
                                                }
                                            }
                                    );
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                            }
                        } else {
                            // Retrofit gives a null body for a non-2xx status. The page steps back
                            // but never below 1.
                            if (page > 1) page--;
                            AppUtils.showMyToast(Toast.makeText(JnxSYDetailNewActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel1> call, Throwable t) {
                        if (isDestroyed()) return;
                        // Same rollback as a null body, so a failed page 3 leaves page at 2 and
                        // the next pull up asks for 3 again.
                        if (page > 1) page--;
                        AppUtils.showMyToast(Toast.makeText(JnxSYDetailNewActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        application.dismissProgressDialog();
                        mPullRefreshScrollview.onRefreshComplete();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and then still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; from here on the view fields are null, which is why both
        // callbacks check isDestroyed first.
        ButterKnife.unbind(this);
    }

    /**
     * Set to true when the search screen returns data and to false when it returns none.
     */
    private boolean isSearch = false;
    @OnClick({R.id.ll_back, R.id.ll_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The search screen receives the current wallet type and filters so it can pre-fill
            // them; request code 1001 is matched in onActivityResult.
            case R.id.ll_menu:
                //查询事件
                startActivityForResult(new Intent(this, JnxSYSearchActivity.class).
                        putExtra("sytype", type).
                        putExtra("type", searchtype).
                        putExtra("starttime", startdate).
                        putExtra("endtime", enddate), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data intent applies the filter, whatever resultCode is. An extra that is
        // missing sets its filter field to null, which drops that parameter from the next request.
        if (requestCode == 1001) {
            if (null != data) {
                isSearch = true;
                mJnxSYAdapter.removeAll();
                page = 1;
                searchtype = data.getStringExtra("type");
                startdate = data.getStringExtra("starttime");
                enddate = data.getStringExtra("endtime");
                getList();
            } else {
                isSearch = false;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Clears the shown rows and reloads page 1 with the current filters.
        if (!isLoading) {
            mJnxSYAdapter.removeAll();
            page = 1;
            getList();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // From page 2, a pull up asks for page 3; if that fails, page drops back to 2.
        if (!isLoading) {
            // The page is advanced before the request is sent, and stepped back if the request
            // fails or is refused.
            page++;
            getList();
        }
    }
}
