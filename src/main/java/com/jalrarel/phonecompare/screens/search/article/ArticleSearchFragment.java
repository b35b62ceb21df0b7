/*
 * Searches articles for a phone name and lists them in a RecyclerView. Text from the activity's
 * search box goes through a PublishSubject, is debounced 400 ms, lowercased and trimmed, and then
 * written into this fragment's own input. Changes to that input are debounced again, filtered by
 * network state and length, and switch-mapped to an API call. Results go to the ArticleAdapter on
 * the main thread. A progress bar and the list swap visibility while a query is pending.
 * onDestroyView detaches the watcher, disposes both subscriptions and unbinds the views, in that
 * order.
 */
package com.jalrarel.phonecompare.screens.search.article;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.SearchArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.article.adapter.ArticleAdapter;
import com.jalrarel.phonecompare.screens.search.article.adapter.SearchArticleViewHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArticleSearchFragment extends Fragment {

    /**
     * Holds the initial query from the fragment arguments; a non-empty value prefills etValue.
     */
    private String phone = "";
    /**
     * One unbinder for the fragment's own fields and one for the nested progress holder; each may
     * be unbound only once.
     */
    private Unbinder fragmentUnbinder;
    private Unbinder progressUnbinder;

    @BindView(R.id.search_rvArticle)
    RecyclerView rvArticle;

    @BindView(R.id.search_article_progress)
    View search_article_progress;

    @BindView(R.id.search_etValue)
    EditText etValue;

    /**
     * A separate holder bound against the included progress layout, so its R.id.progress lookup
     * stays inside that view.
     */
    private IncludedProgressbarLayout progressLayout;

    /**
     * Kept across view recreation because onCreateView creates it only when it is still null.
     */
    public ArticleAdapter adapter;

    /**
     * Fed by SearchTextWatcher with every change to the activity's search box.
     */
    PublishSubject<String> querysubject;
    private Disposable queryDisposable;
    private AppCompatEditText searchEditText;
    private TextWatcher searchWatcher;
    /**
     * Captured in the observer's onSubscribe; each resubscription after an error replaces it.
     */
    private Disposable searchDisposable;


    /**
     * The argument key "search_phone" must match the key that onCreate reads.
     */
    public static ArticleSearchFragment newInstance(String phone) {
        ArticleSearchFragment fragment = new ArticleSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is created without newInstance, which makes
        // this line throw.
        phone = getArguments().getString("search_phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article, container, false);
        fragmentUnbinder = ButterKnife.bind(this, view);
        progressLayout = new IncludedProgressbarLayout();
        // Binding the holder needs search_article_progress, so it must come after the fragment
        // binding above.
        progressUnbinder = ButterKnife.bind(progressLayout, search_article_progress);

        // Text typed in the activity's search box is copied into this fragment's own input.
        searchEditText = (AppCompatEditText) getActivity().findViewById(R.id.etSearch);
        querysubject = PublishSubject.create();
        // The debounce emits only after 400 ms without a new value. For example, typing "Pixel 7 "
        // and then pausing emits just "pixel 7". LATEST keeps only the newest value if the
        // consumer falls behind.
        queryDisposable = querysubject.
                debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map((Function<String, String>) query -> normalizeQuery(query))
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe((Consumer<String>) query -> setQueryText(query));

        // The subject exists before the watcher is attached, so onTextChanged never sees a null
        // querysubject.
        searchWatcher = new SearchTextWatcher(this);
        searchEditText.addTextChangedListener(searchWatcher);

        // This subscribes to etValue before it is prefilled below, so the prefilled phone name
        // goes through the same debounce and search.
        setupSearchPipeline();

        if (adapter == null) {
            adapter = new ArticleAdapter<>(new ArticleHolderFactory(this), getActivity());
            adapter.setHasStableIds(true);
        }
        rvArticle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvArticle.setItemAnimator(new DefaultItemAnimator());
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setAdapter(adapter);

        if (!TextUtils.isEmpty(phone)){
            etValue.setText(phone);
        }
        return view;
    }

    /**
     * Writing etValue fires its text change events, so every copied query also enters the pipeline
     * set up in setupSearchPipeline.
     */
    private void setQueryText(String query) throws Exception {
        etValue.setText(query);
    }

    private static String normalizeQuery(String s) throws Exception {
        // toLowerCase uses the default locale.
        return s.toLowerCase().trim();
    }

    /**
     * switchMap drops a request still in flight when a newer query arrives. If "gal" and then
     * "galaxy" both pass the filter, a late "gal" response is discarded. An error ends this chain,
     * which is why onError subscribes again.
     */
    private void setupSearchPipeline() {
        RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter((Predicate<TextViewTextChangeEvent>) event -> shouldSearch(event))
                .map((Function<TextViewTextChangeEvent, String>) event -> extractText(event))
                .switchMap(query -> searchArticles(query))
                .doOnError((Consumer<Throwable>) Throwable::printStackTrace)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    // Shows the progress bar and only lets queries longer than two characters through.
    private boolean shouldSearch(TextViewTextChangeEvent event) throws Exception {
        // Without a network, the list is cleared and nothing is searched. With a network, ""
        // clears the list, "ab" (two characters) keeps the current items and only hides the
        // progress bar, and "abc" passes on to the search.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The visibility swap is skipped when either view is not bound.
            if (null != progressLayout.progressBar) {
                if (rvArticle != null) {
                    progressLayout.progressBar.setVisibility(View.VISIBLE);
                    rvArticle.setVisibility(View.GONE);
                }
            }
            if (event.text().length() == 0) {
                adapter.setItems(null);
                showResults();
                return false;
            } else if (event.text().length() > 2) {
                return true;
            } else {
                showResults();
                return false;
            }
        } else {
            adapter.setItems(null);
            showResults();
            return false;
        }
    }

    private static String extractText(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    /**
     * Logs a tracking event for each query that passed the filter, then builds a client with the
     * fixed base URL on every call.
     */
    private static ObservableSource<List<SearchArticleResponse>> searchArticles(String phoneName) throws Exception {
        EventTracker.trackEvent("search", "global", phoneName);
        return NetworkUtils.getClient("https://api.app.example/phone/api/").create(ApiService.class).searchArticles(phoneName)
                .subscribeOn(Schedulers.io()); // the text events stay on the main thread, as RxTextView requires
    }

    private Observer<List<SearchArticleResponse>> createObserver() {
        return new Observer<List<SearchArticleResponse>>() {
            @Override
            public final void onSubscribe(Disposable d) {
                searchDisposable = d;
            }

            @Override
            public final void onNext(List<SearchArticleResponse> list) {
                // An empty result keeps the previous items on screen; only the progress bar is
                // hidden.
                if (list.size() > 0) {
                    adapter.setItems(list);
                }
                showResults();
            }

            @Override
            public final void onError(Throwable e) {
                showResults();
                // The errored chain is finished, so the input is cleared first and a fresh
                // pipeline is then subscribed, starting from an empty box.
                etValue.setText("");
                setupSearchPipeline();
            }

            @Override
            public final void onComplete() {
                showResults();
            }
        };
    }

    /**
     * Reverses the swap made in shouldSearch: it hides the progress bar and shows the list, if
     * both are bound.
     */
    public final void showResults() {
        if (null != progressLayout.progressBar) {
            if (rvArticle != null) {
                progressLayout.progressBar.setVisibility(View.GONE);
                rvArticle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Inputs are stopped and subscriptions disposed before the views are unbound, so a late
        // debounced emission cannot touch views that unbinding has set to null. Removing the
        // watcher also stops the activity's view from holding this fragment.
        searchEditText.removeTextChangedListener(searchWatcher);
        queryDisposable.dispose();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        progressUnbinder.unbind();
        fragmentUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Plain holder for the view binding class, which fills progressBar from the included layout.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    /**
     * Creates one holder per adapter view type (article, Facebook, Google and publisher ads), each
     * inflated with the fragment's layout inflater, with parent passed and attach set to false.
     */
    static final class ArticleHolderFactory implements ArticleAdapter.ArticleAdapterViewTypes<AdItem> {
        final ArticleSearchFragment fragment;

        ArticleHolderFactory(final ArticleSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final ArticleAdapter.ArticleAdapterViewTypes.ArticleViewHolder<AdItem> createArticleHolder(final ViewGroup parent) {
            final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_article_content_similar_article_child, parent, false);
            // The value returned by FacebookSdk.getApplicationContext() must be the MainApplication instance, or this cast throws.
            return new ArticleAdapter.ArticleAdapterViewTypes.ArticleViewHolder<AdItem>(view, new SearchArticleViewHolder<AdItem>(view, ((MainApplication) FacebookSdk.getApplicationContext()).getPicasso()));
        }

        @Override
        public final ArticleAdapter.ArticleAdapterViewTypes.FacebookViewHolder<AdItem> createFacebookAdHolder(final ViewGroup parent) {
            final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
            return new ArticleAdapter.ArticleAdapterViewTypes.FacebookViewHolder<AdItem>(view, new FacebookAdViewHolder2<AdItem>(view));
        }

        @Override
        public final ArticleAdapter.ArticleAdapterViewTypes.GoogleViewHolder<AdItem> createGoogleAdHolder(final ViewGroup parent) {
            final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
            return new ArticleAdapter.ArticleAdapterViewTypes.GoogleViewHolder<AdItem>(view, new GoogleAdViewHolder2<AdItem>(view));
        }

        @Override
        public final ArticleAdapter.ArticleAdapterViewTypes.PublisherViewHolder<AdItem> createPublisherAdHolder(final ViewGroup parent) {
            final View view = this.fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
            return new ArticleAdapter.ArticleAdapterViewTypes.PublisherViewHolder<AdItem>(view, new PublisherAdsViewHolder<AdItem>(view));
        }
    }

    static final class SearchTextWatcher implements TextWatcher {
        final ArticleSearchFragment fragment;

        SearchTextWatcher(final ArticleSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            // Forwards the full current text on every keystroke; debouncing happens downstream in
            // the subject pipeline.
            this.fragment.querysubject.onNext(charSequence.toString());
        }

        @Override
        public final void afterTextChanged(final Editable editable) {
        }

        @Override
        public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        }
    }
}
