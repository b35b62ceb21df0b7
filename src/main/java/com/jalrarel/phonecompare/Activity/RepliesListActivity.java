/*
 * Shows the replies under one comment, loaded page by page, and lets the user post text or sticker
 * replies and edit an existing reply. onCreate reads the comment id from the intent and wires the
 * input box, the send button and the sticker grid. loadReplies then resets paging and calls
 * fetch_replies. On page one the first item fills the parent-comment header and is dropped; the
 * remaining items go into mReply, the list the ReplyListAdapter draws. Calling
 * changeReplyFiledValues switches the send button into edit mode through static fields, and
 * stickers are read from external storage in the background and reloaded when a local broadcast
 * reports a finished download.
 */
package com.jalrarel.phonecompare.Activity;

import android.Manifest;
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.EmojiAdapter;
import com.jalrarel.phonecompare.Adapter.ReplyListAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.CommentObserver;
import com.jalrarel.phonecompare.PhoneEmojis.Download;
import com.jalrarel.phonecompare.PhoneEmojis.DownloadService;
import com.jalrarel.phonecompare.Pojo.DEmoji;
import com.jalrarel.phonecompare.Pojo.Reply;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DeviceInformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepliesListActivity extends AppCompatActivity {
    /**
     * Position, profile id and reply id of the reply being edited, set by changeReplyFiledValues
     * and read by the send button when eisEditing is true; being static, they are shared by every
     * instance of this activity.
     */
    public static int eposition;
    public static String eprofileId;
    public static String ereplyId;
    /**
     * Action name of the local broadcasts that carry a Download progress object; registerReceiver
     * filters on it.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Matched in onRequestPermissionsResult to know that the storage permission answer belongs to
     * the sticker download.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Sticker taps post nothing while this is true; this class itself only ever resets it to
     * false.
     */
    public static Boolean cisEditing = false;
    /**
     * When true, the send button edits the reply saved in eposition/ereplyId instead of posting a
     * new one.
     */
    public static Boolean eisEditing = false;
    private static int current_page = 1;
    /**
     * Review id, story id and row id taken from the parent comment on page one; onBackPressed uses
     * them to pick where to go when the screen was opened from a notification.
     */
    static String sReviewId;
    static String sStoryId;
    static String sStoryInsertId;
    private GridView emotes;
    ArrayList<DEmoji> mEmoji;
    ArrayList<Bitmap> mEmojiFiles;
    EmojiAdapter adapter;
    ImageView ivCheck;
    boolean is_loading = false;
    boolean scrolling_started = false;
    String fetch_type;
    String fetch_source_id;
    /**
     * Next page number sent to the server. loadReplies resets it to 1 and each appended page adds
     * one, so the value 1 marks the page whose first item is the parent comment.
     */
    Integer page_to_be_loaded = 1;
    ProgressBar progressBar1;
    private int ival = 1;
    private RecyclerView mReplies;
    private ReplyListAdapter mAdapter;
    /**
     * Same list instance the adapter draws; index 0 is the newest reply, shown at the bottom
     * because of the reversed layout.
     */
    private List<Reply> mReply;
    private final String LOG_TAG = RepliesListActivity.class.getSimpleName();
    SessionManager manager;
    CircleImageView ivPhone;
    CardView card;
    ImageView ivEmoji;
    RelativeLayout rlEmoji;
    RelativeLayout replies;
    RelativeLayout rlCommentView;
    TextView warning;
    HashMap<String, String> userDetails;
    EditText etReply;
    private int loadLimit = 10;
    /**
     * Id of the parent comment, read from the intent; it is used both for fetching replies and for
     * every new reply.
     */
    String commentId;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    Toolbar toolbar;
    TextView tvToolTitle;
    TextView tvToolSubTitle;
    ImageView ivBack;
    ImageView button_new_reply;
    /**
     * Read from the intent; it decides in onBackPressed whether to open a detail screen or just
     * finish.
     */
    boolean came_from_notification = false;
    LinearLayout llComment;
    TextView tvName;
    TextView tvComment;
    ImageView btnEmotes;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    FloatingActionButton fabToBottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replies_list);
        mReplies = (RecyclerView) findViewById(R.id.lvReplieslist);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        button_new_reply = (ImageView) findViewById(R.id.button_new_reply);
        etReply = (EditText) findViewById(R.id.etReply);
        btnEmotes = (ImageView) findViewById(R.id.btnEmoji);
        emotes = (GridView) findViewById(R.id.emojis);
        fabToBottom = (FloatingActionButton) findViewById(R.id.fabToBottom);
        llComment = (LinearLayout) findViewById(R.id.llComment);
        tvName = (TextView) findViewById(R.id.tvName);
        tvComment = (TextView) findViewById(R.id.tvComment);
        warning = (TextView) findViewById(R.id.warning);
        ivPhone = (CircleImageView) findViewById(R.id.ivPhone);
        rlEmoji = (RelativeLayout) findViewById(R.id.rlEmoji);
        replies = (RelativeLayout) findViewById(R.id.replies);
        rlCommentView = (RelativeLayout) findViewById(R.id.rlCommentView);
        card = (CardView) findViewById(R.id.card);
        ivEmoji = (ImageView) findViewById(R.id.ivEmoji);
        // The parent-comment header stays hidden until fetch_replies receives its first non-empty
        // page and shows it.
        rlCommentView.setVisibility(View.GONE);

        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();
        setToolbar();
        mReply = new ArrayList<>();
        mEmoji = new ArrayList<>();
        mEmojiFiles = new ArrayList<>();
        // Static flags outlive a previous instance, so they are cleared here; a leftover true
        // eisEditing would make the first send an edit instead of a new reply.
        cisEditing = false;
        eisEditing = false;
        final Intent intent = getIntent();
        getIntentValues(intent);

        // Newest replies sit at the bottom of the list
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mReplies.setLayoutManager(mLayoutManager);

        // The adapter is given mReply itself, so every add or remove on mReply followed by a
        // notify call is what the list shows.
        mAdapter = new ReplyListAdapter(RepliesListActivity.this, mReply, mReplies);
        mReplies.setAdapter(mAdapter);

        // Its onLoadMore refreshes the adapter and requests the page held in page_to_be_loaded for
        // the same comment.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mAdapter.notifyDataSetChanged();
                fetch_replies(userDetails.get("user_id"), commentId);
            }
        };
        // The adapter's load-more callback fetches the next page unless mReply holds exactly one
        // reply.
        mAdapter.setOnLoadMoreListener(new ReplyListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mReply.size() != 1) {
                    fetch_replies(userDetails.get("user_id"), commentId);
                }

            }
        });


        // Current user's avatar next to the input box, with a placeholder drawable if the session
        // picture fails to load.
        final CircleImageView ivProfile = (CircleImageView) findViewById(R.id.ivProfile);
        Picasso.with(RepliesListActivity.this).load(userDetails.get("pic")).error(R.drawable.profile_png).into(ivProfile);

        etReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emotes.setVisibility(View.GONE);
            }
        });
        // Any edit hides the sticker grid. The send button is shown only for text that is not
        // blank after trimming, so input of only spaces keeps it hidden.
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                emotes.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(etReply.getText().toString().trim())) {
                    button_new_reply.setVisibility(View.GONE);
                    emotes.setVisibility(View.GONE);
                } else {
                    button_new_reply.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                emotes.setVisibility(View.GONE);
            }
        });

        button_new_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is forced closed before sending so the list and the progress bar
                // are not covered.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etReply.getWindowToken(), 0);

                // Three cases: non-blank text outside edit mode posts a text reply with is_emoji
                // "0"; blank text outside edit mode only shows a toast; in edit mode the text,
                // blank or not, goes to EditReply with the saved ids.
                if (!TextUtils.isEmpty(etReply.getText().toString().trim()) && !eisEditing) {
                    send_new_reply(new Reply(commentId, userDetails.get("user_id"), etReply.getText().toString().trim(), DeviceInformation.getInfosAboutDevice()), "0");
                } else if (!eisEditing) {
                    Toast.makeText(RepliesListActivity.this, "Please enter a reply ", Toast.LENGTH_SHORT).show();
                } else if (eisEditing) {

                    // The edited reply keeps the comment id of the list item at eposition and the
                    // profile id saved when editing began.
                    final Reply r = (new Reply(mReply.get(eposition).comment_id, eprofileId, etReply.getText().toString().trim(), DeviceInformation.getInfosAboutDevice()));
                    EditReply(ereplyId, r, mReply.get(eposition), eposition);
                    // Edit mode ends as soon as the request is queued, before the server answers,
                    // so the next send is a new reply even if the edit fails.
                    eisEditing = false;


                }

            }
        });
        btnEmotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
                // Stickers are offered only once the session reports the download complete;
                // otherwise a dialog offers to start the download.
                if (manager.downloadCompleted()) {
                    // The button toggles the grid, but with an empty sticker list the grid stays
                    // hidden.
                    if (emotes.getVisibility() == View.GONE) {
                        if (mEmoji.size() == 0) {
                            emotes.setVisibility(View.GONE);
                        } else {
                            emotes.setVisibility(View.VISIBLE);
                            emotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A tap posts the tapped sticker's getEmojiURL value as the
                                    // reply text with is_emoji "1"; both branches make the same
                                    // call and differ only in their test.
                                    adapter.getItem(i);
                                    if (fetch_type.equalsIgnoreCase("comment_id") && !cisEditing) {
                                        send_new_reply(new Reply(commentId, userDetails.get("user_id"), adapter.getItem(i).getEmojiURL(), DeviceInformation.getInfosAboutDevice()), "1");
                                    } else if (!cisEditing) {
                                        send_new_reply(new Reply(commentId, userDetails.get("user_id"), adapter.getItem(i).getEmojiURL(), DeviceInformation.getInfosAboutDevice()), "1");
                                    }


                                }

                            });
                        }

                    } else {
                        emotes.setVisibility(View.GONE);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RepliesListActivity.this);
                    builder.setTitle("MrPhone Stickers").setMessage("Download now and  express more with Mr Phone Stickers! Its Free !! ")
                            .setCancelable(true)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // Registers the progress receiver, then starts the download or
                                    // asks for storage permission first.
                                    startEmojiDownload();

                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("May be, later!", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                }

            }
        });
        // Builds the sticker grid now in case the stickers were already downloaded in an earlier
        // session.
        setEmoji();
        if (intent.getBooleanExtra("came_from_notification", false)) {
            AppGoogleAnalytics.SendEvent("Notification", "Notification Clicked", intent.getStringExtra("notification_title"));
        }
        AppGoogleAnalytics.SendScreenName("Replies List");

        // Runs last, after the views and the adapter are set up, because fetch_replies writes into
        // both.
        loadReplies();
    }

    private void getIntentValues(Intent intent) {
        // getExtras() must not be null, so the launching intent has to carry extras, and
        // "comment_id" is expected among them.
        commentId = intent.getExtras().getString("comment_id");
        came_from_notification = intent.getBooleanExtra("came_from_notification", false);
    }

    private void setEmoji() {
        // File reading happens off the main thread; onPostExecute then runs on the main thread and
        // sets the grid adapter.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (manager.downloadCompleted()) {
                    // A new list is started because the download receiver calls setEmoji again
                    // once the download finishes, while the grid may still show the old list.
                    mEmoji = new ArrayList<>();
                    addEmojis();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // With at least one sticker the grid gets a new EmojiAdapter bound to etReply;
                // with none, the downloaded flag is set to false through isEmojiDownloaded(false)
                // and the grid hidden, so a later tap on the sticker button shows the download
                // dialog again.
                if (mEmoji.size() > 0) {
                    adapter = new EmojiAdapter(RepliesListActivity.this, mEmoji, "reply", etReply);
                    emotes.setAdapter(adapter);
                } else {
                    manager.isEmojiDownloaded(false);
                    emotes.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Each plain file in the stickers folder on external storage is decoded as an ARGB_8888
     * bitmap. Files named Thumbs.db or containing "nomedia" are left out, and the rest are added
     * to both mEmojiFiles and mEmoji with their file names.
     */
    public void addEmojis() {
        try {
            String unzipLocation = Environment.getExternalStorageDirectory()
                    + "/Mr Phone/.Stickers/";
            File directory = new File(unzipLocation);
            // If the folder does not exist listFiles returns null; the loop then throws and the
            // catch below ends the scan without adding anything.
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/" + files[i].getName(), options);
                    if (!files[i].getName().equalsIgnoreCase("Thumbs.db") && !files[i].getName().contains("nomedia")) {
                        mEmojiFiles.add(bitmap);
                        mEmoji.add(new DEmoji(commentId, files[i].getName(), fetch_source_id, null, bitmap));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fixed title "Replies", empty and hidden subtitle, hidden check icon, and a back icon that
     * behaves like the system back key.
     */
    private void setToolbar() {
        String title, subTitle = "";
        title = "Replies";
        View parent_view = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) parent_view.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) parent_view.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) parent_view.findViewById(R.id.toolbar_top);
        ivBack = (ImageView) parent_view.findViewById(R.id.ivBack);
        ivCheck = (ImageView) parent_view.findViewById(R.id.ivCheck);
        ivCheck.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepliesListActivity.this.onBackPressed();
            }
        });

        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);
        setSupportActionBar(toolbar);
        tvToolSubTitle.setVisibility(View.GONE);
    }

    /**
     * A Retrofit service is built on each call, and the request sends the user id, the comment id
     * and page_to_be_loaded. The progress bar stays visible until one of the callbacks hides it.
     */
    public void fetch_replies(String user_id, String comment_id_fetch_replies) {
        final MrPhoneServices mrPhoneServices = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        final Call<List<Reply>> replies_call = mrPhoneServices.fetch_replies(user_id, comment_id_fetch_replies, page_to_be_loaded);
        progressBar1.setVisibility(View.VISIBLE);
        replies_call.enqueue(new Callback<List<Reply>>() {
            @Override
            public void onResponse(Call<List<Reply>> call, final Response<List<Reply>> response) {
                Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                Constants.logger("i", LOG_TAG, "Response Message = " + response.message());

                try {
                    // A null body throws here, and the NullPointerException handler below logs it
                    // and hides the progress bar.
                    if (response.body().size() <= 0) {
                        Constants.logger("i", LOG_TAG, "Empty List");
                        progressBar1.setVisibility(View.INVISIBLE);
                    } else if (page_to_be_loaded == 1 ) {
                        // The first item of the first page is the parent comment
                        if(tvName.getText().toString().trim().equalsIgnoreCase("")){
                            // A parent comment with is_emoji "1" holds a sticker file name: it is
                            // decoded from the local stickers folder when the download is
                            // complete, otherwise loaded from the remote sticker host by Picasso.
                            if (response.body().get(0).is_emoji.equalsIgnoreCase("1")) {
                                tvComment.setVisibility(View.GONE);
                                rlEmoji.setVisibility(View.VISIBLE);
                                if (manager.downloadCompleted()) {
                                    try {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Mr Phone/.Stickers/" + response.body().get(0).comment, options);
                                        ivEmoji.setImageBitmap(bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Picasso.with(RepliesListActivity.this).load("https://api.stickerhost.example/emoji/" + response.body().get(0).comment).error(R.drawable.no_thumbnail).into(ivEmoji);

                                }
                            } else {
                                tvComment.setVisibility(View.VISIBLE);
                                rlEmoji.setVisibility(View.GONE);
                                tvComment.setText(response.body().get(0).comment);
                            }
                            Picasso.with(RepliesListActivity.this).load(response.body().get(0).profile_image_url).error(R.drawable.no_thumbnail).into(ivPhone);
                            tvName.setText(response.body().get(0).username);
                            tvComment.setText(response.body().get(0).comment);
                            // Saved for onBackPressed, which needs them to return to the review or
                            // story this comment belongs to.
                            sReviewId = response.body().get(0).review_id;
                            sStoryId = response.body().get(0).story_id;
                            sStoryInsertId = response.body().get(0).id;
                        }

                        // The parent is removed on every page-one response, whether or not the
                        // header was just filled, so it never appears as a reply.
                        response.body().remove(0);
                        if (!mReply.contains(response.body())) {
                            mReply.addAll(response.body());
                            mAdapter.notifyDataSetChanged();
                            progressBar1.setVisibility(View.INVISIBLE);
                            // Position 0 is the newest reply at the bottom, so the first page
                            // opens scrolled to the latest replies.
                            mReplies.scrollToPosition(0);
                            page_to_be_loaded = page_to_be_loaded + 1;
                            rlCommentView.setVisibility(View.VISIBLE);
                        }

                        // Right after the first page is appended the counter is 2. For example, 10
                        // items returned minus the parent leaves 9 replies, more than 6, so the
                        // jump-to-bottom button is hidden.
                        if (page_to_be_loaded == 2) {
                            if (mReply.size() > 6) {
                                fabToBottom.hide();
                            }
                        }
                    }



                    else {
                        // Tells the adapter the pending load has finished so it can ask for the
                        // next page later.
                        mAdapter.setLoaded();
                        if (!mReply.contains(response.body())) {
                            mReply.addAll(response.body());
                            mAdapter.notifyDataSetChanged();
                            progressBar1.setVisibility(View.INVISIBLE);
                            page_to_be_loaded = page_to_be_loaded + 1;
                            rlCommentView.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                    progressBar1.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onFailure(Call<List<Reply>> call, Throwable t) {
                // On network failure the card and replies layout are shown with an error text in
                // the warning view.
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                progressBar1.setVisibility(View.INVISIBLE);
                card.setVisibility(View.VISIBLE);
                replies.setVisibility(View.VISIBLE);
                warning.setText("An Error occurred at the server");
                warning.setVisibility(View.VISIBLE);
            }

        });


    }

    /**
     * Puts the chosen reply's text into the input box, saves its ids and list position in the
     * static edit fields and turns on edit mode; the sticker button is hidden because edits are
     * sent as text only.
     */
    public void changeReplyFiledValues(String reply, String profileid, String ereplyid, int epos) {
        etReply.setText(reply);
        eprofileId = profileid;
        ereplyId = ereplyid;
        eposition = epos;
        eisEditing = true;
        btnEmotes.setVisibility(View.GONE);
    }

    public void EditReply(final String replyid, final Reply mrReply, final Reply listedReply, final int pos) {
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // Edits are always sent as text, whatever the reply was before.
        mrReply.is_emoji = "0";
        final Call<ResponseBody> mResponseCall = service.edit_reply(replyid, mrReply);
        mResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The sticker button hidden by changeReplyFiledValues comes back on any response,
                // and also on failure.
                btnEmotes.setVisibility(View.VISIBLE);
                try {
                    // Success means the body text equals "success", ignoring case. The body is
                    // read once here and not read again.
                    if (response.body() != null && response.body().string().equalsIgnoreCase("success")) {
                        // The server does not return the new timestamps, so local time in
                        // "yyyy-MM-dd HH:mm:ss" form is written into the listed reply.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(Calendar.getInstance().getTime());
                        listedReply.date_added = date;
                        listedReply.date_updated = date;
                        listedReply.reply = mrReply.reply;
                        // Removing and reinserting at the same position makes the adapter redraw
                        // that one row with its new text and dates.
                        mReply.remove(pos);
                        mAdapter.notifyItemRemoved(pos);
                        mReply.add(pos, listedReply);
                        mAdapter.notifyItemInserted(pos);
                        etReply.setText("");
                        Toast.makeText(RepliesListActivity.this, " reply updates successfully ", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(RepliesListActivity.this, " Try again ", Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(RepliesListActivity.this, " Error ", Toast.LENGTH_SHORT).show();
                btnEmotes.setVisibility(View.VISIBLE);

            }
        });
        // The analytics event is sent once the request is queued, whether or not the edit later
        // succeeds.
        AppGoogleAnalytics.SendEvent("Reply", "Reply Edit Finish", "Replies List");

    }

    public void send_new_reply(final Reply new_reply, String isEmoji) {

        final MrPhoneServices mrPhoneServices = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // "0" marks a text reply and "1" a sticker reply, as passed by the send button and the
        // sticker grid.
        new_reply.is_emoji = isEmoji;
        final Call<Reply> new_reply_call = mrPhoneServices.new_reply(new_reply);
        progressBar1.setVisibility(View.VISIBLE);
        new_reply_call.enqueue(new Callback<Reply>() {
            @Override
            public void onResponse(Call<Reply> call, Response<Reply> response) {
                Constants.logger("i", LOG_TAG, "Response Code = " + response.code());
                Constants.logger("i", LOG_TAG, "Response Message = " + response.message());
                try {
                    // A response whose reply field is null or empty is treated as a failed post
                    // and leaves the list unchanged.
                    if (response.body().reply == null || response.body().reply.isEmpty()) {
                        Constants.logger("i", LOG_TAG, "Unknown error occurred");

                    } else {
                        Constants.logger("i", LOG_TAG, "Reply Successfully Posted");
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(Calendar.getInstance().getTime());
                        new_reply.date_added = date;
                        new_reply.date_updated = date;
                        // The server reply holds only ids and counts, so name and avatar come from
                        // the session and the like and reply counters start at zero.
                        new_reply.profile_image_url = userDetails.get("pic");
                        new_reply.username = userDetails.get("alias");
                        new_reply.first_name = userDetails.get("username");
                        new_reply.last_name = "";
                        new_reply.is_like = null;
                        new_reply.like_id = null;
                        new_reply.replies = "0";
                        new_reply.likes = "0";
                        // is_emoji, reply_id, comment_id and no_of_replies are taken from the
                        // server response rather than from the request.
                        new_reply.is_emoji = response.body().is_emoji;
                        new_reply.reply_id = response.body().reply_id;
                        new_reply.comment_id = response.body().comment_id;
                        new_reply.no_of_replies = response.body().no_of_replies;
                        // Index 0 with the reversed layout places the new reply at the bottom, and
                        // scrolling to 0 brings it into view.
                        mReply.add(0, new_reply);
                        mAdapter.notifyDataSetChanged();
                        mReplies.scrollToPosition(0);
                        etReply.setText("");
                        // Passes the server's new reply count for this comment to the shared
                        // CommentObserver.
                        CommentObserver.getInstance().setReplyCount(commentId, String.valueOf(response.body().no_of_replies));
                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                    Constants.logger("e", LOG_TAG, "response empty");
                } catch (Exception e) {
                    Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                }
                // The progress bar is hidden after every response, including the empty and
                // exception cases.
                progressBar1.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFailure(Call<Reply> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                progressBar1.setVisibility(View.INVISIBLE);
            }

        });
        AppGoogleAnalytics.SendEvent("Reply", "Reply New Finish", "Replies List");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                RepliesListActivity.this.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets paging to 1 and clears the list before fetching, so the page-one branch removes the
     * parent comment again and no old replies stay behind.
     */
    private void loadReplies() {
        page_to_be_loaded = 1;
        mReply.clear();
        mAdapter.notifyDataSetChanged();
        fetch_replies(userDetails.get("user_id"), commentId);
        etReply.setText("");
    }

    public void startEmojiDownload() {
        // The receiver is registered before the service starts so no progress broadcast is missed.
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

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        // Unregistering first keeps repeated download requests from registering the same receiver
        // twice.
        bManager.unregisterReceiver(broadcastReceiver);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");

                // Only a progress value of 100 counts as finished; it sets the downloaded flag and
                // rebuilds the sticker grid from the new files.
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

    private boolean checkPermission() {
        // External storage write permission is needed because the stickers are stored on external
        // storage.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE
        );
    }

    @Override
    protected void onDestroy() {
        // Removes the local receiver so no download broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Shows or hides the jump button; a click scrolls to position 0, the newest reply at the
     * bottom.
     */
    public void showfab(Boolean isvisible) {
        if (isvisible) {
            fabToBottom.show();
            fabToBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReplies.scrollToPosition(0);
                }
            });
        } else {
            fabToBottom.hide();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, is handled like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    Toast.makeText(RepliesListActivity.this, "Permission Denied, Please allow to proceed !", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then a notification launch opens a detail screen.
        super.onBackPressed();
        if (came_from_notification) {
            // A review id takes priority; if only a story id exists the story screen gets
            // sStoryInsertId under "story_id" and sStoryId under "id".
            if (sReviewId != null) {
                Intent toNotifyDetails = new Intent(RepliesListActivity.this, NotificationDetailActivity.class);
                toNotifyDetails.putExtra("review_id", sReviewId);
                toNotifyDetails.putExtra("came_from_notification", true);
                startActivity(toNotifyDetails);
            } else if (sStoryId != null) {
                Intent toStoriesDetail = new Intent(RepliesListActivity.this, ViewStoriesDetailsActivity.class);
                toStoriesDetail.putExtra("story_id", sStoryInsertId);
                toStoriesDetail.putExtra("id", sStoryId);
                toStoriesDetail.putExtra("position", "");
                startActivity(toStoriesDetail);
            }
        } else {
            // Without a notification origin the activity simply finishes.
            finish();
        }
    }
}
