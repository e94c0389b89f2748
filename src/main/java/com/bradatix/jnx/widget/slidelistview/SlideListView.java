/*
 * Turns horizontal swipes on rows into an open state. dispatchTouchEvent follows each gesture.
 * Once a move passes the touch slop and is more sideways than vertical, it cancels whatever the
 * list and the row had begun and keeps the rest of the gesture for itself. On release it opens the
 * row under the first touch and picks the side from the sign of dx. Only one row is open at a
 * time, held in mOpenRow; close resets it before another row opens and whenever the adapter
 * changes.
 */
package com.bradatix.jnx.widget.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows (built by SlideBaseAdapter.createConvertView) slide open: a swipe to the
 * left on a row shows its right back view, a swipe to the right its left back view. While a row
 * is open, a touch on its back view goes through to it and any other touch closes the row.
 */
public class SlideListView extends ListView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * INVALID_POSITION when the touch starts outside any row, and then no swipe can begin.
     */
    private int mDownPosition = INVALID_POSITION;
    private boolean mSwiping;
    /**
     * Set when a down event only closed an open row; the rest of that gesture is swallowed, so it
     * neither scrolls nor clicks.
     */
    private boolean mSwallowing;
    private ViewGroup mOpenRow;

    public SlideListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        close();
        super.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Distance from the down point; a negative value means the finger moved left, which opens
        // the right back view on release.
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mSwallowing = false;
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                // A touch on the open row's visible back view passes through so the views there
                // get it; any other touch closes the row and consumes the gesture.
                if (mOpenRow != null && !isOnBackView(mOpenRow, mDownX, mDownY)) {
                    close();
                    mSwallowing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwallowing) {
                    return true;
                }
                // With a slop of 16 px, a move of dx -30, dy 10 starts a swipe, while dx -30, dy
                // 40 stays a scroll.
                if (!mSwiping && mDownPosition != INVALID_POSITION && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // The row and the list drop what they began with this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwallowing) {
                    mSwallowing = false;
                    return true;
                }
                if (mSwiping) {
                    mSwiping = false;
                    // Child index is the adapter position minus the first visible one; getChildAt
                    // gives null if that row has scrolled away, and instanceof then skips it.
                    View row = getChildAt(mDownPosition - getFirstVisiblePosition());
                    if (row instanceof ViewGroup) {
                        open((ViewGroup) row, dx < 0 ? Gravity.RIGHT : Gravity.LEFT);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the back view on the given side and moves the front view (the top child) aside by
     * its width. A row without that back view stays closed.
     */
    private void open(ViewGroup row, int side) {
        close();
        View back = backView(row, side);
        if (back == null) {
            return;
        }
        back.setVisibility(VISIBLE);
        View front = row.getChildAt(row.getChildCount() - 1);
        // A 120 px wide right back view moves the front to -120, uncovering the right edge.
        front.setTranslationX(side == Gravity.RIGHT ? -back.getWidth() : back.getWidth());
        mOpenRow = row;
    }

    private void close() {
        if (mOpenRow == null) {
            return;
        }
        // Every child but the last is a back view, since SlideBaseAdapter adds the front last;
        // they are hidden and the front moves back to 0.
        for (int i = 0; i < mOpenRow.getChildCount() - 1; i++) {
            mOpenRow.getChildAt(i).setVisibility(INVISIBLE);
        }
        mOpenRow.getChildAt(mOpenRow.getChildCount() - 1).setTranslationX(0);
        mOpenRow = null;
    }

    private static View backView(ViewGroup row, int side) {
        for (int i = 0; i < row.getChildCount() - 1; i++) {
            View child = row.getChildAt(i);
            if (child.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        return null;
    }

    private static boolean isOnBackView(ViewGroup row, float x, float y) {
        if (y < row.getTop() || y >= row.getBottom()) {
            return false;
        }
        for (int i = 0; i < row.getChildCount() - 1; i++) {
            View back = row.getChildAt(i);
            // x is in list coordinates, so the back view's left is offset by the row's left.
            float left = row.getLeft() + back.getLeft();
            if (back.getVisibility() == VISIBLE && x >= left && x < left + back.getWidth()) {
                return true;
            }
        }
        return false;
    }
}
