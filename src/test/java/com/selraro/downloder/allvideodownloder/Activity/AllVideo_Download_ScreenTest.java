/*
 * Robolectric tests for the downloader hub screen, which is built and clicked through the Screens
 * test helper. They check that platform icons, shortcuts and the link search each start the right
 * screen. They also check that carousel pages, tab icons and the pager stay in step, that feature
 * and ad flags hide views, that back clears the active flag, and the slider transformer's stacking
 * math. Each test starts with Screens.reset, because several tests change static flags on
 * AppConfig and intertialAdsClass that outlive a single test.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import static com.selraro.downloder.allvideodownloder.Activity.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selraro.downloder.allvideodownloder.Activity.Download.DownloadActivity;
import com.selraro.downloder.allvideodownloder.Activity.Facebook.FacebookDownloadActivity;
import com.selraro.downloder.allvideodownloder.Activity.Gallery.ImageGallery_Screen;
import com.selraro.downloder.allvideodownloder.Activity.Instagram.InstaActivity;
import com.selraro.downloder.allvideodownloder.Activity.ShareChat.ShareChatDownLoadActivity;
import com.selraro.downloder.allvideodownloder.Activity.TikTok.TikTokActivity;
import com.selraro.downloder.allvideodownloder.Activity.Twitter.TwitterActivity;
import com.selraro.downloder.allvideodownloder.Activity.Video.VideoFolderListActivity;
import com.selraro.downloder.allvideodownloder.Activity.VideoCall.UserNameActivity;
import com.selraro.downloder.allvideodownloder.Activity.Whatsapp.WAstatusActivity;
import com.selraro.downloder.allvideodownloder.R;
import com.selraro.downloder.allvideodownloder.VPN.Connect_VPN_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.lib.common.ui.intertialAdsClass;
import app.ui.carousel.CarouselImageFragment;
import app.ui.carousel.SliderPageTransformer;
import core.support.app.shared.utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AllVideo_Download_ScreenTest {

    /**
     * Tab icon drawables by tab index: PLAIN_TABS for unselected tabs, LIT_TABS for the selected
     * one. Both arrays must follow the same tab order as tabs().
     */
    private static final int[] PLAIN_TABS = {R.drawable.t3, R.drawable.r3, R.drawable.B3, R.drawable.z3, R.drawable.x3, R.drawable.v3};
    private static final int[] LIT_TABS = {R.drawable.u3, R.drawable.s3, R.drawable.C3, R.drawable.A3, R.drawable.y3, R.drawable.w3};

    @Before
    public void reset() {
        Screens.reset();
    }

    /**
     * Clicks the view with the given id and compares the class name of what Screens.click returns
     * with the expected screen.
     */
    private static void assertOpens(Class<?> screen, AllVideo_Download_Screen from, int id) {
        assertEquals(screen.getName(), Screens.click(from, id).getClass().getName());
    }

    private static int resId(ImageView view) {
        // Reads the resource id the ImageView's drawable was created from, so icon swaps can be
        // compared against R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static ImageView[] tabs(AllVideo_Download_Screen screen) {
        return new ImageView[]{screen.tabIconFirst, screen.tabIconSecond, screen.tabIconThird, screen.tabIconFourth, screen.tabIconFifth, screen.tabIconSixth};
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void platformIconsOpenTheirScreens() {
        AllVideo_Download_Screen screen = Screens.downloader();
        assertTrue(AllVideo_Download_Screen.isScreenActive);
        assertOpens(InstaActivity.class, screen, R.id.Ku);
        assertOpens(FacebookDownloadActivity.class, screen, R.id.Cu);
        assertOpens(WAstatusActivity.class, screen, R.id.hv);
        assertOpens(TwitterActivity.class, screen, R.id.cv);
        assertOpens(TikTokActivity.class, screen, R.id.bv);
        assertOpens(ShareChatDownLoadActivity.class, screen, R.id.Zu);
    }

    @Test
    public void searchRoutesTheTrimmedLinkByItsText() {
        AllVideo_Download_Screen screen = Screens.downloader();
        // Each row holds link text and the expected screen. Null expects no screen to start, as
        // for empty text and an unrecognised host. The Instagram row is padded with spaces, so the
        // link must be trimmed before it is matched.
        Object[][] links = {
                {"https://www.facebook.com/watch/1", FacebookDownloadActivity.class},
                {"  https://www.instagram.com/p/1  ", InstaActivity.class},
                {"https://twitter.com/a/status/1", TwitterActivity.class},
                {"https://www.tiktok.com/@a/video/1", TikTokActivity.class},
                {"https://sharechat.com/post/1", ShareChatDownLoadActivity.class},
                {"", null},
                {"https://example.com/video", null}};
        for (Object[] link : links) {
            screen.linkInput.setText((String) link[0]);
            screen.searchIcon.performClick();
            // The link text is the assertion message, so a failure names its row.
            assertEquals((String) link[0], link[1] == null ? null : ((Class<?>) link[1]).getName(), nextScreen(screen));
        }
    }

    @Test
    public void carouselPagesAndTabsFollowEachOther() {
        AllVideo_Download_Screen screen = Screens.downloader();
        ViewPager pager = AllVideo_Download_Screen.getViewPager(screen);
        assertEquals(6, pager.getAdapter().getCount());
        List<?> fragments = AllVideo_Download_Screen.getFragments(screen);
        Integer[] banners = AllVideo_Download_Screen.getBannerImages(screen);
        // For each page, the fragment's image background must match that page's entry in the
        // screen's banner list.
        for (int page = 0; page < 6; page++) {
            // Jumping without a smooth scroll and then idling attaches the page's fragment view
            // before it is read.
            pager.setCurrentItem(page, false);
            idle();
            View image = ((CarouselImageFragment) fragments.get(page)).getView().findViewById(com.anchorfree.R.id.Q);
            assertEquals((int) banners[page], shadowOf(image.getBackground()).getCreatedFromResId());
        }

        pager.setCurrentItem(3, false);
        idle();
        ImageView[] tabs = tabs(screen);
        for (int tab = 0; tab < 6; tab++) {
            // Only the current tab, index 3, shows its lit icon. All other tabs show their plain
            // icon.
            assertEquals("tab " + tab, tab == 3 ? LIT_TABS[tab] : PLAIN_TABS[tab], resId(tabs[tab]));
        }

        // Clicking a tab icon moves the pager: the fifth icon selects page 4.
        screen.tabIconFifth.performClick();
        idle();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(LIT_TABS[4], resId(screen.tabIconFifth));

        pager.setCurrentItem(2, false);
        idle();
        long now = SystemClock.uptimeMillis();
        // A tap on page 2 of the carousel starts WAstatusActivity.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(WAstatusActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        AllVideo_Download_Screen screen = Screens.downloader();
        // Two different ids both lead to DownloadActivity.
        assertOpens(DownloadActivity.class, screen, R.id.a9);
        assertOpens(DownloadActivity.class, screen, R.id.xu);
        assertOpens(Connect_VPN_Screen.class, screen, R.id.Rt);
        assertOpens(UserNameActivity.class, screen, R.id.fv);
        assertOpens(VideoFolderListActivity.class, screen, R.id.gv);
        assertOpens(ImageGallery_Screen.class, screen, R.id.Eu);

        // With both features off, a newly built screen hides vpnIcon as INVISIBLE, which keeps its
        // space, and hides userNameButton as GONE.
        AppConfig.vpnEnabled = false;
        AppConfig.videoCallEnabled = false;
        screen = Screens.downloader();
        assertEquals(View.INVISIBLE, screen.vpnIcon.getVisibility());
        assertEquals(View.GONE, screen.userNameButton.getVisibility());
    }

    @Test
    public void nativeAdSlotFollowsShowAds() {
        // The ad slot is INVISIBLE until showAds is set. A new screen is built after the flag
        // changes.
        assertEquals(View.INVISIBLE, Screens.downloader().findViewById(R.id.ox).getVisibility());
        intertialAdsClass.showAds = true;
        assertEquals(View.VISIBLE, Screens.downloader().findViewById(R.id.ox).getVisibility());
    }

    @Test
    public void backClosesScreenAndClearsActiveFlag() {
        AllVideo_Download_Screen screen = Screens.downloader();
        // Back both finishes the screen and clears the static isScreenActive flag.
        screen.onBackPressed();
        assertFalse(AllVideo_Download_Screen.isScreenActive);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sliderTransformerStacksThreePagesBehindAndResetsTheRest() {
        SliderPageTransformer transformer = new SliderPageTransformer();
        // Pages 1 to 3 behind shrink by 0.14 per step and shift back 300 per step. For example,
        // position 3 gives 1 - 3 × 0.14 = 0.58 and -900. Negative positions and positions past 3
        // are reset to scale 1 with no shift.
        float[][] cases = {
                // position, scale, translationX
                {-0.5f, 1f, 0f}, {0f, 1f, 0f}, {1f, 0.86f, -300f}, {3f, 0.58f, -900f}, {3.5f, 1f, 0f}};
        for (float[] c : cases) {
            View page = new View(RuntimeEnvironment.getApplication());
            transformer.transformPage(page, c[0]);
            assertEquals("scale at " + c[0], c[1], page.getScaleX(), 0.001f);
            assertEquals(c[1], page.getScaleY(), 0.001f);
            assertEquals("translation at " + c[0], c[2], page.getTranslationX(), 0.01f);
            // translationZ is minus the absolute position, so pages further away draw lower. Alpha
            // stays 1 in every case.
            assertEquals(-Math.abs(c[0]), page.getTranslationZ(), 0.001f);
            assertEquals(1f, page.getAlpha(), 0.001f);
        }
    }
}
