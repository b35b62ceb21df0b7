/*
 * Shows one phone's detail screen as five swiping tabs. It reads the product name and id either
 * from a shared link's path or from intent extras, then hands them to the pager adapter that
 * builds the tab fragments. onCreate calls onNewIntent first, so product, product_id, CurrentPage,
 * favourites and came_from_notification are set before the toolbar, adapter and click handlers
 * read them. Fragments call public methods here to drive the bottom price bar, the floating menu
 * and the review button, and the static mIsReviewed flag carries the review-button state between
 * those calls and tab switches.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.ViewPagerAdapter_PhoneDescription;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.DBHelper;
import com.jalrarel.phonecompare.Fragments.PriceViewExtension;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.github.clans.fab.FloatingActionMenu;
import com.jaredrummler.android.device.DeviceName;
import com.rey.material.widget.FloatingActionButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneDescription3 extends AppCompatActivity {

    public Toolbar toolbar;
    public ViewPager viewpager_phonedescription;
    TabLayout tablayout_phonedescription;
    FrameLayout bottom_view;
    FloatingActionButton button_new_review;
    /**
     * Static, so every instance of this screen shares it. It starts true, which keeps the review
     * button hidden until a fragment calls isReviewed(false); a successful review result in
     * onActivityResult sets it back to true.
     */
    public static boolean mIsReviewed = true;

    /**
     * Tab index to open first, read from the "currentPage" extra. A shared-link intent does not
     * set it, so it keeps its default of 0 there.
     */
    int CurrentPage;
    /**
     * True for shared-link opens and for intents flagged with the extra. onBackPressed uses it to
     * start MainActivity instead of simply finishing.
     */
    boolean came_from_notification;
    /**
     * Set by the tab listener for each known tab and then sent as the analytics screen name.
     */
    String screen_name, product, product_id;
    ViewPagerAdapter_PhoneDescription adapter;
    boolean favourites;

    TextView tvPrice;
    TextView tvViewPrice;
    private String LOG_TAG = "PhoneDescription3";
    /**
     * Assigned in onCreate. The click handlers ask it for the login state at click time, not at
     * creation time.
     */
    SessionManager manager =null;
    /**
     * A single snapshot taken in onCreate, so the issue report shows the user details as they were
     * when the screen opened.
     */
    HashMap<String, String> userDetails;
    DBHelper db;

    FrameLayout frameProdSpec;
    FloatingActionMenu fabProdSpecMenu;
    com.github.clans.fab.FloatingActionButton fabProdCompare ,fabProdReport ,fabProdReview ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lollipop and later use phone_description3, and older versions use the kitkat layout.
        // Both layouts need every id looked up below, or findViewById returns null and the later
        // calls on that view fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setContentView(R.layout.phone_description3);
        } else {
            setContentView(R.layout.phone_description3_kitkat);
        }


        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent intent =  getIntent();
        // Called directly so that the first launch goes through the same intent parsing as later
        // intents. It must stay before toolbar.setTitle and the adapter constructor, which read
        // product and product_id.
        onNewIntent(intent);
        manager = SessionManager.getInstance(this);
        userDetails=manager.getUserDetails();
        viewpager_phonedescription = (ViewPager) findViewById(R.id.viewpager_phonedescription);
        tablayout_phonedescription = (TabLayout) findViewById(R.id.tablayout_phonedescription);
        toolbar = (Toolbar) findViewById(R.id.toolbar_phonedescription);
        button_new_review= (FloatingActionButton) findViewById(R.id.button_new_review);
        bottom_view = (FrameLayout) findViewById(R.id.frame_price);
        tvPrice = (TextView) findViewById(R.id.tvBestPrice);
        tvViewPrice = (TextView) findViewById(R.id.tvViewPrice);
        db=new DBHelper(this);

        //findViewById for FAB
        frameProdSpec = (FrameLayout) findViewById(R.id.frameProdSpec);
        fabProdSpecMenu = (FloatingActionMenu) findViewById(R.id.fabProdSpecMenu);
        fabProdCompare = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fabProdCompare);
        fabProdReport = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fabProdReport);
        fabProdReview = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fabProdReview);

        //on clicking fab
        fabProdCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A button inside the menu was tapped, so the menu is open and toggle(true) closes
                // it with animation before the next screen starts.
                fabProdSpecMenu.toggle(true);

                // The search screen receives this phone as product1, with came_from set to
                // "phonespecs" so it knows where the comparison started.
                Intent intent =new Intent(PhoneDescription3.this,Activity_ProductSearch.class);
                intent.putExtra("came_from","phonespecs");
                intent.putExtra("product1_id",product_id);
                intent.putExtra("product1_name",product);
                startActivity(intent);
            }
        });

        fabProdReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at click time; a guest gets dialog 404 from Constants instead
                // of the form. Unlike the compare and report buttons, this handler does not toggle
                // the menu.
                if (manager.isLoggedIn()) {

                    Intent toAddReview = new Intent(PhoneDescription3.this, AddReviewForm.class);
                    toAddReview.putExtra("product_id", product_id);
                    toAddReview.putExtra("product_name", product);
                    toAddReview.putExtra("review_type", "other");
                    toAddReview.putExtra("isEdit", "false");
                    toAddReview.putExtra("review_id", "");
                    // Request code 47 is matched in onActivityResult, where RESULT_OK hides the
                    // review button and marks the product as reviewed.
                    startActivityForResult(toAddReview, 47);
                    AppGoogleAnalytics.SendEvent("Review", "Review New Start", "Reviews List");
                } else {
                    Constants.onCreateDialog(404, PhoneDescription3.this);
                }
            }
        });

        fabProdReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabProdSpecMenu.toggle(true);

                // Builds the mail body in order: device info, a blank line, user info, three line
                // breaks, and then a prompt naming the product.
                StringBuilder builder = new StringBuilder();

                /**Device Information**/
                builder.append("Device Info -- ");
                builder.append(System.getProperty("line.separator"));
                try {
                    // Version name and code come from this app's own package info. Any exception
                    // is replaced by a "Not Available" line, so the report can still be sent.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                    builder.append("Version Name : " + pInfo.versionName);
                    builder.append(System.getProperty("line.separator"));
                    builder.append("Version Code : " + pInfo.versionCode);
                    builder.append(System.getProperty("line.separator"));

                } catch (Exception e) {
                    builder.append("Version Name / Version Code : " + "Not Available");
                    builder.append(System.getProperty("line.separator"));
                }
                builder.append("Device Name : " + DeviceName.getDeviceName());
                builder.append(System.getProperty("line.separator"));
                builder.append("Device Model : " + android.os.Build.MODEL);
                builder.append(System.getProperty("line.separator"));
                builder.append("Device Manufacturer : " + android.os.Build.MANUFACTURER);
                builder.append(System.getProperty("line.separator"));
                builder.append("Device Language : " + Locale.getDefault().getDisplayLanguage());
                builder.append(System.getProperty("line.separator"));


                /**User Information**/
                builder.append(System.getProperty("line.separator"));
                // A null user_id or one equal to "0" counts as not logged in, and no personal
                // fields are added. Otherwise the body gets alias under "Username", username under
                // "Full Name", and email.
                if(userDetails.get("user_id") == null || userDetails.get("user_id").equalsIgnoreCase("0")){
                    builder.append("User Info :  Not Logged in / No info Available");
                }else{
                    builder.append("User Info -- ");
                    builder.append(System.getProperty("line.separator"));

                    builder.append("Username : " + userDetails.get("alias"));
                    builder.append(System.getProperty("line.separator"));
                    builder.append("Full Name : " + userDetails.get("username"));
                    builder.append(System.getProperty("line.separator"));
                    builder.append("Email : " + userDetails.get("email"));
                }


                builder.append(System.getProperty("line.separator"));
                builder.append(System.getProperty("line.separator"));
                builder.append(System.getProperty("line.separator"));

                builder.append("\n \n Please Fill in the detailed information changes you want to report , related to " + product + " -- \n");
                // ACTION_SENDTO with mailto: data resolves only to email apps. The recipient, the
                // subject "Issue with " plus the product, and the built body go in as extras.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Issue with " + product);
                i.putExtra(Intent.EXTRA_TEXT, builder.toString());
                // The chooser itself always starts, so a missing email app is checked first and
                // shown as a toast.
                try {
                    if (i.resolveActivity(getPackageManager()) == null) {
                        throw new ActivityNotFoundException();
                    }
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(PhoneDescription3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The title must be set before setSupportActionBar, which takes over the toolbar; the up
        // arrow enabled next is handled in onOptionsItemSelected.
        toolbar.setTitle(product);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tab order matters: positions 0 to 4 are used in the tab listener's switch, by
        // onBackPressed (0) and by the price bar's click handler (4).
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Summary"));
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Specs"));
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Buy"));
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Stories"));
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("Reviews"));
        tablayout_phonedescription.setTabGravity(TabLayout.GRAVITY_FILL);

        // With five tabs, a limit of 5 keeps every page's fragment alive while swiping, so
        // adapter.getCurrentFragment and the fragment callbacks keep working on pages that are off
        // screen.
        viewpager_phonedescription.setOffscreenPageLimit(5);
        //Creating our pager adapter
        adapter = new ViewPagerAdapter_PhoneDescription(getSupportFragmentManager(), tablayout_phonedescription.getTabCount(), product, product_id, favourites, came_from_notification, toolbar.getMinimumHeight());
        //Adding adapter to pager
        viewpager_phonedescription.setAdapter(adapter);

        /**
         * TabLayout.TabLayoutOnPageChangeListener is a listener that will automatically call TabLayout.setScrollPosition(int, float, boolean) as the ViewPager changes page
         * */
        viewpager_phonedescription.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout_phonedescription));
        // Matches the state of tab 0 at the start, since the tab listener only runs when a tab is
        // selected later.
        frameProdSpec.setVisibility(View.VISIBLE);
        button_new_review.setVisibility(View.GONE);

        /**
         * Open the page passed in with the intent, if it is not the first one
         * */
        if(CurrentPage != 0){
            // The tab selected listener is attached only below, so this jump does not run that
            // listener's visibility or screen-name code.
            viewpager_phonedescription.setCurrentItem(CurrentPage);
        }

        /*Set event when tab is selected*/
        tablayout_phonedescription.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A tab tap moves the pager here. A swipe reaches this method the other way,
                // through TabLayoutOnPageChangeListener selecting the matching tab.
                viewpager_phonedescription.setCurrentItem(tab.getPosition());
                // Only the Summary tab runs checkPrice; every other tab hides the bottom price
                // bar.
                if(tab.getPosition() == 0){
                    checkPrice();
                }else{
                    bottom_view.setVisibility(View.GONE);
                }
                // Case 2 has no break, so after setting "Phone Prices" it runs the default branch
                // too, which repeats the same GONE settings. A position above 4, such as a sixth
                // tab at index 5 from addTab, takes only the default branch and keeps the previous
                // screen_name.
                switch (tab.getPosition()) {
                    case 0:
                        screen_name = "Phone Overview";
                        frameProdSpec.setVisibility(View.VISIBLE);
                        button_new_review.setVisibility(View.GONE);
                        break;
                    case 1:
                        screen_name = "Phone Specs";
                        frameProdSpec.setVisibility(View.VISIBLE);
                        button_new_review.setVisibility(View.GONE);
                        break;
                    case 2:
                        screen_name = "Phone Prices";
                        frameProdSpec.setVisibility(View.GONE);
                        button_new_review.setVisibility(View.GONE);
                    default:
                        frameProdSpec.setVisibility(View.GONE);
                        button_new_review.setVisibility(View.GONE);
                        break;
                    case 3:
                        screen_name = "Phone Stories";
                        frameProdSpec.setVisibility(View.GONE);
                        button_new_review.setVisibility(View.GONE);
                        break;
                    case 4:
                        screen_name = "Reviews List";
                        frameProdSpec.setVisibility(View.GONE);
                        // The Reviews tab shows the button only while mIsReviewed is false.
                        change_visibility_of_review_button();
                        break;
                }
                // Sent on every selection, using whatever screen_name the switch left.
                AppGoogleAnalytics.SendScreenName(screen_name);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Same flow as the floating-menu review button. It shares request code 47 so that
        // onActivityResult handles both buttons alike.
        button_new_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /**
                 * If User is not Logged in , they will not be allowed to review the Product
                 * And show them that they are not Logged in
                 * */
                if (manager.isLoggedIn()) {

                    Intent toAddReview = new Intent(PhoneDescription3.this, AddReviewForm.class);
                    toAddReview.putExtra("product_id", product_id);
                    toAddReview.putExtra("product_name", product);
                    toAddReview.putExtra("review_type", "other");
                    toAddReview.putExtra("isEdit", "false");
                    toAddReview.putExtra("review_id", "");
                    startActivityForResult(toAddReview, 47);
                    AppGoogleAnalytics.SendEvent("Review", "Review New Start", "Reviews List");
                } else {
                    Constants.onCreateDialog(404, PhoneDescription3.this);
                }
            }
        });

        //adding on click event when a notification is clicked
        if (intent.getBooleanExtra("came_from_notification", false)) {
            // Logs the notification title from the extra as the event label. The product view is
            // then reported to the server no matter how the screen was opened.
            AppGoogleAnalytics.SendEvent("Notification","Notification Clicked",intent.getStringExtra("notification_title"));
        }

        /** Notify the server that this product has been viewed **/
        update_product_view(product_id);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A non-null data Uri means a shared link. Path segment 2 is the name and segment 3 is the
        // id; for example, /a/b/Phone_X/123 gives product "Phone X" and product_id "123". A path
        // with fewer than four segments makes get throw IndexOutOfBoundsException.
        Uri data = intent.getData();
        if(data != null){
            // Using pathsegments from uri to extract values from uri
            product = data.getPathSegments().get(2).replaceAll("_", " ");
            product_id = data.getPathSegments().get(3);
            // Link opens count as coming from a notification, so back leads to MainActivity.
            // CurrentPage is left unchanged on this path.
            favourites=false;
            came_from_notification= true;

            MixPanel.ShareReceived("share_link_received","product_description_screen",product);
            Firebase.ShareReceived("share_link_received","product_description_screen",product);
        }else{
            // Missing extras give null strings, false and page 0. When the system delivers a later
            // intent here, only these fields change; the toolbar and adapter built in onCreate are
            // not rebuilt.
            product = intent.getStringExtra("product");
            product_id = intent.getStringExtra("product_id");
            favourites = intent.getBooleanExtra("favourites", false);
            CurrentPage = intent.getIntExtra("currentPage", 0);
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);
        }
    }

    /**
     * A method implements around Add Review
     * And when the user presses on the back button of Review form then depending upon the return values from the Adding Review
     * We disappear the Button or Keep it same
     * **/
    public void isReviewed(boolean isReviewed) {
        // The static flag is updated before the button, so a later switch to the Reviews tab shows
        // the same state.
        mIsReviewed = isReviewed;
        if (isReviewed) {
            button_new_review.setVisibility(View.GONE);
        } else {
            button_new_review.setVisibility(View.VISIBLE);
            // The tour runs only when CommonMethods.runCodeBlock allows it for the key
            // "PhoneDescription3". The tour's finish callback stores a value under that same key.
            if (CommonMethods.runCodeBlock(this, "PhoneDescription3")) {
                showTapTour(Constants.TAP_TARGET_VIEW);
            }
        }
    }

    /**
     * When am adding review for a product , If i am in the Review Page or coming back from the Review page
     * **/
    private void change_visibility_of_review_button(){
        // Called from the tab listener when the Reviews tab is selected; it mirrors mIsReviewed
        // without changing it.
        if(mIsReviewed){
            button_new_review.setVisibility(View.GONE);
        }else {
            button_new_review.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the best price shown in the bottom view
     * If there is no price, the bottom view is hidden and the price is cleared
     * */
    public void setPrice(String price) {
        // Null and empty prices are treated the same way: the bar is hidden and the text cleared.
        // A non-empty price only sets the text and leaves the bar's visibility as it was.
        if(price != null) {
            if(!price.equalsIgnoreCase("")) {
                tvPrice.setText(price);
            }
            else{
                bottom_view.setVisibility(View.GONE);
                tvPrice.setText("");
            }
        } else {
            bottom_view.setVisibility(View.GONE);
            tvPrice.setText("");
        }
    }

    /**
     * This Method is needed for checking the price
     * IF the price is N/A / "" , there is no price attached with it and hence we don't show the bottom view that is the view price
     * If it has a price , tapping on the bottom view goes to Reviews Page
     * */
    public void checkPrice(){
        // Decides by the text now shown in tvPrice: "N/A" in any case, empty, or anything else.
        // Each of the three branches sets the bar to GONE, and only the last one attaches the
        // click handler that opens page 4.
        if(tvPrice.getText().toString().equalsIgnoreCase("N/A")){
            bottom_view.setVisibility(View.GONE);
        } else if(tvPrice.getText().toString().equalsIgnoreCase("")) {
            bottom_view.setVisibility(View.GONE);
        } else{
            bottom_view.setVisibility(View.GONE);
            bottom_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewpager_phonedescription.setCurrentItem(4);
                }
            });
        }
    }

    /**
     * This Method is production implementation for disappearing of the bottom price view whenever
     * called from a fragment to disappear
     * **/
    public void setPriceViewVisibility(Boolean isVisible, String price){
        // When isVisible is true, a null or empty price is written as "N/A", which checkPrice
        // later reads as no price. The bar is set to GONE in every branch, and the click handler
        // is attached either way.
        if(isVisible){
            bottom_view.setVisibility(View.GONE);
            if(price != null){
                if(!price.equalsIgnoreCase("")) {
                    tvPrice.setText(price);
                }
                else{
                    tvPrice.setText("N/A");
                    bottom_view.setVisibility(View.GONE);
                }
            } else {
                tvPrice.setText("N/A");
                bottom_view.setVisibility(View.GONE);
            }
        }else {
            bottom_view.setVisibility(View.GONE);
        }
        // Index 4 is the Reviews tab added in onCreate.
        bottom_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager_phonedescription.setCurrentItem(4);
            }
        });
    }

    /**
     * Shows or hides the whole floating menu, not just the compare button. A null argument throws
     * when it is unboxed.
     */
    public void change_visibility_of_fabProdCompare_button(Boolean isVisible){
        if(isVisible){
            fabProdSpecMenu.setVisibility(View.VISIBLE);
        }else {
            fabProdSpecMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a tab with the text "ABC" and tells the adapter to add a page, so the adapter's count
     * can stay in step with the tab count. The new tab's position, 5, falls into the listener's
     * default branch.
     */
    public void addTab(){
        tablayout_phonedescription.addTab(tablayout_phonedescription.newTab().setText("ABC"));
        adapter.addTabPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //getItemId() is used to get id of menuitem that is clicked
        switch (item.getItemId()) {
            /*Go to parent activity if clicked*/
            case android.R.id.home:
                // The toolbar's up arrow reuses the back logic; super is still called afterwards
                // and its result returned.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Any exception here, for example a null adapter or fragment, simply finishes the screen.
        try {
            /**
             * When we press back button , it should go to first tab and not back to Activity
             *
             * If the current fragment is a PriceViewExtension, it handles the back press first
             * and only when it returns 1 do we go to the first tab or finish
             * */
            if(adapter.getCurrentFragment() instanceof PriceViewExtension){
                // The fragment's int result decides the outcome: only 1 lets the screen go to tab
                // 0, or finish if already on tab 0. Any other value leaves the screen where it is.
                if(((PriceViewExtension) adapter.getCurrentFragment()).onBackPressed() == 1){
                    if(adapter.getCurrentPostion()!= 0){
                        viewpager_phonedescription.setCurrentItem(0);
                    }else{
                        finish();
                    }
                }
            }else{
                if(adapter.getCurrentPostion()!= 0){
                    viewpager_phonedescription.setCurrentItem(0);
                }else if (came_from_notification) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 47 with RESULT_OK marks the product as reviewed. A cancelled review form
        // leaves the flag and the button as they were.
        if (resultCode == RESULT_OK && requestCode == 47) {
            mIsReviewed = true;
            button_new_review.setVisibility(View.GONE);
        } else if (resultCode == 3214 || resultCode == 3215 || resultCode == 48) {
            //call back to all fragments when a child in a fragment changes their screen
            List<Fragment> getAllFragments = getSupportFragmentManager().getFragments();
            // Result codes 3214, 3215 and 48 are passed to every fragment the support manager
            // holds, with the original request code and data. Any other result is ignored here.
            for (Fragment currentFragment : getAllFragments) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Launches the tap target tour when asked to
     * **/
    public void showTapTour(Boolean tapTarget) {
        // Unboxes the argument, so null throws. isReviewed passes Constants.TAP_TARGET_VIEW.
        if (tapTarget) {
            TapTargetView();
        }
    }

    /**
     * Builds a one-step tour pointing at button_new_review. It cannot be dismissed by tapping
     * outside, and only finishing the tour runs any code.
     */
    private void TapTargetView() {

        /*For Add Your First Review  */
        TapTargetSequence sequence = new TapTargetSequence(this)
                .targets(
                TapTarget.forView(findViewById(R.id.button_new_review),
                        "Express it! ",
                        "Write your first review by clicking here. ")
                .cancelable(false).drawShadow(true).tintTarget(false));
        sequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // Saves Constants.STORE_PREFERENCE under "PhoneDescription3", the same key that
                // isReviewed passes to runCodeBlock.
                CommonMethods.setPrefValue(PhoneDescription3.this, "PhoneDescription3", Constants.STORE_PREFERENCE);
            }

            @Override
            public void onSequenceStep(TapTarget tapTarget, boolean b) {

            }
            @Override
            public void onSequenceCanceled(TapTarget tapTarget) {

            }
        });

        sequence.start();
    }

    /**
     * Fire and forget: enqueue runs the call asynchronously and the screen never waits for it.
     * Both the response text and any failure are only logged.
     */
    public void update_product_view(String product_id){
        /**
         * This is used to notify that the product has been Viewed by the user
         * */
        Call<ResponseBody>  callProductView = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true).product_views(product_id);
        // This catch covers exceptions thrown by enqueue itself; errors that happen inside the
        // callbacks are caught there.
        try {
            callProductView.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // For an unsuccessful response, body() is null, and the resulting
                        // NullPointerException lands in the generic catch below.
                        String result = response.body().string();
                        Constants.logger("i",LOG_TAG, "onResponse = " + result);

                    } catch (IOException io) {
                        Constants.logger("e",LOG_TAG, "IOException = " + io.getMessage());
                    } catch (Exception e) {
                        Constants.logger("e",LOG_TAG, "Exception = " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.logger("e",LOG_TAG, "onFailure = " + t.getMessage());
                }
            });

        }catch(Exception e){
            Constants.logger("e",LOG_TAG, "Exception = " + e.getMessage());
        }
    }

}
