/*
 * Shows one review opened from a notification or a deep link, with its author, rating, like and
 * dislike counts and comment list, and lets the user post or edit a comment and vote on the
 * review. onCreate binds the views and wires the comment box. It then takes the review id from the
 * intent's data path or its "review_id" extra and calls loadReview, which fetches the review and
 * fills the screen. The like and dislike listeners are attached only inside loadReview's success
 * path. They choose a vote value from the stored reviewDetail.is_like and hand it to
 * submitReviewVote, which moves the counts and icons according to the returned state.
 * reviewDetail, comments and the count TextViews are the shared state these steps read and write,
 * and each posted or updated comment triggers another loadReview.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray.notificationDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.CommentNotificationDetail;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;
import com.jalrarel.phonecompare.Application.network.response.NotificationDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.review.view.ViewReviewActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class NotificationDetailActivity extends BaseActivity {

    AppCompatImageView profileImage;
    FrameLayout likeFrame;
    FrameLayout dislikeFrame;
    ProgressBar likeProgress;
    ProgressBar dislikeProgress;
    TextView username;
    TextView title;
    TextView postedOn;
    TextView description;
    TextView warning;
    TextView ratingText;
    TextView commentCount;
    TextView dislikeCount;
    TextView likeCount;
    ImageView expertBadge;
    ImageView dislikeIcon;
    ImageView likeIcon;
    RatingBar ratingBar;
    RelativeLayout reviewContainer;
    LinearLayout likeLayout;
    LinearLayout showReviewLayout;
    LinearLayout showReviewContainer;
    LinearLayout dislikeLayout;
    LinearLayout commentLayout;
    Integer page=1;

    ImageView backButton;
    ImageView checkButton;
    ImageView editButton;
    TextView toolbarTitle;
    TextView toolbarSubTitle;
    Toolbar toolbar;

    /**
     * Holds the array from the last successful loadReview. The edit branch of onSubmitCommentClick
     * reads comments[selectedIndex], so selectedIndex has to be a valid index into this array when
     * isEditingComment is true.
     */
    Comments_values[] comments;
    RecyclerView commentsList;
    RecyclerView.Adapter adapter;
    LinearLayoutManager layoutManager;

    ImageView newCommentButton;
    ImageView emojiButton;
    EditText commentEditText;
    private GridView emojiGrid;
    AppComponent session;
    ArrayList<Bitmap> bitmaps;

    String reviewId;
    /**
     * Sent as the commenter id when an existing comment is updated, in place of the session user
     * id used for new comments.
     */
    String profileId;
    /**
     * While true, the next submit updates comments[selectedIndex] instead of posting a new
     * comment. onSubmitCommentClick sets it back to false as soon as the update request is queued.
     */
    Boolean isEditingComment = false;
    String commentId;
    int selectedIndex;
    boolean cameFromNotification = false;
    /**
     * Stays null until loadReview gets a 200 response. After that the vote handlers read is_like
     * and like_id from it, and submitReviewVote writes the new is_like, like_id and counts back
     * into it, so the next tap starts from the updated state.
     */
    NotificationDetailResponse reviewDetail = null;

    /**
     * Sends a screen-view hit named with getClass().getSimpleName(), so the runtime class name is
     * reported; final keeps subclasses from changing it.
     */
    @Override public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Views must be bound before setupToolbar and the listeners run, because both dereference
     * these fields. loadReview is called last, once every view it writes to exists.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        profileImage = (AppCompatImageView) findViewById(R.id.ivPhone);
        likeFrame = (FrameLayout) findViewById(R.id.frameLike);
        dislikeFrame = (FrameLayout) findViewById(R.id.framedisLike);
        likeProgress = (ProgressBar) findViewById(R.id.pLike);
        dislikeProgress = (ProgressBar) findViewById(R.id.pdisLike);
        username = (TextView) findViewById(R.id.tvUsername);
        title = (TextView) findViewById(R.id.tvTitle);
        postedOn = (TextView) findViewById(R.id.tvPostedOn);
        description = (TextView) findViewById(R.id.tvDescription);
        warning = (TextView) findViewById(R.id.warning);
        ratingText = (TextView) findViewById(R.id.tvRating);
        commentCount = (TextView) findViewById(R.id.tvComment);
        dislikeCount = (TextView) findViewById(R.id.tvDislike);
        likeCount = (TextView) findViewById(R.id.tvLike);
        expertBadge = (ImageView) findViewById(R.id.ivExpert);
        dislikeIcon = (ImageView) findViewById(R.id.ivDislike);
        likeIcon = (ImageView) findViewById(R.id.ivLike);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        reviewContainer = (RelativeLayout) findViewById(R.id.view);
        likeLayout = (LinearLayout) findViewById(R.id.llLike);
        showReviewLayout = (LinearLayout) findViewById(R.id.showReview);
        showReviewContainer = (LinearLayout) findViewById(R.id.llShowReview);
        dislikeLayout = (LinearLayout) findViewById(R.id.llDislike);
        commentLayout = (LinearLayout) findViewById(R.id.llComment);
        commentsList = (RecyclerView) findViewById(R.id.lvCommentslist);
        newCommentButton = (ImageView) findViewById(R.id.button_new_comment);
        emojiButton = (ImageView) findViewById(R.id.btnEmoji);
        commentEditText = (EditText) findViewById(R.id.edittext_comments);
        emojiGrid = (GridView) findViewById(R.id.emojis);
        // The application-wide component that supplies Picasso, the API service, the login mode
        // and the user id used throughout this screen.
        session =
                ((MainApplication) getApplicationContext()).getSession();
        // Stops the comment list from dispatching nested scroll events to a scrolling parent.
        commentsList.setNestedScrollingEnabled(false);
        bitmaps = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        commentsList.setLayoutManager(layoutManager);
        // With an empty name the toolbar reads "Review by " on both lines until loadReview calls
        // this again with the review's username.
        setupToolbar("");
        AppCompatImageView ownProfileImage = (AppCompatImageView)findViewById(R.id.ivProfile);
        // An empty stored URL is turned into null, because Picasso's load(String) rejects an empty
        // path with an IllegalArgumentException.
        session.getPicasso()
                .load(TextUtils.isEmpty(session.getProfileImageUrl()) ? null : session.getProfileImageUrl())
                .error(R.drawable.icr_no_profile)
                .transform(new CircleTransform())
                .into(ownProfileImage);
        // The send button stays hidden until the text watcher sees non-blank text.
        newCommentButton.setVisibility(View.GONE);
        commentEditText.setOnClickListener(this::onCommentEditClick);
        // Every callback hides the emoji grid. Only onTextChanged toggles the send button, and it
        // tests the trimmed text, so "   " keeps the button hidden while " ok " shows it.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                emojiGrid.setVisibility(View.GONE);
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                    newCommentButton.setVisibility(View.GONE);
                    emojiGrid.setVisibility(View.GONE);
                } else {
                    emojiGrid.setVisibility(View.GONE);
                    newCommentButton.setVisibility(View.VISIBLE);
                }
            }

            @Override public void afterTextChanged(Editable s) {
                emojiGrid.setVisibility(View.GONE);
            }
        });
        newCommentButton.setOnClickListener(this::onSubmitCommentClick);
        commentLayout.setOnClickListener(this::onCommentsClick);

        // The two branches differ in where the id comes from and in how the user id is chosen;
        // both hide the review card until loadReview fills it.
        Intent intent = getIntent();
        Uri intentData = getIntent().getData();
        if(intentData != null){
            // Got from deep link
            reviewId = intentData.getPath().substring(intentData.getPath().lastIndexOf('/') + 1);
            cameFromNotification = intent.getBooleanExtra("came_from_notification", false);
            reviewContainer.setVisibility(View.GONE);
            // A logged-out user on the deep-link path is loaded with user id "0". A logged-in user
            // is loaded with the session id, truncated with intValue().
            if(session.getLoginMode() != AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value ){
                    loadReview(String.valueOf(session.getUserId().intValue()),reviewId);
            }else {
                    loadReview("0",reviewId);
            }
        }else {
            // Review id passed as an extra
            reviewId = intent.getStringExtra("review_id");
            cameFromNotification = intent.getBooleanExtra("came_from_notification", false);
            reviewContainer.setVisibility(View.GONE);
            // This branch always passes the session user id, whatever the login mode.
            loadReview(String.valueOf(session.getUserId().intValue()),reviewId);
        }

    }

    /**
     * For a logged-in user a tap on the comment box only hides the emoji grid; a logged-out user
     * gets the login prompt instead.
     */
    private void onCommentEditClick(View v) {
        if (session.getLoginMode() != AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value ) {
            emojiGrid.setVisibility(View.GONE);
        }else {
            showLoginPrompt();
        }
    }

    /**
     * The keyboard is hidden before the login check, so it closes even when the user is then sent
     * to the login prompt.
     */
    private void onSubmitCommentClick(View view) {
        // Sets the window's soft-input mode to always hidden and also hides the keyboard now
        // through InputMethodManager for the comment box's window token.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        if (session.getLoginMode() != AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value ) {
            if(!isEditingComment) {
                // A new comment carries the review id, an empty second argument, the session user
                // id, the trimmed text and the current formatted date.
                CommentNotificationDetail commentNotificationDetail =
                        new CommentNotificationDetail(reviewId,
                                "",
                                 String.valueOf(session.getUserId().intValue()),
                                commentEditText.getText().toString().trim()
                                , getCurrentDate().formatted
                               );
                ApiService apiService =
                        NetworkUtils.getRetrofit("https://api.reviews.example/app/api/")
                                .create(ApiService.class);
                // review_id is assigned again after construction, and is_emoji is sent as "0" on
                // both the post and the update paths.
                commentNotificationDetail.review_id = reviewId;
                commentNotificationDetail.is_emoji = "0";
                Call<CommentNotificationDetail> call = apiService.postComment(commentNotificationDetail);
                call.enqueue(new Callback<CommentNotificationDetail>() {
                    @Override
                    public void onResponse(Call<CommentNotificationDetail> call, Response<CommentNotificationDetail> response) {
                        try {
                            // Success is recognised by a non-empty comment in the body. A null
                            // body, an empty comment or an exception leaves the typed text in the
                            // box, and onFailure only logs, so the user gets no message in those
                            // cases.
                            if (response.body() != null) {
                                if (response.body().comment != null && !response.body().comment.isEmpty()) {
                                    page = 1;
                                    // The returned comment_id is copied onto the local request
                                    // object, which is not used again after this callback.
                                    commentNotificationDetail.comment_id = response.body().comment_id;
                                    // The reload refreshes the counts and the comment list. The
                                    // header is not re-rendered, because loadReview only fills it
                                    // while the username view is blank.
                                    loadReview(String.valueOf(session.getUserId().intValue()), reviewId);
                                    commentEditText.setText("");
                                }
                            }
                        } catch (Exception ex) {
                            Timber.i(ex.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentNotificationDetail> call, Throwable t) {
                        Timber.i(t.getLocalizedMessage());
                    }

                });
            }
            else{
                // An update carries profileId as the commenter and targets the id of the comment
                // at selectedIndex, read before the request is built.
                CommentNotificationDetail commentNotificationDetail =
                        new CommentNotificationDetail(reviewId,
                                "",
                                 profileId,
                                commentEditText.getText().toString().trim()
                                , getCurrentDate().formatted
                              );
                String commentId = comments[selectedIndex].getComment_id();
                ApiService apiService =
                        NetworkUtils.getRetrofit("https://api.reviews.example/app/api/").create(ApiService.class);

                commentNotificationDetail.is_emoji = "0";

                Call<ResponseBody> call = apiService.updateComment(commentId, commentNotificationDetail);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try{
                            // The edit path clears the field only once the update has succeeded.
                            if(response.body()!=null) {
                                // The raw body is read once with string() and compared to
                                // "success" ignoring case. Any other text leaves the field and the
                                // list as they are and shows no message.
                                if (response.body().string().equalsIgnoreCase("success")) {
                                    commentEditText.setText("");
                                    loadReview(String.valueOf(session.getUserId().intValue()), reviewId);
                                    Toast.makeText(NotificationDetailActivity.this, " Comment updates successfully ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            Timber.i(e.getLocalizedMessage());
                            Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Timber.i(t.getLocalizedMessage());
                        Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    }

                });
                // This is reset after call.enqueue returns, not inside the callback. The next submit is
                // therefore treated as a new comment whatever the update's outcome.
                isEditingComment = false;
            }
            } else {
          showLoginPrompt();
        }
    }

    /**
     * Opens the full comment screen keyed by type "review_id" and the current reviewId; logged-out
     * users get the login prompt instead.
     */
    private void onCommentsClick(View view){
        if(session.getLoginMode() != AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value ){
            Intent intent = new Intent(this,CommentsActivity.class);
            intent.putExtra("type","review_id");
            intent.putExtra("id",reviewId);
            startActivity(intent);

        }else {
            showLoginPrompt();
        }
    }

    /**
     * Any case of "Removed" sets both lines to "Content Removed". Any other value sets both lines
     * to "Review by " plus the value, so "x" gives "Review by x".
     */
    private void setupToolbar(String toolBarTitle) {
        String subTitle = "";

        if (toolBarTitle.equalsIgnoreCase("Removed")) {
            toolBarTitle = "Content Removed";
            subTitle = "Content Removed";
        } else
            {
                subTitle = "Review by " + toolBarTitle;
                toolBarTitle = "Review by " + toolBarTitle;
            }

        // The toolbar views are looked up again on every call, and the back listener and
        // setSupportActionBar are reapplied each time. This method runs from onCreate and again
        // from loadReview.
        View toolbar =  findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarSubTitle = (TextView) toolbar.findViewById(R.id.toolbar_sub_title);
        this.toolbar = (Toolbar) toolbar.findViewById(R.id.toolbar_top);
        backButton = (ImageView) toolbar.findViewById(R.id.ivBack);
        checkButton = (ImageView) toolbar.findViewById(R.id.ivCheck);
        editButton = (ImageView) toolbar.findViewById(R.id.ivEdit);
        checkButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this::onBackClick);
        toolbarTitle.setText(toolBarTitle);
        toolbarSubTitle.setText(subTitle);
        setSupportActionBar(this.toolbar);
    }



    /**
     * Routes the toolbar back arrow through onBackPressed.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Fetches the review for the given user and review id through the session's ApiService.
     * Retrofit on Android delivers these callbacks on the main thread, so the view updates below
     * run on the UI thread.
     */
    public final void loadReview(String user_id,final String reviewID)
    {
        Call<NotificationDetailResponse> call = session.getApiService().getNotificationDetail(user_id, reviewID);
        call.enqueue(new Callback<NotificationDetailResponse>() {
            @Override
            public void onResponse(Call<NotificationDetailResponse> call, Response<NotificationDetailResponse> response) {
                // Only a response whose response.code() is 200 is handled. Any other code falls
                // through to the retry toast.
                if (200 == response.code()) {
                    // Any exception in this block shows the retry toast. Views set before the failing line
                    // keep their new values, and the rest keep the old ones.
                    try {
                        // A null body makes getProfile_id throw inside the try, which ends in the
                        // retry toast.
                        reviewDetail = response.body();
                        // A null profile id is treated as a removed review: the card is hidden,
                        // the warning is shown and the toolbar reads "Content Removed".
                        if(reviewDetail.getProfile_id()!=null) {
                            // The author, title, description, rating text and toolbar are filled
                            // only while the username view is still blank, which in practice means
                            // the first successful load. Later reloads refresh only the counts,
                            // rating bar, badge, vote icons, listeners and comment list.
                            if (username.getText().toString().equalsIgnoreCase("")) {
                                reviewContainer.setVisibility(View.VISIBLE);
                                session.getPicasso()
                                        .load(reviewDetail.getProfile_image_url())
                                        .error(R.drawable.icr_no_profile)
                                        .transform(new CircleTransform())
                                        .into(profileImage);
                                username.setText(reviewDetail.getUsername());
                                title.setText(reviewDetail.getTitle());
                                description.setText(reviewDetail.getDescription());
                                // Appends "/5" to the server string, so "4.5" shows as "4.5/5".
                                ratingText.setText(reviewDetail.getAverage_rating() + "/5");
                                setupToolbar(reviewDetail.getUsername());
                            }
                            // The counts are shown exactly as the server sends them.
                            // submitReviewVote later parses the like and dislike TextViews as
                            // integers, so those texts must stay plain integer strings.
                            commentCount.setText(reviewDetail.getComments() + " Comments");
                            likeCount.setText(reviewDetail.getLikes());
                            dislikeCount.setText(reviewDetail.getDislikes());
                            // A non-numeric average rating throws here. The catch then shows the
                            // retry toast, and the badge, icons, listeners and comment list below
                            // are left unset.
                            ratingBar.setRating(Float.parseFloat(reviewDetail.getAverage_rating()));
                            // The expert badge shows only for "1" in any case. A null flag throws
                            // and ends in the retry toast.
                            if (reviewDetail.getIs_expert_reviewer().equalsIgnoreCase("1")) {
                                expertBadge.setVisibility(View.VISIBLE);
                            } else {
                                expertBadge.setVisibility(View.GONE);
                            }
                            // "1" selects the like icon and "0" selects the dislike icon. "2",
                            // null or any other value shows both unselected.
                            if (reviewDetail.getIs_like() != null) {
                                if (reviewDetail.getIs_like().equals("1")) {
                                    likeIcon.setImageResource(R.drawable.icr_like_selected);
                                    dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                                } else if (reviewDetail.getIs_like().equals("0")) {
                                    dislikeIcon.setImageResource(R.drawable.icr_dislike_selected);
                                    likeIcon.setImageResource(R.drawable.icr_like_unselected);
                                } else {
                                    dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                                    likeIcon.setImageResource(R.drawable.icr_like_unselected);
                                }
                            } else {
                                dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                                likeIcon.setImageResource(R.drawable.icr_like_unselected);
                            }
                            // These listeners are attached only here, after reviewDetail is set,
                            // so the profile, review and vote handlers never run before a
                            // successful load. They are reattached on each reload.
                            profileImage.setOnClickListener(this::onProfileImageClick);
                            username.setOnClickListener(this::onUsernameClick);
                            showReviewLayout.setOnClickListener(this::onReviewClick);
                            showReviewContainer.setOnClickListener(this::onReviewContainerClick);
                            likeLayout.setOnClickListener(this::onLikeClick);
                            dislikeLayout.setOnClickListener(this::onDislikeClick);
                            // The array and a new CommentsAdapter are rebuilt on every successful
                            // load, so the list always reflects the latest response.
                            comments = new Comments_values[reviewDetail.getComments_value().length];
                            comments = reviewDetail.getComments_value();
                            adapter = new CommentsAdapter(NotificationDetailActivity.this, comments, session);
                            commentsList.setAdapter(adapter);
                        }else {
                            reviewContainer.setVisibility(View.GONE);
                            warning.setVisibility(View.VISIBLE);
                            setupToolbar("Removed");
                        }
                    } catch (Exception e) {
                        Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
            }

            // Both the avatar and the username open the author's profile, passing the profile id
            // under the key held in R.string.target.
            private void onProfileImageClick(View view) {
                Intent intent=new Intent(NotificationDetailActivity.this, UserProfileActivity.class);
                intent.putExtra(NotificationDetailActivity.this.getString(R.string.target), reviewDetail.getProfile_id());
                startActivity(intent);
            }
            private void onUsernameClick(View view) {
                Intent intent=new Intent(NotificationDetailActivity.this, UserProfileActivity.class);
                intent.putExtra(NotificationDetailActivity.this.getString(R.string.target), reviewDetail.getProfile_id());
                startActivity(intent);
            }
            // Both review areas open ViewReviewActivity with the same product, profile and review
            // extras and review_type "review_view".
            private void onReviewClick(View view) {
                Intent intent=new Intent(NotificationDetailActivity.this, ViewReviewActivity.class);
                intent.putExtra("product_id", reviewDetail.getProduct_id());
                intent.putExtra("profile_id",  reviewDetail.getProfile_id());
                intent.putExtra("product_name", reviewDetail.getProduct_name());
                intent.putExtra("review_id",  reviewDetail.getReview_id());
                intent.putExtra("review_type",  "review_view");
                startActivity(intent);
            }
            private void onReviewContainerClick(View view) {
                Intent intent=new Intent(NotificationDetailActivity.this, ViewReviewActivity.class);
                intent.putExtra("product_id", reviewDetail.getProduct_id());
                intent.putExtra("profile_id",  reviewDetail.getProfile_id());
                intent.putExtra("product_name", reviewDetail.getProduct_name());
                intent.putExtra("review_id",  reviewDetail.getReview_id());
                intent.putExtra("review_type",  "review_view");
                startActivity(intent);
            }
            // The vote to send depends on the current is_like. null sends "1" with an empty like
            // id, "1" sends "2", "2" sends "1" and "0" sends "1"; every case except null sends the
            // stored like_id. The dislike button is made unclickable first so a second vote cannot
            // start while this one is in flight.
            private void onLikeClick(View view) {
                if(session.getLoginMode() != AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value ){
                    dislikeLayout.setClickable(false);
                    if(reviewDetail.getIs_like()==null){
                        ReviewLike like=new ReviewLike("",reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"1");
                        submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "like");
                    }
                    else {
                        if(reviewDetail.getIs_like().equalsIgnoreCase("1")) {
                            ReviewLike like=new ReviewLike(reviewDetail.getLike_id(),reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"2");
                            submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "like");
                        }
                        else if(reviewDetail.getIs_like().equalsIgnoreCase("2")) {
                            ReviewLike like=new ReviewLike(reviewDetail.getLike_id(),reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"1");
                            submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "like");
                        }
                        else if(reviewDetail.getIs_like().equalsIgnoreCase("0")) {
                            ReviewLike like=new ReviewLike(reviewDetail.getLike_id(),reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"1");
                            submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "like");
                        }
                    }

                }else {
                    showLoginPrompt();
                }
            }
            // This handler mirrors onLikeClick with "0" as the vote. null sends "0" with an empty
            // like id, "1" and "2" send "0", and "0" sends "2". The like button is disabled until
            // the request ends.
            private void onDislikeClick(View view) {
                if(session.getLoginMode() != AppComponent.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value ){
                    likeLayout.setClickable(false);
                    if(reviewDetail.getIs_like()==null){
                        ReviewLike like=new ReviewLike("",reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"0");
                        submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "dislike");
                    }
                    else {
                        if(reviewDetail.getIs_like().equalsIgnoreCase("1")) {
                            ReviewLike like=new ReviewLike(reviewDetail.getLike_id(),reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"0");
                            submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "dislike");
                        }
                        else if(reviewDetail.getIs_like().equalsIgnoreCase("2")) {
                            ReviewLike like=new ReviewLike(reviewDetail.getLike_id(),reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"0");
                            submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "dislike");
                        }
                        else if(reviewDetail.getIs_like().equalsIgnoreCase("0")) {
                            ReviewLike like=new ReviewLike(reviewDetail.getLike_id(),reviewDetail.getReview_id(),String.valueOf(session.getUserId().intValue()),"2");
                            submitReviewVote(like,likeIcon,dislikeIcon,reviewDetail,likeLayout,dislikeLayout,reviewDetail.getIs_like(), "dislike");
                        }
                    }

                }else {
                    showLoginPrompt();
                }
            }
            // A network failure on the load shows the same retry toast as a non-200 code, and the
            // screen keeps whatever it showed before.
            @Override
            public void onFailure(Call<NotificationDetailResponse> call, Throwable t) {
                Toast.makeText(NotificationDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * previous_state is reviewDetail.is_like as it was at the tap, and action is "like" or
     * "dislike". The tapped button is swapped for its spinner while the request runs, and both
     * callbacks swap it back.
     */
    public final void submitReviewVote(final ReviewLike reviewLike, final ImageView likeIcon, final ImageView dislikeIcon, final NotificationDetailResponse reviewDetail, final LinearLayout likeLayout, final LinearLayout dislikeLayout, final String previous_state, final String action){

        // This call builds its own ApiService through NetworkUtils rather than using
        // session.getApiService() as loadReview does.
        ApiService apiService = NetworkUtils.getRetrofit("https://api.reviews.example/app/api/").create(ApiService.class);
        likeLayout.setFocusable(false);
        dislikeLayout.setFocusable(false);
        // Only the tapped side is replaced by a spinner, and INVISIBLE keeps its space in the
        // layout. An action other than the two names shows no spinner.
        if(action.equalsIgnoreCase("like")){
            likeLayout.setVisibility(View.INVISIBLE);
            likeProgress.setVisibility(View.VISIBLE);
        }
        else if(action.equalsIgnoreCase("dislike")){
            dislikeLayout.setVisibility(View.INVISIBLE);
            dislikeProgress.setVisibility(View.VISIBLE);
        }
        Call<ReviewLike> call = apiService.postReviewVote(reviewLike);

        call.enqueue(new Callback<ReviewLike>() {

            @Override
            public void onResponse(Call<ReviewLike> call, Response<ReviewLike> response) {
                // The spinner is removed and both buttons are made clickable again before the
                // response code is checked, so a non-200 response also restores them.
                if(action.equalsIgnoreCase("like")){
                    likeLayout.setVisibility(View.VISIBLE);
                    likeProgress.setVisibility(View.GONE);
                }
                else if(action.equalsIgnoreCase("dislike")){
                    dislikeLayout.setVisibility(View.VISIBLE);
                    dislikeProgress.setVisibility(View.GONE);
                }
                likeLayout.setClickable(true);
                dislikeLayout.setClickable(true);
                if(200 == response.code()) {
                    try {
                        likeLayout.setFocusable(false);
                        dislikeLayout.setFocusable(false);
                        // previous_state is the is_like value from before the tap, and
                        // response.body().getIs_like() is the new one. Together they choose the count
                        // change. null→0 adds a dislike. null→1 adds a like. 0→1 adds a like and
                        // removes a dislike. 0→2 removes a dislike. 1→0 removes a like and adds a
                        // dislike. 1→2 removes a like. 2→0 adds a dislike. 2→1 adds a like. For
                        // example, likes "5", dislikes "3", 1→0 gives likes 4 and dislikes 4. Any
                        // other pair shows "Error" and changes nothing.
                        if(previous_state==null && response.body().getIs_like().equalsIgnoreCase("0")){
                            // Each branch parses the count currently shown in the TextView rather
                            // than reading reviewDetail. It then stores the response's id as
                            // like_id, so the next tap on this review sends that id.
                            Integer count = Integer.parseInt(dislikeCount.getText().toString());
                            count+=1;
                            likeIcon.setImageResource(R.drawable.icr_like_unselected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_selected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setDislikes(String.valueOf(count));
                            dislikeCount.setText(String.valueOf(count));
                        }
                        else if(previous_state==null && response.body().getIs_like().equalsIgnoreCase("1")){
                            Integer count = Integer.parseInt(likeCount.getText().toString());
                            count+=1;
                            likeIcon.setImageResource(R.drawable.icr_like_selected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setLikes(String.valueOf(count));
                            likeCount.setText(String.valueOf(count));
                        }
                        else if(previous_state.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("1")){
                            Integer count = Integer.parseInt(likeCount.getText().toString());
                            count+=1;
                            Integer countD = Integer.parseInt(dislikeCount.getText().toString());
                            countD-=1;
                            likeIcon.setImageResource(R.drawable.icr_like_selected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setLikes(String.valueOf(count));
                            reviewDetail.setDislikes(String.valueOf(countD));
                            likeCount.setText(String.valueOf(count));
                            dislikeCount.setText(String.valueOf(countD));
                        }
                        else if(previous_state.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("2")){
                            Integer countD = Integer.parseInt(dislikeCount.getText().toString());
                            countD-=1;
                            likeIcon.setImageResource(R.drawable.icr_like_unselected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setDislikes(String.valueOf(countD));
                            dislikeCount.setText(String.valueOf(countD));
                        }
                        else if(previous_state.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("0")){
                            Integer count = Integer.parseInt(likeCount.getText().toString());
                            count-=1;
                            Integer countD = Integer.parseInt(dislikeCount.getText().toString());
                            countD+=1;
                            likeIcon.setImageResource(R.drawable.icr_like_unselected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_selected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setLikes(String.valueOf(count));
                            reviewDetail.setDislikes(String.valueOf(countD));
                            likeCount.setText(String.valueOf(count));
                            dislikeCount.setText(String.valueOf(countD));
                        }
                        else if(previous_state.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("2")){
                            Integer count = Integer.parseInt(likeCount.getText().toString());
                            count-=1;
                            likeIcon.setImageResource(R.drawable.icr_like_unselected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setLikes(String.valueOf(count));
                            likeCount.setText(String.valueOf(count));
                        }else if(previous_state.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("0")){
                            Integer countD = Integer.parseInt(dislikeCount.getText().toString());
                            countD+=1;
                            likeIcon.setImageResource(R.drawable.icr_like_unselected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_selected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setDislikes(String.valueOf(countD));
                            dislikeCount.setText(String.valueOf(countD));
                        }
                        else if(previous_state.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("1")){
                            Integer count = Integer.parseInt(likeCount.getText().toString());
                            count+=1;
                            likeIcon.setImageResource(R.drawable.icr_like_selected);
                            dislikeIcon.setImageResource(R.drawable.icr_dislike_unselected);
                            reviewDetail.setIs_like(response.body().getIs_like());
                            reviewDetail.setLike_id(response.body().getId());
                            reviewDetail.setLikes(String.valueOf(count));
                            likeCount.setText(String.valueOf(count));
                        }
                        else {
                            Toast.makeText(NotificationDetailActivity.this,"Error",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A non-200 code leaves the counts and icons untouched and asks the user to
                    // retry.
                    Toast.makeText(NotificationDetailActivity.this,"Please try again!",Toast.LENGTH_SHORT).show();
                }

            }

            // A failed request restores the same clickable and visibility state as onResponse,
            // then shows its own "Try again later!" message.
            @Override
            public void onFailure(Call<ReviewLike> call, Throwable t) {
                likeLayout.setClickable(true);
                dislikeLayout.setClickable(true);
                if(action.equalsIgnoreCase("like")){
                    likeLayout.setVisibility(View.VISIBLE);
                    likeProgress.setVisibility(View.GONE);
                }
                else if(action.equalsIgnoreCase("dislike")){
                    dislikeLayout.setVisibility(View.VISIBLE);
                    dislikeProgress.setVisibility(View.GONE);
                }
                likeLayout.setFocusable(false);
                dislikeLayout.setFocusable(false);
                Toast.makeText(NotificationDetailActivity.this,"Try again later! ",Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Delegates to the default back handling. The toolbar's back arrow reaches this through
     * onBackClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
