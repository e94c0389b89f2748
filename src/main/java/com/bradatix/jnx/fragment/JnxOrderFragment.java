/*
 * Loads the order list page by page and shows it in a pull-to-refresh scroll view, switching to an
 * empty-state layout when the first page has no rows. Every load goes through queryMyIndent, which
 * sends the parameters Base64-encoded together with an MD5 sign and the token, then decodes a
 * Base64 JSON payload into JnxOrderModel. Pull-down, onStart, the handler message and activity
 * results restart at page 1, while pull-up asks for the next page. currentPage and isLoading are
 * shared by all these triggers, and a later page that fails or comes back empty rolls currentPage
 * back so the next pull-up asks for it again.
 */
package com.bradatix.jnx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.adapter.JnxOrderListAdapter;
import com.bradatix.jnx.http.Constant;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxOrderModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.bradatix.jnx.widget.MyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class JnxOrderFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * Page last requested, starting at 1; pull-up raises it before the request and the callbacks
     * lower it again when that page fails or has no rows.
     */
    public int currentPage = 1;
    /**
     * Set just before a request is enqueued and cleared when a reply arrives while the activity is
     * still attached; the pull, handler and activity-result triggers do nothing while it is true.
     */
    private boolean isLoading = false;
    private MyList xlistview;
    /**
     * Rows shown so far: a page-1 reply replaces the list, later pages append to it.
     */
    private List<JnxOrderModel.ListBean> myIndentList;
    private JnxOrderListAdapter mAdapter;

    private Gson gson = new Gson();
    private LinearLayout noData;
    private PullToRefreshScrollView mPullRefreshScrollview;
    /**
     * Order-state filter read from the arguments; 0 sends no state parameter at all.
     */
    private int state;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jnx_order_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        // Bundle.getInt returns 0 when the key is missing, which selects the unfiltered list;
        // getArguments() must not be null here.
        state = this.getArguments().getInt("state");

        noData = view.findViewById(R.id.noData);

        mPullRefreshScrollview = view.findViewById(R.id.pull_refresh_scrollview);
        xlistview = view.findViewById(R.id.xlistview);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // BOTH enables pulling in either direction, so both refresh callbacks below can fire.
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);

        myIndentList = new ArrayList<>();
        queryMyIndent(currentPage);
    }

    /**
     * Reloads page 1 when a message arrives unless a request is already in flight; it runs on the
     * looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isLoading){
                currentPage = 1;
                queryMyIndent(currentPage);
            }
        }
    };

    /**
     * Posts an empty message so a reload can be requested through the handler's isLoading check.
     */
    public void sendMessage() {
        Message message = this.handler.obtainMessage();
        message.sendToTarget();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 each time the fragment starts; unlike the pull triggers it does not
        // check isLoading.
        currentPage = 1;
        queryMyIndent(currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取我的订单
    private void queryMyIndent(final int page) {

        // A TreeMap iterates its keys in sorted order (page, rows, state), so both encodings below
        // work from the same fixed order.
        Map<String, String> parameter = new TreeMap<>();
        String token = SJBConstants.getToken(getActivity());
        parameter.put("page",page+"");
        parameter.put("rows",Constant.ROW+"");
        if (state != 0){
            parameter.put("state", state + "");
        }

        Map<String, String> map = new HashMap<>();
        // param is the Base64 of the JSON form of the parameters and sign the MD5 digest of
        // map2String over the same map, so both derive from identical values.
        map.put("param", Base64.encode(new JSONObject(parameter).toString().getBytes()));
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
        map.put("token", token);


        // Set before enqueueing so pull triggers arriving during the call are ignored.
        isLoading = true;
        RetrofitUtil.createHttpApiInstance().selectMyIndentList(map).enqueue(new retrofit2.Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // A reply that arrives after the fragment has left its activity stops here, before
                // any view or Toast needs a context.
                if (getActivity() == null) return;
                isLoading = false;
                gson = new Gson();
                // Stops the pull spinner whatever the outcome of the reply.
                mPullRefreshScrollview.onRefreshComplete();
                if (response != null){


                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The list arrives as Base64-encoded JSON nested in data.data; a null
                        // decode is handled like an empty page in the else branch.
                        byte[] bytes = Base64.decode(response.body().getData().getData());
                        if (bytes != null) {
                            JnxOrderModel dataBean = gson.fromJson(new String(bytes), JnxOrderModel.class);
                            xlistview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            // Page 1 replaces the list; an absent or empty list shows the noData
                            // layout and leaves an empty list for the adapter.
                            if(1 == page){
                                if (null != myIndentList) {
                                    myIndentList.clear();
                                }
                                myIndentList = dataBean.getList();
                                if (null == myIndentList || myIndentList.size() <= 0) {
                                    myIndentList = new ArrayList<>();
                                    xlistview.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }else{
                                List<JnxOrderModel.ListBean> storeListBeen = dataBean.getList();
                                if (null != storeListBeen && storeListBeen.size() > 0) {
                                    myIndentList.addAll(storeListBeen);
                                }else{
                                    // Example: pull-up moved currentPage from 2 to 3 and page 3
                                    // has no rows, so it drops back to 2 and the next pull-up asks
                                    // for page 3 again.
                                    currentPage--;
                                    AppUtils.showMyToast(Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_LONG));
                                }
                            }
                            // A new adapter over the current list is set for every reply instead
                            // of notifying the old one.
                            mAdapter = new JnxOrderListAdapter(getActivity(),myIndentList);
                            xlistview.setAdapter(mAdapter);

                        } else {//没有更多了
                            if (1 == page){
                                xlistview.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }else{
                                currentPage--;
                                AppUtils.showMyToast(Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_LONG));

                            }
                        }

                    } else {
                        if (1 == page){
                            // On page 1, code 1010 shows the empty layout; any other failure code
                            // shows the server message.
                            if(response.body().getCode() == 1010){
                                xlistview.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }else{
                                AppUtils.showMyToast(Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG));

                            }
                        }else{
                            currentPage--;
                            // On later pages the page is always rolled back, but code 1009 gets no
                            // Toast.
                            if (response.body().getCode() != 1009) {
                                AppUtils.showMyToast(Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG));

                            }
                        }


                    }
                } else if (page > 1) {
                    // A null body on a later page only rolls the page back; on page 1 nothing
                    // changes.
                    currentPage--;
                }
            }else{
                    AppUtils.showMyToast(Toast.makeText(getActivity(), "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                if (getActivity() == null) return;
                isLoading = false;
                // A failed later page is rolled back so the next pull-up requests it again.
                if (page > 1) currentPage--;
                AppUtils.showMyToast(Toast.makeText(getActivity(), "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                mPullRefreshScrollview.onRefreshComplete();
            }
        });


    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!isLoading){
            currentPage = 1;
            queryMyIndent(currentPage);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!isLoading){
            // Raised before the request; the response handling lowers it again if this page fails
            // or is empty.
            currentPage++;
            queryMyIndent(currentPage);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0 and 1 both reset to page 1 with a new list and reload; resultCode is not
        // checked.
        switch (requestCode) {
            case 0:
                if (!isLoading){
                    currentPage = 1;
                    myIndentList = new ArrayList<>();
                    queryMyIndent(currentPage);
                }
                break;
            case 1:
                if (!isLoading){
                    currentPage = 1;
                    myIndentList = new ArrayList<>();
                    queryMyIndent(currentPage);
                }
                break;
            default:
                break;


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the current page without checking isLoading; when currentPage is above 1 the reply
     * takes the append branch, adding that page's rows to myIndentList rather than replacing it.
     */
    public void onRefreshMyOrder(){
        queryMyIndent(currentPage);
    }

}
