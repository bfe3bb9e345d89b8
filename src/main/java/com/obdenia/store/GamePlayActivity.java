package com.obdenia.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.client.util.NetworkUtils;
import app.ui.GamePlayConnectionListener;
import app.ui.GamePlayTouchListener;
import app.ui.GamePlayWebClient;
import support.compat.app.BaseActivity;

/**
 * Plays the game whose URL is the intent's data, in a web view that is shown once the connection
 * is confirmed.
 */
public class GamePlayActivity extends BaseActivity {
    public float touchStartX;
    public ProgressBar progressBar;
    public WebView webView;
    public Context context;

    /**
     * JavaScript is enabled and a touch listener is set without performClick, so both lint
     * warnings are suppressed.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        context = this;
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets the game start audio or video without a tap first.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new GamePlayWebClient(this, webView));
        webView.setOnTouchListener(new GamePlayTouchListener(this));
        new NetworkUtils.ConnectivityCheckTask(new GamePlayConnectionListener(this));
        // Loading starts without waiting for the check; getDataString is null when the intent has
        // no data.
        webView.loadUrl(getIntent().getDataString());
    }
}
