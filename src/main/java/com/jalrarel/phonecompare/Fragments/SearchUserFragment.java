/*
 * Runs a debounced user search. Text typed in the activity's shared search box is copied into this
 * fragment's own field after a 400 ms pause. Changes to that field, after another 400 ms pause,
 * are filtered by length and network state and sent as a user request through a cached Retrofit
 * client. The results replace the list adapter's items. The progress bar is shown in the filter
 * step and hidden once a search is skipped or answered. A failed request ends the search chain, so
 * the observer clears the field and builds the chain again.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.Adapter.SearchUserAdapter;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SearchUserResponse;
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

public class SearchUserFragment extends Fragment {

    private PublishSubject<String> subject;
    private TextWatcher searchWatcher;
    private EditText etSearch, etValue;
    private ObservableListView lvSearchUser;
    private SearchUserAdapter adapter;
    private ProgressBar pBar;



   /**
    * Created on the first getClient call and shared by every later request.
    */
   Retrofit retrofit = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_search_user, container, false);
        // Taken from the activity's layout, so this field is shared with the host and lives longer
        // than this fragment's view.
        etSearch = (EditText)getActivity().findViewById(R.id.etSearch);
        etValue = (EditText) view.findViewById(R.id.etValue);
        lvSearchUser = (ObservableListView) view.findViewById(R.id.lvSearchUser);
        pBar = (ProgressBar) view.findViewById(R.id.pBar);
        // setNestedScrollingEnabled is only available on API 21 and above.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            lvSearchUser
                    .setNestedScrollingEnabled(true);
        }

        adapter = new SearchUserAdapter(getActivity());
        lvSearchUser.setAdapter(adapter);

        // The bar starts hidden; the search filter turns it on.
        pBar.setVisibility(View.GONE);

        // Must run with onSearchInteraction: the first chain writes etValue and the second reacts
        // to etValue.
        onSearchParentInteraction();

        onSearchInteraction();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the watcher from the activity's field so later typing no longer reaches this
        // fragment's subject.
        etSearch.removeTextChangedListener(searchWatcher);
        super.onDestroyView();
    }

    private void onSearchParentInteraction() {

        subject = PublishSubject.create();
        // The debounce delivers on the main thread, which lets the subscriber call setText
        // directly. onBackpressureLatest keeps only the newest text if delivery falls behind.
        subject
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
                // Each keystroke is forwarded; throttling happens in the chain above.
                subject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    private void onSearchInteraction() {
        // Changes to etValue are debounced for 400 ms on the main thread, filtered, turned into a
        // query string, sent to the server, and handled on the main thread.
        RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {

                        Boolean shouldSearch = false;
                        // Side effects on pBar and the adapter are safe only because the debounce
                        // hands events to the main thread.
                        if (CommonMethods.isNetworkAvailable(getActivity())) {

                            pBar.setVisibility(View.VISIBLE);
                            // An empty field clears previous results and skips the request.
                            if (textViewTextChangeEvent.text().length() == 0) {
                                adapter.addAllItems(null);
                                setProgressGone();
                                shouldSearch = false;

                            } else {
                                // A query must have at least three characters. "jo" hides the bar
                                // and stops here, while "joe" continues to the request.
                                shouldSearch = textViewTextChangeEvent.text().length() > 2;
                                if (!shouldSearch) setProgressGone();
                            }
                        } else {
                            // Without network, the list is cleared and nothing is sent.
                            adapter.addAllItems(null);
                            setProgressGone();
                            shouldSearch = false;
                        }
                        return shouldSearch;
                    }
                })
                .map(new Func1<TextViewTextChangeEvent, String>() {
                    @Override
                    public String call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.text().toString();
                    }
                })

                .switchMap(new Func1<String, Observable<List<SearchUserResponse>>>() {
                    @Override
                    public Observable<List<SearchUserResponse>> call(String s) {

                        // After its first use the cached Retrofit is returned, so each query only
                        // creates the service proxy.
                        MrPhoneServices service = getClient("https://api.compareapp.example/phone/api/").create(MrPhoneServices.class);
                        return service.fetch_user(s);
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRxSearchObserver());
    }


    public Retrofit getClient(String baseUrl) {
        // Built once. Any later call returns the first instance, and the baseUrl argument is then
        // not used.
        if (retrofit==null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE means nothing is logged by this interceptor.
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




    /**
     * Receives each result list from the search chain. Every path ends by hiding the progress bar.
     */
    private Observer<List<SearchUserResponse>> getRxSearchObserver() {
        return new Observer<List<SearchUserResponse>>() {
            @Override
            public void onCompleted() {

                setProgressGone();
            }
            @Override
            public void onError(Throwable e) {



                setProgressGone();
                // Reset the field and resubscribe, since the stream terminates on error
                etValue.setText("");
                // Builds a fresh chain on etValue, because the old one cannot emit again after
                // onError.
                onSearchInteraction();

            }

            @Override
            public void onNext(List<SearchUserResponse> results) {
                // An empty list clears the previous results.
                if (results.size() > 0) {
                    adapter.addAllItems(results);
                } else {
                    adapter.addAllItems(null);
                }
                setProgressGone();
            }
        };
    }


    /**
     * Hides the bar only when it is VISIBLE; other states stay unchanged.
     */
    private void setProgressGone() {
        if (pBar.getVisibility() == View.VISIBLE)
            pBar.setVisibility(View.GONE);
    }
}
