package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.text.util.StringUtils;

import com.obdenia.store.SpotliteActivity;
import com.obdenia.store.WebActivity;

/**
 * WebView client for the main site: reads the stored phone value, opens spotlight, and hands PDFs
 * to another app.
 */
public class WebActivityClient extends WebViewClient {
    public final WebActivity activity;
    public final WebView webView;

    public WebActivityClient(WebActivity webActivity, WebView view) {
        this.activity = webActivity;
        this.webView = view;
    }

    /**
     * Stores the raw script result from onPageFinished; quotes are not stripped here.
     */
    public class LocalStorageValueCallback implements ValueCallback {
        public LocalStorageValueCallback() {
        }

        @Override
        public void onReceiveValue(Object obj) {
            String str = (String) obj;
            WebActivityClient.this.activity.phoneNumber = str;
            Log.e("Funzone", "onPageFinished Local storage value, phone: " + str);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String str, boolean z) {
        Log.d("Funzone", "doUpdateVisitedHistory URL: " + str);
        // Reaching the slider page, over http or https, reads the phone from page storage and
        // opens the spotlight screen with it.
        if (str.equals("http://funzone.example/slider") || str.equals("https://funzone.example/slider")) {
            ValueCallback phoneCallback = new ValueCallback() {
                @Override
                public void onReceiveValue(Object obj) {
                    String str = (String) obj;
                    WebActivityClient.this.activity.phoneNumber = str;
                    Log.e("Funzone", "doUpdateVisitedHistory Local storage value, phone: " + str);
                    WebActivity webActivity = WebActivityClient.this.activity;
                    // The script result arrives as a JSON string literal, so surrounding quotes are stripped
                    webActivity.phoneNumber = webActivity.phoneNumber.replaceAll("^\"|\"$", "");
                    Intent intent = new Intent(WebActivityClient.this.activity.context, SpotliteActivity.class);
                    intent.putExtra("mobile_number", WebActivityClient.this.activity.phoneNumber);
                    WebActivityClient.this.activity.startActivity(intent);
                }
            };
            String script = "javascript:" + "window.localStorage.getItem('phone')";
            view.evaluateJavascript(script, phoneCallback);
        } else if (str.contains("http://funzone.example/game-detail/") || str.contains("https://funzone.example/game-detail/")) {
            // Matches only the http form of a play URL made of the digits found in it; the branch
            // does nothing.
            if (str.equals("http://funzone.example/game-detail/" + str.replaceAll("\\D+", "") + "/play")) {
            }
        }
        super.doUpdateVisitedHistory(view, str, z);
    }

    @Override
    public void onPageFinished(WebView view, String str) {
        // Each finished page refreshes the stored phone value asynchronously.
        ValueCallback<String> localStorageValueCallback = new LocalStorageValueCallback();
        String script = "javascript:" + "window.localStorage.getItem('phone')";
        view.evaluateJavascript(script, localStorageValueCallback);
        super.onPageFinished(view, str);
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView view, String str, Bitmap bitmap) {
        super.onPageStarted(view, str, bitmap);
        this.activity.progressBar.setVisibility(0);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError);
        this.activity.progressBar.setVisibility(8);
        StringBuilder errorText = StringUtils.builder("WebClient error:");
        errorText.append(webResourceError.getDescription());
        Log.d("Funzone", errorText.toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String str) {
        return super.shouldInterceptRequest(view, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        StringUtils.logWithValue("shouldOverrideUrlLoading URL: ", str, "Funzone");
        boolean isPdf = false;
        if (!TextUtils.isEmpty(str)) {
            String trimmed = str.trim();
            // Lower-cased so ".PDF" also matches; only a URL ending in ".pdf" counts.
            int lastIndexOf = trimmed.toLowerCase().lastIndexOf(".pdf");
            if (lastIndexOf != -1) {
                isPdf = trimmed.substring(lastIndexOf).equalsIgnoreCase(".pdf");
            }
        }
        if (isPdf) {
            StringUtils.logWithValue("PDF_URL: ", str, "Funzone");
            this.activity.webView.stopLoading();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(str), "application/pdf");
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(67108864);
            try {
                this.activity.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringUtils.logWithValue("No app to view the PDF: ", str, "Funzone");
            }
            return true;
        }
        // Non-PDF URLs are loaded in this same view.
        this.webView.loadUrl(str);
        return true;
    }
}
