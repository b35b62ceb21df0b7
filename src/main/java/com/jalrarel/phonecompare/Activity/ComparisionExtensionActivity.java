package com.jalrarel.phonecompare.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.RootObject;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.Spec;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Compares up to three phones side by side (extras "ProductIdsList" and "ProductNameList",
 * comma-joined): one column per phone, one row per spec, with launch and best price. Fewer than
 * three phones leave a slot to add one through the product search.
 */
public class ComparisionExtensionActivity extends AppCompatActivity {

    private static final String LOG_TAG = "ComparisionExtension";
    private static final int MAX_PRODUCTS = 3;
    /** Request code of the product search; its pick comes back with result code 1414. */
    private static final int ADD_COMPARE_PRODUCT = 1414;

    ArrayList<String> productIds;
    ArrayList<String> productNames;
    Toolbar toolbar;
    LinearLayout llProducts, llSpecs;
    ProgressBar progress;
    TextView tvError;

    /** Activity_ProductSearch sends "finish_activity" when it opens a new comparison in place of this one. */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparision_extension);
        productIds = split(getIntent().getStringExtra("ProductIdsList"));
        productNames = split(getIntent().getStringExtra("ProductNameList"));

        toolbar = (Toolbar) findViewById(R.id.toolbar_comparision);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        llProducts = (LinearLayout) findViewById(R.id.llProducts);
        llSpecs = (LinearLayout) findViewById(R.id.llSpecs);
        progress = (ProgressBar) findViewById(R.id.progress);
        tvError = (TextView) findViewById(R.id.tvError);

        registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        fetch_comparison();
    }

    private static ArrayList<String> split(String list) {
        ArrayList<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(list)) {
            values.addAll(Arrays.asList(list.split(",")));
        }
        return values;
    }

    public void fetch_comparison() {
        toolbar.setTitle(TextUtils.join(" vs ", productNames));
        progress.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        int countryId = 1;
        try {
            countryId = Integer.parseInt(SessionManager.getInstance(this).getCountry().get("countryid"));
        } catch (NumberFormatException e) {
            Constants.logger("e", LOG_TAG, "NumberFormatException = " + e.getMessage());
        }
        Call<List<RootObject>> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true)
                .ShowComparision(countryId, TextUtils.join(",", productIds));
        call.enqueue(new Callback<List<RootObject>>() {
            @Override
            public void onResponse(Call<List<RootObject>> call, Response<List<RootObject>> response) {
                progress.setVisibility(View.GONE);
                if (response.body() == null || response.body().isEmpty()) {
                    tvError.setVisibility(View.VISIBLE);
                    return;
                }
                show(response.body());
            }

            @Override
            public void onFailure(Call<List<RootObject>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void show(List<RootObject> products) {
        LayoutInflater inflater = LayoutInflater.from(this);
        llProducts.removeAllViews();
        for (final RootObject product : products) {
            TextView cell = cell(inflater, llProducts, product.getProduct_name());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toProduct = new Intent(ComparisionExtensionActivity.this, PhoneDescription3.class);
                    toProduct.putExtra("product", product.getProduct_name());
                    toProduct.putExtra("product_id", product.getProductId());
                    startActivity(toProduct);
                }
            });
        }
        if (products.size() < MAX_PRODUCTS) {
            cell(inflater, llProducts, "+ Add phone").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseComparisionProduct();
                }
            });
        }

        // one row per property, in the order the phones list them
        Map<String, String[]> rows = new LinkedHashMap<>();
        String[] launch = new String[products.size()];
        String[] best = new String[products.size()];
        for (int i = 0; i < products.size(); i++) {
            RootObject product = products.get(i);
            if (product.getLaunchPrice() != null && product.getLaunchPrice().getLaunchPrice() > 0) {
                launch[i] = product.getLaunchPrice().getLaunchPriceCurrency() + " " + product.getLaunchPrice().getLaunchPrice();
            }
            if (product.getBestPrice() != null) {
                best[i] = product.getBestPrice().getLowestPrice();
            }
            if (product.getSpecs() == null) {
                continue;
            }
            for (Spec spec : product.getSpecs()) {
                String[] values = rows.get(spec.getPropertyName());
                if (values == null) {
                    values = new String[products.size()];
                    rows.put(spec.getPropertyName(), values);
                }
                values[i] = spec.getPropertyValue();
            }
        }
        llSpecs.removeAllViews();
        addRow(inflater, "Launch price", launch);
        addRow(inflater, "Best price", best);
        for (Map.Entry<String, String[]> row : rows.entrySet()) {
            addRow(inflater, row.getKey(), row.getValue());
        }
    }

    private void addRow(LayoutInflater inflater, String property, String[] values) {
        View row = inflater.inflate(R.layout.layout_comparision_row, llSpecs, false);
        ((TextView) row.findViewById(R.id.tvProperty)).setText(property);
        LinearLayout llValues = (LinearLayout) row.findViewById(R.id.llValues);
        for (String value : values) {
            cell(inflater, llValues, TextUtils.isEmpty(value) ? "-" : value);
        }
        llSpecs.addView(row);
    }

    private static TextView cell(LayoutInflater inflater, LinearLayout parent, String text) {
        TextView cell = (TextView) inflater.inflate(R.layout.layout_comparision_cell, parent, false);
        cell.setText(text);
        parent.addView(cell);
        return cell;
    }

    /** Opens the product search to add a phone to this comparison. */
    public void ChooseComparisionProduct() {
        Intent toSearch = new Intent(this, Activity_ProductSearch.class);
        toSearch.putExtra("came_from", "AddProductForCompare");
        toSearch.putExtra("Size", String.valueOf(productIds.size()));
        toSearch.putExtra("ProductIdsList", TextUtils.join(",", productIds));
        toSearch.putExtra("ProductNameList", TextUtils.join(",", productNames));
        startActivityForResult(toSearch, ADD_COMPARE_PRODUCT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_COMPARE_PRODUCT && resultCode == ADD_COMPARE_PRODUCT && data != null) {
            productIds.add(data.getStringExtra("ProductIdsList"));
            productNames.add(data.getStringExtra("ProductNameList"));
            fetch_comparison();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Phone Comparison");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
