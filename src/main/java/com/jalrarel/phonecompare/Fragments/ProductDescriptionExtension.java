/*
 * Shows one phone's specification list in a swipe-refreshable list under a tappable product image
 * header, fetched over Retrofit for the product id passed in through newInstance, then places
 * native ads at every third slot. Loading depends on visibility: setUserVisibleHint and
 * onViewCreated share the static value flag and isFragmentLoaded so the fetch runs once the view
 * exists and the fragment is visible. After a successful fetch, loadAds picks one ad source from
 * session settings. Each ad loader keeps inserting and re-requesting until its next position
 * passes the end of the list. The menu offers sharing a product link and a long screenshot that
 * draws every adapter row into one bitmap, writes it to external storage after a permission check,
 * and opens a preview screen.
 */
package com.jalrarel.phonecompare.Fragments;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.ImageFullScreen;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Activity.ScreenshotPreview;
import com.jalrarel.phonecompare.Adapter.ProductDescriptionAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.AdDataControl;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.RootObject;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.Spec;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDescriptionExtension extends Fragment{
    ObservableListView lvPhoneSpecs;
    ProductDescriptionAdapter mAdapter;
    ProgressBar pbSpecs;
    TextView tvError;
    SessionManager manager;
    List<Object> mPhoneSpecData;
    View view;
    SwipeRefreshLayout srDescription;
    /**
     * Two country id pairs are kept. CountryId and CountryName come from manager.getCountry() and
     * pick the publisher ad country in loadAds. countryId and countryName come from the settings
     * map, with defaults, and feed the specification request.
     */
    String productId, CountryName, CountryId, userId, productName, currencyName, currencyId, countryId, countryName;
    /**
     * Next index in mPhoneSpecData where a Facebook native ad entry is inserted; starts at 1,
     * grows by 3 after each insertion, and is reset to 1 whenever the list is rebuilt.
     */
    int ProductSpeclastAtPosition = 1;
    /**
     * Separate insertion cursor for Google native ads, compared against mAdapter.getCount() rather
     * than mPhoneSpecData.size().
     */
    int ProductSpecGoogleLastAtPosition = 1, toolbarHeight;
    AdLoader.Builder builder;
    LayoutInflater inflater;
    NativeAdsManager mAds;
    Boolean isFavourite, isFromNotification;
    public static final String PREFERENCES = "phonecompareprefs";
    /**
     * Insertion cursor for publisher ads handed to the adapter, also stepping by 3 from 1.
     */
    int firstInsertPositionPublisherAd = 1;
    SharedPreferences prefCompare;
    /**
     * Packs the product name, id, favourite and notification flags, toolbar height and the random
     * value into the argument bundle; onCreate reads them back by these same key names, so a
     * renamed key must change in both places.
     */
    public static ProductDescriptionExtension newInstance(String product, String product_id, boolean favourites,
                                                          boolean came_from_notification, Integer toolbar_height, Integer random) {
        ProductDescriptionExtension fragment = new ProductDescriptionExtension();
        Bundle args = new Bundle();
        args.putString("product", product);
        args.putString("product_id", product_id);
        args.putBoolean("favourites", favourites);
        args.putBoolean("came_from_notification", came_from_notification);
        // putInt takes a primitive int, so a null toolbar_height or random Integer throws a
        // NullPointerException on unboxing.
        args.putInt("toolbar_height", toolbar_height);
        args.putInt("impression",random);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field read here stays unset, and so does prefCompare, since it
        // is only opened inside this block.
        if (getArguments() != null) {
            productName = getArguments().getString("product");
            productId = getArguments().getString("product_id");
            isFavourite = getArguments().getBoolean("favourites", false);
            isFromNotification = getArguments().getBoolean("came_from_notification", false);
            toolbarHeight = getArguments().getInt("toolbar_height");
            prefCompare = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_product_description_extension, container, false);
        // getSettingsInfo and getCountry both read from manager, so it is fetched first; both must
        // run before fetchProductSpecifications, which parses countryId.
        manager = SessionManager.getInstance(getActivity());
        getSettingsInfo();
        getCountry();

        return view;

    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.  It is also useful for fragments that use
     * {@link #setRetainInstance(boolean)} to retain their instance,
     * as this callback tells the fragment when it is fully associated with
     * the new activity instance.  This is called after {@link #onCreateView}
     * and before {@link #onViewStateRestored(Bundle)}.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lvPhoneSpecs = (ObservableListView) getView().findViewById(R.id.lvPhoneSpecs);
        pbSpecs = (ProgressBar) getView().findViewById(R.id.pbSpecs);
        tvError = (TextView) getView().findViewById(R.id.tvError);
        srDescription = (SwipeRefreshLayout) view.findViewById(R.id.srDescription);
        lvPhoneSpecs.setVisibility(View.GONE);
        pbSpecs.setVisibility(View.VISIBLE);
        // The image header is added before setAdapter, the order ListView requires on older
        // platform versions; passing false makes the header row unselectable.
        View header = getActivity().getLayoutInflater().inflate(R.layout.layout_product_descp_spec_header_image_, lvPhoneSpecs, false);
        ivProductImage = (ImageView) header.findViewById(R.id.ivProductImage);
        lvPhoneSpecs.addHeaderView(header, null, false);
        // Adapter and fragment share this one list object: fetch results and the Facebook loader
        // change mPhoneSpecData directly and then call notifyDataSetChanged.
        mPhoneSpecData = new ArrayList<Object>();
        // Cursors are reset here because a detach and re-attach after a screenshot rebuilds the
        // view on the same fragment instance, and old positions would otherwise carry over.
        ProductSpeclastAtPosition = 1;
        ProductSpecGoogleLastAtPosition = 1;
        firstInsertPositionPublisherAd = 1;
        mAdapter = new ProductDescriptionAdapter(getActivity(), mPhoneSpecData, lvPhoneSpecs);
        lvPhoneSpecs.setAdapter(mAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lvPhoneSpecs.setNestedScrollingEnabled(true);
        }

        srDescription.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh clears the list and resets all three ad cursors to 1 so ads are placed
                // again from the top of the new data; the swipe spinner stops at once because
                // pbSpecs shows progress until the response arrives.
                lvPhoneSpecs.setVisibility(View.GONE);
                pbSpecs.setVisibility(View.VISIBLE);
                mPhoneSpecData.clear();
                mAdapter.notifyDataSetChanged();
                ProductSpeclastAtPosition = 1;
                ProductSpecGoogleLastAtPosition = 1;
                firstInsertPositionPublisherAd = 1;
                fetchProductSpecifications();
                srDescription.setRefreshing(false);

            }
        });



        lvPhoneSpecs.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Positions from the previous onScroll call. The value -1 means nothing has been seen
            // yet, so a first call with firstVisibleItem 0 and 5 visible rows enters positions 0
            // to 4.
            int oldFirstVisibleItem = -1;
            int oldLastVisibleItem = -1;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Rows that scrolled off the top, from the old first position up to the new one,
                // are passed to onExit.
                if (firstVisibleItem > oldFirstVisibleItem) {
                    for (int i = oldFirstVisibleItem; i < firstVisibleItem; i++) {
                        onExit(i);
                    }
                }
                // Rows that come back in at the top when scrolling up are passed to onEnter, so an
                // impression is recorded each time a row reappears.
                if (firstVisibleItem < oldFirstVisibleItem) {
                    for (int i = firstVisibleItem; i < oldFirstVisibleItem; i++) {
                        onEnter(i);
                    }
                }
                int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                if (lastVisibleItem < oldLastVisibleItem) {
                    for (int i = oldLastVisibleItem + 1; i <= lastVisibleItem; i++) {
                        onExit(i);
                    }
                }
                // Rows newly revealed at the bottom: with old last 4 and new last 6, positions 5
                // and 6 are entered.
                if (lastVisibleItem > oldLastVisibleItem) {
                    for (int i = oldLastVisibleItem + 1; i <= lastVisibleItem; i++) {
                        onEnter(i);
                    }
                }
                // Saved for the next call so only the change in the visible range is processed.
                oldFirstVisibleItem = firstVisibleItem;
                oldLastVisibleItem = lastVisibleItem;
                // Pull-to-refresh only when the list is scrolled to the very top
                int top = (lvPhoneSpecs == null || lvPhoneSpecs.getChildCount() == 0) ? 0 : lvPhoneSpecs.getChildAt(0).getTop();
                // A first row partly scrolled off has a negative top, so the refresh gesture stays
                // off until the list sits fully at its top.
                boolean enable = (firstVisibleItem == 0 && top >= 0);
                srDescription.setEnabled(enable);

            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches here when setUserVisibleHint ran before any view existed (value "c") or after a
        // screenshot re-attach (value "d"); resetting to "a" stops a later onViewCreated from
        // fetching again.
        if(!isViewShown && value.equalsIgnoreCase("c")){
            fetchProductSpecifications();
            value = "a";
        }else if (value.equalsIgnoreCase("d")) {
            fetchProductSpecifications();
            value = "a";
        }
    }
    /**
     * isFragmentLoaded is set by a successful response and stops setUserVisibleHint from fetching
     * again; isViewShown records whether that hint found a view.
     */
    private boolean isFragmentLoaded = false, isViewShown = false;
    /**
     * Static, so the state letter is shared by every instance of this fragment in the process, not
     * held per instance.
     */
    private static String value = "a";
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With a view ready the fetch runs now; without one the fetch is deferred by setting "c",
        // which onViewCreated picks up.
        if (isVisibleToUser && !isFragmentLoaded && getView() != null) {
            fetchProductSpecifications();
            isViewShown = true;
            value = "b";
        } else if (isVisibleToUser && !isFragmentLoaded && getView() == null) {
            isViewShown = false;
            value = "c";
        }
    }

    /**
     * Forwards the list position to the adapter's impression recording; positions are as onScroll
     * reports them, with the header row counted.
     */
    public void onEnter(int position) {
        mAdapter.recordImpression(position);
    }

    public void onExit(int position) {
    }

    private void getSettingsInfo() {
        HashMap<String, String> oSettings = manager.getSettingsValue();
        // Each missing or empty setting falls back to a fixed default; for example, an absent
        // user_id becomes "0" and an absent countryid becomes "1", so countryId always holds a
        // number for fetchProductSpecifications.
        userId = TextUtils.isEmpty(oSettings.get("user_id")) ? "0" : oSettings.get("user_id");
        countryName = TextUtils.isEmpty(oSettings.get("country")) ? "India" : oSettings.get("country");
        currencyName = TextUtils.isEmpty(oSettings.get("currency")) ? "INR" : oSettings.get("currency");
        countryId = TextUtils.isEmpty(oSettings.get("countryid")) ? "1" : oSettings.get("countryid");
        currencyId = TextUtils.isEmpty(oSettings.get("currency_id")) ? "23" : oSettings.get("currency_id");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_phone_description, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.ic_screenshot_description:
                // A screenshot needs loaded rows. The dialog is created before the permission
                // check so processScreenshot can show it either now or later from
                // onRequestPermissionsResult.
                if (mPhoneSpecData.size() > 0) {
                    pdScreenshot = new ProgressDialog(getActivity());
                    pdScreenshot.setMessage("Loading...");
                    pdScreenshot.setCancelable(false);
                    pdScreenshot.setIndeterminate(true);
                    // When permission is not yet granted, a request is started and the screenshot
                    // continues in onRequestPermissionsResult.
                    if(isStoragePermissionGranted()){
                        processScreenshot();
                    }

                } else {
                    Toast.makeText(getActivity(), "No view available to take the screenshot", Toast.LENGTH_SHORT).show();
                }
                // Returning true marks the item as handled, so the call does not fall through to
                // the superclass.
                return true;
            case R.id.ic_share_description:
                shareURL();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void getCountry(){
        // Values may be null when the session has no country; loadAds then sends country 0.
        HashMap<String, String> country = manager.getCountry();
        CountryId = country.get("countryid");
        CountryName = country.get("country");
    }

    public void shareURL(){
        // Spaces become underscores for the share URL and the analytics label, so "Phone X 2"
        // gives "Phone_X_2"; productName must have come from the arguments, as a null one throws
        // here.
        String productname = productName.replaceAll(" ", "_");
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "For more details & stories on " + productName + "  download the Mr Phone App  "
                        + CommonMethods.generateShareUrl("PhoneDescription", productId,productname));
        startActivity(Intent.createChooser(sharingIntent, "Share images..."));
        AppGoogleAnalytics.SendEvent("Share Product Link", "Phone Description", productname);
    }

    /**
     * Created in onOptionsItemSelected; processScreenshot and takeScreenshot expect it to exist
     * already.
     */
    ProgressDialog pdScreenshot;
    /**
     * The header image; it is cleared after a screenshot and filled again by Picasso on the next
     * successful fetch.
     */
    ImageView ivProductImage;
    private void processScreenshot(){
        pdScreenshot.show();
        // A Handler built without a Looper binds to the calling thread's looper, so takeScreenshot
        // runs on the UI thread 800 ms after the dialog is shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                takeScreenshot();
            }
        }, 800);

    }


    public boolean isStoragePermissionGranted()  {
        // On API 23 and above the write permission is checked at run time. A false return means
        // requestPermissions was called with request code 1, and the answer arrives through
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                return false;
            }
            else {
                return true;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result decides. An empty array, which the platform delivers when
        // the request is interrupted, goes to the dialog branch.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            processScreenshot();
        }
        else {
            // The dialog only informs; pressing OK closes it without asking for permission again.
            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //do nothing
                        }
                    })

                    .show();

        }

    }


    private void takeScreenshot() {
        // Running total of slice heights, used to size the final canvas.
        int allitemsheight = 0;
        ObservableListView listview = lvPhoneSpecs;
        int i;
        // Because a header view was added, the list's adapter wraps mAdapter, so the count and
        // getView include the product image header at position 0.
        ListAdapter adapter = listview.getAdapter();
        int itemscount = adapter.getCount();
        Bitmap bigbitmap;
        Bitmap bitmap;

        final List<Bitmap> bmps = new ArrayList<Bitmap>();

        // A title row holding the product name is inflated off-screen and becomes the first slice
        // of the image.
        View vHeader = getActivity().getLayoutInflater().inflate(
                R.layout.recyclerview_phonedescription, null);
        TextView tvtitle = (TextView) vHeader.findViewById(R.id.textview_category);
        tvtitle.setText(productName);
        // Each off-screen view is measured at the list's exact width with unbounded height and
        // then laid out, because a view that was never laid out has no size to draw into its
        // cache.
        vHeader.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        vHeader.layout(0, 0, vHeader.getMeasuredWidth(), vHeader.getMeasuredHeight());
        vHeader.setDrawingCacheEnabled(true);
        vHeader.buildDrawingCache();
        // A view whose drawing cache is null is skipped and its height is not counted, so the
        // canvas height matches only the slices that will be drawn.
        if (vHeader.getDrawingCache() != null) {
            bmps.add(vHeader.getDrawingCache());
            allitemsheight += vHeader.getMeasuredHeight();
        }

        for (i = 0; i < itemscount; i++) {
            // Passing null as convertView makes the adapter build a fresh view for every position,
            // including rows never shown on screen, so the whole list, ads included, ends up in
            // the image.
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

        // The app icon is appended as the last slice. Its height is read again with
        // inJustDecodeBounds, which decodes only the dimensions, and added to the total.
        Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.mrphone_icon);
        bmps.add(icon);


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.mrphone_icon, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        allitemsheight += imageHeight;

        // Width is the list's measured width, and 100 extra pixels of height are left below the
        // slices; RGB_565 stores two bytes per pixel, half of ARGB_8888.
        bigbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), allitemsheight + 100, Bitmap.Config.RGB_565);
        Canvas bigcanvas = new Canvas(bigbitmap);
        bigcanvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        int iHeight = 0;
        // Slices are stacked top to bottom and centred horizontally: a 200 px wide icon on a 1080
        // px canvas is drawn at x 440, then iHeight moves down by its height.
        for (i = 0; i < bmps.size(); i++) {
            bitmap = bmps.get(i);
            int centreX = (bigcanvas.getWidth() - bitmap.getWidth()) / 2;
            int centreY = (bigcanvas.getHeight() - iHeight) / 2;
            bigcanvas.drawBitmap(bitmap, centreX, iHeight, paint);
            iHeight += bitmap.getHeight();
        }
        // Casting milliseconds to int wraps and can give a negative number, so the minus sign is
        // removed from the name: -12345 becomes "MrPhone_12345.jpg".
        int systemTimeStamp = (int) System.currentTimeMillis();
        String filename = ("MrPhone_" + systemTimeStamp + ".jpg").replaceAll("-","");

        String fileapath = storeImage(bigbitmap, filename);
        // storeImage returns "" on any write failure, and that empty result selects the error
        // branch.
        if (!fileapath.equalsIgnoreCase("")) {
            ivProductImage.setImageDrawable(null);
            MixPanel.SingleScreenshot("screenshot_description", "product_description_screen", productName);
            Firebase.SingleScreenshot("screenshot_description", "product_description_screen", productName);
            AppGoogleAnalytics.SendEvent("Screenshot Description", "Phone Description", productName);
            Intent toScreenshotPreview = new Intent(getActivity(), ScreenshotPreview.class);
            toScreenshotPreview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toScreenshotPreview.putExtra("filepath", fileapath);
            toScreenshotPreview.putExtra("product", productName);
            toScreenshotPreview.putExtra("productId", productId);
            toScreenshotPreview.putExtra("compScreen", "0");
            startActivity(toScreenshotPreview);
            pdScreenshot.dismiss();
            // Both branches detach and re-attach this fragment to rebuild its view and set value
            // to "d", so onViewCreated fetches the specifications again; commitAllowingStateLoss
            // does not throw if the activity has already saved its state.
            getActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
            value = "d";
        } else {
            ivProductImage.setImageDrawable(null);
            pdScreenshot.dismiss();
            Toast.makeText(getActivity(), "Error..", Toast.LENGTH_SHORT).show();
            getActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
            value = "d";
        }


    }

    /**
     * Writes the bitmap into a Screenshots folder on external storage and registers it with
     * MediaStore so gallery apps can list it. Returns the full path, or "" when opening or writing
     * the file throws.
     */
    public String storeImage(Bitmap imageData, String filename) {
        File sdIconStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mr Phone/Screenshots");
        // The result of mkdirs is not checked; if the folder is missing, opening the stream throws
        // FileNotFoundException and "" is returned.
        sdIconStorageDir.mkdirs();
        String filePath = "";
        try {
            filePath = sdIconStorageDir.toString() + File.separator + filename;
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            try {
                // The bitmap is encoded as PNG, for which the quality value is ignored. Closing in
                // finally releases the file even when compress or flush throws.
                imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE, "Mr Phone/Screenshots");
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, "Mr Phone");
            // MediaStore stores DATE_ADDED in seconds, hence the division of milliseconds by 1000.
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File imageFile = new File(filePath);
            // The bucket id is the hash of the lowercased folder path.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, imageFile.getParentFile().toString().toLowerCase().hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, imageFile.getParentFile().getName().toLowerCase());
            // The size is read after the stream has closed, so it reflects the written file.
            image.put(MediaStore.MediaColumns.SIZE, imageFile.length());
            image.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }
        return filePath;
    }

    private void showTour() {
        // The tour runs only with a network connection and when Constants.TAP_TARGET_VIEW is true.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            showTapTour(view, Constants.TAP_TARGET_VIEW);
        }

    }

    public void showTapTour(View view, Boolean tapTarget) {
        if (tapTarget) {
            TapTargetView(view);
        }
    }

    /**
     * Requires PhoneDescription3 as host; under any other activity the cast throws
     * ClassCastException. The toolbar menu is inflated first so both tap targets can find their
     * item ids.
     */
    private void TapTargetView(View view) {
        ((PhoneDescription3) getActivity()).toolbar.inflateMenu(R.menu.menu_phone_description);
        new TapTargetSequence(getActivity()).targets(
                TapTarget.forToolbarMenuItem(((PhoneDescription3) getActivity()).toolbar,
                        R.id.ic_screenshot, "Spec in Pocket!", "Want to share the specs with a friend? With a single tap of the smart screenshot button get the entire snapshot of the spec-sheet.")
                        // All options below are optional
                        .transparentTarget(true)                  // Specify whether the target is transparent (displays the content underneath)
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .tintTarget(false),
                TapTarget.forToolbarMenuItem(((PhoneDescription3) getActivity()).toolbar,
                        R.id.ic_share, "Let others know it! ", "Share the specs with anyone you want.")
                        // All options below are optional
                        .transparentTarget(true)                  // Specify whether the target is transparent (displays the content underneath)
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .tintTarget(false)
        ).listener(new TapTargetSequence.Listener() {
            public void onSequenceFinish() {
                // When the user steps through both targets, a preference value is stored under
                // "Fragment_PhoneSpecs".
                CommonMethods.setPrefValue(getActivity(), "Fragment_PhoneSpecs", Constants.STORE_PREFERENCE);

            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
            }
        })
                .start();

    }

    public void fetchProductSpecifications() {
        // Requires countryId to hold an integer string; getSettingsInfo, called from onCreateView,
        // supplies a default when the setting is missing.
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<RootObject> specsCall = service.fetchProductSpecifications(productId, Integer.parseInt(countryId));
        specsCall.enqueue(new Callback<RootObject>() {
            @Override
            public void onResponse(Call<RootObject> call, Response<RootObject> response) {
                // A response that arrives after the fragment has left its activity is dropped,
                // since every step below needs the activity and the views.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null) {
                    isFragmentLoaded = true;
                    lvPhoneSpecs.setVisibility(View.VISIBLE);
                    pbSpecs.setVisibility(View.GONE);
                    RootObject mObject = response.body();
                    // Spec rows come first and the prices object is appended last. Ad insertion
                    // only happens at an index below the list size, so the prices entry always
                    // stays at the end.
                    mPhoneSpecData.addAll(mObject.getSpecs());
                    mPhoneSpecData.add(mObject.getPricesData());
                    mAdapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(productId)) {
                        Picasso.with(getActivity())
                                .load("https://api.catalog.example/images/" + productId +"/1.jpg")
                                .error(R.drawable.no_thumbnail)
                                .into(ivProductImage);
                    }
                    // The full-screen viewer is attached only when the response reports at least
                    // one image; with zero, no click listener is set here.
                    if (response.body().getNoOfImages() != 0) {
                        final int noOfImages = response.body().getNoOfImages();
                        ivProductImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ImageFullScreen.class);
                                intent.putExtra("id", productId);
                                intent.putExtra("product", productName);
                                intent.putExtra("no_of_images", String.valueOf(noOfImages));
                                startActivity(intent);
                            }
                        });
                    }
                    // Ads are requested only after rows exist, because each loader inserts only
                    // while the list is longer than its cursor.
                    loadAds();

                    if (getActivity() instanceof PhoneDescription3) {
                        PhoneDescription3 myactivity = (PhoneDescription3) getActivity();
                        myactivity.change_visibility_of_fabProdCompare_button(true);
                    }

                } else {
                    // A response without a body, such as a non-success HTTP status in Retrofit,
                    // hides both list and spinner and leaves isFragmentLoaded false, so the next
                    // visibility hint tries again.
                    tvError.setText("");
                    lvPhoneSpecs.setVisibility(View.GONE);
                    pbSpecs.setVisibility(View.GONE);
                    isFragmentLoaded = false;
                    if (getActivity() instanceof PhoneDescription3) {
                        PhoneDescription3 myactivity = (PhoneDescription3) getActivity();
                        myactivity.change_visibility_of_fabProdCompare_button(false);
                    }

                }
            }

            @Override
            public void onFailure(Call<RootObject> call, Throwable t) {
                // Network or conversion failures take the same path as a response without a body.
                tvError.setText("");
                isFragmentLoaded = false;
                lvPhoneSpecs.setVisibility(View.GONE);
                pbSpecs.setVisibility(View.GONE);

                if (getActivity() instanceof PhoneDescription3) {
                    PhoneDescription3 myactivity = (PhoneDescription3) getActivity();
                    myactivity.change_visibility_of_fabProdCompare_button(false);
                }
            }
        });
    }

    private void loadAds() {
        // Publisher ads win when enabled and the placement's visibility is 1; otherwise Facebook
        // native ads are tried before Google ones, and only one source runs per call.
        if (manager.getPublisherAdStatus()) {
            AdDataControl adObj = SessionManager.getPublisherPlacementList(getActivity(), "pub_phone_specs_001");
            if (adObj != null && adObj.getIsVisible() == 1) {
                // A null CountryId, when the session has no country, sends country 0.
                if (CountryId == null) {
                    LoadPublisherAds(0);
                } else {
                    LoadPublisherAds(Integer.parseInt(CountryId));
                }
            } else if (manager.getAdStatus()) {
                LoadProductionNativeAds();
            } else if (manager.getGoogleAdStatus()) {
                LoadGoogleNativeAds();
            }
        } else if (manager.getAdStatus()) {
            LoadProductionNativeAds();
        } else if (manager.getGoogleAdStatus()) {
            LoadGoogleNativeAds();
        }
    }

    /**
     * Loads one native ad. On load or on error, an ad entry goes in at ProductSpeclastAtPosition,
     * the cursor moves by 3, and this method calls itself again. With 5 entries: insert at 1 (size
     * 6), then at 4 (size 7), then 7 is not below 7 and the chain ends.
     */
    public synchronized void LoadProductionNativeAds(){
        try {
            final NativeAd mFbNativeAd = new NativeAd(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID");
            mFbNativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load still inserts an entry, with a null ad, so every third slot
                    // keeps its spacing and the chain moves on.
                    if (mPhoneSpecData.size() > ProductSpeclastAtPosition){
                        Spec mAdSpec = new Spec();
                        mAdSpec.setAds(true);
                        mAdSpec.setAdtype("NativeAd");
                        mAdSpec.setAd(null);
                        mAdSpec.setRendered(false);
                        mPhoneSpecData.add(ProductSpeclastAtPosition, mAdSpec);
                        mAdapter.notifyDataSetChanged();
                        ProductSpeclastAtPosition = ProductSpeclastAtPosition + 3;
                        LoadProductionNativeAds();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (mPhoneSpecData.size() > ProductSpeclastAtPosition){
                        Spec mAdSpec = new Spec();
                        mAdSpec.setAds(true);
                        mAdSpec.setAdtype("NativeAd");
                        mAdSpec.setAd(mFbNativeAd);
                        mAdSpec.setRendered(false);
                        mPhoneSpecData.add(ProductSpeclastAtPosition, mAdSpec);
                        mAdapter.notifyDataSetChanged();
                        ProductSpeclastAtPosition = ProductSpeclastAtPosition + 3;
                        LoadProductionNativeAds();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Nothing to do here
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Nothing to do here
                }
            });


            // The ad is requested only while the fragment has an activity; otherwise the chain
            // stops here.
            if (getActivity()!=null && mFbNativeAd!=null) {
                CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);

                mFbNativeAd.loadAd();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Fetches publisher ads for the placement and country, then hands each non-null one to the
     * adapter at positions 1, 4, 7 and so on.
     */
    public synchronized void LoadPublisherAds(int countryId){
        String placement_id = "pub_phone_specs_001";
        Call<ArrayList<PublisherAd>> publisherAdsCall = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true).fetch_publisher_ads(countryId, 10, placement_id );
        publisherAdsCall.enqueue(new Callback<ArrayList<PublisherAd>>() {
            @Override
            public void onResponse(Call<ArrayList<PublisherAd>> call, Response<ArrayList<PublisherAd>> response) {
                try {
                    // A null body makes the loop throw, and the catch only prints the trace, so no
                    // ads are added.
                    for (PublisherAd ad:response.body()) {
                        if (ad != null) {
                            mAdapter.addPublisherAds(ad,firstInsertPositionPublisherAd);
                            firstInsertPositionPublisherAd = firstInsertPositionPublisherAd + 3;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

              }

            @Override
            public void onFailure(Call<ArrayList<PublisherAd>> call, Throwable t) {

                }
        });

    }


    /**
     * Builds a new AdLoader on every call. Each loaded ad or failure inserts at
     * ProductSpecGoogleLastAtPosition, moves the cursor by 3 and calls this method again, until
     * the cursor is no longer below mAdapter.getCount().
     */
    public synchronized void LoadGoogleNativeAds(){
        try {
            builder = new AdLoader.Builder(getActivity(), "YOUR_ADMOB_AD_UNIT_ID");
            // Kept in a field because both listeners below inflate their ad views from it.
            inflater = LayoutInflater.from(getActivity());

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Show the app install ad.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView)inflater
                            .inflate(R.layout.ad_app_install_small, null);
                    // The ad view is filled before insertion so the adapter receives a complete
                    // view.
                    CommonMethods.populateAppInstallAdView(ad, adView);

                    if (mAdapter.getCount() > ProductSpecGoogleLastAtPosition){
                        mAdapter.addGoogleNativeAd(ProductSpecGoogleLastAtPosition,adView);
                        ProductSpecGoogleLastAtPosition = ProductSpecGoogleLastAtPosition + 3;
                        LoadGoogleNativeAds();
                    }
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    // Show the content ad.
                    NativeContentAdView adView = (NativeContentAdView)inflater
                            .inflate(R.layout.ad_content_small, null);
                    CommonMethods.populateContentAdView(ad, adView);
                    if (mAdapter.getCount() > ProductSpecGoogleLastAtPosition){
                        mAdapter.addGoogleNativeAd(ProductSpecGoogleLastAtPosition,adView);
                        ProductSpecGoogleLastAtPosition = ProductSpecGoogleLastAtPosition + 3;
                        LoadGoogleNativeAds();
                    }

                }
            });

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed request inserts a null entry so the slot stays taken, then retries;
                    // once the cursor is past the end, it only refreshes the adapter.
                    if (mAdapter.getCount() > ProductSpecGoogleLastAtPosition){
                        mAdapter.addGoogleNativeAd(ProductSpecGoogleLastAtPosition,null);
                        ProductSpecGoogleLastAtPosition = ProductSpecGoogleLastAtPosition + 3;
                        LoadGoogleNativeAds();
                    }else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }).build();

            // Requests the ad only while the fragment is attached; otherwise the chain ends.
            if (getActivity() != null && adLoader != null) {

                adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }





}
