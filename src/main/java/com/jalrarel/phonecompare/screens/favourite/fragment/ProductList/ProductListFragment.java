/*
 * Lists the user's favourite products in a RecyclerView tab. onCreateView inflates the layout,
 * binds the view and takes the app session as repository. onViewReady then installs a linear
 * layout manager and an adapter over the repository's favourites. onResume replaces the adapter
 * with a new one, so the list reflects the stored favourites each time the fragment resumes.
 * Screen views are reported only on the resumed tab event.
 */
package com.jalrarel.phonecompare.screens.favourite.fragment.ProductList;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.facebook.FacebookSdk;

public class ProductListFragment extends BaseFragment {

    @Override
    public final void onTabSelected(int event) {
        // Only SCREEN_EVENT_RESUMED reports a screen view.
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @BindView(R.id.fav_rvProductList)
    RecyclerView rvProductList;


    private AppComponent repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_product_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The application context comes from the Facebook SDK and is cast to MainApplication to
        // reach the session.
        repository = ((MainApplication) FacebookSdk.getApplicationContext()).getSession();

        setHasOptionsMenu(true);


        return view;
    }

    @Override
    public final void onViewReady(View view) {


        rvProductList.setLayoutManager(new LinearLayoutManager(activity));
        // Besides the current favourites list, the adapter also receives the repository itself.
        rvProductList.setAdapter(new ProductListAdapter(activity,repository.getFavourites(),repository));

    }

    @Override
    public void onResume() {
        super.onResume();

        rvProductList.setAdapter(new ProductListAdapter(activity, repository.getFavourites(), repository));
    }

    @Override
    public final String getScreenName() {

        // Besides returning the title, this also sets the host's action bar title.
        if (activity.getSupportActionBar() != null) {

            activity.getSupportActionBar().setTitle("Favourite");
        }

        return "Favourite";
    }

    @Override
    public final void loadIfNeeded() {
    }

}
