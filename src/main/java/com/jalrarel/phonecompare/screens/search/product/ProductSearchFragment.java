/*
 * Shows a product search screen with live suggestions for the typed query, chips for recent
 * searches and a horizontal trending list. Text typed in the host activity's search field passes
 * through a debounced subject into this fragment's own field. That field's change events are
 * debounced again, filtered by shouldSearch and switched onto the search API. Trending data comes
 * from a cached row, the network or both, chosen by whether the row exists and how fresh its
 * timestamp is, and network responses are saved back. Setup happens in onCreateView and teardown
 * in onDestroy.
 */
package com.jalrarel.phonecompare.screens.search.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.CacheData;
import com.jalrarel.phonecompare.Application.db.model.CacheDataDao;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.product.adapter.suggestion.SuggestionAdapter;
import com.jalrarel.phonecompare.screens.search.product.adapter.suggestion.SuggestionViewHolder;
import com.jalrarel.phonecompare.screens.search.product.adapter.trending.TrendingAdapter;
import com.jalrarel.phonecompare.screens.search.product.adapter.trending.TrendingViewHolder;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.squareup.picasso.Picasso;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ProductSearchFragment extends Fragment {

  /**
   * Session object from MainApplication, supplying country and currency ids, recent searches, the
   * database session and the cache helpers.
   */
  AppComponent appComponent;

  @BindView(R.id.search_etValue) EditText etValue;
  @BindView(R.id.product_search_rvSearchSuggestion) RecyclerView rvSearchSuggestion;
  @BindView(R.id.product_search_ViewTrending) ConstraintLayout product_search_ViewTrending;
  @BindView(R.id.product_search_ViewSearchSuggestion) ConstraintLayout
      product_search_ViewSearchSuggestion;
  @BindView(R.id.product_search_ViewRecent) ConstraintLayout product_search_ViewRecent;
  @BindView(R.id.product_search_chips) ChipCloud product_search_chips;
  @BindView(R.id.product_search_rvTrending) RecyclerView rvTrending;
  @BindView(R.id.search_product_progress) View search_product_progress;

  Picasso picasso;
  private Unbinder unbinder;
  /**
   * Kept apart from the fragment's own unbinder because it binds against the included progress
   * view, not the whole layout.
   */
  private Unbinder progressUnbinder;

  private SuggestionAdapter suggestionAdapter;
  private TrendingAdapter trendingAdapter;
  /**
   * Initial query passed through newInstance, which is prefilled into etValue once the view is
   * built.
   */
  private String searchPhone;
  /**
   * Held apart from viewDisposables so each onCreateView can dispose the old subscription before
   * it creates a new subject.
   */
  private Disposable searchDisposable;
  /**
   * Collects the trending subscriptions and the suggestion observer's subscription; it is cleared
   * at each view creation and disposed in onDestroy.
   */
  private final CompositeDisposable viewDisposables = new CompositeDisposable();
  /**
   * Kept so it can be removed from the activity's search field, which outlives this fragment's
   * view.
   */
  private TextWatcher searchWatcher;
  private AppCompatEditText searchEditText;
  /**
   * Receives every raw edit of the activity's search field.
   */
  PublishSubject<String> querySubject;
  private ApiService apiService;
  private IncludedProgressbarLayout progressLayout;

  private CacheDataDao cacheDataDao;

  /**
   * Stores the query under "search_phone", the key onCreate reads back; onCreate expects arguments
   * to exist, so instances should come from here.
   */
  public static ProductSearchFragment newInstance(String searchPhone) {
    ProductSearchFragment fragment = new ProductSearchFragment();
    Bundle args = new Bundle();
    args.putString("search_phone", searchPhone);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    searchPhone = getArguments().getString("search_phone");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_search_product, container, false);
    // clear, unlike dispose, ends the previous subscriptions but leaves the composite usable for
    // the ones added below.
    viewDisposables.clear();

    unbinder = ButterKnife.bind(this, view);
    progressLayout = new IncludedProgressbarLayout();
    // Binding against the included progress view means R.id.progress is searched for only inside
    // it.
    progressUnbinder = ButterKnife.bind(progressLayout, search_product_progress);
    // Depends on the SDK's application context being the MainApplication instance; any other type
    // fails the cast.
    picasso = ((MainApplication) FacebookSdk.getApplicationContext()).getPicasso();
    // Removes the watcher attached by a previous view; otherwise it would keep feeding the subject
    // that is replaced below.
    if (searchEditText != null && searchWatcher != null) searchEditText.removeTextChangedListener(searchWatcher);
    searchEditText =
        (AppCompatEditText) Objects.requireNonNull(getActivity()).findViewById(R.id.etSearch);

    apiService = NetworkUtils.getClient("https://api.service.example/api/").create(ApiService.class);
    // The old subscription belongs to the subject replaced on the next line, so it is ended first.
    if (searchDisposable != null) searchDisposable.dispose();
    querySubject = PublishSubject.create();
    // Example: typing "Galaxy " in the activity field emits once, 400 ms after the last key, as
    // "galaxy". That value is written into etValue, which starts the suggestion pipeline set up in
    // setupSearchInput.
    searchDisposable = querySubject.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .map((Function<String, String>) ProductSearchFragment::normalizeQuery)
        .toFlowable(BackpressureStrategy.LATEST)
        .subscribe((Consumer<String>) this::setSearchText);

    searchWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        querySubject.onNext(s.toString());
      }

      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    searchEditText.addTextChangedListener(searchWatcher);

    // Each call adds a new subscription, and its Disposable is collected into viewDisposables in
    // the observer's onSubscribe.
    setupSearchInput();

    // Adapters are built once per fragment and reused when the view is recreated; the factory
    // inflates either a suggestion row or one of three ad layouts, depending on the view type.
    if (suggestionAdapter == null) {
      suggestionAdapter = new SuggestionAdapter<>(new SuggestionAdapter.SuggestionViewHolderFactory<AdItem>() {
        @Override public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionItemHolder<AdItem> createSuggestionHolder(ViewGroup parent) {
          View view = (getLayoutInflater()).inflate(R.layout.layout_search_phone, parent, false);
          SuggestionViewHolder<AdItem> vh = new SuggestionViewHolder<>(view, picasso, new SearchProductActivity.SearchArgs("KEY_PRODUCT_TYPE_SINGLE", null));
          return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionItemHolder<>(view, vh);
        }

        @Override public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionFacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
          View v =
              (getLayoutInflater()).inflate(R.layout.layout_ad_facebook, parent, false);
          FacebookAdViewHolder2<AdItem> adHolder = new FacebookAdViewHolder2<>(v);

          return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionFacebookAdHolder<>(v, adHolder);
        }

        @Override public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionGoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup viewGroup) {
          View v =
              (getLayoutInflater()).inflate(R.layout.layout_ad_google_app_install, viewGroup, false);
          GoogleAdViewHolder2<AdItem> adHolder = new GoogleAdViewHolder2<>(v);

          return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionGoogleAdHolder<>(v, adHolder);
        }

        @Override public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionPublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup viewGroup) {
          View v =
              (getLayoutInflater()).inflate(R.layout.layout_ad_publisher, viewGroup, false);
          PublisherAdsViewHolder<AdItem> adHolder = new PublisherAdsViewHolder<>(v);

          return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionPublisherAdHolder<>(v, adHolder);
        }
      }, getActivity());
      // Set only on first creation, before any RecyclerView observes the adapter, because
      // RecyclerView rejects this change once observers are registered.
      suggestionAdapter.setHasStableIds(true);
    }
      // Runs on every view creation, against the newly inflated RecyclerView.
      rvSearchSuggestion.addItemDecoration(
          new DividerItemDecoration(rvSearchSuggestion.getContext(), DividerItemDecoration.VERTICAL));
      rvSearchSuggestion.setLayoutManager(
          new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
      rvSearchSuggestion.setItemAnimator(new DefaultItemAnimator());
      rvSearchSuggestion.setNestedScrollingEnabled(false);
      rvSearchSuggestion.setAdapter(suggestionAdapter);

    appComponent = ((MainApplication) FacebookSdk.getApplicationContext()).getSession();
    cacheDataDao =
        appComponent.getDaoSession().getCacheDataDao();

    // With no recent searches the section is hidden; otherwise one chip is added per entry, in
    // list order.
    if (appComponent.getRecentSearches().size() == 0) {
      product_search_ViewRecent.setVisibility(View.GONE);
    } else {
      product_search_ViewRecent.setVisibility(View.VISIBLE);
      for (RecentSearchHistory history : appComponent.getRecentSearches()) {
        product_search_chips.addChip(history.getProductName());

        // The listener maps a chip position back to the same index in getRecentSearches, since
        // chips were added in that order.
        product_search_chips.setChipListener(new ChipListener() {
          @Override public void chipSelected(int position) {

            // An entry without a product id opens nothing.
            if (TextUtils.isEmpty(
                appComponent.getRecentSearches()
                    .get(position)
                    .getProductId()))
              return;

            Intent intent = new Intent(getActivity(), ProductActivity.class);
            intent.putExtra("product_id", appComponent.getRecentSearches()
                .get(position)
                .getProductId());
            intent.putExtra("product_name", appComponent.getRecentSearches()
                .get(position)
                .getProductName());
            startActivity(intent);
          }
        });
      }
    }

    if (trendingAdapter == null) {

      trendingAdapter = new TrendingAdapter<>(new TrendingAdapter.TrendingViewHolderFactory<AdItem>() {
        @Override public TrendingAdapter.TrendingViewHolderFactory.TrendingItemHolder<AdItem> createTrendingHolder(ViewGroup viewGroup) {

          View view = (getLayoutInflater()).inflate(R.layout.layout_search_recommended, viewGroup, false);
          TrendingViewHolder<AdItem> vh = new TrendingViewHolder<>(view, picasso, new SearchProductActivity.SearchArgs("KEY_PRODUCT_TYPE_SINGLE", null));
          return new TrendingAdapter.TrendingViewHolderFactory.TrendingItemHolder<>(view, vh);
        }

        @Override public TrendingAdapter.TrendingViewHolderFactory.TrendingFacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup viewGroup) {

          View v =
              (getLayoutInflater()).inflate(R.layout.layout_ad_facebook, viewGroup, false);
          FacebookAdViewHolder2<AdItem> adHolder = new FacebookAdViewHolder2<>(v);

          return new TrendingAdapter.TrendingViewHolderFactory.TrendingFacebookAdHolder<>(v, adHolder);
        }

        @Override public TrendingAdapter.TrendingViewHolderFactory.TrendingGoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup viewGroup) {

          View v =
              (getLayoutInflater()).inflate(R.layout.layout_ad_google_app_install, viewGroup, false);
          GoogleAdViewHolder2<AdItem> adHolder = new GoogleAdViewHolder2<>(v);

          return new TrendingAdapter.TrendingViewHolderFactory.TrendingGoogleAdHolder<>(v, adHolder);
        }

        @Override public TrendingAdapter.TrendingViewHolderFactory.TrendingPublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup viewGroup) {

          View v =
              (getLayoutInflater()).inflate(R.layout.layout_ad_publisher, viewGroup, false);
          PublisherAdsViewHolder<AdItem> adHolder = new PublisherAdsViewHolder<>(v);

          return new TrendingAdapter.TrendingViewHolderFactory.TrendingPublisherAdHolder<>(v, adHolder);
        }
      }, getActivity());
      trendingAdapter.setHasStableIds(true);
    }

      rvTrending.setLayoutManager(
          new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
      rvTrending.setItemAnimator(new DefaultItemAnimator());
      rvTrending.setNestedScrollingEnabled(false);
      rvTrending.setAdapter(trendingAdapter);


    // Stays hidden until showTrending receives a non-empty list.
    product_search_ViewTrending.setVisibility(View.GONE);

    // Grouped inside viewDisposables so the next onCreateView, or onDestroy, ends these
    // subscriptions too.
    CompositeDisposable trendingDisposables = new CompositeDisposable();
    viewDisposables.add(trendingDisposables);

    // Trending cache rows, looked up by their UI name; the code below uses only the first row.
    List<CacheData> cachedData = cacheDataDao.queryBuilder()
        .where(CacheDataDao.Properties.UiName.eq("DB_SEARCH_TRENDING"))
        .build()
        .list();

    if(cachedData.isEmpty()) cachedData = new ArrayList<>();

    // An effectively final copy is needed because cachedData is reassigned above, and the lambda
    // below must capture it.
    List<CacheData> cachedData2 = cachedData;

    // Each network result is written to the cache through saveTrending before it reaches the
    // subscriber; errors are printed and still passed on.
    Observable<List<ProductSearchTrending>> networkObservableSource = apiService.getTrending(
        appComponent
            .getCountryId()).doOnNext(
        (Consumer<List<ProductSearchTrending>>) trending -> saveTrending(cachedData2, trending))
        .subscribeOn(Schedulers.io())
        .doOnError((Consumer<Throwable>) Throwable::printStackTrace);

    Observable observableDbSourceMod;
    // There are three cases: a fresh cached row is shown alone; a stale or unstamped row is shown
    // first and then replaced by the network result; no row at all means a network call only.
    if (cachedData.size() > 0) {
      // Null or empty parses are filtered out, so an empty cache emits nothing and only the
      // network list, if any, is shown.
      Observable<List<ProductSearchTrending> > observableDbSource = appComponent.loadCacheData()
          .map((Function<List<CacheData>, List<ProductSearchTrending>>) this::parseCachedTrending)
          .filter((Predicate<List<ProductSearchTrending>>) ProductSearchFragment::hasItems)
          .subscribeOn(Schedulers.computation());

        // Fresh means updatedAt is set and is greater than the session's cache threshold.
        if(!NetworkUtils.isTimestampUnset(cachedData2.get(0).getUpdatedAt()) && cachedData.get(0).getUpdatedAt() > appComponent.getCacheThreshold()) {
        // cached data is still fresh
        Timber.d(" %% Local data loaded ");
        observableDbSourceMod = observableDbSource.observeOn(AndroidSchedulers.mainThread());

      } else {
        //network call (+ local data)
        Timber.d(" %% Local data loaded + Network call made");
        // concat subscribes to the network only after the cache source completes. So showTrending
        // runs first with the cached items and then again with the network list, and a network
        // error at that point hides the section through hideTrending.
        observableDbSourceMod = Observable.concat(observableDbSource, networkObservableSource).observeOn(AndroidSchedulers.mainThread());

      }

    } else {
      //network call
      Timber.d(" %% Network call made");
      observableDbSourceMod = networkObservableSource.observeOn(AndroidSchedulers.mainThread());
    }

    // Cast back from the raw Observable; results arrive on the main thread because they update
    // views.
    trendingDisposables.add(((Observable<List<ProductSearchTrending>>) observableDbSourceMod).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
        .subscribe((Consumer<List<ProductSearchTrending>>) this::showTrending,
            (Consumer<Throwable>) error -> hideTrending(error)));

    // Setting etValue fires its change events, so a passed-in query of three or more characters is
    // searched without any typing.
    if (!TextUtils.isEmpty(searchPhone)) {
      etValue.setText(searchPhone);
    }

    return view;
  }

  /**
   * Example: "  Pixel 7 " becomes "pixel 7".
   */
  @NonNull private static String normalizeQuery(@NonNull String query) throws Exception {
    return query.toLowerCase().trim();
  }

  /**
   * Writing etValue fires its text change events and so starts the suggestion search.
   */
  private void setSearchText(String query) throws Exception {
    etValue.setText(query);
  }

  private void setupSearchInput() {
    // switchMap disposes the request for an older query when a newer one passes the filter, so
    // only the latest query's results reach the observer.
    RxTextView.textChangeEvents(etValue).debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .filter((Predicate<TextViewTextChangeEvent>) this::shouldSearch)
        .map((Function<TextViewTextChangeEvent, String>) ProductSearchFragment::textOf)
        .switchMap(this::searchProducts)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createSuggestionObserver());
  }

  /**
   * @return true if it should execute the search.
   */
  private boolean shouldSearch(@NonNull TextViewTextChangeEvent event) throws Exception {

    // When offline, the suggestions are cleared and the panels reset without calling the API.
    if(!NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {

      suggestionAdapter.setItems(null);
      showSuggestions();

      return false;
    }
    // From here on the progress bar shows and the list stays hidden until a result or a reset
    // arrives.
    progressLayout.progressBar.setVisibility(View.VISIBLE);
    rvSearchSuggestion.setVisibility(View.GONE);
    product_search_ViewSearchSuggestion.setVisibility(View.VISIBLE);

    // Empty text clears the current suggestions before resetting the panels.
    if (event.text().length() == 0) {
      suggestionAdapter.setItems(null);
      showSuggestions();
      return false;
    }
    // Only three or more characters reach the API. One or two characters are dropped and the
    // suggestions are shown again.
    if (event.text().length() > 2) {
      return true;
    }
    showSuggestions();
    return false;
  }

  @NonNull private static String textOf(@NonNull TextViewTextChangeEvent event) throws Exception {
    return event.text().toString();
  }

  @NonNull
  private ObservableSource<List<ProductSearchResponse>> searchProducts(@NonNull String phone) throws Exception {
    return apiService.searchProducts(
        appComponent
            .getCountryId(), appComponent.getCurrencyId(),
        phone).subscribeOn(Schedulers.io()); // the text events stay on the main thread, as RxTextView requires
  }

  /**
   * The chain stays alive across queries because of switchMap; it ends only through onComplete or
   * onError.
   */
  @NonNull private Observer<List<ProductSearchResponse>> createSuggestionObserver() {
    return new Observer<List<ProductSearchResponse>>() {

      @Override public void onSubscribe(Disposable disposable) {
        // Collected so that onDestroy disposes this search subscription.
        viewDisposables.add(disposable);
      }

      @Override public void onNext(List<ProductSearchResponse> items) {
          // An empty result is treated like no query and only resets the panels.
          if(items.size() > 0) {
            suggestionAdapter.setItems(items);
            progressLayout.progressBar.setVisibility(View.GONE);
            rvSearchSuggestion.setVisibility(View.VISIBLE);
        } else {
          showSuggestions();
        }
      }

      // An error ends the stream, so the text is cleared and a fresh subscription is made to keep
      // searches working.
      @Override public void onError(Throwable e) {
        showSuggestions();
        etValue.setText("");
        setupSearchInput();
      }

      @Override public void onComplete() {
        showSuggestions();
      }
    };
  }

  // Updates the existing cache row if there is one, else inserts a new one
  private void saveTrending(List<CacheData> cachedData, List<ProductSearchTrending> searchTrending)
      throws Exception {

    // The first queried row, if any, is overwritten in place, with both timestamps set to now;
    // updatedAt is what onCreateView compares against the cache threshold.
    if (cachedData.size() > 0) {

      CacheData toSave = cachedData.get(0);
      toSave.setUiData(new Gson().toJson(searchTrending));

      long currentTimeStamp = System.currentTimeMillis();
      toSave.setCreatedAt(currentTimeStamp);
      toSave.setUpdatedAt(currentTimeStamp);

      cacheDataDao.update(toSave);
      Timber.d("** DATA - updated to  database **");

    } else {

      // With no row, a new one named "DB_SEARCH_TRENDING" is inserted, the same name onCreateView
      // queries.
      CacheData cacheData = new CacheData();
      cacheData.setUiName("DB_SEARCH_TRENDING");
      cacheData.setUiData(new Gson().toJson(searchTrending));

      long currentTimeStamp = System.currentTimeMillis();
      cacheData.setCreatedAt(currentTimeStamp);
      cacheData.setUpdatedAt(currentTimeStamp);
      // The id the insert returns is only logged.
      appComponent.insertCacheData(cacheData)
          .subscribe(ProductSearchFragment::logDataAdded);
    }
  }

  private static void logDataAdded(@NonNull Long id) throws Exception {
    Timber.d("** DATA - added to  database **" + id);
  }


  /**
   * Returns the JSON list from the first row whose UI name matches "DB_SEARCH_TRENDING" ignoring
   * case, or an empty list when no row matches.
   */
  private List<ProductSearchTrending> parseCachedTrending(List<CacheData> cachedData)
      throws Exception {

    List<ProductSearchTrending> searchResponseList = new ArrayList<>();

    for (CacheData item : cachedData) {

      if (item.getUiName()
          .equalsIgnoreCase("DB_SEARCH_TRENDING")) {

        // Gson returns null for null UI data, and hasItems then drops that value.
        searchResponseList = new Gson().fromJson(item.getUiData(), new TypeToken<List<ProductSearchTrending>>() {}.getType());

        Timber.d("** DATA - Present in database **" + searchResponseList.size());
        break;
      }
    }

    return searchResponseList;
  }

  /**
   * Null or empty gives false, so such cache reads are dropped before they reach showTrending.
   */
  private static boolean hasItems(@Nullable List<ProductSearchTrending> trendingList)
      throws Exception {
    if (trendingList == null) {
      return false;
    }
    return trendingList.size() > 0;
  }

  /**
   * An empty list leaves the section as it was.
   */
  private void showTrending(List<ProductSearchTrending> trendingList) {
    if (trendingList.size() > 0) {
      trendingAdapter.setItems(trendingList);
      product_search_ViewTrending.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Any error from the trending source, whether cache or network, hides the whole section.
   */
  private void hideTrending(Throwable error) {
    Timber.e(error.getLocalizedMessage());
    product_search_ViewTrending.setVisibility(View.GONE);
  }

  /**
   * Holder for the ProgressBar inside the included progress layout; onCreateView binds it
   * separately.
   */
  static class IncludedProgressbarLayout {
    @BindView(R.id.progress) ProgressBar progressBar;
  }

  /**
   * Resets to the idle state: progress hidden, list visible and the suggestion container hidden.
   * It runs on the offline, empty, short, empty-result, error and completion paths.
   */
  public final void showSuggestions() {
    progressLayout.progressBar.setVisibility(View.GONE);
    rvSearchSuggestion.setVisibility(View.VISIBLE);
    product_search_ViewSearchSuggestion.setVisibility(View.GONE);
  }

  @Override public void onDestroy() {
    // dispose rather than clear, since the fragment is ending; this also ends the trending and
    // search subscriptions collected there.
    viewDisposables.dispose();
    // The watcher sits on the activity's field, so it has to be removed explicitly.
    if (searchEditText != null && searchWatcher != null) searchEditText.removeTextChangedListener(searchWatcher);
    // The null checks cover a destroy that happens without a created view.
    if(unbinder != null) unbinder.unbind();
    if(progressUnbinder != null) progressUnbinder.unbind();
    // Ends the debounced subject chain, which is not part of viewDisposables.
    if(searchDisposable != null && !searchDisposable.isDisposed()) searchDisposable.dispose();
    super.onDestroy();
  }
}
