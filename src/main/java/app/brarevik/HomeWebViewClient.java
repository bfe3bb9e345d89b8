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
    public void doUpdateVisitedHistory(WebView view, String str, boolean z) {
        Log.d("GameHub", "doUpdateVisitedHistory URL: " + str);
        // Only the exact slider URL, over http or https, opens SpotliteActivity.
        if (str.equals("http://gamehub.example/slider") || str.equals("https://gamehub.example/slider")) {
            // The value comes back JSON-encoded, so a string arrives wrapped in double quotes.
            view.evaluateJavascript("javascript:window.localStorage.getItem('phone')", new ValueCallback(){
                @Override
                public void onReceiveValue(Object value) {
                    String string = (String) value;
                    fragment.phoneNumber = string;
                    Log.e("GameHub", "doUpdateVisitedHistory Local storage value, phone: " + string);
                    HomeFragment homeFragment = fragment;
                    // Strips one leading and one trailing quote, e.g. "\"123\"" becomes "123". If
                    // the stored item is missing the value is the text null, which passes through
                    // unchanged.
                    homeFragment.phoneNumber = homeFragment.phoneNumber.replaceAll("^\"|\"$", "");
                    Intent intent = new Intent(fragment.activity, SpotliteActivity.class);
                    intent.putExtra("mobile_number", fragment.phoneNumber);
                    fragment.startActivity(intent);

                }
            });
        } else if (str.contains("http://gamehub.example/game-detail/") || str.contains("https://gamehub.example/game-detail/")) {
            // The result of this comparison is not used, so game-detail URLs get no special
            // handling.
            str.equals("http://gamehub.example/game-detail/" + str.replaceAll("\\D+", "") + "/play");
        }
        // History is updated after the checks above, whichever branch ran.
        super.doUpdateVisitedHistory(view, str, z);
    }


    @Override
    public void onPageFinished(WebView webView, String str) {
        // Copies the stored phone value into phoneNumber on every page load, still quoted as JSON.
        webView.evaluateJavascript("javascript:window.localStorage.getItem('phone')", new ValueCallback(){
            @Override
            public void onReceiveValue(Object value) {
                String string = (String) value;
                fragment.phoneNumber = string;
                Log.e("GameHub", "onPageFinished Local storage value, phone: " + string);

            }
        });
        super.onPageFinished(webView, str);
        this.fragment.progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        this.fragment.progressBar.setVisibility(View.GONE);
        Log.d("GameHub", "WebClient error:" + webResourceError.getDescription());
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return super.shouldInterceptRequest(webView, str);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Log.d("GameHub", "shouldOverrideUrlLoading URL: " + str);
        // a URL counts as a PDF when its trimmed form ends with ".pdf"
        boolean isPdfUrl = false;
        if (!TextUtils.isEmpty(str)) {
            String trimmed = str.trim();
            // lastIndexOf means only the final occurrence is tested against the end.
            int pdfIndex = trimmed.toLowerCase().lastIndexOf(".pdf");
            if (pdfIndex != -1) {
                isPdfUrl = trimmed.substring(pdfIndex).equalsIgnoreCase(".pdf");
            }
        }
        if (isPdfUrl) {
            Log.d("GameHub", "PDF_URL: " + str);
            this.fragment.webView.stopLoading();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(str), "application/pdf");
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(67108864);
            try {
                this.fragment.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d("GameHub", "No app to view the PDF: " + str);
            }
            return true;
        }

        // Every other URL is loaded in this web view and true is returned, so links never leave
        // the app.
        this.webView.loadUrl(str);
        return true;
    }
}
