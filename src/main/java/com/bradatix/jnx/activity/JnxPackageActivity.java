/*
 * Shows the user's balances, member level and a line chart of daily ratios loaded from the server.
 * initView sets the layout, binds the views and configures the chart. initData and onRestart both
 * call getWalletHomeData, which posts the token, Base64-decodes the reply into a JnxPackageModel
 * and passes it to initview. initview fills the text views; then generateValues appends one
 * date-to-ratio map per day to mMapList, generateData turns that list into points and x labels,
 * and resetViewport fits the visible range to it. The parsed model is also kept for onClick, which
 * reads amounts from it when opening detail screens.
 */
package com.bradatix.jnx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.base.BaseActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxPackageModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.NetWorkUtils;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JnxPackageActivity extends BaseActivity {

    @Bind(R.id.chart)
    LineChartView mChart;
    @Bind(R.id.l1_iv_back)
    ImageView mL1IvBack;
    @Bind(R.id.ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.shouyiMoney)
    TextView mShouyiMoney;
    @Bind(R.id.yueMoney)
    TextView mYueMoney;
    @Bind(R.id.tv_today)
    TextView mTvToday;
    @Bind(R.id.tv_star)
    TextView mTvStar;
    /**
     * 总投金额
     */
    @Bind(R.id.tv_totalinvest)
    TextView mTvTotalinvest;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;
    @Bind(R.id.ll_integral)
    LinearLayout mLlIntegral;
    @Bind(R.id.tv_jinbi)
    TextView mTvJinbi;
    @Bind(R.id.ll_jinbi)
    LinearLayout mLlJinbi;
    @Bind(R.id.tv_yinbi)
    TextView mTvYinbi;
    @Bind(R.id.ll_yinbi)
    LinearLayout mLlYinbi;
    @Bind(R.id.tv_niubi)
    TextView mTvNiubi;
    @Bind(R.id.ll_niubi)
    LinearLayout mLlNiubi;
    @Bind(R.id.tv_yue)
    TextView mTvYue;
    @Bind(R.id.ll_yue)
    LinearLayout mLlYue;
    @Bind(R.id.ll_bank)
    LinearLayout mLlBank;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @Bind(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @Bind(R.id.view_line)
    View mViewLine;
    /**
     * Replaced with a new instance on every generateData call, so the chart never keeps points
     * from an earlier load.
     */
    private LineChartData data;
    private boolean pointsHaveDifferentColor;
    private boolean hasLines = true;//是否有线
    private boolean hasPoints = true;//是否有点
    private ValueShape shape = ValueShape.CIRCLE;//点的样式为
    private boolean isFilled = false;//是否填充曲线
    private boolean hasLabels = false;//是否显示标签
    private boolean isCubic = false;//是否为平滑曲线
    /**
     * This starts false, but initView inverts it to true before generateData reads it. As a
     * result, both label settings on the line end up true.
     */
    private boolean hasLabelForSelected = false;//是否有选中的类型时，用标签总是用一个触摸值闪亮。
    private boolean hasGradientToTransparent = false;//是否添加渐变到透明的行，如果轴填满
    float mininumtemp;
    /**
     * Holds one single-entry map per day, from date string to ratio, in server order. A map's
     * position in this list becomes its point's x value.
     */
    private List<Map<String, Float>> mMapList = new ArrayList<>();
    boolean flag = false;
    private Gson gson = new Gson();
    /**
     * Set only when a reply parses successfully, and null until then. onClick checks it before
     * opening the screens that need its amounts.
     */
    private JnxPackageModel jnxPackageModel;

    @Override
    public void initView() {
        // The layout must be set before binding, because the binder looks up every id in the
        // inflated content and throws on any that is missing.
        setContentLayout(R.layout.jnx_activity_package);
        ButterKnife.bind(this);
        hideTitleView();
        flag = false;
        mChart.setOnValueTouchListener(new ValueTouchListener());//添加点击监听
        // Inverting the false default enables value selection on the chart. generateData later
        // uses the same flag to show labels only for the selected point.
        hasLabelForSelected = !hasLabelForSelected;
        mChart.setValueSelectionEnabled(hasLabelForSelected);
        // Disable zoom
        mChart.setZoomEnabled(false);
        hasLabels = true;
        // Turns off automatic fitting, so the range set by resetViewport survives when the data is
        // replaced.
        mChart.setViewportCalculationEnabled(false);
        // This replaces the debounced listener the binder put on ll_back; both simply finish the
        // activity.
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void l1IvBack() {
        super.l1IvBack();
    }

    @Override
    public void initData() {
        getWalletHomeData();
    }

    private void getWalletHomeData() {
        // Each callback dismisses this dialog, except onResponse when the activity is already
        // destroyed.
        application.showProgressDialog(JnxPackageActivity.this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(JnxPackageActivity.this);
        parameter.put("token", token);
        RetrofitUtil.createHttpApiInstance().myWallet(parameter).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // After onDestroy the view fields are unbound and null, so a late reply is dropped
                // before any view is touched.
                if (isDestroyed()) return;
                application.dismissProgressDialog();
                gson = new Gson();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // initview runs inside this try, so a bad payload or a null in the model
                        // ends in the same load-failure toast instead of a crash. A missing daily
                        // list is one such case.
                        try {
                            // The payload is Base64 text wrapping JSON. new String turns the
                            // decoded bytes back into text using the platform default charset.
                            byte[] bytes = Base64.decode(response.body().getData().getData());
                            jnxPackageModel = gson.fromJson(new String(bytes), JnxPackageModel.class);
                            initview(jnxPackageModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showMyToast(Toast.makeText(
                                    JnxPackageActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG
                            ));
                        }
                    } else {
                        // Code 1009 is treated as an expired or displaced login, and the dialog
                        // offers to open the login screen. Any other failure code shows nothing,
                        // so the screen keeps its previous values.
                        if (response.body().getCode() == 1009) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(JnxPackageActivity.this);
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
                                    // The login screen opens on top of this one, and this activity
                                    // stays in the back stack.
                                    startActivity(new Intent(JnxPackageActivity.this, JnxLoginActivity.class));
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();

                        }
                    }
                } else {
                    // Retrofit leaves body null for an unsuccessful HTTP status or an unparsed
                    // reply. That case shows the same toast as a network failure.
                    AppUtils.showMyToast(Toast.makeText(
                            JnxPackageActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG
                    ));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // onFailure has no destroyed check of its own; it only dismisses the dialog and
                // shows a toast, without touching the bound views.
                application.dismissProgressDialog();
                AppUtils.showMyToast(Toast.makeText(
                        JnxPackageActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG
                ));
            }
        });

    }

    /**
     * Fills the screen from one parsed model, then rebuilds the chart. The three chart steps must
     * run in this order, since generateData and resetViewport both read the list that
     * generateValues fills.
     */
    private void initview(JnxPackageModel items) {
        // Concatenating with an empty string forces the String overload of setText, whatever type
        // the getter returns.
        mShouyiMoney.setText("" + items.getMaxrebate());
        mYueMoney.setText("" + items.getRestrebate());
        mTvIntegral.setText("" + items.getIntegral());
        mTvJinbi.setText("" + items.getGold1());
        mTvYinbi.setText("" + items.getSilver1());
        mTvNiubi.setText("" + items.getCattle1());
        // Level 6 and below, including 0 and negatives, makes the balance row untappable and shows
        // 0 in grey. Above 6 the row is tappable and shows getAgamount1.
        if (items.getSlid()<=6){
            mLlYue.setClickable(false);
            mTvYue.setText("0");
            mTvYue.setTextColor(getResources().getColor(R.color.color_a0));
        }else{
            mLlYue.setClickable(true);
            mTvYue.setText("" + items.getAgamount1());
        }
        mTvToday.setText(items.getToday()+"%");
        mTvTotalinvest.setText("" + items.getTotalinvest());
        // Levels 1 to 6 map to one- to six-star member and 7 to 9 to junior, middle and senior
        // agent. Any other value, such as 0 or 10, shows ordinary user.
        if (items.getSlid()==1){
            mTvStar.setText("一星会员");
        }else if (items.getSlid()==2){
            mTvStar.setText("二星会员");
        }else if (items.getSlid()==3){
            mTvStar.setText("三星会员");
        }else if (items.getSlid()==4){
            mTvStar.setText("四星会员");
        }else if (items.getSlid()==5){
            mTvStar.setText("五星会员");
        }else if (items.getSlid()==6){
            mTvStar.setText("六星会员");
        }else if (items.getSlid()==7){
            mTvStar.setText("初级代理");
        }else if (items.getSlid()==8){
            mTvStar.setText("中级代理");
        }else if (items.getSlid()==9){
            mTvStar.setText("高级代理");
        }else{
            mTvStar.setText("普通用户");
        }
        generateValues(items);//生成数据
        generateData();//将生成好的数据封装到表格里
        resetViewport();//设置视图显示范围

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is replaced because generateValues only appends. Without this, a second load of
        // seven days would leave 14 maps, and generateData would place the new days at x 7 to 13.
        flag = true;
        mMapList = new ArrayList<>();
        getWalletHomeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder's unbind nulls every view field here; the isDestroyed check in onResponse
        // keeps a reply that arrives later away from them.
        ButterKnife.unbind(this);
    }

    private void resetViewport() {
        // Starts from a copy of the maximum viewport, then overrides all four edges. The y edges
        // come from AppUtils.getMinValue and getMaxValue over mMapList. x is fixed at 0 to 6,
        // which covers point indices 0 through 6, so seven days span the width.
        Viewport v = new Viewport(mChart.getMaximumViewport());
        v.bottom = AppUtils.getMinValue(mMapList);
        v.top = AppUtils.getMaxValue(mMapList);
        v.left = 0;
        v.right = 6;
        // With zoom off and automatic fitting disabled, setting both maximum and current viewport
        // makes this the only range the user can see.
        mChart.setMaximumViewport(v);
        mChart.setCurrentViewport(v);
    }

    private void generateData() {

        List<Line> lines = new ArrayList<Line>();
        List<PointValue> values = new ArrayList<>();//设置表格点
        ArrayList<AxisValue> axisValuesX = new ArrayList<>();
        ArrayList<AxisValue> axisValuesY = new ArrayList<>();
        int i = 0;
        // j only counts passes; i advances in step with it and serves as the index, so map number
        // i gives points at x = i. For example, [{"a": 1.25}, {"b": 1.5}] gives points (0, 1.25)
        // and (1, 1.5) with x labels a and b.
        for (int j = 0; j < mMapList.size(); j++) {
            Iterator<Map.Entry<String, Float>> kv = mMapList.get(i).entrySet().iterator();
            // Each map from generateValues holds one entry, so this runs once per day. If a map
            // had several entries, they would all share the same x.
            for (int z = 0; z < mMapList.get(i).size(); z++) {
                Map.Entry entry = kv.next();
                values.add(new PointValue(i, (Float) entry.getValue()));
                axisValuesX.add(new AxisValue(i).setValue(i).setLabel(entry.getKey().toString()));
                axisValuesY.add(new AxisValue(i).setValue(i).setLabel(entry.getValue().toString()));
            }
            i++;
        }
        Line line = new Line(values);
        // Point labels are formatted with two decimal digits, so a ratio of 1.5 shows as 1.50.
        LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
        line.setFormatter(chartValueFormatter);
        line.setColor(ChartUtils.COLOR_BLUE);
        line.setShape(shape);
        line.setCubic(false);//入过为true。线就是圆滑曲线，如果为false，线是直的
        line.setFilled(false);//是否填充曲线
        line.setStrokeWidth(2);//设置线粗细
        line.setHasLabels(hasLabels);//是否显示标签
        line.setHasLabelsOnlyForSelected(hasLabelForSelected);//是否有选中的类型时，用标签总是用一个触摸值闪亮
        line.setHasLines(hasLines);//是否有线
        line.setHasPoints(hasPoints);//是否有点
        if (pointsHaveDifferentColor) {
            line.setPointColor(ChartUtils.COLOR_BLUE);
        }
        lines.add(line);

        data = new LineChartData(lines);
        //添加x、y坐标
        Axis axisX = new Axis();
        // Both axes get the same color for their lines and text, plus grid lines across the chart.
        Axis axisY = new Axis().setHasLines(true);
        axisX.setLineColor(getResources().getColor(R.color.red_theme));
        axisY.setLineColor(getResources().getColor(R.color.red_theme));
        axisX.setTextColor(getResources().getColor(R.color.red_theme));
        axisY.setTextColor(getResources().getColor(R.color.red_theme));
        axisX.setHasLines(true);
        axisY.setHasLines(true);

        // The x labels are the date keys, placed at the same indices as the points, so each label
        // sits under its own day.
        axisX.setValues(axisValuesX);//设置x轴坐标
        //在坐标轴下方
        data.setAxisXBottom(axisX);
        //在坐标轴左边
        data.setAxisYLeft(axisY);

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        mChart.setLineChartData(data);

    }

    /**
     * Appends one map per item of getLast7days, keyed by the item's date with its ratio cast to
     * float, in server order. Each day gets its own map, so a repeated date still yields a
     * separate point. The list is not cleared here, which is why onRestart replaces it first.
     */
    private void generateValues(JnxPackageModel items) {
        Map<String, Float> mapvalues = new HashMap<>();
        Map<String, Float> mMap;//定义Map来做循环元素
        for (JnxPackageModel.Last7daysBean item : items.getLast7days()) {
            mMap = new HashMap<>();//生成点坐标
            mMap.put(item.getDate(), (float) item.getRatio());
            mMapList.add(mMap);//将所有坐标排列
        }

    }

    /**
     * Receives taps from the eight rows the binder wires up. The ll_yue row only reaches here when
     * initview left it clickable, which happens above level 6.
     */
    @OnClick({R.id.ll_back,R.id.ll_integral,R.id.ll_jinbi,R.id.ll_yinbi,R.id.ll_niubi,
            R.id.ll_yue,R.id.ll_bank,R.id.ll_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The ll_alipay and ll_bank rows open the same web page with the token in its query.
            // With no connection, a toast is shown instead.
            case R.id.ll_alipay:
                if(NetWorkUtils.isNetworkConnected(JnxPackageActivity.this)){
                    startActivity(new Intent(JnxPackageActivity.this,JnxWebViewActivity.class).putExtra("url"
                            ,"https://www.wallet.example/jnxweb/index.html#/collectionaccount?token="+SJBConstants.getToken(this)));
                }else{
                    AppUtils.showMyToast(Toast.makeText(
                            JnxPackageActivity.this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG
                    ));
                }

                break;
            case R.id.ll_bank:
                if(NetWorkUtils.isNetworkConnected(JnxPackageActivity.this)){
                    startActivity(new Intent(JnxPackageActivity.this,JnxWebViewActivity.class).putExtra("url"
                            ,"https://www.wallet.example/jnxweb/index.html#/collectionaccount?token="+SJBConstants.getToken(this)));
                }else{
                    AppUtils.showMyToast(Toast.makeText(
                            JnxPackageActivity.this, "网络连接失败，请检查网络后再试", Toast.LENGTH_LONG
                    ));
                }

                break;
            case R.id.ll_integral:
                // The integral, gold and balance screens read amounts from the loaded model, so
                // these taps do nothing before the first successful load. The gold screen gets
                // getGold and the balance screen getAgamount, not the getGold1 and getAgamount1
                // values shown on this screen.
                if (jnxPackageModel == null) return;
                startActivity(new Intent(JnxPackageActivity.this,JnxIntegralActivity.class).putExtra("integral",jnxPackageModel.getIntegral()));
                break;
            case R.id.ll_jinbi:
                if (jnxPackageModel == null) return;
                startActivity(new Intent(JnxPackageActivity.this,JnxMyMoneyActivity.class).putExtra("gold",jnxPackageModel.getGold()));
                break;
            case R.id.ll_yinbi:
                // These two rows open the same detail screen, distinguished by type 2 or 0, and
                // need no loaded data.
                startActivity(new Intent(JnxPackageActivity.this,JnxSYDetailNewActivity.class).putExtra("type",2));
                break;
            case R.id.ll_niubi:
                startActivity(new Intent(JnxPackageActivity.this,JnxSYDetailNewActivity.class).putExtra("type",0));
                break;
            case R.id.ll_yue:
                if (jnxPackageModel == null) return;
                startActivity(new Intent(JnxPackageActivity.this, JnxYuEActivity.class).putExtra("yue",jnxPackageModel.getAgamount()));
                break;
            default:
                break;
        }

    }
    /**
     * 点图点击监听
     **/
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        /**
         * Both callbacks are empty, so selecting or deselecting a point triggers only the chart's
         * own highlighting and labels.
         */
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {

        }

        @Override
        public void onValueDeselected() {

        }
    }
}
