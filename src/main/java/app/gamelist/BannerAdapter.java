/*
 * Feeds the banner slider with drawable images. Each slide position indexes banners, and that
 * banner's drawable ID is loaded by Picasso into the slide's ImageView without a fade.
 */
package app.gamelist;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.obdenia.models.DataBean;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

import java.util.List;

// Used By Slider 3rd Party Api
public class BannerAdapter extends SliderAdapter {
    public List<DataBean> banners;

    public BannerAdapter(List<DataBean> banners) {
        this.banners = banners;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder holder) {
        int resourceID = this.banners.get(position).getDrawable_banner_link();
        ImageView imageView = holder.imageView;
        Picasso picasso = Picasso.get();
        // A zero ID is rejected with an exception before any load is made, so every banner must
        // carry a real drawable.
        if (resourceID == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        RequestCreator request = picasso.load(resourceID);
        request.noFade();
        // No callback is attached, so the success or failure of the load goes unreported.
        request.into(imageView, null);

    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

}
