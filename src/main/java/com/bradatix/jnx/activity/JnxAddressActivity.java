/*
 * Shows a form for adding a new delivery address or editing an existing one, and submits it to the
 * server. onCreate reads the intent: type "1" fills the form and the three region levels from
 * extras, and any other type starts with a blank form. Tapping the region row opens a BottomDialog
 * whose onAddressSelected callback writes the chosen province, city and district into three
 * PositionBean fields and into the region text. Tapping the right-hand title checks four inputs in
 * order and calls addAdress, which signs and sends the form and closes the screen on success.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxCity;
import com.bradatix.jnx.http.model.JnxDistricts;
import com.bradatix.jnx.http.model.JnxProvinces;
import com.bradatix.jnx.http.model.PositionBean;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.bradatix.jnx.util.OnAddressSelectedListener;
import com.bradatix.jnx.widget.AddressSelector;
import com.bradatix.jnx.widget.BottomDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加地址  修改地址
 */
public class JnxAddressActivity extends BaseActivity implements OnAddressSelectedListener,AddressSelector.OnDialogCloseListener {


    @Bind(R.id.img_btn_left)
    ImageView mImgBtnLeft;
    @Bind(R.id.com_layout_left)
    LinearLayout mComLayoutLeft;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.com_tv_righttitle)
    TextView mComTvRighttitle;
    @Bind(R.id.hzwb_edt_name)
    EditText mHzwbEdtName;
    @Bind(R.id.hzwb_edt_phone)
    EditText mHzwbEdtPhone;
    @Bind(R.id.txt_ssq)
    TextView mTxtSsq;
    @Bind(R.id.rl_jnx_ssq)
    RelativeLayout mRlJnxSsq;
    @Bind(R.id.hzwb_edt_detail)
    EditText mHzwbEdtDetail;
    @Bind(R.id.rb)
    CheckBox mRb;
    @Bind(R.id.tv_set_choose)
    TextView mTvSetChoose;
    @Bind(R.id.rl_rb)
    LinearLayout mRlRb;

    //地址类型:  1为修改
    private String addtype="";
    /**
     * Stays empty in add mode. addAdress relies on that to decide whether to send an id.
     */
    private String addid = "";  //修改地址的id

    private String pname; //省
    private String cname; //市
    private String dname; //区县

    //以下三个是保存当前选中级别对应的id
    private String pid="-1";
    /**
     * Together with pid, these ids start as "-1" in add mode and are replaced by intent extras in
     * edit mode. onClick parses all three with Integer.parseInt to seed the region dialog, so they
     * must hold integer text.
     */
    private String cid="-1";
    private String did="-1";

    //以下保存选中地点的 编号的值
    private String isdefault; //默认地址
    /**
     * These three codes are written only by onAddressSelected. The request reads the ids from the
     * PositionBean fields, which receive the same values.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    //以下三个是封装到 item 实体类中
    private PositionBean selectCurrentFirstPositon;
    /**
     * These beans are the only source of the region ids and names that addAdress sends. onCreate
     * seeds them in edit mode, and onAddressSelected overwrites them.
     */
    private PositionBean selectCurrentSecoundPositon;
    private PositionBean selectCurrentThirdPositon;

    /**
     * Created on the first tap of the region row and reused afterwards, so its starting ids come
     * from pid, cid and did at that moment.
     */
    private BottomDialog dialog;
    /**
     * Holds the delayed keyboard task so that onDestroy can cancel it.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.jnx_activity_address);
        // Must follow setContentLayout so that the binder can find the views by id.
        ButterKnife.bind(this);
        hideTitleView();

        // The beans are created before the edit-mode branch below writes into them and before any
        // dialog callback can arrive.
        selectCurrentFirstPositon=new PositionBean();
        selectCurrentSecoundPositon=new PositionBean();
        selectCurrentThirdPositon=new PositionBean();

        /**
         * 添加地址点击事件
         */
        mComTvRighttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: name, phone, detail, then region text. The first
                // empty one shows its own toast and nothing is sent. Text is trimmed first, so a
                // field holding only spaces counts as empty.
                if (!(mHzwbEdtName.getText().toString().trim()+"").equals("")
                        &&mHzwbEdtName.getText().toString().trim().length()>=1){

                    if (!(mHzwbEdtPhone.getText().toString().trim()+"").equals("")
                            &&mHzwbEdtPhone.getText().toString().trim().length()>=1){


                        if (!(mHzwbEdtDetail.getText().toString().trim()+"").equals("")
                                &&mHzwbEdtDetail.getText().toString().trim().length()>=1){


                            if (!(mTxtSsq.getText().toString().trim()+"").equals("")
                                    &&mTxtSsq.getText().toString().trim().length()>=1){

                                //点击提交时  隐藏键盘
                                if (getCurrentFocus() != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(JnxAddressActivity.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }

                                addAdress();

                            }else{
                                AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, "请选择省份、城市、区县", Toast.LENGTH_LONG));
                            }

                        }else{
                            AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, "详细地址不能为空", Toast.LENGTH_LONG));
                        }

                    }else{
                        AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, "手机号码不能为空", Toast.LENGTH_LONG));
                    }

                }else{
                    AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, "收货人姓名不能为空", Toast.LENGTH_LONG));
                }
            }
        });


        Intent intent=getIntent();
        addtype=intent.getStringExtra("type"); //业务表示
        // Only the exact string "1" selects edit mode. Every other value goes to the add branch.
        if (addtype.equals("1")){  //修改地址
            mComTvTitle.setText("修改地址");
            // The default-address row is made visible only in this edit branch.
            mRlRb.setVisibility(View.VISIBLE);
            addid=intent.getStringExtra("addid");  //收货地址的id
            mHzwbEdtName.setText(intent.getStringExtra("name"));
            mHzwbEdtPhone.setText(intent.getStringExtra("phone"));
            mHzwbEdtDetail.setText(intent.getStringExtra("dft"));
            pname=intent.getStringExtra("pro");
            cname=intent.getStringExtra("city");
            dname=intent.getStringExtra("dis");
            isdefault=intent.getStringExtra("isdefault");

            pid=intent.getStringExtra("pid");
            cid=intent.getStringExtra("cid");
            did=intent.getStringExtra("did");

            // The names are joined with no separator, so "A", "B" and "C" show as "ABC", the same
            // form that onAddressSelected produces.
            mTxtSsq.setText(pname + cname + dname);

            // Only "1" checks the box. addAdress later sends "1" when it is checked and "2"
            // otherwise.
            if (isdefault.equals("1")){
                mRb.setChecked(true);
            }else{
                mRb.setChecked(false);
            }

            // Seeding the beans from the extras lets the user save without reopening the region
            // picker and still send the stored ids and names.
            selectCurrentFirstPositon.setId(pid);
            selectCurrentFirstPositon.setName(pname);

            selectCurrentSecoundPositon.setId(cid);
            selectCurrentSecoundPositon.setName(cname);

            selectCurrentThirdPositon.setId(did);
            selectCurrentThirdPositon.setName(dname);

        }else{
            // In add mode the beans stay as created, so the region text is set only by
            // onAddressSelected. The submit check on that text therefore needs a non-empty pick
            // first.
            mComTvTitle.setText("新增地址");
            mRb.setChecked(false);
        }

        //获得焦点并延时弹出键盘
        mHzwbEdtName.setFocusable(true);
        mHzwbEdtName.setFocusableInTouchMode(true);
        mHzwbEdtName.requestFocus();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =(InputMethodManager) mHzwbEdtName.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mHzwbEdtName, 0);
            }
        }, 300);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    //点击事件集合
    @OnClick({R.id.img_btn_left, R.id.rl_jnx_ssq})
    public void onClick(View view) {

        // Receives clicks from the two listeners set by the ViewBinder: the back image and the
        // region row.
        switch (view.getId()) {
            case R.id.img_btn_left:
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(JnxAddressActivity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;

            case R.id.rl_jnx_ssq:
                // Later taps reshow the existing dialog. pid, cid and did are read only on the
                // first tap.
                if (dialog!=null){
                    dialog.show();
                }else{
                    // If the first tap happens in add mode, the ids are still "-1", so the dialog
                    // receives -1 for all three levels.
                    dialog = new BottomDialog(this,Integer.parseInt(pid),Integer.parseInt(cid),Integer.parseInt(did));
                    // The activity listens for both the selection and the close request, and
                    // dismisses the dialog in either case.
                    dialog.setOnAddressSelectedListener(this);
                    dialog.setDialogDismisListener(this);
                    dialog.setTextSize(14);
                    dialog.setIndicatorBackgroundColor(R.color.red_theme);
                    dialog.setTextSelectedColor(R.color.red_theme);
                    dialog.setTextUnSelectedColor(R.color.black_333);
                    dialog.show();
                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onAddressSelected(JnxProvinces.DataBean.ProvincesBean province, JnxCity.DataBean.CitiesBean city, JnxDistricts.DataBean.DistrictsBean county) {

        // A null level becomes an empty id and name. For example, picking only province P and city
        // C stores "" as the district id and name and shows "PC". For a non-null level, getId()
        // plus "" turns the id into text.
        provinceCode = province == null ? "" : province.getId() + "";
        cityCode =  city == null ? "" : city.getId() + "";
        countyCode =  county == null ? "" : county.getId() + "";

        selectCurrentFirstPositon.setId(provinceCode);
        selectCurrentFirstPositon.setName(province == null ? "" : province.getName());

        selectCurrentSecoundPositon.setId(cityCode);
        selectCurrentSecoundPositon.setName(city == null ?"" : city.getName());

        selectCurrentThirdPositon.setId(countyCode);
        selectCurrentThirdPositon.setName(county == null ? "": county.getName());

        String address =(province == null ? "" : province.getName())+
                        (city == null ? "" : city.getName()) +
                        (county == null ? "" : county.getName());
        mTxtSsq.setText(address);

        // Dismissing here means every selection closes the picker.
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    //触发关闭事件
    @Override
    public void dialogclose() {
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * 添加 && 修改收货地址的借口
     */
    private void addAdress(){
        // This progress dialog is dismissed at the start of onResponse and at the end of
        // onFailure, so every outcome of the call closes it.
        ClientApplication.getInstance().showProgressDialog(this);

        // A TreeMap keeps its keys in ascending order, so the map handed to map2String for the
        // signature is sorted by key.
        Map<String, String> parameter = new TreeMap<String, String>();   //签名map
        String token = SJBConstants.getToken(JnxAddressActivity.this);
        Gson gson = new Gson();

        // addid is non-empty only in edit mode, so only edits send an id. The null check also
        // covers an edit intent that carries no addid extra.
        if ((addid!=null)&&!(addid.equals(""))) { //修改是  存在地址id
            parameter.put("id",addid);
        }

        // These values are taken as typed, without the trim used during validation.
        parameter.put("name", mHzwbEdtName.getText().toString());
        parameter.put("phone", mHzwbEdtPhone.getText().toString());
        parameter.put("detail", mHzwbEdtDetail.getText().toString());
        parameter.put("proid", selectCurrentFirstPositon.getId());
        parameter.put("proname", selectCurrentFirstPositon.getName());
        parameter.put("cityid", selectCurrentSecoundPositon.getId());
        parameter.put("cityname", selectCurrentSecoundPositon.getName());
        parameter.put("disid", selectCurrentThirdPositon.getId());
        parameter.put("disname", selectCurrentThirdPositon.getName());
        // The default flag is recomputed from the checkbox rather than taken from the intent's
        // isdefault.
        parameter.put("isdefault", mRb.isChecked()?"1":"2");
        // type is sent exactly as received from the intent, for example "1" when editing.
        parameter.put("type", addtype);

        // The request has three entries. param is the Base64 of the JSON of all parameters, and
        // sign is the MD5 digest of the parameter map's string form. token is added here, outside
        // the parameters that are signed.
        Map<String,String> map = new HashMap<>();//请求map
        String addToJsonStr = new JSONObject(parameter).toString();   //请求json字符串
        map.put("param",  Base64.encode(addToJsonStr.getBytes()));    //请求的json字符串---param
        map.put("sign", MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));  //签名----sign
        map.put("token",token);

        // enqueue runs the call asynchronously. On Android, Retrofit delivers both callbacks on
        // the main thread, so they can update views and show toasts directly.
        RetrofitUtil.createHttpApiInstance().updateAndAddAddress(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();

                // A null body means Retrofit produced no parsed result, for example for a
                // non-success HTTP status. That case gets the same message as a network failure.
                if (response.body() != null){
                    // On success the screen shows a toast and closes, with no result passed back
                    // to the caller.
                    if (response.body().isSuccess()){
                        AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this,"成功", Toast.LENGTH_LONG));
                        JnxAddressActivity.this.finish();
                    }else{

                        //登录超时
                        if (response.body().getCode() == 1009){
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxAddressActivity.this);
                            builder.setTitle( "提示" );
                            builder.setMessage("登录超时，或已在其他设备上登录");

                            builder.setNegativeButton( "取消" , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton( "重新登录"  , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //这里点击应该跳到登录界面
                                    startActivity(new Intent(JnxAddressActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog  dialog = builder.create();
                            dialog.show();

                        }

                        AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                    }

                }else{
                    AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                }

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, arrive here instead of
                // in onResponse.
                AppUtils.showMyToast(Toast.makeText(JnxAddressActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });



    }







    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the keyboard task if it has not run yet, so it does not reach the name field
        // after the screen is gone.
        timer.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard and finishes, the same as the back image in onClick. Any
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(JnxAddressActivity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            finish();
            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
