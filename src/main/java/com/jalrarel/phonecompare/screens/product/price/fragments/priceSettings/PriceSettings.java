/*
 * Shows a list of affiliates, parcelled into the fragment arguments, as a checklist whose checked
 * states come from the presenter. Loading waits until onViewReady has set loadPending and the
 * fragment is visible; loadIfNeeded then unwraps the arguments, hands the parent PriceHost to the
 * presenter, builds the list and sets up the RecyclerView. The presenter is attached in onAttach
 * and again in each onResume, and detached in onPause. The index getters read from the adapter's
 * items, so they return null until a load has filled them.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.priceSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.PriceAffiliateResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.product.price.PriceHost;
import com.jalrarel.phonecompare.screens.product.price.adapter.AffiliateAdapter;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PriceSettings extends BaseFragment implements PriceSettingsView  {

  /**
   * Stays null until loadAffiliates runs, and setupRecycler passes it straight to the adapter.
   */
  private List<PriceAffiliateResponse.Affiliates> affiliates = null;

  private boolean loadPending; // set when the view is ready and the data still has to be loaded

  private AffiliateAdapter adapter = null;

  @BindView(R.id.deals_settings_list)
  RecyclerView rvSettings;

  @Inject
  SettingsPresenter<PriceSettingsView> presenter;

  @Override
  public final void onTabSelected(int event) {
    // Visibility is reported only when the fragment resumes while visible.
    if (event == SCREEN_EVENT_RESUMED) {
      trackScreen(getClass().getSimpleName());
    }
  }

  public PriceSettings(){}

  /**
   * The data is stored under "settings" in the argument Bundle, which lets the framework recreate
   * the fragment with the same data.
   */
  public static PriceSettings newInstance(Parcelable data) {
    PriceSettings fragment = new PriceSettings();
    Bundle args = new Bundle();
    // The key must match the one read back in loadIfNeeded.
    args.putParcelable("settings", data);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_price_settings, container, false);
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  private void loadAffiliates(PriceAffiliateResponse data){
    // A fresh list on each call, so a repeated load replaces the entries instead of appending to
    // them.
    affiliates = new ArrayList<>();
    for (PriceAffiliateResponse.Affiliates affiliate : data.getData()){
      // The presenter decides the checked state from the id as a string, the name and an empty
      // third argument, overwriting any state already on the object.
      affiliate.setChecked(presenter.isAffiliateSelected(String.valueOf(affiliate.getAffiliateId()), affiliate.getAffiliateName(), ""));
      affiliates.add(affiliate);
    }
  }

  private void setupRecycler() {
    LinearLayoutManager llm = new LinearLayoutManager(getContext());
    rvSettings.setLayoutManager(llm);
    adapter = new AffiliateAdapter(getContext(), affiliates);
    rvSettings.setAdapter(adapter);
    // The listener and preferences are taken from the presenter and set as adapter fields after
    // the adapter is attached.
    adapter.listener = presenter.getListener();
    adapter.preferences = presenter.getPreferences();
  }
  @Override
  public final void onViewReady(View v) {
    loadPending = true;
    loadIfNeeded();
  }

  @Override
  public final String getAffiliateId2(int index) {
    // An empty or null list yields null, and callers must treat null as "nothing loaded".
    if(adapter.items != null && adapter.items.size() > 0)
      return String.valueOf(adapter.items.get(index).getAffiliateId());
    return null;
  }

  @Override
  public final String getAffiliateName2(int index) {
    if(adapter.items != null && adapter.items.size() > 0)
      return adapter.items.get(index).getAffiliateName();
    return null;
  }

  @Override
  public final String getAffiliateSearchUrl2(int index) {
    if(adapter.items != null && adapter.items.size() > 0)
      return adapter.items.get(index).getAffiliateSearchUrl();
    return null;
  }

  @Override
  public final PriceAffiliateResponse.Affiliates getAffiliate(int index) {
    if(adapter.items != null && adapter.items.size() > 0)
      return adapter.items.get(index);
    return null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection must come first because presenter is null until the component fills it.
    getComponent().inject(this);
    presenter.attachView(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.attachView(this);
  }

  @Override
  public void onPause(){
    super.onPause();
    presenter.detachView();
  }

  @Override
  public final void loadIfNeeded() {
    if (loadPending == false) {
      return;
    }
    // While hidden, loadPending stays true, so a later call once the fragment becomes visible does
    // the load.
    if(isVisibleToUser == true){
      if (getArguments() != null) {
        // Parcels.unwrap turns the stored Parcelable back into the response object.
        PriceAffiliateResponse data = Parcels.unwrap(getArguments().getParcelable("settings"));
        if (getParentFragment() instanceof PriceHost) {
          presenter.setHost((PriceHost)getParentFragment());
          loadAffiliates(data);
          setupRecycler();
        }
      }
      // Cleared even when there are no arguments or the parent is not a PriceHost, so such a load
      // is not retried.
      loadPending = false;
    }
  }


  @Override
  public final String getScreenName() {
    return "Settings";
  }
}
