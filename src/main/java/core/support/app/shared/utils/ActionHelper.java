/*
 * Builds a plain-text ACTION_SEND intent that carries a market link for the calling activity's
 * package, and starts it wrapped in the system chooser.
 */
package core.support.app.shared.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares the app's store link as text through the system chooser.
 */
public class ActionHelper {

    public static void perform(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
