/*
 * Acts as a home screen that opens one of five features from image buttons: the downloader,
 * gallery, VPN, video player and video call screens. Each click first goes through
 * AdHelper.showThenContinue, and the target activity is started only in its callback, so
 * MainActivity stays on the back stack beneath it. The VPN and video call buttons are shown or
 * removed according to AppConfig flags before any listener is attached. The static
 * mainScreenVisible flag records whether this screen is active: onCreate sets it, and a back press
 * clears it before the exit ad flow finishes the activity.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selraro.downloder.allvideodownloder.Activity.Gallery.ImageGallery_Screen;
import com.selraro.downloder.allvideodownloder.Activity.Video.VideoFolderListActivity;
import com.selraro.downloder.allvideodownloder.Activity.VideoCall.UserNameActivity;
import com.selraro.downloder.allvideodownloder.R;
import com.selraro.downloder.allvideodownloder.VPN.Connect_VPN_Screen;

import core.support.app.shared.base.BaseActivity;
import core.support.app.shared.utils.AdHelper;
import core.support.app.shared.utils.AppConfig;
import app.anim.press.PressScaler;

public class MainActivity extends BaseActivity {

    /**
     * Static, so other classes can read it without an instance; it is true from onCreate until the
     * start of onBackPressed.
     */
    public static boolean mainScreenVisible;
    public ImageView downloaderButton;
    public ImageView videoCallButton;
    public ImageView videoPlayerButton;
    public ImageView galleryButton;
    public ImageView vpnButton;
    public String firstValue = "";
    public String secondValue = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        mainScreenVisible = true;
        this.downloaderButton = findViewById(R.id.downloader_image);
        this.videoCallButton = findViewById(R.id.video_call_image);
        this.videoPlayerButton = findViewById(R.id.video_player_image);
        this.galleryButton = findViewById(R.id.gallery_image);
        this.vpnButton = findViewById(R.id.vpn_image);
        // Both ad slots receive their container, layout and placeholder views, so those three IDs
        // must exist in activity_main for each slot.
        AdHelper.loadPrimaryAd(this, findViewById(R.id.primary_ad_container), findViewById(R.id.primary_ad_layout), findViewById(R.id.primary_ad_placeholder), 0, false);
        AdHelper.loadSecondaryAd(this, findViewById(R.id.secondary_ad_container), findViewById(R.id.secondary_ad_layout), findViewById(R.id.secondary_ad_placeholder), 0, false);
        // GONE removes the button from the layout rather than leaving an empty gap; its click
        // listener is still attached below, but it cannot be tapped while it is gone.
        if (AppConfig.isVpnEnabled()) {
            this.vpnButton.setVisibility(View.VISIBLE);
        } else {
            this.vpnButton.setVisibility(View.GONE);
        }
        if (AppConfig.isVideoCallEnabled()) {
            this.videoCallButton.setVisibility(View.VISIBLE);
        } else {
            this.videoCallButton.setVisibility(View.GONE);
        }
        // All five buttons are registered in this single call, so a new feature button needs
        // adding here to get the same press feedback.
        PressScaler.attachAll(this.videoPlayerButton, this.galleryButton, this.videoCallButton, this.vpnButton, this.downloaderButton).setScaleFor(0, 0.75f);
        this.downloaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same pattern repeats for every button: the ad step runs first and the Intent
                // is built in onFinished, so navigation waits for AdHelper no matter whether an ad
                // was shown.
                AdHelper.showThenContinue(MainActivity.this, new AdHelper.Callback() {
                    @Override
                    public void onFinished(boolean shown) {
                        startActivity(new Intent(MainActivity.this, AllVideo_Download_Screen.class));
                    }
                });
            }
        });

        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showThenContinue(MainActivity.this, new AdHelper.Callback() {
                    @Override
                    public void onFinished(boolean shown) {
                        startActivity(new Intent(MainActivity.this, ImageGallery_Screen.class));
                    }
                });
            }
        });
        this.vpnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showThenContinue(MainActivity.this, new AdHelper.Callback() {
                    @Override
                    public void onFinished(boolean shown) {
                        // Reached only when the VPN button is visible, that is when
                        // AppConfig.isVpnEnabled returned true during onCreate.
                        startActivity(new Intent(MainActivity.this, Connect_VPN_Screen.class));
                    }
                });
            }
        });
        this.videoPlayerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AdHelper.showThenContinue(MainActivity.this, new AdHelper.Callback() {
                    @Override
                    public void onFinished(boolean shown) {
                        startActivity(new Intent(MainActivity.this, VideoFolderListActivity.class));
                    }
                });
            }
        });
        this.videoCallButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AdHelper.showThenContinue(MainActivity.this, new AdHelper.Callback() {
                    @Override
                    public void onFinished(boolean shown) {
                        // Like the VPN button, this one can be tapped only when
                        // AppConfig.isVideoCallEnabled held in onCreate.
                        startActivity(new Intent(MainActivity.this, UserNameActivity.class));
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cleared before the exit ad starts, so code reading the flag sees false while the ad is
        // showing, before finish runs.
        mainScreenVisible = false;
        AdHelper.showOnExit(this, new AdHelper.Callback() {
            @Override
            public void onFinished(boolean shown) {
                // finish is deferred to the callback, so the activity stays alive until AdHelper
                // reports that the exit step is complete.
                finish();
            }
        });
    }
}
