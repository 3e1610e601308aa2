/*
 * WebView subclass that loads raw HTML strings with JavaScript on and highlights every match of a
 * search query in the loaded page.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadSimpleHtml(String text) {
        getSettings().setJavaScriptEnabled(true);
        // A null base URL and null history URL load the string itself as UTF-8 HTML.
        loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    public void highlightText(String query){
        super.findAllAsync(query);
        // highlight the specified content on current load page
        try {
            // Finds a non-public WebView method named setFindIsUp by reflection and calls it with
            // true; if no method matches nothing is called, and any reflection failure is only
            // printed.
            for (Method method : WebView.class.getDeclaredMethods()) {
                if (method.getName().equals("setFindIsUp"))
                {
                    method.setAccessible(true);
                    method.invoke(this,true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
