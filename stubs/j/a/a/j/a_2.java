package j.a.a.j;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library (not served by any registry): the holder of one slide's
 * image view.
 */
public class a_2 {
    public ImageView t;

    public a_2(ImageView imageView) {
        this.t = imageView;
    }
}
