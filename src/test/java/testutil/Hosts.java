package testutil;

import app.client.util.NetworkUtils;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ServerSocket;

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
        ServerSocket socket = new ServerSocket(0);
        NetworkUtils.CHECK_HOST = "127.0.0.1";
        NetworkUtils.CHECK_PORT = socket.getLocalPort();
        return socket;
    }

    /**
     * Offline: the check reaches a local port that is closed.
     */
    public static void offline() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            NetworkUtils.CHECK_HOST = "127.0.0.1";
            NetworkUtils.CHECK_PORT = socket.getLocalPort();
        }
    }

    /**
     * doInBackground runs inside execute(); idle the main looper for onPostExecute.
     */
    public static void runAsyncTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }
}
