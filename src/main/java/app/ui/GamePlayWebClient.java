/*
 * Drives the game WebView. It closes the activity when navigation reaches the site root, shows the
 * progress bar while a page loads and hides it when the load finishes or an error occurs. Every
 * link stays inside the WebView except URLs ending in .pdf, which go to an external PDF viewer.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.text.util.StringUtils;

import com.obdenia.store.GamePlayActivity;

public class GamePlayWebClient extends WebViewClient {
    public final GamePlayActivity activity;
    public final WebView webView;

    public GamePlayWebClient(GamePlayActivity gamePlayActivity, WebView view) {
        this.activity = gamePlayActivity;
        this.webView = view;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.d("Funzone", "GamePlayActivity doUpdateVisitedHistory URL: " + url);
        if (url.equals("http://funzone.example/") || url.equals("https://funzone.example/")) {
            this.activity.finish();
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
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
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        StringUtils.logWithValue("shouldOverrideUrlLoading URL: ", url, "Funzone");
        boolean isPdf = false;
        if (!TextUtils.isEmpty(url)) {
            String trimmed = url.trim();
            int lastIndexOf = trimmed.toLowerCase().lastIndexOf(".pdf");
            if (lastIndexOf != -1) {
                isPdf = trimmed.substring(lastIndexOf).equalsIgnoreCase(".pdf");
            }
        }
        if (isPdf) {
            StringUtils.logWithValue("PDF_URL: ", url, "Funzone");
            // Stops the WebView's own load before handing the URL to another app.
            this.activity.webView.stopLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                this.activity.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringUtils.logWithValue("No app to view the PDF: ", url, "Funzone");
            }
            // True is returned even when no viewer exists, so the WebView never tries to render
            // the PDF itself.
            return true;
        }
        // Non-PDF links, empty ones included, are loaded into this client's WebView explicitly,
        // and returning true stops the WebView from loading them a second time.
        this.webView.loadUrl(url);
        return true;
    }
}
