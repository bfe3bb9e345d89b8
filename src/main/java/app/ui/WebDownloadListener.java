/*
 * Turns WebView download requests into DownloadManager jobs that save the file to the public
 * Downloads folder, and tells the user with a toast.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.obdenia.store.WebActivity;

public class WebDownloadListener implements DownloadListener {
    public final WebActivity activity;

    public WebDownloadListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        // Copies the WebView's cookies for this URL, along with its user agent, onto the request,
        // so the download is made as the same session the page used.
        String cookie = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("cookie", cookie);
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription("Downloading file...");
        // The title and the saved file name both come from guessFileName with the same arguments,
        // so the notification shows the file's actual name.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        // The notification stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.setMimeType(mimeType);
        ((DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Enqueueing returns at once and the system download service performs the transfer, so
        // this toast only confirms that the job was queued.
        Toast.makeText(this.activity.getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
    }
}
