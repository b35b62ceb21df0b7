/*
 * Shows one product image as a page and opens the full image screen when it is tapped. newInstance
 * packs the image URL, product id, image count and name into the arguments. onCreate reads back
 * only the URL, onCreateView inflates and binds the layout, and onViewReady loads the URL into the
 * image with Picasso. The click handler reads the other three values straight from the arguments
 * and forwards them as extras under the same keys.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.product.showProductImages.ShowProductImagesActivity;
import com.squareup.picasso.Picasso;

/**
 * Fragment that shows a single product image.
 */

public class ProductImageFragment extends BaseFragment {

    /**
     * Assigned when the view is bound in onCreateView and nulled on unbind, so it is only usable
     * while the view exists.
     */
    @BindView(R.id.productImg) AppCompatImageView productImg;

    /**
     * Stays null when the fragment has no arguments.
     */
    private String imageUrl;

    /**
     * Set once the view is inflated and never reset in this class.
     */
    private boolean viewCreated;

    /**
     * Only the resumed event is tracked, under the class's simple name; all other events are
     * ignored.
     */
    @Override
    public final void onTabSelected(int event) {
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        }
    }

    public ProductImageFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle rather than fields, so they survive when the system
     * recreates the fragment through the empty constructor.
     */
    public static ProductImageFragment newInstance(final String product_image_url, String product_id, int image_count,String product_name) {

        ProductImageFragment productImageFragment = new ProductImageFragment();

        Bundle args = new Bundle();
        args.putString("mProductImageUrl", product_image_url);
        args.putString("product_id", product_id);
        args.putInt("image_count", image_count);
        args.putString("product_name", product_name);

        productImageFragment.setArguments(args);

        return productImageFragment;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            imageUrl = getArguments().getString("mProductImageUrl");
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_product_images, container, false);

        // The unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);

        viewCreated = true;
        loadIfNeeded();

        return view;
    }

    @Override
    public final void loadIfNeeded() {
        if (viewCreated && isVisibleToUser) {
            return;
        }
    }

    @Override
    public final void onViewReady(View v) {
        // Uses the context of the passed view; imageUrl must already have been read in onCreate.
        Picasso.with(v.getContext())
                .load(imageUrl)
                .into(productImg);
    }

    @Override
    public final String getScreenName() {
        return "";
    }


    @OnClick(R.id.productImg)
    public void onImageClicked(){
        // The keys match those written by newInstance; image_count comes out as 0 if it is absent,
        // since that is getInt's default.
        Intent intent = new Intent(activity, ShowProductImagesActivity.class);
        intent.putExtra("product_id", getArguments().getString("product_id"));
        intent.putExtra("image_count", getArguments().getInt("image_count"));
        intent.putExtra("product_name", getArguments().getString("product_name"));
        startActivity(intent);
    }
}
