package com.jalrarel.phonecompare.ext.utils.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows a store's deal page inside the price tab. The page's own links stay inside the view
 * (PageClient) and its loading progress drives the progress bar (ChromeClient).
 */
public class AffiliateWebView extends WebView {

    private ProgressBar progressBar;

    public AffiliateWebView(Context context) {
        super(context);
    }

    public AffiliateWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Page client of an AffiliateWebView: links open inside the view, and its progress bar shows from
     * the start of each page load until the page has finished.
     */
    public static class PageClient extends WebViewClient {

        private final AffiliateWebView webView;

        public PageClient(AffiliateWebView webView) {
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

    /**
     * Chrome client of an AffiliateWebView: moves its progress bar with the page's load progress
     * (0-100).
     */
    public static class ChromeClient extends WebChromeClient {

        private final AffiliateWebView webView;

        public ChromeClient(AffiliateWebView webView) {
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
}
