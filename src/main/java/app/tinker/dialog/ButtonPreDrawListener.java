package app.tinker.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.tinker.widget.DisplayUtils;

/**
 * Gives a dialog button its outlined, rounded background once the button has a size, then removes
 * itself. In style 2 the button is pill-shaped.
 */
public class ButtonPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int cornerDp;
    public final int style;
    public final TextView button;
    public final int strokeDp;

    public ButtonPreDrawListener(int cornerDp, int style, TextView button, int strokeDp) {
        this.cornerDp = cornerDp;
        this.style = style;
        this.button = button;
        this.strokeDp = strokeDp;
    }

    @Override
    public boolean onPreDraw() {
        int height = button.getHeight();
        if (button.getWidth() == 0 || height == 0) {
            return true;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(DisplayUtils.dpToPx(button.getContext(), strokeDp), 0xFFCCCCCC);
        background.setCornerRadius(style == 2 ? height / 2f : DisplayUtils.dpToPx(button.getContext(), cornerDp));
        button.setBackgroundDrawable(background);
        button.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
