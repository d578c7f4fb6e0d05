/*
 * Card view whose height follows its width. After the normal measure pass it replaces the measured
 * height with width times aspectRatio and writes that height into its layout params.
 */
package app.ui.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import android.support.v7.widget.CardView;

public class AspectCardView extends CardView {
    private float aspectRatio = 1.2f;

    public AspectCardView(Context context) {
        this(context, null);
    }

    public AspectCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AspectCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio > 0) {
            // A width of 300 px with ratio 1.2 gives a height of 360; the cast drops any fraction.
            int newHeight = (int) (getMeasuredWidth() * aspectRatio);
            setMeasuredDimension(getMeasuredWidth(), newHeight);

            // update the height
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = newHeight;
            setLayoutParams(params);
        }
    }
}
