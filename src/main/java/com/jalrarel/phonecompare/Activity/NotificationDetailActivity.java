/*
 * Shows one review opened from a notification or an app link, and lets the user comment on it,
 * edit a comment, post stickers, and like or dislike it. getIntentValues takes the review id from
 * the link path or an extra, and fetch_review_details stores the parsed reply in mResponse. The
 * click handlers, ChangeLikeDislike and update() all read mResponse, and the last two rewrite its
 * counts and like state in place; a successful comment post or edit fetches the review again.
 * Stickers are decoded from external storage in the background by setEmoji once SessionManager
 * reports the download complete. startEmojiDownload registers a local receiver, checks storage
 * permission and starts DownloadService; a progress of 100 marks the download done and reloads the
 * grid. Both singleton observables are joined in onCreate and left in onDestroy, so counts changed
 * on other screens reach this one through update().
 */
package com.jalrarel.phonecompare.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.EmojiAdapter;
import com.jalrarel.phonecompare.Adapter.NotificationCommentAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.ReviewLikeDislikeObserver;
import com.jalrarel.phonecompare.Observer.ReviewObserver;
import com.jalrarel.phonecompare.PhoneEmojis.Download;
import com.jalrarel.phonecompare.PhoneEmojis.DownloadService;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.DEmoji;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.Pojo.ReviewDetails;
import com.jalrarel.phonecompare.Pojo.ReviewLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;
import com.jalrarel.phonecompare.ResponseParserModel.NotificationDetailResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DeviceInformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All views and per-screen state live in fields. Retrofit 2 on Android delivers enqueue callbacks
 * on the main thread, so those callbacks write these fields and views directly, with no locking.
 */
public class NotificationDetailActivity extends AppCompatActivity implements Observer {

    ImageView ivLike, ivDislike;
    LinearLayout llLike, llDislike, llComment, showReview, llShowReview;
    EditText etComment;
    ImageView button_new_comment, btnEmotes;
    RelativeLayout rlView;
    CircleImageView ivPhone;
    private GridView emotes;
    TextView tvUsername, tvRating, tvTitle, warning, tvPostedOn, tvDescription, tvLike, tvComment, tvDislike;
    RecyclerView mComments;
    /**
     * Sticker list behind EmojiAdapter. setEmoji replaces it on a background thread and addEmojis
     * fills it; grid item clicks reach its entries through adapter.getItem.
     */
    ArrayList<DEmoji> mEmoji;
    ArrayList<Bitmap> mEmojiFiles;
    EmojiAdapter adapter;
    RecyclerView.Adapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Last parsed review reply. It stays null until the first 200 response. The like and dislike
     * handlers, ChangeLikeDislike and update() read it and change it in place, so the counters
     * shown and the values sent next come from the same object.
     */
    NotificationDetailResponse mResponse = null;
    TextView tvToolTitle, tvToolSubTitle;
    SwipeRefreshLayout swipeView;
    Toolbar toolbar;
    ImageView ivBack, ivCheck, ivEdit, ivExpert;
    RatingBar rating;
    /**
     * Links requestPermission to the matching case in onRequestPermissionsResult; any other
     * request code is ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    FrameLayout frameLike, framedisLike;
    ProgressBar pLike, pdisLike;
    private EndlessRecyclerViewScrollListener scrollListener;
    String fetch_source_id;
    String fetch_type;
    /**
     * Set by changeCommentFiledValues. An edited comment is sent with profileId as its author.
     */
    String profileId, reviewId;
    /**
     * Index into mComment of the comment being edited. It is only valid against the array that was
     * shown when editing began.
     */
    int positionValue;
    /**
     * Review id taken from the link path or the "review_id" extra. It is used for every fetch, for
     * new comments and for the comment list screen.
     */
    String id;
    Integer page_to_be_loaded = 1;
    /**
     * Switches the send button between posting a new comment and editing mComment[positionValue].
     * changeCommentFiledValues sets it, and it is cleared as soon as the edit request is queued.
     */
    boolean isEditing = false;
    /**
     * Array the comment adapter displays. Each successful fetch replaces it.
     */
    Comments_values mComment[];
    SessionManager manager;
    /**
     * Action name the receiver filters on. registerReceiver uses it to build the IntentFilter.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Snapshot of the session taken once in onCreate. The keys "pic" and "user_id" are read from
     * it throughout.
     */
    HashMap<String, String> userDetails;

    SwipeRefreshLayout swipe_view;
    /**
     * Set in getIntentValues and read by onBackPressed to choose between a plain finish and
     * returning to MainActivity.
     */
    boolean came_from_notification = false;

    /**
     * Receives local download progress broadcasts. registerReceiver registers it and onDestroy
     * unregisters it. Only a progress of exactly 100 acts: the download is recorded in
     * SessionManager first, because setEmoji gates loading on manager.downloadCompleted().
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                if (download.getProgress() == 100) {
                    manager.isEmojiDownloaded(true);
                    // Exceptions from setEmoji are printed here rather than thrown out of
                    // onReceive.
                    try {
                        setEmoji();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);

        // The singletons hold a reference to each observer. Each addObserver needs its
        // deleteObserver in onDestroy, or the finished activity stays reachable and keeps
        // receiving update() calls.
        ReviewObserver.getInstance().addObserver(this);
        ReviewLikeDislikeObserver.getInstance().addObserver(this);

        ivPhone = (CircleImageView) findViewById(R.id.ivPhone);
        frameLike = (FrameLayout) findViewById(R.id.frameLike);
        framedisLike = (FrameLayout) findViewById(R.id.framedisLike);
        pLike = (ProgressBar) findViewById(R.id.pLike);
        pdisLike = (ProgressBar) findViewById(R.id.pdisLike);
        tvUsername = (TextView) findViewById(R.id.tvUsername);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvPostedOn = (TextView) findViewById(R.id.tvPostedOn);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        warning = (TextView) findViewById(R.id.warning);
        tvRating = (TextView) findViewById(R.id.tvRating);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvDislike = (TextView) findViewById(R.id.tvDislike);
        tvLike = (TextView) findViewById(R.id.tvLike);
        ivExpert = (ImageView) findViewById(R.id.ivExpert);
        ivDislike = (ImageView) findViewById(R.id.ivDislike);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        rating = (RatingBar) findViewById(R.id.rating);
        rlView = (RelativeLayout) findViewById(R.id.view);
        llLike = (LinearLayout) findViewById(R.id.llLike);
        showReview = (LinearLayout) findViewById(R.id.showReview);
        llShowReview = (LinearLayout) findViewById(R.id.llShowReview);
        llDislike = (LinearLayout) findViewById(R.id.llDislike);
        llComment = (LinearLayout) findViewById(R.id.llComment);
        mComments = (RecyclerView) findViewById(R.id.lvCommentslist);
        button_new_comment = (ImageView) findViewById(R.id.button_new_comment);
        btnEmotes = (ImageView) findViewById(R.id.btnEmoji);
        etComment = (EditText) findViewById(R.id.edittext_comments);
        emotes = (GridView) findViewById(R.id.emojis);


        // Session values are read once here, so a later change to the stored user is not seen by
        // this screen.
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();

        // Stops the comment RecyclerView from taking part in nested scrolling, so it does not
        // scroll on its own inside its parent.
        mComments.setNestedScrollingEnabled(false);
        mEmoji = new ArrayList<DEmoji>();
        mEmojiFiles = new ArrayList<Bitmap>();

        mLayoutManager = new LinearLayoutManager(this);
        mComments.setLayoutManager(mLayoutManager);

        // An empty name gives the title "Review by " until the fetch supplies the username. This
        // first call also binds the toolbar views and the back button.
        setToolbar("");

        CircleImageView ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        // The profile image comes from the session's "pic" value, and profile_png is shown if
        // loading fails.
        Picasso.with(this).load(userDetails.get("pic"))
                .error(R.drawable.profile_png).into(ivProfile);


        // The send button starts hidden. The TextWatcher shows it only when the input holds
        // non-blank text.
        button_new_comment.setVisibility(View.GONE);

        // When enableEngagement() is not "0" (ignoring case), a tap only closes the sticker grid.
        // Otherwise the dialog from Constants is shown and the keyboard stays as it is.
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!manager.enableEngagement().equalsIgnoreCase("0"))
                {
                    emotes.setVisibility(View.GONE);
                }
                else
                    Constants.onCreateDialog(404,NotificationDetailActivity.this);
            }
        });

        // Every callback hides the sticker grid, so any typing closes it.
        etComment.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                emotes.setVisibility(View.GONE);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                emotes.setVisibility(View.GONE);
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Visibility depends on the trimmed text. For example "   " trims to empty and
                // keeps the button hidden, while " hi " shows it.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    button_new_comment.setVisibility(View.GONE);
                    emotes.setVisibility(View.GONE);
                } else {
                    emotes.setVisibility(View.GONE);
                    button_new_comment.setVisibility(View.VISIBLE);
                }
            }
        });

        button_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is dismissed both by the window soft-input mode and by
                // hideSoftInputFromWindow. The mode also keeps it hidden when focus returns.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                if(!manager.enableEngagement().equalsIgnoreCase("0"))
                {

                    // New comments carry the session user id and go through send_new_comment with
                    // is_emoji "0". Edits carry profileId and the comment id at
                    // mComment[positionValue]. isEditing is reset right after the edit is queued,
                    // before any reply arrives, so the next send is a new comment whatever the
                    // edit's outcome.
                    if (!isEditing) {
                        Comment c = new Comment(id, "", userDetails.get("user_id"), etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice());
                        send_new_comment(c, "0");
                    } else {

                        Comment c = new Comment(id, "", profileId, etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice());
                        EditComment(mComment[positionValue].getComment_id(), c);
                        isEditing = false;
                    }
                }
                else
                    Constants.onCreateDialog(404,NotificationDetailActivity.this);

            }
        });

        // Opens the full comment list for this review, passing "review_id" as the source kind and
        // the review id as its value.
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!manager.enableEngagement().equalsIgnoreCase("0"))
                {
                    Intent toCommentList = new Intent(NotificationDetailActivity.this,CommentsListActivity.class);
                    toCommentList.putExtra("comment_source","review_id");
                    toCommentList.putExtra("comment_source_id",id);
                    startActivity(toCommentList);
                }
                else
                    Constants.onCreateDialog(404,NotificationDetailActivity.this);

            }
        });

        // Handles three cases. Without a completed download it offers a dialog to download. With a
        // download and the grid hidden, it shows the grid only if at least one sticker loaded.
        // With the grid visible, it hides it.
        btnEmotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

                if (manager.downloadCompleted()) {
                    if (emotes.getVisibility() == View.GONE) {
                        if (mEmoji.size() == 0) {
                            emotes.setVisibility(View.GONE);
                        } else {
                            emotes.setVisibility(View.VISIBLE);
                            // The item listener is set again each time the grid opens, replacing
                            // the earlier one. The lambda parameter id shadows the review id
                            // field, which is why the outer instance is named explicitly below.
                            emotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    DEmoji obj = adapter.getItem(position);


                                    // A sticker is posted as a comment whose text is the sticker's
                                    // getEmojiURL() value, with is_emoji "1".
                                    Comment c = new Comment(NotificationDetailActivity.this.id, "", NotificationDetailActivity.this.userDetails.get("user_id"),
                                            obj.getEmojiURL(), DeviceInformation.getInfosAboutDevice());
                                    send_new_comment(c, "1");

                                }
                            });
                        }
                    } else {
                        emotes.setVisibility(View.GONE);
                    }
                } else {
                    // "Ok" starts the download and permission flow; the other button only
                    // dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(NotificationDetailActivity.this);
                    builder.setTitle("MrPhone Stickers")
                            .setMessage("Download now and  express more with Mr Phone Stickers! Its Free !! ")
                            .setCancelable(true)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            startEmojiDownload();
                                            dialog.cancel();
                                        }
                                    })
                            .setNegativeButton("May be, later!",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }


            }
        });
        // getIntentValues starts the review fetch here, before setEmoji. The two run
        // independently: one over the network, one in an AsyncTask.
        final Intent intent = getIntent();

        getIntentValues(intent);

        // The analytics event is sent only for launches that carry the came_from_notification
        // flag, with the notification title extra as its label.
        if(intent.getBooleanExtra("came_from_notification",false))
        {
            AppGoogleAnalytics.SendEvent("Notification", "Notification Clicked",intent.getStringExtra("notification_title"));
        }

        // Loads stickers downloaded in an earlier session. If the download is not complete, it
        // only hides the grid.
        setEmoji();

    }

    private void getIntentValues(Intent intent) {

        // Reads getIntent() rather than the parameter. onCreate passes getIntent(), so both are
        // the same object here.
        Uri appLinkData = getIntent().getData();

        if(appLinkData!=null){
            // Opened from a link: the review id is the last path segment
            id = appLinkData.getPath().substring(appLinkData.getPath().lastIndexOf('/') + 1);
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);

            // The header stays hidden until a successful fetch fills it.
            rlView.setVisibility(View.GONE);

            // Only the link branch sends "0" as the user id when engagement is disabled. The extra
            // branch always sends the session user id.
            if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                fetch_review_details(userDetails.get("user_id"), id);
            } else {
                fetch_review_details("0", id);
            }
        }
        else {

            id = intent.getStringExtra("review_id");
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);

            rlView.setVisibility(View.GONE);

            fetch_review_details(userDetails.get("user_id"), id);

        }
    }

    /**
     * Runs on the AsyncTask background thread from setEmoji. It decodes each plain file in the
     * stickers folder as ARGB_8888 and skips "Thumbs.db" (in any case) and names containing
     * "nomedia". Each kept file becomes a DEmoji with id "0" and the file name. The order follows
     * File.listFiles, which is not sorted.
     */
    public void addEmojis() {
        String unzipLocation = Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/";
        File directory = new File(unzipLocation);
        File[] files = directory.listFiles();

        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/" + files[i].getName(), options);
                if (!files[i].getName().equalsIgnoreCase("Thumbs.db")) {
                    if (!files[i].getName().contains("nomedia")) {
                        mEmojiFiles.add(bitmap);
                        mEmoji.add(new DEmoji("0", files[i].getName(), fetch_source_id, null, bitmap));
                    }
                }
            }
        }
    }

    /**
     * Opens file.zip in the public Downloads folder and returns one stream per entry, in the zip's
     * entry order. The ZipFile is left open because closing it would close every stream returned.
     */
    public ArrayList<InputStream> getInputStream() throws IOException {
        ArrayList<InputStream> mInputStreams = new ArrayList<>();
        ZipFile zipFile = new ZipFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/file.zip");
        for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = entries.nextElement();
            InputStream stream = zipFile.getInputStream(entry);
            Log.d("#####################", "getInputStream: " + stream.toString());

            mInputStreams.add(stream);
        }
        return mInputStreams;
    }

    /**
     * BitmapFactory.decodeStream returns null for data it cannot decode, so the bundled
     * ic_android_phone drawable is used only when decoding throws.
     */
    public static Bitmap loadFrom(Context mContext, InputStream mInputStream) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(mInputStream);
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.ic_android_phone);
        }
        return bitmap;
    }

    /**
     * "Removed" (in any case) sets both lines to "Content Removed". Any other name gives "Review
     * by " plus the name on both lines. Each call binds the toolbar views again, resets the back
     * listener and calls setSupportActionBar.
     */
    private void setToolbar(String first_name) {
        String subTitle;
        String title;
        if (first_name.equalsIgnoreCase("Removed")) {
            subTitle = "Content Removed";
            title = "Content Removed";
        } else {
            subTitle = "Review by " + first_name;
            title = "Review by " + first_name;
        }
        View view = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) view.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_top);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
        ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
        ivCheck.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);

        setSupportActionBar(toolbar);


    }


    public void fetch_review_details(String userId, String reviewId) {
        // A Retrofit service is built for each call. The review id is passed first and the user id
        // second.
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        Call<NotificationDetailResponse> mReviewFetch = service.fetch_detailed_review(reviewId, userId);

        mReviewFetch.enqueue(new Callback<NotificationDetailResponse>() {
            @Override
            public void onResponse(Call<NotificationDetailResponse> call, Response<NotificationDetailResponse> response) {
                // Any status other than 200 shows a retry toast. A network failure below
                // shows one too.
                if (200 == response.code()) {
                    try {
                        // A missing body makes the next line throw, and the catch below turns that
                        // into the retry toast.
                        mResponse = response.body();

                        // A reply without a profile id is treated as removed content and takes the
                        // warning branch at the end.
                        if (mResponse.getProfile_id() != null) {
                            // The header is filled only while tvUsername is still empty, which in
                            // practice means the first successful fetch. For example, once "Ann"
                            // is shown, a refetch after posting a comment updates only the counts,
                            // icons, listeners and comment list.
                            if (tvUsername.getText().toString().equalsIgnoreCase("")) {
                                rlView.setVisibility(View.VISIBLE);


                                Picasso.with(NotificationDetailActivity.this).load(mResponse.getProfile_image_url()).error(R.drawable.profile_png).into(ivPhone);
                                tvUsername.setText(mResponse.getUsername());
                                tvTitle.setText(mResponse.getTitle());
                                tvDescription.setText(mResponse.getDescription());
                                // The rating shows as text such as "4.5/5". The bar is set only
                                // for a non-null value, and a non-numeric value makes parseFloat
                                // throw into the catch, skipping everything below it.
                                tvRating.setText(mResponse.getAverage_rating() + "/5");
                                setToolbar(mResponse.getUsername());

                            }

                            tvComment.setText(mResponse.getComments() + " Comments");
                            tvLike.setText(mResponse.getLikes());
                            tvDislike.setText(mResponse.getDislikes());
                            if (mResponse.getAverage_rating() != null)
                                rating.setRating(Float.parseFloat(mResponse.getAverage_rating()));

                            // The expert badge shows only for "1", compared ignoring case.
                            if ("1".equalsIgnoreCase(mResponse.getIs_expert_reviewer()))
                                ivExpert.setVisibility(View.VISIBLE);
                            else
                                ivExpert.setVisibility(View.GONE);


                            // "1" selects the like icon and "0" the dislike icon. Null or any
                            // other value, including "2", clears both. update() applies the same
                            // mapping.
                            if (mResponse.getIs_like() != null) {
                                if (mResponse.getIs_like().equals("1")) {
                                    ivLike.setImageResource(R.drawable.icr_like_selected);
                                    ivDislike.setImageResource(R.drawable.icr_dislike);
                                } else if (mResponse.getIs_like().equals("0")) {
                                    ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                                    ivLike.setImageResource(R.drawable.icr_like);
                                } else {
                                    ivDislike.setImageResource(R.drawable.icr_dislike);
                                    ivLike.setImageResource(R.drawable.icr_like);

                                }
                            } else {
                                ivDislike.setImageResource(R.drawable.icr_dislike);
                                ivLike.setImageResource(R.drawable.icr_like);

                            }


                            // Tapping the photo or the name opens TimelineActivity for the
                            // review's author. source_id is the session user, or "0" when
                            // engagement is disabled.
                            ivPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if(!manager.enableEngagement().equalsIgnoreCase("0"))
                                    {
                                        Intent toProfile = new Intent(NotificationDetailActivity.this, TimelineActivity.class);
                                        toProfile.putExtra("source_id", userDetails.get("user_id"));
                                        toProfile.putExtra("target_id", mResponse.getProfile_id());
                                        toProfile.putExtra("change_menu_options", "true");
                                        startActivity(toProfile);

                                    }
                                    else
                                    {
                                        Intent toProfile = new Intent(NotificationDetailActivity.this, TimelineActivity.class);
                                        toProfile.putExtra("source_id","0");
                                        toProfile.putExtra("target_id", mResponse.getProfile_id());
                                        toProfile.putExtra("change_menu_options", "true");
                                        startActivity(toProfile);
                                    }
                                }
                            });

                            tvUsername.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(!manager.enableEngagement().equalsIgnoreCase("0"))
                                    {
                                        Intent toProfile = new Intent(NotificationDetailActivity.this, TimelineActivity.class);
                                        toProfile.putExtra("source_id", userDetails.get("user_id"));
                                        toProfile.putExtra("target_id", mResponse.getProfile_id());
                                        toProfile.putExtra("change_menu_options", "true");
                                        startActivity(toProfile);
                                    }

                                    else
                                    {
                                        Intent toProfile = new Intent(NotificationDetailActivity.this, TimelineActivity.class);
                                        toProfile.putExtra("source_id", "0");
                                        toProfile.putExtra("target_id", mResponse.getProfile_id());
                                        toProfile.putExtra("change_menu_options", "true");
                                        startActivity(toProfile);
                                    }
                                }
                            });

                            // Both the review block and its row open ReviewDetailActivity with the
                            // review id and product name. FLAG_ACTIVITY_SINGLE_TOP reuses an
                            // instance that is already on top.
                            showReview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toDetail = new Intent(NotificationDetailActivity.this, ReviewDetailActivity.class);
                                    toDetail.putExtra("review_id", mResponse.getReview_id());
                                    toDetail.putExtra("product_name",mResponse.getProduct_name());
                                    toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(toDetail);
                                }
                            });

                            llShowReview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toDetail = new Intent(NotificationDetailActivity.this, ReviewDetailActivity.class);
                                    toDetail.putExtra("review_id", mResponse.getReview_id());
                                    toDetail.putExtra("product_name",mResponse.getProduct_name());
                                    toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(toDetail);
                                }
                            });

                            // The request value depends on the current state: null sends "1" with
                            // an empty like id, "1" sends "2" with the stored like id, and "2" or
                            // "0" sends "1". Dislike stays unclickable until ChangeLikeDislike
                            // gets a reply. The analytics event is sent whether or not engagement
                            // is enabled.
                            llLike.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!manager.enableEngagement().equalsIgnoreCase("0"))
                                    {
                                        llDislike.setClickable(false);
                                        if (mResponse.getIs_like() == null) {
                                            ReviewLike mReviewLike = new ReviewLike("", mResponse.getReview_id(), userDetails.get("user_id"), "1");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "like");
                                        } else if (mResponse.getIs_like().equalsIgnoreCase("1")) {
                                            ReviewLike mReviewLike = new ReviewLike(mResponse.getLike_id(), mResponse.getReview_id(), userDetails.get("user_id"), "2");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "like");
                                        } else if (mResponse.getIs_like().equalsIgnoreCase("2")) {
                                            ReviewLike mReviewLike = new ReviewLike(mResponse.getLike_id(), mResponse.getReview_id(), userDetails.get("user_id"), "1");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "like");
                                        } else if (mResponse.getIs_like().equalsIgnoreCase("0")) {
                                            ReviewLike mReviewLike = new ReviewLike(mResponse.getLike_id(), mResponse.getReview_id(), userDetails.get("user_id"), "1");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "like");
                                        }
                                    }
                                    else
                                        Constants.onCreateDialog(404,NotificationDetailActivity.this);

                                    AppGoogleAnalytics.SendEvent("Review", "Review Up Vote","Notification Detail Review");

                                }
                            });

                            // Mirrors the like handler: null, "1" and "2" send "0", and "0" sends
                            // "2". Like stays unclickable until the reply. The current is_like is
                            // passed as initialValue, so the reply is compared with the state at
                            // click time.
                            llDislike.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!manager.enableEngagement().equalsIgnoreCase("0"))
                                    {
                                        llLike.setClickable(false);
                                        if (mResponse.getIs_like() == null) {
                                            ReviewLike mReviewLike = new ReviewLike("", mResponse.getReview_id(), userDetails.get("user_id"), "0");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "dislike");
                                        } else if (mResponse.getIs_like().equalsIgnoreCase("1")) {
                                            ReviewLike mReviewLike = new ReviewLike(mResponse.getLike_id(), mResponse.getReview_id(), userDetails.get("user_id"), "0");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "dislike");
                                        } else if (mResponse.getIs_like().equalsIgnoreCase("2")) {
                                            ReviewLike mReviewLike = new ReviewLike(mResponse.getLike_id(), mResponse.getReview_id(), userDetails.get("user_id"), "0");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "dislike");
                                        } else if (mResponse.getIs_like().equalsIgnoreCase("0")) {
                                            ReviewLike mReviewLike = new ReviewLike(mResponse.getLike_id(), mResponse.getReview_id(), userDetails.get("user_id"), "2");
                                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike, mResponse, llLike, llDislike, mResponse.getIs_like(), "dislike");
                                        }

                                    }
                                    else
                                        Constants.onCreateDialog(404,NotificationDetailActivity.this);

                                    AppGoogleAnalytics.SendEvent("Review", "Review Down Vote","Notification Detail Review");

                                }
                            });

                            // mComment ends up pointing at the response's own array, or an empty
                            // one when the reply has none. The adapter
                            // and the edit path both index into it, so every refresh replaces what
                            // positionValue refers to.
                            mComment = new Comments_values[0];
                            if (mResponse.getComments_value() != null)
                                mComment = mResponse.getComments_value();
                            // A new adapter is built on every refresh, and any scroll position in
                            // the list is not carried over.
                            mAdapter = new NotificationCommentAdapter(NotificationDetailActivity.this, mComment);
                            mComments.setAdapter(mAdapter);


                        } else {
                            // Removed content hides the header, shows the warning and sets the
                            // toolbar to "Content Removed".
                            rlView.setVisibility(View.GONE);
                            warning.setVisibility(View.VISIBLE);
                            setToolbar("Removed");

                        }

                    } catch (Exception e) {
                        // Any exception while binding, such as a missing body or a bad rating,
                        // shows this toast. Views set before the failure keep their new values.
                        Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<NotificationDetailResponse> call, Throwable t) {
                Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Edits always go out with is_emoji "0". The input is cleared and the review is refetched
     * only when the body reads "success", ignoring case.
     */
    public void EditComment(String comment_id, Comment mComment) {
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // Overwrites is_emoji on the caller's Comment object before it is sent.
        mComment.is_emoji = "0";
        Call<ResponseBody> mResponseCall = service.edit_comment(comment_id, mComment);

        mResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {
                    // The raw body string is compared, so a reply such as "Success" also counts. A
                    // missing body throws and shows the retry toast.
                    if (response.body().string().equalsIgnoreCase("success")) {
                        etComment.setText("");
                        fetch_review_details(userDetails.get("user_id"), id);
                        Toast.makeText(NotificationDetailActivity.this, " Comment updates successfully ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
            }
        });

        // This event is sent when the request is queued, before its outcome is known.
        AppGoogleAnalytics.SendEvent("Comment", "Comment Edit Finish","Notification Detail Review");
    }

    /**
     * Loads a comment's text into the input and switches to edit mode, so the next send edits
     * mComment[position]. Setting the text fires the TextWatcher, which shows the send button for
     * non-blank text.
     */
    public void changeCommentFiledValues(String value, String profileid, String reviewid, int position) {
        etComment.setText(value);
        profileId = profileid;
        reviewId = reviewid;
        positionValue = position;
        isEditing = true;
    }

    public void ChangeLikeDislike(ReviewLike commentLike, final ImageView ivLike, final ImageView ivDisLike, final NotificationDetailResponse mResponse,
                                  final LinearLayout llLike, final LinearLayout llDisLike, final String initialValue, final String type) {
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);


        // Focus is turned off on both layouts before the request; the reply handlers turn it off
        // again.
        llLike.setFocusable(false);
        llDisLike.setFocusable(false);

        // Only the pressed control is swapped for its progress spinner; the other stays visible
        // but was made unclickable by the click handler.
        if (type.equalsIgnoreCase("like")) {
            llLike.setVisibility(View.INVISIBLE);
            pLike.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("dislike")) {
            llDisLike.setVisibility(View.INVISIBLE);
            pdisLike.setVisibility(View.VISIBLE);

        }

        Call<ReviewLike> mResponseCall = service.like_review(commentLike);
        mResponseCall.enqueue(new Callback<ReviewLike>() {
            @Override
            public void onResponse(Call<ReviewLike> call, Response<ReviewLike> response) {
                // On any reply, whatever its status, the spinner is removed and both controls
                // become clickable again, undoing setClickable(false) from the click handler.
                if (type.equalsIgnoreCase("like")) {
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                } else if (type.equalsIgnoreCase("dislike")) {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);

                }

                llLike.setClickable(true);
                llDisLike.setClickable(true);
                if (200 == response.code()) {
                    try {


                        llLike.setFocusable(false);
                        llDisLike.setFocusable(false);
                        // Counts change by the move from initialValue to the server's is_like, and
                        // the new counts are read back from the TextViews, so they must hold plain
                        // integers. For example "1" to "0" turns likes 10 and dislikes 3 into 9
                        // and 4, and null to "1" adds one like. like_id is also replaced from the
                        // reply's id. Exceptions in this block are caught and dropped, leaving the
                        // screen as it was.
                        if (initialValue == null && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int downCount = Integer.parseInt(tvDislike.getText().toString());

                            downCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDisLike.setImageResource(R.drawable.icr_dislike_selected);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setDislikes(String.valueOf(downCount));
                            tvDislike.setText("" + downCount);


                        } else if (initialValue == null && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(tvLike.getText().toString());

                            likeCount = likeCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDisLike.setImageResource(R.drawable.icr_dislike);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setLikes(String.valueOf(likeCount));
                            tvLike.setText("" + likeCount);

                        } else if (initialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(tvLike.getText().toString());

                            likeCount = likeCount + 1;

                            int downCount = Integer.parseInt(tvDislike.getText().toString());

                            downCount = downCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDisLike.setImageResource(R.drawable.icr_dislike);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setLikes(String.valueOf(likeCount));
                            mResponse.setDislikes(String.valueOf(downCount));
                            tvLike.setText("" + likeCount);
                            tvDislike.setText("" + downCount);

                        } else if (initialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("2")) {

                            int downCount = Integer.parseInt(tvDislike.getText().toString());

                            downCount = downCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDisLike.setImageResource(R.drawable.icr_dislike);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setDislikes(String.valueOf(downCount));
                            tvDislike.setText("" + downCount);

                        } else if (initialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int likeCount = Integer.parseInt(tvLike.getText().toString());

                            likeCount = likeCount - 1;

                            int downCount = Integer.parseInt(tvDislike.getText().toString());

                            downCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDisLike.setImageResource(R.drawable.icr_dislike_selected);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setLikes(String.valueOf(likeCount));
                            mResponse.setDislikes(String.valueOf(downCount));
                            tvLike.setText("" + likeCount);
                            tvDislike.setText("" + downCount);


                        } else if (initialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("2")) {
                            int likeCount = Integer.parseInt(tvLike.getText().toString());

                            likeCount = likeCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDisLike.setImageResource(R.drawable.icr_dislike);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setLikes(String.valueOf(likeCount));
                            tvLike.setText("" + likeCount);


                        } else if (initialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int downCount = Integer.parseInt(tvDislike.getText().toString());

                            downCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDisLike.setImageResource(R.drawable.icr_dislike_selected);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setDislikes(String.valueOf(downCount));
                            tvDislike.setText("" + downCount);

                        } else if (initialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(tvLike.getText().toString());

                            likeCount = likeCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDisLike.setImageResource(R.drawable.icr_dislike);

                            mResponse.setIs_like(response.body().getIs_like());
                            mResponse.setLike_id(response.body().getId());
                            mResponse.setLikes(String.valueOf(likeCount));
                            tvLike.setText("" + likeCount);


                        } else {
                            // Any pair not listed above, such as a reply equal to the starting
                            // value, only shows "Error" and changes nothing.
                            Toast.makeText(NotificationDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {

                    }
                }
                else
                {
                    // A non-200 status still re-enables both controls, which was done above, but
                    // leaves the counts and icons untouched.
                    Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ReviewLike> call, Throwable t) {
                // On network failure the controls and spinner are restored exactly as on a reply,
                // and a toast is shown.
                llLike.setClickable(true);
                llDisLike.setClickable(true);
                if (type.equalsIgnoreCase("like")) {
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                } else if (type.equalsIgnoreCase("dislike")) {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);

                }
                llLike.setFocusable(false);
                llDisLike.setFocusable(false);
                Toast.makeText(NotificationDetailActivity.this, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets review_id and is_emoji on the caller's object. A post counts as successful only when
     * the reply echoes non-empty comment text: then the paging counter is reset, comment_id is
     * copied back, the review is fetched again and the input cleared. A missing body or a network
     * failure shows nothing.
     */
    public void send_new_comment(final Comment new_comment, String isEmoji) {
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        new_comment.review_id = id;
        new_comment.is_emoji = isEmoji;

        Call<Comment> comments_call = service.new_comment(new_comment);
        comments_call.enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                try {
                    if (response.body().comment != null && !response.body().comment.isEmpty()) {
                        page_to_be_loaded = 1;
                        new_comment.comment_id = response.body().comment_id;
                        fetch_review_details(userDetails.get("user_id"), id);
                        etComment.setText("");
                        AppGoogleAnalytics.SendEvent("Comment", "Comment New Finish","Notification Detail Review");
                    }
                } catch (NullPointerException e) {
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {

            }
        });

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats it as "MMM dd, yyyy". Month names follow the
     * default locale of SimpleDateFormat.
     */
    String convertDate(String inputDate) {
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = theDateFormat.parse(inputDate);
        } catch (ParseException e) {
        } catch (Exception e) {
        }
        DateFormat theDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
        return theDateFormat1.format(date);
    }

    /**
     * The receiver is registered before the download starts, so the completion broadcast cannot
     * arrive before anyone listens. Without the permission, the download starts later from
     * onRequestPermissionsResult. Each call replaces any earlier registration of the same receiver.
     */
    public void startEmojiDownload() {
        registerReceiver();
        if (checkPermission()) {
            startDownload();
        } else {
            requestPermission();
        }
    }

    /**
     * Starts DownloadService. The receiver registered beforehand listens for its MESSAGE_PROGRESS
     * broadcasts.
     */
    private void startDownload() {
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    private void registerReceiver() {

        // LocalBroadcastManager only delivers broadcasts sent through the same in-process manager,
        // so progress must be sent that way to reach this receiver.
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the same permission requestPermission asks for.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled. An empty grantResults, as when the request is
     * cancelled, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    Toast.makeText(this, "Permission Denied, Please allow to proceed !", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * doInBackground decodes the sticker files off the main thread. onPostExecute runs on the main
     * thread and binds a new EmojiAdapter, which also gets etComment. downloadCompleted() is
     * checked in both steps, and when it is false the grid is just hidden.
     */
    private void setEmoji() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (manager.downloadCompleted()) {
                    // addEmojis only appends, so a new list is started to avoid duplicates when
                    // setEmoji runs again after a download, while the grid may still show the old
                    // list.
                    mEmoji = new ArrayList<DEmoji>();
                    try {
                        addEmojis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                if (manager.downloadCompleted()) {
                    adapter = new EmojiAdapter(NotificationDetailActivity.this, mEmoji, "notification",etComment);
                    emotes.setAdapter(adapter);
                } else {
                    emotes.setVisibility(View.GONE);
                }
            }
        };
        task.execute();

    }

    @Override
    protected void onResume() {
        // The screen name is reported on every resume, including the first one after onCreate.
        AppGoogleAnalytics.SendScreenName("Notification Detail Review");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // LocalBroadcastManager ignores a receiver that was never registered, so this unregister
        // also works when no download was started.
        ReviewObserver.getInstance().deleteObserver(this);
        ReviewLikeDislikeObserver.getInstance().deleteObserver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity by default. For notification launches,
        // MainActivity is then started with FLAG_ACTIVITY_CLEAR_TOP, so the user lands on the main
        // screen instead of leaving the app.
        super.onBackPressed();
        if(came_from_notification)
        {
            Intent intent = new Intent(this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        else
            finish();
    }

    @Override
    public void update(Observable o, Object data) {
        // The data argument is not used: the changed review is read from the singleton that fired,
        // and the source is told apart with instanceof.
        if(o instanceof ReviewObserver)
        {
            Review obj = ReviewObserver.getInstance().getmReview();
            // Only changes to the review shown here are applied; notifications for other reviews
            // are ignored.
            if(mResponse.getReview_id().equals(obj.getReview_id()))
            {
                mResponse.setComments(obj.comments);

                tvComment.setText(mResponse.getComments() + " Comments");
            }
        }

        else if(o instanceof ReviewLikeDislikeObserver)
        {
            ReviewDetails obj = ReviewLikeDislikeObserver.getInstance().getmReview();
            if(mResponse.getReview_id().equals(obj.getReview_id()))
            {
                // Like state and counts come from the other screen's values and replace
                // mResponse's, so the next like or dislike click starts from them. Icons follow
                // the same mapping as the fetch.
                mResponse.setLike_id(obj.getLike_id());
                mResponse.setLikes(obj.getLikes());
                mResponse.setDislikes(obj.getDislikes());
                mResponse.setIs_like(obj.getIs_like());

                tvLike.setText(mResponse.getLikes());
                tvDislike.setText(mResponse.getDislikes());


                if (mResponse.getIs_like() != null) {
                    if (mResponse.getIs_like().equals("1")) {
                        ivLike.setImageResource(R.drawable.icr_like_selected);
                        ivDislike.setImageResource(R.drawable.icr_dislike);
                    } else if (mResponse.getIs_like().equals("0")) {
                        ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                        ivLike.setImageResource(R.drawable.icr_like);
                    } else {
                        ivDislike.setImageResource(R.drawable.icr_dislike);
                        ivLike.setImageResource(R.drawable.icr_like);

                    }
                } else {
                    ivDislike.setImageResource(R.drawable.icr_dislike);
                    ivLike.setImageResource(R.drawable.icr_like);

                }
            }

        }
    }
}
