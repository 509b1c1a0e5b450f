/*
 * A single entry point for loading images through Glide, whose request is tied to the lifecycle of
 * the given context.
 */
package com.jalmevia.charging.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * Loads a resource id, URL or file into the view.
     */
    public static void loadNormal(Context context, Object resource, ImageView imageView) {
        Glide.with(context).load(resource).into(imageView);
    }
}
