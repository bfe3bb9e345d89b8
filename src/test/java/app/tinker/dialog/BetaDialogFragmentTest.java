package app.tinker.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BetaDialogFragmentTest {
    /**
     * A minimal concrete subclass for the tests; it handles no key events.
     */
    public static class Dialog extends BetaDialogFragment {
        @Override
        public boolean handleKeyEvent(int keyCode, KeyEvent event) {
            return false;
        }
    }

    private ActivityController<FragmentActivity> host;
    /**
     * An array so the click lambdas can change the count.
     */
    private final int[] clicks = {0};

    private Dialog show(int style) {
        // Each call builds a new host, so a second show in a test replaces host.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Dialog d = new Dialog();
        d.style = style;
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, d).commitNow();
        return d;
    }

    private static void idle() {
        // Runs main-looper work posted up to one second ahead, so the dialog's delayed updates
        // apply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void defaultStyleShowsOnlyConfirm() {
        Dialog d = show(0);
        assertSame(d.rootView, d.dialogFrame.getParent());
        assertSame(d.confirmButton.getParent(), d.cancelButton.getParent());
        // A null cancel text leaves cancel hidden; the confirm button gets "OK" and the counting
        // listener.
        d.setButtons(null, v -> clicks[0]--, "OK", v -> clicks[0]++);
        // Right after setButtons the buttons are not yet updated; the change applies once the
        // looper runs.
        assertEquals(View.GONE, d.confirmButton.getVisibility());
        idle();
        assertEquals(View.GONE, d.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, d.confirmButton.getVisibility());
        assertEquals("OK", d.confirmButton.getText().toString());
        d.confirmButton.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void style2HasRoundCloseButton() {
        Dialog d = show(2);
        // Style 2 puts cancel inside the dialog frame instead of beside confirm, as an image
        // button with no label.
        assertSame(d.dialogFrame.getParent(), d.cancelButton.getParent());
        assertNotSame(d.rootView, d.dialogFrame.getParent());
        assertTrue(d.cancelButton.getBackground() instanceof BitmapDrawable);
        assertTrue(d.contentLayout.getBackground() instanceof ShapeDrawable);
        d.setButtons("Close", v -> clicks[0]++, null, null);
        idle();
        assertEquals(View.VISIBLE, d.cancelButton.getVisibility());
        assertEquals("", d.cancelButton.getText().toString());
        assertEquals(View.GONE, d.confirmButton.getVisibility());
        d.cancelButton.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void dismissFinishesHostAndResumedFollowsHost() {
        Dialog d = show(0);
        // isResumedState follows the host's pause and resume.
        assertTrue(d.isResumedState());
        host.pause();
        assertFalse(d.isResumedState());
        host.resume();
        assertTrue(d.isResumedState());
        View root = d.rootView;
        d.dismiss();
        // With a root view, dismiss hides it first and finishes the host only after the looper
        // runs.
        assertFalse(host.get().isFinishing());
        idle();
        assertEquals(View.GONE, root.getVisibility());
        assertTrue(host.get().isFinishing());

        d = show(0);
        // With no root view, dismiss finishes the host at once.
        d.rootView = null;
        d.dismiss();
        assertTrue(host.get().isFinishing());
    }
}
