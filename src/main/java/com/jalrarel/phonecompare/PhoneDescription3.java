/*
 * Shows one phone's details on two tabs, Specs and Stories, held in a view pager. The product name
 * and id come either from a shared link's path or from intent extras. onNewIntent fills the
 * fields, and onCreate then uses them for the toolbar title and the pager adapter. When the screen
 * was opened from a link, going back starts the main screen instead of only closing.
 */
package com.jalrarel.phonecompare;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;

public class PhoneDescription3 extends AppCompatActivity {

    String LOG_TKT = "ZZZZZZZZZZ";
    String product, product_id;
    boolean favourites, came_from_notification;
    String screen_name;
    Toolbar toolbar;
    ViewPager viewpager_phonedescription;
    ViewPagerAdapter_PhoneDescription adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 21 and newer use one layout and older versions another; both need the view ids
        // looked up below.
        if (Build.VERSION.SDK_INT >= 21) {
            setContentView(R.layout.phone_description3);
        } else {
            setContentView(R.layout.phone_description3_kitkat);
        }

        // Called here so product and the flags are set before the toolbar title and the adapter
        // read them.
        onNewIntent(getIntent());

        viewpager_phonedescription = (ViewPager) findViewById(R.id.viewpager_phonedescription);
        TabLayout tablayout_phonedescription = (TabLayout) findViewById(R.id.tablayout_phonedescription);
        toolbar = (Toolbar) findViewById(R.id.toolbar_phonedescription);


        toolbar.setTitle(product);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Specs"));
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Stories"));
        tablayout_phonedescription.setTabGravity(TabLayout.GRAVITY_FILL);

        // Keeps pages up to two away from the current one, so with two tabs neither page is
        // destroyed when switching.
        viewpager_phonedescription.setOffscreenPageLimit(2);

        // Gets the tab count, 2, the product fields, both flags and the toolbar's minimum height.
        adapter = new ViewPagerAdapter_PhoneDescription(getSupportFragmentManager(), tablayout_phonedescription.getTabCount(),
                product, product_id , favourites, came_from_notification, toolbar.getMinimumHeight());
        viewpager_phonedescription.setAdapter(adapter);


        // The two listeners keep pager and tabs in step: a swipe moves the tab indicator, and a
        // tapped tab moves the pager and sets screen_name.
        viewpager_phonedescription.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout_phonedescription));
        tablayout_phonedescription.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager_phonedescription.setCurrentItem(tab.getPosition());

                switch (tab.getPosition()) {
                    case 0:
                        screen_name = "Phone Specs"; break;
                    case 1:
                        screen_name = "Phone Stories"; break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



    }

    @Override
    protected void onNewIntent(Intent intent) {

        Uri data = intent.getData();

        // Example: path segments p, Foo_Bar and 42 give product Foo Bar and id 42; a link with
        // fewer than three segments throws here.
        if (data != null) {

            // Opened from a shared link: the product name and id are taken from the link's path segments.

            product = data.getPathSegments().get(1).replaceAll("_", " ");
            product_id = data.getPathSegments().get(2);
            favourites = false;
            // Marked as coming from a notification, so back leads to the main screen.
            came_from_notification = true;

            MixPanel. ShareReceived("share_link_received","product_description_screen", product);
            Firebase. ShareReceived("share_link_received","product_description_screen", product);

        } else {

            // Extras missing from the intent leave product and product_id null and both flags
            // false. When the system calls this later, only the fields change; the title and pages
            // built in onCreate stay as they were.
            product = intent.getStringExtra("product");
            product_id = intent.getStringExtra("product_id");
            favourites = intent.getBooleanExtra("favourites", false);
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);

        }

    }

    @Override
    protected void onResume() {
        AppGoogleAnalytics.SendScreenName("Product Description");
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed runs first and closes this screen. For a link or notification the
        // main screen is then started with CLEAR_TOP, which removes activities above an existing
        // instance of it.
        PhoneDescription3.super.onBackPressed();

        if (came_from_notification) {
            Intent intent = new Intent(PhoneDescription3.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }




}
