package testutil;

import androidx.core.app.JobIntentService;

import app.client.util.NetworkUtils;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;

/**
 * Points the app's connectivity check at this machine, and runs AsyncTasks inline.
 */
public final class Hosts {

    private Hosts() {
    }

    /**
     * Online: the check reaches the returned open local port (close it after the test).
     */
    public static ServerSocket online() throws IOException {
        // Port 0 lets the system pick a free port, so runs don't clash on a fixed one.
        ServerSocket socket = new ServerSocket(0);
        NetworkUtils.CHECK_HOST = "127.0.0.1";
        NetworkUtils.CHECK_PORT = socket.getLocalPort();
        return socket;
    }

    /**
     * Offline: the check reaches a local port that is closed.
     */
    public static void offline() throws IOException {
        // The socket closes at the end of the block, leaving a port nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            NetworkUtils.CHECK_HOST = "127.0.0.1";
            NetworkUtils.CHECK_PORT = socket.getLocalPort();
        }
    }

    /**
     * JobIntentService keeps, in a static map, the JobScheduler of the first app it served; forget
     * it so that each test's app gets the work it enqueues.
     */
    public static void forgetJobEnqueuers() throws ReflectiveOperationException {
        // The field is private to androidx, so it is reached by reflection; if it is renamed this
        // throws.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * doInBackground runs inside execute(); idle the main looper for onPostExecute.
     */
    public static void runAsyncTasksInline() {
        // Runnable::run runs each task on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
