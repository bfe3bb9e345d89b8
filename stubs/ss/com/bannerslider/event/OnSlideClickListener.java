package ss.com.bannerslider.event;

/**
 * Stand-in for the banner slider library (not served by any registry): told which slide was
 * clicked.
 */
public interface OnSlideClickListener {
    void onSlideClick(int position);
}
