/*
 * Checks the hub screen that is reached from the launcher. Each of its five image buttons must
 * start its own registered screen. The VPN and video-call buttons must hide when their AppConfig
 * flags are off. Every button must scale to 0.75 while pressed and return to 1 on release. Back
 * must finish the hub and clear its static visible flag. Each test reaches the hub through Screens
 * after Screens.reset has restored the shared static flags.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import static com.selraro.downloder.allvideodownloder.Activity.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.anim.press.PressScalerTest.touch;

import android.view.MotionEvent;
import android.view.View;

import com.selraro.downloder.allvideodownloder.Activity.Gallery.ImageGallery_Screen;
import com.selraro.downloder.allvideodownloder.Activity.Video.VideoFolderListActivity;
import com.selraro.downloder.allvideodownloder.Activity.VideoCall.UserNameActivity;
import com.selraro.downloder.allvideodownloder.R;
import com.selraro.downloder.allvideodownloder.VPN.Connect_VPN_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.support.app.shared.utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The flags are static and last for the whole JVM, so without this reset the second test's
     * vpnEnabled = false would hide the VPN button in later tests.
     */
    @Before
    public void reset() {
        Screens.reset();
    }

    @Test
    public void fiveButtonsOpenTheirScreens() {
        MainActivity hub = Screens.hub();
        Object[][] buttons = {
                {R.id.downloader_image, AllVideo_Download_Screen.class},
                {R.id.gallery_image, ImageGallery_Screen.class},
                {R.id.vpn_image, Connect_VPN_Screen.class},
                {R.id.video_player_image, VideoFolderListActivity.class},
                {R.id.video_call_image, UserNameActivity.class}};
        for (Object[] button : buttons) {
            // Screens.click builds the started screen from its manifest entry, so an unregistered
            // or wrong target fails here. Comparing names gives a readable message on mismatch.
            assertEquals(((Class<?>) button[1]).getName(), Screens.click(hub, (Integer) button[0]).getClass().getName());
        }
    }

    @Test
    public void vpnAndVideoCallButtonsAreGoneWhenTurnedOff() {
        // Both flags are set before Screens.hub() builds the screen, because visibility is
        // asserted straight after setup with no later refresh.
        AppConfig.vpnEnabled = false;
        AppConfig.videoCallEnabled = false;
        MainActivity hub = Screens.hub();
        assertEquals(View.GONE, hub.vpnButton.getVisibility());
        assertEquals(View.GONE, hub.videoCallButton.getVisibility());
        // The gallery button staying visible shows that only the two flagged buttons are hidden.
        assertEquals(View.VISIBLE, hub.galleryButton.getVisibility());
    }

    @Test
    public void buttonShrinksWhilePressedAndReturnsOnRelease() {
        MainActivity hub = Screens.hub();
        for (View button : new View[]{hub.downloaderButton, hub.galleryButton, hub.vpnButton, hub.videoPlayerButton, hub.videoCallButton}) {
            // Each touch lands at the horizontal middle of the button, which is half its current
            // width.
            touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f);
            assertEquals(0.75f, button.getScaleX(), 0.001f);
            assertEquals(0.75f, button.getScaleY(), 0.001f);
            touch(button, MotionEvent.ACTION_UP, button.getWidth() / 2f);
            assertEquals(1f, button.getScaleX(), 0.001f);
        }
        // The scaling leaves the tap to the button: the last one still opens its screen.
        assertEquals(UserNameActivity.class.getName(), nextScreen(hub));
    }

    @Test
    public void backClosesHubAndClearsVisibleFlag() {
        MainActivity hub = Screens.hub();
        // mainScreenVisible is static, so it reflects the most recently set-up hub rather than
        // this instance alone.
        assertTrue(MainActivity.mainScreenVisible);
        hub.onBackPressed();
        assertFalse(MainActivity.mainScreenVisible);
        assertTrue(hub.isFinishing());
    }
}
