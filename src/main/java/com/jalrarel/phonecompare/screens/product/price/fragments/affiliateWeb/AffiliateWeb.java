/*
 * Fragment that shows a given URL in an embedded web view and, on a search event, loads a search
 * URL built from the query. The URL and search settings come from arguments set by newInstance and
 * read in onCreate. Loading waits until onViewReady has run and the fragment is visible, which
 * loadPending and loadIfNeeded track. While started, it listens on the default EventBus for
 * SearchQueryEvent, and onDestroy blanks and destroys the web view.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.affiliateWeb;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.browser.AffiliateWebView;
import com.jalrarel.phonecompare.screens.events.SearchQueryEvent;
import com.jalrarel.phonecompare.screens.base.BaseFragment;

import util.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffiliateWeb extends BaseFragment {

    private String url;

    @BindView(R.id.affiliate_webView)
    AffiliateWebView affiliate_webView;
    @BindView(R.id.affiliate_webView_pb)
    ProgressBar affiliate_webView_pb;
    private boolean loadPending;
    private String productName;
    private String searchUrl;
    private String searchUrlSeparator;

    @Override
    public final String getScreenName() {
        return "Browser";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate and this argument read run once, even if the
        // activity is recreated.
        this.setRetainInstance(true);
        if (this.getArguments() != null) {
            this.url = this.getArguments().getString("url");
            this.productName = this.getArguments().getString("productName");
            this.searchUrl = this.getArguments().getString("search_url");
            this.searchUrlSeparator = this.getArguments().getString("search_url_separator");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_affiliate_webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewReady(View view) {
        // Marks a load as due. loadIfNeeded defers it until isVisibleToUser is true.
        this.loadPending = true;
        this.loadIfNeeded();
    }

    /**
     * Reapplies the progress bar, clients and settings on every call, so each load, including each
     * search, uses the same configuration.
     */
    private void loadUrl(String url) {
        this.affiliate_webView.setProgressBar(this.affiliate_webView_pb);
        this.affiliate_webView.setWebChromeClient(new AffiliateWebView.ChromeClient(this.affiliate_webView));
        this.affiliate_webView.setWebViewClient(new AffiliateWebView.PageClient(this.affiliate_webView));
        this.affiliate_webView.getSettings().setJavaScriptEnabled(true);
        this.affiliate_webView.getSettings().setLoadWithOverviewMode(true);
        this.affiliate_webView.getSettings().setUseWideViewPort(true);
        this.affiliate_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.affiliate_webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.affiliate_webView.getSettings().setDomStorageEnabled(true);
        this.affiliate_webView.loadUrl(url);
    }

    @Override
    public final void loadIfNeeded() {
        // loadPending is cleared after loading, so later calls do nothing until onViewReady sets
        // it again.
        if (this.loadPending && this.isVisibleToUser) {
            Logger.log(" home url " + this.url);
            this.loadUrl(this.url);
            this.loadPending = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank and pausing before destroy stops the current page. The field is then
        // nulled, so no method that touches the web view may run after this.
        this.affiliate_webView.clearHistory();
        this.affiliate_webView.loadUrl("about:blank");
        this.affiliate_webView.onPause();
        this.affiliate_webView.removeAllViews();
        this.affiliate_webView.destroyDrawingCache();
        this.affiliate_webView.destroy();
        this.affiliate_webView = null;
    }

    @Override
    public final void onTabSelected(int event) {

    }

    /**
     * The argument keys here must match those read in onCreate; any of the four values may be
     * null.
     */
    public static AffiliateWeb newInstance(String url, String productName, String searchUrl, String searchUrlSeparator) {
        AffiliateWeb fragment = new AffiliateWeb();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("productName", productName);
        args.putString("search_url", searchUrl);
        args.putString("search_url_separator", searchUrlSeparator);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuerySearchDeal(SearchQueryEvent event) {
       // Searches only when searchUrl is non-empty, is not the literal "None" in any case, and,
       // lowercased, matches the web URL pattern; otherwise the event is ignored.
       if (!TextUtils.isEmpty(this.searchUrl) && !this.searchUrl.equalsIgnoreCase("None") && Patterns.WEB_URL.matcher(this.searchUrl.toLowerCase()).matches()) {
           // The placeholder "product_name" is replaced by the encoded query, with encoded spaces
           // swapped for the separator: the query "galaxy s9" encodes to "galaxy%20s9", and with
           // separator "+" it becomes "galaxy+s9".
           this.loadUrl(this.searchUrl.replace("product_name", Uri.encode(event.query).replace("%20", this.searchUrlSeparator)));
       }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens in onStart and removal in onStop, search events are
        // received only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
