package app.tinker.widget;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed background while a finger is down and the normal one again when it lifts or
 * the touch is cancelled. Returns false so that clicks still reach the view.
 */
public class PressFeedbackListener implements View.OnTouchListener {
    public final int type;
    public final Drawable pressed;
    public final Drawable normal;

    public PressFeedbackListener(int type, Drawable pressed, Drawable normal) {
        this.type = type;
        this.pressed = pressed;
        this.normal = normal;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setBackgroundDrawable(pressed);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundDrawable(normal);
        }
        return false;
    }
}
