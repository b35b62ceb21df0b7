/*
 * Lists the phones of one brand and opens a phone's description screen when its row is tapped.
 * onCreate reads the brand from the intent, wires the list and the drag scroll bar, and starts a
 * single fetch. The fetch appends the answer to the list the adapter shows. An empty answer or a
 * failure shows the empty-state text instead. A tapped row's name and id are read from that row's
 * own text views and passed on as extras.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.CustomAdapter_Brands_SubProducts;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The phones of one brand (extra "brand", the name the brand list shows); a tap opens the phone.
 */
public class Brands_SubProducts extends AppCompatActivity {

    private final String LOG_TAG = "Brands_SubProducts";
    /**
     * The adapter is built on this list, so filling it and calling notifyDataSetChanged updates
     * the screen. The list is only appended to.
     */
    ArrayList<Entity_Product_Extension> list_products = new ArrayList<>();
    CustomAdapter_Brands_SubProducts adapter;
    ProgressBar progress;
    TextView tvEmpty;
    String brand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands_subproducts);
        brand = getIntent().getStringExtra("brand");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_brands_subproducts);
        toolbar.setTitle(brand);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The brand name both titles the screen and is the argument of the product query.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewBrandsSubProducts);
        DragScrollBar dragScrollBar = (DragScrollBar) findViewById(R.id.dragScrollBar);
        progress = (ProgressBar) findViewById(R.id.progress);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        adapter = new CustomAdapter_Brands_SubProducts(list_products);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        dragScrollBar.addIndicator(new AlphabetIndicator(this), true);

        adapter.setOnClickListener(new CustomAdapter_Brands_SubProducts.OnClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // The phone's name and id are read from the tapped row's views rather than from
                // list_products by position, so they are whatever the adapter bound into those
                // views.
                String product = ((TextView) itemView.findViewById(R.id.textview_brands_subproducts_value)).getText().toString();
                String product_id = ((TextView) itemView.findViewById(R.id.textview_brands_subproducts_id)).getText().toString();
                // The tapped phone's name goes out with the event.
                AppGoogleAnalytics.SendEvent("Brand Products Screen", "Phone Description", product);
                Intent intent = new Intent(Brands_SubProducts.this, PhoneDescription3.class);
                intent.putExtra("product", product);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
            }
        });

        fetch_brand_products();
    }

    public void fetch_brand_products() {
        // The empty text is hidden while loading and shown again on a failed or empty answer.
        progress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        Call<List<Entity_Product_Extension>> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true).fetch_brands_subproducts(brand);
        call.enqueue(new Callback<List<Entity_Product_Extension>>() {
            @Override
            public void onResponse(Call<List<Entity_Product_Extension>> call, Response<List<Entity_Product_Extension>> response) {
                progress.setVisibility(View.GONE);
                // A null body and an empty list are treated alike: nothing is added and the empty
                // text shows.
                if (response.body() != null && response.body().size() > 0) {
                    list_products.addAll(response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Entity_Product_Extension>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                // A failure shows the same empty text as an empty brand, so the user cannot tell
                // them apart; the cause is only logged.
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Brand Products");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
