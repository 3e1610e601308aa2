/*
 * Shows the app's help page in a WebView. On create it fetches an HTML page in the background,
 * using a link chosen from the "helpPageLink" setting list. It strips the header and footer
 * elements with Jsoup and hands the markup to showWebviewContent. That method builds a fresh
 * WebView, fills in the app version and installs the view as the main view. Other loaders feed the
 * same display step, either from a drive template fetched through an AWS Lambda endpoint or by
 * reading markup back from a JavaScript-enabled WebView. The webView field holds the most recently
 * built view, and the JavaScript interface reloads into it.
 */
package app.drabevia.redcarpet.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.protocol.LambdaDataResponse;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.endpoints.DatastoreEndpointAWSLambda;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class HelpActivity extends RedCarpetBaseActivity {
    Handler handlerForJavascriptInterface = new Handler();
    private static final String encoding = "utf-8";
    private static final String mime = "text/html";
    /**
     * Replaced on every showWebviewContent or loadWebViewFromUrl call; MyJavaScriptInterface
     * writes into whichever view it holds when its runnable runs.
     */
    private WebView webView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Ei18n.CONSTANTS.about());
        // Starts the background fetch; content appears later, when its callback calls
        // showWebviewContent.
        loadDriveTemplateHtml();
        loadButtomNavBar(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the Lambda endpoint for the HTML of a drive template id taken from
     * "helpTemplateDriveId". A response with a "value" param is displayed; a missing value or a
     * failed call shows the version page instead.
     */
    private void loadDriveTemplateById() {
        List<String> driveIds = ApplicationContext.getSettingList("helpTemplateDriveId");
        String currentDriveId = "";
        // The size check runs first, so the second entry is used only when two exist and the user
        // is a developer or tester: ids [a, b] give b to a tester and a to others, while [a] gives
        // a to everyone.
        if (driveIds.size() >= 2 && (PermissionsLoader.isCurrentUserDev() || SessionManager.getUserProfile().isTester())) {
            currentDriveId = driveIds.get(1);
        } else if (driveIds.size() >= 1) {
            currentDriveId = driveIds.get(0);
        }
        String url = getString(R.string.awsLambdaApiEndpointUrl);
        String endpoint = getString(R.string.awsLambdaApiEndpointPath);
        DatastoreEndpointAWSLambda lambdaEndpoint = new DatastoreEndpointAWSLambda(this, url, endpoint, null);
        lambdaEndpoint.setUiContext(getContext());
        lambdaEndpoint.setLoadingShower(this);
        lambdaEndpoint.getDriveTemplateContent(currentDriveId, "text/html", new NAsyncCallback<LambdaDataResponse>() {
            @Override
            public void onSuccess(LambdaDataResponse lambdaDataResponse, String operationId) {
                // Each step of the chain is null-checked, so a null response, missing params or a
                // missing "value" all fall back to the version page.
                if (lambdaDataResponse != null && lambdaDataResponse.getParams() != null && lambdaDataResponse.getParams().get("value") != null) {
                    showWebviewContent(lambdaDataResponse.getParams().get("value"));
                } else {
                    showAppVersion();
                }
            }

            @Override
            public void onFailure(Throwable caught, String operationId) {
                super.onFailure(caught, operationId);
                showAppVersion();
            }
        });
    }

    private void loadDriveTemplateHtml() {
        // Hidden again in both onSuccess and onFailure, so the indicator ends with the task either
        // way.
        showLoading(true);
        EAndroidUtils.runInBackground(new NTaskOperation<String>("Load drive template") {
            @Override
            public String executeOperation() throws IOException {
                List<String> helpPageLinks = ApplicationContext.getSettingList("helpPageLink");
                String link = null;
                // Same choice as for drive ids: the second link for developers and testers when
                // two exist, otherwise the first.
                if (helpPageLinks.size() >= 2 && (PermissionsLoader.isCurrentUserDev() || SessionManager.getUserProfile().isTester())) {
                    link = helpPageLinks.get(1);
                } else if (helpPageLinks.size() >= 1) {
                    link = helpPageLinks.get(0);
                }
                if(link != null){
                    // Blocking network fetch, run off the UI thread by
                    // EAndroidUtils.runInBackground; an IOException propagates out of
                    // executeOperation.
                    Document doc = Jsoup.connect(link).get();
                    Element header = doc.getElementById("header");
                    Element footer = doc.getElementById("footer");

                    // Removal is by element id and only when the page has such an element.
                    if (header != null) header.remove();
                    if (footer != null) footer.remove();
                    return doc.html();
                }else{
                    // With no configured link, the WebView shows this short text instead of a
                    // page.
                    return "---";
                }
            }
        }, new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String s, String operationId) {
                showLoading(false);
                showWebviewContent(s);
            }

            @Override
            public void onFailure(Throwable caught, String operationId) {
                showLoading(false);
                super.onFailure(caught, operationId);
            }
        });
    }

    /**
     * Fetches the page named by "helpPageLink" read as a single value, sending a fixed browser
     * user agent and referrer. It removes every header and footer tag, by tag name rather than by
     * id as loadDriveTemplateHtml does, before display.
     */
    private void loadRCSiteLinkHtml() {
        WebView webView = new WebView(getContext());
        String userAgent = webView.getSettings().getUserAgentString();
        EAndroidUtils.runInBackground(new NTaskOperation<String>("Load drive template") {
            @Override
            public String executeOperation() throws IOException {
                Document doc = Jsoup.connect(ApplicationContext.getSettingValue("helpPageLink", "")).
                        userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0").
                        referrer("http://www.google.com").get();
                doc.getElementsByTag("header").remove();
                doc.getElementsByTag("footer").remove();
                return doc.html();
            }
        }, new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String s, String operationId) {
                showWebviewContent(s);
            }
        });
    }

    private void showAppVersion() {
        // Minimal page whose ${appVersion} placeholder is filled in by showWebviewContent.
        showWebviewContent("<body style='width:100%;height: 100%'><div style='margin-top: 150px; width:100%; text-align:center;font-family:Arial; font-size: 40px'>App Version:<br> <b>${appVersion}<b></div></body>");
    }

    /**
     * If the package lookup throws, versionName stays "-", so the placeholder still gets replaced.
     */
    private void showWebviewContent(String content) {
        webView = new WebView(getContext());
        webView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
        String versionName = "-";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        content = content.replace("${appVersion}", versionName);
        // With a null base URL the WebView uses about:blank, so relative links in the markup have
        // no page address to resolve against.
        webView.loadDataWithBaseURL(null, content, mime, encoding, null);
        loadMainView(webView);
    }

    /**
     * Loads a remote page with JavaScript enabled. After each page finishes, a script passes the
     * whole html element's markup to the "HtmlViewer" interface, which strips header and footer
     * and reloads the result.
     */
    private void loadWebViewFromUrl() {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
        String versionName = "-";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        webView.loadUrl("https://www.example-app.example/app-about");
        // The name must match window.HtmlViewer in the onPageFinished script.
        webView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends the loaded page's markup back to the JavaScript interface
                webView.loadUrl("javascript:window.HtmlViewer.showHTML" +
                        "('<html>'+document.getElementsByTagName" + "('html')[0].innerHTML+'</html>');");

            }
        });
        loadMainView(webView);
    }

    private class MyJavaScriptInterface {

        private transient Context ctx;

        MyJavaScriptInterface(Context ctx) {

            this.ctx = ctx;
        }

        @JavascriptInterface
        public void showHTML(String html) {
            // WebView calls interface methods off the UI thread, so the parsing happens here and
            // only the reload is posted through runOnUiThread.
            Document doc = Jsoup.parse(html);
            doc.getElementsByTag("header").remove();
            doc.getElementsByTag("footer").remove();
            final String str = doc.html();
            HelpActivity.this.runOnUiThread(new Runnable() {
                public void run() {

                    webView.loadData(str, mime, encoding);

                }

            });


        }

    }
}
