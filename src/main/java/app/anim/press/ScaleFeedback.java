/*
 * Chainable configuration shared by a single press scaler and a group of them; every method
 * returns the receiver. In the implementations here, setScaleTo stores its value according to the
 * mode last given to setScaleFor.
 */
package app.anim.press;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public interface ScaleFeedback {

    ScaleFeedback setScaleFor(int mode, float scale) ;
    ScaleFeedback setOnLongClickListener(View.OnLongClickListener listener);
    ScaleFeedback setOnTouchListener(View.OnTouchListener listener);
    ScaleFeedback setPressInterpolator(AccelerateDecelerateInterpolator interpolator);
    ScaleFeedback setReleaseDuration(long releaseDuration);
    ScaleFeedback setScaleTo(float scaleTo);
    ScaleFeedback setPressDuration(long duration);
    ScaleFeedback setReleaseInterpolator(AccelerateDecelerateInterpolator interpolator);
    ScaleFeedback setOnClickListener(View.OnClickListener listener);

}
