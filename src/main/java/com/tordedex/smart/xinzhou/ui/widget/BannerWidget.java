/*
 * Static helpers that configure a Banner from a list and start it. Both load images through a
 * private Glide-backed loader, show a centred circle indicator, use the depth-page transition and
 * auto-play every 3000 ms. They differ only in the list type, strings or Integers, and both are
 * passed as they are to Glide's load.
 */
package com.tordedex.smart.xinzhou.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerWidget {

    public static void setStringBanner(Banner banner, List<String> images) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // start is called only after every setting above has been applied.
        banner.start();
    }

    public static void setIntBanner(Banner banner, List<Integer> images) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    private static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the application context, so loads are not tied to the lifecycle of the activity
            // that shows the banner.
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

}
