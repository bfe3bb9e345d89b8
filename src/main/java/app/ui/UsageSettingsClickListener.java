/*
 * Click handler that opens the system usage access settings screen from WebActivity, doing for
 * that activity what MainUsageSettingsClickListener does for MainActivity.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.obdenia.store.WebActivity;

public class UsageSettingsClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public UsageSettingsClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
