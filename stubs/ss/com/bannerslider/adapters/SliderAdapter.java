package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Stand-in for the banner slider library (not served by any registry): the slider's adapter.
 * getItemCount() is the slide count, onBindImageSlide(position, holder) binds one slide.
 */
public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder holder);
}
