/*
 * Shows one user's profile, seen by another user or by themselves. The viewer id (source_id) and
 * the viewed id (target_id) come from a link Uri or from intent extras. They feed two fragment
 * tabs and a Retrofit profile request, which runs again on every resume and fills the header views
 * and the shared follow status. The options menu depends on change_menu and on whether the two ids
 * match. getIntentValues must run before setupViewPager and before the menu is built, because both
 * read the ids it sets. Toggling follow sends a Follow request and then updates the menu item,
 * status and FollowObserver.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.NavigationPagerAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Fragments.ProfilePhonesFragment;
import com.jalrarel.phonecompare.Fragments.ProfileReviewFragment;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.FollowObserver;
import com.jalrarel.phonecompare.Pojo.Follow;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.ViewUserProfileResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimelineActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * source_id is the viewing user and target_id the viewed user; change_menu is compared
     * case-insensitively against "true" when the menu is built.
     */
    String source_id,target_id,change_menu;
    /**
     * Holds the last profile body that came back with code 200; it is assigned after
     * setProfileDetails has run.
     */
    ViewUserProfileResponse mProfileData;

    TextView tvToolTitle,tvToolSubTitle,tvAlias,tvAbout,tvEmail,tvFollowers,tvFollowing,seperator,btnFollow;
    CircleImageView ivProfileImage;
    GridView gridProfileitems;
    LinearLayout llProfileDetails;
    TabLayout tabLayout;
    ViewPager viewPager;
    NavigationPagerAdapter adapter;
    MrPhoneServices service;
    SessionManager manager;
    HashMap<String,String> userDetails;
    Toolbar toolbar;
    /**
     * Set by getIntentValues and read by onBackPressed.
     */
    boolean came_from_notification = false;
    ImageView ivBack;
    /**
     * Mirrors the toolbar title so the follower and following screens can get the name through the
     * startActivity(Class) helper.
     */
    String profileName = "";
    private static final String DEEP_LINK_URL = "http://app.example/";
    /**
     * Static, so every instance of this activity shares it; it holds "Follow" or "Unfollow" and
     * drives the follow item's title and icon.
     */
    static String status="Follow";
    /**
     * Captured in onCreateOptionsMenu; follow() looks up the follow item here, so it only works
     * once the menu exists.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);

        // This one service object serves both the profile fetch and the follow calls.
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();

        tvAlias = (TextView) findViewById(R.id.tvAlias);
        tvAbout = (TextView) findViewById(R.id.tvAbout);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvFollowers = (TextView) findViewById(R.id.tvFollowers);
        tvFollowing = (TextView) findViewById(R.id.tvFollowing);
        btnFollow = (TextView) findViewById(R.id.btnFollow);

        ivProfileImage = (CircleImageView) findViewById(R.id.ivProfileImage);
        gridProfileitems = (GridView) findViewById(R.id.gridProfile);
        llProfileDetails = (LinearLayout) findViewById(R.id.llProfileDetails);
        seperator=(TextView)findViewById(R.id.seperator);

        // Uses a blank title until the profile arrives and setProfileDetails calls setToolbar
        // again with the real name.
        setToolbar(" ");

        Intent intent = getIntent();
        // Must come before setupViewPager, which passes target_id and source_id into both
        // fragments.
        getIntentValues(intent);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        // Reads the same extra that getIntentValues stored, and logs an analytics event with the
        // notification's title.
        if(intent.getBooleanExtra("came_from_notification",false)) {
            AppGoogleAnalytics.SendEvent("Notification", "Notification Clicked", intent.getStringExtra("notification_title"));
        }

    }

    /**
     * Looks up the toolbar again on every call and installs it as the action bar each time, with
     * the up arrow turned on.
     */
    private void setToolbar(String name) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        profileName = name;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     }

    private void getIntentValues(Intent intent) {
        came_from_notification = intent.getBooleanExtra("came_from_notification", false);

        Uri data = intent.getData();
        if (data != null) {
            // opened through a shared profile link; the viewed user id is the third path segment
            if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                source_id = userDetails.get("user_id");
                target_id = data.getPathSegments().get(2);
                change_menu="true";

            } else {

                source_id = "0";
                target_id = data.getPathSegments().get(2);
                change_menu="true";
            }
            // Both branches already set this to "true", so a link-opened profile always gets the
            // follow/report menu unless the two ids are equal.
            change_menu="true";

            // Rebuilds the menu so onCreateOptionsMenu reads the ids and change_menu just set.
            invalidateOptionsMenu();
        } else {
            // Without a Uri the launching intent must carry extras; a missing change_menu_options
            // extra leaves change_menu null.
            source_id = intent.getExtras().getString("source_id");
            target_id = intent.getExtras().getString("target_id");
            change_menu= intent.getExtras().getString("change_menu_options");
        }
    }

    /**
     * Tab order is Reviews, then Articles, and each fragment receives target_id first, then
     * source_id.
     */
    private void setupViewPager(ViewPager viewPager) {
                adapter = new NavigationPagerAdapter(getSupportFragmentManager(), this);
                adapter.addFragment(ProfileReviewFragment.newInstance(target_id, source_id), "Reviews");
                adapter.addFragment(ProfilePhonesFragment.newInstance(target_id, source_id), "Articles");
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The shared link is built from source_id, the viewer's own id, whichever profile is being
     * shown.
     */
    public void shareURL() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out my profile on Mr.Phone  " + CommonMethods.generateProfileShareUrl("profile",source_id));
        startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));
    }

    /**
     * Called only from the profile response. The counts are Integers joined into text, so a null
     * count shows as "null followers".
     */
    private void setProfileDetails(String profile_url, String name, String alias, String about, String email, Integer followers, Integer following) {

        setToolbar(name);

            // skipMemoryCache makes Picasso skip its memory cache on each resume's fetch, so a
            // changed photo shows up; if the load fails, no_thumbnail is shown instead.
            Picasso.with(TimelineActivity.this).load(profile_url).error(R.drawable.no_thumbnail).skipMemoryCache().into(ivProfileImage);

        tvEmail.setText(email);
        // the e-mail is only shown on the user's own profile
        if (!source_id.equalsIgnoreCase(target_id)){
            tvEmail.setVisibility(View.GONE);
        }else {
            tvEmail.setVisibility(View.VISIBLE);
        }

        tvAlias.setText(alias);
        // A null or empty about text hides the view, so no blank line is left.
        if (about==null || about.equalsIgnoreCase("")){
            tvAbout.setVisibility(View.GONE);
        }else {
            tvAbout.setText(about);
            tvAbout.setVisibility(View.VISIBLE);
        }

        tvFollowers.setText(followers+" followers");
        tvFollowing.setText(following+" following");
        seperator.setBackgroundColor(ContextCompat.getColor(TimelineActivity.this, R.color.white));

        // The counts become tappable only after a profile has loaded; taps go to onClick, which
        // opens the matching list.
        tvFollowers.setFocusable(true);
        tvFollowers.setClickable(true);
        tvFollowing.setFocusable(true);
        tvFollowing.setClickable(true);

        tvFollowing.setOnClickListener(this);
        tvFollowers.setOnClickListener(this);

    }

    /**
     * Sends the profile request without blocking. Non-200 codes and failures change nothing, so
     * the views keep whatever they last showed.
     */
    private void ViewUserData(String viewer_id, String view_id) {
        Call<ViewUserProfileResponse> mViewProfile = service.view_user_profile(viewer_id, view_id);
        mViewProfile.enqueue(new Callback<ViewUserProfileResponse>() {
            @Override
            public void onResponse(Call<ViewUserProfileResponse> call, Response<ViewUserProfileResponse> response) {
                if (response.code() == 200) {
                    ViewUserProfileResponse mResponse = response.body();
                    try {
                        // The name is joined as first + " " + last, so "Ann" and "Lee" give "Ann
                        // Lee". The try block makes sure a failure here still lets mProfileData
                        // and status be set.
                        setProfileDetails(mResponse.profileImageUrl, mResponse.firstName+" "+mResponse.lastName, mResponse.alias, mResponse.about, mResponse.email,mResponse.followers,mResponse.following);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mProfileData = mResponse;

                    // The answer may come before the menu exists: it sets status only, and the
                    // menu that setToolbar above rebuilds takes its follow title
                    // (onCreateOptionsMenu) and icon (onPrepareOptionsMenu) from it. Any other
                    // isFollowing value keeps the last status.
                    try {
                        if (mResponse.isFollowing.equalsIgnoreCase("1")) {
                            status = "Unfollow";
                        } else if (mResponse.isFollowing.equalsIgnoreCase("0")) {
                            status = "Follow";
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<ViewUserProfileResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Turns the follow item off while the request is in flight, so repeated taps can't send a
     * second request before the answer arrives.
     */
    public void follow(Follow follow) {

        final MenuItem followMenuItem = menu.findItem(R.id.im_follow);
        followMenuItem.setEnabled(false);

        Call<Follow> mResponseCall = service.follow(follow);
        mResponseCall.enqueue(new Callback<Follow>() {
            @Override
            public void onResponse(Call<Follow> call, Response<Follow> response) {
                btnFollow.setEnabled(true);
                try {
                    // "1" means now following: the item changes to Unfollow with the following
                    // icon, and target_id with its new value goes to FollowObserver.
                    if (response.body().is_following.equalsIgnoreCase("1")) {
                        followMenuItem.setTitle("Unfollow");
                        followMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_following_icon));
                        status = "Unfollow";

                        FollowObserver.getInstance().setFollowing(target_id, response.body().is_following);
                    } else if (response.body().is_following.equalsIgnoreCase("0")) {
                        followMenuItem.setTitle("Follow");
                        followMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_follow_icon));
                        status = "Follow";
                        FollowObserver.getInstance().setFollowing(target_id, response.body().is_following);
                    } else {
                        // Any other value moves the follow item to the overflow menu.
                        followMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                   }
                } catch (Exception e){

                }

                followMenuItem.setEnabled(true);
            }

            @Override
            public void onFailure(Call<Follow> call, Throwable t) {
                // On a network failure the item goes to the overflow menu and is turned back on.
                followMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                followMenuItem.setEnabled(true);
            }
        });
    }

   /**
    * For example, source "5", target "9" and change_menu "true" inflate menu_report_problem titled
    * with status. Source "5" with target "5" inflates menu_profile with the follow item hidden.
    * The icon set here is always the follow icon; onPrepareOptionsMenu then corrects it from
    * status.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
          MenuInflater inflater = getMenuInflater();
          this.menu = menu;
        if (change_menu.equalsIgnoreCase("true") && !source_id.equalsIgnoreCase(target_id)) {
            inflater.inflate(R.menu.menu_report_problem, menu);
            MenuItem followMenuItem = menu.findItem(R.id.im_follow);
            followMenuItem.setTitle(status);
            followMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_follow_icon));
        }else {
            inflater.inflate(R.menu.menu_profile, menu);
            // Both menu resources need an im_follow item, because this line and
            // onPrepareOptionsMenu call it without a null check.
            menu.findItem(R.id.im_follow).setVisible(false);
        }

        return true;
    }

    /**
     * Runs before the menu is shown, so the icon always matches the shared status: exactly
     * "Follow", ignoring case, gives the follow icon, and any other value gives the following
     * icon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem followMenuItem = menu.findItem(R.id.im_follow);

        if (status.equalsIgnoreCase("Follow")) {
            followMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_follow_icon));
        } else {
            followMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_following_icon));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sets the follow title from a profile response: "1" gives Unfollow, "0" gives Follow, and any
     * other value hides the item. Exceptions, such as a menu not yet built, are printed and
     * ignored.
     */
    private void updateMenuTitles(ViewUserProfileResponse mResponse) {
        try {
            if (mResponse != null) {
                MenuItem followMenuItem = menu.findItem(R.id.im_follow);

                if (mResponse.isFollowing.equalsIgnoreCase("1")) {
                    followMenuItem.setTitle("Unfollow");
                } else if (mResponse.isFollowing.equalsIgnoreCase("0")) {
                    followMenuItem.setTitle("Follow");
                } else {
                    followMenuItem.setVisible(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every case falls through to the superclass call, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }

            // Fetches the profile again with the same ids.
            case R.id.btnRetry: {
                ViewUserData(source_id, target_id);
                break;
            }
            case R.id.im_follow: {

                // When engagement is off, the dialog with id 404 is shown instead of sending a
                // request.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    Follow mFollow = null;
                    // The flag comes from the item's current title: "Unfollow" sends "0" to stop
                    // following, and anything else sends "1".
                    if (item.getTitle().toString().equalsIgnoreCase("Unfollow")) {
                        mFollow = new Follow(target_id, userDetails.get("user_id"), "0");
                        follow(mFollow);

                    } else {
                        mFollow = new Follow(target_id, userDetails.get("user_id"), "1");
                        follow(mFollow);

                    }
                } else {
                    Constants.onCreateDialog(404, this);
                }
                break;
            }

            case R.id.im_share: {
                shareURL();
                break;
            }
            // Passes the session user's stored fields to the edit screen.
            case R.id.im_edit: {
                Intent toEditProfile = new Intent(this, EditProfileActivity.class);
                toEditProfile.putExtra("user_token", userDetails.get("user_token"));
                toEditProfile.putExtra("user_content_provider", userDetails.get("login_type"));
                toEditProfile.putExtra("user_firebase_id", userDetails.get("firebase_id"));
                toEditProfile.putExtra("user_display_name", userDetails.get("username"));
                toEditProfile.putExtra("user_email", userDetails.get("email"));
                toEditProfile.putExtra("user_image", userDetails.get("pic"));
                toEditProfile.putExtra("isEditable", "true");
                toEditProfile.putExtra("subscribe", userDetails.get("subscribe"));
                startActivity(toEditProfile);
                AppGoogleAnalytics.SendEvent("Login", "Profile Edit Start", "Timeline");

                break;
            }
            case R.id.im_logout:
                // Clears the session through SessionManager before closing this screen.
                manager.logoutUser();
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // opens the followers/following list of the viewed user; the ids are passed swapped
    private void startActivity(Class<?> cls) {
        Intent mIntent = new Intent();
        mIntent.setClass(TimelineActivity.this, cls);
        mIntent.putExtra("source_id", target_id);
        mIntent.putExtra("target_id", source_id);
        mIntent.putExtra("profile_name", profileName);
        // CLEAR_TOP clears any activities above an existing instance of the target activity in the
        // task, so repeated taps don't pile up list screens.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }
    @Override
    public void onClick(View v) {
        // Handles taps on the follower and following counts; the home and edit cases do the same
        // as the matching menu items.
        switch (v.getId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.tvFollowers:
               startActivity(FollowerActivity.class);
               break;
            case R.id.tvFollowing:
                startActivity(FollowingActivity.class);
                break;
            case R.id.im_edit:{
                Intent toEditProfile = new Intent(this, EditProfileActivity.class);
                toEditProfile.putExtra("user_token", userDetails.get("user_token"));
                toEditProfile.putExtra("user_content_provider", userDetails.get("login_type"));
                toEditProfile.putExtra("user_firebase_id", userDetails.get("firebase_id"));
                toEditProfile.putExtra("user_display_name", userDetails.get("username"));
                toEditProfile.putExtra("user_email", userDetails.get("email"));
                toEditProfile.putExtra("user_image", userDetails.get("pic"));
                toEditProfile.putExtra("isEditable", "true");
                toEditProfile.putExtra("subscribe", userDetails.get("subscribe"));
                startActivity(toEditProfile);
                AppGoogleAnalytics.SendEvent("Login", "Profile Edit Start", "Timeline");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Fetches on every resume, not just in onCreate, so counts and follow status are up to date
     * after returning from edit or list screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewUserData(source_id, target_id);
        AppGoogleAnalytics.SendScreenName("Timeline");
    }

  /**
   * For a profile opened from a notification, back starts MainActivity with CLEAR_TOP, so the user
   * lands there.
   */
  @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (came_from_notification){
            Intent intent = new Intent(TimelineActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            finish();
        }
    }
}
