/*
 * Shows one review, looked up by the id passed in the launch intent. onCreate binds the views,
 * reads review_id, shows the toolbar with placeholder text and records a view with
 * update_review_view. onResume loads the full review into obj. The click handlers read obj for
 * like, dislike, comment and share. ChangeLikeDislike updates obj once the server answers a vote,
 * and publishChanges then passes obj to ReviewLikeDislikeObserver. Like, dislike, comment and the
 * edit button depend on the session's engagement flag, and each click action first needs obj to be
 * loaded.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.ReviewCatagoryAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.ReviewLikeDislikeObserver;
import com.jalrarel.phonecompare.Pojo.ReviewDetails;
import com.jalrarel.phonecompare.Pojo.ReviewGridItems;
import com.jalrarel.phonecompare.Pojo.ReviewLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.MyLayoutOperation;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReviewDetailActivity extends AppCompatActivity implements View.OnClickListener{
    private final String LOG_TAG = ReviewDetailActivity.class.getSimpleName();
    /**
     * Holds the review from the latest successful fetch and stays null until then.
     * ChangeLikeDislike changes its is_like, like_id and counts in place, so the next vote starts
     * from the state the server last returned.
     */
    ReviewDetails obj = null;
    TextView tvProductName, tvReviewTitle, tvReview,tvBrand,tvAverageRating,tvPostedOn,tvPhoneFor,tvDate;
    CircleImageView ivPhone;
    /**
     * Word label for the average rating, chosen by the rating bands in setTextValues and shown
     * after the numeric score.
     */
    String review_id, average;
    GridView gridCategory;
    ReviewCatagoryAdapter mReviewCatagoryAdapter;
    LinearLayout llPros,llCons;
    ScrollView llScroll;
    ProgressBar progressBar;
    LinearLayout llDateOfPurchase, ViewPros, ViewCons, ViewPhoneFor;
    SessionManager manager;
    /**
     * Read once in onCreate. Its "user_id" is sent with the fetch and vote requests and compared
     * with the review's profile id to decide whether the edit button is shown.
     */
    HashMap<String, String> userDetails;

    TextView tvLike, tvDislike, tvComment, tvToolTitle, tvToolSubTitle;
    ImageView ivLike, ivDislike, ivBack, ivCheck, ivEdit;
    LinearLayout llLike, llDislike,llComment, llShare;
    Toolbar toolbar;
    FrameLayout frameLike;
    FrameLayout framedisLike;
    /**
     * Spinners that take the place of the like or dislike button while a vote request is in
     * flight.
     */
    ProgressBar pLike;
    ProgressBar pdisLike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);

        tvProductName = (TextView) findViewById(R.id.tvProductName);
        tvReviewTitle = (TextView) findViewById(R.id.tvReviewTitle);
        tvReview = (TextView) findViewById(R.id.tvReview);
        tvBrand = (TextView) findViewById(R.id.tvBrand);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvPostedOn =(TextView)findViewById(R.id.tvPostedOn);
        tvPhoneFor=(TextView)findViewById(R.id.tvPhoneFor);
        tvAverageRating = (TextView)findViewById(R.id.tvAverageRating);
        ivPhone =(CircleImageView) findViewById(R.id.ivPhone);
        gridCategory = (GridView)findViewById(R.id.gridCategory);
        llPros=(LinearLayout)findViewById(R.id.llPros);
        llCons=(LinearLayout)findViewById(R.id.llCons);
        llScroll=(ScrollView)findViewById(R.id.llScroll);
        progressBar= (ProgressBar)findViewById(R.id.progressBar);
        llDateOfPurchase=(LinearLayout)findViewById(R.id.llDateOfPurchase);
        ViewPros=(LinearLayout)findViewById(R.id.ViewPros);
        ViewCons=(LinearLayout)findViewById(R.id.viewCons);
        ViewPhoneFor=(LinearLayout)findViewById(R.id.ViewPhoneFor);

        llLike=(LinearLayout)findViewById(R.id.llLike);
        llDislike=(LinearLayout)findViewById(R.id.llDislike);
        llComment=(LinearLayout)findViewById(R.id.llComment);
        llShare=(LinearLayout)findViewById(R.id.llShare);
        tvLike=(TextView)findViewById(R.id.tvLike);
        tvDislike=(TextView)findViewById(R.id.tvDislike);
        tvComment=(TextView)findViewById(R.id.tvComment);
        ivLike=(ImageView)findViewById(R.id.ivLike);
        ivDislike=(ImageView)findViewById(R.id.ivDislike);
        pLike =(ProgressBar)findViewById(R.id.pLike);
        pdisLike=(ProgressBar)findViewById(R.id.pdisLike);
        frameLike=(FrameLayout)findViewById(R.id.frameLike);
        framedisLike =(FrameLayout)findViewById(R.id.framedisLike);

        // All four action rows go to the shared onClick, which switches on the view id.
        llLike.setOnClickListener(this);
        llDislike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llShare.setOnClickListener(this);

        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();

        // The content stays hidden behind the progress bar until setTextValues fills it in after a
        // successful fetch.
        progressBar.setVisibility(View.VISIBLE);
        llScroll.setVisibility(View.GONE);
        // Must run before update_review_view and before onResume's fetch, because both use
        // review_id.
        getIntentValue();
        // Placeholder call that binds the toolbar views, including ivEdit, before setTextValues
        // needs them. The subtitle " " is not empty, so the subtitle view is made visible. The
        // real name and product replace these once the review loads.
        setToolbar("", " ");
        update_review_view(review_id);
        AppGoogleAnalytics.SendScreenName("Detail Review");
    }

    /**
     * Looks up the toolbar views again on each call. It runs once with placeholders and once per
     * successful fetch, and the title is always "Review by " followed by the given name.
     */
    private void setToolbar(String first_name, String productName){
        String sub_title = productName;
        String title = "Review by " + first_name;
        View toolbarView = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) toolbarView.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) toolbarView.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) toolbarView.findViewById(R.id.toolbar_top);

        ivBack = (ImageView)toolbarView.findViewById(R.id.ivBack);
        ivCheck = (ImageView)toolbarView.findViewById(R.id.ivCheck);
        ivEdit = (ImageView) toolbarView.findViewById(R.id.ivEdit);
        ivCheck.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow only closes this screen, which returns to whatever started it.
                ReviewDetailActivity.this.finish();

            }
        });
        tvToolTitle.setText(title);
        tvToolSubTitle.setText(sub_title);
        // This method only ever makes the subtitle visible and never hides it.
        if(!sub_title.equalsIgnoreCase(""))tvToolSubTitle.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
    }

    private void getIntentValue() {
        // The launching intent must carry extras holding a "review_id" string. getExtras returns
        // null when an intent has no extras.
        Bundle bundle = getIntent().getExtras();
        this.review_id = bundle.getString("review_id");
        Constants.logger("i",LOG_TAG,"review_id = "+review_id);
    }

    /**
     * Fills the review text, image, edit button and rating. It is called near the end of the fetch
     * success path and ends by showing the content in place of the progress bar.
     */
    void setTextValues(final ReviewDetails body) {
        tvProductName.setText("" + body.getProduct_name());
        // Picasso loads the profile image into ivPhone asynchronously and shows no_thumbnail if
        // the load fails.
        Picasso.with(this).load(body.getProfile_image_url()).error(R.drawable.no_thumbnail)
                .into(ivPhone);
        tvReviewTitle.setText(body.getTitle());
        tvReviewTitle.setSelected(true);
        tvReview.setText(body.getDescription());
        tvBrand.setText(body.getAbout_brand());
        tvPostedOn.setText("Posted on " +convertDate(body.getDate_updated()));
        tvPhoneFor.setText(body.getPhone_for());

        // Edit is offered only when engagement is not "0" and the logged-in user's id matches the
        // review's profile id.
        if(!manager.enableEngagement().equalsIgnoreCase("0")
                && userDetails.get("user_id").equalsIgnoreCase(body.getProfile_id())) {
            ivEdit.setVisibility(View.VISIBLE);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens AddReviewForm in edit mode for this review and product. Because
                    // onResume fetches again, the edited review is shown when the user comes back
                    // here.
                    Intent toReviewEdit = new Intent(ReviewDetailActivity.this, AddReviewForm.class);

                    toReviewEdit.putExtra("isEdit", "true");
                    toReviewEdit.putExtra("review_id",body.getReview_id());
                    toReviewEdit.putExtra("product_id",body.getProduct_id());
                    toReviewEdit.putExtra("profile_name",userDetails.get("username"));
                    toReviewEdit.putExtra("review_type","");

                    startActivity(toReviewEdit);
                    AppGoogleAnalytics.SendEvent("Review", "Review Edit Start", "Detail Review");
                }
            });
        }

        // The bands use the integer part of the rating. For example, "3.7" truncates to 3 and
        // gives "Average", and "4.9" truncates to 4 and gives "Good". Only a value that truncates
        // to exactly 5 gives "Excellent".
        if ((int) Float.parseFloat(body.getAverage_rating()) >= 0 && (int) Float.parseFloat(body.getAverage_rating()) < 2) {
            average = "Terrible";
        } else if ((int) Float.parseFloat(body.getAverage_rating()) >= 2 && (int) Float.parseFloat(body.getAverage_rating()) < 3) {
            average = "Poor";
        } else if ((int) Float.parseFloat(body.getAverage_rating()) >= 3 && (int) Float.parseFloat(body.getAverage_rating()) < 4) {
            average = "Average";
        } else if ((int) Float.parseFloat(body.getAverage_rating()) >= 4 && (int) Float.parseFloat(body.getAverage_rating()) < 5) {
            average = "Good";
        } else if ((int) Float.parseFloat(body.getAverage_rating()) == 5) {
            average = "Excellent";
        }
        Float average_rating = Float.valueOf(body.getAverage_rating());
        // Shows the rating with one decimal place plus the label, for example 3.7 becomes "3.7/5 |
        // Average". String.format uses the default locale, so the decimal separator follows the
        // device setting.
        tvAverageRating.setText(String.format("%.1f", average_rating) + "/5 | " + average);

        String date = body.getDate_of_purchase();

        tvDate.setText(date);
        // Reached only when every step above completes. If one of them throws, the caller's catch
        // ends the success path and the progress bar stays on screen.
        progressBar.setVisibility(View.GONE);
        llScroll.setVisibility(View.VISIBLE);


    }

    /**
     * Parses the server timestamp in "yyyy-MM-dd HH:mm:ss" form and reformats it as a short month
     * name, day and year. Both patterns use the default locale, so the month name follows the
     * device language.
     */
    String convertDate(String inputDate) {

        Date parsed = null;
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            parsed = theDateFormat.parse(inputDate);
        } catch (ParseException e) {

        } catch (Exception e) {

        }

        theDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        return theDateFormat.format(parsed);
    }
    /**
     * Converts a "MMM,yyyy" string, a short month name and a year separated by a comma, into
     * "yyyy-MM" with a numeric month.
     */
    String convertDateFormat(String inputDate) {
        Date parsed = null;
        DateFormat theDateFormat = new SimpleDateFormat("MMM,yyyy");
        try {
            parsed = theDateFormat.parse(inputDate);

        } catch (ParseException e) {

        } catch (Exception e) {

        }
        theDateFormat = new SimpleDateFormat("yyyy-MM");
        return theDateFormat.format(parsed);
    }

    private void setGridAdapter(final ReviewDetails body) {

        // The grid shows the six category scores built by setGridItems. It must be resized after
        // the adapter is set, because the sizing method reads views from that adapter.
        mReviewCatagoryAdapter = new ReviewCatagoryAdapter(this, setGridItems(body),"true");
        gridCategory.setAdapter(mReviewCatagoryAdapter);
        setGridViewHeightBasedOnChildren(gridCategory, 3);

    }

    /**** Method for Setting the Height of the GridView dynamically.
     **** Hack to fix the issue of not showing all the items of the GridView
     **** when placed inside a ScrollView
     ****/
    public void setGridViewHeightBasedOnChildren(GridView gridView, int columns){
        // Needs an adapter already set on the grid.
        ListAdapter listAdapter = gridView.getAdapter();
        int totalHeight = 0;
        int items = listAdapter.getCount();

        View listItem = null;
        // With UNSPECIFIED mode the width is only a hint, so each item reports its natural height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        // one measured item per row of three
        for (int i = 0; i < items; i+=3) {
            listItem = listAdapter.getView(i, listItem, gridView);
            listItem.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED);

            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Fixing the height in the layout params makes the grid as tall as all its rows.
        params.height = totalHeight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }
    /**
     * Pairs each category score from the review with its label, in a fixed order of display,
     * camera, performance, interface, design and battery. This order is the order the tiles appear
     * in the grid.
     */
    private ArrayList<ReviewGridItems> setGridItems(ReviewDetails review) {

        ArrayList<ReviewGridItems> mGrid = new ArrayList<>();
        ReviewGridItems display = new ReviewGridItems(review.getDisplay()," Display ");
        ReviewGridItems camera = new ReviewGridItems(review.getCamera(), " Camera ");
        ReviewGridItems performance = new ReviewGridItems(review.getPerformance(), " Performance ");
        ReviewGridItems ui = new ReviewGridItems(review.getUI(), " Interface ");
        ReviewGridItems design = new ReviewGridItems(review.getDesign(), " Design ");
        ReviewGridItems battery = new ReviewGridItems(review.getBattery(), " Battery ");
        mGrid.add(display);
        mGrid.add(camera);
        mGrid.add(performance);
        mGrid.add(ui);
        mGrid.add(design);
        mGrid.add(battery);
        return mGrid;
    }

    /**
     * Returns true without inflating anything, so the toolbar set as the action bar gets no menu
     * items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void fetchReviewDetails(String review_id){
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        // Sends the current user's id together with the review id. The response's is_like field
        // drives the like and dislike icons below.
        Call<ReviewDetails> mResponseCall = service.fetch_reviews_detail_v2(userDetails.get("user_id"),review_id);
        mResponseCall.enqueue(new retrofit2.Callback<ReviewDetails>() {
            @Override
            public void onResponse(Call<ReviewDetails> call, Response<ReviewDetails> response) {

                // Only status 200 is processed. Any other code shows a retry toast and leaves the
                // screen in its current state.
                if(200 == response.code())
                {
                    try{
                        // obj is assigned before the view updates, so the click handlers can act
                        // even if a later step throws.
                        obj = response.body();

                        setToolbar(response.body().getFirst_name(),response.body().getProduct_name());
                        setGridAdapter(response.body());
                        // Pros and cons arrive as single strings joined by this delimiter and are
                        // split on it below.
                        String dl="qpalzmzmalqp";
                        // An empty pros, cons, purchase date or phone-for field hides its whole
                        // section.
                        if (response.body().getProps().equalsIgnoreCase("")) {
                            ViewPros.setVisibility(View.GONE);
                        }
                        if (response.body().getCons().equalsIgnoreCase("")) {
                            ViewCons.setVisibility(View.GONE);
                        }
                        if(response.body().getDate_of_purchase().equalsIgnoreCase("")) {
                            llDateOfPurchase.setVisibility(View.GONE);
                        }
                        if(response.body().getPhone_for().equalsIgnoreCase("")) {
                            ViewPhoneFor.setVisibility(View.GONE);
                        }
                        // Splitting an empty string returns a one-element array holding "", so
                        // showPros and showCons always receive at least one entry.
                        String mProps[]=response.body().getProps().split(dl);
                        String mCons[]=response.body().getCons().split(dl);


                        MyLayoutOperation.showPros(ReviewDetailActivity.this,mProps);
                        MyLayoutOperation.showCons(ReviewDetailActivity.this,mCons);
                        // Called after the toolbar, grid and pros/cons are set, because it ends by
                        // showing the content.
                        setTextValues(response.body());

                        tvComment.setText(response.body().getComments());

                        tvLike.setText(response.body().getLikes());
                        tvDislike.setText(response.body().getDislikes());

                        // Icon state follows is_like: "1" highlights like, "0" highlights dislike,
                        // and "2", any other value or null highlights neither.
                        if (response.body().getIs_like() != null) {
                            if (response.body().getIs_like().equals("1")) {

                                ivLike.setImageResource(R.drawable.icr_like_selected);
                                ivDislike.setImageResource(R.drawable.icr_dislike);
                            }else if (response.body().getIs_like().equals("0")) {

                                ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                                ivLike.setImageResource(R.drawable.icr_like);
                            }else {
                                ivDislike.setImageResource(R.drawable.icr_dislike);
                                ivLike.setImageResource(R.drawable.icr_like);

                            }
                        }else {
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            ivLike.setImageResource(R.drawable.icr_like);
                        }

                    }catch (Exception e){

                    }
                }
                else
                {
                    Toast.makeText(ReviewDetailActivity.this, "Please try again! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReviewDetails> call, Throwable t) {
                // On a network failure the progress bar stays and obj keeps its earlier value,
                // which may still be null.
                Toast.makeText(ReviewDetailActivity.this, "Connection failure! ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including the first start, so changes made in
        // the edit or comments screens appear when the user comes back.
        fetchReviewDetails(review_id);
    }

    @Override
    public void onClick(View v) {

        // Every action first needs obj. Without it the user sees a "Try Again Later" toast.
        switch(v.getId()){
            case R.id.llLike:
                // Each vote request carries the existing like id, the review id, the user id and
                // the requested state. The like button asks for "1" from no vote, from "2" or from
                // "0", and asks for "2" to withdraw an existing "1".
                ReviewLike mReviewLike = null;
                if (obj != null) {
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        // Blocks the dislike button while this like request runs.
                        // ChangeLikeDislike makes both buttons clickable again when the request
                        // ends either way.
                        llDislike.setClickable(false);
                        if (obj.getIs_like() == null) {

                            // With no previous vote there is no like id yet, so an empty one is
                            // sent. The id the server returns is stored in obj for later votes.
                            mReviewLike = new ReviewLike(        //when like is empty
                                    "", obj.getReview_id()
                                    , userDetails.get("user_id")
                                    , "1"
                            );
                            ChangeLikeDislike(mReviewLike, ivLike, ivDislike,
                                    llLike, llDislike,
                                    obj.getIs_like(), pLike, pdisLike, "like");
                        } else {
                            if (obj.getIs_like().equalsIgnoreCase("1")) {

                                mReviewLike = new ReviewLike(        //Did like and now dont like
                                        obj.getLike_id(), obj.getReview_id()
                                        , userDetails.get("user_id")
                                        , "2"
                                );
                                ChangeLikeDislike(mReviewLike, ivLike, ivDislike,
                                        llLike, llDislike,
                                        obj.getIs_like(), pLike, pdisLike, "like");
                            } else if (obj.getIs_like().equalsIgnoreCase("2")) {
                                mReviewLike = new ReviewLike(        //Didnt like and like now
                                        obj.getLike_id(), obj.getReview_id()
                                        , userDetails.get("user_id")
                                        , "1"
                                );
                                ChangeLikeDislike(mReviewLike, ivLike, ivDislike,
                                        llLike, llDislike,
                                        obj.getIs_like(), pLike, pdisLike, "like");
                            } else if (obj.getIs_like().equalsIgnoreCase("0")) {
                                mReviewLike = new ReviewLike(        //has disliked and now like it
                                        obj.getLike_id(), obj.getReview_id()
                                        , userDetails.get("user_id")
                                        , "1"
                                );
                                ChangeLikeDislike(mReviewLike, ivLike, ivDislike,
                                        llLike, llDislike,
                                        obj.getIs_like(), pLike, pdisLike, "like");
                            }
                        }
                    } else {
                        // When engagement is turned off, a dialog from Constants is shown instead
                        // of sending a vote.
                        Constants.onCreateDialog(404, this);
                    }
                }else{
                    Toast.makeText(this,"Try Again Later",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llDislike:
                // Mirror of the like branch. Dislike asks for "0" from no vote, from "1" or from
                // "2", and asks for "2" to withdraw an existing "0".
                ReviewLike mReviewDislike = null;
                if (obj != null) {
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        // Blocks the like button while this dislike request runs.
                        llLike.setClickable(false);
                        if (obj.getIs_like() == null) {
                            mReviewDislike = new ReviewLike(        //is like is not there
                                    "", obj.getReview_id()
                                    , userDetails.get("user_id")
                                    , "0"
                            );
                            ChangeLikeDislike(mReviewDislike, ivLike, ivDislike,
                                    llLike, llDislike,
                                    obj.getIs_like(), pLike, pdisLike, "dislike");
                        } else {
                            if (obj.getIs_like().equalsIgnoreCase("1")) {
                                mReviewDislike = new ReviewLike(        //like was there but user dislikes
                                        obj.getLike_id(), obj.getReview_id()
                                        , userDetails.get("user_id")
                                        , "0"
                                );
                                ChangeLikeDislike(mReviewDislike, ivLike, ivDislike,
                                        llLike, llDislike,
                                        obj.getIs_like(), pLike, pdisLike, "dislike");
                            } else if (obj.getIs_like().equalsIgnoreCase("2")) {
                                mReviewDislike = new ReviewLike(                                //did not dislike earlier
                                        obj.getLike_id(), obj.getReview_id()
                                        , userDetails.get("user_id")
                                        , "0"
                                );
                                ChangeLikeDislike(mReviewDislike, ivLike, ivDislike,
                                        llLike, llDislike,
                                        obj.getIs_like(), pLike, pdisLike, "dislike");
                            } else if (obj.getIs_like().equalsIgnoreCase("0")) {
                                mReviewDislike = new ReviewLike(        //disliked earlier but not now
                                        obj.getLike_id(), obj.getReview_id()
                                        , userDetails.get("user_id")
                                        , "2"
                                );
                                ChangeLikeDislike(mReviewDislike, ivLike, ivDislike,
                                        llLike, llDislike,
                                        obj.getIs_like(), pLike, pdisLike, "dislike");
                            }
                        }
                    } else {
                        Constants.onCreateDialog(404, this);
                    }
                }else{
                    Toast.makeText(this,"Try Again Later",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llComment:
                if (obj != null) {
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        // Opens the comment list keyed by the source type "review_id" and this
                        // review's id.
                        Intent toCommentList = new Intent(this, CommentsListActivity.class);
                        toCommentList.putExtra("comment_source", "review_id");
                        toCommentList.putExtra("comment_source_id", obj.getReview_id());
                        startActivity(toCommentList);
                    } else {
                        Constants.onCreateDialog(404, this);
                    }
                }else{
                    Toast.makeText(this,"Try Again Later",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShare:
                if (obj != null) {
                    // Sharing does not check the engagement flag and only needs the loaded review.
                    shareURL(obj.getReview_id(),obj.getProduct_name(),obj.getProduct_id());
                }else{
                    Toast.makeText(this,"Try Again Later",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Sends one vote and updates the screen from the server's reply. intialValue is obj's is_like
     * read before the request, and type chooses which button shows a spinner. Counts change only
     * when the server answers 200, by comparing intialValue with the returned is_like.
     */
    public void ChangeLikeDislike(ReviewLike mReviewLike, final ImageView ivLike, final ImageView ivDislike,
                                  final LinearLayout llLike, final LinearLayout llDisLike,
                                  final String intialValue,
                                  final ProgressBar pLike, final ProgressBar pdisLike,
                                  final String type  //we have to tell the type of like or dislike for showing progressbar
    ) {
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        llLike.setFocusable(false);
        llDisLike.setFocusable(false);


        if (type.equalsIgnoreCase("like")) {
            // INVISIBLE rather than GONE keeps the button's space, so the spinner takes its place
            // without moving the rest of the row.
            llLike.setVisibility(View.INVISIBLE);
            pLike.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("dislike")) {
            llDisLike.setVisibility(View.INVISIBLE);
            pdisLike.setVisibility(View.VISIBLE);
        }

        Call<ReviewLike> mResponseCall = service.like_review(mReviewLike);
        mResponseCall.enqueue(new retrofit2.Callback<ReviewLike>() {
            @Override
            public void onResponse(Call<ReviewLike> call, Response<ReviewLike> response) {
                // The button and spinner are restored before the status code is checked, so an
                // error response also ends the loading state.
                if (type.equalsIgnoreCase("like")) {
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                } else if (type.equalsIgnoreCase("dislike")) {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);
                }
                // Undoes the setClickable(false) that onClick applied to the opposite button.
                llLike.setClickable(true);
                llDisLike.setClickable(true);

                if (200 == response.code()) {
                    // Counts are read back from obj as strings, parsed, adjusted and written to
                    // both obj and the text views. If a count is not numeric or a body field is
                    // missing, the update is abandoned silently.
                    try {
                        // From no vote, a reply of "0" adds one dislike. The next branch handles a
                        // reply of "1", which adds one like.
                        if (intialValue == null && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int downCount = Integer.parseInt(obj.getDislikes());
                            int updateDownCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            obj.setIs_like(response.body().getIs_like());
                            // The server's id is stored so later requests refer to this same vote
                            // record.
                            obj.setLike_id(response.body().getId());
                            obj.setDislikes(String.valueOf(updateDownCount));
                            tvDislike.setText(String.valueOf(updateDownCount));
                            publishChanges();
                        } else if (intialValue == null && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(obj.getLikes());
                            int updateLikeCount = likeCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setLikes(String.valueOf(updateLikeCount));
                            tvLike.setText(String.valueOf(updateLikeCount));
                            publishChanges();

                        } else if (intialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(obj.getLikes());
                            int updateLikeCount = likeCount + 1;
                            int downCount = Integer.parseInt(obj.getDislikes());
                            int updateDownCount = downCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setLikes(String.valueOf(updateLikeCount));
                            obj.setDislikes(String.valueOf(updateDownCount));
                            tvLike.setText(String.valueOf(updateLikeCount));
                            tvDislike.setText(String.valueOf(updateDownCount));
                            publishChanges();
                        } else if (intialValue.equalsIgnoreCase("0") && response.body().getIs_like().equalsIgnoreCase("2")) {
                            int downCount = Integer.parseInt(obj.getDislikes());
                            int updateDownCount = downCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setDislikes(String.valueOf(updateDownCount));
                            tvDislike.setText(String.valueOf(updateDownCount));
                            publishChanges();
                        } else if (intialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int likeCount = Integer.parseInt(obj.getLikes());
                            int updateLikeCount = likeCount - 1;
                            int downCount = Integer.parseInt(obj.getDislikes());
                            int updateDownCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setLikes(String.valueOf(updateLikeCount));
                            obj.setDislikes(String.valueOf(updateDownCount));
                            tvLike.setText(String.valueOf(updateLikeCount));
                            tvDislike.setText(String.valueOf(updateDownCount));
                            publishChanges();
                        } else if (intialValue.equalsIgnoreCase("1") && response.body().getIs_like().equalsIgnoreCase("2")) {
                            int likeCount = Integer.parseInt(obj.getLikes());
                            int updateLikeCount = likeCount - 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setLikes(String.valueOf(updateLikeCount));
                            tvLike.setText(String.valueOf(updateLikeCount));
                            publishChanges();
                        } else if (intialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("0")) {
                            int downCount = Integer.parseInt(obj.getDislikes());
                            int updateDownCount = downCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like);
                            ivDislike.setImageResource(R.drawable.icr_dislike_selected);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setDislikes(String.valueOf(updateDownCount));
                            tvDislike.setText(String.valueOf(updateDownCount));
                            publishChanges();

                        } else if (intialValue.equalsIgnoreCase("2") && response.body().getIs_like().equalsIgnoreCase("1")) {
                            int likeCount = Integer.parseInt(obj.getLikes());
                            int updateLikeCount = likeCount + 1;

                            ivLike.setImageResource(R.drawable.icr_like_selected);
                            ivDislike.setImageResource(R.drawable.icr_dislike);
                            obj.setIs_like(response.body().getIs_like());
                            obj.setLike_id(response.body().getId());
                            obj.setLikes(String.valueOf(updateLikeCount));
                            tvLike.setText(String.valueOf(updateLikeCount));
                            publishChanges();

                        } else {

                            Toast.makeText(ReviewDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(ReviewDetailActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReviewLike> call, Throwable t) {
                // A failed request leaves obj and the counts unchanged. It only makes both buttons
                // clickable again and swaps the spinner back.
                llLike.setFocusable(false);
                llDisLike.setFocusable(false);
                llLike.setClickable(true);
                llDisLike.setClickable(true);

                if (type.equalsIgnoreCase("like")) {
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                } else if (type.equalsIgnoreCase("dislike")) {
                    llDisLike.setVisibility(View.VISIBLE);
                    pdisLike.setVisibility(View.GONE);
                }
                Toast.makeText(ReviewDetailActivity.this, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Spaces in the product name become underscores for the link, for example "Phone X Pro"
     * becomes "Phone_X_Pro". The message text keeps the original name.
     */
    public void shareURL(String reviewid, String productName, String product_id){
        String productname = productName.replaceAll(" ","_");
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out the review on Mr. Phone for the trending " + productName + " - " + CommonMethods.generateReviewShareUrl("review", reviewid, productname, product_id));

        // The system chooser lets the user pick which app receives the plain-text message.
        startActivity(Intent.createChooser(sharingIntent,"Share Review..."));
    }


    /**
     * Pushes the updated review to ReviewLikeDislikeObserver so that the like/dislike change is shared.
     */
    public void publishChanges() {
        if (obj != null) {
            // Runs only after obj's vote state and counts are updated, so the observer receives
            // the new values.
            ReviewLikeDislikeObserver.getInstance().setmReview(obj);
        }
    }

    /**
     * Records one view of this review. It is called from onCreate only, so it runs once per
     * activity instance and not on every resume. The reply is only logged and never changes the
     * screen.
     */
    public void update_review_view(String review_id){
        Call<ResponseBody> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true).review_views(review_id);
        try{
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try{
                        // On a response without a body, body() returns null, and the generic catch
                        // below logs the resulting exception.
                        String result = response.body().string();
                        Constants.logger("i",LOG_TAG,"onResponse = "+result);
                    }catch(IOException io) {
                        Constants.logger("e", LOG_TAG, "IOException = " + io.getMessage());
                    } catch(Exception e){
                        Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                }
            });

        }catch(Exception e){
            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
        }
    }

}
