// Stand-in for com.youth.banner (an image banner view, not served by any registry):
// told the position of the slide that was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
