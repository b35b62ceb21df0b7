/*
 * Shows a user's profile screen: a header, a grid of follower, following and review tiles, and two
 * horizontal strips of current and old phones. onCreate binds the views, reads two ids and a menu
 * flag from the intent extras, and shows a spinner. onResume then calls fetchUserData, whose
 * callback fills the header, grid, follow button and phone strips, or shows the error text and
 * retry button instead. Each phone tile carries a tag that setClicklistnerToView reads to open
 * AddReviewForm for a new or edited review, or to call DeleteReview. The follow button's own label
 * holds the follow state: onClick reads it to pick the request, and the callback in follow
 * rewrites it.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.ProfileGridAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Follow;
import com.jalrarel.phonecompare.Pojo.ProfileItem;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.CurrentDevice;
import com.jalrarel.phonecompare.ResponseParserModel.OldDevice;
import com.jalrarel.phonecompare.ResponseParserModel.ViewUserProfileResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.rey.material.widget.Button;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the follow and retry buttons only; tile and phone-strip clicks
 * use anonymous listeners set up elsewhere.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ProfileActivity";
    private static final String USER_INFO_CURRENT_DEVICE = "You can add your phone summary here , create your timeline and let others know how geek you are !! ";
    private static final String USER_INFO_MYDEVICE = "You can add your phone summary here , create your timeline and let others know how geek you are !! ";
    private static final String ADD_NEW_PHONE = " Add New Phone ";
    /**
     * Included info cards, one per phone strip; each has its own ivProfileImage and tvUnderstood
     * children, which onCreate looks up inside the card rather than in the whole layout.
     */
    View mViewCurrentDevice, mViewMyDevices;
    CircleImageView ivProfileImage;
    TextView tvEmail, tvAlias, tvAbout;
    TextView tvUnderstoodCurrent, tvUnderstoodMyDevice, tvError;
    LinearLayout llCurrentPhones, llMyDevices;
    /**
     * Holds the "change_menu_options" extra; "true" selects the report-problem menu and "false"
     * allows the add-phone tile, so it must be non-null before addview or onCreateOptionsMenu run.
     */
    String change_menu;
    GridView profileItems;
    HorizontalScrollView svCurrentPhones, svMyDevices;
    ImageView ivPhoneCurrent, ivPhoneMyDevice;
    MrPhoneServices service;
    SessionManager manager;
    /**
     * Compared with the signed-in user's id in the phone-tile click handler; a tile only reacts
     * when the two match.
     */
    String source_id;
    String target_id;
    /**
     * Snapshot of the session values taken once in onCreate; later reads of user_id, username and
     * the edit-profile keys all come from this map.
     */
    HashMap<String, String> userDetails;
    ScrollView svProfile;
    ProgressBar progress;
    Button btnRetry;
    Button btnFollow;
    /**
     * Set only in setToolbar, after a profile has loaded; startActivity(Class) forwards it as
     * "profile_name".
     */
    String profileName;
    String LOG_TAG = TAG;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();
        profileItems = (GridView) findViewById(R.id.gridProfile);
        llCurrentPhones = (LinearLayout) findViewById(R.id.llCurrentDevice);
        llMyDevices = (LinearLayout) findViewById(R.id.llMyDevices);
        svCurrentPhones = (HorizontalScrollView) findViewById(R.id.svCurrentDevice);
        svMyDevices = (HorizontalScrollView) findViewById(R.id.svMyDevice);
        ivProfileImage = (CircleImageView) findViewById(R.id.ivProfileImage);
        svProfile = (ScrollView) findViewById(R.id.svProfile);
        progress = (ProgressBar) findViewById(R.id.progress);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        tvError = (TextView) findViewById(R.id.tvError);

        tvAlias = (TextView) findViewById(R.id.tvAlias);
        tvAbout = (TextView) findViewById(R.id.tvAbout);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        btnFollow = (Button) findViewById(R.id.btnFollow);
        mViewCurrentDevice = (View) findViewById(R.id.ViewCurrentDevice);
        mViewMyDevices = (View) findViewById(R.id.ViewMyDevice);

        // Both cards reuse the header image's id, so the lookup is scoped to each card to reach
        // the card's own image instead of the header one.
        ivPhoneCurrent = (ImageView) mViewCurrentDevice.findViewById(R.id.ivProfileImage);
        ivPhoneMyDevice = (ImageView) mViewMyDevices.findViewById(R.id.ivProfileImage);
        tvUnderstoodCurrent = (TextView) mViewCurrentDevice.findViewById(R.id.tvUnderstood);
        tvUnderstoodMyDevice = (TextView) mViewMyDevices.findViewById(R.id.tvUnderstood);

        // The grid gets tiles with zero counts so it is not empty while the request is in flight;
        // no item click listener is attached until setGridAdapter runs with real counts.
        ProfileGridAdapter adapter = new ProfileGridAdapter(this, setGridItems(0, 0));
        profileItems.setAdapter(null);
        profileItems.setAdapter(adapter);
        hideInfoViews();

        // Must run before anything reads source_id, target_id or change_menu, including the
        // tvUnderstood click handlers bound just above and onCreateOptionsMenu.
        getIntentValues();
        btnFollow.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        // show the progress bar until the profile is loaded
        svProfile.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
    }

    private void setProfileDetails(String profile_url, String name, String alias, String about,
                                   String email) {
        // Sets the toolbar title and also records profileName, which later screens receive as an
        // extra.
        setToolbar(name);
        // If the URL fails to load, no_thumbnail is shown instead.
        Picasso.with(this)
                .load(profile_url)
                .error(R.drawable.no_thumbnail)
                .into(ivProfileImage);
        tvEmail.setText(email);
        tvAlias.setText(alias);
        tvAbout.setText(about);
    }

    private void getIntentValues() {
        // Assumes the activity was started with extras that contain all three keys; if there are
        // no extras at all, getExtras() returns null and these calls throw.
        source_id = getIntent().getExtras().getString("source_id");
        target_id = getIntent().getExtras().getString("target_id");
        change_menu = getIntent().getExtras().getString("change_menu_options");
    }

    private void setToolbar(String name) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        profileName = name;
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because setSupportActionBar was just called; the up
        // arrow is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Replaces the grid's adapter with real counts. The counts are final so the click listener can
     * capture them and refuse to open an empty follower or following list.
     */
    private void setGridAdapter(final int followerCount, final int followingCount) {
        ProfileGridAdapter adapter = new ProfileGridAdapter(this, setGridItems(followerCount, followingCount));
        profileItems.setAdapter(null);
        profileItems.setAdapter(adapter);
        // Resizes the grid to fit its rows, assuming three columns.
        setGridViewHeightBasedOnChildren(profileItems, 3);
        profileItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the insertion order in setGridItems: 0 is Followers, 1 is
                // Following, 2 is Reviews.
                switch (i) {
                    case 0:
                        if (followerCount == 0) {
                            Toast.makeText(ProfileActivity.this, " No followers in the list ", Toast.LENGTH_SHORT).show();
                        } else {
                            // Goes through the private startActivity(Class) helper, which adds the
                            // id and name extras.
                            startActivity(FollowerActivity.class);
                        }
                        break;
                    case 1:
                        if (followingCount == 0) {
                            Toast.makeText(ProfileActivity.this, " You are not following any ", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(FollowingActivity.class);
                        }
                        break;
                    case 2:
                        startActivity(ViewReviewActivity.class);
                        break;
                    case 3:
                        startActivity(ProfileCommentsActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Builds the tiles in a fixed order, and setGridAdapter's click positions depend on that
     * order.
     */
    private ArrayList<ProfileItem> setGridItems(int followerCount, int followingCount) {
        ArrayList<ProfileItem> items = new ArrayList<ProfileItem>();
        ProfileItem Item_One = new ProfileItem("Followers", followerCount, true);
        ProfileItem Item_Two = new ProfileItem("Following", followingCount, true);
        // Unlike the first two tiles, this one passes a drawable resource id where they pass a
        // count, and its flag is false.
        ProfileItem Item_Three = new ProfileItem("Reviews", R.drawable.review, false);
        items.add(Item_One);
        items.add(Item_Two);
        items.add(Item_Three);
        return items;
    }

    /**
     * Sets placeholder art on both info cards and makes each card's tvUnderstood text reveal its
     * phone strip with an add tile; fetchUserData calls it again when a device list comes back
     * empty.
     */
    private void hideInfoViews() {
        ivPhoneCurrent.setImageResource(R.drawable.cellphone);
        ivPhoneMyDevice.setImageResource(R.drawable.oldphone);

        tvUnderstoodCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addview(llCurrentPhones, svCurrentPhones, mViewCurrentDevice, "current");
            }
        });


        tvUnderstoodMyDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addview(llMyDevices, svMyDevices, mViewMyDevices, "old");
            }
        });
    }

    /**
     * Hides the info card, shows the scroll strip, and appends one "Add New Phone" tile to the
     * given row; type ("current" or "old") becomes the review_type of any review started from it.
     */
    private void addview(LinearLayout llView, HorizontalScrollView svMyDevices,
                         View mViewMyDevices, String type) {
        svMyDevices.setVisibility(View.VISIBLE);
        mViewMyDevices.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row's root layout params come from addView's
        // defaults rather than from the row layout.
        View rowView = inflater.inflate(R.layout.layout_current_devices, null);
        final TextView tvPhoneName = (TextView) rowView.findViewById(R.id.tvPhoneName);
        ImageView ivPhoneImage = (ImageView) rowView.findViewById(R.id.ivProfileImage);
        ivPhoneImage.setImageResource(R.drawable.no_thumbnail);
        tvPhoneName.setText(ADD_NEW_PHONE);
        // The tag is the tile's label text; the click handler compares it with ADD_NEW_PHONE to
        // tell the add tile apart from device tiles, whose tags are review ids.
        rowView.setTag(tvPhoneName.getText());

        // When change_menu is "true", the tile is built but never added, so no add tile appears
        // and no listeners are rebound here.
        if (change_menu.equalsIgnoreCase("false")) {
            llView.addView(rowView);
            // Rebinds listeners on every child of the row, not only the new tile.
            setClicklistnerToView(llView, type);
        }
    }

    /**
     * Rebuilds the current-phone row from the response: it clears it, then adds one tile per
     * device with its name in upper case and its product image.
     */
    private void addCurrentview(LinearLayout llView, HorizontalScrollView svMyDevices,
                                View mViewMyDevices, List<CurrentDevice> currentDevices) {
        svMyDevices.setVisibility(View.VISIBLE);
        mViewMyDevices.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps repeated loads from onResume from stacking duplicate tiles.
        llView.removeAllViews();
        for (CurrentDevice mCurrentDevice : currentDevices) {
            View rowView = inflater.inflate(R.layout.layout_current_devices, null);
            final TextView tvPhoneName = (TextView) rowView.findViewById(R.id.tvPhoneName);
            ImageView ivPhoneImage = (ImageView) rowView.findViewById(R.id.ivProfileImage);
            TextView tvProductId = (TextView) rowView.findViewById(R.id.product_id);
            // productId is written into a hidden-purpose product_id text view and also into the
            // tag below.
            tvProductId.setText(mCurrentDevice.productId.toString().trim());
            tvPhoneName.setText(mCurrentDevice.productName.toUpperCase());
            Picasso.with(this)
                    .load("https://api.catalog.example/images/" + mCurrentDevice.productId + "/1.jpg")
                    .error(R.drawable.no_thumbnail)
                    .into(ivPhoneImage);
            // The tag format "<review_id>_<productId>" is what the click handler splits on "_";
            // for example, review 12 and product 345 give "12_345", so separated[0] is "12" and
            // separated[1] is "345".
            rowView.setTag(mCurrentDevice.review_id + "_" + mCurrentDevice.productId.toString().trim());
            llView.addView(rowView);
        }
        // The type is hard-coded to "current" here, unlike addview, which takes it as an argument.
        setClicklistnerToView(llView, "current");
    }

    /**
     * Same construction as addCurrentview, but for old devices and with the type "old".
     */
    private void addOldview(LinearLayout llView, HorizontalScrollView svMyDevices,
                            View mViewMyDevices, List<OldDevice> oldDevices) {
        svMyDevices.setVisibility(View.VISIBLE);
        mViewMyDevices.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        llView.removeAllViews();
        for (OldDevice mOldDevice : oldDevices) {
            View rowView = inflater.inflate(R.layout.layout_current_devices, null);
            final TextView tvPhoneName = (TextView) rowView.findViewById(R.id.tvPhoneName);
            ImageView ivPhoneImage = (ImageView) rowView.findViewById(R.id.ivProfileImage);
            TextView tvProductId = (TextView) rowView.findViewById(R.id.product_id);
            tvProductId.setText(mOldDevice.productId.toString().trim());
            tvPhoneName.setText(mOldDevice.productName.toUpperCase());
            Picasso.with(this)
                    .load("https://api.catalog.example/images/" + mOldDevice.productId + "/1.jpg")
                    .error(R.drawable.no_thumbnail)
                    .into(ivPhoneImage);
            rowView.setTag(mOldDevice.review_id + "_" + mOldDevice.productId.toString().trim());
            llView.addView(rowView);
        }
        setClicklistnerToView(llView, "old");
    }

    /**
     * Attaches a click listener to each child currently in the row. The captured type is passed on
     * as review_type, and the tile's tag chooses between adding a review and editing or deleting
     * one.
     */
    private void setClicklistnerToView(LinearLayout llView, final String type) {
        int childcount = llView.getChildCount();

        for (int i = 0; i < childcount; i++) {
            final View v = llView.getChildAt(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Only the signed-in user's own profile reacts to taps; on anyone else's
                    // profile the listener does nothing.
                    if (source_id.equalsIgnoreCase(userDetails.get("user_id"))) {
                        if (v.getTag().equals(ADD_NEW_PHONE)) {
                            // A new review is opened with empty product, name and review ids and
                            // isEdit "false", so AddReviewForm gets only the review type.
                            Intent toAddReview = new Intent(ProfileActivity.this, AddReviewForm.class);
                            toAddReview.putExtra("product_id", "");
                            toAddReview.putExtra("profile_name", "");
                            toAddReview.putExtra("review_type", type);
                            toAddReview.putExtra("isEdit", "false");
                            toAddReview.putExtra("review_id", "");
                            startActivity(toAddReview);
                        } else {
                            // tag is "<review_id>_<product_id>"
                            final String[] separated = v.getTag().toString().split("_");
                            // The popup is anchored to the tapped tile and offers the edit and
                            // delete items from R.menu.popup.
                            PopupMenu popupMenu = new PopupMenu(ProfileActivity.this, view);
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.edit:
                                            //handle edit click
                                            Intent toReviewEdit = new Intent(ProfileActivity.this, AddReviewForm.class);
                                            toReviewEdit.putExtra("isEdit", "true");
                                            // Index 0 is the review id and index 1 is the product
                                            // id, following the tag format built in addCurrentview
                                            // and addOldview.
                                            toReviewEdit.putExtra("review_id", separated[0]);
                                            toReviewEdit.putExtra("product_id", separated[1]);
                                            toReviewEdit.putExtra("profile_name", userDetails.get("username"));
                                            toReviewEdit.putExtra("review_type", type);
                                            startActivity(toReviewEdit);
                                            break;
                                        case R.id.delete:
                                            //handle delete click
                                            DeleteReview(separated[0]);
                                            break;
                                    }
                                    return true;
                                }
                            });
                            popupMenu.inflate(R.menu.popup);
                            popupMenu.show();
                        }
                    }
                }
            });
        }
    }


    private void removeAllView(LinearLayout llView) {
        llView.removeAllViews();
    }

    /**
     * Sets the GridView's height to one measured row times the row count. For example, with the 3
     * tiles from setGridItems and 3 columns, items > columns is false, so the height stays at one
     * row.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int items = listAdapter.getCount();
        int rows = 0;

        // Measures only the first tile with unspecified specs and uses its height for every row.
        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        int totalHeight = listItem.getMeasuredHeight();

        float x = 1;
        if (items > columns) {
            // items / columns is integer division before it is stored in the float; for example, 7
            // tiles in 3 columns gives 2, so rows becomes 3.
            x = items / columns;
            rows = (int) (x + 1);
            totalHeight *= rows;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Overloads Activity.startActivity with a Class argument for the grid's targets. Note that it
     * puts target_id under "source_id" and source_id under "target_id".
     */
    private void startActivity(Class<?> cls) {
        Intent mIntent = new Intent(this, cls);
        mIntent.putExtra("source_id", target_id);
        mIntent.putExtra("target_id", source_id);
        mIntent.putExtra("profile_name", profileName);
        // NEW_TASK together with CLEAR_TOP means that an existing instance of the target activity,
        // and every activity above it in the task, is cleared before the new one starts.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    /**
     * Requests the profile of view_id as seen by viewer_id and fills the screen from the callback.
     * It runs on every onResume and on each retry tap.
     */
    private void fetchUserData(String viewer_id, String view_id) {
        Call<ViewUserProfileResponse> mViewProfile = service.view_user_profile(viewer_id, view_id);
        mViewProfile.enqueue(new Callback<ViewUserProfileResponse>() {
            @Override
            public void onResponse(Call<ViewUserProfileResponse> call, Response<ViewUserProfileResponse> response) {
                // Only HTTP 200 counts as success; any other code shows the same error and retry
                // views as a network failure.
                if (response.code() == 200) {
                    ViewUserProfileResponse mResponse = response.body();
                    svProfile.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    setProfileDetails(mResponse.profileImageUrl,
                            mResponse.firstName + " " + mResponse.lastName, mResponse.alias,
                            mResponse.about, mResponse.email);
                    setGridAdapter(mResponse.followers, mResponse.following);
                    // "1" means the viewer follows this user, so the button offers to unfollow;
                    // any value other than "1" or "0" hides the button entirely.
                    if (mResponse.isFollowing.equalsIgnoreCase("1")) {
                        btnFollow.setText("unFollow");
                    } else if (mResponse.isFollowing.equalsIgnoreCase("0")) {
                        btnFollow.setText("Follow");
                    } else {
                        btnFollow.setVisibility(View.GONE);
                    }

                    if (mResponse.currentDevices.size() != 0) {
                        addCurrentview(llCurrentPhones, svCurrentPhones, mViewCurrentDevice,
                                mResponse.currentDevices);
                        // Runs after addCurrentview has rebuilt the row, so the add tile lands
                        // after the device tiles and every tile gets its listener again.
                        addview(llCurrentPhones, svCurrentPhones, mViewCurrentDevice, "current");
                    } else {
                        // With no current devices, hideInfoViews rebinds the info card. Since it
                        // does not clear the row, any tiles from an earlier load stay in place.
                        hideInfoViews();
                    }

                    if (mResponse.oldDevices.size() != 0) {
                        addOldview(llMyDevices, svMyDevices, mViewMyDevices,
                                mResponse.oldDevices);
                        addview(llMyDevices, svMyDevices, mViewMyDevices, "old");
                    } else {
                        hideInfoViews();
                    }
                } else {
                    Log.d(TAG, "onResponse: " + response.code() + String.valueOf(response.body()));
                    svProfile.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ViewUserProfileResponse> call, Throwable t) {
                // A network failure swaps the content for the error text and retry button. Retry
                // calls fetchUserData again and restores the spinner.
                svProfile.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.VISIBLE);
                Log.e(TAG, "onResponse: " + "ERROR" + t.getMessage());
            }
        });
    }

    /**
     * Sends a follow or unfollow request. Both callbacks re-enable the button that onClick
     * disabled, and on success the button label is set from the server's is_following value.
     */
    public void follow(Follow follow) {
        Call<Follow> mResponseCall = service.follow(follow);
        mResponseCall.enqueue(new Callback<Follow>() {
            @Override
            public void onResponse(Call<Follow> call, Response<Follow> response) {
                btnFollow.setEnabled(true);
                try {
                    Constants.logger("i", LOG_TAG, "onResponse = " + response.code());
                    Constants.logger("i", LOG_TAG, "onResponse = " + response.message());
                    // A missing body raises a NullPointerException, which is caught and logged, so
                    // the label stays as it was.
                    if (response.body().is_following.equalsIgnoreCase("1")) {
                        btnFollow.setText("unFollow");
                    } else if (response.body().is_following.equalsIgnoreCase("0")) {
                        btnFollow.setText("Follow");
                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());

                }
            }

            @Override
            public void onFailure(Call<Follow> call, Throwable t) {
                btnFollow.setEnabled(true);
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
            }
        });
    }

    /**
     * Deletes a review by id using its own Retrofit service instance, and reports the outcome in a
     * toast. The phone strips are not rebuilt here; they refresh on the next fetchUserData.
     */
    public void DeleteReview(String reviewId) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ResponseBody> mResponseCall = service.delete_review(reviewId);
        mResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result = "";
                try {
                    // A null body leaves result as "", so it falls through to the "Try Again"
                    // toast, the same as an IOException while reading.
                    result = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                }
                // Success is signalled only by a plain-text body equal to "Success", ignoring
                // case.
                if (result.equalsIgnoreCase("Success")) {
                    Toast.makeText(ProfileActivity.this, " Product delete successfully ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // "true" shows the report-problem menu. Every other value, including "false", shows the
        // profile menu with edit and logout.
        if (change_menu.equalsIgnoreCase("true")) {
            inflater.inflate(R.menu.menu_report_problem, menu);
        } else {
            inflater.inflate(R.menu.menu_profile, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Mirrors the retry button branch in onClick, in case a menu item uses the same id.
            case R.id.btnRetry:
                fetchUserData(source_id, target_id);
                progress.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                break;
            case R.id.im_edit:
                Intent toEditProfile = new Intent(this, EditProfileActivity.class);
                toEditProfile.putExtra("user_token", userDetails.get("user_token"));
                toEditProfile.putExtra("user_content_provider", userDetails.get("login_type"));
                toEditProfile.putExtra("user_firebase_id", userDetails.get("firebase_id"));
                toEditProfile.putExtra("user_display_name", userDetails.get("username"));
                toEditProfile.putExtra("user_email", userDetails.get("email"));
                toEditProfile.putExtra("user_image", userDetails.get("pic"));
                toEditProfile.putExtra("isEditable", "true");
                startActivity(toEditProfile);
                AppGoogleAnalytics.SendEvent("Login", "Profile Edit Start", null);
                break;
            case R.id.im_logout:
                // Clears the session and closes this screen.
                manager.logoutUser();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFollow:
                // Disabled until a callback in follow re-enables it, so repeated taps cannot send
                // overlapping requests.
                btnFollow.setEnabled(false);
                // The label is the only record of follow state: "unFollow" sends "0" and any other
                // label sends "1", with target_id and the signed-in user's id.
                if (btnFollow.getText().toString().equalsIgnoreCase("unFollow")) {
                    Follow mFollow = new Follow(target_id, userDetails.get("user_id"), "0");
                    follow(mFollow);
                } else {
                    Follow mFollow = new Follow(target_id, userDetails.get("user_id"), "1");
                    follow(mFollow);
                }
                break;
            case R.id.btnRetry:
                fetchUserData(source_id, target_id);
                progress.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume picks up changes made in screens opened from here, such as an
        // added, edited or deleted review.
        fetchUserData(source_id, target_id);
    }
}
