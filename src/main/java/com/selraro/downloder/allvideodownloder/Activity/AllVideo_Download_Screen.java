/*
 * Builds the home screen of a video downloader. onCreate looks up the views, attaches click
 * handlers and then calls setupCarousel, which fills a six-page image carousel whose current page
 * is mirrored by six tab icons. Most launch buttons call intertialAdsClass.showInterstitialAd and
 * start their target activity only in the ad-finished callback. The platform icons are where each
 * downloader screen is opened from, and carousel taps and routeLink reach those screens by calling
 * performClick on the icons. The static isScreenActive flag is set on create and cleared on back
 * press, and static helpers expose private state to callers holding a screen reference.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.selraro.downloder.allvideodownloder.R;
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
import com.selraro.downloder.allvideodownloder.ExtraClass.viewpager.ClickableViewPager;
import com.selraro.downloder.allvideodownloder.VPN.Connect_VPN_Screen;

import android.support.v4.app.FragmentStatePagerAdapter;

import core.support.app.shared.base.BaseActivity;
import core.support.app.shared.utils.AppConfig;
import app.core.lib.common.ui.intertialAdsClass;
import app.ui.carousel.CarouselImageFragment;
import app.ui.carousel.SliderPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class AllVideo_Download_Screen extends BaseActivity {

    public ImageView vpnIcon;

    public ScrollView scrollView;
    /**
     * Six carousel tabs: tabIconFirst selects page 0, and so on up to tabIconSixth for page 5.
     * Each highlight method gives exactly one of them its highlighted drawable and resets the
     * others.
     */
    public ImageView tabIconSecond;
    public ImageView tabIconFirst;
    public ImageView tabIconThird;
    public ImageView tabIconFourth;
    public ImageView tabIconFifth;
    public ImageView tabIconSixth;
    /**
     * Assigned only in setupCarousel and null before it, so the tab click listeners, which read it
     * through getViewPager, depend on setupCarousel having run.
     */
    private ClickableViewPager viewPager;
    public ImageView spareIcon;
    public ImageView userNameButton;
    public ImageView videoFolderButton;
    public ImageView galleryButton;
    public ImageView downloadShortcutButton;
    /**
     * Platform icons. The carousel click handler and routeLink open screens by calling
     * performClick on these icons, so changing what an icon's listener opens also changes those
     * two paths.
     */
    public ImageView facebookIcon;
    public ImageView instagramIcon;
    public ImageView whatsappIcon;
    public ImageView twitterIcon;
    public ImageView tikTokIcon;
    public ImageView shareChatIcon;
    public Button downloadButton;
    public EditText linkInput;
    public ImageView searchIcon;
    /**
     * Reusable carousel fragments, filled in setupCarousel. Pages pick from this list by
     * position modulo 10.
     */
    private List<CarouselImageFragment> fragments = new ArrayList<CarouselImageFragment>();
    private int initialPage = 1;

    /**
     * Static, so it is shared across instances. It is set true in onCreate and false at the start
     * of onBackPressed, before the back-press ad is shown.
     */
    public static boolean isScreenActive = false;

    /**
     * Banner drawables in page order, whose length of six sets the carousel page count. Index i is
     * the banner for the page whose tap clicks the platform icon at the same index in
     * setupCarousel's click handler.
     */
    private final Integer[] bannerImages = new Integer[]{
            R.drawable.m3,
            R.drawable.d3,
            R.drawable.j4,
            R.drawable.e4,
            R.drawable.d4,
            R.drawable.W3
    };

    /**
     * Gives tabIconSecond a drawable it receives in no other highlight method and sets the other
     * five to their usual drawables. All six are rewritten on every call, so a previous highlight
     * never stays behind.
     */
    private void highlightSecondTab() {
        tabIconSecond.setImageResource(R.drawable.s3);
        tabIconFirst.setImageResource(R.drawable.t3);
        tabIconThird.setImageResource(R.drawable.B3);
        tabIconFourth.setImageResource(R.drawable.z3);
        tabIconFifth.setImageResource(R.drawable.x3);
        tabIconSixth.setImageResource(R.drawable.v3);


    }

     /**
      * Has to run after the six tab icons are found, because its first call, highlightFirstTab,
      * writes to all of them. It marks page 0, the pager's starting item, as selected.
      */
     private void setupCarousel() {

        highlightFirstTab();
         viewPager = findViewById(R.id.VW);

         // The true argument asks ViewPager to draw pages in reverse order, which the
         // transformer's effect may rely on.
         viewPager.setPageTransformer(true, new SliderPageTransformer());
         // getItem indexes this list by position % 10. With six pages, positions 0 to 5 use
         // fragments 0 to 5.
         for (int i = 0; i < 10; i++) {

                fragments.add(new CarouselImageFragment());

         }

         viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

             @Override

             public int getCount() {
                 // Adding a drawable to bannerImages adds a page, but onPageSelected and the click
                 // handler only react to positions 0 to 5.
                 return bannerImages.length;
             }

             @Override

             public Fragment getItem(int position) {
                 // Worked case for position 4: fragments.get(4 % 10) is fragment 4, and
                 // bannerImages[4 % 6] is bannerImages[4], so every page shows the banner at its
                 // own index. When a page is rebuilt, the same instance is returned with its image
                 // set again.
                 final CarouselImageFragment fragment = fragments.get((position) % 10);

                 fragment.setImageResId(bannerImages[position % bannerImages.length]);

                 return fragment;

             }

         });

         viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

             @Override

             public void onPageScrollStateChanged(int state) {

             }

             @Override

             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

             }

             @Override
             public void onPageSelected(int position) {
                 // Keeps the tab row in step with swipes. Positions 0 to 5 call the matching
                 // static onXPageSelected helper, and any other position leaves the icons
                 // unchanged.
                 if (position == 0) {
                     onFirstPageSelected(AllVideo_Download_Screen.this);
                 } else if (position == 1) {
                     onSecondPageSelected(AllVideo_Download_Screen.this);
                 } else if (position == 2) {
                     onThirdPageSelected(AllVideo_Download_Screen.this);
                 } else if (position == 3) {
                     onFourthPageSelected(AllVideo_Download_Screen.this);
                 } else if (position == 4) {
                     onFifthPageSelected(AllVideo_Download_Screen.this);
                 } else if (position == 5) {
                     onSixthPageSelected(AllVideo_Download_Screen.this);
                 }

             }
         });

         // A tap on the carousel acts as a tap on the platform icon for the current page: 0
         // Instagram, 1 Facebook, 2 WhatsApp, 3 Twitter, 4 TikTok, 5 ShareChat. performClick runs
         // that icon's listener, so the tap also shows the interstitial ad before the screen
         // opens.
         viewPager.setOnViewPagerClickListener(new ClickableViewPager.OnViewPagerClickListener() {
             @Override
             public void onViewPagerClick(ViewPager viewPager) {
                 if (viewPager.getCurrentItem() == 0) {
                     instagramIcon.performClick();
                 } else if (viewPager.getCurrentItem() == 1) {
                     facebookIcon.performClick();
                 } else if (viewPager.getCurrentItem() == 2) {
                     whatsappIcon.performClick();
                 } else if (viewPager.getCurrentItem() == 3) {
                      twitterIcon.performClick();
                 } else if (viewPager.getCurrentItem() == 4) {
                     tikTokIcon.performClick();
                 } else if (viewPager.getCurrentItem() == 5) {
                       shareChatIcon.performClick();
                 }
             }
         });


    }

    /**
     * Static entry points that forward to the private highlight methods, used by the page
     * listener. The screen passed in must have finished onCreate, or its tab icon fields are still
     * null.
     */
    public static void onThirdPageSelected(AllVideo_Download_Screen screen) {
        screen.highlightThirdTab();
    }
    public static void onFourthPageSelected(AllVideo_Download_Screen screen) {
        screen.highlightFourthTab();
    }

    public static void onFifthPageSelected(AllVideo_Download_Screen screen) {
        screen.highlightFifthTab();
    }
    public static void onSixthPageSelected(AllVideo_Download_Screen screen) {
        screen.highlightSixthTab();
    }
    public static void onSecondPageSelected(AllVideo_Download_Screen screen) {
        screen.highlightSecondTab();
    }

    public static void onFirstPageSelected(AllVideo_Download_Screen screen) {
        screen.highlightFirstTab();
    }


    /**
     * The initial state set by setupCarousel. Here tabIconFirst gets its highlighted drawable, and
     * tabIconSecond gets the drawable it has in every method except highlightSecondTab.
     */
    private void highlightFirstTab() {
        tabIconSecond.setImageResource(R.drawable.r3);
        tabIconFirst.setImageResource(R.drawable.u3);
        tabIconThird.setImageResource(R.drawable.B3);
        tabIconFourth.setImageResource(R.drawable.z3);
        tabIconFifth.setImageResource(R.drawable.x3);
        tabIconSixth.setImageResource(R.drawable.v3);


    }

    /**
     * Only tabIconSixth gets a drawable that differs from its usual one; the other five are reset.
     */
    private void highlightSixthTab() {
        tabIconSecond.setImageResource(R.drawable.r3);
        tabIconFirst.setImageResource(R.drawable.t3);
        tabIconThird.setImageResource(R.drawable.B3);
        tabIconFourth.setImageResource(R.drawable.z3);
        tabIconFifth.setImageResource(R.drawable.x3);
        tabIconSixth.setImageResource(R.drawable.w3);


    }

    /**
     * Only tabIconFifth gets a drawable that differs from its usual one; the other five are reset.
     */
    private void highlightFifthTab() {
        tabIconSecond.setImageResource(R.drawable.r3);
        tabIconFirst.setImageResource(R.drawable.t3);
        tabIconThird.setImageResource(R.drawable.B3);
        tabIconFourth.setImageResource(R.drawable.z3);
        tabIconFifth.setImageResource(R.drawable.y3);
        tabIconSixth.setImageResource(R.drawable.v3);


    }

    /**
     * Only tabIconFourth gets a drawable that differs from its usual one; the other five are
     * reset.
     */
    private void highlightFourthTab() {
        tabIconSecond.setImageResource(R.drawable.r3);
        tabIconFirst.setImageResource(R.drawable.t3);
        tabIconThird.setImageResource(R.drawable.B3);
        tabIconFourth.setImageResource(R.drawable.A3);
        tabIconFifth.setImageResource(R.drawable.x3);
        tabIconSixth.setImageResource(R.drawable.v3);


    }

    /**
     * Only tabIconThird gets a drawable that differs from its usual one; the other five are reset.
     */
    private void highlightThirdTab() {
        tabIconSecond.setImageResource(R.drawable.r3);
        tabIconFirst.setImageResource(R.drawable.t3);
        tabIconThird.setImageResource(R.drawable.C3);
        tabIconFourth.setImageResource(R.drawable.z3);
        tabIconFifth.setImageResource(R.drawable.x3);
        tabIconSixth.setImageResource(R.drawable.v3);


    }

    // Opens the downloader screen that matches the pasted link
    private void routeLink(String inputLink) {
        if (inputLink.contains("fb") || inputLink.contains("facebook")) {
            facebookIcon.performClick(); // Facebook link detected
        } else if (inputLink.contains("www.instagram.com")) {
            instagramIcon.performClick(); // Instagram link detected
        } else if (inputLink.contains("twitter.com")) {
            twitterIcon.performClick(); // Twitter link detected
        } else if (inputLink.contains("tiktok.com")) {
            tikTokIcon.performClick(); // TikTok link detected
        } else if (inputLink.contains("sharechat")) {
            shareChatIcon.performClick(); // ShareChat link detected
        }
    }


    @Override
    public void onBackPressed() {
        isScreenActive=false;
        // super.onBackPressed is not called, so finish in the ad callback is the only way back
        // closes the screen. The callback finishes whatever result it receives.
        intertialAdsClass.showBackPressAd(this, new intertialAdsClass.AdFinishListener() {
            @Override
            public void onAdFinished(boolean result) {
                AllVideo_Download_Screen.this.finish();
            }
        });

    }






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; otherwise those lookups return null.
        setContentView(R.layout.C);
        isScreenActive=true;


        vpnIcon = findViewById(R.id.Rt);

        scrollView = findViewById(R.id.FC);
        tabIconSecond = findViewById(R.id.Mu);
        tabIconFirst = findViewById(R.id.Nu);
        tabIconThird = findViewById(R.id.Ru);
        tabIconFourth = findViewById(R.id.Qu);
        tabIconFifth = findViewById(R.id.Pu);
        tabIconSixth = findViewById(R.id.Ou);

        userNameButton = findViewById(R.id.fv);
        videoFolderButton = findViewById(R.id.gv);
        galleryButton = findViewById(R.id.Eu);
        downloadShortcutButton = findViewById(R.id.xu);
        // The boolean result is not checked, so the VPN screen opens whenever the ad helper calls
        // back. Most of the buttons below follow the same pattern.
        this.vpnIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, Connect_VPN_Screen.class));
                    }
                });




            }
        });




        LinearLayout bannerLayout = findViewById(R.id.Px);
        LinearLayout bannerLayoutHolder = findViewById(R.id.zx);
        LinearLayout nativeLayout = findViewById(R.id.ox);

        // showAds is a static flag read once here. When it is false the native ad area is
        // INVISIBLE, so it still takes up its layout space.
        if(intertialAdsClass.showAds){
            nativeLayout.setVisibility(View.VISIBLE);
            intertialAdsClass.loadNativeAd(this, bannerLayoutHolder,bannerLayout,nativeLayout,0,false);
        }
        else {
            nativeLayout.setVisibility(View.INVISIBLE);
        }



        linkInput = findViewById(R.id.ck);
        searchIcon = findViewById(R.id.Yu);
        facebookIcon = findViewById(R.id.Cu);
        whatsappIcon = findViewById(R.id.hv);
        instagramIcon = findViewById(R.id.Ku);
        twitterIcon = findViewById(R.id.cv);
        tikTokIcon = findViewById(R.id.bv);
        shareChatIcon = findViewById(R.id.Zu);
        downloadButton = findViewById(R.id.a9);
        // Opens DownloadActivity after the ad, the same screen as downloadShortcutButton further
        // down.
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {



                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, DownloadActivity.class));
                    }
                });


            }
        });

        // Opens WAstatusActivity after the ad. It is also reached from a tap on carousel page 2,
        // although routeLink has no WhatsApp case.
        whatsappIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {



                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, WAstatusActivity.class));
                    }
                });



            }
        });

        instagramIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, InstaActivity.class));
                    }
                });


            }
        });
        twitterIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, TwitterActivity.class));
                    }
                });

            }
        });
        tikTokIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {


                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, TikTokActivity.class));
                    }
                });

            }
        });



        shareChatIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, ShareChatDownLoadActivity.class));

                    }
                });
            }
        });
        facebookIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, FacebookDownloadActivity.class));

                    }
                });



            }
        });
        // Trims the typed link before routing, so a link pasted with surrounding spaces is matched
        // the same as without them.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {
                AllVideo_Download_Screen.this.routeLink(AllVideo_Download_Screen.this.linkInput.getText().toString().trim());

            }
        });

        // INVISIBLE hides the VPN icon but keeps its space in the layout.
        if(AppConfig.isVpnEnabled()){
            vpnIcon.setVisibility(View.VISIBLE);
        }
        else {
            vpnIcon.setVisibility(View.INVISIBLE);
        }

        // GONE, unlike INVISIBLE above, also removes the button's space from the layout.
        if (AppConfig.isVideoCallEnabled()) {
            userNameButton.setVisibility(View.VISIBLE);

        } else {
            userNameButton.setVisibility(View.GONE);
        }



         // Runs after every view lookup, because highlightFirstTab writes to the tab icons, and
         // before the tab listeners that read viewPager through getViewPager.
         setupCarousel();

        // Each tab only moves the pager. When the page actually changes, setCurrentItem fires
        // onPageSelected, which does the highlighting, so these handlers do not highlight anything
        // themselves.
        tabIconSecond.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {
                getViewPager(AllVideo_Download_Screen.this).setCurrentItem(1);

            }
        });

        tabIconFirst.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                getViewPager(AllVideo_Download_Screen.this).setCurrentItem(0);

            }
        });

        tabIconThird.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                getViewPager(AllVideo_Download_Screen.this).setCurrentItem(2);

            }
        });

        tabIconFourth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                getViewPager(AllVideo_Download_Screen.this).setCurrentItem(3);

            }
        });

        tabIconFifth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                getViewPager(AllVideo_Download_Screen.this).setCurrentItem(4);

            }
        });

        tabIconSixth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                getViewPager(AllVideo_Download_Screen.this).setCurrentItem(5);


            }
        });

        // Opens VideoFolderListActivity once the interstitial callback fires.
        videoFolderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {
                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, VideoFolderListActivity.class));

                    }
                });
            }
        });

        // Can only be clicked when AppConfig.isVideoCallEnabled() was true in onCreate, since
        // otherwise the button is GONE.
        userNameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, UserNameActivity.class));

                    }
                });

            }
        });

        // Opens the same DownloadActivity as downloadButton, also only after the ad callback.
        downloadShortcutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, DownloadActivity.class));

                    }
                });
            }
        });

        // Opens ImageGallery_Screen once the interstitial callback fires.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1) {

                intertialAdsClass.showInterstitialAd(AllVideo_Download_Screen.this, new intertialAdsClass.AdFinishListener() {
                    @Override
                    public void onAdFinished(boolean result) {
                        AllVideo_Download_Screen.this.startActivity(new Intent(AllVideo_Download_Screen.this, ImageGallery_Screen.class));

                    }
                });
            }
        });


    }

    /**
     * Returns null until setupCarousel has run.
     */
    public static ClickableViewPager getViewPager(AllVideo_Download_Screen screen) {
        return screen.viewPager;
    }

    /**
     * Returns the live ten-fragment list as a raw List. Changes made through it change what
     * getItem hands to the pager.
     */
    public static List getFragments(AllVideo_Download_Screen screen) {
        return screen.fragments;
    }

    /**
     * Returns the array itself rather than a copy, so writing into it changes the drawable a page
     * gets the next time that page is built.
     */
    public static Integer[] getBannerImages(AllVideo_Download_Screen screen) {
        return screen.bannerImages;
    }

    /**
     * Routes a link the same way the search icon does, except that the link is not trimmed here. A
     * null link throws in routeLink.
     */
    public static void handleLinkFor(AllVideo_Download_Screen screen, String link) {
        screen.routeLink(link);
    }
}
