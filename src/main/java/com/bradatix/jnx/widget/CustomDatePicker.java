package com.bradatix.jnx.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog limited to the days from start to end (both "yyyy-MM-dd HH:mm"). On
 * confirm the chosen day is handed to the ResultHandler as "yyyy-MM-dd HH:mm" (at 00:00, or at
 * the start time when that day is the first one).
 */
public class CustomDatePicker {

    /**
     * Receives the chosen time as "yyyy-MM-dd HH:mm".
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private final ResultHandler mHandler;
    private final String mStartTime;
    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private boolean mIsLoop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mHandler = resultHandler;
        mStartTime = startDate;

        // Widget.DatePicker is the spinner (wheel) mode.
        mDatePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            mDatePicker.setMinDate(format.parse(startDate).getTime());
            mDatePicker.setMaxDate(format.parse(endDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDatePicker.init(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        applyLoop(mDatePicker);
                    }
                });

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d 00:00",
                        mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                if (time.compareTo(mStartTime) < 0) {
                    time = mStartTime;
                }
                mDialog.dismiss();
                mHandler.handle(time);
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mDatePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Whether the wheels may wrap round from the last value to the first.
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
        applyLoop(mDatePicker);
    }

    /**
     * Opens the dialog on the given day ("yyyy-MM-dd"), kept within start..end.
     */
    public void show(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
            mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        applyLoop(mDatePicker);
        mDialog.show();
    }

    /**
     * The DatePicker resets wrapping on its wheels whenever the date changes, so this runs again
     * after every change.
     */
    private void applyLoop(View view) {
        if (mIsLoop) {
            return;
        }
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyLoop(group.getChildAt(i));
            }
        }
    }
}
