/*
 * Connects the banner slider to Picasso: each slide's URL is loaded asynchronously into its
 * ImageView, with Picasso doing the download and caching for the stored context.
 */
package com.e.KrisshMatka.Utilty;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slides with Picasso.
 */
public class PicassoImageLoadingService implements ImageLoadingService {

    private final Context context;

    public PicassoImageLoadingService(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}
