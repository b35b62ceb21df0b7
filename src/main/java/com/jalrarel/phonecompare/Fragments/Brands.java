/*
 * Shows the brand list in a three-column grid with an alphabet drag scroll bar. Each onCreateView
 * clears the list, attaches a fresh adapter and fetches the brands through Retrofit behind a
 * progress dialog the user cannot cancel. The response is appended to the shared list, and the
 * adapter is then notified. An inner item decoration spaces the cells. The fragment also logs its
 * screen name on resume and hides two options menu items.
 */
package com.jalrarel.phonecompare.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.CustomAdapter_Brands;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Database.Entity_Brands;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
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

    ArrayList<Entity_Brands> list_brands = new ArrayList<>();
    RecyclerView recyclerViewBrands;
    CustomAdapter_Brands adapter;
    ProgressDialog pd;
    DragScrollBar dragScrollBar;

    @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.brands, container, false);
            recyclerViewBrands = (RecyclerView) view.findViewById(R.id.recyclerViewBrands);
            dragScrollBar = (DragScrollBar) view.findViewById(R.id.dragScrollBar);

            // The list belongs to the fragment instance, and onCreateView can run again for the
            // same instance. Clearing first stops the brands from being appended a second time.
            list_brands.clear();
            adapter = new CustomAdapter_Brands(list_brands);
            recyclerViewBrands.setAdapter(adapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

            recyclerViewBrands.setLayoutManager(gridLayoutManager);
            GridInsetDecoration itemDecoration = new GridInsetDecoration(getActivity());
            recyclerViewBrands.addItemDecoration(itemDecoration);
            recyclerViewBrands.setHasFixedSize(true);

            // Must exist before fetch_brands, which shows it. Because it is not cancelable, it
            // stays up until a callback dismisses it.
            pd=new ProgressDialog(getActivity());
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.setIndeterminate(true);

            dragScrollBar.addIndicator(new AlphabetIndicator(getActivity()), true);
            fetch_brands();
            return view;
        }

    /**
     * Adds space only between cells: a left inset for every column except the first, and a top
     * inset for every row except the first. Right and bottom are always 0.
     */
    public class GridInsetDecoration extends RecyclerView.ItemDecoration {
        private int insetHorizontal, insetVertical;

        public GridInsetDecoration(Context context) {
            // getDimensionPixelSize rounds the dimension, while getDimensionPixelOffset truncates
            // it, so the two insets can differ by a pixel.
            insetHorizontal = context.getResources().getDimensionPixelSize(R.dimen.spacing);
            insetVertical = context.getResources().getDimensionPixelOffset(R.dimen.spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int positionInSet = layoutParams.getViewPosition();
            if (positionInSet == GridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
                outRect.set(0, 0, 0, 0);
            } else {
                int spanIndex = layoutParams.getSpanIndex();
                outRect.left = spanIndex == 0 ? 0 : insetHorizontal;
                // With one span per item, span index equals position only in the first row.
                // Position 1 (span 1) gets top 0, while position 4 (span 1) gets the vertical
                // inset.
                outRect.top = spanIndex == positionInSet ? 0 : insetVertical;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        }
    }

    public void fetch_brands() {

        // A new Retrofit instance is built on each call, using Gson to parse the response into a
        // list of Entity_Brands.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://api.app-site.example/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        Call<List<Entity_Brands>> brands = service.fetch_brands();
        pd.show();
        brands.enqueue(new Callback<List<Entity_Brands>>() {
            @Override
            public void onResponse(Call<List<Entity_Brands>> call, Response<List<Entity_Brands>> response) {

                // A null body makes size() throw. The catch turns that into dismissing the
                // dialog and telling the user the load failed.
                try {
                    // An empty list only dismisses the dialog: nothing is added and the background
                    // is left unchanged.
                    if (response.body().size() > 0) {
                        list_brands.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        // The grey background is set only once there are brands to show.
                        recyclerViewBrands.setBackgroundColor(Color.parseColor("#e2dfdf"));
                    } else {
                        pd.dismiss();
                        return;
                    }
                }
                catch (NullPointerException e) {
                    pd.dismiss();
                    Toast.makeText(pd.getContext(), "Could not load brands", Toast.LENGTH_SHORT).show();
                    return;
                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<List<Entity_Brands>> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(pd.getContext(), "Could not load brands", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Brands");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // These items are not inflated by this fragment. They are hidden and disabled while it
        // contributes to the menu.
        menu.findItem(R.id.ic_notify).setVisible(false).setEnabled(false);
        menu.findItem(R.id.ic_profile).setVisible(false).setEnabled(false);
    }
}
