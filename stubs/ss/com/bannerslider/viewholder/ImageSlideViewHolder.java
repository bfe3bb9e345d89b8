package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library (not served by any registry): the holder of one slide's
 * image view.
 */
public class ImageSlideViewHolder {
    public ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
