package com.jalrarel.phonecompare.ext.utils.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Page client of an AffiliateWebView: links open inside the view, and its progress bar shows from
 * the start of each page load until the page has finished.
 */
public class AffiliateWebView$1 extends WebViewClient {

    private final AffiliateWebView webView;

    public AffiliateWebView$1(AffiliateWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressBar progressBar = webView.getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressBar progressBar = webView.getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
