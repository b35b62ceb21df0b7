/*
 * Builds one compact product tile from its arguments bundle: a title, an image and a width for the
 * cover layout. A non-null image URL makes the tile a real product: Picasso loads its picture and
 * a tap opens the description screen. A missing URL makes it an empty slot with a plus icon, and a
 * tap asks the host activity to pick a product. With no arguments, the inflated layout is returned
 * untouched and has no click handling.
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

import com.jalrarel.phonecompare.Activity.ComparisionExtensionActivity;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ProductImageCompactFragment extends Fragment{

    /**
     * Bundle keys for the tile's arguments; onCreateView reads the title, image URL, product id
     * and width through them.
     */
    private static final String ARG_PROPERTY_VALUE = "propertyValue";
    private static final String ARG_PROPERTY_IMAGE_URL = "propertyURL";
    private static final String ARG_PRODUCT_ID = "productId";
    private static final String ARG_PAGE_WIDTH = "width";

    public static PageFragment create(String word){

        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROPERTY_VALUE,word);
        fragment.setArguments(args);
        return fragment ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_product_image_compact, container, false);
        RelativeLayout vg_cover = rootView.findViewById(R.id.vg_cover);
        final RelativeLayout rlView = rootView.findViewById(R.id.rlView);
        ImageView ivProduct = rootView.findViewById(R.id.ivProduct);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // Final so the click listeners below can still read the bundle when a tap comes later.
        final Bundle arguments = getArguments();

        if (arguments != null) {
            tvTitle.setText(arguments.getString(ARG_PROPERTY_VALUE));
            // The URL alone decides whether the tile is a real product or an empty slot; the title
            // is set in both cases.
            if (arguments.getString(ARG_PROPERTY_IMAGE_URL) != null){
                // Memory and network caching are both turned off, so the image is fetched again
                // each time the view is built; a failed load shows no_thumbnail.
                Picasso.with(getActivity())
                        .load(arguments.getString(ARG_PROPERTY_IMAGE_URL))
                        .error(R.drawable.no_thumbnail)
                        .skipMemoryCache()
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(ivProduct);

                rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a non-empty title opens the description screen; the title and
                        // product id go as the "product" and "product_id" extras.
                        if (!TextUtils.isEmpty(arguments.getString(ARG_PROPERTY_VALUE)) && !TextUtils.isEmpty(arguments.getString(ARG_PROPERTY_VALUE))){
                            Intent toProductDescp = new Intent(getActivity(), PhoneDescription3.class);
                            toProductDescp.putExtra("product",arguments.getString(ARG_PROPERTY_VALUE));
                            toProductDescp.putExtra("product_id",arguments.getString(ARG_PRODUCT_ID));
                            startActivity(toProductDescp);
                        }
                    }
                });

            }else{
                ivProduct.setImageResource(R.drawable.icr_other_product_plus);

                // The cast needs the host to be a ComparisionExtensionActivity; any other host
                // throws ClassCastException on tap.
                rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ComparisionExtensionActivity)getActivity()).ChooseComparisionProduct();
                    }
                });
            }

            // Bundle.getInt yields 0 when the width key is absent, which gives the cover zero
            // width; height always wraps its content.
            vg_cover.setLayoutParams(new RelativeLayout.LayoutParams(arguments.getInt(ARG_PAGE_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        return rootView;
    }

}
