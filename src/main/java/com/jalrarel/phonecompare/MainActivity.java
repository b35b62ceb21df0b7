/*
 * Hosts the app's main screen: a toolbar and navigation drawer around one swappable content
 * fragment. It also routes incoming notification intents, shows a promotional dialog driven by
 * remote config, and makes app-indexing calls. onCreate picks the theme from stored preferences
 * and may forward to another activity based on the launch intent's extras. It then installs the
 * home fragment with the requested tab. Drawer selections and the back button replace the fragment
 * under one shared tag, tracking the shown screen's name to skip redundant swaps. A successful
 * remote config fetch decides whether to show a dialog that is offered once per dialog id, with
 * that decision recorded in a separate preferences file.
 */
package com.jalrarel.phonecompare;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.utils.EasyRatingDialog;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    //region Variables
    ActionBarDrawerToggle actionbardrawertoggle;
    Toolbar toolbar;
    DrawerLayout drawer_layout1;
    FragmentManager fragmentManager;
    NavigationView navigation_view1;
    Fragment fragment = null;
    /**
     * Fragment class picked by the drawer; it is instantiated by reflection, so each class needs
     * an accessible no-argument constructor.
     */
    Class fragmentClass = HomeMainFragment.class;
    /**
     * Every replace uses the same tag, which lets onBackPressed look up whichever fragment is
     * showing; previous_fragment_name holds the title of the screen now displayed and is compared
     * with the one just picked.
     */
    String fragment_tag = "MY_TAG", previous_fragment_name, current_fragment_name;
    /**
     * Tab the home fragment opens on; it defaults to 1 and may be overridden by the launch intent.
     */
    Integer tab_position_for_homemain_fragment = 1;
    private String LOG_TKT="MainActivity";
    EasyRatingDialog easyratingdialog;
    DBHelper db;
    private boolean isInFront;
    private GoogleApiClient mClient;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Name of the private preferences file holding app settings such as dark_theme.
     */
    public static final String PREFERENCES = "phonecompareprefs" ;
    SharedPreferences sharedpreferences;
    private Uri mUrl;
    private String mTitle;
    private String mDescription;
    /**
     * Maps the remote dialog id to "true" (still to show) or "false" (closed); its entries are
     * copied into the IN_APP_NOTIFICATION preferences.
     */
    HashMap<String,String> matchId;
    ProgressDialog pd;
    //endregion Variables

    //region Functions
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, otherwise the inflated
        // views would keep the default theme.
        sharedpreferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if(sharedpreferences.getBoolean("dark_theme", false)){
            setTheme(R.style.Theme_Dark);
        }else{
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Client for the app-indexing API; it is connected in onStart and disconnected in onStop.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        mUrl = Uri.parse("http://app.example");
        mTitle = "Standard Poodle";
        mDescription = "The Standard Poodle stands at least 18 inches at the withers";

        db = new DBHelper(this);
        Intent appindex_intent = getIntent();


        //region Notification Section
        if(appindex_intent!=null) {
            // A non-empty "activity" extra, as sent with a notification, picks the destination;
            // without it the tab position is read as an int extra instead.
            if(appindex_intent.getStringExtra("activity")!=null && !appindex_intent.getStringExtra("activity").isEmpty()){
                // Create an intent
                try {
                    String activity_name = appindex_intent.getStringExtra("activity");
                    if(activity_name.toLowerCase().equals("mainactivity")) {
                        // Here tab_position arrives as a string, unlike the int extra read below,
                        // so it is parsed; a missing or non-numeric value throws into the catch
                        // and the default of 1 stays.
                        tab_position_for_homemain_fragment = Integer.parseInt(appindex_intent.getStringExtra("tab_position"));
                    }else if(activity_name.toLowerCase().equals("phonedescription3")) {
                        // Forwarding cases copy the product extras, flag came_from_notification
                        // and finish this activity, so it is removed from the back stack.
                        Intent intent = new Intent(MainActivity.this, PhoneDescription3.class);
                        intent.putExtra("product", appindex_intent.getStringExtra("product1"));
                        intent.putExtra("product_id", appindex_intent.getStringExtra("product1_id"));
                        intent.putExtra("came_from_notification", true);
                        startActivity(intent);
                        finish();
                    }else if(activity_name.toLowerCase().equals("phonecomparison3")) {
                        Intent intent = new Intent(MainActivity.this, PhoneComparison3.class);
                        intent.putExtra("product1", appindex_intent.getStringExtra("product1"));
                        intent.putExtra("product1_id", appindex_intent.getStringExtra("product1_id"));
                        intent.putExtra("product2", appindex_intent.getStringExtra("product2"));
                        intent.putExtra("product2_id", appindex_intent.getStringExtra("product2_id"));
                        intent.putExtra("came_from_notification", true);
                        startActivity(intent);
                        finish();
                    }else{
                        // Any other value is taken as a class name inside this package, for
                        // example "Activity_Settings" opens
                        // com.jalrarel.phonecompare.Activity_Settings.
                        Intent intent = new Intent();
                        intent.setClassName(this, "com.jalrarel.phonecompare."+activity_name);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e) {
                }
            }else{
                tab_position_for_homemain_fragment = appindex_intent.getIntExtra("tab_position", 1);
            }
        }
        //endregion Notification Section

        drawer_layout1 = (DrawerLayout) findViewById(R.id.drawer_layout1);
        navigation_view1 = (NavigationView) findViewById(R.id.navigation_view1);
        toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        easyratingdialog = new EasyRatingDialog(this);
        fragmentManager = getSupportFragmentManager();
        toolbar.setTitle("Search");
        setSupportActionBar(toolbar);
        // Links the drawer to the toolbar's navigation icon; the overridden callbacks only defer
        // to the base class.
        actionbardrawertoggle = new ActionBarDrawerToggle(this, drawer_layout1, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        /* Basically prepares the drawer to be used */
        drawer_layout1.setDrawerListener(actionbardrawertoggle);

        // Screen items only record a fragment class and title, then fall through to the swap
        // below; settings and unrecognised ids return early, so they neither check the item nor
        // close the drawer.
        navigation_view1.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        switch(menuItem.getItemId()) {

                            case R.id.navigation_item_home:
                                fragmentClass = HomeMainFragment.class;
                                current_fragment_name = "Search";
                                break;
                            case R.id.navigation_item_brands:
                                fragmentClass = Brands.class;
                                current_fragment_name = "Brands";
                                break;
                            case R.id.navigation_item_filter:
                                fragmentClass = FilterCategories.class;
                                current_fragment_name = "Filter";
                                break;
                            case R.id.navigation_item_favourites:
                                fragmentClass = Favourites.class;
                                current_fragment_name = "Favourites";
                                break;
                            // Rate and share leave current_fragment_name unchanged, so the
                            // comparison below skips the swap, yet the item is still checked and
                            // the drawer closed.
                            case R.id.navigation_item_rate_us:
                                easyratingdialog.rateNow();
                                break;
                            // The device's ANDROID_ID is reported to three analytics helpers
                            // before a chooser opens a plain-text share.
                            case R.id.navigation_item_share_us:
                                // Call for mixpanel function
                                MixPanel.ShareApp(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                // Call for firebase function
                                Firebase.ShareApp(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                // Call for Google Analytics function
                                AppGoogleAnalytics.SendEvent("Share App Link",Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),null);
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "Search & Compare Phone http://link.example/app");
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, "Share Mr Phone"));
                                break;
                            case R.id.navigation_item_contact_us:
                                fragmentClass = ContactUs.class;
                                current_fragment_name = "Contact Us";
                                break;
                            case R.id.navigation_settings:
                                Intent in = new Intent().setClass(MainActivity.this,Activity_Settings.class);
                                startActivity(in);
                                return true;
                            default:
                                return true;
                        }
                        // Picking the screen already shown skips the rebuild; choosing Search
                        // while Search is displayed keeps the existing fragment and its state.
                        if(previous_fragment_name.equals(current_fragment_name)) {
                            // Do Nothing
                        }else {
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) { }
                            // Insert the fragment by replacing any existing fragment

                            fragmentManager.beginTransaction().replace(R.id.frame_layout1, fragment, fragment_tag).commit();
                            // Updated together with the toolbar title, so both describe the newly
                            // shown screen for the next comparison.
                            previous_fragment_name = current_fragment_name;
                            toolbar.setTitle(current_fragment_name);
                        }
                        // Highlight the selected item, update the title, and close the drawer
                        menuItem.setChecked(true);
                        setTitle(menuItem.getTitle());
                        drawer_layout1.closeDrawers();
                        return true;
                    }
                }
        );

        // Initial screen: the home fragment, given the tab chosen above through its arguments
        // bundle under tab_position.
        fragmentClass = HomeMainFragment.class;
        current_fragment_name = "Search";
        try {
            fragment = (Fragment) fragmentClass.newInstance();
            if(appindex_intent!=null) {
                Bundle bundle = new Bundle();
                bundle.putInt("tab_position", tab_position_for_homemain_fragment);
                fragment.setArguments(bundle);
            }

            fragmentManager.beginTransaction().replace(R.id.frame_layout1, fragment, fragment_tag).commit();
            previous_fragment_name = current_fragment_name;
            toolbar.setTitle(current_fragment_name);
        } catch (Exception e) { }

        if(MixPanel.mixpanel!=null){
            MixPanel.mixpanel.getPeople().showNotificationIfAvailable(this);
        }
        // Remote config serves the bundled XML defaults until fetched values are activated.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetch_remote_config();
    }

    /**
     * Fetches remote config, reusing cached values younger than cacheExpiration (3600 * 24 = 86400
     * seconds, one day). On success it activates them; when show_dialog is "true" and image_url is
     * non-empty, it hands off to the dialog check.
     */
    private void fetch_remote_config() {
        // cacheExpiration is in seconds.
        long cacheExpiration = 3600 * 24;

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Activate remote config values
                            mFirebaseRemoteConfig.activateFetched();
                            if(mFirebaseRemoteConfig.getString("show_dialog").equalsIgnoreCase("true") && !mFirebaseRemoteConfig.getString("image_url").equalsIgnoreCase("")){
                                check_in_app_notification_parameters(null);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the promotional dialog only when IN_APP_NOTIFICATION has no entry for the current
     * dialog_id. Before showing, it stores that id as "true", so each id is offered once;
     * publishing a new dialog_id in remote config makes the dialog eligible again.
     */
    private void check_in_app_notification_parameters(final Bitmap bitmap){
        matchId = new HashMap<>();
        SharedPreferences prefs = getSharedPreferences("IN_APP_NOTIFICATION", 0);
        final SharedPreferences.Editor editor = prefs.edit();
        boolean hasDialogId = prefs.contains(mFirebaseRemoteConfig.getString("dialog_id"));
        if(!hasDialogId){
            // show notification
            if(!matchId.containsKey(mFirebaseRemoteConfig.getString("dialog_id"))){
                matchId.clear();
                matchId.put(mFirebaseRemoteConfig.getString("dialog_id"), "true");
            }else{
                matchId.put(mFirebaseRemoteConfig.getString("dialog_id"), "false");
            }
            for(String key : matchId.keySet()) {
                editor.putString(key, matchId.get(key));
            }
            // apply writes to disk in the background, but the in-memory map decides the show check
            // on the next line.
            editor.apply();
            if(mFirebaseRemoteConfig.getString("show_dialog").equalsIgnoreCase("true") && matchId.get(mFirebaseRemoteConfig.getString("dialog_id")).equalsIgnoreCase("true")){
                show_in_app_notification(mFirebaseRemoteConfig.getString("title"),
                                         mFirebaseRemoteConfig.getString("message"),
                                         mFirebaseRemoteConfig.getString("image_url"),
                                         bitmap);
            }
        }
    }

    /**
     * Builds a full-screen, untitled dialog on a transparent background. The image and close
     * button stay hidden until the image loads, and a failed load dismisses the dialog. An empty
     * image_url leaves only the title and message visible.
     */
    private void show_in_app_notification(String title_str, String message_str, String image_url, Bitmap bitmap) {

        final Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
        final ImageView image;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.firebase_initiate_dialog_second);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView message = (TextView) dialog.findViewById(R.id.tvMessage);
        final ImageView declineButton = (ImageView) dialog.findViewById(R.id.ivClose);
        image = (ImageView) dialog.findViewById(R.id.ivImage);
        image.setVisibility(View.GONE);
        declineButton.setVisibility(View.GONE);
        if(!image_url.equalsIgnoreCase("")){
            Picasso.with(this)
                    .load(image_url)
                    .error(R.drawable.no_thumbnail)
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            image.setVisibility(View.VISIBLE);
                            declineButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            dialog.dismiss();
                        }
                    });

        }else{
            image.setVisibility(View.GONE);
        }
        title.setText(title_str);
        message.setText(message_str);
        dialog.show();
        // Closing clears every key in IN_APP_NOTIFICATION and rewrites the current dialog_id as
        // "false"; the id stays present, so check_in_app_notification_parameters keeps skipping
        // it.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("IN_APP_NOTIFICATION", 0);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                boolean hasDialogId = prefs.contains(mFirebaseRemoteConfig.getString("dialog_id"));

                if(hasDialogId){
                    matchId.clear();
                    matchId.put(mFirebaseRemoteConfig.getString("dialog_id"), "false");
                }
                for(String key : matchId.keySet()) {
                    editor.putString(key, matchId.get(key));
                }
                editor.apply();
                dialog.dismiss();
            }
        });
        // Tapping the image opens the remote link_url in a custom tab.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_link_in_chrome_custom_tab(MainActivity.this, mFirebaseRemoteConfig.getString("link_url"));
            }
        });
    }

    /**
     * Opens link in a custom tab with the app's dark blue toolbar, slide animations and a Share
     * menu item that sends link as plain text. context must be an Activity, because launchUrl
     * receives it after a cast.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link) {

        // Sharing intent.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the share item carries the latest link.
        PendingIntent sharePendingIntent = PendingIntent.getActivity(context, 0,
                shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat
                        .getColor(context, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right,
                        R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .addMenuItem("Share", sharePendingIntent)
                .build();
        customTabsIntent.launchUrl((Activity) context, Uri.parse(link));
    }

    /**
     * Builds the app-indexing view action from mTitle, mDescription and mUrl; an equal action is
     * passed to start in onStart and to end in onStop.
     */
    public Action getAction() {
        Thing object = new Thing.Builder()
                .setName(mTitle)
                .setDescription(mDescription)
                .setUrl(mUrl)
                .build();

        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * Hides the keyboard and drops focus when a touch, made while an EditText has focus, ends
     * outside that field. The event is dispatched first, so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the field's parent coordinates. With getLeft 16,
            // screen x 16 and getRight 316, a tap at raw x 400 gives x = 400 + 16 - 16 = 400,
            // which is at or beyond 316 and so counts as outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                v.clearFocus();
            }

        }
        return ret;
    }

    /**
     * Public so other classes holding this activity can set the toolbar text.
     */
    public void change_toolbar_title(String tool_bar_title)
    {
        toolbar.setTitle(tool_bar_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        easyratingdialog.onStart();
        // The client connects before the indexing action starts; onStop reverses the order, ending
        // the action before disconnecting.
        mClient.connect();
        AppIndex.AppIndexApi.start(mClient, getAction());
        isInFront = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        easyratingdialog.showIfNeeded();
        isInFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInFront = false;
    }

    @Override
    protected void onStop() {
        AppIndex.AppIndexApi.end(mClient, getAction());
        mClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restoration makes the toolbar icon match whether the drawer is open.
        actionbardrawertoggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionbardrawertoggle.onConfigurationChanged(newConfig);
    }

    /**
     * Returning true without inflating anything displays an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toggle consumes taps on the toolbar's drawer icon, opening or closing the drawer.
        if (actionbardrawertoggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes an open drawer first. From any non-home screen it returns to the home fragment,
     * titled Search with the first menu item checked; that home fragment gets no arguments, so no
     * tab_position is passed. Only from home does it fall through to the default behaviour and
     * leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout1.isDrawerOpen(Gravity.START)) {
            // Close Navigation Drawer
            drawer_layout1.closeDrawer(Gravity.START);
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(fragment_tag);
            if(currentFragment instanceof HomeMainFragment){
                super.onBackPressed();
            }else{
                fragmentClass = HomeMainFragment.class;
                current_fragment_name = "Search";
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                    toolbar.setTitle(current_fragment_name);
                    // Close Navigation Drawer
                    drawer_layout1.closeDrawers();
                    navigation_view1.getMenu().getItem(0).setChecked(true);
                    // Insert the fragment by replacing any existing fragment
                    fragmentManager.beginTransaction().replace(R.id.frame_layout1, fragment, fragment_tag).commit();
                    previous_fragment_name = current_fragment_name;
                } catch (Exception e) {

                }

            }
        }
    }
    //endregion Functions
}
