/*
 * A Robolectric test used as a manual tool. It launches the app through Screens.launch, then walks
 * the content view tree from the root and prints a line for each shown view that has an id.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, the way a launcher does, and prints the screen that is
 * up with the ids of its visible views. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity activity = Screens.launch();
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Views without an id have no resource entry name, so they are skipped. isShown is false
        // when the view or any ancestor is not visible, so children of hidden groups are visited
        // but not printed.
        if (view.getId() != View.NO_ID && view.isShown()) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
