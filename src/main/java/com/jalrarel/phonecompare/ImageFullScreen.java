/*
 * Shows a product's images full screen as swipeable pages with a dot indicator, with the product
 * name as the title. The launching Intent must carry "product", "no_of_images" as a numeric string
 * and "id"; the count and id go to ImageFullScreen_ViewPagerAdapter, which loads one image per
 * page. The toolbar's up arrow closes the activity, and each resume reports the screen to
 * analytics.
 */
package com.jalrarel.phonecompare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.commit451.inkpageindicator.InkPageIndicator;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFullScreen extends AppCompatActivity {

    String LOG_TKT = "ZZZZZZZZZZ";
    Toolbar toolbar;
    ImageView photoview_fullscreen;
    PhotoViewAttacher photoviewattacher;

    ViewPager image_fullscreen_viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_fullscreen);

        Intent it = getIntent();

        String product = it.getStringExtra("product");
        String no_of_images = it.getStringExtra("no_of_images");

        toolbar = (Toolbar) findViewById(R.id.toolbar_image_fullscreen);
        image_fullscreen_viewpager = (ViewPager)findViewById(R.id.image_fullscreen_viewpager);

        toolbar.setTitle(product);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Integer.valueOf throws NumberFormatException if the extra is absent or not a decimal
        // integer; "4" gives four pages.
        int no_of_images_int = Integer.valueOf(no_of_images);

        final ImageFullScreen_ViewPagerAdapter adapter = new ImageFullScreen_ViewPagerAdapter(ImageFullScreen.this, no_of_images_int,it.getStringExtra("id"));
        image_fullscreen_viewpager.setAdapter(adapter);

        InkPageIndicator indicator_fullscreen = (InkPageIndicator) findViewById(R.id.indicator_fullscreen);
        // The dots follow the pager's pages and current position.
        indicator_fullscreen.setViewPager(image_fullscreen_viewpager);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen and returns to the activity that launched it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, so coming back to this screen from elsewhere is reported again.
        AppGoogleAnalytics.SendScreenName("Image Full Screen");
    }
}
