/*
 * Collects and caches device, process and app facts for crash reports, kept in one shared instance
 * that getInstance builds from a context. The constructor reads the package version, the process
 * command line, the build brand and model, the app label, the OS release and selected manifest
 * meta-data keys. It also marks a first install when the SDK database file is absent. Most other
 * getters compute a value on the first call, store it in a field and return the stored value
 * afterwards; numeric sizes are recomputed while the stored value is zero or negative. The
 * serverInfo, customInfo and sdkInfos maps and the uuid are each guarded by their own lock object,
 * and getCustomInfo and getServerInfo return copies.
 */
package device.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import vendor.crash.sdk.Config;
import vendor.crash.sdk.report.CrashHandler;
import vendor.crash.sdk.util.Util;
import app.common.text.util.StringUtils;
import app.core.base.util.Log2;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Lazily filled fields mark "not yet computed" with null for objects and with a value at or below
 * zero for sizes. Failures are stored either as placeholder text such as "fail" or "null", which
 * stays cached, or as negative numbers, which are retried.
 */
public class DeviceInfo {
    /**
     * Assigned by getInstance on its first call and kept for the life of the process; peekInstance
     * reads it without creating one.
     */
    public static DeviceInfo instance;
    public boolean nativeEnabled;
    public String uuid;
    public String beaconChannel;
    public String summary;
    public boolean enabled;
    public String userId;
    public String userTag;
    public String buildId;
    public String processName;
    public String deviceId;
    public String androidId;
    /**
     * -1 means not computed or failed. getRomTotalSize recomputes whenever the value is zero or
     * below.
     */
    public long romTotalSize;
    /**
     * getTotalMemory stores -1 when /proc/meminfo has no first line and -2 after a failure. Both
     * values are negative, so both are retried on the next call.
     */
    public long totalMemory;
    /**
     * 0 when external storage is unavailable and -2 after a failure. Either value is retried,
     * because the guard in getSdcardSize is <= 0.
     */
    public long sdcardSize;
    public String mac;
    public String appIdCache;
    public String country;
    public String appVersion;
    public String appName;
    public String appId;
    public String appChannel;
    /**
     * Boxed so that null can mean "not checked yet"; isRooted fills it once.
     */
    public Boolean rooted;
    public String romId;
    public String simSerial;
    public String hardwareSerial;
    public String appMetaInfo;
    /**
     * Trimmed entries of the comma-separated BUGLY_DISABLE meta-data value. Null when the key is
     * absent or empty.
     */
    public List<String> disabledModules;
    public Map<String, String> customInfo;
    public Map<String, String> pendingInfo;
    /**
     * Written only through putServerInfo and read through getServerInfo, both under
     * serverInfoLock.
     */
    public Map<String, String> serverInfo;
    public String userMeta;
    public long availableSpace;
    public long usedSpace;
    public long availableMemory;
    public long usedMemory;
    public String versionName;
    public String appVersionCode;
    public String rdmUuid;
    public boolean firstInstall;
    public Boolean virtualMachine;
    public Boolean hooked;
    /**
     * Filled by getSdkInfoString from the BuglySdkInfos preferences file; access goes through
     * sdkInfoLock.
     */
    public HashMap<String, String> sdkInfos;
    public String storageInfo;
    public String emulatorInfo;
    public String securityInfo;
    public String simStateInfo;
    public String signatureInfo;
    public boolean defaultFlag;
    public List<String> pendingList;
    public CrashHandler crashHandler;
    /**
     * Guards uuid in getUuid and refreshUuid. These lock objects are separate from the instance
     * monitor that the synchronized user id and tag methods use.
     */
    public final Object uuidLock;
    /**
     * Held while getSdkInfoString merges preference entries into sdkInfos and while it formats
     * them.
     */
    public final Object sdkInfoLock;
    public final Object customInfoLock;
    /**
     * Held by putServerInfo and getServerInfo so that copies are never taken halfway through a
     * write.
     */
    public final Object serverInfoLock;
    public final Object statusLock;
    public final Object markerLock;
    public final Object reservedLock;
    /**
     * Wall-clock milliseconds at construction.
     */
    public final long createTime;
    /**
     * Obtained through Util.toAppContext; every lazy getter uses this field rather than the
     * constructor argument.
     */
    public final Context appContext;
    public final byte dataFlag;
    /**
     * Holds the package name returned by AppInfo.getPackageName, not a numeric id.
     */
    public String processId;
    /**
     * Text of /proc/<pid>/cmdline up to the first NUL, or the decimal pid when the file cannot be
     * read.
     */
    public final String cmdlineProcessName;
    public final String brand;
    public final String model;
    /**
     * Built once in the constructor, for example "Android 13,level 33".
     */
    public final String osName;
    public SharedPreferences commonValues;

    /**
     * Each probe sits in its own try block, so one failing source leaves its field at a default
     * and construction continues. The label and meta-data steps skip themselves when context is
     * null.
     */
    public DeviceInfo(Context context) {
        // Kept only if reading Build.VERSION.RELEASE throws; osName then reads "Android fail,level
        // ...".
        String release = "fail";
        this.enabled = true;
        this.userId = "unknown";
        this.userTag = "";
        // Stays null unless BUGLY_DISABLE holds non-empty text.
        List<String> disabledList = null;
        this.buildId = null;
        this.processName = null;
        this.deviceId = null;
        this.androidId = null;
        this.romTotalSize = -1L;
        this.totalMemory = -1L;
        this.sdcardSize = -1L;
        this.mac = null;
        this.appIdCache = null;
        this.country = null;
        this.appVersion = null;
        this.appName = null;
        this.appId = null;
        this.appChannel = null;
        this.rooted = null;
        this.romId = null;
        this.simSerial = null;
        this.hardwareSerial = null;
        this.appMetaInfo = null;
        this.disabledModules = null;
        this.customInfo = new HashMap<>();
        this.pendingInfo = new HashMap<>();
        this.serverInfo = new HashMap<>();
        this.userMeta = "unknown";
        this.availableSpace = 0L;
        this.usedSpace = 0L;
        this.availableMemory = 0L;
        this.usedMemory = 0L;
        this.versionName = null;
        this.appVersionCode = null;
        this.rdmUuid = null;
        this.firstInstall = false;
        this.virtualMachine = null;
        this.hooked = null;
        this.sdkInfos = new HashMap<>();
        this.storageInfo = null;
        this.emulatorInfo = null;
        this.securityInfo = null;
        this.simStateInfo = null;
        this.signatureInfo = null;
        this.defaultFlag = true;
        this.pendingList = new ArrayList<>();
        this.crashHandler = null;
        // The locks and maps are created before the meta-data step below, because putServerInfo
        // for APP_ID takes serverInfoLock and writes serverInfo. A null lock at that point would
        // throw inside synchronized.
        this.uuidLock = new Object();
        this.sdkInfoLock = new Object();
        this.customInfoLock = new Object();
        this.serverInfoLock = new Object();
        this.statusLock = new Object();
        this.markerLock = new Object();
        this.reservedLock = new Object();
        this.createTime = System.currentTimeMillis();
        this.appContext = Util.toAppContext(context);
        this.dataFlag = (byte) 1;
        PackageInfo packageInfo;
        // A missing package or a null context ends here with packageInfo null, which leaves
        // versionName, appVersion and appVersionCode null.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(AppInfo.getPackageName(context), 0);
        } catch (Throwable th) {
            if (!Log2.logThrowable(th)) {
                th.printStackTrace();
            }
            packageInfo = null;
        }
        if (packageInfo != null) {
            try {
                this.versionName = packageInfo.versionName;
                // appVersion starts as versionName and is replaced later when the manifest
                // supplies BUGLY_APP_VERSION, so this assignment has to come first.
                this.appVersion = this.versionName;
                // The integer version code is turned into text, for example 42 becomes "42".
                this.appVersionCode = Integer.toString(packageInfo.versionCode);
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
            }
        }
        this.processId = AppInfo.getPackageName(context);
        int myPid = android.os.Process.myPid();
        FileReader cmdlineReader = null;
        String cmdline;
        try {
            // At most 512 characters are read, so a longer command line is cut at that length.
            cmdlineReader = new FileReader("/proc/" + myPid + "/cmdline");
            char[] buffer = new char[512];
            cmdlineReader.read(buffer);
            int length;
            // the command line ends at the first NUL character
            for (length = 0; length < 512 && buffer[length] != '\0'; length++) {
            }
            // Example: a buffer holding "com.example:remote" followed by NULs gives length 18 and
            // the name "com.example:remote". If no NUL appears in 512 characters, all 512 are
            // kept.
            cmdline = new String(buffer).substring(0, length);
        } catch (Throwable th) {
            if (!Log2.logThrowable(th)) {
                th.printStackTrace();
            }
            // Falls back to the pid as text, for example "12345", so the final field is never
            // null.
            cmdline = String.valueOf(myPid);
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        this.cmdlineProcessName = cmdline;
        String buildBrand;
        try {
            buildBrand = Build.BRAND;
        } catch (Throwable th) {
            if (!Log2.logThrowable(th)) {
                th.printStackTrace();
            }
            // The literal "fail" stands for an unreadable value here, as it does for the model
            // below.
            buildBrand = "fail";
        }
        this.brand = buildBrand;
        String buildModel;
        try {
            buildModel = Build.MODEL;
        } catch (Throwable th) {
            if (!Log2.logThrowable(th)) {
                th.printStackTrace();
            }
            buildModel = "fail";
        }
        this.model = buildModel;
        String label = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // getApplicationLabel is only called when both the manager and the info are
                // present; a null label leaves appName null.
                if (packageManager != null && applicationInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
                    if (applicationLabel != null) {
                        label = applicationLabel.toString();
                    }
                }
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
                label = null;
            }
        }
        this.appName = label;
        StringBuilder osBuilder = StringUtils.builder("Android ");
        try {
            release = Build.VERSION.RELEASE;
        } catch (Throwable th) {
            if (!Log2.logThrowable(th)) {
                th.printStackTrace();
            }
        }
        // DeviceConstants.getApiLevel supplies the number after "level".
        this.osName = osBuilder.append(release).append(",level ").append(DeviceConstants.getApiLevel()).toString();
        Map<String, String> metaData = null;
        if (context != null) {
            try {
                // Without GET_META_DATA, metaData would be null and none of the manifest keys could
                // be read.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Only six keys are copied, each through toString, so a numeric manifest value
                // such as 12345 is stored as the text "12345". A bundle without meta-data leaves
                // the map null and skips the next block.
                if (applicationInfo.metaData != null) {
                    metaData = new HashMap<>();
                    Object disable = applicationInfo.metaData.get("BUGLY_DISABLE");
                    if (disable != null) {
                        metaData.put("BUGLY_DISABLE", disable.toString());
                    }
                    Object appId = applicationInfo.metaData.get("BUGLY_APPID");
                    if (appId != null) {
                        metaData.put("BUGLY_APPID", appId.toString());
                    }
                    Object channel = applicationInfo.metaData.get("BUGLY_APP_CHANNEL");
                    if (channel != null) {
                        metaData.put("BUGLY_APP_CHANNEL", channel.toString());
                    }
                    Object version = applicationInfo.metaData.get("BUGLY_APP_VERSION");
                    if (version != null) {
                        metaData.put("BUGLY_APP_VERSION", version.toString());
                    }
                    Object enableDebug = applicationInfo.metaData.get("BUGLY_ENABLE_DEBUG");
                    if (enableDebug != null) {
                        metaData.put("BUGLY_ENABLE_DEBUG", enableDebug.toString());
                    }
                    Object rdmUuid = applicationInfo.metaData.get("com.tencent.rdm.uuid");
                    if (rdmUuid != null) {
                        metaData.put("com.tencent.rdm.uuid", rdmUuid.toString());
                    }
                }
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
                // Any failure discards the whole map, so none of the manifest overrides are
                // applied.
                metaData = null;
            }
        }
        if (metaData != null) {
            try {
                try {
                    String disable = metaData.get("BUGLY_DISABLE");
                    // Example: "crash, anr ,native" splits and trims to ["crash","anr","native"].
                    // Arrays.asList returns a fixed-size list backed by that array.
                    if (disable != null && disable.length() != 0) {
                        String[] split = disable.split(",");
                        for (int i = 0; i < split.length; i++) {
                            split[i] = split[i].trim();
                        }
                        disabledList = Arrays.asList(split);
                    }
                } catch (Throwable th) {
                    if (!Log2.logThrowable(th)) {
                        th.printStackTrace();
                    }
                }
                // Assigned after the inner try, so a parse failure still leaves disabledModules
                // null and the remaining keys are read.
                this.disabledModules = disabledList;
                String appId = metaData.get("BUGLY_APPID");
                if (appId != null) {
                    this.appId = appId;
                    // The app id is also recorded in server info under APP_ID. putServerInfo skips
                    // it with a warning if the value is empty.
                    putServerInfo("APP_ID", appId);
                }
                String version = metaData.get("BUGLY_APP_VERSION");
                if (version != null) {
                    this.appVersion = version;
                }
                String channel = metaData.get("BUGLY_APP_CHANNEL");
                if (channel != null) {
                    this.appChannel = channel;
                }
                String enableDebug = metaData.get("BUGLY_ENABLE_DEBUG");
                if (enableDebug != null) {
                    // Sets the global debug switch. "TRUE" or "true" enable it, any other text
                    // disables it, and an absent key leaves it as it was.
                    Config.debug = enableDebug.equalsIgnoreCase("true");
                }
                String rdmUuid = metaData.get("com.tencent.rdm.uuid");
                if (rdmUuid != null) {
                    this.rdmUuid = rdmUuid;
                }
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
            }
        }
        try {
            // The database path only serves as a marker and this check does not create it. If the
            // SDK has never written its database, firstInstall becomes true.
            if (!context.getDatabasePath("bugly_db_").exists()) {
                this.firstInstall = true;
                Log2.info("App is first time to be installed on the device.");
            }
        } catch (Throwable th) {
            // Unlike the other blocks, this failure is printed only when debug mode is on.
            if (Config.debug) {
                th.printStackTrace();
            }
        }
        // Preferences file BUGLY_COMMON_VALUES, opened through Util.getSharedPreferences.
        this.commonValues = Util.getSharedPreferences("BUGLY_COMMON_VALUES", context);
        Log2.info("com info create end");
    }

    /**
     * Only the first call's context is used; later calls return the same object whatever context
     * they pass. The method is synchronized on the class, as peekInstance is, so concurrent first
     * calls still build a single instance.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * Returns null until getInstance has run at least once.
     */
    public static synchronized DeviceInfo peekInstance() {
        return instance;
    }

    /**
     * A null id is replaced by the text "null" and stored, so this never returns null.
     */
    public String getBuildId() {
        if (this.buildId == null) {
            this.buildId = "null";
        }
        return this.buildId;
    }

    /**
     * Only a stored name that contains a colon survives; anything else, null included, is
     * overwritten with "null". For example "com.app:push" is returned unchanged while "com.app"
     * becomes "null".
     */
    public String getProcessName() {
        if (this.processName == null || !this.processName.contains(":")) {
            this.processName = "null";
        }
        return this.processName;
    }

    /**
     * Same pattern as getBuildId: null becomes the stored text "null".
     */
    public String getDeviceId() {
        if (this.deviceId == null) {
            this.deviceId = "null";
        }
        return this.deviceId;
    }

    /**
     * "fail" is stored before the lookup, so a null context or a thrown exception leaves "fail"
     * cached. A null setting becomes "null", and a real value is lowercased, for example "A1B2"
     * becomes "a1b2". Each outcome is non-null, so the lookup runs at most once while the field
     * stays set.
     */
    public String getAndroidId() {
        if (this.androidId == null) {
            this.androidId = "fail";
            Context context = this.appContext;
            if (context != null) {
                try {
                    this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (this.androidId == null) {
                        this.androidId = "null";
                    } else {
                        this.androidId = this.androidId.toLowerCase();
                    }
                } catch (Throwable th) {
                    if (!Log2.logThrowable(th)) {
                        Log2.debug("Failed to get Android ID.");
                    }
                }
            }
        }
        return this.androidId;
    }

    /**
     * Size of the data partition is block count times block size, for example 1,000,000 blocks of
     * 4096 bytes gives 4,096,000,000. The cast to long makes the product long, so it does not
     * overflow int. A failure stores -1, which the <= 0 guard retries on the next call.
     */
    public long getRomTotalSize() {
        if (this.romTotalSize <= 0) {
            try {
                File dataDirectory = Environment.getDataDirectory();
                StatFs statFs = new StatFs(dataDirectory.getPath());
                this.romTotalSize = statFs.getBlockCount() * (long) statFs.getBlockSize();
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
                this.romTotalSize = -1L;
            }
        }
        return this.romTotalSize;
    }

    /**
     * Reads only the first line of /proc/meminfo and assumes it carries the total in kB.
     */
    public long getTotalMemory() {
        if (this.totalMemory <= 0) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            long total;
            try {
                fileReader = new FileReader("/proc/meminfo");
                bufferedReader = new BufferedReader(fileReader, 2048);
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    total = -1L;
                } else {
                    // Example: "MemTotal:      3946812 kB" splits into "3946812 kB", becomes
                    // "3946812" after lowercasing, removing "kb" and trimming, and times 1024
                    // gives 4,041,535,488 bytes. A line without the colon throws and leads to -2.
                    total = Long.parseLong(readLine.split(":\\s+", 2)[1].toLowerCase().replace("kb", "").trim()) * 1024L;
                }
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
                // -2 distinguishes a failed read from -1, which means an empty file.
                total = -2L;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        if (!Log2.logThrowable(e)) {
                            e.printStackTrace();
                        }
                    }
                }
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        if (!Log2.logThrowable(e)) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.totalMemory = total;
        }
        return this.totalMemory;
    }

    public long getSdcardSize() {
        long size = 0;
        // size stays 0 when external storage is unavailable. That 0 is stored and the check runs
        // again on every call.
        if (this.sdcardSize <= 0) {
            if (DeviceConstants.isExternalStorageAvailable()) {
                try {
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    int blockSize = statFs.getBlockSize();
                    // The count is cast to long before the multiply, so 2,000,000 blocks of 4096
                    // bytes gives 8,192,000,000 instead of overflowing int.
                    size = (long) statFs.getBlockCount() * blockSize;
                } catch (Throwable th) {
                    if (!Log2.logThrowable(th)) {
                        th.printStackTrace();
                    }
                    size = -2;
                }
            }
            this.sdcardSize = size;
        }
        return this.sdcardSize;
    }

    public String getMac() {
        if (this.mac == null) {
            // Stored once DeviceConstants.getMacAddress returns non-null; a null result repeats
            // the lookup on the next call.
            this.mac = DeviceConstants.getMacAddress(this.appContext, true);
        }
        return this.mac;
    }

    /**
     * Merges every entry of the BuglySdkInfos preferences into sdkInfos and then formats the whole
     * map. Keys already in the preferences overwrite the same keys added earlier, so the map only
     * grows across calls.
     */
    public String getSdkInfoString() {
        try {
            Map<String, ?> all = this.appContext.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE).getAll();
            if (!all.isEmpty()) {
                synchronized (this.sdkInfoLock) {
                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        try {
                            // A null preference value throws on toString. That error is caught per
                            // entry, so the other entries still merge.
                            this.sdkInfos.put(entry.getKey(), entry.getValue().toString());
                        } catch (Throwable e) {
                            Log2.logThrowable(e);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Log2.logThrowable(th);
        }
        if (!this.sdkInfos.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            synchronized (this.sdkInfoLock) {
                for (Map.Entry<String, String> entry2 : this.sdkInfos.entrySet()) {
                    // Each entry becomes "[key,value] ", for example {"crash":"1.2"} gives
                    // "[crash,1.2] " with a trailing space.
                    sb.append("[");
                    sb.append(entry2.getKey());
                    sb.append(",");
                    sb.append(entry2.getValue());
                    sb.append("] ");
                }
            }
            // The same text is also stored in server info under SDK_INFO.
            putServerInfo("SDK_INFO", sb.toString());
            return sb.toString();
        }
        // null means neither the preferences nor earlier calls supplied any entry.
        return null;
    }

    /**
     * Describes the app's signing certificate as lines of "Name|value" joined by newlines: Issuer,
     * SerialNumber, NotBefore, NotAfter, SHA1 and MD5.
     */
    public String getSignatureInfo() {
        if (this.signatureInfo == null) {
            Context context = this.appContext;
            String packageName = AppInfo.getPackageName(context);
            PackageInfo packageInfo = null;
            if (packageName != null) {
                try {
                    // Only the first signing certificate is described.
                    packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    // an unknown package leaves the signature info unset
                }
            }
            // Without package info or signatures the field stays null, so the next call tries
            // again.
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length != 0) {
                byte[] byteArray = packageInfo.signatures[0].toByteArray();
                StringBuilder sb = new StringBuilder();
                if (byteArray != null && byteArray.length > 0) {
                    try {
                        CertificateFactory factory = CertificateFactory.getInstance("X.509");
                        if (factory == null) {
                            // Returning here skips the caching below, so the next call repeats the
                            // work.
                            return null;
                        }
                        X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(byteArray));
                        if (cert == null) {
                            return null;
                        }
                        sb.append("Issuer");
                        sb.append("|");
                        Principal issuerDN = cert.getIssuerDN();
                        if (issuerDN != null) {
                            sb.append(issuerDN.toString());
                        } else {
                            sb.append("unknown");
                        }
                        sb.append("\n");
                        sb.append("SerialNumber");
                        sb.append("|");
                        BigInteger serialNumber = cert.getSerialNumber();
                        if (issuerDN != null) {
                            // The serial number is written in base 16, for example 255 becomes
                            // "ff".
                            sb.append(serialNumber.toString(16));
                        } else {
                            sb.append("unknown");
                        }
                        sb.append("\n");
                        sb.append("NotBefore");
                        sb.append("|");
                        Date notBefore = cert.getNotBefore();
                        if (issuerDN != null) {
                            sb.append(notBefore.toString());
                        } else {
                            sb.append("unknown");
                        }
                        sb.append("\n");
                        sb.append("NotAfter");
                        sb.append("|");
                        Date notAfter = cert.getNotAfter();
                        if (issuerDN != null) {
                            sb.append(notAfter.toString());
                        } else {
                            sb.append("unknown");
                        }
                        sb.append("\n");
                        sb.append("SHA1");
                        sb.append("|");
                        // Digest of the DER-encoded certificate, turned into hex text by
                        // Util.toHex; empty text is written as "unknown".
                        String sha1 = Util.toHex(MessageDigest.getInstance("SHA1").digest(cert.getEncoded()));
                        if (sha1 != null && sha1.length() > 0) {
                            sb.append(sha1);
                        } else {
                            sb.append("unknown");
                        }
                        sb.append("\n");
                        sb.append("MD5");
                        sb.append("|");
                        String md5 = Util.toHex(MessageDigest.getInstance("MD5").digest(cert.getEncoded()));
                        if (md5 != null && md5.length() > 0) {
                            sb.append(md5);
                        } else {
                            sb.append("unknown");
                        }
                    } catch (CertificateException e) {
                        if (!Log2.logThrowable(e)) {
                            e.printStackTrace();
                        }
                    } catch (Throwable th) {
                        if (!Log2.logThrowable(th)) {
                            th.printStackTrace();
                        }
                    }
                }
                // Set after the try, so a failure partway through caches the lines built so far. A
                // certificate that could not be parsed at all caches "unknown".
                this.signatureInfo = "unknown";
                if (sb.length() != 0) {
                    this.signatureInfo = sb.toString();
                }
            }
        }
        return this.signatureInfo;
    }

    public synchronized Map<String, ThreadInfo> getAllThreads() {
        return null;
    }

    /**
     * Locale.getDefault().getCountry() can be empty for a locale without a region. Empty text is
     * still non-null and stays cached.
     */
    public String getCountry() {
        if (this.country == null) {
            try {
                this.country = Locale.getDefault().getCountry();
            } catch (Throwable th) {
                if (!Log2.logThrowable(th)) {
                    th.printStackTrace();
                }
                this.country = "fail";
            }
        }
        return this.country;
    }

    /**
     * True when any path in DeviceConstants.rootFiles exists or Build.TAGS contains "test-keys".
     * The file loop stops at the first existing path.
     */
    public Boolean isRooted() {
        if (this.rooted == null) {
            boolean hasRootFile = false;
            for (String path : DeviceConstants.rootFiles) {
                if (new File(path).exists()) {
                    hasRootFile = true;
                    break;
                }
            }
            boolean testKeys = false;
            String tags = Build.TAGS;
            if (tags != null && tags.contains("test-keys")) {
                testKeys = true;
            }
            // Cached as a boxed Boolean, so the file checks run once per instance.
            this.rooted = Boolean.valueOf(testKeys || hasRootFile);
        }
        return this.rooted;
    }

    /**
     * Tries vendor system properties in a fixed order and builds the id from the first usable one,
     * each with its own literal prefix.
     */
    public String getRomId() {
        String rom;
        if (this.romId == null) {
            StringBuilder sb = StringUtils.builder("");
            Context context = this.appContext;
            String miui = Util.getSystemProperty(context, "ro.miui.ui.version.name");
            // A property that is empty or equals "fail" counts as absent, and the next one is
            // tried.
            if (Util.isEmpty(miui) || miui.equals("fail")) {
                String emui = Util.getSystemProperty(context, "ro.build.version.emui");
                if (Util.isEmpty(emui) || emui.equals("fail")) {
                    String lenovo = Util.getSystemProperty(context, "ro.lenovo.series");
                    if (Util.isEmpty(lenovo) || lenovo.equals("fail")) {
                        String nubia = Util.getSystemProperty(context, "ro.build.nubia.rom.name");
                        if (Util.isEmpty(nubia) || nubia.equals("fail")) {
                            String meizu = Util.getSystemProperty(context, "ro.meizu.product.model");
                            if (Util.isEmpty(meizu) || meizu.equals("fail")) {
                                String oppo = Util.getSystemProperty(context, "ro.build.version.opporom");
                                if (Util.isEmpty(oppo) || oppo.equals("fail")) {
                                    String vivo = Util.getSystemProperty(context, "ro.vivo.os.build.display.id");
                                    if (Util.isEmpty(vivo) || vivo.equals("fail")) {
                                        String htc = Util.getSystemProperty(context, "ro.aa.romver");
                                        if (Util.isEmpty(htc) || htc.equals("fail")) {
                                            String lewa = Util.getSystemProperty(context, "ro.lewa.version");
                                            if (Util.isEmpty(lewa) || lewa.equals("fail")) {
                                                String amigo = Util.getSystemProperty(context, "ro.gn.gnromvernumber");
                                                if (Util.isEmpty(amigo) || amigo.equals("fail")) {
                                                    String kbstyle = Util.getSystemProperty(context, "ro.build.tyd.kbstyle_version");
                                                    // Reached only when all eleven properties are
                                                    // absent. The id is then the build fingerprint, "/"
                                                    // and ro.build.rom.id, each of which may itself read
                                                    // "fail".
                                                    rom = (Util.isEmpty(kbstyle) || kbstyle.equals("fail")) ? Util.getSystemProperty(context, "ro.build.fingerprint") + "/" + Util.getSystemProperty(context, "ro.build.rom.id") : StringUtils.concat("dido/", kbstyle);
                                                } else {
                                                    // Some branches add a second property. For example
                                                    // an amigo value "3.0" with display id "X1" gives
                                                    // "amigo/3.0/X1".
                                                    rom = StringUtils.joinToBuilder("amigo/", amigo, "/").append(Util.getSystemProperty(context, "ro.build.display.id")).toString();
                                                }
                                            } else {
                                                rom = StringUtils.joinToBuilder("tcl/", lewa, "/").append(Util.getSystemProperty(context, "ro.build.display.id")).toString();
                                            }
                                        } else {
                                            rom = StringUtils.joinToBuilder("htc/", htc, "/").append(Util.getSystemProperty(context, "ro.build.description")).toString();
                                        }
                                    } else {
                                        rom = StringUtils.concat("vivo/FUNTOUCH/", vivo);
                                    }
                                } else {
                                    rom = StringUtils.concat("Oppo/COLOROS/", oppo);
                                }
                            } else {
                                rom = StringUtils.builder("Meizu/FLYME/").append(Util.getSystemProperty(context, "ro.build.display.id")).toString();
                            }
                        } else {
                            rom = StringUtils.joinToBuilder("Zte/NUBIA/", nubia, "_").append(Util.getSystemProperty(context, "ro.build.nubia.rom.code")).toString();
                        }
                    } else {
                        rom = StringUtils.concat("Lenovo/VIBE/", Util.getSystemProperty(context, "ro.build.version.incremental"));
                    }
                } else {
                    rom = StringUtils.concat("HuaWei/EMOTION/", emui);
                }
            } else {
                rom = StringUtils.concat("XiaoMi/MIUI/", miui);
            }
            // sb starts empty, so romId is simply the chosen text; the debug log shows it once.
            this.romId = sb.append(rom).toString();
            Log2.debug("ROM ID: %s", this.romId);
        }
        return this.romId;
    }

    /**
     * "fail" is kept when the context is null, the service is missing or the call throws; a null
     * serial becomes "null". Every outcome is non-null, so the result is cached after the first
     * call.
     */
    public String getSimSerial() {
        if (this.simSerial == null) {
            StringBuilder sb = StringUtils.builder("");
            String serial = "fail";
            Context context = this.appContext;
            if (context != null) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        serial = telephonyManager.getSimSerialNumber();
                        if (serial == null) {
                            serial = "null";
                        }
                    }
                } catch (Throwable th) {
                    Log2.debug("Failed to get SIM serial number.");
                }
            }
            this.simSerial = sb.append(serial).toString();
            Log2.debug("SIM serial number: %s", this.simSerial);
        }
        return this.simSerial;
    }

    public String getHardwareSerial() {
        if (this.hardwareSerial == null) {
            StringBuilder sb = StringUtils.builder("");
            String serial = "fail";
            try {
                // Build.SERIAL is read once; any throw leaves the text "fail", which is then
                // cached.
                serial = Build.SERIAL;
            } catch (Throwable th) {
                Log2.debug("Failed to get hardware serial number.");
            }
            this.hardwareSerial = sb.append(serial).toString();
            Log2.debug("Hardware serial number: %s", this.hardwareSerial);
        }
        return this.hardwareSerial;
    }

    /**
     * Returns a copy taken under customInfoLock, or null rather than an empty map when nothing is
     * stored.
     */
    public Map<String, String> getCustomInfo() {
        synchronized (this.customInfoLock) {
            if (this.customInfo.size() <= 0) {
                return null;
            }
            return new HashMap<>(this.customInfo);
        }
    }

    /**
     * Returns a copy of serverInfo, or null when empty, so callers never iterate the live map
     * while putServerInfo writes it.
     */
    public Map<String, String> getServerInfo() {
        synchronized (this.serverInfoLock) {
            if (this.serverInfo.size() <= 0) {
                return null;
            }
            return new HashMap<>(this.serverInfo);
        }
    }

    public int getStatus() {
        synchronized (this.statusLock) {
            return -1;
        }
    }

    public synchronized Map<String, ThreadInfo> getRunningThreads() {
        return null;
    }

    /**
     * Joins the type, name and cid files of the first eMMC block device with commas. Missing files
     * leave empty fields, so ",," means none exist.
     */
    public String getStorageInfo() {
        if (this.storageInfo == null) {
            String info = null;
            BufferedReader reader = null;
            try {
                StringBuilder sb = new StringBuilder();
                if (new File("/sys/block/mmcblk0/device/type").exists()) {
                    reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/type"));
                    String line = reader.readLine();
                    if (line != null) {
                        sb.append(line);
                    }
                    // Closed here because reader is reassigned for the next file. Only the last
                    // reader opened is left for the finally block.
                    reader.close();
                }
                sb.append(",");
                if (new File("/sys/block/mmcblk0/device/name").exists()) {
                    reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/name"));
                    String line2 = reader.readLine();
                    if (line2 != null) {
                        sb.append(line2);
                    }
                    reader.close();
                }
                sb.append(",");
                if (new File("/sys/block/mmcblk0/device/cid").exists()) {
                    reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/cid"));
                    String line3 = reader.readLine();
                    if (line3 != null) {
                        sb.append(line3);
                    }
                }
                // Example: type "MMC", name "ABC32G" and cid "0123" give "MMC,ABC32G,0123".
                info = sb.toString();
            } catch (Throwable th) {
                // read failures leave the storage info unset
            } finally {
                // Closes the cid reader, which is otherwise never closed, or a reader left open by
                // an exception.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log2.logThrowable(e);
                    }
                }
            }
            // A thrown exception leaves info null, so the sysfs reads are retried on the next
            // call.
            this.storageInfo = info;
        }
        return this.storageInfo;
    }

    /**
     * Lists the non-null values of three system properties as "name|value" lines. The last entry
     * has no trailing newline.
     */
    public String getEmulatorInfo() {
        if (this.emulatorInfo == null) {
            Context context = this.appContext;
            StringBuilder sb = new StringBuilder();
            String genymotion = Util.getSystemProperty(context, "ro.genymotion.version");
            if (genymotion != null) {
                StringUtils.appendAll(sb, "ro.genymotion.version", "|", genymotion, "\n");
            }
            String vboxDpi = Util.getSystemProperty(context, "androVM.vbox_dpi");
            if (vboxDpi != null) {
                StringUtils.appendAll(sb, "androVM.vbox_dpi", "|", vboxDpi, "\n");
            }
            String fakeCamera = Util.getSystemProperty(context, "qemu.sf.fake_camera");
            if (fakeCamera != null) {
                sb.append("qemu.sf.fake_camera");
                sb.append("|");
                sb.append(fakeCamera);
            }
            // An empty string is stored when no property is found and stays cached.
            this.emulatorInfo = sb.toString();
        }
        return this.emulatorInfo;
    }

    public String getSecurityInfo() {
        if (this.securityInfo == null) {
            Context context = this.appContext;
            StringBuilder sb = new StringBuilder();
            // These values are static in DeviceConstants, so they are read once per process and
            // shared by every instance.
            if (DeviceConstants.roSecure == null) {
                DeviceConstants.roSecure = Util.getSystemProperty(context, "ro.secure");
            }
            if (DeviceConstants.roSecure != null) {
                sb.append("ro.secure");
                sb.append("|");
                sb.append(DeviceConstants.roSecure);
                sb.append("\n");
            }
            if (DeviceConstants.roDebuggable == null) {
                DeviceConstants.roDebuggable = Util.getSystemProperty(context, "ro.debuggable");
            }
            if (DeviceConstants.roDebuggable != null) {
                sb.append("ro.debuggable");
                sb.append("|");
                sb.append(DeviceConstants.roDebuggable);
                sb.append("\n");
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/self/status"));
                String line;
                do {
                    line = reader.readLine();
                } while (line != null && !line.startsWith("TracerPid:"));
                if (line != null) {
                    // "TracerPid:" is 10 characters long, so "TracerPid:\t0" gives "0". A non-zero
                    // value is the pid of the process tracing this one.
                    String tracerPid = line.substring(10).trim();
                    sb.append("tracer_pid");
                    sb.append("|");
                    sb.append(tracerPid);
                }
            } catch (Throwable th) {
                Log2.logThrowable(th);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log2.logThrowable(e);
                    }
                }
            }
            // Cached even when empty or partial; a read failure only drops the tracer entry.
            this.securityInfo = sb.toString();
        }
        return this.securityInfo;
    }

    /**
     * Not cached: every call reads the three power-supply files again.
     */
    public String getBatteryInfo() {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            if (new File("/sys/class/power_supply/ac/online").exists()) {
                reader = new BufferedReader(new FileReader("/sys/class/power_supply/ac/online"));
                String line = reader.readLine();
                if (line != null) {
                    sb.append("ac_online");
                    sb.append("|");
                    sb.append(line);
                }
                reader.close();
            }
            // Newlines are added whether or not a file exists, so the lines keep fixed positions.
            // For example "ac_online|1\nusb_online|0\nbattery_capacity|85", or "\n\n" when none
            // exist.
            sb.append("\n");
            if (new File("/sys/class/power_supply/usb/online").exists()) {
                reader = new BufferedReader(new FileReader("/sys/class/power_supply/usb/online"));
                String line = reader.readLine();
                if (line != null) {
                    sb.append("usb_online");
                    sb.append("|");
                    sb.append(line);
                }
                reader.close();
            }
            sb.append("\n");
            if (new File("/sys/class/power_supply/battery/capacity").exists()) {
                reader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/capacity"));
                String line = reader.readLine();
                if (line != null) {
                    sb.append("battery_capacity");
                    sb.append("|");
                    sb.append(line);
                }
                reader.close();
            }
        } catch (Throwable th) {
            // read failures keep whatever was collected so far
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log2.logThrowable(e);
                }
            }
        }
        return sb.toString();
    }

    public String getSimStateInfo() {
        if (this.simStateInfo == null) {
            Context context = this.appContext;
            StringBuilder sb = new StringBuilder();
            String simState = Util.getSystemProperty(context, "gsm.sim.state");
            if (simState != null) {
                sb.append("gsm.sim.state");
                sb.append("|");
                sb.append(simState);
            }
            // The separator is always written, so with only the second property present the text
            // starts with a newline.
            sb.append("\n");
            String simState2 = Util.getSystemProperty(context, "gsm.sim.state2");
            if (simState2 != null) {
                sb.append("gsm.sim.state2");
                sb.append("|");
                sb.append(simState2);
            }
            this.simStateInfo = sb.toString();
        }
        return this.simStateInfo;
    }

    /**
     * Despite the name, returns the boot time in seconds since the epoch. Example: now is 10,000 s
     * and /proc/uptime begins "3600.5", so 6399.5 is computed and 6399 returned.
     */
    public long getUptime() {
        double bootTime = 0.0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/uptime"));
            String line = reader.readLine();
            if (line != null) {
                String uptime = line.split(" ")[0];
                // boot time in seconds: now minus the seconds since boot
                bootTime = System.currentTimeMillis() / 1000L - Double.parseDouble(uptime);
            }
        } catch (Throwable th) {
            Log2.debug("Failed to get boot time of device.");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log2.logThrowable(e);
                }
            }
        }
        // Returns 0 when the file is missing or malformed; the cast drops the fraction.
        return (long) bootTime;
    }

    /**
     * True if any package in DeviceConstants.emulatorPackages is installed. Otherwise true if any
     * file check in DeviceConstants.emulatorFiles hits, and false when neither list produces a
     * hit.
     */
    public boolean isVirtualMachine() {
        if (this.virtualMachine == null) {
            PackageManager packageManager = this.appContext.getPackageManager();
            ArrayList<Integer> packageHits = new ArrayList<>();
            boolean isVirtual = true;
            for (int i = 0; i < DeviceConstants.emulatorPackages.length; i++) {
                try {
                    // Only whether the lookup throws NameNotFoundException matters; the returned
                    // info is ignored.
                    packageManager.getPackageInfo(DeviceConstants.emulatorPackages[i], PackageManager.GET_ACTIVITIES);
                    // Reached only when the lookup did not throw, so the index marks an installed
                    // package.
                    packageHits.add(Integer.valueOf(i));
                } catch (PackageManager.NameNotFoundException e) {
                    // package not installed
                }
            }
            // The index lists are only tested for emptiness; their text is not kept.
            String packageHitList = packageHits.isEmpty() ? null : packageHits.toString();
            // The file checks run only when no package matched.
            if (packageHitList == null) {
                ArrayList<Integer> fileHits = new ArrayList<>();
                for (int i = 0; i < DeviceConstants.emulatorFiles.length; i++) {
                    // the first file counts when it is missing, the others when present
                    if (i == 0) {
                        if (!new File(DeviceConstants.emulatorFiles[i]).exists()) {
                            fileHits.add(Integer.valueOf(i));
                        }
                    } else if (new File(DeviceConstants.emulatorFiles[i]).exists()) {
                        fileHits.add(Integer.valueOf(i));
                    }
                }
                // Example: with three paths where path 0 exists and path 2 exists, fileHits is
                // [2], so the result is true.
                String fileHitList = fileHits.isEmpty() ? null : fileHits.toString();
                if (fileHitList == null) {
                    isVirtual = false;
                }
            }
            this.virtualMachine = isVirtual;
            Log2.debug(StringUtils.builder("Is it a virtual machine? ").append(this.virtualMachine).toString());
        }
        return this.virtualMachine;
    }

    /**
     * Combines bit flags from four probes and reports true when any bit is set.
     */
    public boolean isHooked() {
        if (this.hooked == null) {
            PackageManager packageManager = this.appContext.getPackageManager();
            int installerFlags = 0;
            try {
                // getInstallerPackageName throws IllegalArgumentException for a package that is
                // not installed, so reaching the next line means the package is present.
                packageManager.getInstallerPackageName("de.robv.android.xposed.installer");
                installerFlags = 1;
            } catch (Exception e) {
            }
            try {
                packageManager.getInstallerPackageName("com.saurik.substrate");
                installerFlags |= 2;
            } catch (Exception e) {
            }
            try {
                // The exception is thrown only to capture the current thread's call stack.
                throw new Exception("detect hook");
            } catch (Exception e) {
                // inspect the current call stack for hooking frameworks
                StackTraceElement[] stackTrace = e.getStackTrace();
                int stackFlags = 0;
                int zygoteCount = 0;
                for (StackTraceElement element : stackTrace) {
                    if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                            && element.getMethodName().equals("main")) {
                        stackFlags |= 4;
                    }
                    if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                            && element.getMethodName().equals("handleHookedMethod")) {
                        stackFlags |= 8;
                    }
                    if (element.getClassName().equals("com.saurik.substrate.MS$2")
                            && element.getMethodName().equals("invoked")) {
                        stackFlags |= 0x10;
                    }
                    // Bit 0x20 is set when the ZygoteInit class appears a second time on the
                    // stack.
                    if (element.getClassName().equals("com.android.internal.os.ZygoteInit") && ++zygoteCount == 2) {
                        stackFlags |= 0x20;
                    }
                }
                int mapsFlags = 0;
                BufferedReader reader = null;
                try {
                    HashSet<String> libraries = new HashSet<>();
                    // Each line of the process memory map ends with the mapped file's path when
                    // one exists.
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                            + android.os.Process.myPid() + "/maps"), "utf-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.endsWith(".so") && !line.endsWith(".jar")) {
                            continue;
                        }
                        // Keeps the text after the last space, for example "... fd:00 1234
                        // /system/lib/libc.so" gives "/system/lib/libc.so".
                        libraries.add(line.substring(line.lastIndexOf(" ") + 1));
                    }
                    // The set removes duplicate paths, since one library usually appears in
                    // several mappings.
                    for (String library : libraries) {
                        if (library.toLowerCase().contains("xposed")) {
                            mapsFlags |= 0x40;
                        }
                        if (library.contains("com.saurik.substrate")) {
                            mapsFlags |= 0x80;
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Starts at 256 and is cleared only when the reflective call succeeds and the
                // returned class name does not start with "$Proxy". If the reflection throws, the
                // value stays 256.
                int proxyFlag = 256;
                try {
                    Method method = Class.forName("android.app.ActivityManagerNative").getMethod("getDefault");
                    method.setAccessible(true);
                    if (!method.invoke(null).getClass().getName().startsWith("$Proxy")) {
                        proxyFlag = 0;
                    }
                } catch (Exception ex) {
                }
                // Example: only a matching mapped library gives 0 | 0 | 0x40 | 0 = 64, and 64 > 0
                // makes hooked true.
                this.hooked = (installerFlags | stackFlags | mapsFlags | proxyFlag) > 0;
                Log2.debug(StringUtils.builder("Does it has hook frame? ").append(this.hooked).toString());
            }
        }
        return this.hooked;
    }

    /**
     * The asset file's CHANNEL property takes priority, the manifest's CHANNEL_DENGTA meta-data is
     * the fallback, and the result is an empty string when neither is found.
     */
    public String getBeaconChannel() {
        if (this.beaconChannel == null) {
            Context context = this.appContext;
            String channel = "";
            if (context != null) {
                SharedPreferences sharedPreferences = Util.getSharedPreferences("DENGTA_META", context);
                InputStream inputStream = null;
                String assetChannel = "";
                try {
                    // The path comes from the key_channelpath preference and defaults to
                    // channel.ini inside the app's assets.
                    String channelPath = sharedPreferences.getString("key_channelpath", "");
                    if (Util.isEmpty(channelPath)) {
                        channelPath = "channel.ini";
                    }
                    Log2.debug("[AppInfo] Beacon channel file path: " + channelPath);
                    if (!channelPath.equals("")) {
                        inputStream = context.getAssets().open(channelPath);
                        Properties properties = new Properties();
                        properties.load(inputStream);
                        // A missing CHANNEL property gives "", which sends control to the manifest
                        // fallback.
                        assetChannel = properties.getProperty("CHANNEL", "");
                        Log2.debug("[AppInfo] Beacon channel read from assert: " + assetChannel);
                    }
                } catch (Exception e) {
                    Log2.warn("[AppInfo] Failed to get get beacon channel");
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Log2.logThrowable(e);
                        }
                    }
                }
                if (Util.isEmpty(assetChannel)) {
                    try {
                        // A bundle without meta-data makes this throw; the error is logged and
                        // channel stays "".
                        Object manifestChannel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("CHANNEL_DENGTA");
                        if (manifestChannel != null) {
                            channel = manifestChannel.toString();
                        }
                    } catch (Throwable th) {
                        Log2.warn("[AppInfo] Failed to read beacon channel from manifest.");
                        Log2.logThrowable(th);
                    }
                } else {
                    channel = assetChannel;
                }
            }
            // Cached even when empty, so the asset and manifest lookups run only once.
            this.beaconChannel = channel;
            Log2.debug(StringUtils.builder("Beacon channel ").append(this.beaconChannel).toString());
        }
        return this.beaconChannel;
    }

    /**
     * Stores the flag and forwards it to the crash handler as "true" or "false" under key 14. A
     * non-null crashHandler is cast to NativeCrashHandler, so it must be one.
     */
    public void setNativeEnabled(boolean enabled) {
        this.nativeEnabled = enabled;
        CrashHandler crashHandler = this.crashHandler;
        if (crashHandler != null) {
            ((NativeCrashHandler) crashHandler).setNativeInfo(14, enabled ? "true" : "false");
        }
    }

    /**
     * Rejects an empty key or value with a warning and no write. Otherwise the value replaces any
     * earlier one for the same key under serverInfoLock.
     */
    public void putServerInfo(String key, String value) {
        if (Util.isEmpty(key) || Util.isEmpty(value)) {
            Log2.warn("server key&value should not be empty %s %s", StringUtils.concat("", key), StringUtils.concat("", value));
            return;
        }
        synchronized (this.serverInfoLock) {
            this.serverInfo.put(key, value);
        }
    }

    /**
     * Replaces the id with a new random UUID each time it is called.
     */
    public void refreshUuid() {
        synchronized (this.uuidLock) {
            this.uuid = UUID.randomUUID().toString();
        }
    }

    /**
     * String concatenation turns a null argument into the text "null".
     */
    public synchronized void setUserId(String userId) {
        this.userId = "" + userId;
    }

    /**
     * Creates the uuid on first use. The nested refreshUuid call takes the same lock again, which
     * Java monitors allow, so the check and the creation happen as one step.
     */
    public String getUuid() {
        synchronized (this.uuidLock) {
            if (this.uuid == null) {
                refreshUuid();
            }
            return this.uuid;
        }
    }

    /**
     * As in setUserId, a null tag is stored as "null".
     */
    public synchronized void setUserTag(String userTag) {
        this.userTag = "" + userTag;
    }

    public String getAppIdOrNull() {
        if (Util.isEmpty(null)) {
            return this.appId;
        }
        return null;
    }

    public String getMarker() {
        synchronized (this.markerLock) {
            return "unknown";
        }
    }

    /**
     * Built once from the three getters and cached. With the defaults it reads "null|null|"
     * followed by the Android id, for example "null|null|a1b2".
     */
    public String getSummary() {
        if (this.summary != null) {
            return this.summary;
        }
        this.summary = getBuildId() + "|" + getDeviceId() + "|" + getAndroidId();
        return this.summary;
    }

    /**
     * Synchronized on the instance, like setUserId, so a reader never sees a half-finished update.
     */
    public synchronized String getUserId() {
        return this.userId;
    }
}
