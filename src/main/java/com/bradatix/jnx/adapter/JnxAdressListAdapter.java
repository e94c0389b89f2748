/*
 * Feeds a swipeable list of saved shipping addresses, one row per ListBean, and handles each row's
 * edit and delete clicks. getView fills a reused row through ViewHolder. Its listeners either pass
 * the row's fields to the AdressList callback given to the constructor, or call deleteAdress with
 * the row id. deleteAdress sends a signed request through RetrofitUtil, and on success calls
 * addressSetDefault on that callback so the owner can refresh; data itself is not changed here.
 * SlideBaseAdapter gets the front and right back layouts of each row from getFrontViewId and
 * getRightBackViewId.
 */
package com.bradatix.jnx.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxAdressListModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AdressList;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.bradatix.jnx.widget.slidelistview.SlideBaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class JnxAdressListAdapter extends SlideBaseAdapter implements AdressList {
    /**
     * Held by reference, not copied. getCount, getItem and getItemId read it directly, so changes
     * the caller makes appear after notifyDataSetChanged.
     */
    private List<JnxAdressListModel.ListBean> data;
    private Context mContxt;
    private LayoutInflater inflater;
    //删除的 position
    private int positions;

    /**
     * Receives edit requests and the refresh call after a successful delete. It must be non-null,
     * since the edit listener and the delete success path both call it.
     */
    AdressList addressList;

    @SuppressLint("ValidFragment")
    public JnxAdressListAdapter(Context context, List<JnxAdressListModel.ListBean> data, AdressList adressList) {
        super(context);
        this.data = data;
        this.mContxt = context;
        this.inflater = LayoutInflater.from(context);
        this.addressList = adressList;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public JnxAdressListModel.ListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the address's server id, which is the same value deleteAdress sends.
        return data.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows come from SlideBaseAdapter.createConvertView. The holder is kept as the view
        // tag so that a recycled row reuses its bound views.
        if (convertView == null) {
            convertView = createConvertView(position);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JnxAdressListModel.ListBean shoppingAddressesBean = data.get(position);

        // Only the exact string "1" marks the default address; any other value hides the badge.
        // The else branch is needed because a recycled row may still be showing it. A null
        // isdefault throws a NullPointerException here.
        if (shoppingAddressesBean.getIsdefault().equals("1")) {
            holder.mTvDefault.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDefault.setVisibility(View.GONE);
        }
        // Joins province, city, district and detail with single spaces, for example "A B C 12
        // Road". A null part appears as the text "null".
        String mAddress = shoppingAddressesBean.getProname() + " " + shoppingAddressesBean.getCityname() + " " + shoppingAddressesBean.getDisname() + " " + shoppingAddressesBean.getDetail();
        holder.mTvAddress.setText(mAddress);
        holder.mTvName.setText(shoppingAddressesBean.getName());
        holder.mTvPhone.setText(shoppingAddressesBean.getPhone());

        /**
         * 编辑
         */
        holder.mLlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric ids become strings by appending "". The argument order must match
                // AdressList.updateAddress, which takes the detail text in the seventh slot and
                // isdefault last.
                addressList.updateAddress(shoppingAddressesBean.getId() + "", shoppingAddressesBean.getName(), shoppingAddressesBean.getPhone(), shoppingAddressesBean.getProid() + "", shoppingAddressesBean.getCityid() + "", shoppingAddressesBean.getDisid() + "", shoppingAddressesBean.getDetail(), shoppingAddressesBean.getProname(), shoppingAddressesBean.getCityname(), shoppingAddressesBean.getDisname(), shoppingAddressesBean.getIsdefault());
            }
        });

        /**
         * 删除
         */
        if (holder.mDelete != null) {
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's position and bean, so each row deletes its
                    // own address. notifyDataSetChanged runs at once, before the request finishes,
                    // and only redraws the data already held.
                    positions = position;
                    deleteAdress(shoppingAddressesBean.getId());
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * 地址编辑选为默认
     */

    @Override
    public void addressSetDefault() {
    }

    /**
     * 更改地址
     */

    @Override
    public void updateAddress(String id, String name, String phone, String pid, String cid, String did, String dft, String pro, String city, String dis, String isdefault) {
    }

    /**
     * 删除地址
     */
    private void deleteAdress(int id) {

        // The progress dialog opened here is closed in both onResponse and onFailure.
        ClientApplication.getInstance().showProgressDialog(mContxt);

        // A TreeMap keeps the keys in sorted order, so the JSON text and the string passed to
        // map2String both list the keys in a fixed order.
        Map<String, String> parameter = new TreeMap<String, String>();
        String token = SJBConstants.getToken(mContxt);
        parameter.put("id", id + "");

        // The parameters travel as Base64 of their JSON text, and the sign is an MD5 digest of
        // AppUtils.map2String over the same map. For id 5 the JSON is {"id":"5"}.
        String parameStr = Base64.encode(new JSONObject(parameter).toString().getBytes());
        String signStr = MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes());

        // Only the inner parameters are signed, so the key order of this outer map does not
        // matter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("param", parameStr);
        map.put("sign", signStr);
        map.put("token", token);

        RetrofitUtil.createHttpApiInstance().deleteShoppingAdress(map).enqueue(new Callback<BaseModel>() {

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // A null body, as Retrofit gives for a non-success HTTP status, gets the same
                // network error toast as onFailure.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // On success the owner is told through addressSetDefault, which serves as
                        // the refresh hook here.
                        AppUtils.showMyToast(Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG));
                        //刷新列表
                        addressList.addressSetDefault();
                    } else {
                        // Code 1009 opens a dialog whose positive button starts JnxLoginActivity.
                        // The toast with the server message below is shown for this code as well.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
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
                                    mContxt.startActivity(new Intent(mContext, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                        AppUtils.showMyToast(Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG));
                    }
                } else {
                    AppUtils.showMyToast(Toast.makeText(mContext, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));

                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                AppUtils.showMyToast(Toast.makeText(mContext, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * SlideBaseAdapter asks for these layouts per position. Every position gets the same ones, so
     * rows differ only in the data bound in getView.
     */
    @Override
    public int getFrontViewId(int position) {
        return R.layout.jnx_activity_adress_list_item;
    }

    @Override
    public int getLeftBackViewId(int position) {
        return 0;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view;
    }

    /**
     * The generated JnxAdressListAdapter$ViewHolder$$ViewBinder fills these fields when the
     * constructor calls ButterKnife.bind. ButterKnife needs them to be non-private.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_default)
        TextView mTvDefault;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.tv_edit)
        ImageView mTvEdit;
        @Bind(R.id.f_main)
        LinearLayout mFMain;
        @Bind(R.id.ll_edit)
        LinearLayout mLlEdit;
        @Bind(R.id.delete)
        Button mDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
