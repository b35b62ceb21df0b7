/*
 * Shows a swipeable gallery of one product's images, driven by the intent extras "product_name",
 * "product_id" and "image_count". onCreate builds an ImagePagerAdapter whose pages each load one
 * remote JPEG through Picasso into a SubsamplingScaleImageView. It also builds a row of dot
 * indicators that the pager's page-change listener keeps in step with the current page. Going back
 * or up passes through onBackPressed, which may first show an interstitial chosen by the session's
 * ad mode.
 */
package com.jalrarel.phonecompare.screens.product.showProductImages;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.PhotoViewViewpager;
import com.jalrarel.phonecompare.screens.ads.provider.facebook.FacebookInterstitialLoader;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.provider.google.AdMobInterstitialLoader;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ShowProductImagesActivity extends AppCompatActivity {
    PhotoViewViewpager viewPager;
    Toolbar toolbar;
    LinearLayout indicatorLayout;
    List<ImageView> indicators;
    /**
     * The interstitials are held in fields, so the ad objects stay referenced after onBackPressed
     * returns.
     */
    private InterstitialAd facebookInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;

    /**
     * The page count is fixed at construction, and ViewPager creates and destroys pages on demand
     * as the user swipes.
     */
    final class ImagePagerAdapter extends PagerAdapter {
        int imageCount;
        String productId;

        public ImagePagerAdapter(int imageCount, String productId){
            this.imageCount = imageCount;
            this.productId = productId;
        }

        @Override
        public final int getCount() {
            return imageCount;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough to match a view to its page.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
            imageView.setBackgroundColor(Color.WHITE);
            // Positions are 0-based but file names are 1-based. For product "42", position 0 loads
            // ".../images/42/1.jpg".
            String imageUrl = "https://api.devicegallery.example/media/images/"+productId+"/"+(position+1)+".jpg";

            // On failure nothing is set on the view, so the page stays plain white.
            final Target target = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {}

                        @Override
                        public final void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            imageView.setImage(ImageSource.bitmap(bitmap));
                        }

                        @Override
                        public final void onBitmapFailed(Drawable errorDrawable) {}
                    };
            // The page view keeps the target strongly reachable until the load completes.
            imageView.setTag(target);
            Picasso.with(ShowProductImagesActivity.this)
                    .load(imageUrl)
                    .error(R.drawable.icr_no_phone)
                    .into(target);

            // The returned view is the same object later handed to isViewFromObject and
            // destroyItem.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // This cast holds only because instantiateItem returns the View itself.
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_product_images);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (PhotoViewViewpager) findViewById(R.id.product_images_vp);
        indicatorLayout = (LinearLayout) findViewById(R.id.product_images_llIndicator);

        // getExtras() must not be null. A missing "image_count" reads as 0, which gives an empty
        // pager and no dots.
        String productName = getIntent().getExtras().getString("product_name");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(productName);

        ImagePagerAdapter adapter = new ImagePagerAdapter(getIntent().getExtras().getInt("image_count"), getIntent().getExtras().getString("product_id"));
        indicators = new ArrayList<>();
        // Both the adapter and the dots read the same extra, so the dot count always equals the
        // page count. The list is filled before the listener below can fire.
        loadIndicators(getIntent().getExtras().getInt("image_count"));

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int futurePosition) {
                for (int i=0; i<indicators.size(); i++){
                    // Every dot is repainted on each selection. With 3 images, selecting page 2
                    // leaves dots 0 and 1 unselected and dot 2 selected.
                    indicators.get(i).setBackgroundResource((i == futurePosition ? R.drawable.product_overview_indicator_selected : R.drawable.product_overview_indicator_unselected));
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes up-navigation through the same ad check as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity directly here. The call still falls through to super, which
        // returns its own result.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Shows an interstitial from the configured ad network before leaving
        switch (((MainApplication) getApplicationContext()).getSession().getAdMode()) {
            // Mode 2 uses Facebook and mode 3 uses AdMob. Any other value shows no ad.
            case 2:
                FacebookInterstitialLoader facebookLoader = new FacebookInterstitialLoader();
                facebookInterstitialAd = new InterstitialAd(this, FacebookAdPlacements.INTERSTITIAL_PLACEMENT_ID);
                facebookLoader.show(facebookInterstitialAd);
                break;
            case 3:
                AdMobInterstitialLoader adMobLoader = new AdMobInterstitialLoader();
                adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                adMobInterstitialAd.setAdUnitId(AdMobAdUnits.INTERSTITIAL_AD_UNIT_ID);
                adMobLoader.show(adMobInterstitialAd);
                break;
        }

        // This runs whatever the ad mode, so the activity is left right after the show call.
        super.onBackPressed();
    }

    private void loadIndicators(int pages) {
        for (int i=0; i<pages; i++) {
            ImageView indicator = new ImageView(this);
            // The size and the margins below are raw pixels, not dp, so dots look smaller on
            // denser screens.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(4, 0, 4, 0);
            indicator.setLayoutParams(layoutParams);
            // Only the first dot starts selected, matching the pager's initial page 0.
            indicator.setBackgroundResource(i == 0 ? R.drawable.product_overview_indicator_selected : R.drawable.product_overview_indicator_unselected);
            indicators.add(indicator);
            indicatorLayout.addView(indicator);
        }
    }
}
