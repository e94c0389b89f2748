/*
 * Shows a rotating banner. start stacks one full-size ImageView per URL in this FrameLayout, loads
 * each one with Glide and adds a matching dot to a LinearLayout the caller supplies. show makes
 * only the image at one index visible and swaps the dot drawables to match. A main-thread Runnable
 * moves the index on at the chosen interval and wraps back to the first image. Attaching restarts
 * the timer and detaching stops it, and a tap reports the current index.
 */
package com.bradatix.jnx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: one ImageView per image, the current one shown, moving to the next on a timer,
 * with one dot per image in the given dot layout. A tap reports the index of the image shown.
 */
public class MyAdGallery extends FrameLayout {

    /**
     * Told which banner was tapped.
     */
    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mImages = new ArrayList<>();
    private final List<ImageView> mDots = new ArrayList<>();
    /**
     * Index of the visible image, set only by show and reported on a tap.
     */
    private int mCurIndex;
    private int mInterval;
    /**
     * Drawable resource ids for the dot of the shown image and for every other dot.
     */
    private int mFocusedDot;
    private int mNormalDot;
    private MyOnItemClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Wraps round: with 3 images, index 2 gives (2 + 1) % 3 = 0. This runnable is posted
            // only when there are at least two images, so the modulus never sees zero.
            show((mCurIndex + 1) % mImages.size());
            mHandler.postDelayed(this, mInterval);
        }
    };

    public MyAdGallery(Context context) {
        super(context);
        init();
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check stops a tap before start, or after a start with no URLs, from
                // reporting index 0 when there is no image.
                if (mListener != null && !mImages.isEmpty()) {
                    mListener.onItemClick(mCurIndex);
                }
            }
        });
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the banners with the given images (and their dots) and starts the timer again from
     * the first one.
     */
    public void start(Context context, List<String> imageUrls, int interval, LinearLayout dotLayout,
                      int focusedDot, int normalDot) {
        // Removing the pending step first keeps an older timer from running alongside the new one
        // when start is called again.
        mHandler.removeCallbacks(mNext);
        mInterval = interval;
        mFocusedDot = focusedDot;
        mNormalDot = normalDot;
        removeAllViews();
        mImages.clear();
        mDots.clear();
        dotLayout.removeAllViews();
        // 4 dp in pixels; at density 2.0 each dot gets 8 px of margin on both sides.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (String url : imageUrls) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(context).load(url).into(image);
            mImages.add(image);

            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dotLayout.addView(dot, lp);
            mDots.add(dot);
        }
        // With an empty list, show(0) only sets the index and changes no view.
        show(0);
        if (mImages.size() > 1) {
            mHandler.postDelayed(mNext, mInterval);
        }
    }

    private void show(int index) {
        mCurIndex = index;
        for (int i = 0; i < mImages.size(); i++) {
            mImages.get(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
            mDots.get(i).setImageResource(i == index ? mFocusedDot : mNormalDot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        if (mImages.size() > 1) {
            mHandler.postDelayed(mNext, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
