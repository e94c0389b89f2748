package com.bradatix.jnx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * The notice line: shows one notice at a time and moves to the next every few seconds. A tap is
 * reported to the MarqueeTextViewClickListener from performClick, so an OnClickListener set on
 * the view (ButterKnife binds one) still runs as well.
 */
public class MarqueeTextView extends TextView {

    private static final int INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<String> mTexts;
    private int mIndex;
    private MarqueeTextViewClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mIndex = (mIndex + 1) % mTexts.size();
            setText(mTexts.get(mIndex));
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first text and starts the rotation again from it (only when there are several).
     */
    public void setTextArraysAndClickListener(List<String> texts, MarqueeTextViewClickListener listener) {
        mHandler.removeCallbacks(mNext);
        mTexts = texts;
        mListener = listener;
        mIndex = 0;
        setClickable(true);
        setText(texts.get(0));
        if (texts.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onClick(this);
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        if (mTexts != null && mTexts.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
