/*
 * Static state read by the entry screen's back handling; the tests set backMode before launching
 * that screen.
 */
package com.selraro.downloder.allvideodownloder.Activity;

/**
 * Holds how the entry screen handles back: 1 uses the exit dialog or a double tap, any other
 * value closes the screen after the exit ad.
 */
public class SplashActivity {

    public static int backMode;
}
