package com.jalrarel.phonecompare.ext.utils.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows a store's deal page inside the price tab. The page's own links stay inside the view
 * (AffiliateWebView$1) and its loading progress drives the progress bar (AffiliateWebView$2).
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
}
