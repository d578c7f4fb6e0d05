/*
 * Robolectric tests for PressScaler, which shrinks a view while it is pressed. Each test lays out
 * a real View at a fixed size, attaches the scaler and feeds it touch events through touch().
 * touch() idles the main looper so the scale animation ends before the scale is read. The tests
 * cover the relative inset mode, the once-per-gesture restore after sliding off, and replacing the
 * scaling with a custom touch listener.
 */
package app.anim.press;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PressScalerTest {

    /**
     * Measures with EXACTLY specs and lays out at the origin, so the view's width and height equal
     * the arguments. Relative mode and the slide-off check both need these real sizes.
     */
    private static View view(int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Sends one touch event at x, halfway down the view, and lets its animation run to the end. */
    public static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
        // Idling a fixed 300 ms runs the posted animation frames, so the assertions read the final
        // scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void relativeModeTakesTheInsetOffBothEndsOfTheLongerSide() {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        View view = view(200, 100);
        PressScaler.attach(view).setScaleFor(PressScaler.MODE_RELATIVE, 10f);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        // Relative mode takes a 10 dp inset off each end of the longer 200 px side. At density 1
        // this gives (200 - 20) / 200 = 0.9.
        assertEquals((200 - 20 * density) / 200, view.getScaleX(), 0.001f);
        touch(view, MotionEvent.ACTION_UP, 100);
        assertEquals(1f, view.getScaleX(), 0.001f);

        View small = view(200, 100);
        // The view starts at scale 0.5, so the assertion shows the scaler writes 1 rather than
        // leaving the view as it was.
        small.setScaleX(0.5f);
        // An inset of 150 / density dp is 150 px, so both ends together take 300 px off a 200 px
        // side at any density.
        PressScaler.attach(small).setScaleFor(PressScaler.MODE_RELATIVE, 150 / density);
        touch(small, MotionEvent.ACTION_DOWN, 100);
        assertEquals("an inset over half the longer side gives 1", 1f, small.getScaleX(), 0.001f);
    }

    @Test
    public void slidingOffRestoresOncePerGesture() {
        View view = view(200, 100);
        PressScaler.attach(view).setScaleFor(PressScaler.MODE_ABSOLUTE, 0.5f);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        assertEquals(0.5f, view.getScaleX(), 0.001f);
        // x = 500 lies outside the 200 px wide view, so this move counts as sliding off.
        touch(view, MotionEvent.ACTION_MOVE, 500);
        assertEquals(1f, view.getScaleX(), 0.001f);
        touch(view, MotionEvent.ACTION_MOVE, 100);
        assertEquals("sliding back in does not shrink again", 1f, view.getScaleX(), 0.001f);
        touch(view, MotionEvent.ACTION_UP, 100);
        // After the UP, this DOWN begins a fresh gesture.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        assertEquals("a new gesture shrinks again", 0.5f, view.getScaleX(), 0.001f);
    }

    @Test
    public void customTouchListenerReplacesTheScaling() {
        final View[] touched = new View[1];
        View first = view(200, 100);
        View second = view(200, 100);
        PressScaler.attachAll(first, second).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched[0] = v;
                return true;
            }
        });
        // The custom listener receives the event in place of the scaler, so the scale stays 1.
        // attachAll gives the same listener to both views.
        touch(second, MotionEvent.ACTION_DOWN, 100);
        assertSame(second, touched[0]);
        assertEquals(1f, second.getScaleX(), 0.001f);
    }
}
