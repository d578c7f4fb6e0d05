package com.selraro.downloder.allvideodownloder.Activity.Instagram;

import core.support.app.shared.base.BaseActivity;

/**
 * Bare screen: its own code is not in this project, so it opens empty.
 */
public class InstaActivity extends BaseActivity {
}
