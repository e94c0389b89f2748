/*
 * Shows the signed-in user's profile panel for a drawer and routes its taps to other screens.
 * onCreateView inflates the layout and binds the annotated views. onStart then requests the user
 * info from the server whenever JnxMainActivity.drawerfragment is set, Base64-decodes the returned
 * data, parses it with Gson into mJnxUserInfoModel and writes it into the views through initview.
 * onViewClicked switches on the tapped view's id to start a native activity or a web page in
 * JnxWebViewActivity carrying the current token. The vip and tv_daili taps read mJnxUserInfoModel,
 * so they do nothing until a fetch has succeeded.
 */
package com.bradatix.jnx.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.activity.JnxCustomActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.activity.JnxOrderActivity;
import com.bradatix.jnx.activity.JnxPackageActivity;
import com.bradatix.jnx.activity.JnxSYDetailNewActivity;
import com.bradatix.jnx.activity.JnxSettingActivity;
import com.bradatix.jnx.activity.JnxShareActivity;
import com.bradatix.jnx.activity.JnxWebViewActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxUserInfoModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.NetWorkUtils;
import com.bradatix.jnx.widget.CircularImage;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerLayoutFragment extends Fragment {

    private View view;
    private Context context;
    private FinalBitmap finalImageLoader;
    @Bind(R.id.headImageView)
    CircularImage mHeadImageView;
    @Bind(R.id.nickName)
    TextView mNickName;
    @Bind(R.id.grade)
    TextView mGrade;
    @Bind(R.id.teamName)
    TextView mTeamName;
    @Bind(R.id.ll_jb)
    LinearLayout mLlJb;
    @Bind(R.id.yb)
    TextView mYb;
    @Bind(R.id.ll_yb)
    LinearLayout mLlYb;
    @Bind(R.id.nb)
    TextView mNb;
    @Bind(R.id.ll_nb)
    LinearLayout mLlNb;
    @Bind(R.id.order)
    TextView mOrder;
    @Bind(R.id.wallet)
    TextView mWallet;
    @Bind(R.id.vip)
    TextView mVip;
    @Bind(R.id.share)
    TextView mShare;
    @Bind(R.id.setting)
    TextView mSetting;
    @Bind(R.id.guanggao)
    ImageView mGuanggao;

    @Bind(R.id.tv_gift)
    TextView mTvGift;
    @Bind(R.id.tv_daili)
    TextView mTvDetail;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.jb)
    TextView mJb;
    @Bind(R.id.jb_K)
    TextView mJbK;
    @Bind(R.id.yb_K)
    TextView mYbK;
    @Bind(R.id.nb_K)
    TextView mNbK;
    @Bind(R.id.tv_kefu)
    TextView mTvKefu;
    public int teamId;
    @Bind(R.id.ll_drawer)
    ScrollView mLlDrawer;
    public static  String XFSSY = "消费商收益";
    public static  String FWSSY = "服务商收益";
    private String token;
    /**
     * Null until the first successful fetch. A later parse failure leaves the previous value in
     * place, because the assignment happens only after fromJson returns.
     */
    private JnxUserInfoModel mJnxUserInfoModel;
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the container argument goes unused and the
        // fragment manager attaches the returned view itself.
        view = View.inflate(getActivity(), R.layout.fragment_drawer, null);
        context = getActivity();
        ButterKnife.bind(this, view);
        // The token is cached here, but the click handlers and getUserInfo read it again from
        // SJBConstants each time, so a token that changes later is still picked up.
        token = SJBConstants.getToken(getActivity());
        finalImageLoader = FinalBitmap.create(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        // onStart runs every time the fragment is started, so the user info is fetched again on
        // each start, not only after creation. The request is skipped while
        // JnxMainActivity.drawerfragment is null.
        super.onStart();
        //获取用户信息
        if (JnxMainActivity.drawerfragment != null) {
            getUserInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the bind in onCreateView. After this the view fields stay null until a new
        // view is created and bound.
        ButterKnife.unbind(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.userInfo, R.id.ll_jb, R.id.ll_yb, R.id.ll_nb, R.id.order, R.id.wallet, R.id.vip, R.id.share, R.id.setting, R.id.guanggao, R.id.tv_gift, R.id.tv_daili, R.id.tv_kefu})
    public void onViewClicked(View view) {
        // Each case either starts a screen directly or, for web pages, first checks connectivity
        // and shows a long toast when offline.
        switch (view.getId()) {
            case R.id.userInfo:
                //打开个人信息页面
                //普通网络检测
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    // The web page is loaded by JnxWebViewActivity from the url extra, with the
                    // token appended as a query parameter so the page can identify the user.
                    startActivity(new Intent(getActivity(), JnxWebViewActivity.class).putExtra("url", "https://www.app-server.example/jnxweb/index.html#/personalinfo?token=" + SJBConstants.getToken(getActivity())));
                } else {
                    AppUtils.showMyToast(Toast.makeText(getActivity(), "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }
                break;
            case R.id.ll_jb:
                // The three balance rows open the same detail activity and differ only in the type
                // extra: ll_jb passes 1, ll_yb passes 2 and ll_nb passes 0.
                startActivity(new Intent(getActivity(), JnxSYDetailNewActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_yb:
                startActivity(new Intent(getActivity(), JnxSYDetailNewActivity.class).putExtra("type", 2));
                break;
            case R.id.ll_nb:
                startActivity(new Intent(getActivity(), JnxSYDetailNewActivity.class).putExtra("type", 0));
                break;
            case R.id.order:
                //打开订单页面
                startActivity(new Intent(getActivity(), JnxOrderActivity.class));
                break;
            case R.id.wallet:
                // 打开钱包列表
                startActivity(new Intent(getActivity(), JnxPackageActivity.class));
                break;
            case R.id.vip:
                // 打开会员管理页面
                if (mJnxUserInfoModel == null) {
                    break;
                }
                //普通网络检测
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    // The type parameter is pagid when the user type is the string 3 and pid
                    // otherwise. equals is called on getUsertype, so that value has to be
                    // non-null.
                    startActivity(new Intent(getActivity(), JnxWebViewActivity.class).putExtra("url", "https://www.app-server.example/jnxweb/index.html#/membermanager?token=" + SJBConstants.getToken(getActivity()) + "&type=" + (mJnxUserInfoModel.getUsertype().equals("3") ? "pagid" : "pid")));
                } else {
                    AppUtils.showMyToast(Toast.makeText(getActivity(), "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }
                break;
            case R.id.share:
                // 分享
                startActivity(new Intent(getActivity(), JnxShareActivity.class));
                break;
            case R.id.setting:
                // 打开设置列表
                startActivity(new Intent(getActivity(), JnxSettingActivity.class));
                break;
            case R.id.tv_gift:
                //礼品管理页面
                //普通网络检测
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    startActivity(new Intent(getActivity(), JnxWebViewActivity.class).putExtra("url", "https://www.app-server.example/jnxweb/index.html#/giftlist?token=" + SJBConstants.getToken(getActivity())));
                } else {
                    AppUtils.showMyToast(Toast.makeText(getActivity(), "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                }
                break;
            case R.id.tv_daili:
                if (mJnxUserInfoModel == null) {
                    break;
                }
                // Users with slid below 6 get a toast instead. For example, slid 5 shows the
                // message, while slid 6 goes on to open the agency home page for user type 3, or
                // otherwise the application page, which also passes from=1.
                if (mJnxUserInfoModel.getSlid() < 6) {
                    AppUtils.showMyToast(Toast.makeText(getActivity(), "您的星级不到六星，暂时无法申请代理", Toast.LENGTH_LONG));
                } else {
                    if (mJnxUserInfoModel.getUsertype().equals("3")) {
                        //代理首页
                        //普通网络检测
                        if (NetWorkUtils.isNetworkConnected(getActivity())) {
                            startActivity(new Intent(getActivity(), JnxWebViewActivity.class).putExtra("url", "https://www.app-server.example/jnxweb/index.html#/agencyindex?token=" + SJBConstants.getToken(getActivity())));
                        } else {
                            AppUtils.showMyToast(Toast.makeText(getActivity(), "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                        }
                    } else {
                        //申请代理页面
                        //普通网络检测
                        if (NetWorkUtils.isNetworkConnected(getActivity())) {
                            startActivity(new Intent(getActivity(), JnxWebViewActivity.class).putExtra("url", "https://www.app-server.example/jnxweb/index.html#/applyagency?token=" + SJBConstants.getToken(getActivity()) + "&from=" + 1));
                        } else {
                            AppUtils.showMyToast(Toast.makeText(getActivity(), "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG));
                        }
                    }
                }
                break;
            case R.id.tv_kefu:
                //联系客服页面
                startActivity(new Intent(getActivity(), JnxCustomActivity.class));
                break;
        }
    }



    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // enqueue returns at once and one of the two callbacks runs later. By then the fragment
        // may have been detached or its views unbound.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("token", SJBConstants.getToken(getActivity()));
        RetrofitUtil.createHttpApiInstance().getUserInfo(parameter).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // getActivity returns null once the fragment is detached, and the toast, dialog
                // and intents below all need it as a context.
                if (getActivity() == null) return;
                gson = new Gson();
                // A null body covers responses that produced no model, such as a non-success HTTP
                // status. It is reported with the same toast as a network failure.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        try {
                            // The payload is Base64 text inside the data object. Its decoded bytes
                            // become a String in the platform default charset and are parsed as
                            // JSON. Any exception from decoding, from parsing, or from initview
                            // writing the views ends in the catch and shows the load-failure
                            // toast.
                            byte[] decode = Base64.decode(response.body().getData().getData());
                            mJnxUserInfoModel = gson.fromJson(new String(decode), JnxUserInfoModel.class);
                            initview(mJnxUserInfoModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMyToast(Toast.makeText(getActivity(), "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        }
                    } else if (response.body().getCode() == 1009) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                                // Opens the login screen on top; this fragment and its activity
                                // stay where they are.
                                startActivity(new Intent(getActivity(), JnxLoginActivity.class));
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(getActivity(), "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Called for transport failures or when the response could not be converted. The
                // detach check guards the toast, as in onResponse.
                if (getActivity() == null) return;
                AppUtils.showMyToast(Toast.makeText(getActivity(), "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
            }
        });
    }

    /**
     * The three counts are turned into text by string concatenation, which works for any numeric
     * or boxed type. Head image and team name are not touched here.
     */
    private void initview(JnxUserInfoModel item) {
        mNickName.setText(item.getUsername());
        mGrade.setText(item.getSlidstr());
        mJb.setText(item.getGold1() + "");
        mJbK.setVisibility(View.GONE);
        mYb.setText(item.getSilver1() + "");
        mYbK.setVisibility(View.GONE);
        mNb.setText(item.getCattle1() + "");
        mNbK.setVisibility(View.GONE);
        // Uses the same user-type test as onViewClicked, so the tv_daili label matches the page
        // that a tap on it will open.
        if (item.getUsertype().equals("3")) {
            mTvDetail.setText("代理");
        } else {
            mTvDetail.setText("申请代理");
        }
    }

    /**
     * 注销方法
     */
    public void finish() {
        onDestroy();
    }
}
