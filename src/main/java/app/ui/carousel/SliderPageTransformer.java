/*
 * Stacks pages like a deck. The current page and those to its left stay in place at full size.
 * Pages up to three positions to the right are pulled left and shrunk so they sit behind it.
 * Translation Z of -|position| draws nearer pages on top. Pages further right are reset to full
 * size with alpha fadeAlpha, which equals maxScale, 1.
 */
package app.ui.carousel;

import android.view.View;

import android.support.v4.view.ViewPager;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;

public class SliderPageTransformer implements ViewPager.PageTransformer {

    private static String TAG = "SliderTransformer";

    private static Float minTranslation = 0.0F;
    private static Float rotationFactor = 1.2F;
    private static Float scaleStep = 0.14F;
    private static Float maxScale = 1.0F;
    private static Float minAlpha = 0.3F;
    private static Float fadeAlpha = maxScale;
    private ViewPager pager;

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (pager == null) {
            pager = (ViewPager) view.getParent();
        }

        ViewCompat.setTranslationZ(view, -Math.abs(position));

        // Example: position 1 gives scale 0.86 and translation -300 px (360 / 1.2); position 3
        // gives 0.58 and -900 px.
        float scale = -scaleStep * position + maxScale;
        float currentAlpha;
        if (position <= 0.0) {
            currentAlpha = 1.0F;
            view.setTranslationX(minTranslation);
            view.setScaleX(maxScale);
            view.setScaleY(maxScale);
            view.setAlpha(currentAlpha);

        } else if (position <= 3) {
            currentAlpha = 1.0F;
            view.setTranslationX(-(360.0F / rotationFactor) * position);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(currentAlpha);

        } else {
            currentAlpha = fadeAlpha;
            view.setTranslationX(minTranslation);
            view.setScaleX(maxScale);
            view.setScaleY(maxScale);
            view.setAlpha(currentAlpha);
        }

    }
}
