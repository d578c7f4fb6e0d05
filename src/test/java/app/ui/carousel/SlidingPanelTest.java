/*
 * Robolectric tests for SlidingPanel, which holds a top view and a bottom panel that is dragged
 * between open and closed positions. setUp builds the panel from attributes. pull() and send()
 * drive gestures on a clock the test owns, so drag speed is under control, and settle() lets a
 * release animation finish. The tests check the measured top margin, relayout, the top view's
 * alpha and scale as it follows the drag, settling by threshold or fling, and the detail callback.
 */
package app.ui.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selraro.downloder.allvideodownloder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A 1000 px panel: top view 400 px, dragged panel 200 px at the bottom, top offset 10 px and
 * bottom padding 40 px. The panel opens at 800 (its laid-out top) and closes at 120 (the top
 * view's bottom 360, less 40 and 200).
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {

    private static final int OPEN = 800;
    private static final int CLOSED = 120;

    private SlidingPanel panel;
    private View top;
    private View drag;
    /**
     * Counts the calls to onGotoDetail.
     */
    private int detailCalls;
    /**
     * time is the fake event clock that tests advance by hand. downTime keeps the time of the last
     * DOWN, which every event of that gesture must carry.
     */
    private long downTime;
    private long time;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.topOffset, "10px")
                .addAttribute(R.attr.bottomPadding, "40px")
                .build();
        panel = new SlidingPanel(activity, attrs);
        top = new View(activity);
        drag = new View(activity);
        panel.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        panel.addView(drag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200, Gravity.BOTTOM));
        // Called by hand because nothing is inflated here. It runs only after both children have
        // been added, as an inflater would do.
        panel.onFinishInflate();
        panel.setGotoDetailListener(new SlidingPanel.GotoDetailListener() {
            @Override
            public void onGotoDetail() {
                detailCalls++;
            }
        });
        activity.setContentView(panel, new ViewGroup.LayoutParams(400, 1000));
        // Idles once, so the content view is measured and laid out before any test reads
        // positions.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void send(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = time;
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    /** Presses on the panel, moves the finger by dy in steps that each take stepMillis, and lifts it. */
    private void pull(int dy, int steps, long stepMillis) {
        // Presses 100 px below the panel's top. x drifts 5 px per step, so the moves are not
        // purely vertical.
        float y = drag.getTop() + 100;
        send(MotionEvent.ACTION_DOWN, 200, y);
        for (int i = 1; i <= steps; i++) {
            time += stepMillis;
            // Steps are even, with step i at dy × i / steps. For example, -300 over 10 steps is
            // -30 px every 100 ms, a slow drag, while 6 steps of 5 ms make a fast one.
            send(MotionEvent.ACTION_MOVE, 200 + 5 * i, y + dy * i / (float) steps);
        }
        time += stepMillis;
        send(MotionEvent.ACTION_UP, 200 + 5 * steps, y + dy);
    }

    private void settle() {
        // Waits for the settle animation, calls computeScroll by hand to apply its final position,
        // then idles so the new layout is applied.
        idle(1000);
        panel.computeScroll();
        idle(0);
    }

    @Test
    public void attributesSetTheTopViewMarginAsMeasured() {
        // (40 + 200 / 2 - 400 / 2) / 2 - 10
        assertEquals(-40, ((FrameLayout.LayoutParams) top.getLayoutParams()).topMargin);
        // (40 + 100 - 200) / 2 - 10 = -40, and layout uses this as the top view's top.
        assertEquals(-40, top.getTop());
        assertEquals(OPEN, drag.getTop());
    }

    @Test
    public void relayoutAppliesAChildsNewSizeAndKeepsTheDragOffset() {
        pull(-300, 10, 100);
        settle();
        // Resizes the top view after the panel has closed. The new margin works out as (140 - 150)
        // / 2 - 10 = -15, giving a bottom of -15 + 300 = 285.
        top.getLayoutParams().height = 300;
        top.requestLayout();
        idle(100);
        // (40 + 200 / 2 - 300 / 2) / 2 - 10
        assertEquals(-15, top.getTop());
        assertEquals(285, top.getBottom());
        // The dragged panel keeps its top of 120 through the relayout.
        assertEquals(CLOSED, drag.getTop());
    }

    @Test
    public void dragMovesThePanelVerticallyAndTheTopViewFollows() {
        send(MotionEvent.ACTION_DOWN, 200, 900);
        for (int i = 1; i <= 10; i++) {
            time += 100;
            // Ten 100 ms steps move up 10 px each, 100 px in total, and the finger is never
            // lifted.
            send(MotionEvent.ACTION_MOVE, 200 + 5 * i, 900 - 10 * i);
        }
        int panelTop = drag.getTop();
        assertEquals(0, drag.getLeft());
        // A range is checked rather than an exact value, which leaves room for part of the
        // movement not being applied.
        assertTrue("moved up: " + panelTop, panelTop < OPEN && panelTop > OPEN - 100);
        // Alpha rises by 0.01 for each px moved up from open. For example, 90 px gives 0.9.
        assertEquals(0.01f * (OPEN - panelTop), top.getAlpha(), 0.001f);
        // Scale runs linearly from 0.5 at open to 1 at closed over the 680 px range. At a top of
        // 710 it is 0.5 + 0.5 × (1 - 590 / 680) ≈ 0.566.
        float scale = 0.5f + 0.5f * (1f - (panelTop - CLOSED) / (float) (OPEN - CLOSED));
        assertEquals(scale, top.getScaleX(), 0.001f);
        assertEquals(scale, top.getScaleY(), 0.001f);
    }

    @Test
    public void releaseSettlesOpenOrClosedByThresholdOrFling() {
        // A slow 100 px pull is not enough to pass the threshold, so the panel springs back to
        // open.
        pull(-100, 10, 100);
        settle();
        assertEquals("under 100 px from open", OPEN, drag.getTop());
        pull(-300, 10, 100);
        settle();
        assertEquals("over 100 px from open", CLOSED, drag.getTop());
        assertEquals(1f, top.getAlpha(), 0.001f);
        assertEquals(1f, top.getScaleX(), 0.001f);
        pull(300, 10, 100);
        settle();
        assertEquals("over 100 px from closed", OPEN, drag.getTop());
        // Six 5 ms steps plus the lift move 60 px in 35 ms. That is under the distance threshold
        // but fast enough to count as a fling.
        pull(-60, 6, 5);
        settle();
        assertEquals("fling up from open", CLOSED, drag.getTop());
        pull(60, 6, 5);
        settle();
        assertEquals("fling down from closed", OPEN, drag.getTop());
        // None of these releases calls the detail listener.
        assertEquals(0, detailCalls);
    }

    @Test
    public void pullUpOrTapOnClosedPanelGoesToDetail() {
        pull(-300, 10, 100);
        settle();
        assertEquals(CLOSED, drag.getTop());
        // Pulling up again while closed fires detail once. After 600 ms the panel is back at
        // closed.
        pull(-200, 5, 100);
        assertEquals(1, detailCalls);
        idle(600);
        assertEquals("jumps back", CLOSED, drag.getTop());

        // A tap 100 px into the closed panel also fires detail.
        send(MotionEvent.ACTION_DOWN, 200, CLOSED + 100);
        time += 50;
        send(MotionEvent.ACTION_UP, 200, CLOSED + 100);
        idle(0);
        assertEquals(2, detailCalls);
    }
}
