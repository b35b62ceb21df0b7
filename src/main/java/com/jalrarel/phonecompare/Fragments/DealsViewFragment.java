/*
 * Shows one affiliate's deals site in a WebView, using the URL, title and search settings passed
 * to newInstance. The instance stays registered with SearchDealsObserver from onCreate to
 * onDestroy, and on each published query it loads its own search URL with the query filled in. The
 * parent pager routes back presses into the page history through canGoBack and goBack, and each
 * time the page becomes visible its title is sent as an analytics screen name.
 */
package com.jalrarel.phonecompare.Fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Observer.SearchDealsObserver;
import com.jalrarel.phonecompare.R;

import java.util.Observable;
import java.util.Observer;

public class DealsViewFragment extends Fragment implements Observer {
    private String url, productName, search_url, search_url_separator;
    private ProgressBar mProgressBar;
    private WebView affiliateWeb;

    public static DealsViewFragment newInstance(String url, String productName,
                                                String search_url, String search_url_separator) {
        DealsViewFragment fragment = new DealsViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("productName", productName);
        args.putString("search_url", search_url);
        args.putString("search_url_separator", search_url_separator);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate and onDestroy across configuration changes, so the
        // observer is added and removed once per instance.
        setRetainInstance(true);

        com.jalrarel.phonecompare.Observer.SearchDealsObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        com.jalrarel.phonecompare.Observer.SearchDealsObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Arguments are read again each time a view is created, so the fields match newInstance's
     * values before onViewCreated loads the page.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            productName = getArguments().getString("productName");
            search_url = getArguments().getString("search_url");
            search_url_separator = getArguments().getString("search_url_separator");
        }
        View view = inflater.inflate(R.layout.layout_deal_web, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        affiliateWeb = (WebView) view.findViewById(R.id.affiliateWeb);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        // A null or empty url leaves the WebView blank until a search arrives.
        if (!TextUtils.isEmpty(url)) {
            renderWebPage(url);
        }
    }

    /**
     * Installs fresh clients on every call: the progress bar appears when a page starts and hides
     * when reported progress reaches 100. JavaScript is enabled before loading.
     */
    protected void renderWebPage(String urlToRender) {
        affiliateWeb.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
            }
        });

        affiliateWeb.setWebChromeClient(new WebChromeClient() {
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

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof com.jalrarel.phonecompare.Observer.SearchDealsObserver) {
            String query = SearchDealsObserver.getInstance().getSearchDeal().trim();
            // Searches only when the search URL is non-empty, is not "None" in any case, and its
            // lower-cased form matches Patterns.WEB_URL; other pages ignore the query.
            if (!TextUtils.isEmpty(search_url)
                    && !search_url.equalsIgnoreCase("None")
                    && Patterns.WEB_URL.matcher(search_url.toLowerCase()).matches()) {
                // Every "product_name" in the URL becomes the trimmed, URL-encoded query, with
                // spaces replaced by the separator. For example, ".../s?q=product_name" with "+" and "red phone"
                // gives ".../s?q=red+phone".
                String finalUrl = search_url.replace("product_name", Uri.encode(query, " ").replace(" ", search_url_separator));
                renderWebPage(finalUrl);
            }
        }
    }

    /**
     * Returns false before the view exists, which makes the parent report the back press as
     * unhandled.
     */
    public boolean canGoBack() {
        if (affiliateWeb != null) {
            return affiliateWeb.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (affiliateWeb != null) {
            affiliateWeb.goBack();
        }
    }

    /**
     * Sends the title even before a view exists, since it reads the arguments directly rather than
     * the field set in onCreateView.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getArguments() != null) {
            String productName = getArguments().getString("productName");
            AppGoogleAnalytics.SendScreenName(productName);
        }
    }
}
