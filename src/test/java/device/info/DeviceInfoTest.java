package device.info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    // Self-signed EC certificate, CN=a.
    private static final String CERT = "MIIBMDCB2KADAgECAgkAxY4nN4zPxGEwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAxMBYTAgFw0yNjEyMTIyMzQ0NTVaGA8y"
            + "MDU0MDQyODIzNDQ1NVowDDEKMAgGA1UEAxMBYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABE8O6FPaEyBEB5W4GZ4BBDhd9K5OMuEJ5rQ+E+Ei"
            + "KaXacT2+WPoAa9auntFfLKA7mK8bIq1Og7TJfiO+CmQ1XM+jITAfMB0GA1UdDgQWBBQGKf/QUi664ivfF9e5qbwGBisXlDAKBggqhkjOPQQDAgNHADBE"
            + "AiAK0RIsfok9e7nPf72bwxvWrdm0bCJK5y23l+n3cx6K0QIgOkkaSl/HRqvNzhR8GMa02/ftwABM/i2BdQ8GJTPkxi8=";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private PackageInfo pkg;

    @Before
    public void setUp() {
        // getInstance caches a static instance; clearing it keeps earlier tests' state out.
        DeviceInfo.instance = null;
        // DeviceInfo reads this package info, which the tests below edit in place.
        pkg = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
    }

    @Test
    public void readsVersionFromManifestAndMetaData() {
        DeviceInfo info = DeviceInfo.getInstance(ctx);
        assertSame(info, DeviceInfo.getInstance(ctx));
        assertEquals("1.0", info.appVersion);
        assertEquals("1", info.appVersionCode);
        assertEquals("Android " + Build.VERSION.RELEASE + ",level 35", info.osName);
        assertNull(info.disabledModules);

        // Metadata overrides appVersion, not versionName; BUGLY_DISABLE is split on commas and
        // trimmed.
        Bundle meta = new Bundle();
        meta.putString("BUGLY_APP_VERSION", "2.0");
        meta.putString("BUGLY_APPID", "id1");
        meta.putString("BUGLY_DISABLE", "a, b");
        pkg.applicationInfo.metaData = meta;
        // getInstance would return the instance built before the metadata.
        info = new DeviceInfo(ctx);
        assertEquals("2.0", info.appVersion);
        assertEquals("1.0", info.versionName);
        assertEquals(Arrays.asList("a", "b"), info.disabledModules);
        assertEquals("id1", info.getServerInfo().get("APP_ID"));
    }

    @Test
    public void androidIdAndRomIdRules() {
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "AbC1");
        assertEquals("abc1", DeviceInfo.getInstance(ctx).getAndroidId());
        ShadowSystemProperties.override("ro.build.fingerprint", "fp");
        ShadowSystemProperties.override("ro.build.rom.id", "r1");
        // Without MIUI or EMUI properties the ROM id is fingerprint/rom id.
        assertEquals("fp/r1", new DeviceInfo(ctx).getRomId());
        // A MIUI name of fail counts as absent; a real one wins over EMUI.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "fail");
        ShadowSystemProperties.override("ro.build.version.emui", "9");
        assertEquals("HuaWei/EMOTION/9", new DeviceInfo(ctx).getRomId());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        assertEquals("XiaoMi/MIUI/V12", new DeviceInfo(ctx).getRomId());
    }

    @Test
    public void rootAndVirtualMachineChecks() {
        ShadowBuild.setTags("release-keys");
        assertFalse(new DeviceInfo(ctx).isRooted());
        ShadowBuild.setTags("dev,test-keys");
        // Tags containing test-keys count as rooted.
        assertTrue(new DeviceInfo(ctx).isRooted());
        // The test machine has no /system/bin/netcfg, which counts as an emulator.
        assertTrue(new DeviceInfo(ctx).isVirtualMachine());
    }

    @Test
    public void signatureInfoDescribesFirstCertificate() {
        DeviceInfo info = DeviceInfo.getInstance(ctx);
        // No signatures gives null; bytes that are not a certificate give unknown.
        assertNull(info.getSignatureInfo());
        pkg.signatures = new Signature[] {new Signature(new byte[] {1, 2})};
        assertEquals("unknown", new DeviceInfo(ctx).getSignatureInfo());
        pkg.signatures = new Signature[] {new Signature(Base64.decode(CERT, 0))};
        // The instance built before the change still sees the new certificate.
        String sig = info.getSignatureInfo();
        // Serial is lower-case hex, SHA1 upper-case.
        assertTrue(sig, sig.startsWith("Issuer|CN=a\nSerialNumber|c58e27378ccfc461\nNotBefore|"));
        assertTrue(sig, sig.contains("\nSHA1|0401E271DFAAAB174028AE5185F3149D34D4B94E\nMD5|"));
    }

    @Test
    public void sdkInfoFromPrefsAndServerInfoRules() {
        DeviceInfo info = DeviceInfo.getInstance(ctx);
        assertNull(info.getSdkInfoString());
        // An empty key or blank value is not stored; with nothing stored the map is null.
        info.putServerInfo("", "v");
        info.putServerInfo("k", " ");
        assertNull(info.getServerInfo());
        ctx.getSharedPreferences("BuglySdkInfos", 0).edit().putString("crash", "4.1").commit();
        // Each prefs entry becomes [name,version] plus a space, and is also sent as SDK_INFO.
        assertEquals("[crash,4.1] ", info.getSdkInfoString());
        assertEquals("[crash,4.1] ", info.getServerInfo().get("SDK_INFO"));
    }

    @Test
    public void setNativeEnabledForwardsToAttachedHandler() {
        DeviceInfo info = DeviceInfo.getInstance(ctx);
        // With no handler attached the call must not fail.
        info.setNativeEnabled(true);
        NativeCrashHandler handler = new NativeCrashHandler();
        info.crashHandler = handler;
        info.setNativeEnabled(false);
        assertEquals("false", handler.values.get(14));
        info.setNativeEnabled(true);
        assertEquals("true", handler.values.get(14));
    }
}
