package com.obdenia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.brarevik.HomeConnectionCallback;
import app.brarevik.HomeChromeClient;
import app.brarevik.HomeRefreshListener;
import app.brarevik.HomeWebViewClient;
import app.client.util.NetworkUtils;

import com.obdenia.store.R;

/**
 * The web home in MainActivity: the site in a web view, with pull to refresh and a loading layout
 * while offline.
 */
public class HomeFragment extends Fragment {
    public Activity activity;
    public WebView webView;
    public ProgressBar progressBar;
    public LinearLayout loadingLayout;
    public SwipeRefreshLayout swipeRefresh;
    public String phoneNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        activity = getActivity();
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this, view));
        initWebView(view);
        new NetworkUtils.ConnectivityCheckTask(new HomeConnectionCallback(this));
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        loadingLayout = view.findViewById(R.id.loading_layout);
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new HomeWebViewClient(this, webView));
        webView.setWebChromeClient(new HomeChromeClient(this, activity));
        webView.loadUrl("https://gamehub.example/");
    }

    /**
     * Shows a page's full-screen (video) view over the activity's window, and restores the window
     * when it is hidden.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        public Context context;
        public View customView;
        public CustomViewCallback customViewCallback;
        public int savedUiVisibility, savedOrientation;

        public FullscreenChromeClient(Context ctx) {
            this.context = ctx;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                onHideCustomView();
                return;
            }
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            customView = view;
            savedUiVisibility = decor.getSystemUiVisibility();
            savedOrientation = activity.getRequestedOrientation();
            customViewCallback = callback;
            decor.addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        @Override
        public void onHideCustomView() {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(customView);
            customView = null;
            decor.setSystemUiVisibility(savedUiVisibility);
            activity.setRequestedOrientation(savedOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
