package com.selraro.downloder.allvideodownloder.Activity.TikTok;

import core.support.app.shared.base.BaseActivity;

/**
 * Bare screen: its own code is not in this project, so it opens empty.
 */
public class TikTokActivity extends BaseActivity {
}
