/*
 * Hosts two children: child 0 is a top view and child 1 is a panel dragged vertically with
 * ViewDragHelper between two rest tops. These are anchorY, the panel's laid-out top, and
 * collapsedOffset, derived from the top view's bottom. As the panel moves, updateTopView fades and
 * scales the top view. On release the panel snaps to a rest top based on the starting state,
 * distance and fling speed. An upward drag from the closed position that does not open it, or a
 * click when closed, notifies the GotoDetailListener instead. Touches are intercepted only when
 * the helper and a scroll detector agree, so taps reach the panel's click listener.
 */
package app.ui.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selraro.downloder.allvideodownloder.R;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;

public class SlidingPanel extends FrameLayout {

    private static final int   SNAP_DISTANCE           = 120;
    private static final int   SNAP_THRESHOLD          = 100;
    private static final int   FLING_VELOCITY          = 800;
    private static final float DEFAULT_SCALE_FACTOR    = .5f;
    private static final float FULL_SCALE              = 1.0f;
    private static final int   STATE_OPEN              = 1;
    private static final int   STATE_CLOSED            = 2;
    private final        ViewDragHelper  dragHelper;
    private final        GestureDetectorCompat    gestureDetector;
    private int         anchorX;
    private int         anchorY;
    private int         collapsedOffset;
    private int         bottomPadding;
    private int         initialState;
    private int         topOffset;
    private GotoDetailListener gotoDetailListener;
    private int                touchSlop = 5;

    /**
     * The detector sees every event so its scroll state stays current. On ACTION_DOWN the starting
     * state is saved for onViewReleased, and the down event is fed to the helper so it already
     * tracks the pointer when onTouchEvent takes over. An exception from the helper counts as not
     * intercepting.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isScrollGesture = gestureDetector.onTouchEvent(ev);
        boolean shouldIntercept;
        try {
            shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            shouldIntercept = false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialState = getCurrentState();
            dragHelper.processTouchEvent(ev);
        }
        return shouldIntercept && isScrollGesture;
    }

    public class DragCallback extends ViewDragHelper.Callback {

        private DragCallback() {}

        @Override public boolean tryCaptureView(View child, int pointerId) {
            return child == dragView;
        }

        @Override public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        // upward drags are damped more the higher the view already is
        @Override public int clampViewPositionVertical(View child, int top, int dy) {
            int delta = top - child.getTop();
            int damping = 1;
            if (top > child.getTop()) {
                // Downward moves follow at half speed; integer division turns a delta of 9 into 4.
                return child.getTop() + delta / 2;
            }
            // 360 * 2 / 3 is 240, so the steps are: above 360, above 240, above 0, above -120,
            // above -240, above -360, and below.
            if (child.getTop() > 360 * 1) {
                damping = 2;
            } else if (child.getTop() > 360 *2 / 3) {
                damping = 4;
            } else if (child.getTop() > 0) {
                damping = 8;
            } else if (child.getTop() > -120) {
                damping = 16;
            } else if (child.getTop() > -240) {
                damping = 32;
            } else if (child.getTop() > -360) {
                damping = 48;
            } else {
                damping = 64;
            }
            // Integer division truncates, so with damping = 8 an upward delta of -7 moves nothing and
            // -20 moves 2px.
            return child.getTop() + delta / damping;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            if (changedView != dragView) return;
            updateTopView();
        }

        /**
         * Nonzero ranges let the helper treat movement past its slop as a drag even when the panel
         * is clickable.
         */
        @Override public int getViewVerticalDragRange(View child) {
            return 600;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 600;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            boolean settleToOpen;

            // Started open: the panel stays open unless it is pulled more than 100 px above the
            // anchor or flung upward faster than 800 px/s.
            if (initialState == STATE_OPEN) {
                settleToOpen = !(anchorY - releasedChild.getTop() > SNAP_THRESHOLD || yvel < -FLING_VELOCITY);
                finalTop = settleToOpen ? anchorY : collapsedOffset;
            } else {
                // Started closed: the panel opens when it is more than 100 px below the collapsed
                // top or flung downward faster than 800 px/s. For example, collapsed 200 and
                // released at 320 gives 120, so it opens.
                settleToOpen = releasedChild.getTop() - collapsedOffset > SNAP_THRESHOLD || yvel > FLING_VELOCITY;
                finalTop = settleToOpen ? anchorY : collapsedOffset;

                // An upward pull past the touch slop that does not open the panel notifies the
                // listener, and the panel is put back after 500 ms instead of sliding.
                if (!settleToOpen && collapsedOffset - releasedChild.getTop() > touchSlop) {
                    notifyGotoDetail();
                    animateSettle();
                    return;
                }

            }


            // smoothSlideViewTo returns true while movement is needed; computeScroll then advances
            // the slide each frame.
            if (dragHelper.smoothSlideViewTo(releasedChild, anchorX, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(SlidingPanel.this);
            }
        }


    }

    private void notifyGotoDetail() {
        if(gotoDetailListener != null) {
            gotoDetailListener.onGotoDetail();
        }
    }

    public SlidingPanel(Context context) {
        this(context, null);
    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int getCurrentState() {
        // A panel within touchSlop of the collapsed top counts as closed; any other position,
        // including mid-drag, counts as open.
        return (Math.abs(dragView.getTop() - collapsedOffset) <= touchSlop) ? STATE_CLOSED : STATE_OPEN;
    }

    private void animateSettle() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Jumps without animation; offsetTopAndBottom moves the panel by the difference
                // from its current top.
                dragView.offsetTopAndBottom(collapsedOffset - dragView.getTop());
            }
        },500);

    }


    public SlidingPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by index, 1 into bottomPadding and 0 into topOffset, in pixels with a
        // default of 0; the array is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MD, 0, 0);
        bottomPadding = (int) a.getDimension(1, 0.0f);
        topOffset = (int) a.getDimension(0, 0.0f);
        a.recycle();

        // Sensitivity 10 makes the helper's slop a tenth of the system slop, so drags start
        // sooner.
        dragHelper = ViewDragHelper.create(SlidingPanel.this, 10f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
        gestureDetector = new GestureDetectorCompat(context, new ScrollDetector());
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();



    }

    private View topView;
    private View dragView;

    @Override public void onFinishInflate() {
        super.onFinishInflate();

        topView = this.getChildAt(0);
        dragView = this.getChildAt(1);
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentState()== STATE_OPEN) {
                    if (dragHelper.smoothSlideViewTo(dragView, anchorX, collapsedOffset)) {
                        ViewCompat.postInvalidateOnAnimation(SlidingPanel.this);
                    }
                } else {
                    notifyGotoDetail();
                }
            }
        });
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: bottomPadding 40, panel 200 px, top view 300 px and topOffset 20 give 40 + 100
        // - 150 = -10. Halved this is -5, and minus 20 the top margin is -25.
        int topViewTopMargin = bottomPadding + dragView.getMeasuredHeight() / 2 - topView.getMeasuredHeight() / 2;
        topViewTopMargin /= 2;
        topViewTopMargin -= topOffset;

        FrameLayout.LayoutParams lp = (LayoutParams) topView.getLayoutParams();
        lp.setMargins(0, topViewTopMargin, 0, 0);
        topView.setLayoutParams(lp);
    }


    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout moves the panel back to its laid-out position, so a drag offset is put back
        // on it when the panel's own bounds stay the same. The anchors are read after super so
        // they hold the laid-out position.
        int dragOffset = changed ? 0 : (int) dragView.getY() - anchorY;
        super.onLayout(changed, left, top, right, bottom);

        anchorX = (int) dragView.getX();
        anchorY = (int) dragView.getY();
        collapsedOffset = topView.getBottom() - bottomPadding - dragView.getMeasuredHeight();
        dragView.offsetTopAndBottom(dragOffset);

    }

    @Override public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    /**
     * Returns true so the panel keeps receiving the rest of each gesture; exceptions from the
     * helper are printed and dropped.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public void setGotoDetailListener(GotoDetailListener gotoDetailListener) {
        this.gotoDetailListener = gotoDetailListener;
    }

    public class ScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the movement since the previous scroll callback, so only
            // a step larger than the slop counts as a scroll.
            return Math.abs(distanceY) + Math.abs(distanceX) > touchSlop;
        }
    }

    private void updateTopView() {
        if (dragView.getTop() > anchorY) {
            topView.setAlpha(0f);
            return;
        }

        // Alpha grows by 0.01 per pixel above the anchor: 50 px gives 0.5, and 100 px or more
        // gives 1.
        float alpha = .01f * (anchorY - dragView.getTop());
        if (alpha > 1) {
            alpha = 1;
        }
        topView.setAlpha(alpha);

        // Example: anchor 600 and collapsed 200 give difY 400; a top of 400 gives factor 0.5 and
        // scale 0.75. At the anchor the scale is 0.5, and at or past the collapsed top it is 1.
        int difY = anchorY - collapsedOffset;
        int curDif = dragView.getTop() - collapsedOffset;
        float factor = curDif / (float) difY;
        float scale = DEFAULT_SCALE_FACTOR + (FULL_SCALE - DEFAULT_SCALE_FACTOR) * (1f - factor);
        if (curDif <= 0) {
            scale = FULL_SCALE;
        }
        topView.setScaleX(scale);
        topView.setScaleY(scale);
    }


    /**
     * Notified on a click on the closed panel and on an upward drag from the closed position that
     * does not open it.
     */
    public interface GotoDetailListener {
        void onGotoDetail();
    }

}
