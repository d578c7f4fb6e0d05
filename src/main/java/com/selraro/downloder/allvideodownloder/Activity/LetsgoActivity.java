/*
 * Shows a start screen with two tappable panels, two ad slots and a start button. Both panels call
 * ActionHelper.perform, and the start button waits for AdHelper.showThenContinue to finish before
 * opening NextActivity or StartActivity, as AppConfig chooses. On back press, when
 * SplashActivity.backMode is 1, it either shows ExitHelper or asks for a second tap; in any other
 * mode it finishes after AdHelper.showOnExit calls back.
 */
package com.selraro.downloder.allvideodownloder.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selraro.downloder.allvideodownloder.R;

import core.support.app.shared.base.BaseActivity;
import core.support.app.shared.utils.ActionHelper;
import core.support.app.shared.utils.AdHelper;
import core.support.app.shared.utils.AppConfig;
import core.support.app.shared.utils.ExitHelper;

public class LetsgoActivity extends BaseActivity {

    public Button startButton;
    /**
     * Becomes true after the first back press in the tap-again flow, and is cleared whenever
     * ExitHelper is shown.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letsgo);
        // setupViews must run before setupStartButton because it assigns startButton; in the
        // reverse order setOnClickListener would be called on null.
        setupViews();
        setupStartButton();
    }

    private void setupViews() {
        RelativeLayout chooseActionLayout = findViewById(R.id.choose_action_layout);
        RelativeLayout panicModeLayout = findViewById(R.id.panic_mode_layout);
        // Both panels run the same action, so a change to one behaves the same for the other.
        chooseActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHelper.perform(LetsgoActivity.this);
            }
        });
        panicModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHelper.perform(LetsgoActivity.this);
            }
        });
        startButton = findViewById(R.id.start_button);
        AdHelper.loadPrimaryAd(this, findViewById(R.id.primary_ad_container), findViewById(R.id.primary_ad_layout),
                findViewById(R.id.primary_ad_placeholder), 0, false);
        AdHelper.loadSecondaryAd(this, findViewById(R.id.secondary_ad_container), findViewById(R.id.secondary_ad_layout),
                findViewById(R.id.secondary_ad_placeholder), 0, true);
    }

    private void setupStartButton() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is opened inside the callback, after AdHelper reports it is finished;
                // the shown flag is ignored, so navigation happens whether or not an ad appeared.
                AdHelper.showThenContinue(LetsgoActivity.this, new AdHelper.Callback() {
                    @Override
                    public void onFinished(boolean shown) {
                        if (AppConfig.isNextScreenEnabled()) {
                            startActivity(new Intent(LetsgoActivity.this, NextActivity.class));
                        } else {
                            startActivity(new Intent(LetsgoActivity.this, StartActivity.class));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only backMode 1 takes the in-app exit flow; any other value falls through to the
        // exit-ad-then-finish path below.
        if (SplashActivity.backMode == 1) {
            // An exit ad takes priority over the exit-screen flag, though both branches end in
            // ExitHelper.show; exitPending is cleared so a later press does not count as a second
            // tap.
            if (AdHelper.exitAd != null) {
                this.exitPending = false;
                ExitHelper.show(this);
                return;
            } else if (AppConfig.isExitScreenEnabled()) {
                this.exitPending = false;
                ExitHelper.show(this);
                return;
            } else if (this.exitPending) {
                finishAffinity();
                return;
            } else {
                // A second back press is needed to leave the app
                this.exitPending = true;
                Toast.makeText(this, "Please tap again!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // finish runs only in the callback, so the activity stays open until AdHelper reports that
        // the exit ad step is done.
        AdHelper.showOnExit(this, new AdHelper.Callback() {
            @Override
            public void onFinished(boolean shown) {
                LetsgoActivity.this.finish();
            }
        });
    }
}
