// Stand-in for com.youth.banner (an image banner view, not served by any registry):
// the style and gravity values the app passes to Banner.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
