package app.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdenia.store.WebActivity;

/**
 * Opens the app's store page.
 */
public class UpdateBannerClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public UpdateBannerClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}
