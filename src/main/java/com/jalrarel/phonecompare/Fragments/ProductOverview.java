/*
 * Shows one phone's overview page inside a PhoneDescription3 host that owns a ViewPager: a
 * Retrofit call fetches the overview, and its callback fills the image, specification rows,
 * feature icons, key features, view and review counts, verdict and lowest price. A successful load
 * then triggers a second request for a publisher ad, whose scroll listener reports one impression
 * per screen number. A toolbar share action captures the window as a watermarked image, saves it
 * to external storage, registers it in MediaStore and opens a share chooser, asking for storage
 * permission first if needed. The fragment also registers with ReviewAddObserver so that a review
 * added elsewhere for the same product reloads the page.
 */
package com.jalrarel.phonecompare.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.Activity_ProductSearch;
import com.jalrarel.phonecompare.Activity.AddReviewForm;
import com.jalrarel.phonecompare.Activity.ImageFullScreen;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.ReviewAddObserver;
import com.jalrarel.phonecompare.Pojo.Horizontal_properties;
import com.jalrarel.phonecompare.Pojo.OverviewSpecificationsDetails;
import com.jalrarel.phonecompare.Pojo.PojoProductOverview;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.Pojo.Vertical_properties;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.AdDataControl;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements java.util.Observer so that ReviewAddObserver can call update(); it stays registered
 * from onCreate until onDestroy, which is why reloads can arrive while the page is off screen.
 */
public class ProductOverview extends Fragment implements Observer {
    public static final String LOG_TKT = "ProductOverview Fragment";
    private static final String DEEP_LINK_URL = "http://phonecompare.example/";
    TextView tvError, tvViews, tvViewSpecs, tvKeyFeatures, tvReviewCount, tvReview, tvWriteReview, tvViewAll, tvVerdict, tvPriceValue, tvViewAllPrice;
    private ProgressBar loader;
    private SwipeRefreshLayout srOverview;
    private NestedScrollView scroll;
    String product_id, product_name;
    PhoneDescription3 myactivity;
    private LinearLayout llHeader, llParentScroll, llParentPriceBuyView;
    private ImageView ivPhone, ivImgOne, ivImgTwo, ivImgThree, ivImgFour, ivImgOnecross, ivImgTwocross, ivImgThreecross, ivImgFourcross;
    private LinearLayout llSpecifications, llSubSpecifications, llSubProperties, llKeyFeatures, llPriceView, llWrite;
    View view;
    SessionManager manager;
    HashMap<String, String> userDetails;
    String CountryId;
    String CountryName;
    private LinearLayout ad_container;
    private FrameLayout bottom_frame;
    public static final String EXTRA_URL = "url";

    /**
     * Impression counters for the publisher ad. Both start from the "impression" argument, and an
     * impression is reported only while they are equal. Reporting increments screenNumberCurrent,
     * so each screen number is reported once until a refresh resets both.
     */
    int screenNumberPrevious = 0, screenNumberCurrent = 0;

    public ProductOverview() {
        // Required empty public constructor
    }

    /**
     * Factory that packs every value into the argument Bundle so the framework can rebuild the
     * fragment with the no-argument constructor. ToolBarheight and randomNumberList are unboxed by
     * putInt, so passing null for either throws a NullPointerException here.
     */
    public static ProductOverview newInstance(String product_name, String product_id, boolean fromCompare, boolean came_from_notification, Integer ToolBarheight, Integer randomNumberList) {
        ProductOverview fragment = new ProductOverview();
        Bundle args = new Bundle();
        args.putString("product", product_name);
        args.putString("product_id", product_id);
        args.putBoolean("favourites", fromCompare);
        args.putBoolean("came_from_notification", came_from_notification);
        args.putInt("toolbar_height", ToolBarheight);
        args.putInt("impression", randomNumberList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments can be absent when the fragment is created directly, not through newInstance.
        // In that case product_id stays null and both impression counters stay 0, which disables
        // impression reporting.
        if (getArguments() != null) {
            product_name = getArguments().getString("product");
            product_id = getArguments().getString("product_id");
            screenNumberPrevious = getArguments().getInt("impression");
            screenNumberCurrent = screenNumberPrevious;
        }
        // Registration happens once per fragment instance, before any view exists, so update() may
        // run before onActivityCreated has looked up the views LoadFeeds uses.
        ReviewAddObserver.getInstance().addObserver(this);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates a separate layout below Lollipop; both layouts must define every id that
     * onActivityCreated looks up. It also loads the session and country here, because LoadFeeds in
     * onActivityCreated needs CountryId and userDetails to be set already.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view = inflater.inflate(R.layout.fragment_product_overview, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_product_overview_kitkat, container, false);
        }
        // The manager must be assigned before getCountry(), which reads the country map from it.
        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();
        getCountry();
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every view lookup has to finish before LoadFeeds() below, because LoadFeeds, loadView
        // and the response callback all read these fields without null checks.
        ivPhone = (ImageView) getView().findViewById(R.id.ivPhone);
        llSpecifications = (LinearLayout) getView().findViewById(R.id.llSpecifications);
        llHeader = (LinearLayout) getView().findViewById(R.id.llHeader);
        llParentScroll = (LinearLayout) getView().findViewById(R.id.llParentScroll);
        llParentPriceBuyView = (LinearLayout) getView().findViewById(R.id.llParentPriceBuyView);

        ivImgOne = (ImageView) getView().findViewById(R.id.ivImgOne);
        ivImgOnecross = (ImageView) getView().findViewById(R.id.ivImgOnecross);
        ivImgTwo = (ImageView) getView().findViewById(R.id.ivImgTwo);
        ivImgTwocross = (ImageView) getView().findViewById(R.id.ivImgTwocross);
        ivImgThree = (ImageView) getView().findViewById(R.id.ivImgThree);
        ivImgThreecross = (ImageView) getView().findViewById(R.id.ivImgThreecross);
        ivImgFour = (ImageView) getView().findViewById(R.id.ivImgFour);
        ivImgFourcross = (ImageView) getView().findViewById(R.id.ivImgFourcross);

        tvViews = (TextView) getView().findViewById(R.id.tvViews);
        tvError = (TextView) getView().findViewById(R.id.tvError);
        tvViewSpecs = (TextView) getView().findViewById(R.id.tvViewSpecs);
        tvKeyFeatures = (TextView) getView().findViewById(R.id.tvKeyFeatures);
        tvReviewCount = (TextView) getView().findViewById(R.id.tvReviewCount);
        tvReview = (TextView) getView().findViewById(R.id.tvReview);
        tvWriteReview = (TextView) getView().findViewById(R.id.tvWriteReview);
        tvViewAll = (TextView) getView().findViewById(R.id.tvViewAll);
        tvVerdict = (TextView) getView().findViewById(R.id.tvVerdict);
        tvPriceValue = (TextView) getView().findViewById(R.id.tvPriceValue);
        tvViewAllPrice = (TextView) getView().findViewById(R.id.tvViewAllPrice);
        loader = (ProgressBar) getView().findViewById(R.id.loader);
        srOverview = (SwipeRefreshLayout) getView().findViewById(R.id.srOverview);

        llSubSpecifications = (LinearLayout) getView().findViewById(R.id.llSubSpecifications);
        llSubProperties = (LinearLayout) getView().findViewById(R.id.llSubProperties);
        scroll = (NestedScrollView) getView().findViewById(R.id.scroll);
        llKeyFeatures = (LinearLayout) getView().findViewById(R.id.llKeyFeatures);
        llWrite = (LinearLayout) getView().findViewById(R.id.llWrite);
        llPriceView = (LinearLayout) getView().findViewById(R.id.llPriceView);

        ad_container = (LinearLayout) getView().findViewById(R.id.ad_container);

        // The first load starts as soon as the views are bound; the pull-to-refresh listener below
        // repeats the same call.
        LoadFeeds();

        srOverview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because LoadFeeds shows its own
                // ProgressBar. The impression counters are then reset to the argument value, so
                // the ad shown after the reload can report an impression again.
                LoadFeeds();
                srOverview.setRefreshing(false);
                if (getArguments() != null) {
                    screenNumberPrevious = getArguments().getInt("impression");
                    screenNumberCurrent = screenNumberPrevious;
                }
            }
        });

        tvViewSpecs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToPosition(1);
            }
        });

        // The tour is attempted on every activity creation; showTour decides whether it actually
        // appears.
        showTour();
    }

    /**
     * Chooses between online and offline. When online, loadView(false) hides the content and shows
     * the loader until the callback calls loadView(true) or ErrorLoadingOverview. When offline,
     * the content is hidden and the no-connection text is shown, which the share menu item later
     * checks.
     */
    private void LoadFeeds() {
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            loadView(false);
            loadOverview();
        } else {
            scroll.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            tvError.setText(R.string.no_internet_connection);
            tvError.setVisibility(View.VISIBLE);
            // The price bar lives in the host activity, so it is cleared with an empty price
            // whenever the page cannot load. The host's setPriceViewVisibility is only reachable
            // when the activity is a PhoneDescription3.
            Activity parentActivity = getActivity();
            if (parentActivity instanceof PhoneDescription3) {
                PhoneDescription3 myactivity = (PhoneDescription3) parentActivity;
                myactivity.setPriceViewVisibility(false, "");
                llPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * false means loading: the content is hidden and the spinner shown. true means the data
     * arrived: the content is shown, the spinner and error text hidden, and the ad request
     * started. This is the only path to loadAds, so ads load only after a successful overview.
     */
    private void loadView(boolean view_availability) {
        if (!view_availability) {
            scroll.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        } else {
            scroll.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            loadAds();
        }
    }

    /**
     * Hides the spinner and shows one fixed error text whatever message is passed in. The scroll
     * view stays hidden, as loadView(false) left it, so the error text is the only thing on the
     * page.
     */
    private void ErrorLoadingOverview(String message) {
        loader.setVisibility(View.GONE);
        String msg = "Some Packets of data escaped! \n We are trying to find them out!";
        tvError.setText(msg);
        tvError.setVisibility(View.VISIBLE);
    }

    private void loadOverview() {
        // The user id sent depends on the session's engagement flag. When it is "0", the constant
        // id "0" is sent; otherwise the stored "user_id" is sent, which can be null if the session
        // holds none.
        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
            fetch_product_overview(userDetails.get("user_id"), product_id, CountryId);
        } else {
            String OrganicUserId = "0";
            fetch_product_overview(OrganicUserId, product_id, CountryId);
        }
    }


    /**
     * Copies the stored country into fields. CountryId stays a String here and is parsed to an int
     * later, separately in fetch_product_overview and in loadAds.
     */
    public void getCountry() {
        HashMap<String, String> country = manager.getCountry();
        CountryId = country.get("countryid");
        CountryName = country.get("country");
    }



    /**
     * Rebuilds the key-feature list from scratch, so a reload does not append duplicate rows. Each
     * feature string becomes one inflated row, in array order.
     */
    private void inflateKeyFeatures(LinearLayout llView, String[] key_features) {

        llView.removeAllViews();

        // With no features, the header and list are hidden, and the "view specs" link is shown and
        // bound to pager page 1. With features, the loop below adds rows but leaves the visibility
        // of these views unchanged.
        if (key_features.length == 0) {
            tvViewSpecs.setVisibility(View.VISIBLE);
            tvKeyFeatures.setVisibility(View.GONE);
            llView.setVisibility(View.GONE);
            tvViewSpecs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeToPosition(1);
                }
            });
        }

        // The rows are inflated with a null parent, so the layout params from the row XML are not
        // applied. They are added with the LinearLayout's default params instead.
        for (int i = 0; i < key_features.length; i++) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_product_overview_keyfeatures, null, false);
            TextView tvFeature = (TextView) view.findViewById(R.id.tvFeature);
            tvFeature.setText(key_features[i]);
            llView.addView(view);
        }
    }

    /**
     * Pages the host's ViewPager by index. This fragment uses page 1 for specs, 2 for prices and 4
     * for reviews, so reordering the host's pages means changing these numbers. It requires the
     * host layout to contain viewpager_phonedescription.
     */
    private void swipeToPosition(int position) {
        ViewPager host = (ViewPager) getActivity().findViewById(R.id.viewpager_phonedescription);
        host.setCurrentItem(position);
    }

    /**
     * Turns each vertical property into a one-column specification row. The icon is looked up by
     * name, for example "Battery Capacity" becomes the drawable name "ic_set_1_battery_capacity".
     * getIdentifier returns 0 when no drawable has that name. The separator flag is false and the
     * spec and feature strings are empty, so only the left value and unit show.
     */
    private void setSpecificationValues(LinearLayout llView, ArrayList<Vertical_properties> vertical_properties) {

        OverviewSpecificationsDetails specification;
        ArrayList<OverviewSpecificationsDetails> mSpecifications = new ArrayList<>();

        for (Vertical_properties obj : vertical_properties) {
            specification = new OverviewSpecificationsDetails(
                    getResources().getIdentifier("ic_set_1_" + obj.getProperty_name().replace(" ", "_").toLowerCase(), "drawable", getActivity().getPackageName()),
                    checkNull(obj.getProperty_value()), checkNull(obj.getProperty_unit()), "", checkNull(obj.getProperty_point()),
                    false,
                    "", "", "");
            mSpecifications.add(specification);
        }

        inflateSpecifications(getActivity(), llView, mSpecifications);
    }


    /**
     * Clears and refills llView with one row per specification. It then waits for the next layout
     * pass so that the list's measured height can be copied onto the phone image.
     */
    private void inflateSpecifications(Context context, LinearLayout llView, ArrayList<OverviewSpecificationsDetails> mSpecifications) {

        llView.removeAllViews();

        for (OverviewSpecificationsDetails obj : mSpecifications) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_overview_specifications, null, false);

            ImageView ivSpecificationLogo = (ImageView) view.findViewById(R.id.ivSpecificationLogo);
            View propertyLeft = view.findViewById(R.id.propertyLeft);
            View separator = view.findViewById(R.id.separator);
            View propertyRight = view.findViewById(R.id.propertyRight);
            TextView tvTypeFeature = (TextView) view.findViewById(R.id.tvTypeFeature);

            // Without a separator, the right column and divider are removed and the left column is
            // widened to the full row width. With one, both columns are filled from the same
            // object.
            if (!obj.getSeparator()) {
                propertyRight.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
                inflateSpecificationValues(propertyLeft, obj, "Left");
                propertyLeft.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                inflateSpecificationValues(propertyLeft, obj, "Left");
                inflateSpecificationValues(propertyRight, obj, "Right");
            }

            ivSpecificationLogo.setImageResource(obj.getImage());
            tvTypeFeature.setText(obj.getPropertyFeature());


            // The feature caption is hidden when it is empty, or when the left value is empty and
            // the row therefore shows "NA".
            if (checkNull(obj.getPropertyFeature()).equalsIgnoreCase("") || obj.getLPropertyValue().equalsIgnoreCase("")) {
                tvTypeFeature.setVisibility(View.GONE);
            }
            llView.addView(view);
        }


        // The height is only known after layout, so it is read in a global layout callback rather
        // than right after addView.
        ViewTreeObserver observer = llView.getViewTreeObserver();

        // match the phone image height to the laid-out specifications list
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once per inflateSpecifications
                // call. Otherwise it would resize the image on every later layout pass of the
                // window.
                llView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = ivPhone.getLayoutParams();
                layoutParams.height = llView.getHeight();
                ivPhone.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The tour starts only when CommonMethods.runCodeBlock returns true for the key
     * "Fragment_ProductOverview", the same key onSequenceFinish stores, and only when
     * Constants.TAP_TARGET_VIEW is true.
     */
    private void showTour() {
        if(CommonMethods.runCodeBlock(getActivity(),"Fragment_ProductOverview"))
        {
            showTapTour(view, Constants.TAP_TARGET_VIEW);
        }
    }


    public void showTapTour(View view, Boolean show_coachmarks) {
        if (show_coachmarks)
            TapTargetView(view);
    }

    //SCREENSHOT CODE STARTS
    public String storeImage(Bitmap imageData, String filename) {
        //get path to external storage (SD card)
        String iconsStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mr Phone/Screenshots";
        // Writes the bitmap under a fixed folder on external storage, registers it in MediaStore
        // so galleries list it, and returns the full path. On an I/O error it returns "" instead
        // of throwing, and takeScreenshot uses that "" to skip sharing.
        File sdIconStorageDir = new File(iconsStoragePath);

        //create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();

        String fullpath = "";
        try {

            // The path is built from the directory and the caller's file name. FileOutputStream
            // then creates or overwrites that file; it fails with FileNotFoundException if mkdirs
            // above could not create the folder.
            fullpath = sdIconStorageDir.toString() + File.separator + filename;
            FileOutputStream fileOutputStream = new FileOutputStream(fullpath);

            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            try {
                // For PNG the quality value 100 is ignored, because PNG is lossless. The finally
                // block closes the stream even when compress or flush fails.
                imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }


            // The media row is inserted only after the stream is closed, so that imageFile.length()
            // records the final file size.
            ContentValues image = new ContentValues();

            image.put(MediaStore.Images.Media.TITLE, "Mr Phone/Screenshots");
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, "Mr Phone");
            // MediaStore expects DATE_ADDED in seconds, so milliseconds are divided by 1000. For
            // example, 12,345 ms becomes 12.
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File imageFile = new File(fullpath);
            // The bucket id is the hash of the lower-cased folder path, and the bucket name is
            // the lower-cased folder name.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, imageFile.getParentFile().toString().toLowerCase().hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, imageFile.getParentFile().getName().toLowerCase());
            image.put(MediaStore.MediaColumns.SIZE, imageFile.length());
            image.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());

            // getActivity() is called from a Handler callback 800 ms after the tap. If the
            // fragment has been detached by then, this line throws, and takeScreenshot's catch of
            // Throwable absorbs it.
            ContentResolver cr = getActivity().getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return "";
        }

        return fullpath;
    }
    //SCREENSHOT CODE ENDS

    private void inflateSpecificationValues(View llView, OverviewSpecificationsDetails obj, String at) {

        // Fills one column of a specification row. "Left" reads the L fields; any other value of
        // at reads the R values and units, while the spec text in both branches comes from
        // getLPropertySpec.
        TextView tvTypeValue = (TextView) llView.findViewById(R.id.tvTypeValue);
        TextView tvTypeUnit = (TextView) llView.findViewById(R.id.tvTypeUnit);
        TextView tvTypeProperty = (TextView) llView.findViewById(R.id.tvTypeProperty);

        if (at.equalsIgnoreCase("Left")) {
            tvTypeValue.setText(obj.getLPropertyValue());
            tvTypeUnit.setText(obj.getLPropertyUnit());
            tvTypeProperty.setText(obj.getLPropertySpec());
            if (obj.getLPropertySpec().equalsIgnoreCase("")) {
                tvTypeProperty.setVisibility(View.GONE);
            } else {
                tvTypeProperty.setText(obj.getLPropertySpec());
            }
        } else {
            tvTypeValue.setText(obj.getRPropertyValue());
            tvTypeUnit.setText(obj.getRPropertyUnit());
            tvTypeProperty.setText(obj.getRPropertySpec());
            if (obj.getLPropertySpec().equalsIgnoreCase("")) {
                tvTypeProperty.setVisibility(View.GONE);
            } else {
                tvTypeProperty.setText(obj.getLPropertySpec());
            }
        }


        // An empty left value overrides whatever was set above: the unit and spec are hidden and
        // the value reads "NA". This check also applies to right columns, because it tests the
        // left value.
        if (obj.getLPropertyValue().equalsIgnoreCase("")) {
            tvTypeUnit.setVisibility(View.GONE);
            tvTypeProperty.setVisibility(View.GONE);
            tvTypeValue.setText("NA");
        }
    }

    /**
     * Maps list positions to four fixed slots: position 0 uses the fingerprint icon, 1 LTE, 2
     * quick charge and 3 water resistance. Entries past the fourth are ignored, and slots without
     * an entry keep their layout defaults. Each slot's icon is set after setHorizontalProperty, so
     * only visibility reflects the data.
     */
    private void showHorizontalProperties(ArrayList<Horizontal_properties> horizontal_properties) {
        //1. Fingerprint
        //2 LTE
        //3 Quick Charge
        //4 Water Resistant



        for (int i = 0; i < horizontal_properties.size(); i++) {
            if (i == 0) {
                setHorizontalProperty(horizontal_properties, i, ivImgOne, ivImgOnecross);
                ivImgOne.setImageResource(R.drawable.icr_fingerprint);
                ivImgOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "Fingerprint", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (i == 1) {
                setHorizontalProperty(horizontal_properties, i, ivImgTwo, ivImgTwocross);
                ivImgTwo.setImageResource(R.drawable.icr_lte);
                ivImgTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "LTE", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (i == 2) {
                setHorizontalProperty(horizontal_properties, i, ivImgThree, ivImgThreecross);
                ivImgThree.setImageResource(R.drawable.icr_quickcharge);
                ivImgThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "Quick Charge", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (i == 3) {
                setHorizontalProperty(horizontal_properties, i, ivImgFour, ivImgFourcross);
                ivImgFour.setImageResource(R.drawable.icr_water_resistant);
                ivImgFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "Water Resistant", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Sets the visibility of one icon and its cross overlay from the property at index i. An empty
     * name makes the icon INVISIBLE but keeps its space. "true" hides the cross, "" removes both,
     * and "false" shows the cross. Comparisons ignore case, and any other value leaves both views
     * as they were.
     */
    private void setHorizontalProperty(ArrayList<Horizontal_properties> horizontal_properties, int i, ImageView ivImage, ImageView ivImageCross) {

        if (checkNull(horizontal_properties.get(i).getProperty_name()).equalsIgnoreCase("")) {
            ivImage.setVisibility(View.INVISIBLE);
        } else {
            if (checkNull(horizontal_properties.get(i).getProperty_value()).equalsIgnoreCase("true")) {
                ivImageCross.setVisibility(View.GONE);
            } else if (checkNull(horizontal_properties.get(i).getProperty_value()).equalsIgnoreCase("")) {
                ivImage.setVisibility(View.GONE);
                ivImageCross.setVisibility(View.GONE);
            } else if (checkNull(horizontal_properties.get(i).getProperty_value()).equalsIgnoreCase("false")) {
                ivImageCross.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the asynchronous overview request. The callback runs later on the main thread and
     * assumes the views from onActivityCreated are still present.
     */
    public void fetch_product_overview(String id, String productId, String countryId) {
        int countryid;
        // A null country id falls back to 1. A non-numeric id makes Integer.parseInt throw here,
        // before any request is queued.
        if (countryId != null) {
            countryid = Integer.parseInt(countryId);
        } else {
            countryid = 1;
        }

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<PojoProductOverview> overviewCall = service.fetch_product_overview(id, productId, countryid);
        overviewCall.enqueue(new Callback<PojoProductOverview>() {
            @Override
            public void onResponse(Call<PojoProductOverview> call, final Response<PojoProductOverview> response) {
                try {
                    // A null body throws inside this try block and ends in ErrorLoadingOverview.
                    // An empty vertical property list is treated as no data and shows the same
                    // error text.
                    if (response.body().getVertical_properties().size() > 0) {
                        //Loading Image
                        Picasso.with(getActivity())
                                .load("https://api.phonecompare.example/mrphone/images/" + product_id + "/1.jpg")
                                .error(R.drawable.no_thumbnail)
                                .into(ivPhone);

                        //Loading Specifications
                        setSpecificationValues(llSpecifications, response.body().getVertical_properties());

                        //Horizontal Values
                        showHorizontalProperties(response.body().getHorizontal_properties());


                        // The verdict is shown wrapped in double quotes. For example, Great camera
                        // becomes "Great camera". An empty or null verdict hides the view.
                        if (!checkNull(response.body().getVerdict()).equalsIgnoreCase(""))
                            tvVerdict.setText("\"" + checkNull(response.body().getVerdict()) + "\"");
                        else
                            tvVerdict.setVisibility(View.GONE);


                        // The listener keeps a reference to this response and reads the image
                        // count at tap time. Phones with zero images ignore taps, and otherwise
                        // the count is passed as a String extra.
                        ivPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (response.body().getImages() > 0) {
                                    Intent intent = new Intent(getActivity(), ImageFullScreen.class);
                                    intent.putExtra("id", product_id);
                                    intent.putExtra("product", product_name);
                                    intent.putExtra("no_of_images", String.valueOf(response.body().getImages()));
                                    startActivity(intent);
                                }
                            }
                        });

                        //Key Features
                        String[] key_features;
                        // Features arrive as one string joined by a fixed delimiter, and split
                        // turns it into the array. An empty or null string becomes an empty array,
                        // so inflateKeyFeatures always receives a non-null array.
                        if (response.body().getKey_features() != null && !response.body().getKey_features().equalsIgnoreCase("")) {
                            String whatKdelimeter = "qpalzmzmalqp";
                            key_features = response.body().getKey_features().split(whatKdelimeter);
                            inflateKeyFeatures(llKeyFeatures, key_features);
                        } else {
                            key_features = new String[]{};
                            inflateKeyFeatures(llKeyFeatures, key_features);
                        }

                        //Views Count
                        if (checkNull(response.body().getViews()).equalsIgnoreCase(""))
                            tvViews.setText("0");
                        else {
                            // An empty or null view count is shown as "0"; otherwise the server
                            // string is shown as it is.
                            tvViews.setText(checkNull(response.body().getViews()));
                        }

                        //No of Reviews Count
                        if (checkNull(response.body().getNo_of_reviews()).equalsIgnoreCase("") || checkNull(response.body().getNo_of_reviews()).equalsIgnoreCase("0")) {
                            // With no reviews, the write area gets weight 2 so it fills the row,
                            // the count is hidden, and tvViewAll becomes the write action. With
                            // reviews, the weight is 1 and tvViewAll pages to the reviews tab.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    2.0f
                            );
                            llWrite.setLayoutParams(param);
                            tvReviewCount.setVisibility(View.GONE);
                            tvViewAll.setText(" Write ");
                            tvWriteReview.setText(" Be the first one to review ");
                            tvViewAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (manager.isLoggedIn()) {
                                        Intent toAddReview = new Intent(getActivity(), AddReviewForm.class);
                                        toAddReview.putExtra("product_id", product_id);
                                        toAddReview.putExtra("product_name", product_name);
                                        toAddReview.putExtra("review_type", "other");
                                        toAddReview.putExtra("isEdit", "false");
                                        toAddReview.putExtra("review_id", "");
                                        // Opens the review form as a new review with an empty
                                        // review id. Signed-out users get Constants.onCreateDialog
                                        // instead of the form.
                                        startActivityForResult(toAddReview, 48);
                                    } else {
                                        Constants.onCreateDialog(404, getActivity());
                                    }
                                }
                            });
                        } else {
                            // Equal weight of 1 lets the write area share the row with the review
                            // count and the view-all link.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1.0f
                            );
                            llWrite.setLayoutParams(param);
                            tvWriteReview.setText(" Write ");
                            tvViewAll.setText(" View all ");
                            tvReviewCount.setVisibility(View.VISIBLE);
                            tvReviewCount.setText(checkNull(response.body().getNo_of_reviews()) + " Review");
                            // check whether user wrote a review already
                            if (response.body().getIs_reviewed() == 0) {
                                tvWriteReview.setText(" Write ");
                                tvWriteReview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (manager.isLoggedIn()) {
                                            Intent toAddReview = new Intent(getActivity(), AddReviewForm.class);
                                            toAddReview.putExtra("product_id", product_id);
                                            toAddReview.putExtra("product_name", product_name);
                                            toAddReview.putExtra("review_type", "other");
                                            toAddReview.putExtra("isEdit", "false");
                                            toAddReview.putExtra("review_id", "");
                                            startActivityForResult(toAddReview, 48);
                                        } else {
                                            Constants.onCreateDialog(404, getActivity());
                                        }
                                    }
                                });
                            } else {
                                // is_reviewed other than 0 means the user has already reviewed the
                                // product, so signed-in users get a "Read" link to the reviews
                                // page. Signed-out users see "Write" with no click listener bound
                                // in this branch.
                                if (manager.isLoggedIn()) {
                                    tvWriteReview.setText(" Read ");
                                    tvWriteReview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            swipeToPosition(4);
                                        }
                                    });
                                } else {
                                    tvWriteReview.setText(" Write ");
                                }
                            }

                            // click review
                            tvViewAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swipeToPosition(4);
                                }
                            });
                        }


                        //LowestPriceOne
                        Activity parentActivity = getActivity();
                        // The host is told about the lowest price even when it is empty. The local
                        // price row is shown first and then hidden again if the price is empty.
                        // Tapping the price row or its link goes to pager page 2.
                        if (parentActivity instanceof PhoneDescription3) {
                            myactivity = (PhoneDescription3) parentActivity;
                            myactivity.setPriceViewVisibility(true, response.body().getLowest_price());
                            llPriceView.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(response.body().getLowest_price())) {
                                tvPriceValue.setText("" + response.body().getLowest_price());
                            } else {
                                llPriceView.setVisibility(View.GONE);
                            }

                            tvViewAllPrice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swipeToPosition(2);
                                }
                            });
                            llParentPriceBuyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swipeToPosition(2);
                                }
                            });
                        }

                        // Reached only after every section has been filled. Any exception above
                        // skips it, so the content stays hidden and the error text is shown
                        // instead.
                        loadView(true);
                    } else {
                        String msg = "Some Packets of data escaped! \n We are trying to find them out!";
                        ErrorLoadingOverview(msg);
                    }
                } catch (Exception e) {
                    // Any runtime error while binding, such as a null field in the body, lands
                    // here and shows the error text. No partial content is shown.
                    String msg = "Error Loading Product Overview";
                    ErrorLoadingOverview(msg);
                }
            }

            @Override
            public void onFailure(Call<PojoProductOverview> call, Throwable t) {
                // Network or conversion failures reported by Retrofit also end in the same error
                // text.
                String msg = "Failure Loading Product Overview";
                ErrorLoadingOverview(msg);
            }
        });
    }

    /**
     * Maps null to "", so the many equalsIgnoreCase checks on server fields cannot throw on a
     * missing field.
     */
    private String checkNull(String str) {
        if (str == null)
            return "";
        else
            return str;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The fragment's own items are added to the host menu because onCreate called
        // setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_phone_overview, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.ic_share_overview:
                // A visible error text means the page is offline or failed to load, so there is
                // nothing worth capturing.
                if (tvError.getVisibility() == View.VISIBLE)
                    Toast.makeText(getActivity(), "Please check network connection! ", Toast.LENGTH_SHORT).show();
                else {
                    startScreenshot();
                }
                return true;
            case R.id.ic_compare_overview:
                // Opens product search with this phone already set as the first product to
                // compare.
                Intent intent = new Intent(getActivity(), Activity_ProductSearch.class);
                intent.putExtra("came_from", "phonespecs");
                intent.putExtra("product1_id", product_id);
                intent.putExtra("product1_name", product_name);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //SCREENSHOT FUNCTIONALITY STARTS
    public Bitmap addLogo(Bitmap mainImage, Bitmap logoImage) {
        // Copies the screenshot onto a new bitmap of the same size and config, then draws the logo
        // 50 px from the right edge and 200 px from the bottom. For example, a 1080×1920 screen
        // and a 200×100 logo put the logo's top-left corner at (830, 1620).
        int width = mainImage.getWidth();
        int height = mainImage.getHeight();
        Bitmap finalImage = Bitmap.createBitmap(width, height, mainImage.getConfig());
        Canvas canvas = new Canvas(finalImage);
        canvas.drawBitmap(mainImage, 0, 0, null);
        canvas.drawBitmap(logoImage, canvas.getWidth() - logoImage.getWidth() - 50, canvas.getHeight() - logoImage.getHeight() - 200, null);
        return finalImage;
    }

    /**
     * Scrolls to the top so the capture starts at the header. If permission is missing,
     * isStoragePermissionGranted only sends a request, and onRequestPermissionsResult repeats the
     * delayed capture after a grant.
     */
    private void startScreenshot() {
        scroll.fullScroll(View.FOCUS_UP);
        if (isStoragePermissionGranted()) {
            loader.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            // The 800 ms delay gives the scroll to the top time to finish before the window is
            // captured.
            handler.postDelayed(new Runnable() {
                public void run() {
                    takeScreenshot();
                }
            }, 800);
        }
    }


    /**
     * Below API 23, permission is granted at install, so true is returned. From API 23 on, a
     * missing grant returns false and requests WRITE_EXTERNAL_STORAGE with request code 1, and the
     * answer arrives asynchronously.
     */
    public boolean isStoragePermissionGranted() {
        boolean status = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                status = true;
            } else {
                status = false;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            status = true;
        }
        return status;
    }

    private void takeScreenshot() {
        // Casting the millisecond clock to int keeps only the low 32 bits, which can be negative.
        // The "-" is therefore stripped from the name: for example, -123456 gives the prefix
        // followed by 123456 and ".jpg".
        int systemTimeStamp = (int) System.currentTimeMillis();
        String filename = "MrPhone_" + systemTimeStamp + ".jpg";
        String filename2 = filename.replaceAll("-", "");
        try {
            // The spinner is hidden before capture so it does not appear in the image. It is shown
            // again while the file is written.
            loader.setVisibility(View.GONE);

            // create bitmap screen capture
            View v1 = getActivity().getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // createBitmap copies the drawing cache, so the cache can be turned off afterwards
            // without losing the capture.
            Bitmap bmp = Bitmap.createBitmap(v1.getDrawingCache());
            Bitmap loadedLogo = BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.icr_watermark);
            Bitmap bitmap = addLogo(bmp, loadedLogo);
            v1.setDrawingCacheEnabled(false);
            loader.setVisibility(View.VISIBLE);
            // The returned path is "" when saving failed, and in that case only the spinner is
            // hidden and no share chooser appears.
            String fileapath = storeImage(bitmap, filename2);
            if (!fileapath.equalsIgnoreCase("")) {
                shareScreenshot(fileapath);
                loader.setVisibility(View.GONE);
            } else {
                loader.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }


    private void shareScreenshot(String fileapath) {
        if (fileapath != null || !fileapath.equalsIgnoreCase("") || product_id != null || !product_id.equalsIgnoreCase("")) {
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(getActivity(), "com.jalrarel.phonecompare.fileprovider", new File(fileapath));
            } else {
                imageUri = Uri.fromFile(new File(fileapath));
            }
            // Spaces become underscores for the share link and the analytics label. For example,
            // "Galaxy S9" becomes "Galaxy_S9", while the message text keeps the original name.
            String productname = product_name.replaceAll(" ", "_");
            String text = "For more details & stories on " + product_name + " download the Mr Phone App  " + CommonMethods.generateShareUrl("PhoneDescription", product_id, productname);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            // The grant flag lets the receiving app read the content URI without holding storage
            // permission itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Overview details..."));
            AppGoogleAnalytics.SendEvent("Share Product Link", "Phone Description", productname);
        }
    }

    //SCREENSHOT FUNCTIONALITY ENDS

    @Override
    public void update(Observable o, Object arg) {

        // Called by ReviewAddObserver when a review is added. The page reloads only when the
        // stored product id matches this page's id, ignoring case, so other products' pages stay
        // unchanged.
        if (o instanceof ReviewAddObserver) {
            if (ReviewAddObserver.getInstance().getProductId().equalsIgnoreCase(product_id)) {// Verify the current Product is equal to Observer Product or not
                // reload the overview
                LoadFeeds();
            }
        }
    }

    @Override
    public void onDestroy() {
        // A page that is gone must not reload on a later review of the same product.
        ReviewAddObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * The request code is not checked, so any permission result delivered to this fragment can
     * start a capture. The only request it makes is the storage request from
     * isStoragePermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The grant array is empty when the request was interrupted, and then nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loader.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    takeScreenshot();
                }
            }, 800);
        } else {
            // On denial, a dialog explains why the permission is needed. Its button only dismisses
            // it and does not ask again.
            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }


    /**
     * Inflates the fragment's menu into the host toolbar so the share item exists as a tour
     * target. The casts require the host to be a PhoneDescription3 with a toolbar field.
     */
    private void TapTargetView(View view) {
        ((PhoneDescription3) getActivity()).toolbar.inflateMenu(R.menu.menu_phone_overview);
        // The sequence has a single non-cancelable target, so the only way out is to finish it,
        // which records the preference key.
        new TapTargetSequence(getActivity())
                .targets(
                        TapTarget.forToolbarMenuItem(((PhoneDescription3) getActivity()).toolbar, R.id.ic_share_overview, "Let others know it! ", "Share the specs with anyone you want.")
                                .transparentTarget(true)
                                .cancelable(false)
                                .drawShadow(true)
                                .tintTarget(false)
                )
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        // Stores the same key that showTour checks through runCodeBlock.
                        CommonMethods.setPrefValue(getActivity(), "Fragment_ProductOverview", Constants.STORE_PREFERENCE);

                    }

                    @Override
                    public void onSequenceStep(TapTarget tapTarget, boolean b) {
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget tapTarget) {
                    }
                }).start();

    }


    //PUBLISHER ADS STARTS
    private void loadAds() {
        // The ad loads only when the session enables publisher ads and the
        // "pub_phone_overview_001" placement is present with visibility 1. Here a null country id
        // becomes 0, not the 1 used for the overview request.
        if (manager.getPublisherAdStatus()) {
            AdDataControl adObj = SessionManager.getPublisherPlacementList(getActivity(), "pub_phone_overview_001");

            if (adObj != null && adObj.getIsVisible() == 1) {
                if (CountryId == null) {
                    LoadPublisherAds(0);
                } else {
                    LoadPublisherAds(Integer.parseInt(CountryId));
                }
            }
        }
    }

    /**
     * Fetches ads for the placement, with the value 1 passed as the second service argument.
     * Failures are ignored, so the ad container just stays as it is.
     */
    public void LoadPublisherAds(int countryID) {
        final String placement_id = "pub_phone_overview_001";

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ArrayList<PublisherAd>> publisherAdsCall = service.fetch_publisher_ads(countryID, 1, placement_id);
        publisherAdsCall.enqueue(new Callback<ArrayList<PublisherAd>>() {
            @Override
            public void onResponse(Call<ArrayList<PublisherAd>> call, final Response<ArrayList<PublisherAd>> response) {
                try {
                    // Each non-null ad replaces the container's contents and the scroll listener,
                    // so when several ads arrive the last one is what stays on screen and is
                    // reported. A null body throws and is caught below.
                    for (PublisherAd currentPublisherAd : response.body()
                            ) {
                        if (currentPublisherAd != null) {
                            setPublisherAdsValue(currentPublisherAd);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PublisherAd>> call, Throwable t) {
            }
        });
    }

    private void setPublisherAdsValue(final PublisherAd publisherAd) {
        try {


            // Impressions are tied to scrolling: on each scroll change the container is tested for
            // being on screen. A page that never scrolls therefore reports no impression.
            scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                    if (CommonMethods.onScreen(getActivity(), ad_container)) {
                        // Reporting requires a non-zero screen number and equal counters. For
                        // example, with both at 3 the first on-screen scroll reports and sets
                        // current to 4, and later scrolls skip until a refresh resets both to 3.
                        try {
                            //fire Impression
                            if (screenNumberPrevious != 0 || screenNumberCurrent != 0) {
                                if (screenNumberPrevious == screenNumberCurrent) {
                                    String ActionImpressionPlacement = "Placement Name = " + publisherAd.getAdPlacementName() + " , Placement ID = " + publisherAd.getAdPlacementId();
                                    String LabelImpressionPlacement = "Ad-Unit Type = " + publisherAd.getAdUnitType() + " , Ad-Unit ID = " + publisherAd.getAdUnitId() + " , Ad Title = " + publisherAd.getAdTitle() + " , Ad Height = " + publisherAd.getAd_height() + " , Ad ID = " + publisherAd.getAdId();
                                    CommonMethods.sendPublisherAdsImpressions(LabelImpressionPlacement, ActionImpressionPlacement);
                                    screenNumberCurrent++;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // A missing unit type shows no ad. "native" uses the native layout, and any other
            // value uses the banner layout.
            if (!TextUtils.isEmpty(publisherAd.getAdUnitType())) {
                if (publisherAd.getAdUnitType().equalsIgnoreCase("native")) {
                    // Create a RelativeLayout that contains the publisher ad
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    // Inflating with the container as parent but attachToRoot false applies its
                    // layout params. removeAllViews then drops any earlier ad before the new one
                    // is added.
                    RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_native, ad_container, false);
                    ad_container.removeAllViews();
                    ad_container.addView(adView);

                    // Wire up the View elements.
                    ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.publisher_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.publisher_ad_title);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.publisher_ad_body);
                    TextView view = (TextView) adView.findViewById(R.id.publisher_sponsored_label);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.publisher_ad_call_to_action);
                    ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.publisher_loadAds);
                    LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.PublisherAds);
                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.publisher_ad_choices_container);

                    // A null title is treated as still loading, so the progress bar shows in place
                    // of the ad content.
                    if (publisherAd.getAdTitle() == null) {
                        loadAds.setVisibility(View.VISIBLE);
                        Ads.setVisibility(View.GONE);
                    } else {
                        loadAds.setVisibility(View.GONE);
                        Ads.setVisibility(View.VISIBLE);
                    }
                    try {
                        nativeAdTitle.setText(publisherAd.getAdTitle() + "");
                        nativeAdBody.setText(publisherAd.getAdDescription() + "");

                        // Empty call-to-action text hides the button. The button and the choices
                        // container both report the click and open the ad's destination.
                        if (!TextUtils.isEmpty(publisherAd.getAd_call_to_action())) {
                            nativeAdCallToAction.setText(publisherAd.getAd_call_to_action() + "");
                        } else {
                            nativeAdCallToAction.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(publisherAd.getAdChoicesIcon())) {
                            Picasso.with(getActivity())
                                    .load(publisherAd.getAdChoicesIcon())
                                    .into(nativeAdIcon);
                        }

                        nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerCallToAction(v, publisherAd);
                            }
                        });

                        adChoicesContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerCallToAction(v, publisherAd);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // Create a RelativeLayout that contains the publisher ad
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    // The banner image height comes from the ad's height value, used directly as
                    // pixels, and the width fills the container.
                    RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_banner, ad_container, false);
                    ad_container.removeAllViews();
                    ad_container.addView(adView);

                    // Wire up the View elements.
                    ImageView iv = (ImageView) adView.findViewById(R.id.pub_banner);
                    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, publisherAd.getAd_height());
                    iv.setLayoutParams(parms);

                    if (!TextUtils.isEmpty(publisherAd.getBannerAdsImageUrl())) {
                        Picasso.with(getActivity())
                                .load(publisherAd.getBannerAdsImageUrl())
                                .into(iv, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The white background is set only after the image loads,
                                        // so a failed load leaves the layout's background.
                                        adView.setBackgroundColor(Color.WHITE);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    } else {
                        // Without an image URL the banner view is hidden but stays in the
                        // container, so the scroll listener can still find the container on
                        // screen.
                        adView.setVisibility(View.GONE);
                    }
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v, publisherAd);
                        }
                    });
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reports the click with the same placement and unit labels used for impressions, then opens
     * the ad's target.
     */
    private void registerCallToAction(View v, PublisherAd mPublisher) {
        // report the click
        String ActionImpressionPlacement = "Placement Name = " + mPublisher.getAdPlacementName() + " , Placement ID = " + mPublisher.getAdPlacementId();
        String LabelImpressionPlacement = "Ad-Unit Type = " + mPublisher.getAdUnitType() + " , Ad-Unit ID = " + mPublisher.getAdUnitId() + " , Ad Title = " + mPublisher.getAdTitle() + " , Ad Height = " + mPublisher.getAd_height() + " , Ad ID = " + mPublisher.getAdId();
        CommonMethods.sendPublisherAdsClick(LabelImpressionPlacement, ActionImpressionPlacement);

        //calling internal/external screen
        if (!TextUtils.isEmpty(mPublisher.getOpenUrl())) {
            // A non-empty URL opens in a custom tab. Otherwise an app screen is started by class
            // name.
            open_link_in_chrome_custom_tab(v.getContext(), mPublisher.getOpenUrl());
        } else {
            // The class name is the app's Activity package plus the ad's activity name, and every
            // extra is copied as a key and value pair. If no such activity exists or the extras
            // list is null, the exception is logged and nothing opens.
            Intent toScreen = new Intent();
            toScreen.setClassName(getActivity(), "com.jalrarel.phonecompare.Activity." + mPublisher.getActivityName());
            try {
                for (int i = 0; i < mPublisher.getActivityExtras().size(); i++) {
                    toScreen.putExtra(mPublisher.getActivityExtras().get(i).getExtrasKeyName(), mPublisher.getActivityExtras().get(i).getExtrasKeyValue());
                }
                getActivity().startActivity(toScreen);
            } catch (Exception e) {
                Constants.logger("e", LOG_TKT, "Exception = " + e.getMessage());
            }
        }
    }

    /**
     * Opens the link in a custom tab with the theme toolbar color, slide animations and a "Share"
     * menu item.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                link);

        // The share item's PendingIntent sends the link as plain text. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, replacing its extras with the
        // latest link.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
// Builds a Custom tabs intent

        CustomTabsIntent intent2 = new CustomTabsIntent.Builder()

                .setToolbarColor(ContextCompat.getColor(context,
                        R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right,
                        R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent).build();

// Launch a URL in Chrome custom tab
        intent2.launchUrl(context, Uri.parse(link));
    }
    //PUBLISHER ADS ENDS

}
