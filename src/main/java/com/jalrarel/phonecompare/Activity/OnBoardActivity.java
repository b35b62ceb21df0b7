/*
 * Shows one pager page per entry of the tour_title array, with the matching tour_description
 * entry, through an inline PagerAdapter that adds and removes the page views itself. Next moves
 * one page on until the last page. There, as on Skip, it calls finishOnBoarding. finishOnBoarding
 * writes the preference flag first, then starts the next screen with the launch extras and closes
 * the tour.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;

/**
 * First-run pages of the older app. "Skip" or "Get started" on the last page ends the tour for
 * good (show_on_board_screen = false in phonecompareprefs); the user then picks a country, unless
 * one is stored, and goes on to MainActivity with the launch extras.
 */
public class OnBoardActivity extends AppCompatActivity {

    public static final String PREFERENCES = "phonecompareprefs";

    ViewPager viewPager;
    Button btnNext;
    String[] titles;
    /**
     * Must have at least as many entries as titles, since the page count comes from titles alone.
     */
    String[] descriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);
        titles = getResources().getStringArray(R.array.tour_title);
        descriptions = getResources().getStringArray(R.array.tour_description);

        viewPager = (ViewPager) findViewById(R.id.onboard_pager);
        btnNext = (Button) findViewById(R.id.onboard_btnNext);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its view, because instantiateItem returns the inflated view
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(OnBoardActivity.this).inflate(R.layout.layout_on_board_page, container, false);
                ((TextView) page.findViewById(R.id.onboard_tvTitle)).setText(titles[position]);
                ((TextView) page.findViewById(R.id.onboard_tvDescription)).setText(descriptions[position]);
                // The pager does not attach the view; instantiateItem must, and destroyItem
                // removes it again.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last page's button reads "Get started"; the click handler makes the
                // same index test.
                btnNext.setText(position == titles.length - 1 ? "Get started" : "Next");
            }
        });
        // onPageSelected does not fire for the first page, so the label is set here. With one
        // page, or none, the first tap already finishes the tour.
        btnNext.setText(titles.length <= 1 ? "Get started" : "Next");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() < titles.length - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    finishOnBoarding();
                }
            }
        });
        findViewById(R.id.onboard_tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOnBoarding();
            }
        });
    }

    private void finishOnBoarding() {
        SharedPreferences myPrefs = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        // apply writes to disk in the background, but the in-memory value is false at once for
        // later reads in this process.
        myPrefs.edit().putBoolean("show_on_board_screen", false).apply();

        Intent next;
        // A null countryid means no country is stored, so the picker runs first, marked "OnBoard"
        // so that it goes on to MainActivity.
        if (SessionManager.getInstance(this).getCountry().get("countryid") == null) {
            next = new Intent(this, CountryActivity.class);
            next.putExtra("from", "OnBoard");
        } else {
            next = new Intent(this, MainActivity.class);
        }
        Bundle received_bundle = getIntent().getExtras();
        if (received_bundle != null) {
            // putExtras runs after putExtra, so a launch extra named "from" would replace the
            // "OnBoard" marker.
            next.putExtras(received_bundle);
        }
        startActivity(next);
        // Finishing removes the tour from the back stack, so Back does not return to it.
        finish();
    }
}
