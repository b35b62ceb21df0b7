/*
 * Hosts a tabbed pager of review pages inside a product screen. Once the view is ready it builds
 * the pager adapter on the child fragment manager and links the tab strip to the pager. The
 * presenter is injected on attach but is attached only while the fragment is resumed, and it is
 * detached on pause.
 */
package com.jalrarel.phonecompare.screens.product.review;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.product.review.adapter.ReviewPagerAdapter;

import javax.inject.Inject;

public class ReviewFragment extends BaseFragment implements ReviewView {
  private boolean loaded; // set when the view is ready
  private ReviewPagerAdapter pagerAdapter;

  @BindView(R.id.review_tabView)
  TabLayout review_tabView;
  @BindView(R.id.review_vpView)
  ViewPager review_vpView;

  @Inject
  ReviewPresenter<ReviewView> presenter;

  @Override
  public final void onTabSelected(int event) {
    // Visibility is reported only when a pager shows this page.
    if (event == SCREEN_EVENT_SHOWN) {
      trackScreen(getClass().getSimpleName());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_product_review, container, false);
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public final void onViewReady(View v) {
    // The child fragment manager is used because the pages are fragments nested inside this one.
    pagerAdapter = new ReviewPagerAdapter(getChildFragmentManager());
    review_vpView.setAdapter(pagerAdapter);
    // Tabs are created from the pager adapter's pages, so the adapter must be set on the pager
    // first.
    review_tabView.setupWithViewPager(review_vpView);
    // loadIfNeeded returns early until this flag is set.
    loaded = true;
    loadIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Unlike attaching the view, injection happens only once, here, before any lifecycle callback
    // uses presenter.
    getComponent().inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.attachView(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.detachView();
  }

  @Override
  public final void loadIfNeeded() {
    if (loaded == false) {
      return;
    }
    if(this.isVisibleToUser == true){
      return;
    }
  }

  @Override
  public final String getScreenName() {
    return "Review";
  }

}
