/*
 * The three levels live in three lists, each paired with an index of the chosen item, and the
 * ListView always shows the list of the current tab through ItemAdapter. Each load runs
 * asynchronously through Retrofit, and a response for one level starts the next load when a preset
 * id matched. Before using a reply, loadCities and loadDistricts check that the item it was
 * requested for is still the chosen one. After any change to lists, indices or styling, refresh
 * redraws the tab row and the adapter.
 */
package com.bradatix.jnx.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxCity;
import com.bradatix.jnx.http.model.JnxDistricts;
import com.bradatix.jnx.http.model.JnxProvinces;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The region picker inside BottomDialog: three tabs (province, city, district) over one list.
 * Choosing a province loads its cities, a city its districts, and a district reports all three to
 * the OnAddressSelectedListener. A level that comes back empty ends the choice there (the missing
 * levels are reported as null). Given ids, it loads each level and marks those items.
 */
public class AddressSelector extends LinearLayout {

    /**
     * Told when the close button is tapped.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_DISTRICT = 2;
    /**
     * Text of a tab whose level has no chosen item yet.
     */
    private static final String CHOOSE = "请选择";

    /**
     * One label and one underline per level, indexed by the TAB_ constants; the label's parent
     * column is what updateTabs hides or shows.
     */
    private final TextView[] mTabs = new TextView[3];
    private final View[] mIndicators = new View[3];
    private ProgressBar mProgressBar;
    private ListView mListView;
    private final ItemAdapter mAdapter = new ItemAdapter();

    /**
     * Null until their level has loaded; choosing a higher level sets the lower lists back to
     * null, and ItemAdapter counts null as no rows.
     */
    private List<JnxProvinces.DataBean.ProvincesBean> mProvinces;
    private List<JnxCity.DataBean.CitiesBean> mCities;
    private List<JnxDistricts.DataBean.DistrictsBean> mDistricts;
    /**
     * Index into the matching list, -1 when nothing is chosen; updateTabs and report read the list
     * whenever the index is 0 or more, so the list must be loaded then.
     */
    private int mProvinceIndex = -1;
    private int mCityIndex = -1;
    private int mDistrictIndex = -1;
    /**
     * Which level's list the ListView currently shows.
     */
    private int mTab = TAB_PROVINCE;
    // Ids to mark when their level arrives (-1 = none); cleared once used or on the first choice.
    private int mPresetProvinceId;
    private int mPresetCityId;
    private int mPresetDistrictId;

    private OnAddressSelectedListener mAddressListener;
    private OnDialogCloseListener mCloseListener;
    /**
     * In sp, applied to tab labels and rows alike.
     */
    private float mTextSize = 14;
    private int mSelectedColor = Color.RED;
    private int mUnSelectedColor = Color.DKGRAY;
    private int mIndicatorColor = Color.RED;

    /**
     * Passes -1 for every id, so no item is preset.
     */
    public AddressSelector(Context context) {
        this(context, -1, -1, -1);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(-1, -1, -1);
    }

    /**
     * The ids are matched against each level as it loads, and a matching item is marked and its
     * next level fetched.
     */
    public AddressSelector(Context context, int provinceId, int cityId, int districtId) {
        super(context);
        init(provinceId, cityId, districtId);
    }

    private void init(int provinceId, int cityId, int districtId) {
        // Stored before loadProvinces at the end of init, because its callback reads them.
        mPresetProvinceId = provinceId;
        mPresetCityId = cityId;
        mPresetDistrictId = districtId;
        Context context = getContext();
        int pad = dp(12);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setPadding(pad, pad, pad, pad);
        // Weight 1 lets the title take the spare width, pushing the close label to the right edge.
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        header.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            // A final copy of the loop index, for use inside the listener.
            final int tab = i;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            mTabs[i] = new TextView(context);
            mTabs[i].setPadding(pad, pad / 2, pad, pad / 2);
            column.addView(mTabs[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mIndicators[i] = new View(context);
            column.addView(mIndicators[i], new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            column.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab opens only once its level has loaded; before that its list is null and
                    // the tap does nothing.
                    if (listOf(tab) != null) {
                        showTab(tab);
                    }
                }
            });
            tabs.addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mProgressBar, progressParams);

        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemChosen(position);
            }
        });
        // The list has a fixed 300dp height; its rows scroll within it.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(300)));

        // Run before any load so the first tab reads CHOOSE and the city and district columns are
        // hidden, their lists being null.
        updateTabs();
        loadProvinces();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    /**
     * Each setter calls refresh so the new style reaches the tabs and visible rows at once.
     */
    public void setTextSize(float sp) {
        mTextSize = sp;
        refresh();
    }

    public void setIndicatorBackgroundColor(int color) {
        mIndicatorColor = color;
        refresh();
    }

    public void setTextSelectedColor(int color) {
        mSelectedColor = color;
        refresh();
    }

    public void setTextUnSelectedColor(int color) {
        mUnSelectedColor = color;
        refresh();
    }

    /**
     * A tap applies to the level of the current tab; position indexes that level's list, since the
     * adapter shows exactly that list.
     */
    private void onItemChosen(int position) {
        // Any tap ends a preset restore, so late responses mark nothing and an empty level is
        // reported instead of skipped.
        mPresetProvinceId = -1;
        mPresetCityId = -1;
        mPresetDistrictId = -1;
        switch (mTab) {
            case TAB_PROVINCE:
                mProvinceIndex = position;
                // The lower levels are dropped before loading the next, so their tabs hide and
                // stale names do not remain.
                mCities = null;
                mCityIndex = -1;
                mDistricts = null;
                mDistrictIndex = -1;
                // Refreshed before the load starts, so the tab shows the chosen name while the
                // next level is fetched.
                refresh();
                loadCities(mProvinces.get(position));
                break;
            case TAB_CITY:
                mCityIndex = position;
                mDistricts = null;
                mDistrictIndex = -1;
                refresh();
                loadDistricts(mCities.get(position));
                break;
            default:
                mDistrictIndex = position;
                refresh();
                // A district completes the choice, so all three levels are passed on.
                report();
                break;
        }
    }

    /**
     * A level with no chosen item is passed as null; a province whose city list came back empty
     * reports that province with null city and district.
     */
    private void report() {
        if (mAddressListener != null) {
            mAddressListener.onAddressSelected(
                    mProvinceIndex >= 0 ? mProvinces.get(mProvinceIndex) : null,
                    mCityIndex >= 0 ? mCities.get(mCityIndex) : null,
                    mDistrictIndex >= 0 ? mDistricts.get(mDistrictIndex) : null);
        }
    }

    /**
     * The province request takes no parameters, hence the empty map.
     */
    private void loadProvinces() {
        mProgressBar.setVisibility(VISIBLE);
        RetrofitUtil.createHttpApiInstance().getPro(new HashMap<String, String>())
                .enqueue(new Callback<JnxProvinces>() {
                    @Override
                    public void onResponse(Call<JnxProvinces> call, Response<JnxProvinces> response) {
                        mProgressBar.setVisibility(GONE);
                        // With no body or data the lists stay as they were and only a toast
                        // appears.
                        if (response.body() == null || response.body().getData() == null) {
                            loadFailed();
                            return;
                        }
                        // orEmpty turns a null list into an empty one, so the size loops and the
                        // adapter never meet null.
                        mProvinces = orEmpty(response.body().getData().getProvinces());
                        mProvinceIndex = -1;
                        // The loop does not stop at a match, so with duplicate ids the last match
                        // is marked.
                        for (int i = 0; i < mProvinces.size(); i++) {
                            if (mProvinces.get(i).getId() == mPresetProvinceId) {
                                mProvinceIndex = i;
                            }
                        }
                        // The preset is used once; later loads of this level do not re-mark it.
                        mPresetProvinceId = -1;
                        showTab(TAB_PROVINCE);
                        // A matched preset province goes straight on to fetch its cities.
                        if (mProvinceIndex >= 0) {
                            loadCities(mProvinces.get(mProvinceIndex));
                        }
                    }

                    @Override
                    public void onFailure(Call<JnxProvinces> call, Throwable t) {
                        mProgressBar.setVisibility(GONE);
                        loadFailed();
                    }
                });
    }

    private void loadCities(final JnxProvinces.DataBean.ProvincesBean province) {
        mProgressBar.setVisibility(VISIBLE);
        Map<String, String> map = new HashMap<>();
        // The province id is sent as decimal text under proid.
        map.put("proid", province.getId() + "");
        RetrofitUtil.createHttpApiInstance().getCity(map).enqueue(new Callback<JnxCity>() {
            @Override
            public void onResponse(Call<JnxCity> call, Response<JnxCity> response) {
                mProgressBar.setVisibility(GONE);
                // A later choice of province has replaced this one.
                if (mProvinceIndex < 0 || mProvinces.get(mProvinceIndex) != province) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    loadFailed();
                    return;
                }
                // Read before the preset is cleared; while restoring, an empty level is not
                // reported, so opening with preset ids does not fire the listener.
                boolean restoring = mPresetCityId != -1;
                mCities = orEmpty(response.body().getData().getCities());
                mCityIndex = -1;
                for (int i = 0; i < mCities.size(); i++) {
                    if (mCities.get(i).getId() == mPresetCityId) {
                        mCityIndex = i;
                    }
                }
                mPresetCityId = -1;
                // With no cities the province is the whole choice: the view stays on the province
                // tab, refresh keeps the city column hidden, and the province is reported.
                if (mCities.isEmpty()) {
                    refresh();
                    if (!restoring) {
                        report();
                    }
                    return;
                }
                // showTab scrolls to the preset city when one matched.
                showTab(TAB_CITY);
                // A matched preset city goes on to fetch its districts.
                if (mCityIndex >= 0) {
                    loadDistricts(mCities.get(mCityIndex));
                }
            }

            @Override
            public void onFailure(Call<JnxCity> call, Throwable t) {
                mProgressBar.setVisibility(GONE);
                loadFailed();
            }
        });
    }

    private void loadDistricts(final JnxCity.DataBean.CitiesBean city) {
        mProgressBar.setVisibility(VISIBLE);
        Map<String, String> map = new HashMap<>();
        // The city id is sent as decimal text under cityid.
        map.put("cityid", city.getId() + "");
        RetrofitUtil.createHttpApiInstance().getDis(map).enqueue(new Callback<JnxDistricts>() {
            @Override
            public void onResponse(Call<JnxDistricts> call, Response<JnxDistricts> response) {
                mProgressBar.setVisibility(GONE);
                // A later choice of province or city has replaced this one.
                if (mCityIndex < 0 || mCities == null || mCities.get(mCityIndex) != city) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    loadFailed();
                    return;
                }
                // Same rule as for cities: an empty district list during a restore is not
                // reported.
                boolean restoring = mPresetDistrictId != -1;
                mDistricts = orEmpty(response.body().getData().getDistricts());
                mDistrictIndex = -1;
                for (int i = 0; i < mDistricts.size(); i++) {
                    if (mDistricts.get(i).getId() == mPresetDistrictId) {
                        mDistrictIndex = i;
                    }
                }
                mPresetDistrictId = -1;
                // With no districts the choice ends at the city, and the district is reported as
                // null.
                if (mDistricts.isEmpty()) {
                    refresh();
                    if (!restoring) {
                        report();
                    }
                    return;
                }
                showTab(TAB_DISTRICT);
            }

            @Override
            public void onFailure(Call<JnxDistricts> call, Throwable t) {
                mProgressBar.setVisibility(GONE);
                loadFailed();
            }
        });
    }

    /**
     * Nothing is retried; the user must tap again or reopen the picker.
     */
    private void loadFailed() {
        AppUtils.showMyToast(Toast.makeText(getContext(), "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
    }

    /**
     * Returns a new empty list for null, otherwise the same list.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * When the level has a chosen item, setSelection scrolls the list to it.
     */
    private void showTab(int tab) {
        mTab = tab;
        refresh();
        int marked = markedIndex(tab);
        if (marked >= 0) {
            mListView.setSelection(marked);
        }
    }

    private void refresh() {
        updateTabs();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tab labels show the chosen name or CHOOSE; the province column is always visible.
     */
    private void updateTabs() {
        mTabs[TAB_PROVINCE].setText(mProvinceIndex >= 0 ? mProvinces.get(mProvinceIndex).getName() : CHOOSE);
        mTabs[TAB_CITY].setText(mCityIndex >= 0 ? mCities.get(mCityIndex).getName() : CHOOSE);
        mTabs[TAB_DISTRICT].setText(mDistrictIndex >= 0 ? mDistricts.get(mDistrictIndex).getName() : CHOOSE);
        ((View) mTabs[TAB_CITY].getParent()).setVisibility(
                mCities != null && !mCities.isEmpty() ? VISIBLE : GONE);
        ((View) mTabs[TAB_DISTRICT].getParent()).setVisibility(
                mDistricts != null && !mDistricts.isEmpty() ? VISIBLE : GONE);
        // Only the current tab gets the selected colour and a visible underline; INVISIBLE keeps
        // the underline's 2dp space so the columns do not change height.
        for (int i = 0; i < 3; i++) {
            mTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            mTabs[i].setTextColor(i == mTab ? mSelectedColor : mUnSelectedColor);
            mIndicators[i].setBackgroundColor(mIndicatorColor);
            mIndicators[i].setVisibility(i == mTab ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Any tab other than province or city maps to the district list.
     */
    private List<?> listOf(int tab) {
        switch (tab) {
            case TAB_PROVINCE:
                return mProvinces;
            case TAB_CITY:
                return mCities;
            default:
                return mDistricts;
        }
    }

    private int markedIndex(int tab) {
        switch (tab) {
            case TAB_PROVINCE:
                return mProvinceIndex;
            case TAB_CITY:
                return mCityIndex;
            default:
                return mDistrictIndex;
        }
    }

    /**
     * Position must be within the list of the given tab; no bounds check is made here.
     */
    private String nameAt(int tab, int position) {
        switch (tab) {
            case TAB_PROVINCE:
                return mProvinces.get(position).getName();
            case TAB_CITY:
                return mCities.get(position).getName();
            default:
                return mDistricts.get(position).getName();
        }
    }

    /**
     * Truncates instead of rounding: 12 at density 1.33 gives 15.96, so 15.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The rows of the tab shown; the chosen row of that level is in the selected colour.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows before the current level has loaded.
            List<?> list = listOf(mTab);
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return listOf(mTab).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView can only be a row made below, so the cast holds; a new row gets its
            // padding once.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                int pad = dp(12);
                row.setPadding(pad, pad, pad, pad);
            }
            row.setText(nameAt(mTab, position));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            // The chosen item of this level is drawn in the selected colour; with index -1 every
            // row is unselected.
            row.setTextColor(position == markedIndex(mTab) ? mSelectedColor : mUnSelectedColor);
            return row;
        }
    }
}
