/*
 * Public mutable static flags with getters. Any code, tests included, can flip them at runtime,
 * and a change lasts for the process.
 */
package core.support.app.shared.utils;

/**
 * The app's feature switches, read by the screens when they act on them.
 */
public class AppConfig {

    public static boolean vpnEnabled = true;
    public static boolean videoCallEnabled = true;
    /**
     * Off by default. The entry screen's start button then opens StartActivity, and setting the
     * flag makes it open NextActivity.
     */
    public static boolean nextScreenEnabled = false;
    /**
     * Off by default. When set, back in mode 1 shows the exit dialog even when no exit ad is
     * present.
     */
    public static boolean exitScreenEnabled = false;

    public static boolean isVpnEnabled() {
        return vpnEnabled;
    }

    public static boolean isVideoCallEnabled() {
        return videoCallEnabled;
    }

    public static boolean isNextScreenEnabled() {
        return nextScreenEnabled;
    }

    public static boolean isExitScreenEnabled() {
        return exitScreenEnabled;
    }
}
