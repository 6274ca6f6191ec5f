// Stand-in for com.youth.banner (an image banner view, not served by any registry):
// the app's way of showing one slide's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
