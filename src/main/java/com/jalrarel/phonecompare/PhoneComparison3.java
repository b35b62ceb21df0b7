/*
 * Shows a side-by-side comparison of two phones. It reads the two names and ids either from a
 * shared link's path or from intent extras, fetches the property rows with Retrofit, and fills an
 * observable list placed under three header views. It also loads a picture for each phone with
 * Picasso. Scroll callbacks from the list slide the toolbar header up and down. Menu actions
 * switch the property icon set, share a deep link, or render the list into one tall bitmap that is
 * saved to external storage, registered with MediaStore and opened in a preview screen.
 */
package com.jalrarel.phonecompare;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.ImageFullScreen;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Activity.ScreenshotPreview;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as its own scroll listener for the list and as the failure listener for the Google API
 * client built in isFromDeepLink.
 */
public class PhoneComparison3 extends AppCompatActivity implements ObservableScrollViewCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String DEEP_LINK_URL = "http://compareapp.example/";
    Toolbar toolbar_phonecomparison3;
    View header_phonecomparison3, header;
    ObservableListView observablelistview_phonecomparison3;
    /**
     * Scroll offset at which the current drag started moving the header; onScrollChanged measures
     * the header shift from it and onUpOrCancelMotionEvent resets it to 0.
     */
    private int mBaseTranslationY;
    String product1, product2, product1_id, product2_id;
    ProgressDialog pd;
    /**
     * Names and rows are appended together in the fetch loop, so index k in property_names names
     * the row at index k in comparison_data; the icon-set menu actions rely on that pairing.
     */
    ArrayList<String> property_names = new ArrayList<String>();
    ArrayList<PhoneComparison_Data> comparison_data = new ArrayList<PhoneComparison_Data>();
    CustomAdapter_PhoneComparison2 adapter2;
    private ImageView imageview_product_1, imageview_product_2;
    /**
     * Image counts as strings, taken from the first element of the fetch response; they stay null
     * until a fetch parses successfully.
     */
    String no_of_images_for_product1, no_of_images_for_product2;
    Intent intent;
    /**
     * True when the screen was opened from a link or with the matching extra set; onBackPressed
     * then starts MainActivity.
     */
    boolean came_from_notification;
    public static final String PREFERENCES = "phonecompareprefs";
    SharedPreferences sharedpreferences;
    private GoogleApiClient mGoogleApiClient;
    int screen_width, screen_height;
    /**
     * Serves as the loop counter of target1's diagonal scan, so after each load it holds how far
     * the scan got; j plays the same part for target2.
     */
    int i = -1;
    int j = -1;
    Bitmap bitmap1 = null;
    Bitmap bitmap2 = null;
    /**
     * Last image-unavailable toast, kept so that a new tap can cancel it before showing another.
     */
    Toast toast1 = null;
    /**
     * Runs the delayed share prompt; onDestroy removes the pending runnable from it.
     */
    Handler handler = new Handler();
    Runnable runnable;


    /**
     * Builds the screen in a fixed order. Identifiers come first because the title views and the
     * fetch use them. Screen size comes next because text, image and header sizes are fractions of
     * it. The fetch starts only after all three headers are attached.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_comparison3);


        sharedpreferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);


        intent = getIntent();
        // Must run before the views are filled, since it sets product1, product2 and their ids.
        getIntentValues(getIntent());


        //device height & width(screen width & height) code starts here
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screen_width = displaymetrics.widthPixels;
        screen_height = displaymetrics.heightPixels;
        //device height & width(screen width & height) code ends here


        toolbar_phonecomparison3 = (Toolbar) findViewById(R.id.toolbar_phonecomparison3);
        header_phonecomparison3 = findViewById(R.id.header_phonecomparison3);
        observablelistview_phonecomparison3 = (ObservableListView) findViewById(R.id.observablelistview_phonecomparison3);
        TextView textview_product1 = (TextView) findViewById(R.id.textview_product1);
        TextView textview_product2 = (TextView) findViewById(R.id.textview_product2);
        final LinearLayout linearlayout_sticky_phonecomparison3 = (LinearLayout) findViewById(R.id.linearlayout_sticky_phonecomparison3);


        toolbar_phonecomparison3.setTitle("Comparison");

        setSupportActionBar(toolbar_phonecomparison3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // View elevation exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            header_phonecomparison3.setElevation(4);
        }


        // Each title may take at most 40% of the screen width, e.g. 432 px on a 1080 px wide
        // screen, so the two names fit side by side.
        textview_product1.setMaxWidth((int) (0.4 * screen_width));
        textview_product2.setMaxWidth((int) (0.4 * screen_width));


        textview_product1.setText(product1);
        textview_product2.setText(product2);


        // Not cancelable, so the user waits until the fetch or the screenshot code dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.setIndeterminate(true);


        textview_product1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                description_screen(product1, product1_id);
            }
        });


        textview_product2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                description_screen(product2, product2_id);
            }
        });


        observablelistview_phonecomparison3.setScrollViewCallbacks(this); //this override's the scrollviewcallbacks methods


        //top padding code starts here
        LayoutInflater inflater = LayoutInflater.from(this);
        // The first header is an empty spacer that keeps the first rows from starting under the
        // toolbar header floating over the list.
        observablelistview_phonecomparison3.addHeaderView(inflater.inflate(R.layout.padding_phonecomparison3, observablelistview_phonecomparison3, false));
        //top padding code ends here


        //sticky layout padding code starts here
        LayoutInflater inflater3 = getLayoutInflater();
        final View sticky_header = inflater3.inflate(R.layout.padding_phonecomparison3, observablelistview_phonecomparison3, false);
        // The sticky layout has no height until it has been laid out, so the spacer copies its
        // height in a posted runnable that runs after layout.
        linearlayout_sticky_phonecomparison3.post(new Runnable() {
            @Override
            public void run() {
                sticky_header.setLayoutParams(new AbsListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, linearlayout_sticky_phonecomparison3.getHeight()));
            }
        });
        observablelistview_phonecomparison3.addHeaderView(sticky_header);
        //sticky layout padding code ends here


        //imageview code starts here
        LayoutInflater inflater2 = getLayoutInflater();
        header = inflater2.inflate(R.layout.padding_imageview_phonecomparison3, observablelistview_phonecomparison3, false);
        imageview_product_1 = (ImageView) header.findViewById(R.id.imageview_product_1);

        imageview_product_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is a string set by the fetch; while it is null or not above zero, a
                // tap only shows a toast instead of opening the full-screen images.
                if (no_of_images_for_product1 != null && Integer.parseInt(no_of_images_for_product1) > 0) {
                    Intent intent = new Intent(PhoneComparison3.this, ImageFullScreen.class);
                    intent.putExtra("id", product1_id);
                    intent.putExtra("product", product1);
                    intent.putExtra("no_of_images", no_of_images_for_product1);
                    startActivity(intent);
                }
                else {
                    // Canceling the previous toast keeps rapid taps from queuing a row of
                    // identical toasts.
                    if (toast1 !=null){
                        toast1.cancel();
                    }

                    toast1 = Toast.makeText(PhoneComparison3.this, "Images not available for this phone", Toast.LENGTH_SHORT);
                    toast1.show();
                }
            }
        });

        imageview_product_2 = (ImageView) header.findViewById(R.id.imageview_product_2);
        imageview_product_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same check as the first image view, using the second phone's count and
                // identifiers.
                if (no_of_images_for_product2 != null && Integer.parseInt(no_of_images_for_product2) > 0) {
                    Intent intent = new Intent(PhoneComparison3.this, ImageFullScreen.class);
                    intent.putExtra("id", product2_id);
                    intent.putExtra("product", product2);
                    intent.putExtra("no_of_images", no_of_images_for_product2);
                    startActivity(intent);
                }
                else {
                    if (toast1 !=null){
                        toast1.cancel();
                    }

                    toast1 = Toast.makeText(PhoneComparison3.this, "Images not available for this phone", Toast.LENGTH_SHORT);
                    toast1.show();
                }
            }
        });


        //imageview size code starts here
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) imageview_product_1.getLayoutParams();
        // Each picture gets 40% of the screen width and 45% of its height, e.g. 432 by 864 px on a
        // 1080 by 1920 screen.
        lp1.width = (int) (0.4 * screen_width);
        lp1.height = (int) (0.45 * screen_height);
        imageview_product_1.setLayoutParams(lp1);
        // Both image views receive the same params object, so they share one size.
        imageview_product_2.setLayoutParams(lp1);
        //imageview size code ends here


        header.setLayoutParams(new AbsListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, (int) (0.6 * screen_height)));
        observablelistview_phonecomparison3.addHeaderView(header);


        //fetch code starts here
        fetch_phonecomparison3(product1_id, product2_id);
        //fetch code ends here


        runnable = new Runnable() {
            @Override
            public void run() {
                // "Share now" runs shareURL, and "Never show again" stores false under
                // show_comparison_share_dialog, which the check below reads on later visits.
                AlertDialog.Builder builder = new AlertDialog.Builder(PhoneComparison3.this)
                        .setMessage("They both look amazing, which one is it then?  Ask your friend. Share Now")
                        .setPositiveButton("Share now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shareURL();
                            }
                        })
                        .setNegativeButton("Never show again", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("show_comparison_share_dialog", false);
                                editor.apply();
                            }
                        });

                AlertDialog dialog = builder.create();
                // The current window attributes are copied first, so only size, gravity and
                // animation change; the result is a full-width dialog pinned to the bottom.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = R.style.dialog_animation;
                dialog.getWindow().setAttributes(lp);
                dialog.show();
            }
        };


        // The prompt is scheduled only while the stored flag is true (the default when it was
        // never set), and it fires 40 seconds after creation.
        if (sharedpreferences.getBoolean("show_comparison_share_dialog", true)) {
            handler.postDelayed(runnable, 40000); //40K miliseconds
        }
    }


    /**
     * While dragging, the toolbar header follows the finger, clamped between fully shown (0) and
     * fully hidden (minus the toolbar height).
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (dragging) {
            int toolbarHeight = toolbar_phonecomparison3.getHeight();
            if (firstScroll) {
                float currentHeaderTranslationY = header_phonecomparison3.getTranslationY();
                // On the first scroll of a drag, the start offset is recorded only if the header
                // is not already fully hidden, so the header moves from where it currently is.
                if (-toolbarHeight < currentHeaderTranslationY) {
                    mBaseTranslationY = scrollY;
                }
            }
            // Example: toolbar 56 px and base 0. scrollY 30 gives -30, scrollY 100 gives -100
            // clamped to -56, and scrolling back to 0 gives 0.
            float headerTranslationY = ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
            // Cancels any running show or hide animation so it does not fight the direct
            // translation.
            ViewPropertyAnimator.animate(header_phonecomparison3).cancel();
            header_phonecomparison3.setTranslationY(headerTranslationY);
        }
    }


    @Override
    public void onDownMotionEvent() {
    }


    /**
     * When the finger lifts, the header snaps to a final state. Scrolling down shows it. Scrolling
     * up hides it only once the list has scrolled at least one toolbar height. Any other state
     * shows it if it was left part way.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        mBaseTranslationY = 0;
        if (scrollState == ScrollState.DOWN) {
            showToolbar();
        } else if (scrollState == ScrollState.UP) {
            int toolbarHeight = toolbar_phonecomparison3.getHeight();
            int scrollY = observablelistview_phonecomparison3.getCurrentScrollY();
            if (toolbarHeight <= scrollY) {
                hideToolbar();
            } else {
                showToolbar();
            }
        } else {
            // Even if onScrollChanged occurs without scrollY changing, toolbar should be adjusted
            if (!toolbarIsShown() && !toolbarIsHidden()) {
                // Toolbar is moving but doesn't know which to move:
                // you can change this to hideToolbar()
                showToolbar();
            }
        }
    }


    /**
     * Both checks compare float translations for exact equality, which holds after the clamped
     * drag and after the animations end at 0 or at minus the toolbar height.
     */
    private boolean toolbarIsShown() {
        return header_phonecomparison3.getTranslationY() == 0;
    }


    private boolean toolbarIsHidden() {
        return header_phonecomparison3.getTranslationY() == -toolbar_phonecomparison3.getHeight();
    }


    /**
     * Animates over 200 ms to translation 0, and does nothing when the header is already there.
     */
    private void showToolbar() {
        float headerTranslationY = header_phonecomparison3.getTranslationY();
        if (headerTranslationY != 0) {
            ViewPropertyAnimator.animate(header_phonecomparison3).cancel();
            ViewPropertyAnimator.animate(header_phonecomparison3).translationY(0).setDuration(200).start();
        }
    }


    /**
     * Animates over 200 ms to minus the toolbar height, and does nothing when the header is
     * already there.
     */
    private void hideToolbar() {
        float headerTranslationY = header_phonecomparison3.getTranslationY();
        int toolbarHeight = toolbar_phonecomparison3.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            ViewPropertyAnimator.animate(header_phonecomparison3).cancel();
            ViewPropertyAnimator.animate(header_phonecomparison3).translationY(-toolbarHeight).setDuration(200).start();
        }
    }


    /**
     * Fetches both phones' comparison in one request; the base URL goes through
     * NetworkUtils.rebase. The progress dialog is shown here and each callback path dismisses it.
     */
    public void fetch_phonecomparison3(final String product1_id, final String product2_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUtils.rebase("http://203.0.113.10/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices service = retrofit.create(MrPhoneServices.class);

        Call<ResponseBody> brands_subproducts = service.fetch_product_comparison(product1_id, product2_id);


        pd.show();


        brands_subproducts.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result = "";


                // When there is no body, body() returns null; that NullPointerException and read
                // errors both count as failure, which closes the dialog and leaves the list empty.
                try {
                    result = response.body().string();
                } catch (IOException | NullPointerException e) {
                    pd.dismiss();
                    return;
                }


                try {
                    JSONArray jArray = new JSONArray(result);


                    // Element 0 of the array holds only the two image counts, under images.value1
                    // and images.value2; property rows start at element 1.
                    no_of_images_for_product1 = jArray.getJSONObject(0).getJSONObject("images").getString("value1");
                    no_of_images_for_product2 = jArray.getJSONObject(0).getJSONObject("images").getString("value2");


                    property_names.clear();


                    // Each later element is one property, with PROPN as its name and value1 and
                    // value2 as the two phones' values.
                    for (int i = 1; i < jArray.length(); i++) {
                        JSONObject jobj = jArray.getJSONObject(i);


                        property_names.add(jobj.getString("PROPN"));


                        // The icon is looked up by name, built from the stored icon set and the
                        // lower-cased property name with underscores for spaces. For example, set
                        // 2 and "Screen Size" give ic_set_2_screen_size. getIdentifier returns 0
                        // when no such drawable exists.
                        PhoneComparison_Data row = new PhoneComparison_Data(jobj.getString("PROPN"), jobj.getString("value1"), jobj.getString("value2"), getResources().getIdentifier("ic_set_" + sharedpreferences.getInt("ic_set_in_comparison_screen", 1) + "_" + jobj.getString("PROPN").replace(" ", "_").toLowerCase(), "drawable", getPackageName()));


                        comparison_data.add(row);
                    }


                    // The adapter, the hint dialog and the picture loads are set up on the UI
                    // thread once all rows are parsed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter2 = new CustomAdapter_PhoneComparison2(getApplicationContext(), comparison_data);
                            observablelistview_phonecomparison3.setAdapter(adapter2);


                            // The screenshot hint appears after each successful load until the
                            // user picks "Never Remind", which stores false under
                            // comparison_screenshot_hint; "Got it" only closes it.
                            if (sharedpreferences.getBoolean("comparison_screenshot_hint", true)) {
                                new AlertDialog.Builder(PhoneComparison3.this).setTitle("")
                                        .setMessage("You can now download the complete comparison screen. Simply tap on the camera icon")
                                        .setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setNegativeButton("Never Remind", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putBoolean("comparison_screenshot_hint", false);
                                                editor.apply();
                                            }
                                        })
                                        .show();
                            }


                            // The first picture of each phone is loaded into the targets below,
                            // which choose the scale type; a failed load gets the no_thumbnail
                            // drawable.
                            Picasso.with(PhoneComparison3.this).load(NetworkUtils.rebase("http://203.0.113.10/mrphone/images/" + product1_id + "/1.jpg")).error(R.drawable.no_thumbnail).into(target1);
                            Picasso.with(PhoneComparison3.this).load(NetworkUtils.rebase("http://203.0.113.10/mrphone/images/" + product2_id + "/1.jpg")).error(R.drawable.no_thumbnail).into(target2);
                        }
                    });
                } catch (JSONException e) {
                    pd.dismiss();
                    return;
                }


                // Reached only after parsing succeeded.
                pd.dismiss();
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the dialog; nothing is retried.
                pd.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_phone_comparison, menu);
        return true;
    }


    /**
     * The home item calls onBackPressed and then still runs the checks below; it matches none of
     * them, so it also reaches super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean onoptionsselected=true;


        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }


        // Each icon-set action stores the chosen set, rebuilds every row's icon id with the new
        // prefix and refreshes the adapter; choosing the set already stored does nothing.
        if (id == R.id.action_icon_set_1) {
            if (sharedpreferences.getInt("ic_set_in_comparison_screen", 1) != 1) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("ic_set_in_comparison_screen", 1);
                editor.apply();


                for (int i = 0; i < property_names.size(); i++) {
                    comparison_data.get(i).image = getResources().getIdentifier("ic_set_1_" + property_names.get(i).replace(" ", "_").toLowerCase(), "drawable", getPackageName());
                }


                // adapter2 is null until a fetch has succeeded; the stored set still applies to
                // rows fetched later.
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }


            // Returns true whether or not the set changed.
            return onoptionsselected;
        } else if (id == R.id.action_icon_set_2) {
            if (sharedpreferences.getInt("ic_set_in_comparison_screen", 1) != 2) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("ic_set_in_comparison_screen", 2);
                editor.apply();


                for (int i = 0; i < property_names.size(); i++) {
                    comparison_data.get(i).image = getResources().getIdentifier("ic_set_2_" + property_names.get(i).replace(" ", "_").toLowerCase(), "drawable", getPackageName());
                }


                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }


            return  onoptionsselected;
        } else if (id == R.id.action_icon_set_3) {
            if (sharedpreferences.getInt("ic_set_in_comparison_screen", 1) != 3) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("ic_set_in_comparison_screen", 3);
                editor.apply();


                for (int i = 0; i < property_names.size(); i++) {
                    comparison_data.get(i).image = getResources().getIdentifier("ic_set_3_" + property_names.get(i).replace(" ", "_").toLowerCase(), "drawable", getPackageName());
                }


                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }


            return  onoptionsselected;
        } else if (id == R.id.ic_screenshot) {
            startScreenshot();
            return  onoptionsselected;
        }
        else if(id==R.id.ic_share){
            shareURL();

            return onoptionsselected;
        }
        else {
            // Unhandled items go to the superclass, and its result is returned.
            onoptionsselected = super.onOptionsItemSelected(item);
        }


        return onoptionsselected;
    }


    /**
     * Builds a shareable comparison link and sends it through the system chooser, after logging
     * the share to MixPanel, Firebase and AppGoogleAnalytics.
     */
    public void shareURL() {
        String productnames = product1 + " VS " + product2;
        String productid = product1_id + "-" + product2_id;
        String[] items = productnames.split(" VS ");
        productnames.replaceAll(" ", "_");

        // Example: names "Phone A" and "Phone B" with ids 12 and 34 give the path
        // PhoneComparison/Phone_A_VS_Phone_B/12-34, which is the shape getIntentValues parses
        // back.
        String shareBody = "http://compareapp.example/PhoneComparison/" + productnames.replaceAll(" ", "_") + "/" + productid;

        // A minVersion of 0 means buildDeepLink adds no amv parameter.
        Uri deepLink = buildDeepLink(Uri.parse(shareBody), 0, false);
        MixPanel.ShareCompare("share_link_send", "product_comparison_screen", product1, product2);
        Firebase.ShareCompare("share_link_send", "product_comparison_screen", product1, product2);

        AppGoogleAnalytics.SendEvent("Share Product Link", "Phone Comparison", product1 + " vs " + product2);


        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // The message uses the joined names with spaces and ends with the wrapped deep link.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "For more details & stories on " + productnames + "  download the Mr Phone App  " + deepLink.toString());

        startActivity(Intent.createChooser(sharingIntent, "Share images..."));
    }

    /**
     * Wraps deepLink as the link query parameter of an https URI whose host begins with the
     * app_code string resource. It adds the package name as apn, and adds amv only when minVersion
     * is above 0.
     */
    public Uri buildDeepLink(@NonNull Uri deepLink, int minVersion, boolean isAd) {
        String appCode = getString(R.string.app_code);

        String packageName = getPackageName();
        Uri.Builder builder = new Uri.Builder().scheme("https")
                .authority(appCode + ".app.goo.gl")
                .path("/")
                .appendQueryParameter("link", deepLink.toString())
                .appendQueryParameter("apn", packageName);
        if (minVersion > 0) {
            builder.appendQueryParameter("amv", Integer.toString(minVersion));
        }

        return builder.build();
    }


    //Take phone comparison screen screenshot code starts here
    private void startScreenshot() {
        // Where a runtime grant is needed and missing, this call only requests permission; the
        // capture then starts from onRequestPermissionsResult.
        if (isStoragePermissionGranted()) {
            pd.show();

            Handler handler = new Handler();
            Runnable capture = new Runnable() {
                @Override
                public void run() {
                    getWholeListViewItemsToBitmap(observablelistview_phonecomparison3);
                }
            };
            // The capture runs one second later on this thread's looper, after the progress dialog
            // has been shown.
            handler.postDelayed(capture, 1000);
        }
    }
    //Take phone comparison screen screenshot code ends here


    public boolean isStoragePermissionGranted() {
        // Runtime storage permission is checked only from Marshmallow on; older versions grant it
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Uses request code 1; onRequestPermissionsResult does not check the code and
                // looks only at the first result.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant repeats the delayed capture that startScreenshot would have run; a denial or an
        // empty result only shows an explanation dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission
            pd.show();

            Handler handler = new Handler();
            Runnable capture = new Runnable() {
                @Override
                public void run() {
                    getWholeListViewItemsToBitmap(observablelistview_phonecomparison3);
                }
            };
            handler.postDelayed(capture, 1000) ;
        } else {
            new AlertDialog.Builder(this).setTitle("")
                    .setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }


    //take whole listview screenshot code starts here
    public void getWholeListViewItemsToBitmap(ObservableListView observableListView) {
        // Renders the list into one tall bitmap, saves it and opens the preview. Any exception,
        // such as calling getCount on a missing adapter, only closes the progress dialog and
        // abandons the capture.
        try {
            ObservableListView listview = observableListView;
            ListAdapter adapter = listview.getAdapter();
            int itemscount = adapter.getCount();
            int allitemsheight = 0;
            List<Bitmap> bmps = new ArrayList<Bitmap>();

            for (int i = 0; i < itemscount; i++) {
                // Position 0 is replaced by a freshly inflated title layout holding the two names,
                // and position 1 is skipped. From position 2 on, each view is built through
                // adapter.getView, so rows that are off screen are rendered too.
                if (i == 0) {
                    View vHeader = getLayoutInflater().inflate(R.layout.layout_compare_screenshot, null);
                    TextView tvProd1 = (TextView) vHeader.findViewById(R.id.textview_product1);
                    TextView tvPro2 = (TextView) vHeader.findViewById(R.id.textview_product2);

                    tvProd1.setText(product1);
                    tvPro2.setText(product2);


                    // Views that were never attached to a window have no size, so each one is
                    // measured at the list's width with unlimited height and laid out before its
                    // drawing cache is built.
                    vHeader.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    vHeader.layout(0, 0, vHeader.getMeasuredWidth(), vHeader.getMeasuredHeight());

                    vHeader.setDrawingCacheEnabled(true);
                    vHeader.buildDrawingCache();

                    // A view whose cache could not be built is left out of both the bitmap list
                    // and the total height, so the two stay in step.
                    if (vHeader.getDrawingCache() != null) {
                        bmps.add(vHeader.getDrawingCache());
                        allitemsheight += vHeader.getMeasuredHeight();
                    }
                } else if (i > 1) {
                    View childView = adapter.getView(i, null, listview);

                    childView.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());

                    childView.setDrawingCacheEnabled(true);
                    childView.buildDrawingCache();


                    if (childView.getDrawingCache() != null) {
                        bmps.add(childView.getDrawingCache());
                        allitemsheight += childView.getMeasuredHeight();
                    }
                }
            }

            // The icon is appended last, so it is drawn below the rows.
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.mrphone_icon);
            bmps.add(icon);


            // Decoding with inJustDecodeBounds reads only the size; its height is added to the
            // total to cover the icon appended above.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(),
                    R.drawable.mrphone_icon, options);
            int imageHeight = options.outHeight; //By using options, you only take it's meta data, without decoding it.
            int outWidth = options.outWidth;

            allitemsheight += imageHeight;

            // Height is the sum of all piece heights plus 100 px, e.g. rows of 200, 150 and 150 px
            // plus a 96 px icon give 696 px. The white fill colours any area the pieces leave
            // uncovered.
            Bitmap bigbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), allitemsheight + 100, Bitmap.Config.RGB_565);
            Canvas bigcanvas = new Canvas(bigbitmap);
            bigcanvas.drawColor(Color.WHITE);


            Paint paint = new Paint();
            int iHeight = 0;

            // Pieces are stacked top to bottom in list order and centred horizontally, with
            // iHeight as the top of the next piece; e.g. a 96 px wide icon on a 1080 px canvas
            // starts at x 492.
            for (int i = 0; i < bmps.size(); i++) {
                Bitmap bmp = bmps.get(i);
                final int centreX = (bigcanvas.getWidth() - bmp.getWidth()) / 2;
                final int centreY = (bigcanvas.getHeight() - iHeight) / 2;

                bigcanvas.drawBitmap(bmp, centreX, iHeight, paint);
                iHeight += bmp.getHeight();
            }


            // Casting milliseconds to int can wrap to a negative number, so minus signs are
            // stripped from the file name.
            int systemTimeStamp = (int) System.currentTimeMillis();
            String filename = ("MrPhone_" + String.valueOf(systemTimeStamp) + ".jpg").replaceAll("-", "");

            String fileapath = storeImage(bigbitmap, filename);
            // An empty path from storeImage means the file was not written; then only the dialog
            // is closed.
            if (!fileapath.equalsIgnoreCase("")) {
                String productnames = product1 + " VS " + product2;
                String productid = product1_id + "-" + product2_id;
                MixPanel.CompareScreenshot("screenshot_comparison", "product_comparison_screen", product1, product2);
                Firebase.CompareScreenshot("screenshot_comparison", "product_comparison_screen", product1, product2);
                AppGoogleAnalytics.SendEvent("Screenshot Comparison", "Phone Comparison", product1 + " vs " + product2);
                Intent toScreenshotPreview = new Intent(this, ScreenshotPreview.class);
                toScreenshotPreview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toScreenshotPreview.putExtra("filepath", fileapath);
                toScreenshotPreview.putExtra("product", productnames);
                toScreenshotPreview.putExtra("productId", productid);
                toScreenshotPreview.putExtra("compScreen", "1");
                startActivity(toScreenshotPreview);
                pd.dismiss();
            } else {
                pd.dismiss();
            }
        } catch (NullPointerException NullExc) {
            // Both handlers only close the dialog; no error is shown to the user.
            pd.dismiss();
        } catch (Exception exc) {
            pd.dismiss();
        }
    }

    /**
     * Draws bmp2 over bmp1 at the origin on a new bitmap with bmp1's size and config; any part of
     * bmp2 beyond that size is cut off.
     */
    private Bitmap overlayBits(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }
    //take whole listview screenshot code ends here


    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // Gives the same result as overlayBits, placing bmp2 at 0,0 directly instead of through an
        // identity Matrix.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }


    //bitmap stored
    public String storeImage(Bitmap imageData, String filename) {
        //get path to external storage (SD card)
        File sdIconStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mr Phone/Screenshots");

        //create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();

        // Writes the bitmap to a folder on external storage, creating the folder if needed, then
        // adds a MediaStore row so the image can be found; it returns the file path, or an empty
        // string if opening or writing failed.
        BufferedOutputStream bos = null;
        try {
            String filePath = sdIconStorageDir.toString() + File.separator + filename;
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bos = new BufferedOutputStream(fileOutputStream);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);

            bos.flush();
            bos.close();

            //Added metadata to images
            ContentValues image = new ContentValues();

            image.put(MediaStore.Images.Media.TITLE, "Mr Phone/Screenshots");
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, "Mr Phone");
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File parent = new File(filePath);

            // The bucket id is the hash of the lowercased folder path, and the bucket name is the
            // lowercased folder name.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, parent.getParentFile().toString().toLowerCase().hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.getParentFile().getName().toLowerCase());
            // The size is read after the stream was closed, so it reflects the complete file.
            image.put(MediaStore.Images.ImageColumns.SIZE, parent.length());
            image.put(MediaStore.Images.ImageColumns.DATA, parent.getAbsolutePath());

            ContentResolver cr = getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            return filePath;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } finally {
            // Closes the stream on every path, including when compress or flush threw; an error
            // from this second close is ignored.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    //bitmap stored


    private void showToGallery() {
        // Asks the media scanner to look at the pictures directory: from KitKat on it uses a
        // scan-file broadcast, and before that a media-mounted broadcast for external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            File f = new File("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

            Uri contentUri = Uri.fromFile(f);

            mediaScanIntent.setData(contentUri);

            sendBroadcast(mediaScanIntent);

        } else {

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }

    }


    /**
     * Picasso target for the first picture. It walks the diagonal from the top-left corner while
     * each pixel equals its diagonal neighbour, and crops the picture when at least 60 steps
     * match.
     */
    private Target target1 = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // count how many diagonal pixels from the top-left corner match their neighbour
            for (i = 0; i <= 400 && i + 1 < bitmap.getWidth() && i + 1 < bitmap.getHeight(); i++) {
                if (bitmap.getPixel(i, i) == bitmap.getPixel(i + 1, i + 1)) {
                    continue;
                } else {
                    break;
                }
            }

            // The scan stops at the first pixel that differs from its neighbour, at 401, or one
            // short of the smaller side. A corner uniform for 70 px stops at 69 and switches to
            // CENTER_CROP; a picture with detail in its corner stops early and keeps the default
            // scale type.
            if (i >= 60) {
                imageview_product_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageview_product_1.setImageBitmap(bitmap);
        }

        // A failed load shows the error drawable, cropped to fill the view.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            imageview_product_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageview_product_1.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * Same scan and 60-step threshold as target1, applied to the second picture with field j.
     */
    private Target target2 = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // count how many diagonal pixels from the top-left corner match their neighbour
            for (j = 0; j <= 400 && j + 1 < bitmap.getWidth() && j + 1 < bitmap.getHeight(); j++) {
                if (bitmap.getPixel(j, j) == bitmap.getPixel(j + 1, j + 1)) {
                    continue;
                } else {
                    break;
                }
            }

            if (j >= 60) {
                imageview_product_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageview_product_2.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            imageview_product_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageview_product_2.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };


    /**
     * A link's path carries both names and both ids; without link data the values come from
     * extras, any of which may be null.
     */
    private void getIntentValues(Intent intent) {

        Uri data = intent.getData();
        if (data != null) {


            // Segment 1 holds the names joined by _VS_ with underscores for spaces, and segment 2
            // holds the ids joined by a dash, matching what shareURL builds.
            String productname = data.getPathSegments().get(1);
            productname = productname.replaceAll("_", " ");

            String productid = data.getPathSegments().get(2);
            productid = productid.replaceAll("_", " ");


            // Index 0 fills the first phone and each later index fills the second, so with more
            // than two names the last one wins.
            String[] items = productname.split(" VS ");
            String[] itemsId = productid.split("-");

            for (int i = 0; i < items.length; i++) {
                if (i == 0) {
                    product1 = items[i];
                    product1_id = itemsId[i];
                } else {
                    product2 = items[i];
                    product2_id = itemsId[i];
                }

            }
            // A link counts as coming from a notification, so back leads to MainActivity; the
            // received link is logged to MixPanel and Firebase.
            came_from_notification = true;

            //MixPanel
            MixPanel.ShareCompareReceived("share_link_received", "product_comparison_screen", product1, product2);
            Firebase.ShareCompareReceived("share_link_received", "product_comparison_screen", product1, product2);
        } else {
            // Without link data, came_from_notification defaults to false when the extra is
            // absent.
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);
            product1 = intent.getStringExtra("product1");
            product1_id = intent.getStringExtra("product1_id");
            product2 = intent.getStringExtra("product2");
            product2_id = intent.getStringExtra("product2_id");
        }
    }

    /**
     * Builds an auto-managed Google API client and asks App Invite for a pending invitation,
     * logging its deep link, or its absence.
     */
    public void isFromDeepLink() {
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(AppInvite.API).build();
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, false)
                .setResultCallback(
                        new ResultCallback<AppInviteInvitationResult>() {
                            @Override
                            public void onResult(@NonNull AppInviteInvitationResult result) {

                                if (result.getStatus().isSuccess()) {
                                    Intent intent = result.getInvitationIntent();
                                    String deepLink = AppInviteReferral.getDeepLink(intent);

                                    Log.d("deepLinking", "onResult: " + deepLink);

                                } else {

                                    Log.d("deepLinking", "onResult: " + "no DEEPLINKING ");
                                }
                            }
                        });

    }


    /**
     * Connection failures of that client are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Reports the screen name on each resume, not only on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Product Comparison");
    }

    /**
     * Opens the description screen for one phone; each title view calls it with its own name and
     * id.
     */
    public void description_screen(String product, String product_id) {
        Intent intent = new Intent(this, PhoneDescription3.class);
        intent.putExtra("product", product);
        intent.putExtra("product_id", product_id);
        startActivity(intent);
    }

    /**
     * super.onBackPressed already finishes this screen. When it was opened from a link or
     * notification, MainActivity is started with CLEAR_TOP so back leads to the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (came_from_notification) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending prompt keeps it from building a dialog for an activity that is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
