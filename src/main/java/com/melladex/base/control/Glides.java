package com.melladex.base.control;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. The model may be a url String, a drawable resource id or anything
 * else Glide loads. The placeholder id is shown while loading and also when the model is empty or
 * the load fails. Loads for a destroyed or finishing Activity are skipped, since Glide refuses them.
 */
public class Glides {
    private static Glides instance;

    private Glides() {
    }

    public static synchronized Glides getInstance() {
        if (instance == null) {
            instance = new Glides();
        }
        return instance;
    }

    public void load(Context context, Object model, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(model).into(imageView);
        }
    }

    public void load(Context context, Object model, ImageView imageView, int placeholder) {
        into(context, model, imageView, withPlaceholder(placeholder));
    }

    /**
     * width and height are the pixel size the image is decoded at.
     */
    public void load(Context context, Object model, ImageView imageView, int placeholder, int width, int height) {
        into(context, model, imageView, withPlaceholder(placeholder).override(width, height));
    }

    /**
     * Crops the image to a circle.
     */
    public void loadCircle(Context context, Object model, ImageView imageView, int placeholder) {
        into(context, model, imageView, withPlaceholder(placeholder).circleCrop());
    }

    public void loadCircle(Context context, Object model, ImageView imageView, int placeholder, int width, int height) {
        into(context, model, imageView, withPlaceholder(placeholder).override(width, height).circleCrop());
    }

    /**
     * Centre-crops the image and rounds its corners; radius is in dp.
     */
    public void loadCircularBead(Context context, Object model, ImageView imageView, int radius, int placeholder) {
        if (!canLoad(context)) {
            return;
        }
        int radiusPx = Math.max(1, ScreenUtil.dp2px(context, radius));
        into(context, model, imageView,
                withPlaceholder(placeholder).transform(new CenterCrop(), new RoundedCorners(radiusPx)));
    }

    private static RequestOptions withPlaceholder(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder);
    }

    private static void into(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (canLoad(context)) {
            Glide.with(context).load(model).apply(options).into(imageView);
        }
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
