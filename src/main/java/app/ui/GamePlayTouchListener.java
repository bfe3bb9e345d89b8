/*
 * Filters touches on the game view: multi-finger events are consumed, and single-finger events
 * keep the X where the finger went down, so the view sees only vertical motion.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.obdenia.store.GamePlayActivity;

public class GamePlayTouchListener implements View.OnTouchListener {
    public final GamePlayActivity activity;

    public GamePlayTouchListener(GamePlayActivity gamePlayActivity) {
        this.activity = gamePlayActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > 1) {
            // Returning true consumes the event, so pinch and other multi-touch gestures never
            // reach the view.
            return true;
        }
        int action = motionEvent.getAction();
        // Pins the X position to where the touch began so only vertical movement passes through
        if (action == MotionEvent.ACTION_DOWN) {
            this.activity.touchStartX = motionEvent.getX();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
            // Example: a touch that starts at x=120 and then moves to (300, 450) is delivered as
            // (120, 450). Returning false lets the view handle the altered event.
            motionEvent.setLocation(this.activity.touchStartX, motionEvent.getY());
        }
        return false;
    }
}
