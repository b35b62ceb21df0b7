/*
 * Shows a full-screen gallery of camera sample images for one product. onCreate reads the product
 * name, the serializable sample list and a start position from the intent. It then builds one
 * indicator dot per sample, sets a SamplePagerAdapter on the pager, and adds an
 * IndicatorPageListener that reads this class's indicators list. Each page loads its image with
 * Glide, while a per-URL listener registered through ProgressAppGlideModule drives a circular
 * progress bar. The dots must exist before the listener is called, and the order of steps in
 * onCreate ensures this.
 */
package com.jalrarel.phonecompare.screens.product.samples;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalrarel.phonecompare.Application.network.response.cameraSamples.CameraSampleItems;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.PhotoViewViewpager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SamplePager extends AppCompatActivity {

    Toolbar toolbar;
    PhotoViewViewpager viewPager;
    /**
     * One dot per sample, in page order. IndicatorPageListener indexes it by page position.
     */
    List<ImageView> indicators;
    LinearLayout indicatorLayout;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_show_sample_images);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (PhotoViewViewpager) findViewById(R.id.product_images_vp);
        indicatorLayout = (LinearLayout) findViewById(R.id.product_images_llIndicator);
        String name = getIntent().getExtras().getString("product_name");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(name);

        // This one list sizes both the dots and the adapter, so their counts always match.
        List<CameraSampleItems> list = (List<CameraSampleItems>) getIntent().getSerializableExtra("sampleImages");
        SamplePagerAdapter pagerAdapter = new SamplePagerAdapter(this, list);
        indicators = new ArrayList<>();
        addIndicators(list.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
        Timber.i(" value-- " + getIntent().getExtras().getInt("position"));
        // A start position other than 0 fires onPageSelected and moves the dot. For 0 the pager
        // reports no change, which is why addIndicators selects dot 0 up front.
        viewPager.setCurrentItem(getIntent().getExtras().getInt("position"), true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sizes are raw pixels: each dot is 15 by 15 with 4 pixels on each side, so three dots take 69
     * pixels of width.
     */
    private void addIndicators(int size) {
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams viewParam =
                    new LinearLayout.LayoutParams(
                            15, 15);
            viewParam.setMargins(4, 0, 4, 0);
            iv.setLayoutParams(viewParam);
            iv.setBackgroundResource(i == 0 ? R.drawable.product_overview_indicator_selected : R.drawable.product_overview_indicator_unselected);
            indicators.add(iv);
            indicatorLayout.addView(iv);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes here and is still passed to the superclass. onSupportNavigateUp
        // also handles up, by going back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final class SamplePagerAdapter extends PagerAdapter {

        private List<CameraSampleItems> samples;

        private Context context;
        private LayoutInflater inflater;

        public SamplePagerAdapter(Context context, List<CameraSampleItems> samples) {
            this.context = context;
            this.samples = samples;
            this.inflater = LayoutInflater.from(context);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated with no parent and added to the container by hand below. The view itself is
            // returned as the page key.
            View v = inflater.inflate(R.layout.layout_samples, null);
            SubsamplingScaleImageView pvPhoto = (SubsamplingScaleImageView) v.findViewById(R.id.cameraSample_ivThumbnail);
            CircularProgressBar circularProgressBar = (CircularProgressBar) v.findViewById(R.id.progressBar2);

            // The sample is kept at its full resolution for zooming, shows icr_no_image when it
            // cannot be loaded, and loads ahead of other images.
            RequestOptions requestOptions = new RequestOptions().dontTransform().error(R.drawable.icr_no_image).priority(Priority.HIGH);

            SampleImageHolder imageHolder = new SampleImageHolder(pvPhoto, circularProgressBar);
            String url =samples.get(position).getUrl();

            // A page with no URL is still added, but no progress bar is shown and no load is
            // started.
            if (url == null || requestOptions == null) {
                container.addView(v, 0);
                return v;
            }

            if (imageHolder.progressBar != null) {
                imageHolder.progressBar.setVisibility(View.VISIBLE);
            }

            // Registered before the load starts, so the first bytes already find a listener. The
            // key is this URL string.
            ProgressAppGlideModule.addListener(url, new ProgressCallback(imageHolder));

            // Samples are large, so they are not kept in the memory cache.
            Glide.with(imageHolder.imageView.getContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions.skipMemoryCache(true))
                    .listener(new LoadCallback(imageHolder, url))
                    .into(new ReadyCallback(imageHolder));

            container.addView(v, 0);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return samples.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return samples.get(position).getName();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so an identity comparison is enough.
            return view == object;
        }
    }

}
