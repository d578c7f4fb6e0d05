package com.selraro.downloder.allvideodownloder.Activity.VideoCall;

import core.support.app.shared.base.BaseActivity;

/**
 * Bare screen: its own code is not in this project, so it opens empty.
 */
public class UserNameActivity extends BaseActivity {
}
