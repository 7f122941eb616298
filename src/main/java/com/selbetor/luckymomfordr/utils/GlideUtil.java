/*
 * Thin static wrappers over Glide. They load an image from a URL or a resource into an ImageView,
 * optionally using one image as both the placeholder and the error image. Another variant goes
 * through a custom target that sets the loaded drawable by hand.
 */
package com.selbetor.luckymomfordr.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selbetor.luckymomfordr.common.GlideApp;

/**
 * 图片加载
 */
@SuppressLint("CheckResult")
public class GlideUtil {

    public static void loadImageView(Context context, String url, ImageView mImageView) {

        GlideApp.with(context).load(url).into(mImageView);

    }
    public static void loadImageView(Context context, Integer integer, ImageView mImageView) {

        // Glide treats an Integer passed to load as a resource id.
        Glide.with(context).load(integer).into(mImageView);

    }

    public static void loadImageView(Context context, String url, ImageView mImageView, int loadingImg){
        // The same drawable id is shown while loading and again if the load fails.
        GlideApp.with(context).load(url).error(loadingImg).placeholder(loadingImg).into(mImageView);
    }

    /**
     * 以 Drawable 形式加载后设置到 ImageView
     */
    public static void loadImageViewDrawable(final Context context, String url, final ImageView mImageView) {
        GlideApp.with(context).asDrawable()
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mImageView.setImageDrawable(resource);
                    }
                });
    }

}
