package j.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import j.a.a.g.b_2;
import j.a.a.j.a_2;

/**
 * Stand-in for the banner slider library's view (not served by any registry): a horizontal strip
 * with one image per slide of its adapter; a click on a slide reports its position.
 */
public class Slider extends HorizontalScrollView {
    public final LinearLayout strip;
    public b_2 adapter;
    public j.a.a.h.b_2 listener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(b_2 adapter) {
        this.adapter = adapter;
        strip.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < adapter.a(); i++) {
            final int position = i;
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(position);
                }
            });
            strip.addView(slide, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.b(i, new a_2(slide));
        }
    }

    public void setOnSlideClickListener(j.a.a.h.b_2 listener) {
        this.listener = listener;
    }
}
