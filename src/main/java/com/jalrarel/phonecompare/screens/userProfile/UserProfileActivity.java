/*
 * Shows one user's profile: a header with photo, name, about text, review, follower and following
 * counts and a follow button, plus a follow menu item and a tabbed pager of that profile's
 * content. onStart reads the viewer id from the session and the profile id from the launch extras.
 * loadUserProfile then fetches the profile on an io thread, and bindProfile fills the pager and
 * header on the main thread. The menu and the header button share the follow state in followState
 * and profileIsFollowing. A follow tap goes through requestFollowChange to onFollowSuccess, which
 * posts the result on EventBus, where onFollowEvent adjusts the counts.
 */
package com.jalrarel.phonecompare.screens.userProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.FollowResponse;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.events.FollowChangedEvent;
import com.jalrarel.phonecompare.screens.follower.FollowerActivity;
import com.jalrarel.phonecompare.screens.following.FollowingActivity;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.profile.ProfileActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import com.scottyab.aescrypt.AESCrypt;

import timber.log.Timber;

public class UserProfileActivity extends BaseActivity {

    private static final String TAG = "UserProfileActivity";

    @BindView(R.id.user_profile_toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_profile_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.user_profile_tabs)
    TabLayout tabLayout;
    @BindView(R.id.user_profile_collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.user_profile_header)
    View user_profile_header;
    @BindView(R.id.user_profile_header_progress)
    ProgressBar user_profile_header_progress;
    /**
     * Holds the network subscriptions. Either request method creates it on first use, and onPause
     * clears it without disposing it, so it can be reused.
     */
    CompositeDisposable disposables;
    private AppComponent session;
    private Picasso picasso;
    /**
     * Set in onStart to the session's user id as decimal text, and only when the launch intent
     * carries extras.
     */
    private String loggedInUserId;

    /**
     * Id of the profile shown, read in onStart from the launch extras under the key held in the
     * target string resource.
     */
    private String profileUserId;
    /**
     * Names the action the next follow tap will request: while it reads Follow, a tap asks for
     * is_following "1"; otherwise it asks for "0".
     */
    private String followState = "Follow";
    private MenuItem followMenuItem;
    /**
     * Kept from onCreateOptionsMenu so bindProfile can update the follow item once the profile
     * arrives; it is null until the menu is created.
     */
    private Menu optionsMenu;
    /** is_following of the bound profile, null until the profile is bound. */
    private String profileIsFollowing;
    /**
     * Created in onCreate after the activity's own views are bound, because it needs
     * user_profile_header to exist.
     */
    private ViewHolderHeader headerHolder;

    /**
     * Reports a screen view, named after this class's simple name, to the given analytics tracker.
     */
    @Override
    public final void trackScreen(Tracker mTracker) {
        mTracker.setScreenName(this.getClass().getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        unbinder = ButterKnife.bind(this);
        session = ((MainApplication) getApplicationContext()).getSession();
        picasso = session.getPicasso();

        headerHolder = new ViewHolderHeader(user_profile_header, picasso);
    }

    /**
     * The first argument is the viewer's id and the second is the profile being viewed. Results go
     * to bindProfile and failures to showProfileError. Each call adds to the disposables
     * container, creating it when there is none; onPause clears it.
     */
    private void loadUserProfile(String userId, String profileId) {
        // The io and main-thread schedulers are set here and again below; either way the call runs
        // on an io thread and its result arrives on the main thread.
        Observable<UserProfileResponse> profileObservable = NetworkUtils.getClient("https://api.app.example/phone/api/").create(ApiService.class)
                .getUserProfile(userId, profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(
                profileObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::bindProfile, throwable -> showProfileError(throwable))
        );
    }

    /**
     * Shows the error message and hides the header spinner, leaving the header itself unchanged.
     */
    private void showProfileError(Throwable throwable) {
        showError(throwable.getLocalizedMessage());
        user_profile_header_progress.setVisibility(View.GONE);
    }

    /** Sets the menu's follow item from the bound profile's is_following. */
    private void bindFollowItem() {
        // The item stays disabled while its state is set and is enabled again afterwards.
        followMenuItem = optionsMenu.findItem(R.id.im_follow);
        // Runs from whichever of bindProfile and onCreateOptionsMenu finds the other's value
        // already set. If anything here throws, the catch below shows the error and the item stays
        // disabled.
        followMenuItem.setEnabled(false);
        try {

            // is_following is expected to be "1" or "0". Any other value keeps the title and state
            // and sets show-as-action to SHOW_AS_ACTION_NEVER, so the item is never shown as an
            // action button.
            if (profileIsFollowing.equalsIgnoreCase("1")) {

                // Example: is_following "1" means the viewer already follows, so the item offers
                // Unfollow and the next tap requests "0".
                followMenuItem.setTitle("Unfollow");
                followMenuItem.setIcon(getResources().getDrawable(R.drawable.icr_following));
                followState = "Unfollow";

            } else if (profileIsFollowing.equalsIgnoreCase("0")) {

                followMenuItem.setTitle("Follow");
                followMenuItem.setIcon(getResources().getDrawable(R.drawable.icr_follow));
                followState = "Follow";

            } else {
                followMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
            followMenuItem.setEnabled(true);

        } catch (Exception e) {
            showError(e.getLocalizedMessage());
        }
    }

    private void bindProfile(UserProfileResponse entity) {


        // A response without a profile id ends the load. The spinner is hidden, but the header is
        // not shown and no pager adapter is set, so the next onStart loads again.
        if (TextUtils.isEmpty(entity.getProfile_id())) {
            user_profile_header_progress.setVisibility(View.GONE);
            return;
        }
        // The follow item is set now when the menu exists, else when the menu is created.
        profileIsFollowing = entity.getIs_following();
        if (optionsMenu != null) {
            bindFollowItem();
        }


        String profileId = entity.getProfile_id();

        // The pager gets a fresh adapter built from the id the server returned. Once it is set,
        // the adapter check in onStart skips all later setup.
        UserProfilePagerAdapter sectionsPagerAdapter =
                new UserProfilePagerAdapter(getSupportFragmentManager(), profileId);
        mViewPager.setAdapter(sectionsPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);

        //This is called when scrolling viewpager
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //called when tab selected
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //header bind
        String firstName = entity.getFirst_name();
        if (TextUtils.isEmpty(firstName)) {
            headerHolder.tvName.setText(R.string.data_na);
        } else {
            headerHolder.tvName.setText(firstName);
        }
        String profileImageUrl = entity.getProfile_image_url();
        // The photo loads only when the URL is non-empty. Picasso crops it to a circle and shows
        // the drawer profile icon if the download fails.
        if (!TextUtils.isEmpty(profileImageUrl) && headerHolder.picasso != null) {
            headerHolder.picasso.load(profileImageUrl)
                    .error(R.drawable.icr_home_drawer_profile)
                    .transform(new CircleTransform())
                    .into(headerHolder.IvUserImg);
        }
        String about = entity.getAbout();
        // An empty about text hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(about)) {
            headerHolder.tvAbout.setVisibility(View.GONE);
        } else {
            headerHolder.tvAbout.setText(about);
        }
        headerHolder.setReviewCount(entity.getNo_of_reviews());
        headerHolder.setFollowerCount(entity.getFollowers());
        headerHolder.setFollowingCount(entity.getFollowing());
        // The viewer's own profile passes "2", which setFollowButtonState answers by hiding the
        // button. For example, session id 42 with profile id "42" hides it, while profile "7"
        // passes is_following. Integer.parseInt throws on a non-numeric profile id.
        headerHolder.setFollowButtonState(session.getUserId().intValue() == Integer.parseInt(entity.getProfile_id()) ? "2" : entity.getIs_following());
        headerHolder.setReviewCount(entity.getNo_of_reviews());

        user_profile_header_progress.setVisibility(View.GONE);
        // The header is made visible only here, after all of its fields are set.
        user_profile_header.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so loading the profile again does not
        // stack handlers.
        headerHolder.btnFollow.setOnClickListener(view -> onFollowButtonClick(view));

    }

    private void onFollowButtonClick(View view) {

        // A logged-out session only gets a prompt. Otherwise followState picks the request: Follow
        // sends "1" to follow, and Unfollow sends "0".
        if (session.getLoginMode() == AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value) {
            showError("Please Login");
            return;
        }

        requestFollowChange(followState.equalsIgnoreCase("Follow") ? new FollowResponse(profileUserId, loggedInUserId, "1") :
                new FollowResponse(profileUserId, loggedInUserId, "0"));
    }

    /**
     * The result goes to onFollowSuccess and errors go to onFollowError. It adds to the
     * disposables container, creating it when there is none.
     */
    private void requestFollowChange(FollowResponse entity) {


        // Sends the requested follow state for the two ids to the server; like loadUserProfile, it
        // runs on an io thread and answers on the main thread.
        Observable<FollowResponse> profileObservable = NetworkUtils.getClient("https://api.app.example/phone/api/").create(ApiService.class)
                .updateFollowStatus(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(
                profileObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onFollowSuccess, throwable -> onFollowError(throwable))
        );
    }

    private void onFollowError(Throwable throwable) {

        showError(throwable.getLocalizedMessage());
        // After a failed request the header button is disabled, unclickable and unfocusable; only
        // a later onFollowSuccess, for example from the menu item, turns it back on.
        headerHolder.btnFollow.setEnabled(false);
        headerHolder.btnFollow.setClickable(false);
        headerHolder.btnFollow.setFocusable(false);

    }

    private void onFollowSuccess(FollowResponse entity) {

        try {

            // The menu item is updated first. followMenuItem is assigned only in bindFollowItem,
            // and any exception here is caught, so the header button below is still updated.
            if (entity.getIs_following().equalsIgnoreCase("1")) {

                followMenuItem.setTitle("Unfollow");
                followMenuItem.setIcon(getResources().getDrawable(R.drawable.icr_following));
                followState = "Unfollow";
            } else if (entity.getIs_following().equalsIgnoreCase("0")) {

                followMenuItem.setTitle("Follow");
                followMenuItem.setIcon(getResources().getDrawable(R.drawable.icr_follow));
                followState = "Follow";

            } else {
                followMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
            followMenuItem.setEnabled(true);

            // FollowChangedEvent is posted only when the menu update above did not throw.
            EventBus.getDefault().post(new FollowChangedEvent());
        } catch (Exception e) {
            showError(e.getLocalizedMessage());
        }

        // A state other than "1" or "0" leaves the header button's label as it was but still
        // re-enables the button.
        if (entity.getIs_following().equalsIgnoreCase("1")) {
            headerHolder.setFollowButtonState("1");
        } else if (entity.getIs_following().equalsIgnoreCase("0")) {
            headerHolder.setFollowButtonState("0");
        }
        headerHolder.btnFollow.setEnabled(true);
        headerHolder.btnFollow.setClickable(true);
        headerHolder.btnFollow.setFocusable(true);
        // The response itself also goes on the bus. This activity's onFollowEvent receives it and
        // moves the follower or following count by one.
        EventBus.getDefault().post(entity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        optionsMenu = menu;

        // Viewing oneself inflates the logged-in-user menu, and anyone else gets the others' menu
        // titled from followState. Calling equalsIgnoreCase here relies on onStart having set
        // loggedInUserId.
        if (loggedInUserId.equalsIgnoreCase(profileUserId)) {
            inflater.inflate(R.menu.menu_profile_logged_in_user, menu);
            MenuItem item = menu.findItem(R.id.im_follow);
            item.setVisible(false);
        } else {
            inflater.inflate(R.menu.menu_profile_others, menu);
            MenuItem item = menu.findItem(R.id.im_follow);
            item.setTitle(followState);
            item.setIcon(getResources().getDrawable(R.drawable.icr_follow));
            item.setVisible(false);

        }
        // When the profile arrived before the menu, the follow item is set from it now.
        if (profileIsFollowing != null) {
            bindFollowItem();
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.im_follow);
        // The icon follows followState each time the menu is prepared: Follow shows icr_follow,
        // and any other value shows icr_following.
        if (followState.equalsIgnoreCase("Follow"))
            item.setIcon(getResources().getDrawable(R.drawable.icr_follow));
        else
            item.setIcon(getResources().getDrawable(R.drawable.icr_following));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.im_follow) {

            // When logged out, the tap only gets a prompt and is passed to the superclass;
            // otherwise it toggles the follow state like the header button does.
            if (session.getLoginMode() == AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value) {
                showError("Please Login");
                return super.onOptionsItemSelected(item);
            }
            requestFollowChange(followState.equalsIgnoreCase("Follow") ? new FollowResponse(profileUserId, loggedInUserId, "1") :
                    new FollowResponse(profileUserId, loggedInUserId, "0"));

        } else if (id == R.id.im_edit) {

            int login_mode = session.getLoginMode();
            String loginProvider = "";
            // Maps the session's login mode to a provider name for the profile screen; a mode
            // matching none of these leaves it empty.
            if (login_mode == AppComponent.LoginMode.LOGGED_IN_MODE_FB.value) {
                loginProvider = "facebook";
            } else if (login_mode == AppComponent.LoginMode.LOGGED_IN_MODE_GOOGLE.value) {
                loginProvider = "google";
            } else if (login_mode == AppComponent.LoginMode.LOGGED_IN_MODE_SERVER.value) {
                loginProvider = "google";
            }

            Intent intent = new Intent(this, ProfileActivity.class);
            Bundle bundle = new Bundle();
            // Builds a LoginResponse from the session's stored fields, turning the user id and the
            // notification flag into text, and passes it wrapped by Parceler under the user key.
            LoginResponse dummyUserLogin = new LoginResponse(
                    true
                    , session.getBirthday()
                    , session.getAbout()
                    , session.getEmail()
                    , session.getCreatedAt()
                    , session.getFirstName()
                    , session.getGender()
                    , session.getLastName()
                    , session.getAuthToken()
                    , loginProvider
                    , session.getPhoneNumber()
                    , String.valueOf(session.getUserId())
                    , session.getProfileImageUrl()
                    , String.valueOf(session.isNotificationsEnabled())
                    , session.getUsername()
            );
            bundle.putParcelable("user", Parcels.wrap(dummyUserLogin));
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.im_logout) {

            session.logout();
            LoginStatusEvent loginStatusEvent = new LoginStatusEvent();
            // Posting on the default bus delivers synchronously to registered subscribers,
            // including this activity's busReceiveLoginStatus, before finish is called.
            loginStatusEvent.loggedIn = true;
            EventBus.getDefault().post(loginStatusEvent);
            finish();

        } else if (id == R.id.im_share) {

            // The shared id is the signed-in user's, not the id of the profile being viewed.
            String shareId = String.valueOf(session.getUserId().intValue());

            try {
                // The id is encrypted with the target string resource as the password; if
                // encryption fails, sharing is skipped and a short toast shows the error.
                String encryptedId = AESCrypt.encrypt(getString(R.string.target), shareId);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Each slash in the encrypted Base64 text becomes =ioi=, so the token stays a
                // single path segment after profile/.
                String shareBody = "Check out my profile on ExampleApp  " + getString(R.string.APP_SHARE_URL) + "profile/" + encryptedId.replaceAll("/", "=ioi=");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            } catch (GeneralSecurityException e) {
                Toast.makeText(this, " " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            // The share event is tracked with the plain id even when encryption failed.
            EventTracker.trackEvent("share", "profile", shareId);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause cancels in-flight requests, so no result is bound while the activity
        // is off screen. Unlike dispose, clear lets later requests reuse the container.
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the activity, and registering twice with EventBus
        // throws, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Setup and loading run only while the pager has no adapter, that is, until bindProfile
        // succeeds; a failed or empty load is retried on the next onStart.
        if (mViewPager.getAdapter() == null) {

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle("Profile");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.theme_color_primary));
            collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(this, R.color.theme_color_primary));


            if (getIntent().getExtras() != null) {
                loggedInUserId = String.valueOf(session.getUserId().intValue());
                profileUserId = getIntent().getExtras().getString(getString(R.string.target));
            }

            /**
             * if both the profile id and the logged in user id are empty then finish activity
             */
            if (TextUtils.isEmpty(profileUserId) && TextUtils.isEmpty(loggedInUserId)) {
                finish();
                return;
            }
            headerHolder.loggedInId = loggedInUserId;
            headerHolder.profileId = profileUserId;
            loadUserProfile(loggedInUserId, profileUserId);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFollowEvent(FollowResponse event) {

        Timber.i(" onEvent " + headerHolder.profileId + " - " + headerHolder.loggedInId + " - " + event.getIs_following());
        // On one's own profile, any follow result moves the following count; otherwise only a
        // result whose profile id equals the shown profile moves its follower count. Example:
        // followerCount "12" with is_following "0" becomes "11", and any other value adds one.
        // Integer.parseInt throws on non-decimal counts.
        if (headerHolder.loggedInId.equalsIgnoreCase(headerHolder.profileId)) {
            if (event.getIs_following().equalsIgnoreCase("0")) {
                headerHolder.setFollowingCount(String.valueOf(Integer.parseInt(headerHolder.followingCount) - 1));
            } else {
                headerHolder.setFollowingCount(String.valueOf(Integer.parseInt(headerHolder.followingCount) + 1));
            }

        } else if (headerHolder.profileId.equalsIgnoreCase(event.getProfile_id())) {
            if (event.getIs_following().equalsIgnoreCase("0")) {
                headerHolder.setFollowerCount(String.valueOf(Integer.parseInt(headerHolder.followerCount) - 1));
            } else {
                headerHolder.setFollowerCount(String.valueOf(Integer.parseInt(headerHolder.followerCount) + 1));
            }
        }
    }

    @Subscribe
    public void busReceiveLoginStatus(LoginStatusEvent loginBusResponse) {
        // Only log-in events reload, and only when at least one id is known; the ids set in
        // onStart are reused.
        if (loginBusResponse.loggedIn) {
            if (TextUtils.isEmpty(loggedInUserId) && TextUtils.isEmpty(profileUserId)) {
                return;
            }

            loadUserProfile(loggedInUserId, profileUserId);
        }
    }

    /**
     * Holds the header's views, the two ids, and the last shown follower and following counts,
     * which onFollowEvent reads back to change them by one.
     */
    static class ViewHolderHeader {
        @BindView(R.id.user_profile_ivUserImg)
        AppCompatImageView IvUserImg;
        @BindView(R.id.user_profile_tvName)
        AppCompatTextView tvName;
        @BindView(R.id.user_profile_tvAbout)
        AppCompatTextView tvAbout;
        @BindView(R.id.user_profile_tvReviews)
        AppCompatTextView tvReviews;
        @BindView(R.id.user_profile_llReview)
        LinearLayoutCompat llReview;
        @BindView(R.id.user_profile_tvFollowers)
        AppCompatTextView tvFollowers;
        @BindView(R.id.user_profile_llFollower)
        LinearLayoutCompat llFollower;
        @BindView(R.id.user_profile_tvFollowing)
        AppCompatTextView tvFollowing;
        @BindView(R.id.user_profile_llFollowing)
        LinearLayoutCompat llFollowing;
        @BindView(R.id.user_profile_btnFollow)
        AppCompatButton btnFollow;
        String profileId;
        Picasso picasso;
        String loggedInId, followerCount, followingCount;
        private View rootView;


        ViewHolderHeader(View rootView, Picasso picasso) {

            this.rootView = rootView;
            this.picasso = picasso;
            // Binds the annotated fields to views inside rootView, not the activity. rootView is
            // kept to supply the context the click handlers start activities from.
            ButterKnife.bind(this, rootView);
        }

        public final void setReviewCount(String count) {
            if (TextUtils.isEmpty(count)) {
                tvReviews.setText("0");
            } else {
                tvReviews.setText(count);
            }
        }

        public final void setFollowerCount(String count) {
            if (TextUtils.isEmpty(count)) {
                // The stored count is also set to "0", so onFollowEvent can parse it.
                tvFollowers.setText("0");
                followerCount = "0";
            } else {
                followerCount = count;
                tvFollowers.setText(count);
            }
        }

        public final void setFollowingCount(String count) {
            if (TextUtils.isEmpty(count)) {
                tvFollowing.setText("0");
                followingCount = "0";
            } else {
                followingCount = count;
                tvFollowing.setText(count);
            }
        }

        @SuppressLint("Range")
        public final void setFollowButtonState(String statusCode) {


            // An empty code means Follow at full opacity; "1" shows UnFollow at 125/255, about
            // 0.49 opacity; "0" shows Follow. Any other code, such as the "2" that bindProfile
            // sends for one's own profile, hides the button.
            if (TextUtils.isEmpty(statusCode)) {
                btnFollow.setText("Follow");
                btnFollow.setAlpha(1f);
                btnFollow.setVisibility(View.VISIBLE);
            } else if (statusCode.equalsIgnoreCase("1")) {
                btnFollow.setText("UnFollow");
                btnFollow.setAlpha(125 / 255f);
                btnFollow.setVisibility(View.VISIBLE);
            } else if (statusCode.equalsIgnoreCase("0")) {
                btnFollow.setText("Follow");
                btnFollow.setAlpha(1f);
                btnFollow.setVisibility(View.VISIBLE);
            } else {
                btnFollow.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.user_profile_llFollower)
        public void onFollowerClick() {
            // Opens the follower list of the shown profile, passing its id under view_follower_of;
            // profileId stays null until onStart sets it.
            Intent intent = new Intent(rootView.getContext(), FollowerActivity.class);
            intent.putExtra("view_follower_of", profileId);
            rootView.getContext().startActivity(intent);
        }

        @OnClick(R.id.user_profile_llFollowing)
        public void onFollowingClick() {
            // Works like onFollowerClick, but opens the following list and passes the id under
            // view_following_of.
            Intent intent = new Intent(rootView.getContext(), FollowingActivity.class);
            intent.putExtra("view_following_of", profileId);
            rootView.getContext().startActivity(intent);
        }
    }


}
