package com.obdenia.transition;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioCardViewTest {

    @Test
    public void heightIsWidthTimesRatio() {
        Context ctx = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(ctx);
        AspectRatioCardView card = new AspectRatioCardView(ctx, null);
        parent.addView(card, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Width is fixed at 500 and the 2000 height cap is above 500 × 1.2 = 600, so the ratio
        // sets the height.
        parent.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        assertEquals(500, card.getMeasuredWidth());
        assertEquals(600, card.getMeasuredHeight());
        // The derived height is expected in the layout params too.
        assertEquals(600, card.getLayoutParams().height);

        AspectRatioCardView loose = new AspectRatioCardView(ctx, null); // no parent, no layout params
        // Without layout params, 100 wide still gives 120.
        loose.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals(120, loose.getMeasuredHeight());
    }
}
