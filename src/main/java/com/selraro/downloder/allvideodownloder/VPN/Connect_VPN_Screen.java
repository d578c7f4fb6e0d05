package com.selraro.downloder.allvideodownloder.VPN;

import core.support.app.shared.base.BaseActivity;

/**
 * Bare screen: its own code is not in this project, so it opens empty.
 */
public class Connect_VPN_Screen extends BaseActivity {
}
