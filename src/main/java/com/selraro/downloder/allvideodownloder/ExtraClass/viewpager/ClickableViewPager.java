/*
 * Every touch that reaches the pager first passes through a gesture detector and then goes to
 * normal ViewPager dispatch. A completed single tap therefore fires the registered listener, while
 * paging still receives the very same events.
 */
package com.selraro.downloder.allvideodownloder.ExtraClass.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager that reports a tap on it to its listener. A swipe is not a tap and still turns
 * pages.
 */
public class ClickableViewPager extends ViewPager {

    private OnViewPagerClickListener onViewPagerClickListener;
    private final GestureDetector tapDetector;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The listener is optional. With none set, the detector still sees the tap but
                // nothing is reported.
                if (onViewPagerClickListener != null) {
                    onViewPagerClickListener.onViewPagerClick(ClickableViewPager.this);
                }
                return true;
            }
        });
    }

    public void setOnViewPagerClickListener(OnViewPagerClickListener onViewPagerClickListener) {
        this.onViewPagerClickListener = onViewPagerClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes. Its result is ignored and the event always continues to the
        // ViewPager, so swiping and child clicks keep working.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnViewPagerClickListener {
        void onViewPagerClick(ViewPager viewPager);
    }
}
