/*
 * Turns a list of image URLs into banner slides: the slide count is the list's size, and each
 * slide binds the URL at its position, which the slider's image loading service then fetches.
 */
package com.e.KrisshMatka.Adapters;

import android.content.Context;

import java.util.ArrayList;

import ss.com.bannerslider.SliderAdapter;
import ss.com.bannerslider.ImageSlideViewHolder;

/**
 * One banner slide per image URL.
 */
public class MainSliderAdapter extends SliderAdapter {

    private final ArrayList<String> images;

    public MainSliderAdapter(Context context, ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(images.get(position));
    }
}
