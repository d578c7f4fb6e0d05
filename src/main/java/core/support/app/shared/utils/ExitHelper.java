/*
 * Shows a two-button AlertDialog over the given activity. The negative button has no listener, so
 * pressing it only dismisses the dialog.
 */
package core.support.app.shared.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the app. Yes closes every screen of the task, no keeps the user where
 * they are.
 */
public class ExitHelper {

    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // current task that shares its affinity.
                        activity.finishAffinity();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
