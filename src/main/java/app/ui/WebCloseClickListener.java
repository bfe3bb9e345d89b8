/*
 * Click handler that dismisses WebActivity's update banner by hiding it; the banner stays hidden
 * until something makes it visible again.
 */
package app.ui;

import android.view.View;

import com.obdenia.store.WebActivity;

public class WebCloseClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebCloseClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updateBanner.setVisibility(View.GONE);
    }
}
