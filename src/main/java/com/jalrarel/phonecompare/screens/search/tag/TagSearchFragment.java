/*
 * Shows a list of tags fetched from a web API for text typed in the host activity's search box.
 * Text from that box goes through querySubject, where it is debounced, lowercased and trimmed, and
 * then written into etValue. Changes to etValue are debounced again, filtered by length and
 * connectivity, and turned into a network request whose result list fills the adapter. The
 * progress bar and the list swap visibility around each request, and showResults restores the
 * list. onDestroyView tears down the subscriptions, the watcher and the bindings that onCreateView
 * set up.
 */
package com.jalrarel.phonecompare.screens.search.tag;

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
import com.jalrarel.phonecompare.Application.network.response.SearchTagResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.tag.adapter.SearchTagAdapter;
import com.jalrarel.phonecompare.screens.search.tag.adapter.SearchTagViewHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TagSearchFragment extends Fragment {

    @BindView(R.id.search_etValue)
    EditText etValue;
    @BindView(R.id.search_rvTags)
    RecyclerView rvTag;
    /**
     * Receives every raw text change from the activity's search box; a new subject is created in
     * each onCreateView.
     */
    PublishSubject<String> querySubject;
    @BindView(R.id.search_tag_progress)
    View search_tag_progress;
    private String searchPhone;
    /**
     * Belongs to the host activity, not this fragment's layout, so the watcher added to it must be
     * removed when this view goes away.
     */
    private AppCompatEditText searchEditText;
    private SearchTagAdapter adapter;
    private Unbinder unbinder;
    private Disposable disposable;
    private IncludedProgressbarLayout progressLayout;
    private Unbinder progressUnbinder;
    private TextWatcher searchWatcher;
    private Disposable searchDisposable;

    /**
     * Stores the phone text as the search_phone argument, which onCreate reads back; a fragment
     * built with the bare constructor has null arguments, and onCreate would then fail.
     */
    public static TagSearchFragment newInstance(String phone) {
        TagSearchFragment fragment = new TagSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPhone = getArguments().getString("search_phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_tag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The progress bar sits inside the search_tag_progress view, so it is bound separately
        // onto its own holder with its own unbinder.
        progressLayout = new IncludedProgressbarLayout();
        progressUnbinder = ButterKnife.bind(progressLayout, search_tag_progress);
        searchEditText = getActivity().findViewById(R.id.etSearch);
        querySubject = PublishSubject.create();
        // Waits until the activity's box has been quiet for 400 ms on the main thread, then
        // normalizes the text and copies it into etValue, which in turn triggers the tag search;
        // LATEST keeps only the newest pending value if the consumer lags.
        disposable = querySubject.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map((Function<String, String>) TagSearchFragment::normalizeQuery)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe((Consumer<String>) this::showQuery);
        searchWatcher = new SearchTextWatcher(this);
        searchEditText.addTextChangedListener(searchWatcher);

        setupSearch();
        // The adapter outlives the view: when this fragment instance creates its view again, the
        // existing adapter and its items are reused.
        if (adapter == null) {
            adapter = new SearchTagAdapter<>(new TagHolderFactory(this), getActivity());
            adapter.setHasStableIds(true);
        }
        rvTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvTag.setItemAnimator(new DefaultItemAnimator());
        rvTag.setNestedScrollingEnabled(false);
        rvTag.setAdapter(adapter);
        // setupSearch has already subscribed, so pre-filling etValue with the argument starts a
        // search for it through the usual filter.
        if (!TextUtils.isEmpty(searchPhone)) {
            etValue.setText(searchPhone);
        }
        return view;
    }

    /**
     * For example "  Galaxy S9 " becomes "galaxy s9"; lowercasing uses the default locale.
     */
    private static String normalizeQuery(String query) throws Exception {
        return query.toLowerCase().trim();
    }

    private void showQuery(String query) throws Exception {
        etValue.setText(query);
    }

    /**
     * Each call adds a new subscription to etValue's text changes, and onError calls it again
     * because a failed chain ends and would otherwise stop searching. switchMap drops the response
     * for an older query once a newer one passes the filter.
     */
    private void setupSearch() {
        RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter((Predicate<TextViewTextChangeEvent>) this::shouldSearch)
                .map((Function<TextViewTextChangeEvent, String>) TagSearchFragment::textOf)
                .switchMap(TagSearchFragment::fetchTags)
                .doOnError((Consumer<Throwable>) Throwable::printStackTrace)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createResultObserver());
    }

    // Only queries longer than two characters are searched; without a connection the results are cleared
    private boolean shouldSearch(TextViewTextChangeEvent event) throws Exception {
        // With a connection, the progress bar first replaces the list. For example, "ab" (length
        // 2) restores the list at once and is not searched, while "abc" leaves the progress bar up
        // and passes on. An empty box clears the items. requireNonNull throws if the fragment is
        // no longer attached to an activity.
        if (NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            progressLayout.progressBar.setVisibility(View.VISIBLE);
            rvTag.setVisibility(View.GONE);
            if (event.text().length() == 0) {
                adapter.setItems(null);
                showResults();
                return false;
            } else {
                if (event.text().length() <= 2) {
                    showResults();
                }
                return event.text().length() > 2;
            }
        }
        // With no connection, the old results are removed rather than left on screen.
        adapter.setItems(null);
        showResults();
        return false;
    }

    private static String textOf(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    private static ObservableSource<List<SearchTagResponse>> fetchTags(String query) throws Exception {
        return NetworkUtils.getClient("https://api.service.example/api/")
                .create(ApiService.class)
                .searchTags(query)
                .subscribeOn(Schedulers.io()); // the request runs off the main thread
    }

    /**
     * Each of the three result callbacks ends with showResults, so the progress bar comes down
     * after a response, an error or completion.
     */
    private Observer<List<SearchTagResponse>> createResultObserver() {
        return new Observer<List<SearchTagResponse>>() {
            @Override
            public void onNext(List<SearchTagResponse> response) {
                // An empty response leaves the previous items in the list.
                if (response.size() > 0) {
                    adapter.setItems(response);
                }
                showResults();
            }

            @Override
            public void onError(Throwable e) {
                showResults();
                // Clearing the box before subscribing again means the new chain starts from an
                // empty query rather than repeating the one that failed.
                etValue.setText("");
                setupSearch();
            }

            @Override
            public void onComplete() {
                showResults();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Overwritten on each resubscription, so onDestroyView disposes the most recent
                // search chain.
                searchDisposable = d;
            }
        };
    }


    /**
     * Ends the loading state started in shouldSearch by hiding the progress bar and showing the
     * list.
     */
    public final void showResults() {
        progressLayout.progressBar.setVisibility(View.GONE);
        rvTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before unbinding so that no pending debounce or response
        // touches views whose fields are about to be nulled.
        disposable.dispose();
        searchDisposable.dispose();
        // The activity's search box outlives this view, so the watcher must be detached or it
        // would keep feeding querySubject.
        searchEditText.removeTextChangedListener(searchWatcher);
        progressUnbinder.unbind();
        unbinder.unbind();
        super.onDestroyView();
    }

    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    /**
     * Builds the adapter's four holder kinds. Each is made by inflating its own layout into the
     * container without attaching it and wrapping the view in the matching view holder. Only item
     * holders get the application's Picasso instance, reached by casting FacebookSdk's application
     * context to MainApplication.
     */
    static final class TagHolderFactory implements SearchTagAdapter.ViewHolderFactory<AdItem> {
        final TagSearchFragment fragment;

        TagHolderFactory(TagSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final ItemHolder<AdItem> createItemHolder(ViewGroup container) {
            View view = fragment.getLayoutInflater().inflate(R.layout.layout_search_tag, container, false);
            return new ItemHolder<>(view, new SearchTagViewHolder<>(view,
                    ((MainApplication) FacebookSdk.getApplicationContext())
                            .getPicasso()));
        }

        @Override
        public final FacebookHolder<AdItem> createFacebookHolder(ViewGroup container) {
            View view = fragment.getLayoutInflater().inflate(R.layout.layout_ad_facebook, container, false);
            return new FacebookHolder<>(view,
                    new FacebookAdViewHolder2<>(view));
        }

        @Override
        public final GoogleHolder<AdItem> createGoogleHolder(ViewGroup container) {
            View view = fragment.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, container, false);
            return new GoogleHolder<>(view,
                    new GoogleAdViewHolder2<>(view));
        }

        @Override
        public final PublisherHolder<AdItem> createPublisherHolder(ViewGroup container) {
            View view = fragment.getLayoutInflater().inflate(R.layout.layout_ad_publisher, container, false);
            return new PublisherHolder<>(view,
                    new PublisherAdsViewHolder<>(view));
        }
    }

    /**
     * Forwards each edit of the activity's search box to querySubject; the other two callbacks do
     * nothing.
     */
    static final class SearchTextWatcher implements TextWatcher {
        final TagSearchFragment fragment;

        SearchTextWatcher(TagSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            fragment.querySubject.onNext(s.toString());
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }
}
