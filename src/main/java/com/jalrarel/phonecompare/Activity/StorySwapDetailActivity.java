/*
 * Shows a single story fetched from the server: its images in a swipeable pager with page dots,
 * its like and comment counts, and its comments, and lets the user like or unlike it, post or edit
 * a text comment, or post a downloaded sticker. The story id comes either from the last path
 * segment of a deep-link URI or from the "story_id" extra. fetchStoryDetails is the one refresh
 * path: it runs at start, on every onResume, and after each posted or edited comment, and it
 * rebuilds the pager, counts, like handler and comment list from the response kept in obj. Liking,
 * commenting and the comment list are gated on SessionManager.enableEngagement() not being "0".
 * Stickers are downloaded by DownloadService, whose progress arrives as a local broadcast; at 100%
 * the sticker files on external storage are decoded into the emoji grid.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.EmojiAdapter;
import com.jalrarel.phonecompare.Adapter.NotificationCommentAdapter;
import com.jalrarel.phonecompare.Adapter.SwapStoriesAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.PhoneEmojis.Download;
import com.jalrarel.phonecompare.PhoneEmojis.DownloadService;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.DEmoji;
import com.jalrarel.phonecompare.Pojo.StoryLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;
import com.jalrarel.phonecompare.ResponseParserModel.StorySwapDetail.RootObject;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DeviceInformation;
import com.jalrarel.phonecompare.utils.ViewPager.IndicatorView;
import com.jalrarel.phonecompare.utils.ViewPager.SwapViewPager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class StorySwapDetailActivity extends AppCompatActivity {

    //Variables
    ImageView ivCheck, ivEdit;
    ImageView ivLike, btnEmotes;
    TextView tvLikeCounti, tvCommentCounti;
    TextView tvLike, tvComment, tvWarning;
    CircleImageView ivPhone;
    EditText etComment;
    ImageView button_new_comment;
    FrameLayout frameLike;
    ProgressBar pLike;
    LinearLayout llLike, llComment;
    RelativeLayout rlView;
    /**
     * Last successful detail response; the like click handler reads it and ChangeLikeDislike
     * writes the new like id, state and count back into it, so the next tap toggles from the
     * updated state.
     */
    RootObject obj = null;
    /**
     * Story id for every fetch, comment and like request; set once in getIntentValues.
     */
    String id;
    String fetch_type;
    /**
     * profileId is filled by changeCommentValues and becomes the author field of an edited
     * comment.
     */
    String profileId, reviewId;
    String fetch_source_id;
    /**
     * Index into mComment of the comment being edited, set by changeCommentValues.
     */
    int positionValue;
    HashMap<String, String> userDetails;
    /* stickers */
    private static final int PERMISSION_REQUEST_CODE = 1;
    SessionManager manager;
    /**
     * Sticker entries shown in the emoji grid; setEmoji swaps in a new list, and the emoji button
     * keeps the grid hidden while this is empty.
     */
    ArrayList<DEmoji> mEmoji;
    ArrayList<Bitmap> mEmojiFiles;
    EmojiAdapter adapter;
    TextView tvToolTitle, tvToolSubTitle;
    Toolbar toolbar;
    ImageView ivBack;
    private GridView emotes;
    /**
     * True between changeCommentValues and the next send tap; it routes the send button to
     * EditComment instead of send_new_comment.
     */
    Boolean isEditing = false;

    RecyclerView mComments;
    RecyclerView.Adapter mAdapter;
    /**
     * Comments from the latest fetch; positionValue indexes into this array.
     */
    Comments_values mComment[];
    LinearLayoutManager verticalLayoutmanager;
    LinearLayoutManager mLayoutManager;
    SwapViewPager viewPager;
    IndicatorView indicatorView;
    Integer page_to_be_loaded = 1;
    boolean came_from_notification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_share_full_screen);

        ivPhone = (CircleImageView) findViewById(R.id.ivPhone);
        frameLike = (FrameLayout) findViewById(R.id.frameLike);
        pLike = (ProgressBar) findViewById(R.id.pLike);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvLike = (TextView) findViewById(R.id.tvLike);
        tvLikeCounti = (TextView) findViewById(R.id.tvLikeCounti);
        tvCommentCounti = (TextView) findViewById(R.id.tvCommentCounti);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        tvWarning = (TextView) findViewById(R.id.warning);
        llLike = (LinearLayout) findViewById(R.id.llLike);
        llComment = (LinearLayout) findViewById(R.id.llComment);

        rlView = (RelativeLayout) findViewById(R.id.view);
        mComments = (RecyclerView) findViewById(R.id.lvCommentslist);
        button_new_comment = (ImageView) findViewById(R.id.button_new_comment);
        btnEmotes = (ImageView) findViewById(R.id.btnEmoji);
        etComment = (EditText) findViewById(R.id.edittext_comments);
        emotes = (GridView) findViewById(R.id.emojis);
        viewPager = (SwapViewPager) findViewById(R.id.swapviewpager);
        indicatorView = (IndicatorView) findViewById(R.id.indicator);

        manager = SessionManager.getInstance(this);
        // Map of the signed-in user's details; the keys "pic" and "user_id" are read below.
        userDetails = manager.getUserDetails();

        Intent intent = getIntent();
        // Must run after the views, manager and userDetails are assigned above, because it hides
        // rlView, reads enableEngagement() and the "user_id" entry, and starts the first fetch.
        getIntentValues(intent);
        // Nested scrolling starts off; a successful fetch turns it on for API 21 and higher.
        mComments.setNestedScrollingEnabled(false);
        mEmoji = new ArrayList<>();
        mEmojiFiles = new ArrayList<>();

        /* comments */
        mLayoutManager = new LinearLayoutManager(this);
        mComments.setLayoutManager(mLayoutManager);
        // An empty name gives both toolbar lines the text "Review by " with nothing after it.
        setToolbar("");
        final CircleImageView ivProfile = (CircleImageView) findViewById(R.id.ivProfile);

        // Falls back to the bundled profile drawable when the user's picture URL fails to load.
        Picasso.with(this)
                .load(userDetails.get("pic"))
                .error(R.drawable.profile_png)
                .into(ivProfile);

        // The send button stays hidden until the box holds non-blank text; the TextWatcher below
        // switches it.
        button_new_comment.setVisibility(View.GONE);
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When engagement is enabled, tapping the input only closes the sticker grid;
                // otherwise dialog 404 is shown instead.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    emotes.setVisibility(View.GONE);
                } else {
                    Constants.onCreateDialog(404, StorySwapDetailActivity.this);
                }
            }
        });
        // Every callback hides the sticker grid, so typing and opening stickers do not overlap.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                emotes.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Visibility depends on trimmed text, so input of only spaces, e.g. "   ", keeps
                // the send button hidden; clearing the box after a send hides it again.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    button_new_comment.setVisibility(View.GONE);
                    emotes.setVisibility(View.GONE);
                } else {
                    emotes.setVisibility(View.GONE);
                    button_new_comment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                emotes.setVisibility(View.GONE);
            }
        });
        button_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before sending so the refreshed comment list is not covered.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    // The same button either posts a new comment as the signed-in user with
                    // isEmoji "0" or, after changeCommentValues, edits the comment at
                    // positionValue.
                    if (!isEditing) {
                        Comment new_comment = new Comment("", id, userDetails.get("user_id"), etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice());
                        send_new_comment(new_comment, "0");
                    } else {
                        Comment c1 = new Comment("", id, profileId, etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice());
                        // positionValue must still be a valid index into mComment as it stands
                        // now, since a refetch replaces the array.
                        EditComment(mComment[positionValue].getComment_id(), c1);
                        // Edit mode is cleared as soon as the request is queued, whether or not
                        // the edit succeeds.
                        isEditing = false;
                    }
                } else {
                    Constants.onCreateDialog(404, StorySwapDetailActivity.this);
                }
            }
        });
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    // The comment list screen gets the source type "story_id" and this story's id.
                    Intent toCommentList = new Intent(StorySwapDetailActivity.this, CommentsListActivity.class);
                    toCommentList.putExtra("comment_source", "story_id");
                    toCommentList.putExtra("comment_source_id", id);
                    startActivity(toCommentList);
                } else {
                    Constants.onCreateDialog(404, StorySwapDetailActivity.this);
                }
            }
        });
        btnEmotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                // downloadCompleted() becomes true once the broadcast receiver records a finished
                // download; until then the download offer is shown.
                if (manager.downloadCompleted()) {
                    if (emotes.getVisibility() == View.GONE) {
                        // When nothing was loaded from disk, the grid stays hidden even though the
                        // download is marked complete.
                        if (mEmoji.size() == 0) {
                            emotes.setVisibility(View.GONE);
                        } else {
                            emotes.setVisibility(View.VISIBLE);
                            // The item listener is attached each time the grid opens; tapping a
                            // sticker posts its URL as a comment with isEmoji "1".
                            emotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    DEmoji obj = adapter.getItem(i);
                                    Comment new_comment = new Comment("", id, userDetails.get("user_id"), obj.getEmojiURL(), DeviceInformation.getInfosAboutDevice());
                                    send_new_comment(new_comment, "1");
                                }
                            });
                        }
                    } else {
                        emotes.setVisibility(View.GONE);
                    }
                } else {
                    // Choosing "Ok" registers the progress receiver and starts the download,
                    // possibly after a permission request; the other button just closes the
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(StorySwapDetailActivity.this);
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
        if (intent.getBooleanExtra("came_from_notification", false)) {
            // Logs the open with the "notification_title" extra as the label, only when the
            // "came_from_notification" extra is true.
            AppGoogleAnalytics.SendEvent("Notification", "Notification Clicked", intent.getStringExtra("notification_title"));
        }
        // Loads stickers already on disk from an earlier download so the grid is ready without a
        // new download.
        setEmoji();
    }

    /**
     * Sets title and subtitle to the same text: "Content Removed" for the exact name "Removed" in
     * any case, otherwise "Review by " plus the name. It looks the toolbar views up again on each
     * call and re-registers the toolbar as the action bar.
     */
    private void setToolbar(String first_name) {
        String sTitle;
        String subTitle;
        if (first_name.equalsIgnoreCase("Removed")) {
            subTitle = "Content Removed";
            sTitle = "Content Removed";
        } else {
            subTitle = "Review by " + first_name;
            sTitle = "Review by " + first_name;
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
        tvToolTitle.setText(sTitle);
        tvToolSubTitle.setText(subTitle);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling this still starts MainActivity with CLEAR_TOP and
        // finishes, so leaving this screen always returns to the main screen.
        super.onBackPressed();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the URI from getIntent() rather than the parameter; both are the same intent when
     * called from onCreate. rlView is hidden in both branches until setSwapImages receives images.
     */
    private void getIntentValues(Intent intent) {
        Uri data = getIntent().getData();
        if (data != null) {
            // Deep link: the story id is the last path segment
            String path = data.getPath();
            // For a path such as "/story/123" this yields "123"; a path ending in "/" yields an
            // empty id, which skips the fetch below.
            id = path.substring(path.lastIndexOf('/') + 1);
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);
            rlView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(id)) {
                // With engagement disabled the fetch sends "0" as the profile id instead of the
                // user's id.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    fetchStoryDetails(id, userDetails.get("user_id"));
                } else {
                    fetchStoryDetails(id, "0");
                }
            }
        } else if (TextUtils.isEmpty(id)) {
            // Without a URI, the id comes from the "story_id" extra and is fetched with the user's
            // id whatever the engagement setting.
            id = intent.getStringExtra("story_id");
            came_from_notification = intent.getBooleanExtra("came_from_notification", false);
            rlView.setVisibility(View.GONE);
            fetchStoryDetails(id, userDetails.get("user_id"));
        }
    }

    // stickers------------------------------
    public void startEmojiDownload() {
        // The receiver is registered before the permission check, so it is listening whether the
        // service starts now or later from onRequestPermissionsResult.
        registerReceiver();
        if (checkPermission()) {
            startDownload();
        } else {
            requestPermission();
        }
    }

    private void startDownload() {
        // Starts DownloadService; its progress reaches this screen only through broadcastReceiver.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        // Unregistering first keeps one registration even when the download dialog is accepted
        // several times.
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        // Only WRITE_EXTERNAL_STORAGE is checked; addEmojis reads from the same external storage
        // folder.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as Android returns for an interrupted request, counts as
                // denied and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    Toast.makeText(this, "Permission Denied, Please allow to proceed !", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reacts only to MESSAGE_PROGRESS broadcasts; progress values below 100 are ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                // At 100 the completion flag is saved in the session before setEmoji runs, because
                // setEmoji checks downloadCompleted() before it loads anything.
                if (download.getProgress() == 100) {
                    manager.isEmojiDownloaded(true);
                    try {
                        setEmoji();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Disk reads run off the UI thread and the adapter is built on it in onPostExecute.
     * downloadCompleted() is checked in both steps. mEmoji is replaced by a new list first, so repeated calls do
     * not duplicate stickers.
     */
    private void setEmoji() {
        // Any exception from addEmojis is printed and skipped, so a failed read leaves mEmoji
        // empty or partly filled and the grid still gets an adapter.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                if (manager.downloadCompleted()) {
                    mEmoji = new ArrayList<>();
                    try {
                        addEmojis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (manager.downloadCompleted()) {
                    adapter = new EmojiAdapter(StorySwapDetailActivity.this, mEmoji, "swap_story", etComment);
                    emotes.setAdapter(adapter);
                } else {
                    emotes.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Intent action shared by the receiver's filter and the onReceive check; a broadcast with any
     * other action is not delivered here.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";

    /**
     * Runs on the AsyncTask background thread and appends to mEmoji and mEmojiFiles without
     * clearing them; setEmoji supplies the fresh mEmoji list.
     */
    public void addEmojis() {
        Bitmap mIcon;
        String unzipLocation = Environment.getExternalStorageDirectory() + "/" + "Mr Phone" + "/" + ".Stickers" + "/";
        File directory = new File(unzipLocation);
        // File.listFiles() returns null when the folder does not exist, so the loop throws and
        // setEmoji's catch stops the load.
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Subdirectories are skipped; every other file is decoded as an ARGB_8888 bitmap
            // before the name filter below is applied.
            if (!files[i].isDirectory()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                mIcon = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Mr Phone" + "/" + ".Stickers" + "/" +
                        files[i].getName(), options);
                // Files named "Thumbs.db" in any case, or with "nomedia" anywhere in the name, are
                // decoded but not added to the grid.
                if (!files[i].getName().equalsIgnoreCase("Thumbs.db") && !files[i].getName().contains("nomedia")) {
                    mEmojiFiles.add(mIcon);
                    mEmoji.add(new DEmoji("0", files[i].getName(), fetch_source_id, null, mIcon));
                }
            }
        }
    }
    //stickers---------------------------------

    //New Comment Post
    public void send_new_comment(final Comment new_comment, String isEmoji) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // "0" marks a typed comment and "1" a sticker, whose text is the sticker URL.
        new_comment.is_emoji = isEmoji;
        if (isEmoji.equalsIgnoreCase("1")) {
            // Only sticker comments also set story_id on the request object.
            new_comment.story_id = id;
        }
        Call<Comment> comments_call = service.new_comment(new_comment);
        comments_call.enqueue(new retrofit2.Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                try {
                    // A non-empty comment field in the response counts as success; a missing body
                    // throws into the empty catch, so nothing changes on screen.
                    if (response.body().comment != null && !response.body().comment.isEmpty()) {
                        page_to_be_loaded = 1;
                        new_comment.comment_id = response.body().comment_id;
                        // The whole story is fetched again so the comment list and comment count
                        // include the new comment.
                        fetchStoryDetails(id, userDetails.get("user_id"));
                        // Clearing the input fires the TextWatcher, which hides the send button
                        // again.
                        etComment.setText("");
                        AppGoogleAnalytics.SendEvent("Comment", "Comment New Finish", "Notification Detail Review");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                Toast.makeText(StorySwapDetailActivity.this, "Connection failure! ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches the input into edit mode: it shows the old text, which through the TextWatcher
     * shows the send button, and stores the author and array position that the send button passes
     * to EditComment; reviewid is not stored.
     */
    public void changeCommentValues(String commnet, String profileid, String reviewid, int postion) {
        etComment.setText(commnet);
        profileId = profileid;
        positionValue = postion;
        isEditing = true;
    }

    public void EditComment(final String commentId, Comment mComment) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // Edits are always sent as text comments.
        mComment.is_emoji = "0";
        Call<ResponseBody> mResponseCall = service.edit_comment(commentId, mComment);
        mResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // The input is cleared before the result is read, so it is emptied even when
                    // the edit is rejected.
                    etComment.setText("");
                    // Success is a response body that reads "success" in any case; then the story
                    // is refetched to show the changed text. Network failures are silently
                    // ignored.
                    if (response.body().string().equalsIgnoreCase("success")) {
                        fetchStoryDetails(id, userDetails.get("user_id"));
                        Toast.makeText(StorySwapDetailActivity.this, " Comment updates successfully ", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        // Logged as soon as the request is queued, before any response arrives.
        AppGoogleAnalytics.SendEvent("Comment", "Comment Edit Finish", "Notification Detail Review");
    }


    /**
     * profileId is sent with the story id and affects only whose like state the server reports.
     * Only HTTP 200 fills the screen; any other code shows the "Content Removed" state.
     */
    public void fetchStoryDetails(final String vStoryId, String profileId) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<RootObject> mResponseCall = service.fetch_story_swap_detail_v2(vStoryId, profileId);
        mResponseCall.enqueue(new retrofit2.Callback<RootObject>() {
            @Override
            public void onResponse(Call<RootObject> call, Response<RootObject> response) {
                if (200 == response.code()) {
                    obj = response.body();
                    setSwapImages(obj.getMultipleImages());
                    tvCommentCounti.setText(obj.getComments() + " Comments");
                    tvLikeCounti.setText(obj.getLikes() + " Likes");
                    // A missing like flag shows the unliked icon.
                    if (obj.getIsLike() != null && obj.getIsLike().equalsIgnoreCase("1")) {
                        ivLike.setImageResource(R.drawable.icr_like_selected);
                    } else {
                        ivLike.setImageResource(R.drawable.icr_like);
                    }
                    llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Engagement is checked again at tap time, since the setting can
                            // change after the fetch.
                            if (!SessionManager.getInstance(StorySwapDetailActivity.this).enableEngagement().equalsIgnoreCase("0")) {
                                // A like id that reads "null" means the user has no like record,
                                // so a new one is created with an empty id and state "1".
                                if (!obj.getLikeId().equalsIgnoreCase("null")) {
                                    // With an existing record the request sends the opposite of
                                    // the current state: "1" becomes "0" and anything else becomes
                                    // "1".
                                    if (obj.getIsLike().equalsIgnoreCase("1")) {
                                        // The control is disabled before the request so repeated
                                        // taps cannot send overlapping like calls;
                                        // ChangeLikeDislike enables it again on every outcome.
                                        llLike.setFocusable(false);
                                        llLike.setClickable(false);
                                        StoryLike mStoryLike = new StoryLike(obj.getLikeId(), vStoryId, userDetails.get("user_id"), "0");
                                        ChangeLikeDislike(mStoryLike, ivLike, llLike, pLike);
                                    } else {
                                        llLike.setFocusable(false);
                                        llLike.setClickable(false);
                                        StoryLike mStoryLike = new StoryLike(obj.getLikeId(), vStoryId, userDetails.get("user_id"), "1");
                                        ChangeLikeDislike(mStoryLike, ivLike, llLike, pLike);
                                    }
                                } else {
                                    llLike.setFocusable(false);
                                    llLike.setClickable(false);
                                    StoryLike mStoryLike = new StoryLike("", vStoryId, userDetails.get("user_id"), "1");
                                    ChangeLikeDislike(mStoryLike, ivLike, llLike, pLike);
                                }
                                AppGoogleAnalytics.SendEvent("Story", "Story Like", this.getClass().getSimpleName());
                            } else {
                                Constants.onCreateDialog(404, StorySwapDetailActivity.this);
                            }
                        }
                    });
                    //Set the Comments
                    mComment = new Comments_values[obj.getCommentsValue().length];
                    mComment = obj.getCommentsValue();
                    // A new adapter and layout manager are made on every fetch, so the list always
                    // shows the latest server array.
                    mAdapter = new NotificationCommentAdapter(StorySwapDetailActivity.this, mComment);
                    verticalLayoutmanager = new LinearLayoutManager(StorySwapDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                    mComments.setLayoutManager(verticalLayoutmanager);
                    mComments.setAdapter(mAdapter);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mComments.setNestedScrollingEnabled(true);
                        mComments.setHasFixedSize(true);
                    }
                } else {
                    // A removed story hides the images, shows the warning text and drops the like
                    // handler so taps do nothing.
                    rlView.setVisibility(View.GONE);
                    tvWarning.setVisibility(View.VISIBLE);
                    setToolbar("Removed");
                    llLike.setOnClickListener(null);
                }
            }

            @Override
            public void onFailure(Call<RootObject> call, Throwable t) {
                Toast.makeText(StorySwapDetailActivity.this, "Connection failure! ", Toast.LENGTH_SHORT).show();
                // After a failed fetch the like control does nothing until a later fetch succeeds.
                llLike.setOnClickListener(null);
            }
        });
    }

    /**
     * Swaps the like control for the progress bar while the request runs, then updates the count
     * locally from the server's reported state instead of refetching.
     */
    public void ChangeLikeDislike(StoryLike storyLike, final ImageView ivLike, final LinearLayout llLike, final ProgressBar pLike) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // INVISIBLE keeps the control's space in the layout, so the progress bar takes its place
        // without shifting the row.
        llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);
        Call<StoryLike> mResponseCall = service.like_story(storyLike);
        mResponseCall.enqueue(new retrofit2.Callback<StoryLike>() {
            @Override
            public void onResponse(Call<StoryLike> call, Response<StoryLike> response) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                // NumberFormatException is caught when obj's like count is not numeric, and
                // NullPointerException when the response carries no body. The controls were
                // already restored above, so this branch only adds the toast.
                try {
                    // The count follows the state the server returns, not the state requested:
                    // with obj likes "5", a response is_like of "1" shows "6 Likes" and stores
                    // "6", and any other value shows "4 Likes".
                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        int likeCount = Integer.parseInt(obj.getLikes());
                        int updateLikeCount = likeCount + 1;
                        tvLikeCounti.setText(updateLikeCount + " Likes");
                        ivLike.setImageResource(R.drawable.icr_like_selected);
                        // The returned id is stored so the next tap on the same record sends it
                        // instead of creating a new like.
                        obj.setLikeId(response.body().getId());
                        obj.setIsLike("1");
                        obj.setLikes(String.valueOf(updateLikeCount));
                    } else {
                        int likeCount = Integer.parseInt(obj.getLikes());
                        int updateLikeCount = likeCount - 1;
                        tvLikeCounti.setText(updateLikeCount + " Likes");
                        ivLike.setImageResource(R.drawable.icr_like);
                        obj.setLikeId(response.body().getId());
                        obj.setIsLike("0");
                        obj.setLikes(String.valueOf(updateLikeCount));
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                    Toast.makeText(StorySwapDetailActivity.this, "Try again later! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StoryLike> call, Throwable t) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                Toast.makeText(StorySwapDetailActivity.this, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inner class that keeps the page dots in step with the pager.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        IndicatorView mIndicatorView = null;

        public MyPagerChangeListener(IndicatorView indicatorView) {
            this.mIndicatorView = indicatorView;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selected page is passed on; the scroll callbacks do nothing.
            mIndicatorView.setSelectIndex(position);
        }
    }

    /**
     * The image list must not be null: size() is read directly.
     */
    private void setSwapImages(List<Entity_Stories.MultipleImage> multipleImages) {
        // An empty list keeps the image area hidden and shows a toast instead of an empty pager.
        if (multipleImages.size() > 0) {
            // One dot per image, with the first selected to match the pager's starting page.
            indicatorView.setUpView(multipleImages.size());
            indicatorView.setSelectIndex(0);
            SwapStoriesAdapter pageAdaper = new SwapStoriesAdapter(this, multipleImages.size(), multipleImages);
            viewPager.setAdapter(pageAdaper);
            // setOnPageChangeListener replaces the earlier listener, so repeated fetches do not
            // pile up listeners.
            viewPager.setOnPageChangeListener(new MyPagerChangeListener(indicatorView));
            rlView.setVisibility(View.VISIBLE);
        } else {
            rlView.setVisibility(View.GONE);
            Toast.makeText(this, "Some packets are missing!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen returns, e.g. from CommentsListActivity, so counts and
        // comments changed there are shown; on first start this is a second request after the one
        // from getIntentValues.
        if (!TextUtils.isEmpty(id)) {
            fetchStoryDetails(id, userDetails.get("user_id"));
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the registration made by registerReceiver so the receiver stops getting broadcasts
        // once the screen is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
