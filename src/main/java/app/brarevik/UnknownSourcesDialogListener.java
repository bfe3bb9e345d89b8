/*
 * Handles a dialog button by opening the system settings screen that lets this app install
 * packages from unknown sources. The screen is scoped to this app by a package: URI built from the
 * activity's package name.
 */
package app.brarevik;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obdenia.fragments.OfflineGamesFragment;

public class UnknownSourcesDialogListener implements DialogInterface.OnClickListener {
    public final OfflineGamesFragment fragment;

    public UnknownSourcesDialogListener(OfflineGamesFragment offlineGamesFragment) {
        this.fragment = offlineGamesFragment;
    }

    /**
     * The same action runs whichever button was pressed, since which is not read.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request code lets the fragment recognise the result when the user returns from
        // settings.
        this.fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + fragment.activity.getPackageName())), OfflineGamesFragment.UNKNOWN_SOURCES_REQUEST);
    }
}
