package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Stand-in for the banner slider library's view (not served by any registry): a horizontal strip
 * with one image per slide of its adapter; a click on a slide reports its position.
 */
public class Slider extends HorizontalScrollView {
    public final LinearLayout strip;
    public SliderAdapter adapter;
    public OnSlideClickListener listener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        strip.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSlideClick(position);
                }
            });
            strip.addView(slide, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.onBindImageSlide(i, new ImageSlideViewHolder(slide));
        }
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        this.listener = listener;
    }
}
