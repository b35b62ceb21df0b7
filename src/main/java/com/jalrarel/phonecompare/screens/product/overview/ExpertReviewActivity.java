/*
 * Shows a review's HTML, taken from the launching intent, in a web view under a toolbar whose
 * title and subtitle come from the same intent; up navigation acts as back.
 */
package com.jalrarel.phonecompare.screens.product.overview;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.browser.ArticleWebView;
import com.jalrarel.phonecompare.screens.base.BaseActivity;

/**
 * The full expert review of a product, opened from the overview's "read more": the review's HTML
 * ("expert_review") under a toolbar titled with the product ("appbar_title") and the reviewer
 * ("appbar_sub_title").
 */
public class ExpertReviewActivity extends BaseActivity {

    @Override
    public void trackScreen(Tracker tracker) {
        // The view is reported under the class's simple name, so renaming the class changes the
        // name that appears in the analytics reports.
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_review);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was set as the action bar
        // on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("appbar_title"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("appbar_sub_title"));

        ArticleWebView review = findViewById(R.id.expert_review_webview);
        review.setProgressBar((ProgressBar) findViewById(R.id.expert_review_progress));
        review.configureSettings();
        review.configureClient();
        review.setHtml(0L, getIntent().getStringExtra("expert_review"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up returns the same way back does; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
