/*
 * Bottom sheet callback for SpotliteActivity that only logs slide offsets and state changes. It
 * does not keep the activity passed in, so it has no effect on the screen.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obdenia.store.SpotliteActivity;

public class SpotliteBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public SpotliteBottomSheetCallback(SpotliteActivity spotliteActivity) {
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        Log.d("Funzone", "onSlide called: slideOffset " + slideOffset);
    }

    @Override
    public void onStateChanged(View view, int newState) {
        Log.d("Funzone", "onStateChanged called: newState " + newState);
    }
}
