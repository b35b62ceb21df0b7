/*
 * Shows one story fetched from the server and lets the user like it, post or edit comments with
 * optional downloaded stickers, and open related stories or the author's profile. The story and
 * insert ids come either from a deep-link URI or from launch extras. onCreate binds the views,
 * registers with three shared observables and starts the detail request. That request's reply
 * fills the page, sets the server id that every like and comment action checks, and only then
 * wires the comment bar for logged-in or logged-out use. Like and comment results update the
 * on-screen counters, are published through StoriesObserver, and go back to the caller as result
 * extras when the screen closes. Banner ads are set up separately, and each ad network falls back
 * to the other when a load fails.
 */
package com.jalrarel.phonecompare.Activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Adapter.CommentListAdapter;
import com.jalrarel.phonecompare.Adapter.EmojiAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.CommentObserver;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.Observer.StoryWebViewObserver;
import com.jalrarel.phonecompare.PhoneEmojis.Download;
import com.jalrarel.phonecompare.PhoneEmojis.DownloadService;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.DEmoji;
import com.jalrarel.phonecompare.Pojo.StoryLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.More_stories;
import com.jalrarel.phonecompare.ResponseParserModel.StoryDetailsResponse;
import com.jalrarel.phonecompare.ScrollCallback;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DeviceInformation;
import com.jalrarel.phonecompare.utils.ParallaxScroll.ScrollView;
import com.jalrarel.phonecompare.utils.blog.EntryView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.rey.material.widget.Button;
import com.rey.material.widget.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.View.GONE;

/**
 * ScrollCallback supplies callback and showToolBar, which animate the toolbar and the bottom
 * tag/share frame. Observer supplies update, which receives changes from StoriesObserver,
 * CommentObserver and StoryWebViewObserver once onCreate has registered this activity with them.
 * OnClickListener routes the back, share, like and comment buttons through one switch.
 */
public class ViewStoriesDetailsActivity extends AppCompatActivity implements ScrollCallback, View.OnClickListener, Observer {

    /**
     * pLike takes the like button's place while a like request runs. progress is the page spinner
     * that the detail response hides, and both comment requests reuse it while they are running.
     */
    ProgressBar progress, pLike;
    /**
     * storyid and storyInsertId are read once in getIntentValue and sent as they are in the detail
     * request, the share text and the StoriesObserver snapshot. position is only echoed back in
     * the result intent, and it is an empty string for deep links.
     */
    String storyid, position, storyInsertId;
    /**
     * like_id is the server id of this user's like record. A new like sends an empty id, while
     * unlike and re-like send the stored one.
     */
    String like_id;
    /**
     * "1" means liked, "0" means unliked, and null means the server reported no like. onClick
     * picks which StoryLike to send based on this value.
     */
    String is_like;
    Toolbar toolbar;
    FrameLayout frame, bottom_frame;
    ScrollView scroll;

    EntryView webView;
    ImageView ivBack, ivShare, ivBanner, ivLike;
    FloatingActionButton btnShare;
    TextView tvVia, tvSource, tvTitle, tvComment, tvLike, tvPublishDate, tvRelatedTags, tvDate, tvTags;
    CircleImageView ivProfile;
    ImageButton share;

    LinearLayout llStoryExtension, llLike, llComment, llViewComment;
    Button comment;
    ImageView btnEmotes, button_new_comment;
    GridView emotes;
    EmojiAdapter adapter;

    ProgressBar lineProgress;
    SessionManager manager;
    HashMap<String, String> userDetails;
    ArrayList<Comment> mCommentList;
    /**
     * Server id of the story, taken from the detail response. It stays null until that response is
     * handled, and the like button, the send button and startComment all refuse to act while it is
     * null.
     */
    String id;
    private CommentListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView rvComments;
    // State of the comment currently being edited
    public static Boolean cisEditing = false;
    /**
     * These edit fields are static, so one value is shared by every instance of this screen.
     * cposition is an index into mCommentList, and the send button checks it against the list
     * bounds and against ccommentId before treating the send as an edit.
     */
    public static String ccommentId;
    public static String cprofileId;
    public static int cposition;

    /**
     * llArticles and llBlogger receive inflated rows. The three RelativeLayouts are section
     * headers whose titles are set through setTopicsTitle.
     */
    private LinearLayout llArticles, llBlogger;
    private LayoutInflater mInflater;
    private RelativeLayout inArticles, inComments, inBlogger;

    private static final String DEEP_LINK_URL = "http://storyhub.example/";

    private AdView adView1;
    private AdView adView2;
    LinearLayout banner_container_1;
    LinearLayout banner_container_2;
    private com.google.android.gms.ads.AdView googleAdTop;
    private com.google.android.gms.ads.AdView googleAdBottom;

    private final String LOG_TAG = ViewStoriesDetailsActivity.class.getSimpleName();
    /**
     * Request code used to open the comment list screen. onActivityResult matches it to update the
     * comment counter.
     */
    final int request_code = 3216;
    /**
     * Returned as the "status" result extra. It becomes "true" after a successful like change, a
     * new comment posted here, or a comment reported by the comment list screen, and it never goes
     * back to "false".
     */
    String hasChanged = "false";
    LinearLayout llNoComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_story_details);

        // userDetails is read for user_id, pic, alias and username when sending likes and comments
        // and when drawing the profile picture.
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();

        // Each registration is undone in onDestroy. java.util.Observable keeps a reference to
        // every observer added to it, so a shared instance would otherwise keep calling update on
        // a finished activity.
        StoriesObserver.getInstance().addObserver(this);
        CommentObserver.getInstance().addObserver(this);
        StoryWebViewObserver.getInstance().addObserver(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        frame = (FrameLayout) findViewById(R.id.frame);
        progress = (ProgressBar) findViewById(R.id.progress);
        // The content frame stays hidden until the detail response has filled it. The response's
        // error paths hide it again.
        frame.setVisibility(View.GONE);

        lineProgress = (ProgressBar) findViewById(R.id.lineProgress);
        pLike = (ProgressBar) findViewById(R.id.pLike);
        scroll = (ScrollView) findViewById(R.id.scroll);

        webView = (EntryView) findViewById(R.id.web);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        btnShare = (FloatingActionButton) findViewById(R.id.btnShare);
        ivBanner = (ImageView) findViewById(R.id.ivBanner);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivProfile = (CircleImageView) findViewById(R.id.ivProfile);

        tvVia = (TextView) findViewById(R.id.tvVia);
        tvSource = (TextView) findViewById(R.id.tvSource);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvLike = (TextView) findViewById(R.id.tvLike);
        tvPublishDate = (TextView) findViewById(R.id.tvPublishDate);
        tvRelatedTags = (TextView) findViewById(R.id.tvRelatedTags);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvTags = (TextView) findViewById(R.id.tvTags);

        share = (ImageButton) findViewById(R.id.share);
        bottom_frame = (FrameLayout) findViewById(R.id.frame_tags_share);

        llLike = (LinearLayout) findViewById(R.id.llLike);
        llComment = (LinearLayout) findViewById(R.id.llComment);
        llViewComment = (LinearLayout) findViewById(R.id.llViewComment);
        llNoComments = (LinearLayout) findViewById(R.id.llNoComments);
        llStoryExtension = (LinearLayout) findViewById(R.id.llStoryExtension);

        comment = (Button) findViewById(R.id.btnComment);
        button_new_comment = (ImageView) findViewById(R.id.button_new_comment);
        btnEmotes = (ImageView) findViewById(R.id.btnEmoji);
        etComment = (EditText) findViewById(R.id.edittext_comments);
        emotes = (GridView) findViewById(R.id.emojis);
        llArticles = (LinearLayout) findViewById(R.id.llArticles);
        llBlogger = (LinearLayout) findViewById(R.id.llBlogger);
        banner_container_1 = (LinearLayout) findViewById(R.id.banner_container_1);
        banner_container_2 = (LinearLayout) findViewById(R.id.banner_container_2);
        inArticles = (RelativeLayout) findViewById(R.id.inArticles);
        inComments = (RelativeLayout) findViewById(R.id.inComments);
        inBlogger = (RelativeLayout) findViewById(R.id.inBlogger);
        rvComments = (RecyclerView) findViewById(R.id.rvComments);

        // Each header receives its title here. setTopicsTitle hides a header only when it is
        // passed false, and no call here does that.
        setTopicsTitle(inArticles, getString(R.string.related_articles), true);
        setTopicsTitle(inComments, getString(R.string.comments), true);
        setTopicsTitle(inBlogger, getString(R.string.author), true);

        // With reverse layout, adapter position 0 is drawn at the bottom. send_new_comment inserts
        // the newest comment at index 0, so it appears last in the list.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        rvComments.setLayoutManager(mLayoutManager);
        mCommentList = new ArrayList<>();
        // The adapter gets this same list instance. Code elsewhere therefore changes mCommentList
        // in place and then calls a notify method, and replacing the list object would leave the
        // adapter showing the old one.
        mAdapter = new CommentListAdapter(this, mCommentList, rvComments);
        rvComments.setAdapter(mAdapter);
        // Nested scrolling is turned off so the comment list moves with the outer scroll view
        // instead of scrolling separately.
        rvComments.setNestedScrollingEnabled(false);

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        comment.setOnClickListener(this);

        // Both sticker lists exist before any listener can run, because btnEmotes reads
        // mEmoji.size() and addEmojis appends to mEmojiFiles.
        mEmoji = new ArrayList<>();
        mEmojiFiles = new ArrayList<>();
        // This starts the detail request, or calls finish() for a malformed deep link. finish()
        // does not return from onCreate, so the ad setup below still runs in that case.
        getIntentValue();
        // The comment bar stays hidden until the detail response decides between the logged-in and
        // logged-out setups.
        llViewComment.setVisibility(GONE);

        // getAdStatus chooses Facebook Audience Network banners first, with AdMob as the fallback.
        // Otherwise getGoogleAdStatus chooses AdMob first, with Facebook as the fallback. When
        // both are false, no ad views are created.
        if (manager.getAdStatus()) {

            // The Facebook banner is added to its container only in onAdLoaded, so a failed one
            // never takes up space. In onError an AdMob banner is created, loaded and added in its
            // place.
            adView1 = new AdView(this, "YOUR_FB_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    com.google.android.gms.ads.AdView googleErrorAdTop = new com.google.android.gms.ads.AdView(ViewStoriesDetailsActivity.this);
                    googleErrorAdTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    googleErrorAdTop.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

                    googleErrorAdTop.loadAd(CommonMethods.GoogleAdSettings(false).build());
                    banner_container_1.addView(googleErrorAdTop);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    banner_container_1.addView(adView1);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            });

            // Same pattern for the second container, using a rectangle placement. Its AdMob
            // fallback uses the standard banner size, not a rectangle.
            adView2 = new AdView(this, "YOUR_FB_PLACEMENT_ID_RECTANGLE", AdSize.RECTANGLE_HEIGHT_250);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    com.google.android.gms.ads.AdView googleErrorAdBottom = new com.google.android.gms.ads.AdView(ViewStoriesDetailsActivity.this);
                    googleErrorAdBottom.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    googleErrorAdBottom.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

                    googleErrorAdBottom.loadAd(CommonMethods.GoogleAdSettings(false).build());
                    banner_container_2.addView(googleErrorAdBottom);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    banner_container_2.addView(adView2);
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            });

            // Call the function to enable test ads
            CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);

            // Initiating-Loading the ADs
            adView1.loadAd();
            adView2.loadAd();
        }else {

            if (manager.getGoogleAdStatus()) {

                // On this path both AdMob views are added to their containers right away, before
                // loading finishes. If a load fails, onAdFailedToLoad creates a Facebook view of
                // the matching size and adds it to the same container, after the AdMob view.
                googleAdTop = new com.google.android.gms.ads.AdView(this);
                googleAdTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                googleAdTop.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
                googleAdTop.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AdView adView1 = new AdView(ViewStoriesDetailsActivity.this, "YOUR_FB_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50);
                        // Call the function to enable test ads
                        CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
                        adView1.loadAd();
                        banner_container_1.addView(adView1);
                    }
                });


                googleAdBottom = new com.google.android.gms.ads.AdView(this);
                googleAdBottom.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                googleAdBottom.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
                googleAdBottom.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AdView adView1 = new AdView(ViewStoriesDetailsActivity.this, "YOUR_FB_PLACEMENT_ID_RECTANGLE", AdSize.RECTANGLE_HEIGHT_250);
                        // Call the function to enable test ads
                        CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
                        adView1.loadAd();
                        banner_container_2.addView(adView1);
                    }

                });

                googleAdTop.loadAd(CommonMethods.GoogleAdSettings(false).build());
                googleAdBottom.loadAd(CommonMethods.GoogleAdSettings(false).build());
                banner_container_1.addView(googleAdTop);
                banner_container_2.addView(googleAdBottom);
            }
        }
    }


    /**
     * **************************************************************************************************************************
     * *********************************************    Comments Part starts here     ********************************************
     * **************************************************************************************************************************
     */
    // Comments variables
    EditText etComment;

    /**
     * Puts a picked comment's text into the box and records its profile id, comment id and list
     * position, so the next send goes down the edit path. The sticker button is hidden until
     * EditCommnet's response or failure shows it again.
     */
    public void changeStoryCommentFiledValues(String commnet, String profileid, String commentid, int postion) {
        etComment.setText(commnet);
        cprofileId = profileid;
        ccommentId = commentid;
        cposition = postion;
        cisEditing = true;
        btnEmotes.setVisibility(GONE);
    }

    /**
     * Runs only for logged-in users, after the detail response. Logged-out users get
     * setupNonAccessableCommentView instead, and its listeners open the login dialog.
     */
    private void setupCommentView() {

        // Tapping the text box closes the sticker grid so it does not sit under the keyboard.
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emotes.setVisibility(GONE);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                emotes.setVisibility(GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The check trims the text first. A box holding only spaces hides the send button
                // and cannot be posted, while " hi" shows it.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    button_new_comment.setVisibility(GONE);
                    emotes.setVisibility(GONE);
                } else
                    button_new_comment.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                emotes.setVisibility(GONE);
            }
        });

        button_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before sending, whichever branch is taken below.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                // id stays null until the detail response has been handled, so neither path can
                // send before then. cisEditing, when the picked comment is listed on this screen,
                // chooses between posting a new comment and editing the one picked earlier.
                boolean editingHere = cisEditing && cposition >= 0 && cposition < mCommentList.size() && ccommentId != null && ccommentId.equals(mCommentList.get(cposition).comment_id);
                // A new comment has an empty comment id, the story id, the user id, the trimmed
                // text and device info. The "0" marks it as text rather than a sticker. For
                // example, if cisEditing is true but cposition is 7 while five comments are
                // listed, editingHere is false and the text is posted as a new comment.
                if (!editingHere && id != null)
                    send_new_comment(new Comment("", id, userDetails.get("user_id"), etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice()), "0");
                else if (editingHere && id != null) {
                    // The new text is sent, and the listed Comment takes it only once the server
                    // accepts it. cisEditing is cleared right after queuing, without waiting for
                    // the reply.
                    Comment c1 = mCommentList.get(cposition);
                    // EditCommnet copies c1.comment into its request object before it returns.
                    // Restoring savedText afterwards leaves the sent text unchanged, and the
                    // listed row shows its old text until the server confirms the edit.
                    String savedText = c1.comment;
                    c1.comment = etComment.getText().toString().trim();
                    EditCommnet(ccommentId, c1, cposition);
                    c1.comment = savedText;
                    cisEditing = false;
                } else
                    Toast.makeText(ViewStoriesDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });

        btnEmotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                // Once stickers are downloaded, each tap toggles the grid. It opens only when
                // mEmoji has entries, so an empty sticker folder leaves it hidden.
                if (manager.downloadCompleted()) {
                    if (emotes.getVisibility() == GONE) {
                        if (mEmoji.size() == 0)
                            emotes.setVisibility(GONE);
                        else
                            emotes.setVisibility(View.VISIBLE);
                    } else
                        emotes.setVisibility(GONE);

                } else {
                    // Without the download flag, a dialog offers to fetch the stickers. "Ok" calls
                    // startEmojiDownload and then closes the dialog, and the other button just
                    // closes it.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ViewStoriesDetailsActivity.this);
                    builder.setTitle("MrPhone Stickers").setMessage("Download now and  express more with Mr Phone Stickers! Its Free !! ").setCancelable(true).setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startEmojiDownload();
                                    dialog.cancel();
                                }
                            }).setNegativeButton("May be, later!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Stickers downloaded in an earlier session are loaded now, without asking.
        if (manager.downloadCompleted())
            setEmoji();
    }

    /**
     * mEmojiFiles holds the decoded bitmaps. mEmoji wraps each bitmap with its file name and story
     * id for EmojiAdapter.
     */
    ArrayList<Bitmap> mEmojiFiles;
    ArrayList<DEmoji> mEmoji;
    private void setEmoji() {

        // Listing files and decoding bitmaps run on a background thread. onPostExecute runs on the
        // main thread, so only that method touches the grid and the adapter.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (manager.downloadCompleted()) {
                    // A fresh list is created on every run, so a second download does not add
                    // duplicate entries to mEmoji.
                    mEmoji = new ArrayList<>();
                    addEmojis();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // If no stickers are found, the download flag is cleared. The next tap on the
                // sticker button then offers the download again instead of opening an empty grid.
                if (mEmoji.size() > 0) {
                    adapter = new EmojiAdapter(ViewStoriesDetailsActivity.this, mEmoji, "comment_story_details", etComment);
                    emotes.setAdapter(adapter);
                } else {
                    manager.isEmojiDownloaded(false);
                    emotes.setVisibility(GONE);
                }
            }

        }.execute();
    }

    public void addEmojis() {
        try {
            // listFiles returns null when the folder is missing or cannot be read. Reading
            // files.length then throws a NullPointerException, which the catch below handles by
            // leaving mEmoji empty.
            String unzipLocation = Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/";
            File directory;
            File[] files;
            directory = new File(unzipLocation);
            files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Directories are skipped. Files named Thumbs.db (any case), or whose names
                // contain "nomedia", are left out of both lists.
                if (!files[i].isDirectory()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/" + files[i].getName(), opts);
                    if (!files[i].getName().equalsIgnoreCase("Thumbs.db") && !files[i].getName().contains("nomedia")) {
                        mEmojiFiles.add(bitmap);
                        // Each entry uses the server story id from the detail response, which is
                        // already set when setupCommentView or the download receiver triggers this
                        // method.
                        mEmoji.add(new DEmoji("0", files[i].getName(), id, null, bitmap));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * The receiver is registered before the permission check, so progress broadcasts are heard
     * even when the download starts only later, from onRequestPermissionsResult.
     */
    public void startEmojiDownload() {
        registerReceiver();
        // When permission is missing, only the request is made here, and the download starts
        // once the permission is granted.
        if (checkPermission()) {
            startDownload();
        } else {
            requestPermission();
        }
    }

    private void startDownload() {
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        // Unregistering first means that starting the download twice does not register the same
        // receiver twice. LocalBroadcastManager ignores a receiver that is not registered.
        bManager.unregisterReceiver(broadcastReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    public static final String MESSAGE_PROGRESS = "message_progress";

    /**
     * Only the final update, with progress exactly 100, has an effect: it sets the downloaded flag
     * and reloads the stickers. Lower progress values are ignored. onDestroy unregisters this
     * receiver.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                final Download download = intent.getParcelableExtra("download");
                if (download.getProgress() == 100) {
                    manager.isEmojiDownloaded(true);
                    try {
                        setEmoji();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * External-storage write permission is required before DownloadService is started.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts only on a grant for this request code. A denial or an empty result,
        // as when the dialog is dismissed, does nothing, and the user has to tap the sticker
        // button again.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startDownload();
    }

    /**
     * **************************************************************************************************************************
     * *********************************************     Comments Part Ends here      ********************************************
     * **************************************************************************************************************************
     */
    private void getIntentValue() {
        // A data URI means the screen was opened from a deep link. Otherwise the story_id, id and
        // position extras must be present, and id must parse as an int.
        Uri uri = getIntent().getData();

        if (uri != null) {
            // A deep link must have at least four path segments: index 2 is the story id and index
            // 3 is the insert id. Fewer segments or a non-numeric insert id close the screen with
            // a message.
            try {
                // For example, path segments ["x", "y", "abc", "42"] give story id "abc" and
                // insert id 42.
                storyid = uri.getPathSegments().get(2);
                storyInsertId = uri.getPathSegments().get(3);
                fetch_detail_stories(storyid, Integer.parseInt(storyInsertId));
            } catch (IndexOutOfBoundsException | NumberFormatException ex) {
                Toast.makeText(this, "Page Not Found!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Deep links have no list position to report back, so position is blank.
            position = "";
        } else {
            storyid = getIntent().getExtras().getString("story_id");
            storyInsertId = getIntent().getExtras().getString("id");
            position = getIntent().getExtras().getString("position");
            fetch_detail_stories(storyid, Integer.parseInt(storyInsertId));
        }
        Constants.logger("i", LOG_TAG, "story_id = " + storyid);
        Constants.logger("i", LOG_TAG, "id i.e., storyInsertId = " + storyInsertId);
    }

    /**
     * A false isVisible hides the whole header. A true one only sets the title text and leaves
     * visibility as it was.
     */
    private void setTopicsTitle(RelativeLayout inView, String title, Boolean isVisible) {

        if (isVisible) {
            TextView tv = (TextView) inView.findViewById(R.id.tvTopic);
            tv.setText(title);
        } else
            inView.setVisibility(View.GONE);
    }

    /**
     * Rows are appended to llArticles without clearing it first. An empty list hides the section
     * header and leaves llArticles as it was.
     */
    private void inflateRelatedArticles(LinearLayout llArticles, ArrayList<More_stories> relatedStories) {
        View mView;
        if (relatedStories.size() > 0) {
            for (int i = 0; i < relatedStories.size(); i++) {
                // The row is inflated with a null parent, so the layout parameters on the row's
                // root are not applied. When added, it takes llArticles' default parameters.
                mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mView = mInflater.inflate(R.layout.layout_stories_extension_articles, null);
                RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.llArticleContainer);
                TextView tvFeature = (TextView) mView.findViewById(R.id.tvFeature);
                TextView tvLink = (TextView) mView.findViewById(R.id.link);
                View divider = (View) mView.findViewById(R.id.divider);
                ImageView ivArticle = (ImageView) mView.findViewById(R.id.ivArticle);

                More_stories mSimilarStories = relatedStories.get(i);
                tvFeature.setText(mSimilarStories.getTitle());

                // A missing image path hides the thumbnail with INVISIBLE, so its space in the row
                // is kept. A failed load shows the no_thumbnail drawable instead.
                if (mSimilarStories.getImage_path() != null && !mSimilarStories.getImage_path().isEmpty())
                    Picasso.with(this).load(mSimilarStories.getImage_path()).error(R.drawable.no_thumbnail).into(ivArticle);
                else
                    ivArticle.setVisibility(View.INVISIBLE);

                // The link is kept in the row's link TextView and read back on click. A null link
                // becomes empty text, and the click handler then does nothing.
                if (mSimilarStories.getLink() != null)
                    tvLink.setText(mSimilarStories.getLink());
                else
                    tvLink.setText("");

                divider.setVisibility(GONE);
                // The tag carries the whole story object, so the click handler can route by its
                // source and ids.
                mView.setTag(mSimilarStories);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView tvLink = (TextView) view.findViewById(R.id.link);
                        String link = tvLink.getText().toString().trim();

                        // Own stories open in this screen, YouTube links in the player, anything else in a custom tab
                        if (!link.isEmpty()) {
                            if (((More_stories) view.getTag()).getSource().contains("storyhub.example")) {
                                // A story id equal to the text "null", in any case, counts as
                                // having no id, and a message is shown instead of opening the
                                // story.
                                if (!((More_stories) view.getTag()).getStory_id().equalsIgnoreCase("null")) {
                                    Intent toStoriesDetail = new Intent(ViewStoriesDetailsActivity.this, ViewStoriesDetailsActivity.class);
                                    toStoriesDetail.putExtra("story_id", ((More_stories) view.getTag()).getStory_id());
                                    toStoriesDetail.putExtra("id", ((More_stories) view.getTag()).getId());
                                    // The current position is forwarded, so the nested screen
                                    // returns the same position in its result.
                                    toStoriesDetail.putExtra("position", "" + position);
                                    startActivity(toStoriesDetail);
                                } else
                                    Toast.makeText(ViewStoriesDetailsActivity.this, "Cannot load the content ! ", Toast.LENGTH_SHORT).show();
                            } else if (((More_stories) view.getTag()).getSource().contains("youtube.com"))
                                startActivity(new Intent(ViewStoriesDetailsActivity.this, YouTubePlayerActivity.class).putExtra("youtube_id", link).putExtra("isURL", "true"));
                            else
                                open_link_in_chrome_custom_tab(ViewStoriesDetailsActivity.this, link);
                        }
                    }
                });
                llArticles.addView(mView);
            }

            inArticles.setVisibility(View.VISIBLE);
            llArticles.setVisibility(View.VISIBLE);
        } else
            inArticles.setVisibility(View.GONE);
    }

    private void inflateAuthorDetails(LinearLayout llBlogger, String authorName, String authorImage, String authorDescp, String author_profile_id) {
        View mView;

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_stories_extension_bloger, null);

        TextView tvBloggerName = (TextView) mView.findViewById(R.id.tvBloggerName);
        TextView tvBloggerType = (TextView) mView.findViewById(R.id.tvBloggerType);
        CircleImageView ivBloggerProfile = (CircleImageView) mView.findViewById(R.id.ivBloggerProfile);

        // Clearing first keeps a single author card even if this method runs more than once.
        if (llBlogger.getChildCount() > 0)
            llBlogger.removeAllViews();

        tvBloggerName.setText(authorName);
        tvBloggerType.setText(authorDescp);
        Picasso.with(this).load(authorImage).error(R.drawable.no_thumbnail).into(ivBloggerProfile);

        // The click listener goes on the llBlogger container, and only when a profile id exists.
        // With engagement "0" the profile opens with source_id "0"; otherwise it uses the
        // logged-in user's id.
        if (!TextUtils.isEmpty(author_profile_id)) {
            llBlogger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (manager.enableEngagement().equalsIgnoreCase("0")) {
                        Intent toProfile = new Intent(ViewStoriesDetailsActivity.this, TimelineActivity.class);
                        toProfile.putExtra("source_id", "0");
                        toProfile.putExtra("target_id", author_profile_id);
                        toProfile.putExtra("change_menu_options", "true");
                        startActivity(toProfile);
                    } else {
                        Intent toProfile = new Intent(ViewStoriesDetailsActivity.this, TimelineActivity.class);
                        toProfile.putExtra("source_id", userDetails.get("user_id"));
                        toProfile.putExtra("target_id", author_profile_id);
                        toProfile.putExtra("change_menu_options", "true");
                        startActivity(toProfile);
                    }
                }
            });
        }
        llBlogger.addView(mView);
    }

    /**
     * The custom tab's "Share" menu item fires an ACTION_SEND of the link. With request code 0 and
     * FLAG_UPDATE_CURRENT, later calls reuse the same PendingIntent and replace its text extra
     * with the newest link.
     */
    public void open_link_in_chrome_custom_tab(Context mContext, String link_url) {
        PendingIntent pending_intent;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link_url);
        pending_intent = PendingIntent.getActivity(mContext, 0, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The toolbar colour, the URL-bar hiding and the slide animations in both directions are
        // set on the builder before the tab is launched.
        CustomTabsIntent custom_tab_intent = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(mContext, R.color.theme1_dark_blue)).setShowTitle(true).enableUrlBarHiding().setStartAnimations(mContext, R.anim.slide_in_right, R.anim.slide_out_left).setExitAnimations(mContext, R.anim.slide_in_left, R.anim.slide_out_right).addMenuItem("Share", pending_intent).build();
        custom_tab_intent.launchUrl(mContext, Uri.parse(link_url));
    }

    public void fetch_detail_stories(String storyid, int insertId) {
        // Calling the API
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<StoryDetailsResponse> news_stories;
        // With engagement "0" the request sends user id "0", so the is_like and like_id in the
        // reply do not belong to the logged-in user.
        if (!SessionManager.getInstance(this).enableEngagement().equalsIgnoreCase("0"))
            news_stories = service.fetch_Story_detial(userDetails.get("user_id"), "detailed_info", storyid, insertId);
        else
            news_stories = service.fetch_Story_detial("0", "detailed_info", storyid, insertId);

        news_stories.enqueue(new retrofit2.Callback<StoryDetailsResponse>() {
            @Override
            public void onResponse(Call<StoryDetailsResponse> call, Response<StoryDetailsResponse> response) {
                try {
                    // Any exception in this block goes to the catch, which hides the page, the
                    // spinner and the comment bar. That includes a null body from an error status
                    // and a non-numeric comment count.
                    final StoryDetailsResponse mResponse = response.body();

                    // The counters are stored as plain text. ChangeLikeDislike and
                    // onActivityResult later parse them back into ints, so they must hold whole
                    // numbers.
                    tvComment.setText(mResponse.getComments() + "");
                    tvLike.setText(mResponse.getLikes() + "");
                    is_like = mResponse.getIs_like();
                    like_id = mResponse.getLike_id();

                    Picasso.with(ViewStoriesDetailsActivity.this).load(mResponse.getCover_image()).error(R.drawable.no_thumbnail).into(ivBanner);

                    // The full-screen viewer opens only when the cover URL is non-empty. Otherwise
                    // the tap does nothing.
                    ivBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mResponse.getCover_image() != null && !mResponse.getCover_image().isEmpty()) {
                                Intent intent = new Intent(ViewStoriesDetailsActivity.this, ImageFullScreen_Stories.class);
                                intent.putExtra("image", mResponse.getCover_image());
                                startActivity(intent);
                            }
                        }
                    });

                    // The same converted date fills tvDate and tvPublishDate. An unparsable date
                    // leaves both empty.
                    tvDate.setText(convertDate(mResponse.getCreated_at()));

                    if (mResponse.getTag() != null) {
                        // Tags are split on whitespace, and each word becomes a grey clickable
                        // span followed by a space. On click, every '#' is removed, so "#android"
                        // opens the tagged stories screen for "android".
                        String[] splitted_tag = mResponse.getTag().split("\\s+");
                        List<Span> span_list = new ArrayList<>();

                        for (int j = 0; j < splitted_tag.length; j++) {
                            final String tag_name = splitted_tag[j];

                            span_list.add(new Span.Builder(tag_name + " ").clickableSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(ViewStoriesDetailsActivity.this, Activity_TaggedStories.class);
                                    intent.putExtra("tag", tag_name.replace("#", ""));
                                    startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.linkColor = (getResources().getColor(R.color.grey));
                                    ds.setColor(getResources().getColor(R.color.grey));
                                }
                            }).foregroundColor(ContextCompat.getColor(ViewStoriesDetailsActivity.this, R.color.grey))
                                    .backgroundColor(ContextCompat.getColor(ViewStoriesDetailsActivity.this, R.color.transparent)).build());
                        }

                        // One spannable fills both tag views. LinkMovementMethod is needed for the
                        // ClickableSpans to receive taps.
                        CharSequence spannable_tag = Trestle.getFormattedText(span_list);

                        tvTags.setMovementMethod(LinkMovementMethod.getInstance());
                        tvTags.setText(spannable_tag);

                        tvRelatedTags.setMovementMethod(LinkMovementMethod.getInstance());
                        tvRelatedTags.setText(spannable_tag);
                    }

                    tvPublishDate.setText(convertDate(mResponse.getCreated_at()));
                    tvTitle.setText(mResponse.getTitle());

                    webView.setHtml(0L, mResponse.getTitle(), mResponse.getCover_image(), mResponse.getDescription(), null, "ABC", 1507026285000L, false);

                    // The page is shown once the main fields are set. A later exception in this
                    // block still reaches the catch and hides it again.
                    progress.setVisibility(GONE);
                    frame.setVisibility(View.VISIBLE);

                    // Html.fromHtml turns the tags into a bold span around the author name.
                    String sourceString = " by <b>" + mResponse.getAuthor() + "</b> ";
                    tvVia.setText(Html.fromHtml(sourceString));
                    tvSource.setText(mResponse.getSource());


                    // A null value, or any value other than "1", shows the empty heart.
                    if (mResponse.getIs_like() != null && mResponse.getIs_like().equalsIgnoreCase("1")) {
                        // liked by this user
                        ivLike.setImageResource(R.drawable.icr_heart_selected);
                    } else {
                        // not liked by this user
                        ivLike.setImageResource(R.drawable.icr_heart);
                    }

                    // Setting id here enables the like and comment actions. It is set before
                    // setupCommentView runs below, so new comments and sticker entries carry it.
                    id = mResponse.getId();

                    // Related Articles
                    inflateRelatedArticles(llArticles, mResponse.getMore_stories());
                    inflateAuthorDetails(llBlogger, mResponse.getAuthor_name(),
                            "https://api.storyhub.example/storyhub/blog_author_images/" + mResponse.getAuthor_id() + "/1.jpg",
                            mResponse.getAuthor_info(), mResponse.getAuthor_profile_id());

                    // addAll appends to whatever the list already holds. mAdapter shares this
                    // list, so it sees the additions once notified.
                    mCommentList.addAll(mResponse.getComments_value());
                    mAdapter.notifyDataSetChanged();

                    // With no comments, a placeholder text replaces llNoComments' children and the
                    // list is hidden. For logged-out users, tapping the placeholder opens dialog
                    // 404.
                    if (mCommentList.size() == 0) {
                        llNoComments.removeAllViews();
                        final TextView NoComment = new TextView(ViewStoriesDetailsActivity.this);
                        NoComment.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                        NoComment.setText(" No Comments! Mind sharing your views ? \n Start Commenting ! ");
                        NoComment.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        NoComment.setTextColor(Color.parseColor("#B2B6C0"));
                        NoComment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        llNoComments.addView(NoComment);
                        rvComments.setVisibility(GONE);

                        if (!manager.isLoggedIn()) {
                            NoComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Constants.onCreateDialog(404, ViewStoriesDetailsActivity.this);
                                }
                            });
                        } else
                            NoComment.setOnClickListener(null);
                    } else {
                        // The server's total is used, not the list size. A total of 6 adds a "View
                        // All Comments" link that opens the comment list, or the login dialog when
                        // logged out, while a total of 5 hides llNoComments.
                        if (Integer.parseInt((mResponse.getComments())) > 5) {
                            llNoComments.removeAllViews();
                            final TextView NoComment = new TextView(ViewStoriesDetailsActivity.this);
                            NoComment.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                            NoComment.setPadding(0, 8, 0, 0);
                            NoComment.setText("View All Comments");
                            NoComment.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            NoComment.setTextColor(Color.parseColor("#B2B6C0"));
                            NoComment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            llNoComments.addView(NoComment);
                            if (!manager.isLoggedIn()) {
                                NoComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Constants.onCreateDialog(404, ViewStoriesDetailsActivity.this);
                                    }
                                });
                            } else {
                                NoComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startComment();
                                    }
                                });
                            }
                            llNoComments.setVisibility(View.VISIBLE);
                        } else {
                            llNoComments.setVisibility(GONE);
                        }
                        rvComments.setVisibility(View.VISIBLE);
                    }

                    // Both branches show the comment bar. Logged-out users get dialog-only
                    // listeners and the default avatar, and logged-in users get the full comment
                    // setup and their own picture.
                    if (!manager.isLoggedIn()) {
                        llViewComment.setVisibility(View.VISIBLE);
                        setupNonAccessableCommentView();
                        ivProfile.setImageResource(R.drawable.no_profile);
                    } else {
                        llViewComment.setVisibility(View.VISIBLE);
                        setupCommentView();
                        Picasso.with(ViewStoriesDetailsActivity.this).load(userDetails.get("pic")).error(R.drawable.no_thumbnail).into(ivProfile);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    frame.setVisibility(GONE);
                    progress.setVisibility(GONE);
                    llViewComment.setVisibility(GONE);
                }
            }

            @Override
            public void onFailure(Call<StoryDetailsResponse> call, Throwable t) {
                // A network failure hides the page and the comment bar, the same way a failed
                // parse does in the catch above.
                frame.setVisibility(GONE);
                progress.setVisibility(GONE);
                Toast.makeText(ViewStoriesDetailsActivity.this, "Page Not Found!", Toast.LENGTH_SHORT).show();
                llViewComment.setVisibility(GONE);
            }
        });
    }

    /**
     * The like button is hidden and made unclickable while the request runs, so only one like
     * request can be in flight. Every response, failure and caught exception restores it.
     */
    public void ChangeLikeDislike(StoryLike storyLike, final ImageView ivLike, final LinearLayout llLike) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        llLike.setFocusable(false);
        llLike.setClickable(false);
        llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);
        Call<StoryLike> mResponseCall = service.like_story(storyLike);
        mResponseCall.enqueue(new retrofit2.Callback<StoryLike>() {
            @Override
            public void onResponse(Call<StoryLike> call, Response<StoryLike> response) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(GONE);
                try {
                    // The new count comes from the text on screen, not from the server: "12"
                    // becomes "13" after a like and "11" after an unlike. like_id is taken from
                    // the response in both cases.
                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        {
                            int likeCount = Integer.parseInt(tvLike.getText().toString());
                            int updateLikeCount = likeCount + 1;
                            ivLike.setImageResource(R.drawable.icr_heart_selected);
                            is_like = "1";
                            like_id = response.body().getId();
                            tvLike.setText(String.valueOf(updateLikeCount));
                        }
                    } else {
                        int likeCount = Integer.parseInt(tvLike.getText().toString());
                        int updateLikeCount = likeCount - 1;
                        is_like = "0";
                        like_id = response.body().getId();
                        tvLike.setText(String.valueOf(updateLikeCount));
                        ivLike.setImageResource(R.drawable.icr_heart);
                    }

                    // The new state is published only after the counters are updated, so the
                    // snapshot holds the new values. A null body or a non-numeric count is caught
                    // below and shows a message instead.
                    InitiateObserver();
                    hasChanged = "true";

                } catch (NumberFormatException | NullPointerException ex) {
                    ex.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(GONE);
                    Toast.makeText(ViewStoriesDetailsActivity.this, "Try again later! ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<StoryLike> call, Throwable t) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(GONE);
                Toast.makeText(ViewStoriesDetailsActivity.this, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * isEmoji is written onto the comment before sending, and setupCommentView passes "0" for
     * typed text. The spinner shows while the request runs and is hidden in both callbacks.
     */
    public void send_new_comment(final Comment new_comment, String isEmoji) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        new_comment.is_emoji = isEmoji;

        Call<Comment> comments_call = service.new_comment(new_comment);
        progress.setVisibility(View.VISIBLE);

        comments_call.enqueue(new retrofit2.Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                try {
                    // The comment counts as posted only if the server echoes a non-empty comment.
                    // Otherwise the typed text stays in the box and the progress bar is hidden; a
                    // missing body also shows a message.
                    if (response.body().comment != null && !response.body().comment.isEmpty()) {
                        // The new row uses the phone's current time for both dates, because the
                        // response supplies only the comment id and the total.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(Calendar.getInstance().getTime());

                        new_comment.comment_id = response.body().comment_id;
                        new_comment.profile_image_url = userDetails.get("pic");
                        new_comment.username = userDetails.get("alias");
                        new_comment.first_name = userDetails.get("username");
                        new_comment.last_name =  "";
                        new_comment.is_like = null;
                        new_comment.like_id = null;
                        new_comment.replies = "0";
                        new_comment.likes = "0";
                        new_comment.date_added = date;
                        new_comment.date_updated = date;

                        // At most five comments stay listed. When five are present, the entry at
                        // the highest index is removed before the new one goes in at index 0, so
                        // the count stays at five.
                        if (mCommentList.size() >= 5)
                            mCommentList.remove(mCommentList.size() - 1);

                        mCommentList.add(0, new_comment);
                        mAdapter.notifyDataSetChanged();
                        // Position 0 is drawn at the bottom under the reversed layout. Scrolling
                        // to it and sending the outer scroll view down brings the new comment into
                        // view.
                        rvComments.scrollToPosition(0);
                        llNoComments.setVisibility(View.GONE);
                        rvComments.setVisibility(View.VISIBLE);
                        scroll.fullScroll(View.FOCUS_DOWN);
                        // The server's total replaces the displayed count and is parsed just
                        // below. A non-numeric total throws into the catch after the list has
                        // already been updated.
                        tvComment.setText(response.body().total_comments);
                        etComment.setText("");
                        // The new comment count is published so other observers see it. hasChanged
                        // also makes the caller receive status "true".
                        InitiateObserver();
                        hasChanged = "true";
                        AppGoogleAnalytics.SendEvent("Comment","Comment New Finish","Comments List");
                        if (Integer.parseInt((response.body().total_comments)) > 5) {
                            llNoComments.removeAllViews();
                            final TextView NoComment = new TextView(ViewStoriesDetailsActivity.this);
                            NoComment.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                            NoComment.setText("View All Comments " );
                            NoComment.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            NoComment.setTextColor(Color.parseColor("#B2B6C0"));
                            NoComment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            llNoComments.addView(NoComment);
                            if (!manager.isLoggedIn()) {
                                NoComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Constants.onCreateDialog(404, ViewStoriesDetailsActivity.this);
                                    }
                                });
                            } else {
                                NoComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startComment();
                                    }
                                });
                            }
                            llNoComments.setVisibility(View.VISIBLE);
                        } else {
                            llNoComments.setVisibility(GONE);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Only a missing body shows a message. Other exceptions are printed and
                    // otherwise ignored, and the spinner is hidden in both cases.
                    if (response.body() == null)
                        Toast.makeText(ViewStoriesDetailsActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(GONE);
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                progress.setVisibility(View.INVISIBLE);
                Toast.makeText(ViewStoriesDetailsActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                // The sent text is put back into the box, so the user can retry without retyping.
                etComment.setText("" + new_comment.comment);
            }
        });
    }

    public void EditCommnet(String commentId, final Comment objComments, final int position) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // The request object is built here, before the method returns, from the listed comment's
        // story id, the profile id recorded by changeStoryCommentFiledValues and the comment's
        // current text. It is always sent as text, with is_emoji "0".
        final Comment objToServer = new Comment("", objComments.story_id, cprofileId, objComments.comment, DeviceInformation.getInfosAboutDevice());
        objToServer.is_emoji = "0";

        progress.setVisibility(View.VISIBLE);

        Call<ResponseBody> mResponseCall = service.edit_comment(commentId, objToServer);
        mResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The sticker button hidden by changeStoryCommentFiledValues comes back whatever
                // the response says.
                btnEmotes.setVisibility(View.VISIBLE);
                progress.setVisibility(GONE);
                try {
                    // Only a body reading "success", in any case, updates the row and clears the
                    // box. Any other body leaves the list unchanged, and exceptions, including a
                    // null body, are ignored.
                    if (response.body().string().equalsIgnoreCase("success")) {
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(Calendar.getInstance().getTime());
                        // Both dates are set to the current local time, so the edited row shows as
                        // newly added.
                        objComments.date_updated = date;
                        objComments.date_added = date;
                        objComments.comment = objToServer.comment;

                        // The row is removed and inserted at the same position so the adapter
                        // animates the change. The position must still be a valid index into mCommentList.
                        mCommentList.remove(position);
                        mAdapter.notifyItemRemoved(position);

                        mCommentList.add(position, objComments);
                        mAdapter.notifyItemInserted(position);
                        etComment.setText("");
                        Toast.makeText(ViewStoriesDetailsActivity.this, " Comment updates successfully ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.setVisibility(GONE);
                btnEmotes.setVisibility(View.VISIBLE);
            }
        });
        // This analytics event is sent when the request is queued, whatever its outcome.
        AppGoogleAnalytics.SendEvent("Comment","Comment Edit Finish","Comments List");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and formats it as "MMM dd, yyyy", with the month abbreviation
     * in the default locale. Null or unparsable input returns an empty string.
     */
    private String convertDate(String inputDate) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s;
        try {
            Date date = format.parse(inputDate);
            DateFormat theDateFormat = new SimpleDateFormat("MMM dd, yyyy");
            s = theDateFormat.format(date);
        } catch (Exception e) {
            s = "";
        }
        return s;
    }

    public void shareURL(final String storyid, String productName, String insertId) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The share text joins a fixed message, the story title and an article URL built by
        // CommonMethods from the insert id and story id.
        String shareBody = "Check out the Article on Mr. Phone : " + Html.fromHtml("<b>" + productName + "</b>") + " - " + CommonMethods.generateArticleShareUrl("article", insertId, storyid);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));
    }

    @Override
    public void callback(ScrollState scrollState) {
        // UP slides the bottom frame down by its own height, and DOWN brings it back to zero. The
        // toolbar is returned to zero after either direction.
        if (scrollState == ScrollState.UP) {
            bottom_frame.animate().translationY(bottom_frame.getHeight()).setInterpolator(new AccelerateInterpolator(2.0f)).start();
        } else if (scrollState == ScrollState.DOWN) {
            bottom_frame.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.0f)).start();
        }
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void showToolBar() {
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void onBackPressed() {
        // Return the like and comment state to the caller
        Intent returnIntent = new Intent();
        returnIntent.putExtra("like_id", like_id);
        returnIntent.putExtra("like_value", is_like);
        returnIntent.putExtra("like_counter", tvLike.getText().toString());
        returnIntent.putExtra("comment_counter", tvComment.getText().toString());
        returnIntent.putExtra("position", position);
        returnIntent.putExtra("status", hasChanged);
        // The result carries the same extras as the ivBack branch, so a change to one should be
        // made to the other.
        setResult(3214, returnIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Return the like and comment state to the caller
                Intent returnIntent = new Intent();
                returnIntent.putExtra("like_id", like_id);
                returnIntent.putExtra("like_value", is_like);
                returnIntent.putExtra("like_counter", tvLike.getText().toString());
                returnIntent.putExtra("comment_counter", tvComment.getText().toString());
                returnIntent.putExtra("position", position);
                returnIntent.putExtra("status", hasChanged);
                setResult(3214, returnIntent);
                finish();

                break;
            case R.id.ivShare:
                // Both share buttons send the same text and log the same event.
                shareURL(storyid, tvTitle.getText().toString(), storyInsertId);
                AppGoogleAnalytics.SendEvent("Story", "Story Share", "Story Detail View");
                break;
            case R.id.btnShare:
                shareURL(storyid, tvTitle.getText().toString(), storyInsertId);
                AppGoogleAnalytics.SendEvent("Story", "Story Share", "Story Detail View");
                break;
            case R.id.llLike:
                // With no server id, like does nothing but show a message. With engagement "0", it
                // opens dialog 404 instead of sending.
                if (id != null) {
                    if (!SessionManager.getInstance(this).enableEngagement().equalsIgnoreCase("0")){
                        // null sends a new like with an empty like id. "1" sends an unlike with
                        // the stored like_id. "0" sends a re-like with the stored like_id.
                        if (is_like == null) {
                            StoryLike mStoryLike = new StoryLike("", id, userDetails.get("user_id"), "1");

                            ChangeLikeDislike(mStoryLike, ivLike, llLike);
                        } else if (is_like.equalsIgnoreCase("1")) {
                            StoryLike mStoryLike = new StoryLike(like_id, id, userDetails.get("user_id"), "0");
                            ChangeLikeDislike(mStoryLike, ivLike, llLike);
                        } else if (is_like.equalsIgnoreCase("0")) {
                            StoryLike mStoryLike = new StoryLike(like_id, id, userDetails.get("user_id"), "1");
                            ChangeLikeDislike(mStoryLike, ivLike, llLike);
                        }
                        // The event is sent for any is_like value, including one that matches none
                        // of the branches above and so sends no request.
                        AppGoogleAnalytics.SendEvent("Story", "Story Like", "Story Detail View");
                    }else Constants.onCreateDialog(404,this);
                } else {
                    Toast.makeText(this, "Connection broken", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llComment:
                startComment();
                break;
            case R.id.btnComment:
                startComment();
                break;
        }
    }

    /**
     * The logged-out setup makes the box unfocusable, so nothing can be typed. The box, the send
     * button and the sticker button all open dialog 404.
     */
    private void setupNonAccessableCommentView() {
        etComment.setFocusable(false);
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.onCreateDialog(404, ViewStoriesDetailsActivity.this);
            }
        });
        button_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.onCreateDialog(404, ViewStoriesDetailsActivity.this);
            }
        });
        btnEmotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.onCreateDialog(404, ViewStoriesDetailsActivity.this);
            }
        });
    }

    /**
     * Opens the full comment list for this story, keyed by the server id, with an empty position
     * and isList "false". Its result comes back under request_code.
     */
    private void startComment() {
        if (id != null) {
            if (!SessionManager.getInstance(this).enableEngagement().equalsIgnoreCase("0")){
                Intent toCommentList = new Intent(this, CommentsListActivity.class);
                toCommentList.putExtra("comment_source", "story_id");
                toCommentList.putExtra("comment_source_id", id);
                toCommentList.putExtra("position", "");
                toCommentList.putExtra("isList", "false");
                toCommentList.putExtra("from", "ViewStoriesDetailsActivity");
                startActivityForResult(toCommentList, request_code);
            }else Constants.onCreateDialog(404,this);
        } else {
            Toast.makeText(this, "Connection broken", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case request_code:

                // A status of "true" means a comment was added on the list screen, and the counter
                // goes up by one, from "7" to "8" for example. The data intent must carry a status
                // extra.
                if (data.getStringExtra("status").equalsIgnoreCase("true")) {
                    int comment = Integer.parseInt(tvComment.getText().toString()) + 1;
                    tvComment.setText("" + comment);
                    InitiateObserver();
                    hasChanged = "true";
                }
                break;
        }
    }

    /**
     * The snapshot is built from the on-screen counter texts and the current like fields, so it
     * must run after they have been updated.
     */
    private void InitiateObserver() {
        Entity_Stories mStories = new Entity_Stories(false, "");
        mStories.setStory_id(storyid);
        mStories.setLike_id(like_id);
        mStories.setLikes(tvLike.getText().toString());
        mStories.setComments(tvComment.getText().toString());
        mStories.setIs_like(is_like);
        // update() reads this same value back through getmStories and applies it only when the
        // story id matches.
        StoriesObserver.getInstance().setmStories(mStories);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof StoriesObserver) {
            Entity_Stories entity_stories = StoriesObserver.getInstance().getmStories();

            // Only a snapshot for this screen's story changes the counters and the heart.
            // Snapshots for other stories are ignored.
            if (storyid.equals(entity_stories.getStory_id())) {
                like_id = entity_stories.like_id;
                tvLike.setText(entity_stories.likes);
                tvComment.setText(entity_stories.comments);
                is_like = entity_stories.is_like;

                if (is_like != null && is_like.equalsIgnoreCase("1"))
                    ivLike.setImageResource(R.drawable.icr_heart_selected);
                else
                    ivLike.setImageResource(R.drawable.icr_heart);
            }

        } else if (observable instanceof CommentObserver) {
            String commentId = CommentObserver.getInstance().getCommentId();
            String replyCount = CommentObserver.getInstance().getReplyCount();

            for (int i = 0; i < mCommentList.size(); i++) {
                // Only the first comment with a matching id gets the new reply count, and the loop
                // stops there.
                if (mCommentList.get(i).getComment_id().equals(commentId)) {
                    mCommentList.get(i).setReplies(replyCount);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (observable instanceof StoryWebViewObserver) {
            // This local variable hides the progress field inside this branch only. The line bar
            // is shown for each update and hidden once the value reaches 100.
            int progress = StoryWebViewObserver.getInstance().getWebProgress();
            lineProgress.setVisibility(View.VISIBLE);
            lineProgress.setProgress(progress);

            if (progress == 100) {
                lineProgress.setVisibility(GONE);
            }
        }
    }

    private void loadAds(LinearLayout l, AdView adView, String placementId, AdSize size) {
        AdView adView1 = new AdView(this, placementId, size);
        l.addView(adView1);
        adView1.loadAd();
    }


    @Override
    protected void onDestroy() {
        // Only the Facebook views held in fields are destroyed here.
        if (adView1 != null) {
            adView1.destroy();
        }
        if (adView2 != null) {
            adView2.destroy();
        }
        // Removing this activity from the shared observables stops later broadcasts from calling
        // update on a destroyed activity.
        StoriesObserver.getInstance().deleteObserver(this);
        CommentObserver.getInstance().deleteObserver(this);
        StoryWebViewObserver.getInstance().deleteObserver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // The WebView is blanked, paused, emptied and then destroyed. The field is set to null
        // afterwards, and super.onDestroy runs last.
        webView.clearHistory();
        webView.loadUrl("about:blank");
        webView.onPause();
        webView.removeAllViews();
        webView.destroyDrawingCache();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
