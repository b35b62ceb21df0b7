/*
 * Displays a web page whose URL and title arrive as the intent extras "whats_new_url" and
 * "whats_new_title", in a WebView with JavaScript enabled and a horizontal progress bar. onCreate
 * binds the toolbar and views, and onResume loads the page. Because the page is loaded only while
 * the WebView has no URL yet, coming back to the screen does not reload it. onDestroy tears the
 * WebView down and drops the reference.
 */
package com.jalrarel.phonecompare.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;

public class WhatsNew extends AppCompatActivity {


    ImageView ivBack, ivCheck;
    TextView tvToolTitle, tvToolSubTitle;
    Toolbar toolbar;
    WebView webView;

    ProgressBar lineProgress;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsnew);
        // setToolbar must run first, because onResume writes to tvToolTitle.
        setToolbar();
        lineProgress = (ProgressBar) findViewById(R.id.lineProgress);
        webView = (WebView) findViewById(R.id.web);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String weburl = extras.getString("whats_new_url");
            String title = extras.getString("whats_new_title");
            if (!TextUtils.isEmpty(weburl)) {
                // getUrl() stays null until the first load starts, so the page is loaded once per
                // activity instance.
                if (webView.getUrl() == null) {
                    renderWebPage(weburl);
                }
                // The title is set only when a non-empty URL was supplied; otherwise the
                // placeholder title set by setToolbar remains.
                tvToolTitle.setText("" + title);
            }
        }
    }

    private void setToolbar() {
        String title = "Whats here?", subTitle = "";
        View v = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) v.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) v.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar_top);
        ivBack = (ImageView) v.findViewById(R.id.ivBack);
        ivCheck = (ImageView) v.findViewById(R.id.ivCheck);
        ivCheck.setVisibility(View.GONE);
        // The toolbar back icon goes through the same onBackPressed path as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);
        setSupportActionBar(toolbar);
        tvToolSubTitle.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History is cleared and a blank page loaded first so the old content stops, then the view
        // is paused, emptied and destroyed; the null field prevents later use.
        webView.clearHistory();
        webView.loadUrl("about:blank");
        webView.onPause();
        webView.removeAllViews();
        webView.destroyDrawingCache();
        webView.destroy();

        webView = null;
    }

    /**
     * Both clients are installed before loadUrl, so the first progress callbacks already reach
     * lineProgress.
     */
    protected void renderWebPage(String urlToRender) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                lineProgress.setProgress(progress);
                // The bar is hidden at 100% and nothing in this class shows it again.
                if (progress == 100) {
                    lineProgress.setVisibility(View.GONE);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlToRender);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
