/*
 * Shows the signed-in user's own profile, using the session's user id as both viewer and viewed id
 * throughout. When the view is created, it reads the session details, binds the views and sets up
 * two tabs of nested fragments. Each onResume asks the service for the profile again. A 200
 * response fills the header (image, email, alias, about, follower counts) and makes the two counts
 * open follower or following screens. The options menu offers edit, logout and share. Share wraps
 * a profile deep link in a dynamic-link URL. The service and userDetails are set in onViewCreated,
 * which runs before onResume reads them.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.EditProfileActivity;
import com.jalrarel.phonecompare.Activity.FollowerActivity;
import com.jalrarel.phonecompare.Activity.FollowingActivity;
import com.jalrarel.phonecompare.Adapter.NavigationPagerAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.ViewUserProfileResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.rey.material.widget.Button;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTimelineFragment extends Fragment implements View.OnClickListener{

    private static final String DEEP_LINK_URL = "http://app-site.example/";
    private Toolbar toolbar;
    private ProgressBar progress;
    private TextView tvError;
    private Button btnRetry;
    private ScrollView svProfile;
    private LinearLayout rlProfileDetails;
    private CircleImageView ivProfileImage;
    private LinearLayout llProfileDetails;
    private TextView tvAlias;
    private TextView tvAbout;
    private TextView tvEmail;
    private TextView tvFollowers;
    private TextView tvFollowing;
    private TextView btnFollow;
    private GridView gridProfile;
    private ViewPager pager;
    private TabLayout tabLayout;
    MrPhoneServices service;
    NavigationPagerAdapter adapter;
    SessionManager manager;
    HashMap<String, String> userDetails;

    public static ActivityTimelineFragment newInstance(int index) {
        ActivityTimelineFragment f = new ActivityTimelineFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the options menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        return inflater.inflate(R.layout.activity_timeline,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here so it exists before onResume starts the first profile request.
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(getActivity());
        // Session map read by every other method. The keys used in this file are user_id,
        // username, user_token, login_type, firebase_id, email and pic.
        userDetails = manager.getUserDetails();

        toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        progress = (ProgressBar)view.findViewById(R.id.progress);
        tvError = (TextView)view.findViewById(R.id.tvError);
        btnRetry = (Button) view.findViewById(R.id.btnRetry);
        svProfile = (ScrollView)view.findViewById(R.id.svProfile);
        rlProfileDetails = (LinearLayout) view.findViewById(R.id.rlProfileDetails);
        ivProfileImage = (CircleImageView) view.findViewById(R.id.ivProfileImage);
        llProfileDetails = (LinearLayout) view.findViewById(R.id.llProfileDetails);
        tvAlias = (TextView) view.findViewById(R.id.tvAlias);
        tvAbout = (TextView)  view.findViewById(R.id.tvAbout);
        tvEmail = (TextView) view.findViewById(R.id.tvEmail);
        tvFollowers = (TextView) view.findViewById(R.id.tvFollowers);
        tvFollowing = (TextView)  view.findViewById(R.id.tvFollowing);
        btnFollow = (TextView)  view.findViewById(R.id.btnFollow);
        gridProfile = (GridView) view.findViewById(R.id.gridProfile);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        pager = (ViewPager) view.findViewById(R.id.pager);


        // Error, retry and this layout's own toolbar start hidden. Nothing in this file shows them
        // again.
        tvError.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Skipped when the layout has no pager. setupViewPager also needs tabLayout to be present.
        if (pager != null) {
            setupViewPager(pager);
        }
    }

    /**
     * Uses the child fragment manager, so the tab pages are nested inside this fragment and share
     * its lifecycle. Both fragments get the session user id twice, so they list this user's own
     * content. The second tab holds ProfilePhonesFragment under the title "Articles".
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new NavigationPagerAdapter(getChildFragmentManager(), getActivity());
        adapter.addFragment(ProfileReviewFragment.newInstance(userDetails.get("user_id"), userDetails.get("user_id")), "Reviews");
        adapter.addFragment(ProfilePhonesFragment.newInstance(userDetails.get("user_id"), userDetails.get("user_id")), "Articles");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Asynchronous request whose callbacks run on the main thread. Only HTTP 200 updates the
     * views; any other status leaves them as they were. A network or parsing failure hides both
     * the profile scroll view and the spinner.
     */
    private void ViewUserData(String viewer_id, String view_id) {

        Call<ViewUserProfileResponse> mViewProfile = service.view_user_profile(viewer_id, view_id);
        mViewProfile.enqueue(new Callback<ViewUserProfileResponse>() {
            @Override
            public void onResponse(Call<ViewUserProfileResponse> call, Response<ViewUserProfileResponse> response) {

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ViewUserProfileResponse mResponse = response.body();
                    svProfile.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    // A null followers or following count is printed as the text "null", for
                    // example "null followers".
                    setProfileDetails(mResponse.profileImageUrl,
                            mResponse.firstName + " " + mResponse.lastName,
                            mResponse.alias, mResponse.about, mResponse.email,
                            mResponse.followers, mResponse.following);
                }

            }

            @Override
            public void onFailure(Call<ViewUserProfileResponse> call, Throwable t) {
                svProfile.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            }
        });

     }

    private void setProfileDetails(String profile_url, String name, String alias, String about, String email, Integer followers, Integer followings) {
        // No memory cache is used, so each resume downloads the image again. A failed load shows
        // no_thumbnail instead.
        Picasso.with(getActivity()).load(profile_url).error(R.drawable.no_thumbnail).skipMemoryCache().into(ivProfileImage);
        tvEmail.setText(email);tvEmail.setVisibility(View.VISIBLE);
        tvAlias.setText(alias);
        // About is shown only when it is non-null and not empty; otherwise it is hidden.
        if (about != null && !about.equalsIgnoreCase("")) {
            tvAbout.setText(about);tvAbout.setVisibility(View.VISIBLE);
        } else {
            tvAbout.setVisibility(View.GONE);
        }
        // For example, 12 followers becomes "12 followers".
        tvFollowers.setText(followers + " followers");
        tvFollowing.setText(followings + " following");

        // The counts become tappable only after the first successful load, because the listeners
        // are attached here.
        tvFollowers.setFocusable(true);
        tvFollowers.setClickable(true);
        tvFollowing.setFocusable(true);
        tvFollowing.setClickable(true);
        tvFollowing.setOnClickListener(this);
        tvFollowers.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id. Followers and following go through the private
        // startActivity(Class) helper, and the edit branch fills the same extras as the menu's
        // edit item.
        switch (view.getId()) {
            case R.id.tvFollowers:
                startActivity(FollowerActivity.class);
                break;
            case R.id.tvFollowing:
                startActivity(FollowingActivity.class);
                break;
            case R.id.im_edit:
                Intent toEditProfile = new Intent(getActivity(), EditProfileActivity.class);
                toEditProfile.putExtra("user_token", userDetails.get("user_token"));
                toEditProfile.putExtra("user_content_provider", userDetails.get("login_type"));
                toEditProfile.putExtra("user_firebase_id", userDetails.get("firebase_id"));
                toEditProfile.putExtra("user_display_name", userDetails.get("username"));
                toEditProfile.putExtra("user_email", userDetails.get("email"));
                toEditProfile.putExtra("user_image", userDetails.get("pic"));
                toEditProfile.putExtra("isEditable", "true");
                startActivity(toEditProfile);
                AppGoogleAnalytics.SendEvent("Login","Profile Edit Start", "Timeline");
                break;
        }
    }

    /**
     * Overloads Fragment.startActivity(Intent) and is picked by argument type. Source and target
     * are both the session user, so the list opened is of this account. CLEAR_TOP drops any
     * activities stacked above an existing instance of the target.
     */
    private void startActivity(Class<?> cls) {
        Intent mIntent = new Intent(getActivity(), cls);
        mIntent.putExtra("source_id", userDetails.get("user_id"));
        mIntent.putExtra("target_id", userDetails.get("user_id"));
        mIntent.putExtra("profile_name", userDetails.get("username"));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so edits made on the profile screen show up when the user
        // returns.
        ViewUserData(userDetails.get("user_id"), userDetails.get("user_id"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_profile,menu);
        // The follow item is hidden because the profile shown is the session user's own.
        menu.findItem(R.id.im_follow).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still return whatever the superclass returns, which for a Fragment
        // defaults to false.
        switch (item.getItemId()) {
            case R.id.im_edit: {

                Intent toEditProfile = new Intent(getActivity(), EditProfileActivity.class);
                toEditProfile.putExtra("user_token", userDetails.get("user_token"));
                toEditProfile.putExtra("user_content_provider", userDetails.get("login_type"));
                toEditProfile.putExtra("user_firebase_id", userDetails.get("firebase_id"));
                toEditProfile.putExtra("user_display_name", userDetails.get("username"));
                toEditProfile.putExtra("user_email", userDetails.get("email"));
                toEditProfile.putExtra("user_image", userDetails.get("pic"));
                toEditProfile.putExtra("isEditable", "true");
                startActivity(toEditProfile);
                AppGoogleAnalytics.SendEvent("Login", "Profile Edit Start", "Timeline");
                break;
            }
            case R.id.im_logout:
                // The session is cleared first, then the host activity is closed.
                manager.logoutUser();
                getActivity().finish();
                break;
            case R.id.im_share:
                shareURL();
                break;
        }

        return super.onOptionsItemSelected(item);

    }


    public void shareURL() {

        // For example, user id 42 gives DEEP_LINK_URL followed by "profile/42".
        String shareBody = DEEP_LINK_URL + "profile/" + userDetails.get("user_id");
        Uri deepLink = buildDeepLink(Uri.parse(shareBody), 0, false);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out my profile on Mr.Phone " + " " + deepLink.toString());
        startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));

    }

    public Uri buildDeepLink(@NonNull Uri deepLink, int minVersion, boolean isAd) {

        String appCode = getString(R.string.app_code);
        String packageName = getActivity().getPackageName();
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
