/*
 * Click handler that opens the system screen where the user grants this app usage access, the
 * access that UsageAccessChecker tests for.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.obdenia.store.MainActivity;

public class MainUsageSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainUsageSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
