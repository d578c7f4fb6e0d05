/*
 * Robolectric tests for three carousel helpers. They cover RecyclerItemClickListener's tap and
 * long-press reporting on a real laid-out RecyclerView, ScalePageTransformer's shrink and pull-in
 * for a page one width to the right, and AspectCardView's fixed height-to-width ratio. Sizes are
 * chosen so the expected positions and values can be worked out by hand.
 */
package app.ui.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CarouselHelpersTest {

    /**
     * Shorthand for an EXACTLY MeasureSpec, so the measured size equals the argument.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void recyclerItemClickListenerReportsTapsAndLongPresses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Every item is 100 px tall, so row n covers y from 100n to 100n + 100 in the 1000
                // px tall list.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Slot 0 holds the tapped view, slot 1 the tapped position and slot 2 the long-pressed
        // position. Null means nothing was reported.
        final Object[] reported = new Object[3];
        list.addOnItemTouchListener(new RecyclerItemClickListener(activity, list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                reported[0] = view;
                reported[1] = position;
            }

            @Override
            public void onItemLongClick(View view, int position) {
                reported[2] = position;
            }
        }));
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 1000));
        // Idling runs the layout pass, so the list has children that a touch can hit.
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 250, 0));
        // Down and up 50 ms apart at y = 250 make a tap in row 2, which spans 200 to 300. No long
        // press has fired, so slot 2 stays null.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 250, 0));
        assertSame(list.getChildAt(2), reported[0]);
        assertEquals(2, reported[1]);
        assertEquals(null, reported[2]);

        now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 350, 0));
        // The finger is held down at y = 350, in row 3, while the clock advances one second. This
        // passes the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, reported[2]);
    }

    @Test
    public void scalePageTransformerShrinksAndPullsInAPageOneWidthRight() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        View page = new View(context);
        pager.addView(page);
        pager.measure(exactly(1000), exactly(500));
        page.measure(exactly(1000), exactly(500));
        // The page is laid out at left 1000 in a 1000 px pager, one full width right of the
        // current page, which matches position 1.
        page.layout(1000, 0, 2000, 500);
        new ScalePageTransformer(context).transformPage(page, 1f);
        // This is 180 dp rounded to whole pixels. The expected translation is minus that offset
        // times 1 - 0.62 = 0.38.
        int offsetPx = (int) (180 * context.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(0.62f, page.getScaleX(), 0.001f);
        assertEquals(0.62f, page.getScaleY(), 0.001f);
        assertEquals(-offsetPx * 0.38f, page.getTranslationX(), 0.01f);
    }

    @Test
    public void aspectCardViewIsOnePointTwoTimesAsHighAsWide() {
        AspectCardView card = new AspectCardView(RuntimeEnvironment.getApplication());
        card.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is fixed at 300 and height is unspecified. The card takes 300 × 1.2 = 360 as its
        // height and also writes 360 into its layout params.
        card.measure(exactly(300), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, card.getMeasuredWidth());
        assertEquals(360, card.getMeasuredHeight());
        assertEquals(360, card.getLayoutParams().height);
    }
}
