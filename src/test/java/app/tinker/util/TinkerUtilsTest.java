package app.tinker.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TinkerUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void copyFileCopiesIntoNewFolder() throws Exception {
        File dir = ctx.getCacheDir();
        // A missing source file gives false.
        assertFalse(TinkerUtils.copyFile(new File(dir, "none"), new File(dir, "x")));
        // Seeded random data so the copy is checked byte for byte; the parent folders a/b do not
        // exist yet.
        byte[] data = new byte[12000];
        new Random(1).nextBytes(data);
        File src = new File(dir, "src");
        Files.write(src.toPath(), data);
        File dst = new File(dir, "a/b/dst");
        assertTrue(TinkerUtils.copyFile(src, dst));
        assertArrayEquals(data, Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void rollbackCleansOnlyALoadedPatch() throws Exception {
        // what the app's Tinker application does at start; no patch was loaded
        Tinker tinker = new Tinker.Builder(ctx).build();
        // Registers the instance so rollback sees this Tinker.
        Tinker.create(tinker);
        Intent loadResult = new Intent();
        // The load result reports no patch info, so Tinker counts as not loaded.
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        tinker.install(loadResult);
        String dir = SharePatchFileUtil.getPatchDirectory(ctx).getAbsolutePath();
        File info = SharePatchFileUtil.getPatchInfoFile(dir), lock = SharePatchFileUtil.getPatchInfoLockFile(dir);
        // A patch info file for rollback to change, with the remove-new-version flag off.
        SharePatchInfo.rewritePatchInfoFileWithLock(info, new SharePatchInfo("", "0123456789abcdef0123456789abcdef", false, false, "fp", "odex"), lock);
        // Another process with the same uid and a different pid, which rollback must kill only
        // when a patch is loaded.
        RunningAppProcessInfo other = new RunningAppProcessInfo("x:patch", Process.myPid() + 7, null);
        other.uid = Process.myUid();
        shadowOf(ctx.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(other));

        // With no patch loaded, rollback leaves the patch info alone and kills no process.
        TinkerUtils.rollback(ctx);
        assertFalse(SharePatchInfo.readAndCheckPropertyWithLock(info, lock).isRemoveNewVersion);
        assertFalse(ShadowProcess.wasKilled(other.pid));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Once loaded, rollback marks the new version for removal and kills the other process and
        // then its own.
        tinker.setTinkerLoaded(true);
        TinkerUtils.rollback(ctx);
        assertTrue(SharePatchInfo.readAndCheckPropertyWithLock(info, lock).isRemoveNewVersion);
        assertTrue(ShadowProcess.wasKilled(other.pid));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void screenReceiverFiresOnceOnScreenOff() {
        int[] calls = {0};
        // The receiver registers itself in its constructor.
        new TinkerUtils.ScreenReceiver(ctx, () -> calls[0]++);
        Intent off = new Intent(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver r = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(off).get(0);
        // Other actions and a null intent are ignored.
        r.onReceive(ctx, new Intent(Intent.ACTION_SCREEN_ON));
        r.onReceive(ctx, null);
        assertEquals(0, calls[0]);
        // Two screen-off broadcasts yield one call; the receiver unregisters after the first.
        for (int i = 0; i < 2; i++) {
            ctx.sendBroadcast(off);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, calls[0]);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(off).isEmpty());
    }
}
