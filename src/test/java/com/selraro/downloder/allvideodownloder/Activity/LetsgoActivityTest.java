/*
 * Robolectric tests for LetsgoActivity, the entry screen reached through Screens.launch. They
 * check its ad slot layouts, which hub class the start button opens, the two share tiles, and each
 * back-press path. The back paths are mode 1 with the exit dialog, mode 1 with a double tap, and
 * any other mode closing at once. The path is chosen through the static SplashActivity.backMode,
 * AdHelper.exitAd and AppConfig.exitScreenEnabled.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import static com.selraro.downloder.allvideodownloder.Activity.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.selraro.downloder.allvideodownloder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import core.support.app.shared.utils.AdHelper;
import core.support.app.shared.utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LetsgoActivityTest {

    @Before
    public void reset() {
        // Static flags set in one test would carry into the next, so each test starts from a
        // reset.
        Screens.reset();
    }

    @Test
    public void launcherOpensEntryScreenWithItsAdSlots() {
        LetsgoActivity entry = Screens.launch();
        // Each ad slot id must resolve to a LinearLayout in the entry layout.
        for (int id : new int[]{R.id.primary_ad_container, R.id.primary_ad_layout, R.id.primary_ad_placeholder,
                R.id.secondary_ad_container, R.id.secondary_ad_layout, R.id.secondary_ad_placeholder}) {
            assertTrue(entry.findViewById(id) instanceof LinearLayout);
        }
    }

    @Test
    public void startButtonOpensHubAsStartOrNextActivity() {
        LetsgoActivity entry = Screens.launch();
        entry.startButton.performClick();
        assertEquals(StartActivity.class.getName(), nextScreen(entry));
        // The flag is read at click time, so the same screen now opens NextActivity.
        AppConfig.nextScreenEnabled = true;
        entry.startButton.performClick();
        assertEquals(NextActivity.class.getName(), nextScreen(entry));
    }

    @Test
    public void bothTilesShareTheStoreLinkThroughTheChooser() {
        LetsgoActivity entry = Screens.launch();
        // Both tiles lead to the same share: a chooser that wraps ACTION_SEND with the store link.
        for (int id : new int[]{R.id.choose_action_layout, R.id.panic_mode_layout}) {
            entry.findViewById(id).performClick();
            Intent chooser = shadowOf(entry).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("market://details?id=com.selraro.downloder.allvideodownloder", share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void backInModeOneShowsExitDialogForExitAdOrExitScreen() {
        SplashActivity.backMode = 1;
        // Any non-null exitAd counts as present. Either an exit ad or the exit screen flag makes
        // back show the dialog.
        AdHelper.exitAd = new Object();
        LetsgoActivity entry = Screens.launch();
        entry.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the dialog does not finish the screen. Pressing Yes then does.
        assertFalse(entry.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());

        // Here there is no exit ad, but the exit screen flag alone still brings up the dialog.
        // Pressing No dismisses it and the screen stays open.
        AdHelper.exitAd = null;
        AppConfig.exitScreenEnabled = true;
        LetsgoActivity again = Screens.launch();
        again.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void backInModeOneWithoutExitPathLeavesOnSecondPress() {
        SplashActivity.backMode = 1;
        LetsgoActivity entry = Screens.launch();
        entry.onBackPressed();
        // With neither exit path, the first back only shows a toast and no dialog. The second back
        // finishes the screen.
        assertEquals("Please tap again!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(entry.isFinishing());
        entry.onBackPressed();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void backInOtherModeClosesAfterExitAd() {
        // Any mode other than 1 skips both the dialog and the toast, and finishes the screen at
        // once.
        SplashActivity.backMode = 2;
        AdHelper.exitAd = new Object();
        LetsgoActivity entry = Screens.launch();
        entry.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(entry.isFinishing());
    }
}
