// Stand-in for com.youth.banner (an image banner view, not served by any registry):
// the slide animations the app names; this banner changes slides without animation.
package com.youth.banner;

public class Transformer {
    public static final int DepthPage = 1;
}
