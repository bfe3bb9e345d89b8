package com.obdenia.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.client.util.NetworkUtils;
import app.ui.MainConnectionListener;
import app.ui.MainUsageSettingsClickListener;
import app.ui.UsageAccessChecker;
import support.compat.app.BaseActivity;

/**
 * Launcher screen: a navigation host that starts on the web home and moves to the offline games
 * when there is no connection; asks for usage access while it is missing.
 */
public class MainActivity extends BaseActivity {
    public Context context;
    public Dialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        permissionDialog = new Dialog(this);
        permissionDialog.setContentView(R.layout.dialog_app_usage_permission);
        // Back and outside taps do not close it; the user leaves through the dialog's own button.
        permissionDialog.setCancelable(false);
        permissionDialog.findViewById(R.id.dialog_settings_button)
                .setOnClickListener(new MainUsageSettingsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks run again on every resume, so coming back from settings checks connectivity
        // and usage access anew.
        new NetworkUtils.ConnectivityCheckTask(new MainConnectionListener(this));
        new NetworkUtils.ConnectivityCheckTask(new UsageAccessChecker(this));
    }
}
