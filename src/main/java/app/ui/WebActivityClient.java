/*
 * Drives WebActivity's main WebView. After each page finishes it reads the phone value from the
 * page's localStorage into activity.phoneNumber. When history reaches the slider URL it reads the
 * value again, strips the JSON quotes and opens SpotliteActivity with it as mobile_number. It also
 * toggles the progress bar around loads, opens URLs ending in .pdf in an external viewer and loads
 * every other link in the WebView itself.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.text.util.StringUtils;

import com.obdenia.store.SpotliteActivity;
import com.obdenia.store.WebActivity;

public class WebActivityClient extends WebViewClient {
    public final WebActivity activity;
    public final WebView webView;

    public WebActivityClient(WebActivity webActivity, WebView view) {
        this.activity = webActivity;
        this.webView = view;
    }

    /**
     * Stores the script result exactly as delivered, still JSON-encoded: a stored phone arrives
     * wrapped in quotes, and a missing key arrives as the text null. Only the slider path strips
     * the quotes.
     */
    public class LocalStorageValueCallback implements ValueCallback<String> {
        public LocalStorageValueCallback() {
        }

        @Override
        public void onReceiveValue(String value) {
            WebActivityClient.this.activity.phoneNumber = value;
            Log.e("Funzone", "onPageFinished Local storage value, phone: " + value);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.d("Funzone", "doUpdateVisitedHistory URL: " + url);
        // Both schemes are accepted, but only the exact slider path matches; a query string or a
        // trailing slash does not.
        if (url.equals("http://funzone.example/slider") || url.equals("https://funzone.example/slider")) {
            ValueCallback<String> phoneCallback = new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    WebActivityClient.this.activity.phoneNumber = value;
                    Log.e("Funzone", "doUpdateVisitedHistory Local storage value, phone: " + value);
                    // The script result arrives as a JSON string literal, so surrounding quotes are stripped
                    WebActivityClient.this.activity.phoneNumber = WebActivityClient.this.activity.phoneNumber.replaceAll("^\"|\"$", "");
                    // The activity starts inside the callback because evaluateJavascript delivers
                    // its value asynchronously. Example: a raw result of "abc" becomes abc before
                    // it goes into the extra.
                    Intent intent = new Intent(WebActivityClient.this.activity.context, SpotliteActivity.class);
                    intent.putExtra("mobile_number", WebActivityClient.this.activity.phoneNumber);
                    WebActivityClient.this.activity.startActivity(intent);
                }
            };
            String script = "javascript:" + "window.localStorage.getItem('phone')";
            // Returns at once; the callback runs later on the UI thread with the script's result.
            view.evaluateJavascript(script, phoneCallback);
        } else if (url.contains("http://funzone.example/game-detail/") || url.contains("https://funzone.example/game-detail/")) {
            if (url.equals("http://funzone.example/game-detail/" + url.replaceAll("\\D+", "") + "/play")) {
            }
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs on every finished page, so activity.phoneNumber is repeatedly overwritten with the
        // raw quoted value, and whichever callback fires last decides its content.
        ValueCallback<String> localStorageValueCallback = new LocalStorageValueCallback();
        String script = "javascript:" + "window.localStorage.getItem('phone')";
        view.evaluateJavascript(script, localStorageValueCallback);
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError);
        this.activity.progressBar.setVisibility(View.GONE);
        StringBuilder errorText = StringUtils.builder("WebClient error:");
        errorText.append(webResourceError.getDescription());
        Log.d("Funzone", errorText.toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Defers to the default, which returns null and lets the WebView fetch the resource
        // normally.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        StringUtils.logWithValue("shouldOverrideUrlLoading URL: ", url, "Funzone");
        boolean isPdf = false;
        if (!TextUtils.isEmpty(url)) {
            String trimmed = url.trim();
            // Matches only when .pdf, in any case, ends the trimmed URL: file.Pdf matches, but
            // file.pdf#page=2 does not.
            int lastIndexOf = trimmed.toLowerCase().lastIndexOf(".pdf");
            if (lastIndexOf != -1) {
                isPdf = trimmed.substring(lastIndexOf).equalsIgnoreCase(".pdf");
            }
        }
        if (isPdf) {
            StringUtils.logWithValue("PDF_URL: ", url, "Funzone");
            this.activity.webView.stopLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // A missing PDF viewer is only logged, and true is still returned so the WebView
                // does not load the file itself.
                this.activity.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringUtils.logWithValue("No app to view the PDF: ", url, "Funzone");
            }
            return true;
        }
        // Other links load in this client's WebView, and returning true stops the WebView from
        // loading them again.
        this.webView.loadUrl(url);
        return true;
    }
}
