package app.ui;

import android.content.Context;

import com.obdenia.store.WebActivity;

/**
 * Chrome client bound to the given activity as its outer instance.
 */
public class WebActivityHelper extends WebActivity.FullscreenChromeClient {
    public WebActivityHelper(WebActivity webActivity, Context context) {
        webActivity.super(context);
    }
}
