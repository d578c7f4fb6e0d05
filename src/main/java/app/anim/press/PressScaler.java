/*
 * Gives a view press feedback by animating its scaleX and scaleY together. The view shrinks on
 * touch-down and returns to its recorded starting scale on release, on cancel, or when the finger
 * first slides off the view. attach holds the view by a weak reference, makes it clickable and
 * installs the built-in touch listener. Each touch phase goes through applyScale, which picks a
 * target and hands it to animateScale: a fixed scale in absolute mode, or a dp inset turned into a
 * scale by calculateScale in relative mode. The setters return this for chaining, and setScaleTo
 * depends on mode being set first.
 */
package app.anim.press;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class PressScaler implements ScaleFeedback {
    /**
     * Absolute-mode press target: 0.97 shrinks the view by 3 percent.
     */
    public static final float PRESSED_SCALE = 0.97F;

    /**
     * Default of releaseScale, which relative mode reads as a dp inset rather than a scale factor.
     */
    public static final float DEFAULT_SCALE_LIMIT = 2.0f;
    public static final long  DEFAULT_PRESS_DURATION = 50L;
    public static final long  DEFAULT_RELEASE_DURATION = 125L;


    public static final int MODE_ABSOLUTE = 0;
    public static final int MODE_RELATIVE = 1;

    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public long                         pressDuration         = DEFAULT_PRESS_DURATION;
    public long                         releaseDuration       = DEFAULT_RELEASE_DURATION;

    /**
     * Read on every touch and by every setScaleTo call, so changing it alters how later presses
     * pick a target and which field the next setScaleTo writes.
     */
    public int          mode         = MODE_ABSOLUTE;

    /**
     * Absolute-mode press target; relative mode ignores it.
     */
    public float                        pressScale            = PRESSED_SCALE;
    /**
     * Relative-mode press setting in dp: calculateScale turns it into a scale factor on
     * touch-down. Absolute mode never reads it.
     */
    public float                        releaseScale          = DEFAULT_SCALE_LIMIT;
    /**
     * Kept so the next press or release can cancel a still-running scale animation before starting
     * its own.
     */
    private AnimatorSet animatorSet;
    public  WeakReference<View>         viewRef;
    /**
     * The view's scaleX when attached; absolute mode releases to it, and calculateScale returns it
     * for an inset of 0 or below.
     */
    public final   float                initialScale;
    public  AccelerateDecelerateInterpolator pressInterpolator     = DEFAULT_INTERPOLATOR;
    public  AccelerateDecelerateInterpolator releaseInterpolator   = DEFAULT_INTERPOLATOR;

    private PressScaler(View view) {
        viewRef = new WeakReference<>(view);
        // The touch listener does nothing unless the view is clickable, so this turns the effect
        // on.
        viewRef.get().setClickable(true);
        initialScale = view.getScaleX();
    }

    private void animateScale(View view, float toScale, long duration, TimeInterpolator interpolator) {
        // Stops any ViewPropertyAnimator running on the view so it does not compete with the
        // animators built below.
        view.animate()
                .cancel();

        // Cancelling leaves scaleX and scaleY where they stopped, and the new animators start from
        // there, so a quick release reverses smoothly from mid-press.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // Given a single value, ObjectAnimator animates from the property's current value to
        // toScale.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", toScale);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", toScale);
        scaleX.setInterpolator(interpolator);
        scaleX.setDuration(duration);
        scaleY.setInterpolator(interpolator);
        scaleY.setDuration(duration);

        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);

        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        // Runs on each frame of the scaleX animator, which shares scaleY's duration. The parent is
        // invalidated so the area the view covers or leaves while scaling is redrawn.
        scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                View parent = (View) view.getParent();
                if (parent != null) {
                    parent.invalidate();
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Uses the view's display metrics; at density 2, 2dp becomes 4px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                viewRef.get().getResources().getDisplayMetrics());
    }


    /**
     * A value of 0 or below returns initialScale, which is how release works in relative mode.
     * Otherwise the dp inset is taken off both ends of the longer side. Example: 200x100 px, 2dp
     * at density 2 is 4px, giving (200 - 8) / 200 = 0.96. An inset of half that side or more gives 1.
     */
    private float calculateScale(float value) {
        if (value <= 0) {
            return initialScale;
        }


        value = dpToPx(value);

        if (getViewWidth() > getViewHeight()) {
            return 2 * value >= getViewWidth()
                    ? 1 : (getViewWidth() - 2 * value) / getViewWidth();
        }

        return (2 * value >= getViewHeight())
                ? 1 : (getViewHeight() - 2 * value) / getViewHeight();
    }

    private int getViewHeight() {
        return viewRef.get().getMeasuredHeight();
    }

    private int getViewWidth() {
        return viewRef.get().getMeasuredWidth();
    }

    /**
     * Passing null installs the built-in press listener.
     */
    public static PressScaler attach(View view) {
        PressScaler scaler = new PressScaler(view);
        scaler.setOnTouchListener(null);
        return scaler;
    }

    public static PressScalerGroup attachAll(View... views) {
        return new PressScalerGroup(views);
    }


    @Override
    public ScaleFeedback setScaleFor(int scaleMode, float scale) {
        mode = scaleMode;
        setScaleTo(scale);
        return this;
    }

    @Override
    public ScaleFeedback setOnLongClickListener(View.OnLongClickListener listener) {
        if (viewRef.get() != null) {
            viewRef.get().setOnLongClickListener(listener);
        }
        return this;
    }

    @Override
    public ScaleFeedback setOnTouchListener(final View.OnTouchListener listener) {
        if (viewRef.get() != null) {
            if (listener == null) {
                viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    // Set once the finger leaves hitRect, so the release animation runs only once
                    // per gesture; moving back inside does not press again until the next down.
                    boolean outside;
                    Rect    hitRect;

                    @Override public boolean onTouch(View view, MotionEvent motionEvent) {

                        if (view.isClickable()) {

                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    outside = false;
                                    // The view's bounds in parent coordinates at touch-down. Move
                                    // events are mapped into the same coordinates by adding the
                                    // view's left and top to the event's view-relative position.
                                    hitRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                                    // Absolute mode animates to pressScale; relative mode computes
                                    // the target from releaseScale as a dp inset.
                                    applyScale(view,
                                               mode,
                                               pressScale,
                                               releaseScale,
                                               pressDuration,
                                               pressInterpolator,
                                               motionEvent.getAction()
                                              );
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // Passing initialScale and an inset of 0 returns both modes to
                                    // the starting scale, since calculateScale(0) gives
                                    // initialScale.
                                    applyScale(view,
                                               mode,
                                               initialScale,
                                               0,
                                               releaseDuration,
                                               releaseInterpolator,
                                               motionEvent.getAction()
                                              );
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    if (hitRect != null && !outside) {
                                        if (!hitRect.contains(
                                                view.getLeft() + (int) motionEvent.getX(),
                                                view.getTop() + (int) motionEvent.getY()
                                                             )
                                               ) {
                                            outside = true;
                                            applyScale(view,
                                                       mode,
                                                       initialScale,
                                                       0,
                                                       releaseDuration,
                                                       releaseInterpolator,
                                                       motionEvent.getAction()
                                                      );
                                        }
                                    }
                            }
                        }

                        // Returning false leaves the event to the view's own handling, so click
                        // and long-click listeners still fire.
                        return false;
                    }
                });
            } else {
                viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    @Override public boolean onTouch(View view, MotionEvent event) {
                        return listener.onTouch(viewRef.get(), event);
                    }
                });
            }
        }
        return this;
    }

    @Override
    public ScaleFeedback setPressInterpolator(AccelerateDecelerateInterpolator interpolator) {
        this.pressInterpolator = interpolator;
        return this;
    }

    @Override
    public ScaleFeedback setReleaseDuration(long releaseDuration) {
        this.releaseDuration = releaseDuration;
        return this;
    }

    @Override
    public ScaleFeedback setScaleTo(float scaleTo) {
        // A mode other than the two constants stores nothing.
        if(mode == MODE_ABSOLUTE) {
            pressScale = scaleTo;
        } else if(mode == MODE_RELATIVE) {
            releaseScale = scaleTo;
        }
        return this;
    }

    @Override
    public ScaleFeedback setPressDuration(long pressDuration) {
        this.pressDuration = pressDuration;
        return this;
    }

    @Override
    public ScaleFeedback setReleaseInterpolator(AccelerateDecelerateInterpolator interpolator) {
        this.releaseInterpolator = interpolator;
        return this;
    }

    /**
     * Absolute mode animates to fromScale. Relative mode ignores fromScale and animates to
     * calculateScale(toScale); for example, toScale 2 on a 200x100 px view at density 2 gives
     * 0.96.
     */
    public void applyScale(View view, @ScaleMode int scaleMode, float fromScale, float toScale, long duration, TimeInterpolator interpolator, int actionMotionEvent) {
        float scale = fromScale;
        if (scaleMode == MODE_RELATIVE) {
            scale = calculateScale(toScale);
        }
        animateScale(view, scale, duration, interpolator);
    }

    @Override
    public ScaleFeedback setOnClickListener(View.OnClickListener listener) {

        if (viewRef.get() != null) {
            viewRef.get().setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Source-retained marker for the mode parameter of applyScale.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {}


}
