/*
 * Shrinks each page and shifts it toward the center according to how far its center is from the
 * pager's center. The distance is measured from scroll and layout positions rather than from the
 * position argument.
 */
package app.ui.carousel;

import android.content.Context;
import android.view.View;

import android.support.v4.view.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private int offsetPx;
    private ViewPager pager;


    public ScalePageTransformer(Context context) {
        offsetPx = dpToPx(context, 180);
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void transformPage(View page, float position) {
        if (pager == null) {
            pager = (ViewPager) page.getParent();
        }

        float w = 0.38f;

        int positionX = (page.getLeft() - pager.getScrollX());

        int offset = positionX + (page.getMeasuredWidth() / 2 - pager.getMeasuredWidth() / 2);
        // Example: page and pager both 1000 px wide, page one width to the right. The offset is
        // 1000, the fraction 0.38 and the scale 0.62. The translation is -0.38 times offsetPx; at
        // density 2, 180dp is 360 px, giving about -137 px.
        float fractionForTranslation =  (offset * w / pager.getMeasuredWidth());

        float scale = ( 1 - Math.abs (fractionForTranslation) );

        // Scale stays positive while the page center is within about 2.6 pager widths; beyond that
        // the page keeps its previous transform.
        if (scale > 0)
        {
            page.setScaleX(scale);
            page.setScaleY(scale);
            float translateX = -offsetPx*fractionForTranslation;
            page.setTranslationX(translateX);
        }

    }
}
