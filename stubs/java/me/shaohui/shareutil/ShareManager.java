// Stand-in for ShareUtil's ShareManager: keeps the config; no platform SDK is set up.
package me.shaohui.shareutil;

public class ShareManager {
    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
