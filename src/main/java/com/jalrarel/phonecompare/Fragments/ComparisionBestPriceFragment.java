/*
 * Renders one best-price cell from the fragment arguments: an affiliate image, the price text, and
 * a "more offers" link. Tapping the cell opens PhoneDescription3 with the product name and id. The
 * page-width argument sets the cover's width. When there are no arguments, the price view is
 * hidden.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ComparisionBestPriceFragment extends Fragment {


    private static final String ARG_PAGE_WIDTH = "width";
    private static final String ARG_PRODUCT_NAME = "productName";
    private static final String ARG_PROPERTY_IMAGE_URL = "propertyURL";
    private static final String ARG_PROPERTY_VALUE = "propertyValue";
    private static final String ARG_PRODUCT_ID = "productId";

    /**
     * Builds a PageFragment whose arguments hold only the given string, under the property-value
     * key.
     */
    public static PageFragment create(String pageNumber) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROPERTY_VALUE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ComparisionBestPriceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_comp_best_price, container, false);
        RelativeLayout vg_cover = (RelativeLayout) rootView.findViewById(R.id.vg_cover);
        RelativeLayout rlView = (RelativeLayout)rootView.findViewById(R.id.rlView);
        TextView tvBestPrice = (TextView) rootView.findViewById(R.id.tvBestPrice);
        TextView tvMoreOffers = (TextView)rootView.findViewById(R.id.tvMoreOffers);
        ImageView ivAffiliate = (ImageView)rootView.findViewById(R.id.ivAffiliate);

        final Bundle arguments = getArguments();

        if (arguments != null) {

            if (arguments.getString(ARG_PROPERTY_IMAGE_URL) != null) {
                // Both the memory and network caches are bypassed, so the image is downloaded
                // fresh each time the view is created. When no URL was passed, the image view is
                // hidden.
                Picasso.with(getActivity()).load(arguments.getString(ARG_PROPERTY_IMAGE_URL)).error(R.drawable.no_thumbnail).skipMemoryCache().memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(ivAffiliate);
            } else {
                ivAffiliate.setVisibility(View.GONE);
            }


                tvBestPrice.setText(arguments.getString(ARG_PROPERTY_VALUE));

            // A price of "N/A" (in any case) or an empty price hides "more offers" and removes the
            // click handler.
            if (tvBestPrice.getText().toString().equalsIgnoreCase("N/A") || TextUtils.isEmpty(tvBestPrice.getText())) {
                tvMoreOffers.setVisibility(View.GONE);
                rlView.setOnClickListener(null);
            } else{
                tvMoreOffers.setVisibility(View.VISIBLE);
                rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Checked again at tap time: a value such as "--" passes the test above,
                        // so the link shows, but a tap on it does nothing.
                        if (arguments.getString(ARG_PROPERTY_VALUE).equalsIgnoreCase("--") || TextUtils.isEmpty(arguments.getString(ARG_PROPERTY_VALUE))) {
                            return;
                        } else {
                            Intent toProductDescp = new Intent(getActivity(), PhoneDescription3.class);
                            toProductDescp.putExtra("product", arguments.getString(ARG_PRODUCT_NAME));
                            toProductDescp.putExtra("product_id", arguments.getString(ARG_PRODUCT_ID));
                            toProductDescp.putExtra("currentPage", 2);
                            startActivity(toProductDescp);
                        }
                    }
                });
            }
        // Bundle.getInt returns 0 when the width key is missing, which would give the cover zero
        // width.
        vg_cover.setLayoutParams(new RelativeLayout.LayoutParams(arguments.getInt(ARG_PAGE_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            // Without arguments only the price text is hidden. The image and link keep their
            // layout defaults.
            tvBestPrice.setVisibility(View.GONE);
        }
        return rootView;
    }

}
