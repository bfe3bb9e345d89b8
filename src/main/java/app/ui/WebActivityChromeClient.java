package app.ui;

import android.content.Context;

import com.obdenia.store.WebActivity;

/**
 * Chrome client bound to the given activity as its outer instance.
 */
public class WebActivityChromeClient extends WebActivity.FullscreenChromeClient {
    public WebActivityChromeClient(WebActivity webActivity, Context context) {
        webActivity.super(context);
    }
}
