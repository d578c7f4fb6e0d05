/*
 * Stand-in for the ad layer: the ad service can't be had here and is not rebuilt. No ad loads or
 * shows; every show call continues at once with false.
 */
package core.support.app.shared.utils;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdHelper {

    /** The loaded exit ad. None is ever loaded here; only a test's own call sets it. */
    public static Object exitAd = null;

    public static void loadPrimaryAd(Activity activity, LinearLayout container, LinearLayout layout, LinearLayout placeholder, int index, boolean large) {
    }

    public static void loadSecondaryAd(Activity activity, LinearLayout container, LinearLayout layout, LinearLayout placeholder, int index, boolean large) {
    }

    public static void showThenContinue(Activity activity, Callback callback) {
        callback.onFinished(false);
    }

    public static void showOnExit(Activity activity, Callback callback) {
        callback.onFinished(false);
    }

    public interface Callback {
        void onFinished(boolean shown);
    }
}
