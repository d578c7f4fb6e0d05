/*
 * Applies every configuration call to one PressScaler per given view, so a set of views shares the
 * same press-feedback settings. The listener setters skip null, which leaves each view's current
 * listener in place. The other setters pass their argument on unchanged. Every call returns the
 * group for chaining.
 */
package app.anim.press;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PressScalerGroup implements ScaleFeedback{

    /**
     * Holds one scaler per constructor argument, in argument order; with no arguments it stays
     * empty and every setter does nothing.
     */
    private final List<PressScaler> animators = new ArrayList<>();

    public PressScalerGroup(View... views) {
        for (View view : views) {
            PressScaler scaler = PressScaler.attach(view);
            scaler.setOnTouchListener(null);
            animators.add(scaler);
        }
    }

    @Override
    public ScaleFeedback setScaleFor(int scaleFor, float scale) {
        for (PressScaler scaleAnimator : animators) {
            scaleAnimator.setScaleFor(scaleFor, scale);
        }
        return this;
    }

    @Override
    public ScaleFeedback setOnLongClickListener(View.OnLongClickListener listener) {
        for (PressScaler scaleAnimator : animators) {
            // A null listener is skipped rather than clearing each view's long-click listener.
            if (listener != null) {
                scaleAnimator.setOnLongClickListener(listener);
            }
        }
        return this;
    }



    @Override
    public PressScalerGroup setPressDuration(long pressDuration) {
        for (PressScaler scaleAnimator : animators) {
            scaleAnimator.setPressDuration(pressDuration);
        }
        return this;
    }

    @Override
    public PressScalerGroup setReleaseDuration(long releaseDuration) {
        for (PressScaler scaleAnimator : animators) {
            scaleAnimator.setReleaseDuration(releaseDuration);
        }
        return this;
    }

    @Override
    public PressScalerGroup setPressInterpolator(AccelerateDecelerateInterpolator interpolator) {
        for (PressScaler scaleAnimator : animators) {
            scaleAnimator.setPressInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public PressScalerGroup setReleaseInterpolator(AccelerateDecelerateInterpolator interpolator) {
        for (PressScaler scaleAnimator : animators) {
            scaleAnimator.setReleaseInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public PressScalerGroup setOnClickListener(View.OnClickListener listener) {
        for (PressScaler scaleAnimator : animators) {
            if (listener != null) {
                scaleAnimator.setOnClickListener(listener);
            }
        }
        return this;
    }

    @Override
    public PressScalerGroup setOnTouchListener(View.OnTouchListener listener) {
        for (PressScaler scaleAnimator : animators) {
            // A non-null listener replaces each view's press-scaling listener, so the views stop
            // scaling.
            if (listener != null) {
                scaleAnimator.setOnTouchListener(listener);
            }
        }
        return this;
    }

    @Override
    public PressScalerGroup setScaleTo(float scaleTo) {
        for (PressScaler scaleAnimator : animators) {
            scaleAnimator.setScaleTo(scaleTo);
        }
        return this;
    }


}
