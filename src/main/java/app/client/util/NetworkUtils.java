package app.client.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's network settings, its one connectivity check and its posts to the app's server.
 */
public final class NetworkUtils {
    /**
     * Base URL of the app's server; runs and tests point it at a server on this machine.
     */
    public static String SERVER_URL = System.getProperty("app.server.url", "https://gamelux.example/api");

    /**
     * Host and port that the connectivity check opens a socket to.
     */
    public static String CHECK_HOST = System.getProperty("connectivity.check.host", "gamelux.example");
    public static int CHECK_PORT = Integer.getInteger("connectivity.check.port", 443);
    public static int CHECK_TIMEOUT_MS = 3000;

    private NetworkUtils() {
    }

    /**
     * Posts a body to a path of the app's server and returns the HTTP status code.
     */
    public static int post(String path, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Checks whether the internet can be reached; it starts on construction and hands the answer
     * to its listener on the main thread.
     */
    public static class ConnectivityCheckTask extends AsyncTask<Void, Void, Boolean> {
        public final ConnectivityListener listener;

        public ConnectivityCheckTask(ConnectivityListener listener) {
            this.listener = listener;
            execute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(CHECK_HOST, CHECK_PORT), CHECK_TIMEOUT_MS);
                return true;
            } catch (IOException e) {
                Log.d("NetworkUtils", "Connectivity check failed: " + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            listener.onConnectivityChanged(connected);
        }

        public interface ConnectivityListener {
            void onConnectivityChanged(Boolean connected);
        }
    }
}
