/*
 * Shows a paged list of comments for one review or one story, posts new comments and edits
 * existing ones through Retrofit calls, and offers a sticker grid once a sticker pack has been
 * downloaded. onCreate reads the source type and id from the launching intent and wires the
 * reversed RecyclerView and its adapter. loadComments then resets paging and fetches page 1, and
 * later pages arrive through the adapter's load-more callback, each non-empty page advancing
 * page_to_be_loaded. The send button goes to send_new_comment or EditCommnet according to the
 * static cisEditing flag, which changeCommentFiledValues sets together with the target position
 * and ids. Stickers are decoded from external storage in setEmoji, which the download-complete
 * broadcast also triggers. When the screen is left, the loaded comment count and a change flag go
 * back to the caller named by the from extra, and CommentObserver pushes reply-count updates into
 * update().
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.CommentListAdapter;
import com.jalrarel.phonecompare.Adapter.EmojiAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.CommentObserver;
import com.jalrarel.phonecompare.Observer.ReviewObserver;
import com.jalrarel.phonecompare.PhoneEmojis.Download;
import com.jalrarel.phonecompare.PhoneEmojis.DownloadService;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.DEmoji;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DeviceInformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements java.util.Observer so that CommentObserver can push reply-count changes into
 * update(); onCreate adds the observer and onDestroy removes it.
 */
public class CommentsListActivity extends AppCompatActivity implements Observer {
    private final String LOG_TAG = "CommentsListActivity";
    /**
     * Action string that both registerReceiver's filter and broadcastReceiver match, so progress
     * broadcasts are seen only if they carry this exact action.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    ProgressBar progressBar1;
    ImageView btnEmotes;
    EditText etComment;
    FloatingActionButton fabToBottom;
    private List<Comment> mComment;
    private CommentListAdapter mAdapter;
    ImageView button_new_comment, ivCheck;
    private RecyclerView mComments;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    HashMap<String, String> userDetails;
    String fetch_type;
    String fetch_source_id;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private GridView emotes;
    private static int current_page = 1;
    private int ival = 1;
    /**
     * Holds the number of comments loaded into mComment, not a server total; it stays null until a
     * non-empty page arrives or a post succeeds, and it is returned to the caller as it stands.
     */
    private String CommentCounter;
    /**
     * Kept as the text "false" or "true" because it travels back as a string extra; only a
     * successful new post sets it to "true", and edits leave it unchanged.
     */
    private String hasChanged = "false";
    SessionManager manager;

    /**
     * These static fields carry edit mode across instances: changeCommentFiledValues sets them,
     * the send button and publishChanges read them, and cposition is an index into mComment.
     */
    public static Boolean cisEditing = false;
    public static String cprofileId, ccommentId;
    public static int cposition;
    String isList;
    boolean is_loading = false;
    boolean scrolling_started = false;
    /**
     * Next page number sent to the server; loadComments resets it to 1, and it is incremented only
     * when a fetch returns at least one comment, so an empty page is requested again on the next
     * load-more.
     */
    Integer page_to_be_loaded = 1;
    String position;
    String from = "";
    ArrayList<DEmoji> mEmoji;
    ArrayList<Bitmap> mEmojiFiles;
    EmojiAdapter adapter;
    private int loadLimit = 10;
    LinearLayout llLoadMore;
    TextView tvToolTitle, tvToolSubTitle;
    ImageView ivBack;
    Toolbar toolbar;

    /**
     * decodeStream returns null for data it cannot decode, so the fallback drawable is used only
     * when decoding throws; a caller can still receive null.
     */
    public static Bitmap loadFrom(Context mContext, InputStream mInputStream) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(mInputStream);
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_android_phone);
        }

        return bitmap;
    }

    /**
     * Reacts only to the completion broadcast (progress equal to 100), marking the session as
     * downloaded and reloading stickers; intermediate progress values are ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);
        // The flag is static and could still be true from an earlier instance, so it is reset here
        // so that a new screen starts in posting mode.
        cisEditing = false;
        // Registers with the singleton; the matching deleteObserver in onDestroy stops the
        // singleton from keeping a reference to a finished activity.
        CommentObserver.getInstance().addObserver(this); // Observe for changes
        mComments = (RecyclerView) findViewById(R.id.lvCommentslist);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        button_new_comment = (ImageView) findViewById(R.id.button_new_comment);
        btnEmotes = (ImageView) findViewById(R.id.btnEmoji);
        etComment = (EditText) findViewById(R.id.edittext_comments);
        emotes = (GridView) findViewById(R.id.emojis);
        llLoadMore = (LinearLayout) findViewById(R.id.llLoadMore);
        fabToBottom = (FloatingActionButton) findViewById(R.id.fabToBottom);
        setToolbar();
        manager = SessionManager.getInstance(CommentsListActivity.this);
        // Get User Information
        userDetails = manager.getUserDetails();
        // Instantiate and set Layout, Comments List & Set Adapter
        mComment = new ArrayList<>();
        mEmoji = new ArrayList<>();
        mEmojiFiles = new ArrayList<>();
        // Must run before setEmoji, the click handlers and loadComments, since all of them read
        // fetch_type and fetch_source_id.
        getIntentValues();
        mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end draws position 0 at the bottom, so
        // scrollToPosition(0) shows the comment inserted at index 0 and appended pages extend
        // upward.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mComments.setLayoutManager(mLayoutManager);
        mAdapter = new CommentListAdapter(this, mComment, mComments);
        mComments.setAdapter(mAdapter);
        scrollListener =
                new EndlessRecyclerViewScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        // Triggered only when new data needs to be appended to the list
                        mAdapter.notifyDataSetChanged();
                        fetch_comments(userDetails.get("user_id"), fetch_type, fetch_source_id, "scroll");
                    }
                };
        mAdapter.setOnLoadMoreListener(new CommentListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped when exactly one comment is loaded; with zero, two or more
                // comments the next page is requested.
                if (mComment.size() != 1) {
                    fetch_comments(userDetails.get("user_id"), fetch_type, fetch_source_id, "scroll");
                }
            }
        });

        CircleImageView ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        // Loads the signed-in user's picture URL from the session map, showing the default profile
        // drawable if loading fails.
        Picasso.with(this).load(userDetails.get("pic")).error(R.drawable.profile_png).into(ivProfile);
        // Add Click Listeners
        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emotes.setVisibility(View.GONE);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                emotes.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                emotes.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility depends on the trimmed text, so input made only of spaces hides the
                // send button just as empty input does.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    button_new_comment.setVisibility(View.GONE);
                    emotes.setVisibility(View.GONE);
                } else {
                    button_new_comment.setVisibility(View.VISIBLE);
                }
            }
        });
        button_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                // Chooses between posting and editing by source type and the static edit flag; a
                // fetch_type other than review_id or story_id matches no branch and the tap does
                // nothing beyond hiding the keyboard.
                if (fetch_type.equalsIgnoreCase("review_id") && cisEditing == false) {
                    // For reviews the source id goes in the Comment's first slot and for stories
                    // in the second, with the other slot left empty; "0" marks a plain text
                    // comment.
                    send_new_comment(new Comment(fetch_source_id, "", userDetails.get("user_id"), etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice()), "0");
                } else if (fetch_type.equalsIgnoreCase("story_id") && cisEditing == false) {
                    send_new_comment(new Comment("", fetch_source_id, userDetails.get("user_id"), etComment.getText().toString().trim(), DeviceInformation.getInfosAboutDevice()), "0");
                } else if (fetch_type.equalsIgnoreCase("review_id") && cisEditing == true) {
                    Comment c1;
                    // The item at cposition keeps its old text until the server confirms the edit.
                    // cisEditing is cleared as soon as the request is queued,
                    // not when it completes.
                    c1 = mComment.get(cposition);
                    String oldText = c1.comment;
                    // EditCommnet copies c1.comment into its request body and into editedText
                    // before it returns, so the new text must be set before the call and can be
                    // put back straight after it.
                    c1.comment = etComment.getText().toString().trim();
                    EditCommnet(ccommentId, c1, cposition);
                    c1.comment = oldText;
                    cisEditing = false;
                } else if (fetch_type.equalsIgnoreCase("story_id") && cisEditing == true) {
                    Comment c1;
                    c1 = mComment.get(cposition);
                    String oldText = c1.comment;
                    c1.comment = etComment.getText().toString().trim();
                    EditCommnet(ccommentId, c1, cposition);
                    c1.comment = oldText;
                    cisEditing = false;
                }
            }
        });
        btnEmotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                // With stickers downloaded the grid is toggled, and it stays hidden when no
                // sticker was loaded; otherwise a dialog offers the download.
                if (manager.downloadCompleted()) {
                    if (emotes.getVisibility() == View.GONE) {
                        if (mEmoji.size() == 0) {
                            emotes.setVisibility(View.GONE);

                        } else {
                            emotes.setVisibility(View.VISIBLE);
                        }

                    } else {
                        emotes.setVisibility(View.GONE);
                    }
                } else {

                    // Choosing Ok calls startEmojiDownload, which registers the receiver and then
                    // either starts the service or asks for storage permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CommentsListActivity.this);
                    builder.setTitle("MrPhone Stickers")
                            .setMessage("Download now and  express more with Mr Phone Stickers! Its Free !! ")
                            .setCancelable(true)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startEmojiDownload();
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("May be, later!", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }


            }
        });
        setEmoji();
        // Fetch Comments List and Load data into List
        loadComments();
        AppGoogleAnalytics.SendScreenName("Comments List");
    }

    /**
     * Each call with true attaches a new click listener, and the button jumps to position 0, which
     * the reversed layout shows at the bottom.
     */
    public void showfab(Boolean isvisible) {
        if (isvisible) {
            fabToBottom.show();
            fabToBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mComments.scrollToPosition(0);

                }
            });
        } else {
            fabToBottom.hide();
        }
    }

    /**
     * The storage scan runs in doInBackground and the adapter is set in onPostExecute on the main
     * thread; mEmoji is replaced with a fresh list before scanning, so calling this again after a
     * download does not repeat entries.
     */
    private void setEmoji() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (manager.downloadCompleted()) {
                    mEmoji = new ArrayList<>();
                    addEmojis();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // The EmojiAdapter tag, "comment_review" or "comment_story", follows fetch_type;
                // any type other than review_id gets the story tag.
                if (mEmoji.size() > 0) {
                    if (fetch_type.equalsIgnoreCase("review_id")) {
                        adapter = new EmojiAdapter(CommentsListActivity.this, mEmoji, "comment_review", etComment);
                        emotes.setAdapter(adapter);
                    } else {
                        adapter = new EmojiAdapter(CommentsListActivity.this, mEmoji, "comment_story", etComment);
                        emotes.setAdapter(adapter);
                    }

                } else {
                    // Finding no stickers resets the downloaded flag, so the next sticker tap
                    // offers the download dialog again.
                    manager.isEmojiDownloaded(false);
                    emotes.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * The launching intent must carry extras, and comment_source must be present because later
     * code calls equalsIgnoreCase on fetch_type; the other keys may be absent and then read as
     * null.
     */
    private void getIntentValues() {
        fetch_type = getIntent().getExtras().getString("comment_source");
        fetch_source_id = getIntent().getExtras().getString("comment_source_id");
        position = getIntent().getExtras().getString("position");
        isList = getIntent().getExtras().getString("isList");
        from = getIntent().getExtras().getString("from");
    }

    /**
     * Fills the custom toolbar views with a fixed title, hides the subtitle and the check icon,
     * and makes the back icon hand the result back before finishing.
     */
    private void setToolbar() {

        String title = "Comments";
        String subTitle = "";
        View view = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) view.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_top);
        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);
        setSupportActionBar(toolbar);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
        ivCheck.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The result depends on the caller: CustomAdapterStories gets its list position
                // back along with the count and change flag, ViewStoriesDetailsActivity gets an
                // empty position, and a null or other from value finishes without setting a
                // result.
                if (from != null) {
                    if (from.equalsIgnoreCase("CustomAdapterStories")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("comment_counter", CommentCounter);
                        returnIntent.putExtra("position", position);
                        returnIntent.putExtra("status", hasChanged);
                        setResult(3215, returnIntent);
                    }
                    else if (from.equalsIgnoreCase("ViewStoriesDetailsActivity")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("comment_counter", CommentCounter);
                        returnIntent.putExtra("position", "");
                        returnIntent.putExtra("status", hasChanged);
                        setResult(3216, returnIntent);
                    }
                }
                finish();

            }
        });
        tvToolSubTitle.setVisibility(View.GONE);

    }

    /**
     * Repeats the back icon's result handoff and calls finish() directly instead of super.
     */
    @Override
    public void onBackPressed() {

        if (from != null) {
            if (from.equalsIgnoreCase("CustomAdapterStories")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("comment_counter", CommentCounter);
                returnIntent.putExtra("position", position);
                returnIntent.putExtra("status", hasChanged);
                setResult(3215, returnIntent);
            }
            else if (from.equalsIgnoreCase("ViewStoriesDetailsActivity")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("comment_counter", CommentCounter);
                returnIntent.putExtra("position", "");
                returnIntent.putExtra("status", hasChanged);
                setResult(3216, returnIntent);
            }
        }
        finish();
    }

    /**
     * Entry point into edit mode: puts the existing text into the input, stores the target ids and
     * list index in the static fields, and sets cisEditing so the next send edits rather than
     * posts.
     */
    public void changeCommentFiledValues(String commnet, String profileid, String commentid, int postion) {
        etComment.setText(commnet);
        cprofileId = profileid;
        ccommentId = commentid;
        cposition = postion;
        cisEditing = true;
        // The sticker button is hidden while editing, since an edit is always sent with is_emoji
        // "0"; both EditCommnet callbacks show it again.
        btnEmotes.setVisibility(View.GONE);

    }

    /**
     * Called on setEmoji's background thread; it scans one flat sticker folder on external storage
     * and decodes every regular file as ARGB_8888, skipping sub-directories.
     */
    public void addEmojis() {
        try {


            // If the folder does not exist, listFiles returns null and the resulting exception is
            // caught below, leaving mEmoji empty, which setEmoji treats as not downloaded.
            String unzipLocation = Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/";
            File directory = new File(unzipLocation);
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Sub-directories are skipped
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/" + files[i].getName(), options);

                    // Thumbs.db and any name containing nomedia are decoded but not added, so only
                    // the remaining files become stickers; mEmojiFiles and mEmoji grow together.
                    if (!files[i].getName().equalsIgnoreCase("Thumbs.db") && !files[i].getName().contains("nomedia")) {
                        mEmojiFiles.add(bitmap);
                        mEmoji.add(new DEmoji("0", files[i].getName(), fetch_source_id, null, bitmap));
                    }

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the names of zip entries by directory prefix: "a/b/c.png" gives key "a/b/" with value
     * "c.png", a name with no slash goes under "root", and a directory entry gets an empty list;
     * if reading fails, the exception is logged and the map built so far is returned.
     */
    public HashMap<String, List<String>> retrieveListing(File zipFile) {
        HashMap<String, List<String>> contents = new HashMap<String, List<String>>();

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {

                if (ze.isDirectory()) {
                    // directory name
                    String directory = ze.getName();
                    Log.d("directory#############", "retrieveListing: " + directory);
                    if (!contents.containsKey(directory)) {
                        contents.put(directory, new ArrayList<String>());
                    }
                } else {
                    String file = ze.getName();
                    // The split keeps the trailing slash in the key, so "icons/smile.png" becomes
                    // key "icons/" and file "smile.png".
                    int pos = file.lastIndexOf("/");
                    if (pos != -1) {
                        // that's a file within some directory
                        String directory = file.substring(0, pos + 1);
                        String fileName = file.substring(pos + 1);
                        if (!contents.containsKey(directory)) {
                            contents.put(directory, new ArrayList<String>());
                            List<String> fileNames = contents.get(directory);
                            fileNames.add(fileName);
                        } else {
                            List<String> fileNames = contents.get(directory);
                            fileNames.add(fileName);
                        }

                    } else {
                        // "root" is a plain key in the same map, so a directory entry literally
                        // named "root" would share it.
                        if (!contents.containsKey("root")) {
                            contents.put("root", new ArrayList<String>());
                        }
                        List<String> fileNames = contents.get("root");
                        fileNames.add(file);
                    }
                }

                // Closing each entry before getNextEntry moves the stream to the next entry; the
                // FileInputStream is closed in finally even when parsing throws.
                zin.closeEntry();

            }

            zin.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ignored) {
                }
            }
        }

        return contents;
    }

    /**
     * Opens file.zip in the public Downloads folder and returns one stream per entry, directories
     * included, in the zip's entry order.
     */
    public ArrayList<InputStream> getInputStream() throws IOException {
        ArrayList<InputStream> mInputStreams = new ArrayList<>();
        //get the zip file content
        ZipFile zipFile = new ZipFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/file.zip");
        //get the zipped file list entry
        Enumeration<? extends ZipEntry> entries = zipFile.entries();

        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();

            // The ZipFile is left open because the returned streams read through it; closing it
            // would make them unreadable.
            InputStream stream = zipFile.getInputStream(entry);
            Log.d("#####################", "getInputStream: " + stream.toString());
            mInputStreams.add(stream);
        }
        return mInputStreams;
    }

    /**
     * Sends an edit for commentId, building the body from the review id, an empty second slot, the
     * static cprofileId and the new text; on a "success" body the list item at position is
     * replaced, and any other body leaves the list untouched with no message.
     */
    public void EditCommnet(String commentId, Comment objComments, int position) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // Captured now because the caller restores the old text on objComments right after this
        // call returns, before the response arrives.
        final String editedText = objComments.comment;
        Comment objToServer = new Comment(objComments.review_id, "", cprofileId, objComments.comment, DeviceInformation.getInfosAboutDevice());
        objToServer.is_emoji = "0";
        progressBar1.setVisibility(View.VISIBLE);
        Call<ResponseBody> mResponseCall = service.edit_comment(commentId, objToServer);
        mResponseCall.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                btnEmotes.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.GONE);
                try {
                    // The body is read as a string and compared without regard to case; a null
                    // body throws and is caught and logged below.
                    if (response.body().string().equalsIgnoreCase("success")) {
                        // Refresh current list and load data with the new update comment
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(Calendar.getInstance().getTime());
                        objComments.date_updated = date;
                        objComments.date_added = date;
                        objComments.comment = editedText;
                        // Remove-then-insert at the same index keeps size and order while letting
                        // the adapter animate the row; position must still be valid, so the list
                        // must not have been reloaded or shortened meanwhile.
                        mComment.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        mComment.add(position, objComments);
                        mAdapter.notifyItemInserted(position);
                        etComment.setText("");
                        Toast.makeText(CommentsListActivity.this, " Comment updates successfully ", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBar1.setVisibility(View.GONE);
                btnEmotes.setVisibility(View.VISIBLE);
            }
        });
        // Tracking Event
        AppGoogleAnalytics.SendEvent("Comment", "Comment Edit Finish", "Comments List");
    }

    /**
     * The action-bar home item gets the same result handoff as the back icon, then falls through
     * to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:


                if (from.equalsIgnoreCase("CustomAdapterStories")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("comment_counter", CommentCounter);
                    returnIntent.putExtra("position", position);
                    returnIntent.putExtra("status", hasChanged);
                    setResult(3215, returnIntent);
                }
                else if (from.equalsIgnoreCase("ViewStoriesDetailsActivity")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("comment_counter", CommentCounter);
                    returnIntent.putExtra("position", "");
                    returnIntent.putExtra("status", hasChanged);
                    setResult(3216, returnIntent);
                }
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests page page_to_be_loaded for the given user, source type and source id, and appends a
     * non-empty result to mComment.
     */
    public void fetch_comments(String param1, String param2, String param3, String from) {
        // Api Object
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<List<Comment>> comments_call = service.fetch_comments(param1, param2, param3, page_to_be_loaded);
        progressBar1.setVisibility(View.VISIBLE);
        comments_call.enqueue(new retrofit2.Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                Constants.logger("i", LOG_TAG, "Response Message = " + response.message());
                try {
                    // A null body throws NullPointerException here, which the catch below logs
                    // while hiding the progress bar.
                    if (response.body().size() > 0) {
                        if (!mComment.contains(response.body())) {


                            mComment.addAll(response.body());
                            // Counts what is loaded so far: after two pages of 10 comments it is
                            // "20".
                            CommentCounter = "" + mComment.size();
                            mAdapter.notifyDataSetChanged();

                        }
                        // Page 1 scrolls to the bottom item; later pages release the adapter's
                        // load-more lock with setLoaded.
                        if (page_to_be_loaded == 1) {
                            mComments.scrollToPosition(0);
                        } else {
                            mAdapter.setLoaded();
                            // Points at the first appended item: with 10 loaded and 10 more
                            // received the size is 20, so it scrolls to index 10.
                            mComments.scrollToPosition(mComment.size() - response.body().size());
                        }
                        progressBar1.setVisibility(View.INVISIBLE);
                        // Only a non-empty page advances the counter, so page 3 is requested only
                        // after page 2 returned comments.
                        page_to_be_loaded++;
                    } else {
                        Constants.logger("i", LOG_TAG, "Empty List");
                        progressBar1.setVisibility(View.INVISIBLE);
                        // An empty first page means there is nothing to scroll to, so the
                        // jump-to-bottom button is hidden.
                        if (page_to_be_loaded == 1) {
                            fabToBottom.hide();
                        }
                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                    progressBar1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                progressBar1.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Posts a new comment with the given emoji flag; success is judged by a non-empty comment
     * field in the returned Comment, and the local object is then filled in and shown without
     * fetching the list again.
     */
    public void send_new_comment(Comment new_comment, String isEmoji) {
        // Api Object
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        new_comment.is_emoji = isEmoji;
        Call<Comment> comments_call = service.new_comment(new_comment);
        progressBar1.setVisibility(View.VISIBLE);
        comments_call.enqueue(new retrofit2.Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                Constants.logger("i", LOG_TAG, "Response Message = " + response.message());
                try {
                    // A null body throws here and is logged by the NullPointerException handler;
                    // an empty comment field logs an unknown error and adds nothing.
                    if (response.body().comment != null && !response.body().comment.isEmpty()) {
                        Constants.logger("i", LOG_TAG, "Comment Successfully Posted");
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(Calendar.getInstance().getTime());
                        // Only the id and total_comments come from the server; name, picture and
                        // counters are filled from the session and zero values so the row can be
                        // drawn at once.
                        new_comment.comment_id = response.body().comment_id;
                        new_comment.profile_image_url = userDetails.get("pic");
                        new_comment.username = userDetails.get("alias");
                        new_comment.first_name = userDetails.get("username");
                        new_comment.last_name = "";
                        new_comment.is_like = null;
                        new_comment.like_id = null;
                        new_comment.replies = "0";
                        new_comment.likes = "0";
                        new_comment.date_added = date;
                        new_comment.date_updated = date;
                        // Index 0 is drawn at the bottom of the reversed list, which is why the
                        // scroll goes to 0 afterwards.
                        mComment.add(0, new_comment);
                        CommentCounter = "" + mComment.size();
                        mAdapter.notifyDataSetChanged();
                        mComments.scrollToPosition(0);
                        etComment.setText("");
                        hasChanged = "true";
                        // Forwarded only when the server sends a total; publishChanges further
                        // limits this to reviews outside edit mode.
                        if (response.body().total_comments != null) {
                            publishChanges(response.body().total_comments);
                        }
                        // Tracking Event
                        AppGoogleAnalytics.SendEvent("Comment", "Comment New Finish", "Comments List");
                    } else {
                        Constants.logger("i", LOG_TAG, "Unknown error occurred");
                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                    Constants.logger("e", LOG_TAG, "response empty");
                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }
                // Runs after the try, so the progress bar is hidden on every onResponse path,
                // including the caught exceptions.
                progressBar1.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                progressBar1.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Full reload from page 1, used when the screen is created.
     */
    private void loadComments() {
        page_to_be_loaded = 1;
        // The list is emptied first so page 1 is not appended behind older items.
        mComment.clear();
        mAdapter.notifyDataSetChanged();
        fetch_comments(userDetails.get("user_id"), fetch_type, fetch_source_id, "resume");
        etComment.setText("");
    }

    /**
     * The receiver is registered before the service can start, so the completion broadcast is not
     * missed; without permission the download starts from onRequestPermissionsResult instead.
     */
    public void startEmojiDownload() {
        registerReceiver();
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

    /**
     * Unregistering first means repeated taps on Ok leave only one registration;
     * LocalBroadcastManager ignores unregistering a receiver that is not registered.
     */
    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Undoes both registrations from this activity, the CommentObserver one from onCreate and the
     * local broadcast one from registerReceiver.
     */
    @Override
    protected void onDestroy() {
        CommentObserver.getInstance().deleteObserver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Checks the runtime grant for writing to external storage, which the sticker download needs.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Handles only PERMISSION_REQUEST_CODE; a grant starts the service, whose receiver
     * startEmojiDownload has already registered, and a denial shows a toast without asking again.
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
     * Only review comments outside edit mode publish anything: the source id and server total are
     * wrapped in a Review and set on ReviewObserver for its observers, while story comments
     * publish nothing here.
     */
    public void publishChanges(String total_comments) {
        if (fetch_type.equalsIgnoreCase("review_id") && !cisEditing) {
            Review obj = new Review(fetch_source_id, total_comments);
            ReviewObserver.getInstance().setmReview(obj);

        }
    }

    /**
     * Reads the comment id and reply count from the CommentObserver singleton rather than from the
     * argument, updates the first matching comment and stops; with no match nothing changes.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof CommentObserver) {
            String commentId = CommentObserver.getInstance().getCommentId();
            String replyCount = CommentObserver.getInstance().getReplyCount();
            // Each comment scanned before a match must have a non-null id, since equals is called
            // on it.
            for (int i = 0; i < mComment.size(); i++) {
                if (mComment.get(i).getComment_id().equals(commentId)) {
                    mComment.get(i).setReplies(replyCount);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
