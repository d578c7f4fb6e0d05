package com.selraro.downloder.allvideodownloder.Activity.Download;

import core.support.app.shared.base.BaseActivity;

/**
 * Bare screen: its own code is not in this project, so it opens empty.
 */
public class DownloadActivity extends BaseActivity {
}
