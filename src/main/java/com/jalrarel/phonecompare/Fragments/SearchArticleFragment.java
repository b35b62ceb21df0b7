/*
 * Drives a two-stage article search. Text typed in the host activity's search box is pushed
 * through a subject, debounced 400 ms and copied into this fragment's own etValue field. Changes
 * to etValue are debounced another 400 ms, filtered and turned into article API requests.
 * switchMap keeps only the newest request, and results arrive on the main thread at an observer
 * that fills the adapter. The progress bar is shown when filtering starts and hidden by whichever
 * branch ends that cycle, while the Retrofit client is built once on demand and then reused.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.SearchArticleAdapter;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SearchArticleRootResponse;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SearchArticleFragment extends Fragment {
    private EditText etValue;
    /**
     * Looked up from the activity rather than the inflated view, so it belongs to the host layout
     * and outlives this fragment's view.
     */
    private EditText etSearch;
    private ProgressBar pBar;
    private TextView tvError;
    private ObservableListView lvSearchArticles;
    private SearchArticleAdapter adapter;
    /**
     * Bridge between the activity's TextWatcher and the debounced Rx chain; created in
     * onSearchParentInteraction.
     */
    private PublishSubject<String> subject;
    private TextWatcher searchWatcher;
    /**
     * Null until the first getClient call, then reused for every query.
     */
    Retrofit retrofit = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article, container, false);

        etSearch = (EditText) getActivity().findViewById(R.id.etSearch);
        etValue = (EditText) view.findViewById(R.id.etValue);
        tvError = (TextView) view.findViewById(R.id.tvError);
        pBar = (ProgressBar) view.findViewById(R.id.pBar);

        lvSearchArticles = (ObservableListView) view.findViewById(R.id.lvSearchArticles);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lvSearchArticles.setNestedScrollingEnabled(true);
        }

        adapter = new SearchArticleAdapter(getActivity());
        lvSearchArticles.setAdapter(adapter);

        pBar.setVisibility(View.GONE);

        // Both chains attach to etSearch and etValue, so they must be wired only after those views
        // are found above.
        onSearchParentInteraction();
        onSearchInteraction();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The activity's EditText survives this view; without removing the watcher, later typing
        // would still feed the subject and write into the old etValue.
        etSearch.removeTextChangedListener(searchWatcher);
        super.onDestroyView();
    }

    private void onSearchParentInteraction() {
        subject = PublishSubject.create();
        // Debouncing on the main thread lets etValue.setText run on the UI thread; typing "abc"
        // quickly gives one setText("abc") 400 ms after the last key.
        subject.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                }).onBackpressureLatest()
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        etValue.setText(s);
                    }
                });

        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke pushes the whole current text, not just the changed part.
                subject.onNext(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        etSearch.addTextChangedListener(searchWatcher);
    }

    private void onSearchInteraction() {
        // RxBinding also emits the current text on subscribe, so an empty etValue clears the list
        // as soon as the chain is built.
        RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(textViewTextChangeEvent -> {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        pBar.setVisibility(View.VISIBLE);
                        // An empty query clears the list and hides the spinner without sending a
                        // request.
                        if (textViewTextChangeEvent.text().length() == 0) {
                            adapter.addAllArticle(null);
                            setProgressGone();
                            return false;
                        } else {
                            // Only search once more than two characters are entered
                            boolean check = textViewTextChangeEvent.text().length() > 2;
                            // For "ab" (length 2) the spinner is hidden and nothing is sent; "abc"
                            // (length 3) passes through to the request.
                            if (!check) {
                                setProgressGone();
                            }
                            return check;
                        }
                    } else {
                        // Offline: the list is cleared and no request is made.
                        adapter.addAllArticle(null);
                        setProgressGone();
                        return false;
                    }
                }).map(new Func1<TextViewTextChangeEvent, String>() {
            @Override
            public String call(TextViewTextChangeEvent textViewTextChangeEvent) {
                return textViewTextChangeEvent.text().toString();
            }
        }).switchMap(new Func1<String, Observable<List<SearchArticleRootResponse>>>() {
            @Override
            public Observable<List<SearchArticleRootResponse>> call(String query) {

                // When a new query arrives, switchMap unsubscribes from the previous request's
                // observable, so a reply to an older query never reaches the observer.
                MrPhoneServices api = getClient("https://api.catalog.example/catalog/api/").create(MrPhoneServices.class);
                return api.fetch_product_article(query);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRxSearchObserver());

    }

    /**
     * Only the first call's baseUrl is used; later calls return the cached instance whatever the
     * argument. The call adapter subscribes requests on the io scheduler, which is why the chain
     * switches back to the main thread before the observer.
     */
    public Retrofit getClient(String baseUrl) {

        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(interceptor);

            retrofit = new Retrofit.Builder()
                    .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase(baseUrl))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }

    private Observer<List<SearchArticleRootResponse>> getRxSearchObserver() {
        return new Observer<List<SearchArticleRootResponse>>() {
            @Override
            public void onCompleted() {
                setProgressGone();
                Log.i("ppp", "onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                setProgressGone();
                etValue.setText("");
                // An error ends the Rx chain, so etValue is cleared and a fresh subscription is
                // built; without this, further typing would no longer search.
                onSearchInteraction();
                Log.i("ppp", "onError " + e);
            }

            @Override
            public void onNext(List<SearchArticleRootResponse> results) {

                // An empty result clears the articles already shown.
                if (results.size() > 0) {
                    // addAllArticle(null) is the clear signal here and in the filter.
                    adapter.addAllArticle(results);
                } else {
                    adapter.addAllArticle(null);
                }

                setProgressGone();
            }
        };
    }


    private void setProgressGone() {

        // Hides only when visible, so every branch can call it without checking first.
        if (pBar.getVisibility() == View.VISIBLE) {

            pBar.setVisibility(View.GONE);
        }
    }

}
