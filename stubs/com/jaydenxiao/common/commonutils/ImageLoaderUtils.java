// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// loads an image address into an ImageView through Glide.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || url == null || url.isEmpty()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
