/*
 * Shows HTML in a full-size ControlsWebView, picking its source from intent extras in priority
 * order: inline "content" HTML, then a "url", then a "notifKey" whose notification is fetched and
 * its additional data rendered. prepareWebView runs before any load and turns on JavaScript, and
 * subclasses can override it to change settings. With none of these extras the view stays empty.
 */
package ro.alvatra.androidlib.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.ControlsWebView;

public class SimpleWebViewActivity extends EBaseActionActivity {

	private ControlsWebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String html = getIntent().getStringExtra("content");
		final String url = getIntent().getStringExtra("url");
		final String notifKey = getIntent().getStringExtra("notifKey");

		getBaseActionBar().setDisplayHomeAsUpEnabled(true);

		webView = new ControlsWebView(getContext());
		
		webView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());

		prepareWebView(webView);
		
		// Only the first non-null extra is used; inline HTML is loaded with a null base URL as
		// UTF-8 text/html.
		if (html != null)
			webView.getWebView().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		else if (url != null)
			webView.getWebView().loadUrl(url);
		else if (notifKey != null)
			requestNotifandDisplay(notifKey);

		loadMainView(webView);
	}
	
	protected void prepareWebView(ControlsWebView webView) {
		webView.getWebView().getSettings().setJavaScriptEnabled(true);
		
		
	}

	private void requestNotifandDisplay(String notifKey) {
		// Fetches the notification asynchronously, casts the result to ENotificationModel and
		// renders its additional data as HTML in the same web view.
		EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(ENotificationModel.class.getName(), notifKey, null, new NAsyncCallback<ObjectModel>() {

			@Override
			public void onSuccess(ObjectModel objectModel, String actionId) {
				ENotificationModel notif = (ENotificationModel) objectModel;
				String html = notif.getAdditionalData();
				webView.getWebView().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

			}
		});

	}

	public ControlsWebView getControlWebView() {
		return webView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
