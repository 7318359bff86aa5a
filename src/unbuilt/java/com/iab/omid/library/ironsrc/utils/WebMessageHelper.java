/*
 * Adds and removes named message listeners on a WebView. Adding goes straight to M0.f_2.a, while
 * removal first requires k_2.d.b() to hold.
 */
package com.iab.omid.library.ironsrc.utils;

import N0.k_2;

import android.webkit.WebView;

import java.util.Set;

public class WebMessageHelper {
    public void addMessageListener(WebView webView, String str, Set<String> set, M0.e_2 listener) {
        M0.f_2.a(webView, str, set, listener);
    }

    public void removeMessageListener(WebView webView, String str) {
        boolean featureFlag = M0.f_2.a;
        // When k_2.d.b() is false, the exception from k_2.a() is thrown and no listener is
        // removed.
        if (!k_2.d.b()) {
            throw k_2.a();
        }
        M0.f_2.c(webView).a.removeWebMessageListener(str);
    }
}
