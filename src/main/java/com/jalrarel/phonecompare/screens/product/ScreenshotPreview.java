/*
 * Shows an image file whose path arrives in the launch intent in a zoomable view, and offers
 * actions to open it in another app, share it with a text link, or close the screen. onCreate
 * reads the filepath, compScreen and shareUrl extras into fields. onClick later uses filePath and
 * shareUrl to build a view or share intent, wrapping the file in a content URI from the
 * FileProvider.
 */
package com.jalrarel.phonecompare.screens.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;

import java.io.File;

public class ScreenshotPreview extends AppCompatActivity implements View.OnClickListener {

    /**
     * The empty defaults apply only when there is no intent; otherwise they are overwritten, and
     * an absent extra leaves the field null.
     */
    String filePath = "", shareUrl = "";
    String compScreen = "";
    Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_screenshot);


//Action Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Screenshot");

        if (getIntent() != null) {
            filePath = getIntent().getExtras().getString("filepath");
            compScreen = getIntent().getExtras().getString("compScreen");
            shareUrl = getIntent().getExtras().getString("shareUrl");
        }

        // TextUtils.isEmpty treats null and "" alike, so no image is set when no path was passed.
        if (!TextUtils.isEmpty(filePath)) {
            SubsamplingScaleImageView screenshot = (SubsamplingScaleImageView) findViewById(R.id.screenshot_preview);
            // Set the source and let the view handle everything else
            screenshot.setImage(ImageSource.uri(filePath));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screenshot_fabView:
                // Without a path, tapping this button does nothing.
                if (filePath != null && !filePath.equalsIgnoreCase("")) {

                    Uri fullPhotoUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fullPhotoUri = FileProvider.getUriForFile(this,
                                "com.jalrarel.phonecompare.file_provider", new File(filePath));
                    } else {
                        fullPhotoUri = Uri.fromFile(new File(filePath));
                    }

                    Intent viewIntent = new Intent();
                    viewIntent.setAction(Intent.ACTION_VIEW);
                    viewIntent.setDataAndType(fullPhotoUri, "image/*");
                    // The read grant lets the receiving app open the content URI without holding
                    // storage permission itself.
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(viewIntent);
                }
                break;


            case R.id.screenshot_fabShare:
                // Unlike the view action, this branch uses the FileProvider URI on every Android
                // version; getUriForFile throws IllegalArgumentException if the path is outside
                // the provider's configured paths.
                Uri uri = FileProvider.getUriForFile(this,
                        "com.jalrarel.phonecompare.file_provider", new File(filePath));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                // The parts are joined with no separator, so shareUrl is appended straight after
                // the APP_SHARE_URL resource, and a null shareUrl appears as the text "null".
                String shareinfo = "For more details Info & stories download the Mr Phone App " + getResources().getString(R.string.APP_SHARE_URL) + shareUrl;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareinfo);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/jpg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A chooser asks the user for a target every time; the event below is logged once
                // the chooser opens, whether or not a share completes.
                startActivity(Intent.createChooser(shareIntent, "Share"));
                EventTracker.trackEvent("share", "screenshot", shareUrl);
                break;

            // finish closes the screen directly, without going through onBackPressed.
            case R.id.screenshot_fabClose:
                finish();
                break;

            default:
                break;
        }

    }
}
