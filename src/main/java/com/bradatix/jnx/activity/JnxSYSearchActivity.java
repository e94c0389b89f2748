/*
 * A filter screen that lets the user choose one of four type options and a start and end date,
 * then hands the choice back to the screen that opened it. initView reads the type, starttime and
 * endtime extras, highlights the matching option, fills the date fields and builds the two date
 * pickers. onClick then changes the selected type, opens a picker, clears the form, or checks the
 * dates and returns them under result code 1 before finishing. A touch that no view consumes
 * closes the screen without a result. loadQRCode separately sends the stored token to the server
 * and reports error codes through a dialog or a toast.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.bradatix.jnx.http.model.QRCodeModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JnxSYSearchActivity extends BaseActivity {

    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.tv_text1)
    TextView mTvText1;
    @Bind(R.id.tv_text2)
    TextView mTvText2;
    @Bind(R.id.tv_text3)
    TextView mTvText3;
    @Bind(R.id.tv_startdate)
    TextView mTvStartdate;
    @Bind(R.id.tv_enddate)
    TextView mTvEnddate;
    @Bind(R.id.tv_issue)
    TextView mTvIssue;
    @Bind(R.id.ll_btn)
    LinearLayout mLlBtn;

    /**
     * An empty string selects the all option, and "1" to "3" select the three text options. The
     * current value is sent back as the type extra.
     */
    private String type = "";
    /**
     * These only seed the date fields. Any later change lives in the TextViews, and those are what
     * tv_issue returns.
     */
    private String starttime;
    private String endtime;
    /**
     * Set in initDatePicker as the current time in "yyyy-MM-dd HH:mm" form. It is the upper bound
     * of both pickers and the default when a date field is empty, so the date clicks depend on
     * initDatePicker having run.
     */
    private String now;
    private CustomDatePicker customDatePicker1, customDatePicker2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_search_right);
        ButterKnife.bind(this);
        // A missing extra becomes "", which falls to the else branch and highlights the all
        // option.
        type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        // At most one of the four options gets the red background. A value other than "", "1", "2"
        // or "3" matches no branch and leaves the layout's own backgrounds in place.
        if (type != null && !type.equals("")) {
            if (type.equals("1")) {
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
            } else if (type.equals("2")) {
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
            } else if (type.equals("3")) {
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
            }

        } else {
            mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
            mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
            mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
            mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
        }

        // A null extra shows as empty text, and tv_issue treats an empty field as no bound.
        mTvStartdate.setText(starttime);
        mTvEnddate.setText(endtime);
        initDatePicker();
    }

    private void initDatePicker() {
        // The fixed locale keeps the formatted digits independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker reports "yyyy-MM-dd HH:mm". Splitting on the space keeps only the
                // date part, so the field never holds a time.
                mTvStartdate.setText(time.split(" ")[0]);
            }
        }, "2015-01-01 00:00", now);
        customDatePicker1.setIsLoop(false); // 不允许循环滚动

        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvEnddate.setText(time.split(" ")[0]);
            }
        }, "2015-01-01 00:00", now);
        customDatePicker2.setIsLoop(false); // 不允许循环滚动

    }

    /**
     * Shows the shared progress dialog and sends the stored token as the only map entry. The
     * dialog is dismissed on both the response path and the failure path.
     */
    private void loadQRCode() {
        ClientApplication.getInstance().showProgressDialog(this);
        String token = SJBConstants.getToken(this);
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitUtil.createHttpApiInstance().myQRCode(map)
                .enqueue(new Callback<QRCodeModel>() {
                    @Override
                    public void onResponse(Call<QRCodeModel> call, Response<QRCodeModel> response) {
                        ClientApplication.getInstance().dismissProgressDialog();
                        // Retrofit leaves body() null for unsuccessful HTTP responses, so those
                        // are reported with the same network toast as a transport failure.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {

                            } else {
                                // Code 1009 also opens a dialog whose positive button starts
                                // JnxLoginActivity, while its negative button only dismisses it.
                                // The server message toast below is shown for every failure code,
                                // 1009 included.
                                if (response.body().getCode() == 1009) {
                                    AlertDialog.Builder builder  = new AlertDialog.Builder(JnxSYSearchActivity.this);
                                    builder.setTitle("提示") ;
                                    builder.setMessage("登录超时，或已在其他设备上登录") ;
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss() ;
                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(JnxSYSearchActivity.this, JnxLoginActivity.class));
                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.show() ;
                                }
                                AppUtils.showMyToast(Toast.makeText(JnxSYSearchActivity.this, response.body().getMessage(), Toast.LENGTH_LONG));
                            }
                        } else {
                            AppUtils.showMyToast(Toast.makeText(JnxSYSearchActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        }
                    }

                    @Override
                    public void onFailure(Call<QRCodeModel> call, Throwable t) {
                        // Called for transport errors and for responses that cannot be converted.
                        // The dialog is still dismissed so it does not stay on screen.
                        AppUtils.showMyToast(Toast.makeText(JnxSYSearchActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed, such as taps outside the
        // clickable panel. Finishing here never calls setResult, so the caller gets no result
        // data.
        this.finish();
        return super.onTouchEvent(event);
    }

    /**
     * Each id here is also wired in the view binder. ll_main has no case below; its listener only
     * makes the panel consume touches, so taps inside it do not reach onTouchEvent.
     */
    @OnClick({R.id.tv_all, R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_startdate, R.id.tv_enddate, R.id.tv_issue, R.id.ll_btn, R.id.ll_main})
    public void onClick(View view) {
        switch (view.getId()) {
            //全部
            case R.id.tv_all:
                // These highlight sets match the ones in initView, so the returned type and the
                // visible selection stay in step.
                type = "";
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                break;
            case R.id.tv_text1:
                type = "1";
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                break;
            case R.id.tv_text2:
                type = "2";
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                break;
            case R.id.tv_text3:
                type = "3";
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                break;
            case R.id.tv_startdate:
                // The picker opens at the field's current date, or at the date part of now when
                // the field is empty.
                customDatePicker1.show(mTvStartdate.getText().toString().trim().equals("") ? now.split(" ")[0] : mTvStartdate.getText().toString().trim());
                break;
            case R.id.tv_enddate:
                customDatePicker2.show(mTvEnddate.getText().toString().trim().equals("") ? now.split(" ")[0] : mTvEnddate.getText().toString().trim());
                break;
            case R.id.tv_issue:
                //开始时间不能大于结束时间
                if(!mTvStartdate.getText().toString().trim().equals("") && !mTvEnddate.getText().toString().trim().equals(""))
                {
                    // A false result from compareTwoTime blocks submission. The break leaves the
                    // switch before setResult, so the screen stays open for correction.
                    boolean timestep = AppUtils.compareTwoTime(mTvStartdate.getText().toString().trim(),mTvEnddate.getText().toString().trim());
                    if(!timestep)
                    {
                        AppUtils.showMyToast(Toast.makeText(this,"开始时间不能大于结束时间" , Toast.LENGTH_LONG));
                        break;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("starttime", mTvStartdate.getText().toString().trim());
                intent.putExtra("endtime", mTvEnddate.getText().toString().trim());
                // Result code 1 and the keys type, starttime and endtime form the contract with
                // the caller. They are the same keys initView reads, so the caller can pass them
                // back to reopen the screen with the earlier choice.
                setResult(1, intent);
                JnxSYSearchActivity.this.finish();
                break;
            case R.id.ll_btn:
                // Resetting restores the all option and clears both dates but returns nothing. The
                // user still has to press tv_issue to send the cleared filter.
                type = "";
                mTvAll.setBackground(getResources().getDrawable(R.drawable.bg_sy_red_line));
                mTvText1.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText2.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvText3.setBackground(getResources().getDrawable(R.drawable.bg_sy_grey_line));
                mTvStartdate.setText("");
                mTvEnddate.setText("");
                break;
        }
    }
}
