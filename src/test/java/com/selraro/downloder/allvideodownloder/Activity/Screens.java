/*
 * Drives the app from its launcher intent. launch resolves the package's launch intent, and open
 * builds and fully sets up whichever registered activity an intent names. click performs a view
 * click and then opens the intent that the source screen started last. hub and downloader chain
 * these calls. reset restores the static config, ad and splash flags that all tests share, so
 * callers run it before each test.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selraro.downloder.allvideodownloder.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.lib.common.ui.intertialAdsClass;
import core.support.app.shared.utils.AdHelper;
import core.support.app.shared.utils.AppConfig;

/** Opens the app's screens the way the app itself reaches them, from its launcher screen. */
final class Screens {

    static void reset() {
        AppConfig.vpnEnabled = true;
        AppConfig.videoCallEnabled = true;
        // These restore a fixed start state: VPN and video call on, the next and exit screens off,
        // no exit ad, backMode 0 and ads not shown.
        AppConfig.nextScreenEnabled = false;
        AppConfig.exitScreenEnabled = false;
        AdHelper.exitAd = null;
        SplashActivity.backMode = 0;
        intertialAdsClass.showAds = false;
    }

    static <T extends Activity> T launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry picks the first screen, so this follows whichever activity
        // is declared as launcher.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the screen an intent names, which must be registered, as on a device. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        // resolveActivity gives null when no manifest activity matches the intent. The assertion
        // turns that into a failure that names the intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("not registered: " + intent, info);
        try {
            // setup() takes the activity through create, start and resume before returning, so its
            // views and onCreate work already exist. The cast to T is unchecked, so a caller
            // expecting the wrong type gets a ClassCastException at its own assignment.
            return (T) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen that {@code from} started last, or null. */
    static String nextScreen(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // gives the next started intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static <T extends Activity> T click(Activity from, int id) {
        from.findViewById(id).performClick();
        // This opens the newest intent still queued on the source screen, which is the one this
        // click started if nothing else was queued.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static MainActivity hub() {
        return click(launch(), R.id.start_button);
    }

    static AllVideo_Download_Screen downloader() {
        return click(hub(), R.id.downloader_image);
    }
}
