package ro.alvatra.androidlib;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The default java.net cookie handler of the RPC endpoints. Cookies the server sets are also
 * given to the WebViews' cookie manager, so web pages share the session.
 */
public class WebkitCookieManagerProxy extends CookieManager {

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        super.put(uri, responseHeaders);
        android.webkit.CookieManager webkitCookies = android.webkit.CookieManager.getInstance();
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey()) || "Set-Cookie2".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    webkitCookies.setCookie(uri.toString(), cookie);
                }
            }
        }
    }
}
