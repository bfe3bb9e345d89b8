package app.brarevik;

import android.content.Context;

import com.obdenia.fragments.HomeFragment;

/**
 * Lets the fragment's inner chrome client be created from outside the fragment.
 */
public class HomeChromeClient extends HomeFragment.FullscreenChromeClient {

    public HomeChromeClient(HomeFragment fragment, Context context) {
        // Qualified super call, needed because the parent is an inner class of HomeFragment.
        fragment.super(context);
    }


}
