/*
 * A fragment that loads the brand list once each time its view is created and shows it in a
 * RecyclerView with an alphabet drag scrollbar. fetch_brands shows a blocking progress dialog,
 * requests the brands through the Retrofit service and appends any returned brands to list_brands,
 * the list the adapter was built on. The dialog is dismissed on every outcome, including an empty,
 * null or failed response.
 */
package com.jalrarel.phonecompare;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Brands extends Fragment {

    ProgressDialog pd;
    ArrayList<Entity_Brands> list_brands = new ArrayList<>();

    CustomAdapter_Brands adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.brands, container, false);

        RecyclerView recyclerViewBrands = (RecyclerView) view.findViewById(R.id.recyclerViewBrands);


        DragScrollBar dragScrollBar = (DragScrollBar) view.findViewById(R.id.dragScrollBar);

        // onCreateView can run again for the same fragment instance, and fetch_brands appends, so
        // clearing first keeps brands from appearing twice.
        list_brands.clear();
        adapter = new CustomAdapter_Brands(list_brands);
        recyclerViewBrands.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewBrands.setLayoutManager(linearLayoutManager);
        recyclerViewBrands.setHasFixedSize(true);

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        // The dialog can't be dismissed by the user; only the callbacks below close it.
        pd.setCancelable(false);
        pd.setIndeterminate(true);

       // Adds a letter indicator that shows while the scrollbar is dragged.
       dragScrollBar.addIndicator(new AlphabetIndicator(getActivity()),true);


        fetch_brands();

        return view;
    }

    public void fetch_brands() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.11/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        Call<List<Entity_Brands>> brands = service.fetch_brands();
        pd.show();
        brands.enqueue(new Callback<List<Entity_Brands>>() {
            @Override
            public void onResponse(Call<List<Entity_Brands>> call, Response<List<Entity_Brands>> response) {
                try {

                    // A non-2xx response has a null body, which throws here and is caught below;
                    // an empty list leaves the shown brands unchanged.
                    if (response.body().size() > 0) {
                        list_brands.addAll(response.body());
                        adapter.notifyDataSetChanged();
                    } else {
                        pd.dismiss();
                        return;
                    }
                } catch (NullPointerException w) {
                    pd.dismiss();
                    return;
                }

                pd.dismiss();
            }

            @Override
            public void onFailure(Call<List<Entity_Brands>> call, Throwable t) {
                pd.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Brands");
    }
}
