/*
 * Routes each launch, including ones that carry notification extras, to the right screen and then
 * closes itself. On first run it stores a default country and currency, posts a selection event
 * for each on the default EventBus and opens the home screen. Otherwise it reads the "activity"
 * and "activity_extras" strings from the launch intent. A YouTube video id goes to the standalone
 * player, a "fishy" flag is saved to settings, and a URL is opened in a viewer. Any other value is
 * used as a class name by buildActivityIntent, with putArticleExtras packing article fields, and
 * every fallback opens HomeActivity.
 */
package com.jalrarel.phonecompare.screens.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationDao;
import com.jalrarel.phonecompare.screens.events.CountrySelectedEvent;
import com.jalrarel.phonecompare.screens.events.CurrencySelectedEvent;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Has no layout of its own: onCreate picks and starts the next activity, and finish() takes the
 * splash off the back stack on every path.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Session settings from MainApplication, assigned at the start of onCreate before any branch
     * reads isFirstRun or writes the country, currency, onboarding or fishy values.
     */
    AppComponent settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication app = (MainApplication) getApplication();
        settings = app.getSession();


        // Null when the launch intent carries no extras, such as a launcher start; that case and a
        // missing "activity" key both fall through to the home screen.
        Bundle bundle = getIntent().getExtras();
        // On first run each default is saved together with its display label, and each save is
        // followed by an event with selected set to true so subscribers on the default bus can
        // react; onboarding is then marked as not done.
        if (settings.isFirstRun()) {
            int country = 1;
            int currency = 23;
            String currencyLabel = "INR:  Indian Rupee";
            String countryLabel = "India";
            settings.saveCurrency(currency, currencyLabel);
            CurrencySelectedEvent currencyEvent = new CurrencySelectedEvent();
            currencyEvent.selected = true;
            EventBus.getDefault().post(currencyEvent);
            settings.saveCountry(country, countryLabel);
            CountrySelectedEvent countryEvent = new CountrySelectedEvent();
            countryEvent.selected = true;
            EventBus.getDefault().post(countryEvent);
            settings.setOnboardingDone(false);
            startActivity(homeIntent());
        } else {

            if (bundle != null && bundle.getString("activity") != null) {

                // Without "activity_extras" the launch cannot be routed, so the home screen opens
                // instead.
                if (bundle.getString("activity_extras") != null) {

                    boolean isYoutubeEnable = false;

                    // Matching is case-insensitive, so "YouTube.Video" also qualifies; the extras
                    // string is then passed to the player as the video id.
                    if (bundle.getString("activity").equalsIgnoreCase("youtube.video")){
                        isYoutubeEnable = true;
                        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this);
                        // Any result other than SUCCESS from the YouTube service check sends the
                        // user to the home screen instead of the player.
                        if (result != YouTubeInitializationResult.SUCCESS
                                || bundle.getString("activity_extras") == null) {
                            startActivity(homeIntent());
                        }
                        else {
                            startActivity(YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", bundle.getString("activity_extras")));
                        }
                    }

                    // The YouTube path returns here because it has already started its activity;
                    // the other branches reach the shared finish() at the end of onCreate.
                    if(isYoutubeEnable) {
                        // finishes so the splash screen does not stay in the back stack
                        finish();
                        return;
                    }
                    else {
                        if(!TextUtils.isEmpty(bundle.getString("activity")) && bundle.getString("activity").equalsIgnoreCase("fishy")) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case,
                            // so a value such as "yes" or "1" stores false.
                            settings.setFishyEnabled(Boolean.parseBoolean(bundle.getString("activity_extras")));
                            startActivity(homeIntent());
                            finish();
                            return;
                        }
                        else {
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // run time, so Gson builds NotificationDaoExtras objects rather than
                            // untyped maps.
                            Type listType = new TypeToken<ArrayList<NotificationDao.NotificationDaoExtras>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // The extras string must be a JSON array of key/value objects;
                            // malformed JSON makes Gson throw, and onCreate does not catch it.
                            ArrayList<NotificationDao.NotificationDaoExtras> extrasArrayList = gson.fromJson(bundle.getString("activity_extras"), listType);
                            if (!TextUtils.isEmpty(bundle.getString("activity"))) {
                                // For a URL launch only the first entry whose key name is "URL"
                                // (any case) is used, and the break ends the scan there; if no
                                // entry has that key, nothing is started before finish().
                                if (bundle.getString("activity").equalsIgnoreCase("URL")
                                        && bundle.getString("activity_extras") != null) {
                                    for (int i = 0; i < extrasArrayList.size(); i++) {
                                        NotificationDao.NotificationDaoExtras notificationDaoExtras =
                                                extrasArrayList.get(i);
                                        if (notificationDaoExtras.getExtras_key_name()
                                                .equalsIgnoreCase("URL")) {
                                            if (!TextUtils.isEmpty(notificationDaoExtras
                                                    .getExtras_key_value())) {
                                                // ACTION_VIEW with the parsed URI lets the system
                                                // pick an app that can show the link.
                                                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(notificationDaoExtras
                                                                .getExtras_key_value()));
                                                startActivity(myIntent);
                                            } else {
                                                startActivity(homeIntent());
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    // Any other "activity" value is treated as a fully qualified
                                    // activity class name; a null intent from buildActivityIntent
                                    // means it could not be used, so home opens.
                                    Intent intent = buildActivityIntent(bundle.getString("activity"), extrasArrayList);
                                    if (intent != null) {
                                        startActivity(intent);
                                    } else {
                                        startActivity(homeIntent());
                                    }
                                }

                            } else {
                                startActivity(homeIntent());
                            }
                        }
                    }
                } else {
                    startActivity(homeIntent());
                }
            } else {
                startActivity(homeIntent());
            }
        }
        finish();
    }

    /**
     * Shared fallback target for every branch that cannot route the launch.
     */
    private Intent homeIntent() {
        return new Intent(this, HomeActivity.class);
    }

    /**
     * Builds an explicit intent for ActivityName inside this app, or returns null when extras are
     * null or empty or the name fails the package-prefix check. ArticleActivity gets its fields
     * packed by putArticleExtras. For other classes each entry with a non-null value becomes a
     * string extra, so [{a,"x"},{b,null}] yields only a="x".
     */
    private Intent buildActivityIntent(String ActivityName, ArrayList<NotificationDao.NotificationDaoExtras> extras) {
        Intent intent = new Intent();
        // setClassName with this context binds the component to this app's package, so
        // ActivityName has to be the full class name.
        intent.setClassName(this, ActivityName);
        // The name must begin with getPackageName() followed by a dot: for a package "a.b", the
        // name "a.b.X" passes, while "X" and "a.bc.X" fail.
        if (null != extras && extras.size() > 0 && ActivityName.startsWith(getPackageName() + ".")) {
            // The class name is compared case-insensitively; the article screen receives one
            // parcelled ArticleListResponse instead of loose string extras.
            if (ActivityName.equalsIgnoreCase("com.jalrarel.phonecompare.screens.article.ArticleActivity")) {
                return putArticleExtras(intent, extras);
            }
            for (int i = 0; i < extras.size(); i++) {
                NotificationDao.NotificationDaoExtras extra = extras.get(i);
                if (extra.getExtras_key_value() != null) {
                    intent.putExtra(extra.getExtras_key_name(), extra.getExtras_key_value());
                }
            }
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Collects the image_path, tags, title, story_id and id entries (key names matched in any
     * case) into a new ArticleListResponse, ignoring other keys and keeping the last value when a
     * key repeats. The result is wrapped by Parceler under "af_article", the same key
     * TagArticleActivity.openArticle uses to start ArticleActivity.
     */
    private static Intent putArticleExtras(Intent intent, ArrayList<NotificationDao.NotificationDaoExtras> extras) {
        ArticleListResponse articleResponse = new ArticleListResponse();
        for (int i = 0; i < extras.size(); i++) {
            NotificationDao.NotificationDaoExtras extra = extras.get(i);
            if (extra.getExtras_key_name().equalsIgnoreCase("image_path")) {
                articleResponse.setImagePath(extra.getExtras_key_value());
            } else if (extra.getExtras_key_name().equalsIgnoreCase("tags")) {
                articleResponse.setTags(extra.getExtras_key_value());
            } else if (extra.getExtras_key_name().equalsIgnoreCase("title")) {
                articleResponse.setTitle(extra.getExtras_key_value());
            } else if (extra.getExtras_key_name().equalsIgnoreCase("story_id")) {
                articleResponse.setStoryId(extra.getExtras_key_value());
            } else if (extra.getExtras_key_name().equalsIgnoreCase("id")) {
                articleResponse.setId(extra.getExtras_key_value());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("af_article", Parcels.wrap(articleResponse));
        intent.putExtras(bundle);
        return intent;
    }

}
