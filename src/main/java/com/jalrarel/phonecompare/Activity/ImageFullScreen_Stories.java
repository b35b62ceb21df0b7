/*
 * Loads the picture with Picasso into an ImageView that a PhotoViewAttacher wraps for pinch zoom,
 * and updates the attacher once the picture arrives so its zoom fits the new drawable.
 */
package com.jalrarel.phonecompare.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A story's picture (extra "image", its URL) full screen, to pinch and zoom.
 */
public class ImageFullScreen_Stories extends AppCompatActivity {

    ImageView ivImage;
    PhotoViewAttacher photoviewattacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen_stories);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_image_fullscreen);
        // An empty title leaves only the Up arrow on the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ivImage = (ImageView) findViewById(R.id.ivImage);
        // The attacher is created before the load starts, so it already exists when the success
        // callback runs.
        photoviewattacher = new PhotoViewAttacher(ivImage);
        Picasso.with(this)
                .load(getIntent().getStringExtra("image"))
                .error(R.drawable.no_thumbnail)
                .into(ivImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // PhotoViewAttacher has to be told the drawable changed; otherwise zoom
                        // and pan would keep the bounds of the view before the image arrived.
                        photoviewattacher.update();
                    }

                    // On error Picasso shows no_thumbnail and the attacher is not updated.
                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Story Image Full Screen");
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
