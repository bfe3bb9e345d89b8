package app.tinker.dialog;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * Tracks whether the fragment is currently resumed, guarded by the instance lock so other threads
 * can read it.
 */
public abstract class BaseDialogFragment extends Fragment {
    /**
     * 是否可见的标记
     */
    public boolean resumed = false;
    
    @Override
    public void onPause() {
        super.onPause();
        synchronized (this) {
            this.resumed = false;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        synchronized (this) {
            this.resumed = true;
        }
    }
    
    /**
     * 是否可见
     */
    public synchronized boolean isResumedState() {
        return resumed;
    }
    
    /**
     * 按键事件回调
     */
    public abstract boolean handleKeyEvent(int keyCode, KeyEvent event);
}
