/*
 * Shows profile search results, mixed with ad rows. The query can come from the activity's search
 * box or from a phone number passed in when the fragment is created. Text from the activity's
 * etSearch goes through querySubject, where it is debounced, lowercased and trimmed, and is then
 * written into etValue. Changes to etValue drive a second debounced pipeline, which decides
 * whether to search, calls the search API on an io thread and hands each result list to the
 * adapter. shouldSearch shows the progress bar and hides the list, and showResults reverses that.
 * Subscriptions, the watcher on the activity's view and both ButterKnife bindings are created in
 * onCreateView and released in onDestroyView, while the adapter lives as long as the fragment.
 */
package com.jalrarel.phonecompare.screens.search.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.SearchProfileResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.KeyboardUtils;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.search.profile.adapter.SearchProfileAdapter;
import com.jalrarel.phonecompare.screens.search.profile.adapter.SearchProfileViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfileSearchFragment extends Fragment {
  @BindView(R.id.search_etValue) EditText etValue;
  @BindView(R.id.search_rvProfile) RecyclerView rvProfile;
  @BindView(R.id.search_profile_progress) View search_profile_progress;
  /**
   * Created once per fragment instance and reused when the view is rebuilt, so the last results
   * stay in it.
   */
  private SearchProfileAdapter<AdItem> adapter;
  private Unbinder unbinder;
  private Unbinder progressUnbinder;
  private AppCompatEditText searchEditText;
  private Disposable searchDisposable;
  /**
   * Subscription of the etValue search pipeline, captured in the observer's onSubscribe and
   * replaced each time bindSearchInput subscribes again after an error.
   */
  private Disposable inputDisposable;
  private TextWatcher searchWatcher;
  PublishSubject<String> querySubject;
  private IncludedProgressbarLayout progressLayout;
  private String searchPhone;

  /**
   * Stores the phone under the "search_phone" key, which onCreate reads back; Android restores
   * these arguments when it recreates the fragment.
   */
  public static ProfileSearchFragment newInstance(String searchPhone) {
    ProfileSearchFragment profileSearchFragment = new ProfileSearchFragment();
    Bundle args = new Bundle();
    args.putString("search_phone", searchPhone);
    profileSearchFragment.setArguments(args);
    return profileSearchFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchPhone = getArguments().getString("search_phone");
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_profile, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The included layout's views are bound separately, searching only inside
    // search_profile_progress, so R.id.progress resolves to the bar within that include.
    progressLayout = new IncludedProgressbarLayout();
    progressUnbinder = ButterKnife.bind(progressLayout, search_profile_progress);
    // etSearch belongs to the hosting activity, not to this fragment's layout, so it outlives this
    // view; the listeners added to it are removed in onDestroyView.
    searchEditText = getActivity().findViewById(R.id.etSearch);
    querySubject = PublishSubject.create();
    // Text typed into the activity's search box is normalized and copied into this fragment's field.
    searchDisposable = querySubject.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .map(ProfileSearchFragment::normalizeQuery)
      .toFlowable(BackpressureStrategy.LATEST)
      .subscribe(ProfileSearchFragment.this::setQueryText);
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke is pushed; the debounce downstream keeps only the last value after 400
        // ms of quiet.
        querySubject.onNext(s.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    searchEditText.addTextChangedListener(searchWatcher);
    searchEditText.setOnEditorActionListener(ProfileSearchFragment.this::onEditorAction);
    // Subscribing before etValue is set from searchPhone below sends that preset value through the
    // same pipeline, so a number longer than two characters is searched about 400 ms after the
    // view is created.
    bindSearchInput();
    // The adapter survives onDestroyView, so a rebuilt view keeps its items and only reattaches it
    // to the new RecyclerView.
    if (adapter == null) {

      adapter = new SearchProfileAdapter<>(new SearchProfileAdapter.ItemViewHolder<AdItem>() {
        @Override
        public SearchProfileAdapter.ItemViewHolder.ProfileHolder<AdItem> createProfileHolder(
          ViewGroup parent) {
          View childView =
            getLayoutInflater().inflate(R.layout.layout_search_profile, parent, false);
          // Picasso and the session's user id come from MainApplication, reached through the
          // Facebook SDK's application context.
          return new SearchProfileAdapter.ItemViewHolder.ProfileHolder<>(childView,
            new SearchProfileViewHolder<>(childView,
              ((MainApplication) com.facebook.FacebookSdk.getApplicationContext()).getPicasso(),
              ((MainApplication) com.facebook.FacebookSdk.getApplicationContext()).getSession().getUserId()));
        }

        @Override
        public SearchProfileAdapter.ItemViewHolder.FacebookHolder<AdItem> createFacebookAdHolder(
          ViewGroup parent) {
          View childView = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
          return new SearchProfileAdapter.ItemViewHolder.FacebookHolder<>(childView,
            new FacebookAdViewHolder2<>(childView));
        }

        @Override
        public SearchProfileAdapter.ItemViewHolder.GoogleHolder<AdItem> createGoogleAdHolder(
          ViewGroup parent) {
          View childView =
            getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
          return new SearchProfileAdapter.ItemViewHolder.GoogleHolder<>(childView,
            new GoogleAdViewHolder2<>(childView));
        }

        @Override
        public SearchProfileAdapter.ItemViewHolder.PublisherHolder<AdItem> createPublisherAdHolder(
          ViewGroup parent) {
          View childView =
            getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
          return new SearchProfileAdapter.ItemViewHolder.PublisherHolder<>(childView,
            new PublisherAdsViewHolder<>(childView));
        }
      }, getActivity());

      adapter.setHasStableIds(true);
    }

    // rvProfile is a new view on each onCreateView, so adding the divider here does not stack
    // decorations.
    rvProfile.addItemDecoration(
      new DividerItemDecoration(rvProfile.getContext(), DividerItemDecoration.VERTICAL));
    rvProfile.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    rvProfile.setItemAnimator(new DefaultItemAnimator());
    rvProfile.setNestedScrollingEnabled(false);
    rvProfile.setAdapter(adapter);

    if (!TextUtils.isEmpty(searchPhone)) {
      etValue.setText(searchPhone);
    }

    return view;
  }

  /**
   * Example: "  Ann " becomes "ann". setQueryText then writes it into etValue, which waits through
   * its own 400 ms debounce, so a search starts about 800 ms after typing stops.
   */
  private static String normalizeQuery(String query) throws Exception {
    return query.toLowerCase().trim();
  }

  private void setQueryText(String query) throws Exception {
    etValue.setText(query);
  }

  /**
   * The search key only hides the keyboard and consumes the event, because searches are started by
   * text changes. Other actions return false so their default handling runs.
   */
  private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      KeyboardUtils.hideKeyboard(getActivity());
      return true;
    }
    return false;
  }

  /**
   * Debouncing on the main-thread scheduler keeps shouldSearch, which touches views, on that
   * thread. switchMap drops an older query's response once a newer query arrives, so only the
   * latest results reach the adapter.
   */
  private void bindSearchInput() {
    RxTextView.textChangeEvents(etValue)
      .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .filter(textChangeEvent -> shouldSearch(textChangeEvent))
      .map(ProfileSearchFragment::extractText)
      .switchMap(query -> searchProfiles(query))
      .doOnError(Throwable::printStackTrace)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(createObserver());
  }

  /**
   * Acts as a filter with side effects. It first shows the progress bar and hides the list, and
   * each branch that returns false calls showResults to undo that. Offline or with empty text, the
   * items are cleared; with one or two characters, the old items stay. Example: "ab" shows the old
   * list again and returns false, while "abc" returns true and keeps the list hidden until the
   * observer gets a result.
   */
  private boolean shouldSearch(TextViewTextChangeEvent textChangeEvent) throws Exception {
    if (NetworkUtils.isConnected(getActivity())) {
      progressLayout.progressBar.setVisibility(View.VISIBLE);
      rvProfile.setVisibility(View.GONE);
      if (textChangeEvent.text().length() == 0) {
        adapter.setItems(null);
        showResults();
        return false;
      }
      boolean search = textChangeEvent.text().length() > 2;
      if (!search) {
        showResults();
      }
      return search;
    } else {
      adapter.setItems(null);
      showResults();
      return false;
    }
  }

  private static String extractText(TextViewTextChangeEvent textChangeEvent) throws Exception {
    return textChangeEvent.text().toString();
  }

  /**
   * Builds a new Retrofit service for each query and subscribes the request on the io scheduler.
   */
  private static Observable<List<SearchProfileResponse>> searchProfiles(
    String query) throws Exception {
    return NetworkUtils.getRetrofit("https://api.app.example/phone/api/")
      .create(ApiService.class)
      .searchProfile(query)
      .subscribeOn(Schedulers.io()); // the text events stay on the main thread, as RxTextView requires
  }

  private Observer<List<SearchProfileResponse>> createObserver() {
    return new Observer<List<SearchProfileResponse>>() {
      @Override
      public void onSubscribe(Disposable d) {
        inputDisposable = d;
      }

      @Override
      public void onNext(List<SearchProfileResponse> searchProfileResponses) {
        // An empty result clears the previous items.
        if (searchProfileResponses.size() > 0) {
          adapter.setItems(searchProfileResponses);
        } else {
          adapter.setItems(null);
        }
        showResults();
      }

      @Override
      public void onError(Throwable e) {
        // An error ends the chain, so etValue is cleared and a fresh pipeline is subscribed;
        // without this, later typing would no longer search.
        showResults();
        etValue.setText("");
        bindSearchInput();
      }

      @Override
      public void onComplete() {
        showResults();
      }
    };
  }

  /**
   * Called on every path that ends or skips a search.
   */
  public void showResults() {
    progressLayout.progressBar.setVisibility(View.GONE);
    rvProfile.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Left attached, the watcher would keep feeding querySubject after its subscription is
    // disposed on the next line.
    searchEditText.removeTextChangedListener(searchWatcher);
    searchDisposable.dispose();
    if (inputDisposable != null) {
      inputDisposable.dispose();
    }
    // A second unbind on either unbinder throws, so each binding is unbound once per onCreateView.
    progressUnbinder.unbind();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  /**
   * Holds the views of the included progress layout, which
   * ProfileSearchFragment$IncludedProgressbarLayout_ViewBinding fills.
   */
  static class IncludedProgressbarLayout {
    @BindView(R.id.progress) ProgressBar progressBar;
  }
}
