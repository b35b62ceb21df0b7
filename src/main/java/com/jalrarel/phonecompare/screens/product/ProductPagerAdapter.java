package com.jalrarel.phonecompare.screens.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.screens.product.articles.ArticleFragment;
import com.jalrarel.phonecompare.screens.product.overview.OverviewFragment;
import com.jalrarel.phonecompare.screens.product.price.PriceFragment;
import com.jalrarel.phonecompare.screens.product.review.fragment.UserReviewFragment.UserProductReviewFragment;
import com.jalrarel.phonecompare.screens.product.specs.SpecsFragment;

/**
 * The pages of the product screen, all built from the one overview the screen loaded: 0 Overview,
 * 1 Price, 2 Specs, 3 Articles, 4 Reviews (the positions ProductView.selectTab uses).
 * getFragment gives the page that is showing at a position. A state adapter, so that the adapter
 * of another product (ProductActivity.setProduct) builds new pages instead of finding the old ones.
 */
public class ProductPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"Overview", "Price", "Specs", "Articles", "Reviews"};

    private final ProductOverviewResponse overview;
    private final Fragment[] pages = new Fragment[TITLES.length];

    public ProductPagerAdapter(FragmentManager fragmentManager, ProductOverviewResponse overview) {
        super(fragmentManager);
        this.overview = overview;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return OverviewFragment.newInstance(overview);
            case 1:
                return PriceFragment.newInstance(overview);
            case 2:
                return SpecsFragment.newInstance(overview);
            case 3:
                return ArticleFragment.newInstance(overview);
            default:
                return UserProductReviewFragment.newInstance(overview);
        }
    }

    /** Keeps the page the pager shows (a new one, or the one it restored) for getFragment. */
    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }

    /** The page at the position, or null before the pager has built it. */
    public Fragment getFragment(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
