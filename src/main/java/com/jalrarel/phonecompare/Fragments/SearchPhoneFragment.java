/*
 * Runs phone search inside an activity that owns the shared search box. Activity text is debounced
 * into etValue, and etValue changes are debounced, filtered and sent as product queries scoped by
 * the session's country and currency, with switchMap keeping only the newest request. When etValue
 * is empty it instead shows locally stored search history, highest ID first, then asynchronously
 * loads recommended phones, which are shown only if the field is still empty when they arrive.
 * Each loader rebuilds the shared mPhoneSearches list and hands it to the adapter under a section
 * label. The host activity must implement OnSearchInteractionListener, and both Rx subscriptions
 * are kept so they can be cancelled.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.SearchPhoneAdapter;
import com.jalrarel.phonecompare.Database.ProductSearch;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Interface.OnSearchInteractionListener;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItem;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItemHistory;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItemRecommended;
import com.jalrarel.phonecompare.Pojo.search.PhoneSearch;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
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

public class SearchPhoneFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private EditText etValue;
    private EditText etSearch;
    /**
     * Read from SessionManager in onCreateView and sent with every search request and with the
     * recommendation request.
     */
    private String countryId;
    private String currencyId;
    private ProgressBar pBar;
    private ObservableListView lvSearchPhone;
    Retrofit retrofit = null;
    private PublishSubject<String> subject;
    /**
     * Shared by the search, history and recommended loaders; each one clears and refills it before
     * passing it to the adapter.
     */
    private List<PhoneSearch> mPhoneSearches = new ArrayList<>(0);
    private SearchPhoneAdapter adapter;
    private OnSearchInteractionListener mListener;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";
    /**
     * Kept in a field so the running recommendation call can still be reached after enqueue.
     */
    Call<List<ProductSearch>> recommendedCall;
    private SessionManager manager;

    /**
     * Handles to the two Rx chains, unsubscribed in onDestroyView and again in onDetach.
     */
    private Subscription sub_etSearch, sub_etValue;
    private TextWatcher searchWatcher;

    public SearchPhoneFragment() {
    }

    /**
     * Keeps both values in the arguments Bundle, which the framework restores when it recreates
     * the fragment, instead of only in fields.
     */
    public static SearchPhoneFragment newInstance(String param1, String param2) {
        SearchPhoneFragment fragment = new SearchPhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used directly, leaving both params
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_phone, container, false);
        etSearch = (EditText) getActivity().findViewById(R.id.etSearch);
        etValue = (EditText) view.findViewById(R.id.etValue);
        lvSearchPhone = (ObservableListView) view.findViewById(R.id.lvSearchPhone);
        pBar = (ProgressBar) view.findViewById(R.id.pBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lvSearchPhone.setNestedScrollingEnabled(true);
        }

        sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        manager = SessionManager.getInstance(getActivity());
        adapter = new SearchPhoneAdapter(getActivity());
        lvSearchPhone.setAdapter(adapter);

        // Country and currency are loaded before onSearchInteraction because the search chain
        // reads these fields each time it builds a request.
        getCurrency();
        getCountry();

        pBar.setVisibility(View.GONE);

        onSearchParentInteraction();
        onSearchInteraction();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void getCountry() {
        countryId = manager.getCountry().get("countryid");
    }

    public void getCurrency() {
        currencyId = manager.getCurrency().get("currency_id");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails at once with a RuntimeException when the host does not implement the
        // listener interface.
        if (context instanceof OnSearchInteractionListener) {
            mListener = (OnSearchInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity's EditText outlives this view, so its watcher is removed to stop it feeding
        // the subject.
        etSearch.removeTextChangedListener(searchWatcher);
        // Ending both chains stops debounced callbacks from touching the destroyed views.
        sub_etSearch.unsubscribe();
        sub_etValue.unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener turns onButtonPressed into a no-op after detach.
        mListener = null;

        sub_etSearch.unsubscribe();
        sub_etValue.unsubscribe();
    }

    private void onSearchParentInteraction() {
        subject = PublishSubject.create();
        // Debouncing on the main thread lets etValue.setText run on the UI thread; fast typing of
        // "abc" gives one setText("abc") 400 ms after the last key.
        sub_etSearch = subject.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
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

        // The watcher is assigned as it is added, so onDestroyView can remove this exact instance.
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                subject.onNext(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void onSearchInteraction() {
        // RxBinding emits the current text on subscribe too, so an empty field shows history as
        // soon as the chain is built.
        sub_etValue = RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(textViewTextChangeEvent -> {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        pBar.setVisibility(View.VISIBLE);
                        if (textViewTextChangeEvent.text().length() == 0) {
                            // The spinner made visible above stays on here; the recommendation
                            // callback hides it when that request finishes or fails.
                            history_product_list();
                            return false;
                        } else {
                            // Only search once more than two characters are entered
                            boolean check = textViewTextChangeEvent.text().length() > 2;
                            if (!check) {
                                setProgressGone();
                            }
                            return check;
                        }
                    } else {
                        // Offline: a toast is shown, no request is made and the current list is
                        // left as it is.
                        Toast.makeText(getActivity(), "Connection unavailable", Toast.LENGTH_SHORT).show();
                        setProgressGone();
                        return false;
                    }
                }).map(new Func1<TextViewTextChangeEvent, String>() {
            @Override
            public String call(TextViewTextChangeEvent textViewTextChangeEvent) {
                return textViewTextChangeEvent.text().toString();
            }
        }).switchMap(new Func1<String, Observable<List<ProductSearch>>>() {
            @Override
            public Observable<List<ProductSearch>> call(String query) {

                // switchMap unsubscribes from the previous request's observable when a new query
                // arrives, so stale replies are dropped.
                MrPhoneServices api = getClient("https://api.catalog.example/catalog/api/").create(MrPhoneServices.class);
                // countryId and currencyId are read at request time, so the values loaded in
                // onCreateView are used.
                return api.fetch_products_list1(countryId, currencyId, query);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRxSearchObserver());

    }

    /**
     * Only the first call's baseUrl is used; later calls return the cached instance. The call
     * adapter subscribes requests on the io scheduler, hence the switch back to the main thread.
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

    private Observer<List<ProductSearch>> getRxSearchObserver() {
        return new Observer<List<ProductSearch>>() {
            @Override
            public void onCompleted() {
                setProgressGone();
                Log.i("ppp", "onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the Rx chain, so the field is cleared and a new subscription
                // replaces sub_etValue; without it, typing would stop searching.
                etValue.setText("");
                onSearchInteraction();
                setProgressGone();
                Log.i("ppp", "onError " + e);
            }

            @Override
            public void onNext(List<ProductSearch> results) {

                // An empty result leaves only the "Search" header on screen.
                if (results.size() > 0) {

                    mPhoneSearches.clear();
                    for (ProductSearch obj : results) {
                        // A product with no lowest affiliate price gets an empty price string
                        // instead of a null.
                        PhoneListItem newPhoneSearchItems = new PhoneListItem(obj.getProduct_id(), obj.getProduct_name(), obj.getLowest_affiliate_price() == null ? "" : obj.getLowest_affiliate_price().getAffiliate_price());
                        mPhoneSearches.add(newPhoneSearchItems);
                    }
                    adapter.addNewSearchedPhoneList(mPhoneSearches, "Search");
                } else {
                    adapter.addNewSearchedPhoneList(null, "Search");
                }

                setProgressGone();

            }
        };
    }

    /**
     * The countryId parameter shadows the field; history_product_list passes the field value.
     */
    public void recommended_product_list(String countryId) {

        MrPhoneServices api = CommonMethods.InitiateCacheRetrofit(getActivity(), "https://api.catalog.example/catalog/api/", true);

        recommendedCall = api.fetch_products_recommendation_list(countryId);
        recommendedCall.enqueue(new Callback<List<ProductSearch>>() {
            @Override
            public void onResponse(Call<List<ProductSearch>> call, Response<List<ProductSearch>> response) {

                // The user may have typed while this request was pending, so recommendations are
                // applied only if etValue is still empty and the body is non-null and non-empty.
                if (TextUtils.isEmpty(etValue.getText().toString()) && response.body() != null && response.body().size() > 0) {
                    mPhoneSearches.clear();
                    for (ProductSearch obj : response.body()) {
                        PhoneListItemRecommended recommendedPhoneItems = new PhoneListItemRecommended(obj.getProduct_id(), obj.getProduct_name(), obj.getLowest_affiliate_price() == null ? "" : obj.getLowest_affiliate_price().getAffiliate_price());
                        mPhoneSearches.add(recommendedPhoneItems);
                    }

                    adapter.addRecommendedPhoneList(mPhoneSearches, "Recommended");
                }
                // Runs whether or not the list was updated, ending the spinner started by the
                // empty-query branch.
                setProgressGone();
            }

            @Override
            public void onFailure(Call<List<ProductSearch>> call, Throwable t) {
                // A failed request hides the spinner and leaves the history list as it was.
                setProgressGone();
            }
        });
    }


    private void setProgressGone() {

        if (pBar.getVisibility() == View.VISIBLE) {

            pBar.setVisibility(View.GONE);
        }
    }

    public void history_product_list() {

        // Every stored row is read, highest ID first.
        List<ProductSearch> list = ProductSearch.findWithQuery(ProductSearch.class, "Select * from PRODUCT_SEARCH ORDER BY ID DESC");

        mPhoneSearches.clear();

        for (int i = 0; i < list.size(); i++) {

            PhoneListItemHistory phoneListItemHistory = new PhoneListItemHistory(list.get(i).getProduct_id(), list.get(i).getProduct_name());
            mPhoneSearches.add(phoneListItemHistory);
        }

        // The History section is sent only when rows exist; with none, the adapter is not touched
        // here.
        if (mPhoneSearches.size() > 0) {
            adapter.addHistoryPhoneList(mPhoneSearches, "History");
        }

        // Recommendations are requested after history every time, even when no history rows were
        // found.
        recommended_product_list(countryId);
    }

}
