/*
 * Drives the app's home screen. initView inflates and binds the layout, asks for the user's grade
 * text and starts a version check at most once while ClientApplication.isShow is true. initData
 * wires the adapters and click handlers, then loads the home data. Both Retrofit calls return a
 * Base64-wrapped JSON payload that Gson turns into a model; initview then shows or hides the
 * banner, notice, goods and special sections depending on whether each list is empty. A pull-down
 * refresh repeats both requests. Views that need a login show a dialog when the stored token is
 * empty. The left drawer opens only from the "mine" button, and the back key closes it first
 * before the press-twice-to-exit check.
 */
package com.bradatix.jnx.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.allenliu.versionchecklib.core.VersionParams;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.adapter.JnxMainGoodAdapter;
import com.bradatix.jnx.adapter.JnxMainSpecialAdapter;
import com.bradatix.jnx.adapter.RechargeAdapter;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.fragment.DrawerLayoutFragment;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.HomeDataModel;
import com.bradatix.jnx.http.model.JnxUserInfoModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.NetWorkUtils;
import com.bradatix.jnx.widget.MarqueeTextView;
import com.bradatix.jnx.widget.MarqueeTextViewClickListener;
import com.bradatix.jnx.widget.MyAdGallery;
import com.bradatix.jnx.widget.MyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JnxMainActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @Bind(R.id.mine)
    ImageView mMine;
    @Bind(R.id.grade)
    TextView mGrade;
    @Bind(R.id.rlGrade)
    RelativeLayout mRlGrade;
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;
    @Bind(R.id.id_drawer)
    FrameLayout mIdDrawer;
    @Bind(R.id.id_drawerlayout)
    DrawerLayout mIdDrawerlayout;
    @Bind(R.id.adgallery)
    MyAdGallery mAdgallery;
    @Bind(R.id.ovalLayout)
    LinearLayout mOvalLayout;
    @Bind(R.id.ll_banner)
    LinearLayout mLlBanner;
    @Bind(R.id.jdadver)
    MarqueeTextView mJdadver;
    @Bind(R.id.ll_main)
    LinearLayout mLlMain;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollview;
    @Bind(R.id.ll_notices)
    LinearLayout mLlNotices;
    @Bind(R.id.lv_good)
    MyList mLvGood;
    @Bind(R.id.ll_goods)
    LinearLayout mLlGoods;
    @Bind(R.id.lv_special)
    MyList mLvSpecial;
    @Bind(R.id.ll_specials)
    LinearLayout mLlSpecials;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime = 0;
    private List<String> mBannerUrls;
    /**
     * Static handle to the latest instance, set in initView, so other classes can reach this
     * activity.
     */
    public static JnxMainActivity mContext;
    /**
     * The fragment currently inside the drawer. It is set when the drawer is opened from
     * onViewClicked and cleared in onDrawerClosed, so it is non-null only while a drawer session
     * is active.
     */
    public static DrawerLayoutFragment drawerfragment;
    private String type = "1";
    private List<String> list1 = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    private RechargeAdapter adapter1, adapter2;
    private String token;
    Gson gson = new Gson();
    JSONObject object = new JSONObject();

    private int page = 1;

    /**
     * Kept after each load because the banner click handler indexes into its banner list.
     */
    private HomeDataModel mHomeDataModel;
    private JnxMainGoodAdapter mJnxMainGoodAdapter;
    private JnxMainSpecialAdapter mJnxMainSpecialAdapter;

    @Override
    public void initView() {
        // Binding has to come after the layout is set, or the lookups in the binder find none of
        // the views.
        setContentLayout(R.layout.jnx_activity_main);
        ButterKnife.bind(this);
        getUserData();
        mContext = this;
        // The flag is cleared before the check starts, so it runs once for as long as isShow stays
        // false.
        if (ClientApplication.isShow) {
            ClientApplication.isShow = false;
            getVersion();
        }

    }

    @Override
    public void initData() {
        // The adapters start with empty lists, and initview fills them once getHomeData answers.
        hideTitleView();
        mJnxMainGoodAdapter = new JnxMainGoodAdapter(JnxMainActivity.this, new ArrayList<>());
        mLvGood.setAdapter(mJnxMainGoodAdapter);
        mJnxMainSpecialAdapter = new JnxMainSpecialAdapter(JnxMainActivity.this, new ArrayList<>());
        mLvSpecial.setAdapter(mJnxMainSpecialAdapter);
        token = SJBConstants.getToken(JnxMainActivity.this);
        // With the drawer locked closed, a swipe cannot open it. openDrawer in onViewClicked is
        // the only way in.
        mIdDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        adapter1 = new RechargeAdapter(JnxMainActivity.this, list1);
        adapter2 = new RechargeAdapter(JnxMainActivity.this, list1);


        mLvGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The token is read again at click time instead of using the token field, so a
                // login made after initData is reflected in the URL. The goods parameter is the
                // row id the adapter reports for the clicked item.
                if (NetWorkUtils.isNetworkConnected(JnxMainActivity.this)) {
                    startActivity(new Intent(JnxMainActivity.this, JnxWebViewActivity.class)
                            .putExtra("url", "https://www.shop.example/jnxweb/index.html#/vgoodsdetails?goods=" + id + "&token=" + SJBConstants.getToken(JnxMainActivity.this)));
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }
            }
        });

        mLvSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetWorkUtils.isNetworkConnected(JnxMainActivity.this)) {
                    startActivity(new Intent(JnxMainActivity.this, JnxWebViewActivity.class)
                            .putExtra("url", "https://www.shop.example/jnxweb/index.html#/special?token=" + SJBConstants.getToken(JnxMainActivity.this) + "&specialId=" + id));
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }
            }
        });


        // curIndex indexes the same banner list that initview used to build mBannerUrls, so image
        // position and banner item line up.
        mAdgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(final int curIndex) {

                if (NetWorkUtils.isNetworkConnected(JnxMainActivity.this)) {
                    Intent intent = new Intent(JnxMainActivity.this, JnxWebViewActivity.class);
                    // mHomeDataModel is set only after a successful load. The banners are shown
                    // only after that load, so a click cannot come before it.
                    HomeDataModel.BannersBean item = mHomeDataModel.getBanners().get(curIndex);
                    intent.putExtra("url", "https://www.shop.example/jnxweb/index.html#/goodsdetails?goods=" + item.getId() + "&token=" + SJBConstants.getToken(JnxMainActivity.this));
                    startActivity(intent);
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }


            }
        });
        initLinster();

        getHomeData();

    }

    private void initLinster() {
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // PULL_FROM_START enables only the pull-down gesture, so onPullUpToRefresh is never
        // reached.
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollview.setOnRefreshListener(this);

        mIdDrawerlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {


            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Dropping the static reference on close means a later open always builds a new
                // fragment.
                drawerfragment = null;

            }

            @Override
            public void onDrawerStateChanged(int newState) {


            }
        });
    }

    /**
     * 初始化
     */
    private void initview(HomeDataModel item) {
        // Each section is set to VISIBLE or GONE depending on its list, so a section whose list
        // comes back null or empty disappears instead of showing stale content.
        if (item.getBanners() != null && item.getBanners().size() > 0) {
            mLlBanner.setVisibility(View.VISIBLE);
            mBannerUrls = new ArrayList<>();
            for (int i = 0; i < item.getBanners().size(); i++) {
                mBannerUrls.add(item.getBanners().get(i).getImgurl());
            }
            // initview runs again on every pull-down refresh, so the indicator container is
            // emptied before the gallery is started with the new image URLs.
            mOvalLayout.removeAllViews();
            mAdgallery.start(JnxMainActivity.this, mBannerUrls, 5000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
        } else {
            mLlBanner.setVisibility(View.GONE);
        }

        if (item.getNotices() != null && item.getNotices().size() > 0) {
            mLlNotices.setVisibility(View.VISIBLE);
            mJdadver.setTextArraysAndClickListener(item.getNotices(), new MarqueeTextViewClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(JnxMainActivity.this, JnxWebViewActivity.class)
                            .putExtra("url", "http://www.shop.example:80/jnxweb/index.html#/message"));
                }
            });
        } else {
            mLlNotices.setVisibility(View.GONE);
        }

        if (item.getGoods() != null && item.getGoods().size() > 0) {
            mLlGoods.setVisibility(View.VISIBLE);
            mJnxMainGoodAdapter.addData(item.getGoods());
            mJnxMainGoodAdapter.notifyDataSetChanged();

        } else {
            mLlGoods.setVisibility(View.GONE);
        }


        if (item.getSpecials() != null && item.getSpecials().size() > 0) {
            mLlSpecials.setVisibility(View.VISIBLE);
            mJnxMainSpecialAdapter.addData(item.getSpecials());
            mJnxMainSpecialAdapter.notifyDataSetChanged();

        } else {
            mLlSpecials.setVisibility(View.GONE);

        }


    }

    /**
     * The progress dialog shown here is dismissed in both callbacks. onRefreshComplete is called
     * in both as well, so the pull-to-refresh header is released whether the request succeeds or
     * fails.
     */
    private void getHomeData() {
        ClientApplication.getInstance().showProgressDialog(JnxMainActivity.this);
        Map<String, String> parameter = new HashMap<String, String>();
        // The home request sends no parameters, so the map stays empty.
        RetrofitUtil.createHttpApiInstance().getStartPageInfo(parameter).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();

                // A null body shows the failure toast. A body with isSuccess false is ignored
                // without any message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        try {
                            // The response's inner data field carries Base64 text. It is decoded
                            // to bytes, then turned into a String with the platform default
                            // charset before Gson parses it. A decoding or parsing error is only
                            // printed, and the screen keeps its previous content.
                            byte[] bytes = Base64.decode(response.body().getData().getData());
                            mHomeDataModel = gson.fromJson(new String(bytes), HomeDataModel.class);
                            initview(mHomeDataModel);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
            }
        });
    }

    /**
     * Fetches the user info for the stored token and shows its slidstr value in mGrade. With an
     * empty token the request is still sent.
     */
    private void getUserData() {
        Map<String, String> parameter = new HashMap<String, String>();

        parameter.put("token", SJBConstants.getToken(JnxMainActivity.this));

        RetrofitUtil.createHttpApiInstance().getUserInfo(parameter).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The shared Gson field is replaced before parsing. getHomeData parses with the
                // same field.
                gson = new Gson();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        try {
                            byte[] bytes = Base64.decode(response.body().getData().getData());
                            JnxUserInfoModel mJnxUserInfoModel = gson.fromJson(new String(bytes), JnxUserInfoModel.class);
                            mGrade.setText(mJnxUserInfoModel.getSlidstr());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

            }
        });

    }

    /**
     * Builds the version-check request with this app's versionName as the version query parameter.
     * If getVersionName fails, an empty value is sent. The check is then handed to the
     * version-check library, which shows a notification.
     */
    private void getVersion() {

        VersionParams.Builder builder = new VersionParams.Builder()
                .setRequestUrl("http://www.shop.example:80/jnx/system/getVersion?version=" + getVersionName())
                .setService(DemoService.class);
        builder.setCustomDownloadActivityClass(VersionDialogActivity.class);
        builder.setCustomDownloadActivityClass(VersionDialogActivity.class);
        builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
        builder.setSilentDownload(false);
        builder.setForceRedownload(false);
        builder.setOnlyDownload(false);
        builder.setShowNotification(true);
        builder.setShowDownloadingDialog(false);
        AllenChecker.startVersionCheck(this, builder.build());

    }


    /**
     * Turns a hex string into bytes, two characters per byte. The length is halved with integer
     * division, so an odd trailing character is ignored: "1aF" gives l = 1 and only "1a" is read.
     */
    public static byte[] hexStr2Bytes(String src) {
        int m = 0, n = 0;
        int l = src.length() / 2; //计算长度
        System.out.println(l);
        byte[] ret = new byte[l]; //分配存储空间

        for (int i = 0; i < l; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // "0x" plus the two characters goes through Integer.decode and is cast to byte. "1a"
            // becomes 26, and "ff" becomes 255, which wraps to -1. Any non-hex character throws
            // NumberFormatException.
            ret[i] = (byte) (int) Integer.decode("0x" + src.substring(i * 2, m) + src.substring(m, n));
        }
        return ret;
    }

    /**
     * Compares className with the fully qualified class name of each running service the
     * ActivityManager reports, asking for up to Integer.MAX_VALUE entries. It returns true on the
     * first match.
     */
    private boolean isServiceRunning(String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        // A null or empty service list means nothing can match, so it returns false right away.
        if (serviceInfos == null || serviceInfos.size() == 0) {
            return false;

        }
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceInfos) {
            if (className.equals(serviceInfo.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back is fully handled here and super is not called, so the default back behaviour never
     * finishes the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open drawer takes priority. That press only closes it and never counts toward
            // exiting.
            if (mIdDrawerlayout.isDrawerOpen(mIdDrawer)) {
                mIdDrawerlayout.closeDrawers();
                return false;
            } else {
                exit();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {

        // Back presses must come within 2000 ms of each other to exit. With exitTime 0, a press at
        // 10000 shows the toast and stores 10000. A press at 11500 (gap 1500) calls exitApp, while
        // a press at 12500 (gap 2500) shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            AppUtils.showMyToast(Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG));

            exitTime = System.currentTimeMillis();
        } else {

            application.exitApp();
        }
    }


    /**
     * Of the four ids bound here, only mine and iv_shopcart have cases. A click on rlGrade or
     * jdadver leaves the switch without doing anything.
     */
    @OnClick({R.id.mine, R.id.rlGrade, R.id.jdadver, R.id.iv_shopcart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine:
                // An empty token counts as logged out. The dialog's confirm button opens the login
                // screen with fromset set to true.
                if (SJBConstants.getToken(this).equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您还未登录，请先登录");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(JnxMainActivity.this, JnxLoginActivity.class).putExtra("fromset", true));
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // Each open puts a new fragment into the id_drawer container before the drawer
                    // slides out, and drawerfragment keeps the reference until the drawer closes.
                    drawerfragment = new DrawerLayoutFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.id_drawer, drawerfragment).commit();
                    mIdDrawerlayout.openDrawer(Gravity.LEFT);
                }
                break;

            // The cart needs both a token and a network connection. If either is missing, the user
            // gets the login dialog or the network toast instead of the web view.
            case R.id.iv_shopcart:

                if (SJBConstants.getToken(this).equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您还未登录，请先登录");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(JnxMainActivity.this, JnxLoginActivity.class).putExtra("fromset", true));
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {

                    if (NetWorkUtils.isNetworkConnected(JnxMainActivity.this)) {
                        startActivity(new Intent(JnxMainActivity.this, JnxWebViewActivity.class)
                                .putExtra("url", "https://www.shop.example/jnxweb/index.html#/shopcart?token=" + SJBConstants.getToken(this) + "&from=1"));
                    } else {
                        AppUtils.showMyToast(Toast.makeText(JnxMainActivity.this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                    }

                }

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPullRefreshScrollview.setFocusableInTouchMode(true);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resets paging, then sends both requests again. The refresh header is released by
        // getHomeData's callbacks, so getUserData does not need to release it.
        page = 1;
        getHomeData();
        getUserData();


    }

    /**
     * Reads versionName from this app's own PackageInfo. Any exception is printed and leaves the
     * empty-string default as the result.
     */
    public String getVersionName() {
        PackageManager manager;
        PackageInfo info = null;
        String versionName = "";
        try {
            manager = this.getPackageManager();
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;

    }

}
