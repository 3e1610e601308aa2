/*
 * Stand-in for the card payment provider (PSP) whose page PaymentWebViewActivity shows: a billing
 * service, not rebuilt. It never takes a payment: every order is answered unpaid.
 */
package app.drabevia.redcarpet.backend;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * {@code /psp/pay?order=...&amount=...} sends the browser back to the app's redirect link (setting
 * pspRedirectLink) with result=failure and the order's query; that link's page says so.
 */
final class PaymentProvider {
    private PaymentProvider() {
    }

    static void register(HttpServer server, Supplier<String> redirectLink) {
        server.createContext("/psp/", ex -> {
            byte[] page = "<html><body><p>The payment was refused.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            if (ex.getRequestURI().getPath().equals("/psp/pay")) {
                ex.getResponseHeaders().set("Location", redirectLink.get() + "?result=failure&" + ex.getRequestURI().getRawQuery());
                RedCarpetBackend.send(ex, 302, "text/html; charset=utf-8", page);
            } else {
                RedCarpetBackend.send(ex, 200, "text/html; charset=utf-8", page);
            }
        });
    }
}
