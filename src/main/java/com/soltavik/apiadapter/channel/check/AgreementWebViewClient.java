/*
 * Keeps navigation inside the agreement WebView: each link a loaded page follows is loaded into
 * that same WebView, and the platform default supplies the return value.
 */
package com.soltavik.apiadapter.channel.check;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AgreementWebViewClient extends WebViewClient {
    final AgreementView agreementView;

    AgreementWebViewClient(AgreementView agreementView) {
        this.agreementView = agreementView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
