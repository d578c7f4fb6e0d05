/*
 * Stand-in for the downloader screen's ad layer: the ad service can't be had here and is not
 * rebuilt. Ads are off, nothing loads, and every show call continues at once with false.
 */
package app.core.lib.common.ui;

import android.app.Activity;
import android.widget.LinearLayout;

public class intertialAdsClass {

    public static boolean showAds = false;

    public static void loadNativeAd(Activity activity, LinearLayout bannerLayoutHolder, LinearLayout bannerLayout, LinearLayout nativeLayout, int index, boolean large) {
    }

    public static void showInterstitialAd(Activity activity, AdFinishListener listener) {
        listener.onAdFinished(false);
    }

    public static void showBackPressAd(Activity activity, AdFinishListener listener) {
        listener.onAdFinished(false);
    }

    public interface AdFinishListener {
        void onAdFinished(boolean result);
    }
}
