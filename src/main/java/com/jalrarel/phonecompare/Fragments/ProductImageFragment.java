/*
 * Builds one product tile with a remove button from its arguments bundle: title, image URL,
 * product id, position and cover width. A real product (non-null URL) loads its picture with
 * Picasso, opens the description screen on tap, and its remove button broadcasts the tile's
 * position. An empty slot shows a plus icon, hides the remove button, and on tap asks the host
 * activity to pick a product. Listener order matters: the description listener is set first and
 * the empty-slot branch overwrites it. With no arguments, the plain layout is returned with no
 * listeners.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

public class ProductImageFragment extends Fragment{

    /**
     * Bundle keys read by onCreateView; POSITION is the tile's index, sent back when the user
     * removes it.
     */
    private static final String ARG_PROPERTY_VALUE = "propertyValue";
    private static final String ARG_PROPERTY_IMAGE_URL = "propertyURL";
    private static final String ARG_PRODUCT_ID = "productId";
    private static final String ARG_PAGE_WIDTH = "width";
    private static final String POSITION = "position";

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

        View rootView = inflater.inflate(R.layout.fragment_product_image, container, false);
        RelativeLayout vg_cover = rootView.findViewById(R.id.vg_cover);
        ConstraintLayout llProductImageView = rootView.findViewById(R.id.llProductImageView);
        ImageView ivProduct = rootView.findViewById(R.id.ivProduct);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView remove = rootView.findViewById(R.id.remove);
        final Bundle arguments = getArguments();

        if (arguments != null) {

            // The tap broadcasts an intent with action "RemovePage" and an "index" extra; only
            // receivers registered for that action get it. getInt gives 0 if no position was
            // stored.
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("RemovePage");
                    intent.putExtra("index",arguments.getInt(POSITION));
                    getActivity().sendBroadcast(intent);
                }
            });

            // Set for every tile, but kept only when there is an image URL; the else branch below
            // replaces it, since a view holds a single click listener.
            llProductImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the description only for a non-empty title, passing the title and
                    // product id as the "product" and "product_id" extras.
                    if (!TextUtils.isEmpty(arguments.getString(ARG_PROPERTY_VALUE)) && !TextUtils.isEmpty(arguments.getString(ARG_PROPERTY_VALUE))){
                        Intent toProductDescp = new Intent(getActivity(), PhoneDescription3.class);
                        toProductDescp.putExtra("product",arguments.getString(ARG_PROPERTY_VALUE));
                        toProductDescp.putExtra("product_id",arguments.getString(ARG_PRODUCT_ID));
                        startActivity(toProductDescp);
                    }
                }
            });

            tvTitle.setText(arguments.getString(ARG_PROPERTY_VALUE));
            if (arguments.getString(ARG_PROPERTY_IMAGE_URL) != null){
                // Both caches are bypassed, so each view creation fetches the image again; on
                // failure no_thumbnail is shown.
                Picasso.with(getActivity())
                        .load(arguments.getString(ARG_PROPERTY_IMAGE_URL))
                        .error(R.drawable.no_thumbnail)
                        .skipMemoryCache()
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(ivProduct);

            }else{
                ivProduct.setImageResource(R.drawable.icr_other_product_plus);
                // Overwrites the description listener above, so an empty slot never opens a
                // product; the cast needs a ComparisionExtensionActivity host.
                llProductImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ComparisionExtensionActivity)getActivity()).ChooseComparisionProduct();
                    }
                });
                // INVISIBLE, not GONE, so the button still takes its space and the tile keeps the
                // layout of one that shows it.
                remove.setVisibility(View.INVISIBLE);
            }

            // A missing width key reads as 0 and gives a zero-width cover; height wraps content.
            vg_cover.setLayoutParams(new RelativeLayout.LayoutParams(arguments.getInt(ARG_PAGE_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        return rootView;
    }

}
