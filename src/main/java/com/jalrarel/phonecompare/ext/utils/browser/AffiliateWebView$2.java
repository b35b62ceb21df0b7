package com.jalrarel.phonecompare.ext.utils.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client of an AffiliateWebView: moves its progress bar with the page's load progress
 * (0-100).
 */
public class AffiliateWebView$2 extends WebChromeClient {

    private final AffiliateWebView webView;

    public AffiliateWebView$2(AffiliateWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = webView.getProgressBar();
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }
}
