/*
 * Shows one launch price, in the currency saved in shared preferences when that currency matches
 * an entry of the "Currency" list in the arguments, and otherwise the plain text argument.
 * onCreateView reads the arguments, sets the price text and the cover width, and builds a
 * broadcast receiver. onStart registers that receiver for "PriceChanged" broadcasts and onStop
 * unregisters it. While the fragment is started, each broadcast carrying a currency under "extra"
 * rewrites the price from the same mCurrency list.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;

import java.util.ArrayList;

public class ComparisionPriceFragment extends Fragment {

    /**
     * Cover width in pixels, read with getInt; when the key is absent, Bundle returns 0.
     */
    private static final String ARG_PAGE_WIDTH = "width";
    private static final String ARG_PROPERTY_IMAGE_URL = "propertyURL";
    private static final String ARG_PROPERTY_VALUE = "propertyValue";

    /**
     * The given text is stored under the property-value key, which onCreateView shows when no
     * saved currency is used.
     */
    public static PageFragment create(
            String pageNumber) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROPERTY_VALUE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    TextView tvPrice;
    /**
     * Converted prices from the "Currency" argument, shared by onCreateView and the receiver; null
     * when the argument is absent.
     */
    ArrayList<ConvertedLaunchPrice> mCurrency;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comp_price, container, false);
        RelativeLayout vg_cover = (RelativeLayout) rootView
                .findViewById(R.id.vg_cover);
        tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
        // Show the price in the selected currency and size the cover to the width passed in
        final Bundle args = getArguments();
        if (args != null) {
            mCurrency = args.getParcelableArrayList("Currency");
            SharedPreferences pref = getActivity().getSharedPreferences("prefPriceSelectedValue", Context.MODE_PRIVATE);
            // The saved currency is used only when it is non-empty and the list exists;
            // substring(0, 3) below requires the saved value to have at least three characters.
            if (!TextUtils.isEmpty(pref.getString("PriceSelectedValue", null)) && mCurrency != null) {
                // Matching ignores case and does not stop at the first hit, so the last matching
                // entry sets the text; with no match, the layout's own text stays. Example: launch
                // price 499 and saved "EUR" give "499 EUR".
                for (ConvertedLaunchPrice mConvertedLaunchPrice : mCurrency) {
                    if (mConvertedLaunchPrice.getCurrency().equalsIgnoreCase(pref.getString("PriceSelectedValue", null))) {
                        tvPrice.setText(mConvertedLaunchPrice.getLaunchPrice() + " " + pref.getString("PriceSelectedValue", null).substring(0, 3));
                    }
                }
            } else {
                tvPrice.setText(args.getString(ARG_PROPERTY_VALUE));
            }

            // The width comes from the arguments and the height wraps the content.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            args.getInt(ARG_PAGE_WIDTH),
                            RelativeLayout.LayoutParams.WRAP_CONTENT);


            vg_cover.setLayoutParams(layoutParams);
        } else {
            // Without arguments there is nothing to show, so the price view is hidden.
            tvPrice.setVisibility(View.GONE);
        }

        // The receiver is rebuilt on each view creation and reads the current tvPrice and
        // mCurrency fields when a broadcast arrives.
        broadRecPriceChange = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("PriceChanged")) {
                    String Currency = intent.getExtras().getString("extra");
                    // A null or empty list means the broadcast leaves the text unchanged.
                    if (mCurrency != null && mCurrency.size() > 0) {
                        for (ConvertedLaunchPrice mConvertedLaunchPrice : mCurrency) {
                            if (mConvertedLaunchPrice.getCurrency().equalsIgnoreCase(Currency)) {
                                tvPrice.setText(mConvertedLaunchPrice.getLaunchPrice() + " " + Currency.substring(0, 3));
                            }
                        }
                    }
                }
            }
        };
        return rootView;
    }

    BroadcastReceiver broadRecPriceChange;

    @Override
    public void onStart() {
        // The receiver stays null until onCreateView has run, so nothing is registered before
        // that.
        if (broadRecPriceChange != null) {
            getActivity().registerReceiver(broadRecPriceChange, new IntentFilter("PriceChanged"));
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is caught here so onStop still reaches super.
        try {
            if (broadRecPriceChange != null) {
                getActivity().unregisterReceiver(broadRecPriceChange);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
