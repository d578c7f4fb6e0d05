package com.selraro.downloder.allvideodownloder.Activity;

/**
 * The hub, as the entry screen's start button opens it.
 */
public class StartActivity extends MainActivity {
}
