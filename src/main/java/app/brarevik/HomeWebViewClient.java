/*
 * Drives the home WebView and the fragment fields it shares. The progress bar shows from page
 * start until the page finishes or fails. The page's stored phone value is copied into the
 * fragment. When the slider page enters history, a separate activity opens with that value. PDF
 * links go to an outside viewer, and every other URL loads in this client's own WebView.
 */
package app.brarevik;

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

import com.obdenia.fragments.HomeFragment;
import com.obdenia.store.SpotliteActivity;

public class HomeWebViewClient extends WebViewClient {
    public final HomeFragment fragment;
    public final WebView webView;

    public HomeWebViewClient(HomeFragment homeFragment, WebView webView) {
        this.fragment = homeFragment;
        this.webView = webView;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.d("GameHub", "doUpdateVisitedHistory URL: " + url);
        // Both schemes of the slider address are matched exactly, so a query string or a trailing
        // slash makes the match fail and no activity starts.
        if (url.equals("http://gamehub.example/slider") || url.equals("https://gamehub.example/slider")) {
            // evaluateJavascript returns the result JSON-encoded, so a stored string arrives
            // wrapped in double quotes.
            view.evaluateJavascript("javascript:window.localStorage.getItem('phone')", new ValueCallback<String>(){
                @Override
                public void onReceiveValue(String value) {
                    fragment.phoneNumber = value;
                    Log.e("GameHub", "doUpdateVisitedHistory Local storage value, phone: " + value);
                    // Strips one leading and one trailing double quote, so "abc" becomes abc,
                    // before the value is passed on as the mobile_number extra.
                    fragment.phoneNumber = fragment.phoneNumber.replaceAll("^\"|\"$", "");
                    Intent intent = new Intent(fragment.activity, SpotliteActivity.class);
                    intent.putExtra("mobile_number", fragment.phoneNumber);
                    fragment.startActivity(intent);

                }
            });
        } else if (url.contains("http://gamehub.example/game-detail/") || url.contains("https://gamehub.example/game-detail/")) {
            url.equals("http://gamehub.example/game-detail/" + url.replaceAll("\\D+", "") + "/play");
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        // Copies the stored phone value into phoneNumber on every page load, still quoted as JSON.
        webView.evaluateJavascript("javascript:window.localStorage.getItem('phone')", new ValueCallback<String>(){
            @Override
            public void onReceiveValue(String value) {
                fragment.phoneNumber = value;
                Log.e("GameHub", "onPageFinished Local storage value, phone: " + value);

            }
        });
        super.onPageFinished(webView, url);
        // Hiding the bar here pairs with onPageStarted showing it, and onReceivedError also hides
        // it so that a failed load does not leave it spinning.
        this.fragment.progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        this.fragment.progressBar.setVisibility(View.GONE);
        Log.d("GameHub", "WebClient error:" + webResourceError.getDescription());
    }


    /**
     * Returns what the base class returns, which leaves every request to the normal network path.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return super.shouldInterceptRequest(webView, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("GameHub", "shouldOverrideUrlLoading URL: " + url);
        // a URL counts as a PDF when its trimmed form ends with ".pdf"
        boolean isPdfUrl = false;
        if (!TextUtils.isEmpty(url)) {
            String trimmed = url.trim();
            int pdfIndex = trimmed.toLowerCase().lastIndexOf(".pdf");
            if (pdfIndex != -1) {
                isPdfUrl = trimmed.substring(pdfIndex).equalsIgnoreCase(".pdf");
            }
        }
        if (isPdfUrl) {
            Log.d("GameHub", "PDF_URL: " + url);
            // The fragment's WebView is stopped before the link goes to another app. True is
            // returned whether or not a viewer was found, so the WebView never loads the PDF
            // itself.
            this.fragment.webView.stopLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                this.fragment.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d("GameHub", "No app to view the PDF: " + url);
            }
            return true;
        }

        // Any other URL is loaded explicitly in this client's WebView and true is returned, so
        // navigation stays inside the app instead of the system choosing a handler.
        this.webView.loadUrl(url);
        return true;
    }
}
