package app.tinker.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for file copying, patch rollback and a one-shot screen-off listener.
 */
public class TinkerUtils {
    /**
     * 执行拷贝文件
     * @param src 源文件
     * @param dst 目标文件
     * @return 源文件不存在时返回false，拷贝完成返回true
     */
    public static boolean copyFile(File src, File dst) throws IOException {
        if (!src.exists()) {
            return false;
        }

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Takes everything before the last separator as the parent directory, so dst must be
            // an absolute path that contains a separator.
            File dirFile = new File(dst.getAbsolutePath().substring(0, dst.getAbsolutePath().lastIndexOf(File.separator)));
            if (!dirFile.exists()) {
                // The mkdirs result is ignored; if it fails, opening the output stream throws.
                dirFile.mkdirs();
            }
            in = new BufferedInputStream(new FileInputStream(src));
            out = new BufferedOutputStream(new FileOutputStream(dst));

            byte[] buffer = new byte[5 * 1024];
            int len = -1;
            // read returns -1 only at end of stream; a zero-length source still yields an empty
            // dst and true.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Flush before close so buffered bytes reach the file before the streams are released.
            out.flush();
        } finally {
            // Each stream is closed in its own try so a failed close on one still lets the other
            // close; close errors are only printed.
            if (null != in) {
                try {
                    in.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != out) {
                try {
                    out.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 移去补丁，简单粗暴地回到上一个版本
     */
    public static void rollback(Context context) {
        Tinker tinker = Tinker.with(context);
        // Nothing is removed when not loaded, so the process keeps running.
        if (!tinker.isTinkerLoaded()) {
            TinkerLog.e("Tinker.Tinker", "rollbackPatch: tinker is not loaded, just return");
            return;
        }
        ShareTinkerInternals.killAllOtherProcess(tinker.getContext());
        tinker.cleanPatch();
        // Kills the current process right after the patch is marked for removal, so callers should
        // not expect this method to return normally.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 接收屏幕关闭广播的类
     */
    public static class ScreenReceiver {
        public ScreenReceiver(Context context, ScreenOffListener listener) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // Registered on the given context; it stays registered until the first screen-off
            // broadcast arrives.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent maps to an empty action, which never matches and leaves the
                    // receiver registered.
                    String action = intent == null ? "" : intent.getAction();
                    TinkerLog.i("Tinker.TinkerUtils", "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (listener != null) {
                            listener.onScreenOff();
                        }
                        // Unregisters itself after the first screen-off so the listener fires at
                        // most once per instance.
                        context.unregisterReceiver(this);
                    }
                }
            }, filter);
        }

        public interface ScreenOffListener {
            void onScreenOff();
        }
    }
}
