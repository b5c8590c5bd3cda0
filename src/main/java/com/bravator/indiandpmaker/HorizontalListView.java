package com.bravator.indiandpmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's rows side by side, each as tall as the list, and scrolls them sideways by
 * drag. A tap on a row reaches the row's own views and is also reported to the
 * OnItemClickListener; a drag cancels the touch for the rows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mScrollX;
    private boolean mScrolling;
    private final GestureDetector mGesture;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScrolling = true;
                scrollRowsBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mScrollX = 0;
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    /**
     * The list has no selection: a tap is reported as an item click instead.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (getChildCount() == 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
        }
        scrollRowsBy(0);
    }

    /**
     * Moves the rows by dx px, kept between the first row at the left edge and the last row at
     * the right edge.
     */
    private void scrollRowsBy(int dx) {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        mScrollX = Math.max(0, Math.min(mScrollX + dx, total - getWidth()));
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture comes first, so that a drag is known before the rows see the event.
        boolean handled = mGesture.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrolling;
    }
}
