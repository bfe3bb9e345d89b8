/*
 * Hosts the app's main web view, and sets it up only after a runtime permission request made in
 * onCreate. The callback's onGranted looks up the views, configures and loads the web view, and
 * queues the messaging-topic job unless a stored flag reads true. It also starts the usage and
 * version checks. On every resume, onResume re-checks usage-stats access to show or dismiss a
 * non-cancelable dialog, and it recreates the activity once when a stored return flag is set. The
 * inner VersionCheckTask scrapes a store page off the main thread, then toggles the update banner
 * that onGranted looked up. The inner chrome client swaps a fullscreen custom view into the window
 * and restores the saved UI flags and orientation afterwards.
 */
package com.obdenia.store;

import support.compat.app.BaseActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.base.core.util.prefs.SharedPrefs;
import app.client.util.NetworkUtils;
import app.device.GameUsage;
import app.ui.WebConnectionListener;
import app.ui.WebDownloadListener;
import app.ui.WebCloseClickListener;
import app.ui.WebActivityChromeClient;
import app.ui.WebActivityClient;
import app.ui.UsageSettingsClickListener;
import app.ui.view.UpdateBannerClickListener;
import lib.permissions.listener.PermissionCallback;
import lib.permissions.request.PermissionRequest;

import com.obdenia.services.FcmTopicJobIntentService;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;

public class WebActivity extends BaseActivity {

	/**
	 * Like splashLayout, webView, updateText and updateBanner, this stays null until the
	 * permission callback's onGranted looks it up.
	 */
	public ProgressBar progressBar;
	public LinearLayout splashLayout;
	public Dialog appUsageDialog;
	public WebView webView;
	/**
	 * Last URL seen by FullscreenChromeClient.onReceivedTitle; it starts empty, so the first
	 * non-empty page URL counts as a change.
	 */
	public String currentUrl = "";
	public String phoneNumber = "";
	/**
	 * Set to this activity at the start of onCreate; onResume and the callbacks read it, so it
	 * must be assigned before the permission request is made.
	 */
	public Context context;
	public TextView updateText;
	public LinearLayout updateBanner;

	@Override
	public void onBackPressed() {
		// webView is null until the permission callback runs.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web);
		context = this;

		// Start with the return flag cleared, so onResume only recreates when something sets the
		// flag after this creation.
		SharedPrefs.putBoolean(this, "RETURNED_FROM_SPOTLIGHT_ACTIVITY", false);

		appUsageDialog  = new Dialog(context);
		appUsageDialog.setContentView(R.layout.dialog_app_usage_permission);
		// Not cancelable, so it only closes through onResume finding usage access granted or
		// through onDestroy.
		appUsageDialog.setCancelable(false);
		// The dialog is 90% of the screen width, e.g. 1080 px gives 1080*9/10 = 972 px;
		// multiplying before dividing keeps integer division from losing the fraction.
		int width = this.getResources().getDisplayMetrics().widthPixels*9/10;
		appUsageDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView dialogDescription = appUsageDialog.findViewById(R.id.app_usage_desc);
		dialogDescription.setText(Html.fromHtml("<b> Gamelux </b>  requires this permission to show gameplay time. <br><br> Please enable  <b>  Permit usage access  </b>  through Settings > Security > Apps with usage access."));

		Button settingsButton = appUsageDialog.findViewById(R.id.dialog_settings_button);
		settingsButton.setOnClickListener(new UsageSettingsClickListener(this));

		PermissionRequest request = new PermissionRequest();
		request.activity = this;
		request.permissions = new String[] {Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
		request.rationale = "";
		request.showRationale = true;
		request.extras = null;
		// All WebView setup happens only after the permissions are granted; on denial the web view
		// is never configured and the back button just finishes.
		request.callback = new PermissionCallback() {
					@SuppressLint("SetJavaScriptEnabled")
					@Override
					public void onGranted() {
						Log.d("Gamelux", "Permission was granted.");

						// Views are looked up here rather than in onCreate, so these fields remain
						// null whenever the permissions are refused.
						progressBar = findViewById(R.id.progressBar);
						splashLayout = findViewById(R.id.splash_layout);
						splashLayout.setVisibility(View.GONE);
						webView = findViewById(R.id.web_view);

						webView.getSettings().setAllowFileAccess(true);
						webView.getSettings().setAllowContentAccess(true);
						webView.getSettings().setUseWideViewPort(true);
						// Content may be read from file URLs, but pages loaded from file URLs
						// cannot read other files or reach other origins (see also the
						// universal-access setting below).
						webView.getSettings().setAllowFileAccessFromFileURLs(false);
						webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
						webView.getSettings().setJavaScriptEnabled(true);
						webView.getSettings().setDomStorageEnabled(true);
						webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
						// Compatibility mode lets a secure page load some insecure subresources,
						// such as images, by the platform's own rules.
						webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
						webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
						webView.getSettings().setLoadWithOverviewMode(true);
						webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
						webView.setDownloadListener(new WebDownloadListener(WebActivity.this));
						webView.setWebChromeClient(new WebActivityChromeClient(WebActivity.this, WebActivity.this));
						webView.setWebViewClient(new WebActivityClient(WebActivity.this, webView));
						new NetworkUtils.ConnectivityCheckTask(new WebConnectionListener(WebActivity.this));
						// The page loads only after the download, chrome and page clients are
						// attached, so callbacks from the first load reach them.
						webView.loadUrl("https://gamelux.example/");

						Log.d("Gamelux", "loading...");

						// Queues the topic job unless the stored flag reads true; nothing in this
						// class writes that flag.
						boolean tokenSent = SharedPrefs.getBoolean(context, "FCM_TOKEN_SENT_TO_SERVER");
						if (!tokenSent) {
							Intent fcmServiceIntent = new Intent(context, FcmTopicJobIntentService.class);
							FcmTopicJobIntentService.enqueueTopicWork(context, fcmServiceIntent);
						} else {
							Log.d("Gamelux", "FCM info already sent to server");
						}

						new GameUsage.StatusTask(context).execute();

						// Looked up before VersionCheckTask starts, because its onPostExecute
						// writes updateBanner's visibility on the main thread.
						updateBanner = findViewById(R.id.update_layout);
						updateText = findViewById(R.id.update_text_link);

						new VersionCheckTask(context).execute();

						updateBanner.setOnClickListener(new UpdateBannerClickListener(WebActivity.this));
						// The text link and the surrounding banner get different listeners, so a
						// tap on the text does not run the banner's handler.
						updateText.setOnClickListener(new WebCloseClickListener(WebActivity.this));
					}

					@Override
					public void onDenied(String permission) {
						Log.d("Gamelux", "Permission was not granted.");
					}
				};
		request.request();
	}

	@Override
	public void onDestroy() {
		// appUsageDialog is created unconditionally in onCreate, so it is non-null here;
		// dismissing it keeps its window from outliving the activity.
		appUsageDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		Log.d("Gamelux", "onResume appUsagePermissionDialog: " + appUsageDialog);
		if (appUsageDialog != null) {
			// Reads this app's usage-stats app-op mode for its own uid; checkOpNoThrow returns a
			// mode instead of throwing on a uid/package mismatch.
			int permissionState = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
					.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
			// In default mode the usage access depends on the granted permission
			boolean permitted = (permissionState == AppOpsManager.MODE_DEFAULT)
					? context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
					: permissionState == AppOpsManager.MODE_ALLOWED;
			// Re-evaluated on every resume, so coming back from the settings screen with access
			// granted hides the dialog.
			if (!permitted) {
				appUsageDialog.show();
			} else {
				if (appUsageDialog.isShowing()) {
					appUsageDialog.dismiss();
				}
			}
		}

		boolean returnedFromSpotlightActivity = SharedPrefs.getBoolean(context,
				"RETURNED_FROM_SPOTLIGHT_ACTIVITY");
		if (returnedFromSpotlightActivity) {
			// Cleared before recreate, so the rebuilt activity does not find the flag set and
			// recreate again.
			SharedPrefs.putBoolean(context, "RETURNED_FROM_SPOTLIGHT_ACTIVITY", false);

			Log.d("Gamelux", "MainActivity onResume called returned from SpotLight: true");

			// recreate rebuilds the activity through onCreate, which requests the permissions
			// again and reloads the web view on grant.
			recreate();
		} else {
			Log.d("Gamelux", "MainActivity onResume called returned from SpotLight: false");
		}

		super.onResume();
	}

	@Override
	public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
		Log.d("Gamelux", "MainActivity onTopResumedActivityChanged called");
		super.onTopResumedActivityChanged(isTopResumedActivity);
	}


	@Override
	public void onPause() {
		Log.d("Gamelux", "MainActivity onPause called");
		super.onPause();
	}


	/**
	 * Shows a page's fullscreen element, such as a video, over the whole window and restores the
	 * window afterwards; it calls the outer activity's getWindow and orientation methods, so it
	 * only works as an inner instance.
	 */
	public class FullscreenChromeClient extends WebChromeClient {
		public Context context;
		public View customView;
		public CustomViewCallback customViewCallback;
		/**
		 * Captured in onShowCustomView and put back in onHideCustomView.
		 */
		public int savedUiVisibility, savedOrientation;

		public FullscreenChromeClient(Context ctx) {
			this.context = ctx;
		}

		public void onShowCustomView(View view, CustomViewCallback callback) {
			// If a view is already shown, hide it and ignore the new one
			if (customView != null) {
				onHideCustomView();
				return;
			}
			customView = view;
			// Saved before the immersive flags below overwrite them, so onHideCustomView can
			// restore the prior state.
			savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			savedOrientation = getRequestedOrientation();
			customViewCallback = callback;

			FrameLayout decor = (FrameLayout) getWindow().getDecorView();
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			// Adding the view to the decor view places it above the activity's content, web view
			// included.
			decor.addView(customView, layoutParams);

			// These flags hide the status and navigation bars, and they let the layout extend
			// under the bars so the view fills the screen.
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_IMMERSIVE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Logs only when the page URL differs from the last one seen, so repeated titles for
			// the same page are skipped.
			if (!view.getUrl().equals(currentUrl)) {
				currentUrl = view.getUrl();
				Log.d("Gamelux", "onReceivedTitle URL Title changed: " + title);

				title.equals("Gamelux - SliderMode");
			}
			super.onReceivedTitle(view, title);
		}

		public Bitmap getDefaultVideoPoster() {
			return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.ic_launcher);
		}

		/**
		 * Requires a prior onShowCustomView, because customViewCallback is dereferenced without a
		 * null check.
		 */
		public void onHideCustomView() {
			((FrameLayout) getWindow().getDecorView()).removeView(customView);
			customView = null;
			getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
			setRequestedOrientation(savedOrientation);
			// Tells the web view that the custom view is gone, so the page can leave its
			// fullscreen state.
			customViewCallback.onCustomViewHidden();
			customViewCallback = null;

		}
    }

    @SuppressLint("StaticFieldLeak")
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {
        @SuppressLint("StaticFieldLeak")
        public Context context;
        public VersionCheckTask(Context context) {
            this.context = context;
        }

        public String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                // The connection from SharedPrefs.connect is cast to jsoup's HttpConnection, then
                // given a 30 s timeout, a desktop user agent and a referrer before the GET.
                Document document = ((HttpConnection) SharedPrefs.connect("https://play.google.com/store/apps/details?id=com.obdenia.store&hl=en"))
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // Finds the elements whose own text contains the label and takes the text of
                    // their sibling elements; the last sibling visited wins, e.g. siblings "1.0"
                    // then "2.1" leave newVersion as "2.1".
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // A network or parse failure leaves newVersion null, which onPostExecute treats as
                // no version found and hides the banner.
                e.printStackTrace();
            }
            return newVersion;
        }


        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            String currentVersion = null;
            try {
                currentVersion = context.getPackageManager()
                        .getPackageInfo("com.obdenia.store", 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // With "0" as the installed version, any store version that has a positive numeric
                // part compares as newer.
                currentVersion = "0";
            }

            // If no store version was found, hide the update banner
            if (onlineVersion == null || onlineVersion.isEmpty()) {
                updateBanner.setVisibility(View.GONE);
            } else {
                try {
                	// Compare the versions part by part, so 1.10 is newer than 1.9
	                String[] current = currentVersion.split("\\."), online = onlineVersion.split("\\.");
	                int order = 0;
	                // Compares numeric parts left to right, padding the shorter list with 0 and
	                // stopping at the first difference: "1.2" against "1.2.1" compares 1=1, 2=2,
	                // then 0<1, giving order -1.
	                for (int i = 0; order == 0 && i < Math.max(current.length, online.length); i++) {
		                order = Integer.compare(i < current.length ? Integer.parseInt(current[i].trim()) : 0,
				                i < online.length ? Integer.parseInt(online[i].trim()) : 0);
	                }
                	// If the installed app version is older than the store version
	                if (order < 0) {
		                // Show the update banner
		                updateBanner.setVisibility(View.VISIBLE);

	                } else {
		                // Else (the app is up to date), hide the banner

		                updateBanner.setVisibility(View.GONE);
	                }
                }
	            catch (Exception e) {
                    // A non-numeric part such as "1.0-beta" throws NumberFormatException, which is
                    // caught here, so the banner keeps its current visibility.
                    Log.d("Gamelux", "Update version exception: " + e.getMessage());
	            }
            }
            Log.d("Gamelux", "Current version " + currentVersion + ", playstore version " + onlineVersion);
        }
    }

}
