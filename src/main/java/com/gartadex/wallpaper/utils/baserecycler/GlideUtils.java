/*
 * Loads a URL into an ImageView through Glide, either as a circle crop or as a centre crop with
 * rounded corners. Each path goes through one private load method that adds the shared
 * placeholder.
 */
package com.gartadex.wallpaper.utils.baserecycler;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gartadex.wallpaper.R;

/**
 * Image loads with the app's placeholder, shown while loading and when a load fails.
 */
public class GlideUtils {
    /**
     * Corner radius in pixels, used by the overload that takes no radius.
     */
    private static final int DEFAULT_RADIUS = 10;

    public static void loadCircleImage(ImageView imageView, String url) {
        load(imageView, url, RequestOptions.circleCropTransform());
    }

    public static void loadRoundCenterImage(ImageView imageView, String url) {
        loadRoundCenterImage(imageView, DEFAULT_RADIUS, url);
    }

    public static void loadRoundCenterImage(ImageView imageView, int radius, String url) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // rather than on the unscaled source.
        load(imageView, url, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
    }

    private static void load(ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView).load(url)
                .apply(options.placeholder(R.drawable.def_img).error(R.drawable.def_img))
                .into(imageView);
    }
}
