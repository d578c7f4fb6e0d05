/*
 * Fragment that shows one image resource as the background of an ImageView in its inflated layout.
 * setImageResId must be called before the view is created, because onCreateView unboxes the stored
 * Integer and a null id throws.
 */
package app.ui.carousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.app.Fragment;

import com.selraro.downloder.allvideodownloder.R;

import android.support.annotation.Nullable;

public class CarouselImageFragment extends Fragment {

    private ImageView imageView;
    private Integer imageResId;

    public void setImageResId(Integer imageResId) {
        this.imageResId = imageResId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d1,
                null);
        imageView = view.findViewById(com.anchorfree.R.id.Q);
        imageView.setBackgroundResource(imageResId);
        return view;
    }
}
