/*
 * Shows HTML in a full-screen WebView with JavaScript enabled. The HTML comes from one of three
 * intent extras, checked in a fixed order: inline content, then a URL, then a notification key.
 * For a notification key, the notification is fetched from the data endpoint and its additional
 * data is rendered. After a page finishes loading, the WebView client runs a script that passes
 * the page's markup to window.HtmlViewer.showHTML.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class RCSimpleWebViewActivity extends RedCarpetBaseActivity {

    private WebView webView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {


        String content = getIntent().getStringExtra("content");
        String url = getIntent().getStringExtra("url");
        String notifKey = getIntent().getStringExtra("notifKey");

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        loadButtomNavBar(-1);

        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
        // Only the first non-null extra is used. When content and url are both set, the url is
        // ignored. When no extra is set, the view stays blank.
        if (content != null){
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else if (url != null){
            webView.loadUrl(url);
        } else if (notifKey != null){
            requestNotifandDisplay(notifKey);
            // the system notification that opened this page is read, as on the other screens it opens
            RedCarpetContext.getNotifier(this).cancelNotifications(getClass(), "notifKey", notifKey);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url)
            {
            // Puts the html element's inner markup back inside an html tag and passes the whole
            // document to showHTML as one string.
            webView.loadUrl("javascript:window.HtmlViewer.showHTML" +
            "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
            });
        loadMainView(webView);
    }

    /**
     * Fetches the notification entity by key and renders its additional data as HTML in the
     * existing webView. The callback overrides only onSuccess, so nothing is rendered otherwise.
     */
    private void requestNotifandDisplay(String notifKey) {

        EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(ENotificationModel.class.getName(), notifKey, null, new NAsyncCallback<ObjectModel>() {
            @Override
            public void onSuccess(ObjectModel objectModel, String warnMsg) {

                // The cast expects the endpoint to return an ENotificationModel for that class
                // name and key.
                ENotificationModel notification = (ENotificationModel)objectModel;
                String additionalData = notification.getAdditionalData();

                webView.loadDataWithBaseURL(null, additionalData, "text/html", "UTF-8", null);
            }
        });
    }


    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
