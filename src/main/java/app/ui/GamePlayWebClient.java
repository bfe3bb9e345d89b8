package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.text.util.StringUtils;

import com.obdenia.store.GamePlayActivity;

/**
 * WebView client for game play: closes on the site root, shows progress, and hands PDFs to another
 * app.
 */
public class GamePlayWebClient extends WebViewClient {
    public final GamePlayActivity activity;
    public final WebView webView;

    public GamePlayWebClient(GamePlayActivity gamePlayActivity, WebView view) {
        this.activity = gamePlayActivity;
        this.webView = view;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String str, boolean z) {
        Log.d("Funzone", "GamePlayActivity doUpdateVisitedHistory URL: " + str);
        // Navigating back to the site root, over http or https, ends the game screen.
        if (str.equals("http://funzone.example/") || str.equals("https://funzone.example/")) {
            this.activity.finish();
        }
        super.doUpdateVisitedHistory(view, str, z);
    }

    @Override
    public void onPageFinished(WebView view, String str) {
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
    public boolean shouldOverrideUrlLoading(WebView view, String str) {
        StringUtils.logWithValue("shouldOverrideUrlLoading URL: ", str, "Funzone");
        boolean isPdf = false;
        if (!TextUtils.isEmpty(str)) {
            String trimmed = str.trim();
            // Lower-cased so ".PDF" also matches; only a URL ending in ".pdf" counts, e.g.
            // "a.pdf?x=1" does not.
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
