/*
 * Shows the list of affiliate prices and offers for one product in the country saved in the
 * session. Creation reads the product arguments and the saved country, and onViewCreated binds the
 * views and calls LoadFragment, which requests affiliates through Retrofit. The asynchronous
 * callback either turns the response into PriceListAdapter rows through filldata or shows a status
 * message in the changeSettings panel. The allowRefresh flag links the country screen to onResume:
 * opening the country screen or a non-200 load sets it, so the next resume rereads the country and
 * fetches again, and a non-empty successful load clears it.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.CountryActivity;
import com.jalrarel.phonecompare.Adapter.PriceListAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.com.affiliate.AffiliatePojo;
import com.jalrarel.phonecompare.Pojo.com.affiliate.AffiliateProvider;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.AdView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceFragment extends Fragment {

    private RecyclerView rvPriceList;
    private PriceListAdapter mAdapter;
    private AdView adView;
    SessionManager manager;
    LinearLayout changeSettings;
    TextView tvStatus, tvSettings, tvNotify;
    /**
     * Built once in onCreateView and shown on each tap of the alert button.
     */
    Toast notify_toast;
    /**
     * Session user map read in onCreateView; the alert tap reads its "alias" and "user_id"
     * entries.
     */
    HashMap<String, String> userDetails;
    /**
     * CountryId and CountryName are refreshed from the session by getCountry; a null CountryId
     * means no country is saved, and LoadFragment then skips the request.
     */
    String product_id, CountryId, CountryName, product;
    final String LOG_TAG = "PriceFragment";

    /**
     * The arguments travel in the Bundle so they survive the fragment being recreated;
     * onCreateView reads them back under the same keys.
     */
    public static PriceFragment newInstance(String product, String product_id) {
        PriceFragment fragment = new PriceFragment();
        Bundle args = new Bundle();
        args.putString("product_id", product_id);
        args.putString("product",product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when allowRefresh is set, so ordinary resumes do not repeat the request;
        // the country is reread first because it may have changed in CountryActivity.
        if (allowRefresh) {
            getCountry();
            LoadFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notify_toast = Toast.makeText(getActivity(), "Request posted successfully", Toast.LENGTH_SHORT);

        // Fetch saved country preferences here
        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();
        // getCountry reads manager, so it must run after the getInstance call above.
        getCountry();
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
            product = getArguments().getString("product");
        }
        return inflater.inflate(R.layout.fragment_price, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvPriceList = (RecyclerView) view.findViewById(R.id.rvPriceList);
        changeSettings = (LinearLayout) view.findViewById(R.id.changeSettings);
        tvSettings = (TextView) view.findViewById(R.id.tvSettings);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvNotify = (TextView) view.findViewById(R.id.tvNotify);

        // Runs after the views are bound because the response callback writes to rvPriceList,
        // tvStatus and the other views found above.
        LoadFragment();

        tvSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountry();
            }
        });
    }

    private void showCountry() {
        Intent toSettingsCountry = new Intent(getActivity(), CountryActivity.class);
        toSettingsCountry.putExtra("from", "Other");
        startActivity(toSettingsCountry);
        // Set after starting CountryActivity so that returning here makes onResume reread the
        // country and reload the prices.
        allowRefresh = true;
    }

    /**
     * Starts false; read by onResume and written by showCountry and the fetch callback.
     */
    Boolean allowRefresh = false;

    private void LoadFragment() {
        if (CountryId != null) {
            fetch_affiliate(CountryId);
        }
    }

    public void getCountry() {
        // Reads the "countryid" and "country" entries; either comes back null when the session map
        // lacks it.
        HashMap<String, String> country = manager.getCountry();
        CountryId = country.get("countryid");
        CountryName = country.get("country");
    }

    /**
     * Turns each AffiliatePojo into one AffiliateProvider in the same order, with one Product per
     * usable product detail and one ProductOffers per offer piece; an empty input list gives an
     * empty result.
     */
    public ArrayList<AffiliateProvider> filldata(ArrayList<AffiliatePojo> mObj) {
        ArrayList<AffiliateProvider> Provider = new ArrayList<>();

        for (AffiliatePojo data : mObj) {
            ArrayList<AffiliateProvider.Product> Products = new ArrayList<>();
            for (int i = 0; i < data.getProduct_details().size(); i++) {
                AffiliatePojo.Product_details mProductDetails = data.getProduct_details().get(i);
                ArrayList<AffiliateProvider.ProductOffers> ProductOffers1 = new ArrayList<>();
                // Separating multiple offers
                if (mProductDetails.getOffer() != null) {
                    String separator = "qpalzmzmalqp";
                    // The offer text holds several offers joined by this delimiter. split treats
                    // it as a regex, but it contains only letters, so it matches literally. For
                    // example "X" + separator + "Y" yields two offers, X and Y, each tagged with
                    // the fixed id "Offer-ID" and the detail's stock flag; split drops trailing
                    // empty pieces.
                    String[] offerList = mProductDetails.getOffer().split(separator);
                    for (int offerIndex = 0; offerIndex < offerList.length; offerIndex++) {
                        AffiliateProvider.ProductOffers offer = new AffiliateProvider.ProductOffers(
                                "Offer-ID",
                                offerList[offerIndex],
                                mProductDetails.getIn_stock()
                        );
                        ProductOffers1.add(offer);
                    }
                }

                // A detail is kept when at least one of price, product id or title is present, and
                // dropped when all three are null; a null offer still keeps the detail, with an
                // empty offer list.
                if (mProductDetails.getNew_price_amount() != null || mProductDetails.getProduct_id() != null || mProductDetails.getTitle() != null) {
                    AffiliateProvider.Product product = new AffiliateProvider.Product(
                            mProductDetails.getIn_stock(),
                            mProductDetails.getProduct_id(),
                            mProductDetails.getProduct_url(),
                            mProductDetails.getTitle(),
                            mProductDetails.getNew_price_amount(),
                            ProductOffers1
                    );
                    Products.add(product);
                }
            }
            // The logo address is built with the affiliate id as a path segment; the second
            // argument is a fixed type label and the last is null.
            AffiliateProvider ProviderSource = new AffiliateProvider(
                    data.getAffiliate_name(),
                    "Affiliate-Offer",
                    data.getAffiliate_id(),
                    "https://api.compare.example/images/affiliate_logo/" + data.getAffiliate_id() + "/1.png",
                    Products,
                    null
            );
            Provider.add(ProviderSource);
        }
        return Provider;
    }


    /**
     * countryId must be a decimal integer string, because Integer.parseInt throws on anything else
     * before the call is queued. The callback runs later on the main thread and writes to the
     * views, so they must already be bound.
     */
    public void fetch_affiliate(String countryId) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ArrayList<AffiliatePojo>> affiliatesCall = service.fetch_affiliate(product_id, Integer.parseInt(countryId));
        affiliatesCall.enqueue(new Callback<ArrayList<AffiliatePojo>>() {
            @Override
            public void onResponse(Call<ArrayList<AffiliatePojo>> call, Response<ArrayList<AffiliatePojo>> response) {
                try {
                    // Only HTTP 200 takes the success path; a 200 with an empty list changes
                    // nothing and leaves the views and allowRefresh as they were.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        ArrayList<AffiliatePojo> mObj = response.body();
                        if (mObj.size() > 0) {
                            mAdapter = new PriceListAdapter(getActivity(), filldata(mObj), product);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            rvPriceList.setLayoutManager(mLayoutManager);
                            rvPriceList.setItemAnimator(new DefaultItemAnimator());
                            rvPriceList.setAdapter(mAdapter);
                            rvPriceList.setVisibility(View.VISIBLE);
                            changeSettings.setVisibility(View.GONE);
                            // Cleared so the next onResume does not refetch a list that has
                            // loaded.
                            allowRefresh = false;
                        }
                    } else {
                        // Status 321 shows the region message with the settings link, 322 shows
                        // the missing-price message with the alert button, and any other code
                        // shows the generic error panel.
                        if (response.code() == 321) {
                            tvStatus.setText("We are currently working to bring this service to your region! Stay Tuned!");
                            tvSettings.setVisibility(View.VISIBLE);
                            tvNotify.setVisibility(View.GONE);
                        } else if (response.code() == 322) {
                            tvStatus.setText("We currently don't have the official pricing for this product. Meanwhile, if you want to know the pricing then just let us know by taping the alert button ");
                            tvSettings.setVisibility(View.GONE);
                            tvNotify.setVisibility(View.VISIBLE);

                            // Attached only when status 322 arrives. It sends an analytics event
                            // labelled with the user's alias and id, or with the device ANDROID_ID
                            // when the engagement setting is "0", and then shows the toast.
                            tvNotify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!SessionManager.getInstance(getActivity()).enableEngagement().equalsIgnoreCase("0")) {
                                        AppGoogleAnalytics.SendEvent("Map Affiliate Product", product, userDetails.get("alias") + " - " + userDetails.get("user_id"));
                                        Constants.logger("i", "PriceFragment", userDetails.get("alias") + " - " + userDetails.get("user_id"));
                                    } else {
                                        AppGoogleAnalytics.SendEvent("Map Affiliate Product", product, Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                                    }
                                    try {
                                        notify_toast.show();
                                    } catch (Exception e) {
                                        Constants.logger("e", "PriceFragment", "Exception = " + e.getMessage());
                                    }
                                }
                            });
                        } else {
                            tvStatus.setText("Something went wrong. Shame on us!\nError fetching prices from server");
                            tvSettings.setVisibility(View.GONE);
                            tvNotify.setVisibility(View.GONE);
                            changeSettings.setVisibility(View.VISIBLE);
                        }

                        // Every non-200 result hides the list and sets allowRefresh so the next
                        // resume retries.
                        rvPriceList.setVisibility(View.GONE);
                        allowRefresh = true;
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as from a null body, falls
                    // back to the generic error panel without changing allowRefresh.
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                    tvStatus.setText("Something went wrong. Shame on us!\nError fetching prices from server");
                    tvSettings.setVisibility(View.GONE);
                    tvNotify.setVisibility(View.GONE);
                    changeSettings.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AffiliatePojo>> call, Throwable t) {
                tvStatus.setText("Something went wrong. Shame on us!\nError fetching prices from server");
                tvSettings.setVisibility(View.GONE);
                tvNotify.setVisibility(View.GONE);
                changeSettings.setVisibility(View.VISIBLE);
            }
        });
    }
}
