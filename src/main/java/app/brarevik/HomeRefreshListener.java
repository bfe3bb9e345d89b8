package app.brarevik;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdenia.fragments.HomeFragment;

/**
 * Refresh listener that keeps the fragment and root view for the callbacks in this package, which
 * read them.
 */
public class HomeRefreshListener implements SwipeRefreshLayout.h_2 {
    public final HomeFragment fragment;
    public final View view;

    public HomeRefreshListener(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

}
