/*
 * Runs a debounced tag search. Text typed in the activity's shared search box is copied into this
 * fragment's own field after a pause. Changes to that field, once they are long enough and the
 * network check passes, become a tag request whose results fill the list adapter. Both Rx chains
 * are built in onCreateView and stopped in onDestroyView. The filter step shows the progress bar,
 * and setProgressGone hides it when a search is skipped or answered. Each chain waits 400 ms, so
 * typing "sam" and stopping sends the request about 800 ms later.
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

import com.jalrarel.phonecompare.Adapter.SearchTagAdapter;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SearchTagRootResponse;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SearchTagFragment extends Fragment {

    private PublishSubject<String> subject;
    /**
     * Kept so onDestroyView can stop both chains. searchSubscription is reassigned each time the
     * search chain is rebuilt after an error, so it always points at the live one.
     */
    private Subscription parentSubscription, searchSubscription;
    private TextWatcher searchWatcher;
    private EditText etSearch, etValue;
    private ObservableListView lvSearchTags;
    private SearchTagAdapter adapter;
    private ProgressBar pBar;



    /**
     * Built on the first getClient call and reused for every later search request.
     */
    Retrofit retrofit = null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_tag, container, false);

        // Looked up in the activity, not in this fragment's view, so the field belongs to the host
        // and outlives this view. That is why onDestroyView removes the watcher added here.
        etSearch = (EditText) getActivity().findViewById(R.id.etSearch);
        etValue = (EditText) view.findViewById(R.id.etValue);
        lvSearchTags = (ObservableListView) view.findViewById(R.id.lvSearchTags);
        pBar = (ProgressBar) view.findViewById(R.id.pBar);

        // View.setNestedScrollingEnabled exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            lvSearchTags
                    .setNestedScrollingEnabled(true);
        }
        adapter = new SearchTagAdapter(getActivity());
        lvSearchTags.setAdapter(adapter);

        // Stays hidden until the search filter decides a query is worth checking.
        pBar.setVisibility(View.GONE);

        // The parent chain writes into etValue and the search chain reads etValue, so together
        // they form one pipeline from the shared box to the list.
        onSearchParentInteraction();
        onSearchInteraction();

        return view;
    }


    private void onSearchParentInteraction() {

        subject = PublishSubject.create();
        // Debounce runs on the main thread, so setText below happens on the UI thread. Only the
        // last text after 400 ms without a keystroke gets through. onBackpressureLatest keeps just
        // the newest value if the subscriber lags.
        parentSubscription = subject
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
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


        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke is pushed unfiltered; the debounce downstream collapses bursts
                // into one value.
                subject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void onSearchInteraction() {
        // The pipeline is: etValue changes, 400 ms debounce on the main thread, length and network
        // filter, text extraction, network call, then results on the main thread.
        searchSubscription = RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {

                        Boolean shouldSearch = false;
                        // The filter also updates the UI. That is safe here only because the
                        // debounce above delivers events on the main thread.
                        if (CommonMethods.isNetworkAvailable(getActivity())) {

                            pBar.setVisibility(View.VISIBLE);

                            // An emptied field clears the list instead of sending a request.
                            if (textViewTextChangeEvent.text().length() == 0) {
                                adapter.addAllArticle(null);
                                setProgressGone();
                                shouldSearch = false;

                            } else {
                                // Fewer than three characters are dropped. For example, "ab"
                                // (length 2) is skipped and hides the bar, while "abc" (length 3)
                                // goes on with the bar visible.
                                shouldSearch = textViewTextChangeEvent.text().length() > 2;
                                if (!shouldSearch) setProgressGone();
                            }

                        } else {
                            // Offline, any query clears the list and no request is made.
                            adapter.addAllArticle(null);
                            setProgressGone();
                            shouldSearch = false;
                        }
                        return shouldSearch;
                    }
                })
                .map(new Func1<TextViewTextChangeEvent,
                        String>() {
                    @Override
                    public String call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().toString();
                    }
                })
                .switchMap(new Func1<String, Observable<List<SearchTagRootResponse>>>() {
                    @Override
                    public Observable<List<SearchTagRootResponse>> call(String s) {
                        // getClient returns the cached Retrofit after its first call, so this
                        // builds only the service proxy per query.
                        MrPhoneServices service = getClient("https://api.compareapp.example/phone/api/").create(MrPhoneServices.class);
                        return service.fetch_product_tags(s);
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRxSearchObserver());

    }


    public Retrofit getClient(String baseUrl) {
        // Only the first call builds the client. Later calls return that same instance, whatever
        // baseUrl they pass.
        if (retrofit==null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(httpLoggingInterceptor);


            retrofit = new Retrofit.Builder()
                    .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase(baseUrl))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

        }

        return retrofit;
    }




    private Observer<List<SearchTagRootResponse>> getRxSearchObserver() {
        return new Observer<List<SearchTagRootResponse>>() {
            @Override
            public void onCompleted() {

                setProgressGone();

                Log.i("ppp","onCompleted ");
            }
            @Override
            public void onError(Throwable e) {


                setProgressGone();

                // Reset the field and resubscribe, since the stream terminates on error
                etValue.setText("");
                // The rebuilt chain's subscription replaces searchSubscription, so onDestroyView
                // stops the current chain.
                onSearchInteraction();

                Log.i("ppp","onError " + e);

            }

            @Override
            public void onNext(List<SearchTagRootResponse> results) {
                // An empty result clears the earlier items.
                if (results.size() > 0) {
                    adapter.addAllArticle(results);
                } else {
                    adapter.addAllArticle(null);
                }
                setProgressGone();
            }
        };
    }


    @Override
    public void onDestroyView() {
        // The watcher is removed because the search box belongs to the activity and would
        // otherwise keep feeding this fragment's subject after its view is gone.
        etSearch.removeTextChangedListener(searchWatcher);
        parentSubscription.unsubscribe();
        searchSubscription.unsubscribe();
        super.onDestroyView();
    }


    /**
     * Only a VISIBLE bar is changed to GONE. A bar already GONE or INVISIBLE is left as it is.
     */
    private void setProgressGone() {
        if (pBar.getVisibility() == View.VISIBLE)
            pBar.setVisibility(View.GONE);

    }
}
