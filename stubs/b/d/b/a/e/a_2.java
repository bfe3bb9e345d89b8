package b.d.b.a.e;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the hot-patch framework's patch state, under the name its callers use. Nothing
 * installs patches here: k (loaded) stays false unless set, a is the app context, a() deletes the
 * patch folder (files/tinker).
 */
public class a_2 {
    public static a_2 instance;

    public final Context a;
    public boolean k;

    public a_2(Context context) {
        this.a = context;
    }

    public static synchronized a_2 d(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Cleans the installed patch.
     */
    public void a() {
        delete(new File(a.getFilesDir(), "tinker"));
        k = false;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
