/*
 * Loads one affiliate's product search page in a WebView. newInstance stores the search URL and
 * product name as arguments, and onCreateView reads them back. onViewCreated substitutes the
 * encoded name into the URL and hands it to renderWebPage. canGoBack and goBack let the parent
 * pager route the back key into the page history.
 */
package com.jalrarel.phonecompare.Fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.R;

public class PriceWebViewExtension extends Fragment implements View.OnClickListener {

    private WebView affiliateWeb;
    /**
     * Both stay null until onCreateView reads the arguments; a null or empty url means no page is
     * loaded.
     */
    private String url, productName;
    private ProgressBar mProgressBar;

    public static PriceWebViewExtension newInstance(String url, String productName) {
        PriceWebViewExtension fragment = new PriceWebViewExtension();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("productName", productName);
        Log.d("URLssss", "newInstance: " + url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            productName = getArguments().getString("productName");
        }
        return inflater.inflate(R.layout.layout_price_web, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        affiliateWeb = (WebView) view.findViewById(R.id.affiliateWeb);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);

        // The search URL carries a "product_name" placeholder
        if (!TextUtils.isEmpty(url)) {
            // productName must be non-null whenever url is set. It is URL-encoded and spaces become
            // '+' before substitution, for example "Galaxy S9" becomes "Galaxy+S9".
            renderWebPage(url.replace("product_name", Uri.encode(productName).replace("%20", "+")));
        }

    }

    /**
     * The clients are installed before loadUrl so that the first page's events reach the progress
     * bar, which appears when a page starts and hides once progress reaches 100. JavaScript is
     * enabled for the loaded page. affiliateWeb and mProgressBar must already be bound, so this
     * runs only from onViewCreated onward.
     */
    protected void renderWebPage(String urlToRender) {

        affiliateWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        affiliateWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        affiliateWeb.getSettings().setJavaScriptEnabled(true);

        affiliateWeb.loadUrl(urlToRender);

    }


    private void startWebView(String url) {

        affiliateWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });


        affiliateWeb.getSettings().setJavaScriptEnabled(true);
        Log.d("URLssss", "startWebView: " + url);
        affiliateWeb.loadUrl(url);

    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Both check affiliateWeb for null because it is bound only in onViewCreated; before that,
     * canGoBack returns false and goBack does nothing.
     */
    public boolean canGoBack() {
        return affiliateWeb != null && affiliateWeb.canGoBack();
    }

    public void goBack() {
        if (affiliateWeb != null) {
            affiliateWeb.goBack();
        }
    }
}
