package com.jalrarel.phonecompare.ext.utils.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.ext.utils.IntentUtils;

/**
 * Shows an article's or a review's HTML body inside a page. Links tapped in the text open outside
 * the page (IntentUtils.openUrl); the optional progress bar shows while the body loads.
 */
public class ArticleWebView extends WebView {

    private ProgressBar progressBar;

    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bar shown while a body loads; null for none.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Lays the body out at the width of the view, in UTF-8.
     */
    public void configureSettings() {
        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    public void configureClient() {
        setWebViewClient(new ArticleClient());
        setWebChromeClient(new ArticleChromeClient());
    }

    /**
     * Loads the HTML fragment after delayMillis (0: at the next frame), wrapped in a page whose
     * images shrink to the view's width.
     */
    public void setHtml(long delayMillis, String html) {
        final String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img,iframe{max-width:100%;height:auto}</style>"
                + "</head><body>" + html + "</body></html>";
        postDelayed(() -> loadDataWithBaseURL(null, page, "text/html", "utf-8", null), delayMillis);
    }

    private void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private class ArticleClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setLoading(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            IntentUtils.openUrl(view.getContext(), url);
            return true;
        }
    }

    private class ArticleChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setLoading(newProgress < 100);
        }
    }
}
