/*
 * Shows a downscaled preview of a saved screenshot and offers three actions: close, open the image
 * in a viewer, or share it with a text link. The file path, product name, product id and a flag
 * marking a comparison screen arrive as intent extras in onCreate, and the click handlers and
 * startSharing read them from fields. Sharing builds a product page address, wraps it with
 * buildDeepLink, reports the event through the two Analytics classes, and sends the image and text
 * in an ACTION_SEND chooser. A SharedPreferences entry records that the share prompt was accepted
 * once.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.R;

import java.io.File;

public class ScreenshotPreview extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds the "share" string flag.
     */
    public static final String PREFERENCES = "phonecompareprefs";

    String filepath = "", product = "";
    String productid = "", comparision = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_screenshot_preview);
        sharedpreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        // The extras fill the four fields used later by onClick and startSharing; comparision "1"
        // selects the comparison share path.
        if (getIntent() != null) {
            filepath = getIntent().getExtras().getString("filepath");
            product = getIntent().getExtras().getString("product");
            productid = getIntent().getExtras().getString("productId");
            comparision = getIntent().getExtras().getString("compScreen");
        }
        ImageView screenshot_preview = (ImageView) findViewById(R.id.screenshot_preview);
        LinearLayout llLater = (LinearLayout) findViewById(R.id.llLater);
        LinearLayout llShare = (LinearLayout) findViewById(R.id.llShare);
        LinearLayout llView = (LinearLayout) findViewById(R.id.llView);

        // The preview is decoded only for a non-empty path whose file exists; otherwise the
        // ImageView is left unchanged.
        if (filepath != null && !filepath.equalsIgnoreCase("")) {
            File imgFile = new File(filepath);
            if (imgFile.exists()) {
                // A 100 by 100 target keeps the decoded bitmap small; the actual size is the
                // nearest power-of-two reduction that stays at or above it.
                Bitmap myBitmap = decodeSampledBitmapFromResource(imgFile.getAbsolutePath(), 100, 100);
                screenshot_preview.setImageBitmap(myBitmap);
            }
        }
        llLater.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llView.setOnClickListener(this);
    }

    /**
     * Decodes in two passes: the first reads only the image size, the second decodes pixels at the
     * reduction chosen from that size.
     */
    private Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a power of two that shrinks the image while keeping both halved dimensions at or
     * above the requested size. For a 4000 by 3000 image and 100 by 100, the halves 2000 and 1500
     * allow 1, 2, 4, 8 and 16. At 32, 1500 divided by 32 is 46, below 100, so the loop stops at
     * 16, giving about 250 by 187.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within both limits keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Both halved dimensions must stay at or above the request, so the smaller side
            // decides when doubling stops.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLater:
                finish();
                break;
            case R.id.llShare:
                // The dialog has empty title and message, and only its positive button continues.
                // Both branches then call startSharing.
                new AlertDialog.Builder(ScreenshotPreview.this)
                        .setTitle("")
                        .setMessage("")
                        .setPositiveButton("Got it!", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // On first acceptance, the stored "share" value changes from the
                                // default "0" to "1" before sharing; later acceptances share
                                // directly.
                                if (sharedpreferences.getString("share", "0").equalsIgnoreCase("0")) {
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("share", "1");
                                    editor.apply();
                                    startSharing();
                                } else {
                                    startSharing();
                                }
                            }
                        }).show();
                break;
            case R.id.llView:
                // Viewing needs both a file path and a product name; if either is empty the click
                // does nothing.
                if (filepath != null && !filepath.equalsIgnoreCase("")) {
                    if (product != null && !product.equalsIgnoreCase("")) {
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(ScreenshotPreview.this, "com.jalrarel.phonecompare.fileprovider", new File(filepath));
                        } else {
                            imageUri = Uri.fromFile(new File(filepath));
                        }
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_VIEW);
                        shareIntent.setDataAndType(imageUri, "image/*");
                        // Lets the receiving viewer read the content URI without holding storage
                        // permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    }
                }
                break;

        }
    }

    private static final String TAG = "ScreenshotPreview";


    /**
     * Builds the link text and image stream for one of two page types chosen by comparision, then
     * opens a share chooser.
     */
    public void startSharing() {
        if (comparision.equalsIgnoreCase("1")) {
            // In comparison mode, product must contain " VS " so that items[1] exists. For
            // example, "A VS B" gives items A and B, which are passed to the analytics calls.
            String[] items = product.split(" VS ");
            // Spaces become underscores for the address path, so "A VS B" becomes "A_VS_B",
            // followed by a slash and the product id.
            String productname = product.
                    replaceAll(" ", "_");
            String shareBody = "http://compare-app.example/" +
                    "PhoneComparison/" +
                    productname + "/" + productid;
            // minVersion 0 means buildDeepLink adds no minimum version parameter.
            Uri deepLink = buildDeepLink(Uri.parse(shareBody), 0, false);
            MixPanel.ShareCompare("share_link_send","product_comparison_screen",items[0],items[1]);
            Firebase.ShareCompare("share_link_send","product_comparison_screen",items[0],items[1]);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(ScreenshotPreview.this, "com.jalrarel.phonecompare.fileprovider", new File(filepath));
            } else {
                imageUri = Uri.fromFile(new File(filepath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The text carries the product name and the wrapped link, and the screenshot travels
            // as EXTRA_STREAM under the same per-version URI choice as the view action.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "For more details & stories on "+product +"  download the Mr Phone App  " + deepLink.toString());
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share images..."));
        } else {
            // For any comparision value other than "1", the single-product description page is
            // shared and no " VS " split is done.
            String productname = product.
                    replaceAll(" ", "_");
            String shareBody = "http://compare-app.example/" +
                    "PhoneDescription/" +
                    productname + "/" + productid;
            MixPanel.Share("share_link_send", "product_description_screen", product);
            Firebase.Share("share_link_send", "product_description_screen", product);
            Uri deepLink = buildDeepLink(Uri.parse(shareBody), 0, false);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(ScreenshotPreview.this, "com.jalrarel.phonecompare.fileprovider", new File(filepath));
            } else {
                imageUri = Uri.fromFile(new File(filepath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "For more details & stories on "+product +"  download the Mr Phone App  " + deepLink.toString());
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share images..."));

        }
    }

    private static final String DEEP_LINK_URL = "http://compare-app.example/";

    /**
     * Wraps deepLink as the link query parameter of an https address whose host is the app_code
     * string resource plus a fixed domain suffix, with the package name as apn. The amv parameter
     * is added only for a positive minVersion, and isAd does not affect the result.
     */
    public Uri buildDeepLink(@NonNull Uri deepLink, int minVersion, boolean isAd) {
        String appCode = getString(R.string.app_code);
        String packageName = getApplicationContext().getPackageName();
        // Uri.Builder encodes the URIs
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(appCode + ".app.goo.gl")
                .path("/")
                .appendQueryParameter("link", deepLink.toString())
                .appendQueryParameter("apn", packageName);
        if (minVersion > 0) {
            builder.appendQueryParameter("amv", Integer.toString(minVersion));
        }
        return builder.build();
    }
}
