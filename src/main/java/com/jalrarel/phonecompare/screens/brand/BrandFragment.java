/*
 * Shows the Brand tab: a horizontal list of popular brands and a three-column grid of all brands,
 * where each adapter can also hold ad rows. onCreateView inflates the layout, injects and attaches
 * the presenter, and binds the views. onViewReady then builds both adapters once and asks the
 * presenter for brands when a network is available. showLoading, hideLoading, showPopularBrands
 * and showAllBrands implement BrandView for the attached presenter: they swap the adapters' item
 * lists and dispatch DiffUtil updates, while the loading pair toggles progressBar and group
 * opposite to each other.
 */
package com.jalrarel.phonecompare.screens.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.BrandResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.brand.adapter.AllBrandsDiffCallback;
import com.jalrarel.phonecompare.screens.brand.adapter.MoreBrandViewHolder;
import com.jalrarel.phonecompare.screens.brand.adapter.MoreBrandsAdapter;
import com.jalrarel.phonecompare.screens.brand.adapter.PopularBrandViewHolder;
import com.jalrarel.phonecompare.screens.brand.adapter.PopularBrandsAdapter;
import com.jalrarel.phonecompare.screens.brand.adapter.PopularBrandsDiffCallback;
import com.jalrarel.phonecompare.screens.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
    This fragment shows the popular brands and the more brands lists
 */
public class BrandFragment extends BaseFragment implements BrandView {

    /**
     * Filled by getComponent().inject(this) in onCreateView, so it is null until then and must be
     * set before attachView or any holder factory below runs.
     */
    @Inject
    BrandPresenter<BrandView> presenter;

    /**
     * Created in onCreateView and bound against progressBar, so its ProgressBar is looked up
     * inside the included layout rather than in the whole fragment view.
     */
    IncludedProgressbarLayout includedProgressbarLayout; /* Included progress bar layout */

    /**
     * Root of the included progress layout, kept as a plain View because only its visibility is
     * changed here.
     */
    @BindView(R.id.brand_progress)
    View progressBar;

    @BindView(R.id.brand_rvPopular)
    RecyclerView rvPopular;

    @BindView(R.id.brand_rvMore)
    RecyclerView rvMore;

    /**
     * Container toggled opposite to progressBar while loading, and hidden together with it when
     * there is no connection.
     */
    @BindView(R.id.parent)
    AppBarLayout group;

    /**
     * Shared by both lists: onViewReady assigns the grid manager first and then overwrites this
     * field with the horizontal one, so afterwards it holds the popular list's manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created once in onViewReady; showAllBrands later refills or replaces its items list.
     */
    private MoreBrandsAdapter<AdItem> moreBrandsAdapter;
    private PopularBrandsAdapter<AdItem> popularBrandsAdapter;

    //----------------------------------------------------------------

    /*
    * Method called with a screen event. Tracks this screen when the fragment resumes while visible
    * */
    @Override
    public void onTabSelected(int event) {

        // Only the resume event triggers tracking; the screen name is this runtime class's simple
        // name.
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        }

    }

    /**
     * Inflates layout, injects dependencies and binds views.
     *
     * @param inflater: inflater for fragment layout
     * @param container: container for fragment view
     * @param savedInstanceState: Bundle for onCreate method
     * @return: view object
     * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_brand, container, false);
        // Injection must come before attachView, since presenter stays null until this call fills
        // it.
        getComponent().inject(this);
        presenter.attachView(this);
        // The returned Unbinder is kept in the inherited unbinder field so these bindings can be
        // released.
        unbinder = ButterKnife.bind(this, v);

        // Bind progressbar included layout
        includedProgressbarLayout = new IncludedProgressbarLayout();
        // Uses the already bound progressBar as the source, so this call must follow the fragment
        // bind; the generated binding finds R.id.progress under that view.
        ButterKnife.bind(includedProgressbarLayout, progressBar);

        // Lets this fragment take part in its activity's options menu.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Sets up the brand lists and loads the brands when there is an internet connection
     *
     * @param view: fragment view
     * */
    @Override
    public void onViewReady(View view) {

        // Each adapter is built only when it is null, so later calls to onViewReady keep the
        // existing adapters and their items.
        if (moreBrandsAdapter == null) {
            // Each factory method inflates one row layout without attaching it and wraps it in the
            // matching holder; brand rows also get the presenter's Picasso for loading images.
            moreBrandsAdapter = new MoreBrandsAdapter<>(new MoreBrandsAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public MoreBrandsAdapter.ViewHolderFactory.ItemHolder<AdItem> createItemHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_brand_items, parent, false);
                    return new MoreBrandsAdapter.ViewHolderFactory.ItemHolder<>(v, new MoreBrandViewHolder<>(v, presenter.getPicasso()));
                }

                @Override
                public MoreBrandsAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new MoreBrandsAdapter.ViewHolderFactory.FacebookAdHolder<>(v, new FacebookAdViewHolder2<>(v));
                }

                @Override
                public MoreBrandsAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new MoreBrandsAdapter.ViewHolderFactory.GoogleAdHolder<>(v, new GoogleAdViewHolder2<>(v));
                }

                @Override
                public MoreBrandsAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new MoreBrandsAdapter.ViewHolderFactory.PublisherAdHolder<>(v, new PublisherAdsViewHolder<>(v));
                }

            }, activity, presenter.getAdConfig(), presenter);

            layoutManager = new GridLayoutManager(activity, 3 /* column count */);
            rvMore.setLayoutManager(layoutManager);
            rvMore.setAdapter(moreBrandsAdapter);
        }

        if (popularBrandsAdapter == null) {
            // Same four factory methods as the grid, except that brand rows use the popular-brand
            // layout and holder.
            popularBrandsAdapter = new PopularBrandsAdapter<>(new PopularBrandsAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public PopularBrandsAdapter.ViewHolderFactory.ItemHolder<AdItem> createItemHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_brand_popular_items, parent, false);
                    return new PopularBrandsAdapter.ViewHolderFactory.ItemHolder<>(v, new PopularBrandViewHolder<>(v, presenter.getPicasso()));
                }

                @Override
                public PopularBrandsAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new PopularBrandsAdapter.ViewHolderFactory.FacebookAdHolder<>(v, new FacebookAdViewHolder2<>(v));
                }

                @Override
                public PopularBrandsAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new PopularBrandsAdapter.ViewHolderFactory.GoogleAdHolder<>(v, new GoogleAdViewHolder2<>(v));
                }

                @Override
                public PopularBrandsAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new PopularBrandsAdapter.ViewHolderFactory.PublisherAdHolder<>(v, new PublisherAdsViewHolder<>(v));
                }

            }, activity, presenter.getAdConfig(), presenter);

            // Horizontal and not reversed; setHasFixedSize tells RecyclerView that changes to the
            // items do not change the list's own size.
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvPopular.setLayoutManager(layoutManager);
            rvPopular.setHasFixedSize(true);
            rvPopular.setAdapter(popularBrandsAdapter);
        }

        // Without a connection nothing is fetched: a message is shown and both the spinner and the
        // container are hidden, which leaves the screen empty.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            presenter.fetchBrands();
        } else {
            showMessage(R.string.no_internet);
            progressBar.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        }

    }

    /**
     * Views of the included progress bar layout
     * */
    static class IncludedProgressbarLayout {
        /**
         * Looked up under the included layout's root by this class's generated binding.
         */
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    /**
     * Shows the popular brands list
     *
     * @param popularBrand: Popular Brand list
     * */
    @Override
    public void showPopularBrands(final ArrayList<BrandResponse.TopBrandsList> popularBrand) {

        // A null list is ignored and leaves the current items and scroll position unchanged.
        if (popularBrand == null) return;

        PopularBrandsAdapter<AdItem> adapter = popularBrandsAdapter;
        // First load: with no current items there is nothing to diff, so the list is replaced and
        // the whole adapter is refreshed.
        if (adapter.items.size() == 0) {
            adapter.items.clear();
            adapter.items = new ArrayList<>(popularBrand);
            adapter.notifyDataSetChanged();
        } else {
            // Copy current items for diffing
            List<BrandResponse.TopBrandsList> oldItems = new ArrayList<>(adapter.items.size());
            // Each current item is cast to TopBrandsList, so this branch expects the adapter to
            // hold only popular-brand entries.
            for (AdItem item : adapter.items) {
                oldItems.add((BrandResponse.TopBrandsList) item);
            }
            DiffUtil.Callback callback = new PopularBrandsDiffCallback(
                    new ArrayList<>(oldItems), popularBrand);
            // The diff compares a copy of the old list with the new one before items changes, and
            // detectMoves is true, so a reordered brand is reported as a move rather than a
            // removal plus an insertion.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
            adapter.items.clear();
            // items must hold the new list before dispatchUpdatesTo, because the adapter reads
            // items when it rebinds the changed positions.
            adapter.items = new ArrayList<>(popularBrand);
            result.dispatchUpdatesTo(adapter);
        }

        // Scrolls the horizontal list back to its first brand after every non-null update.
        rvPopular.scrollToPosition(0);

    }

    /**
     * Shows the all brands list
     *
     * @param allBrand: All Brand list
     * */
    @Override
    public void showAllBrands(final ArrayList<BrandResponse.AllBrandsList> allBrand) {

        if (allBrand == null) return;

        MoreBrandsAdapter<AdItem> adapter = moreBrandsAdapter;
        // Unlike the popular list, the first load fills the existing items list in place with
        // addAll instead of replacing it.
        if (adapter.items.size() == 0) {
            adapter.items.clear();
            adapter.items.addAll(allBrand);
            adapter.notifyDataSetChanged();
            return;
        }

        // Copy current items for diffing
        List<BrandResponse.AllBrandsList> oldItems = new ArrayList<>(adapter.items.size());
        // Each current item is cast to AllBrandsList, so this branch expects the grid to hold only
        // brand entries.
        for (AdItem item : adapter.items) {
            oldItems.add((BrandResponse.AllBrandsList) item);
        }
        DiffUtil.Callback callback = new AllBrandsDiffCallback(
                new ArrayList<>(oldItems), allBrand);
        // Same order as in showPopularBrands: diff the old list against the new one, swap items,
        // then dispatch.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
        adapter.items.clear();
        adapter.items = new ArrayList<>(allBrand);
        result.dispatchUpdatesTo(adapter);

    }

    @Override
    public void showLoading() {
        // Shows the spinner and hides the lists' container; hideLoading reverses both.
        progressBar.setVisibility(View.VISIBLE);
        group.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        
    }

    /**
     * Sets the action bar title
     *
     * @return: title of this tab
     * */
    @Override
    public String getScreenName() {
        // Sets the action bar title whenever the screen name is requested, and the cast requires
        // the host activity to be a HomeActivity. The null check skips the title when there is no
        // support action bar.
        if (((HomeActivity)activity).getSupportActionBar() != null) {
            ((HomeActivity)activity).getSupportActionBar().setTitle("Brand");
        }

        // The same literal serves as both the title and the screen name.
        return "Brand";
    }

}
