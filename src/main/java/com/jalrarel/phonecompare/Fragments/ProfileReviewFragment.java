/*
 * Shows a paged grid of reviews for a profile, loading pages from a Retrofit service when the user
 * scrolls to the bottom, pulls to refresh, or the fragment resumes. fetch_reviews requests the
 * page held in page_to_be_loaded, cancels any call still in flight, and lets only the newest call
 * change the list, the counters and the widgets. progressWidgetControl switches between the
 * progress bar, the grid and the empty-state text and button, depending on the request phase, the
 * page, and whether the load failed or returned data. page_to_be_loaded, is_loading and
 * scrolling_started are shared by the scroll listener, the refresh listener, onResume and the
 * callbacks.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Adapter.PhoneReviewedAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.utils.CommonMethods;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileReviewFragment extends Fragment {

    /**
     * Bundle keys for the two ids passed through newInstance and read back in onCreate.
     */
    private static final String SOURCE_ID = "source_id";
    private static final String TARGET_ID = "target_id";
    private String mSource,mTarget;
    private static final String LOG_TAG = "ProfileReviewFragment";
    private boolean isFragmentLoaded = false;
    private TextView titleTxtView;
    private LinearLayoutManager mLayoutManager;
    GridViewWithHeaderAndFooter mReviewed_phones;
    PhoneReviewedAdapter mAdapter;
    ArrayList<Review> mReview;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Next page to request, starting at 1; 0 means the server ran out of pages and stops
     * scroll-triggered loading.
     */
    Integer page_to_be_loaded=1;
    /**
     * Set while a request is pending so repeated onScroll events at the bottom start only one
     * fetch.
     */
    boolean is_loading=false;
    /**
     * Becomes true only after a touch scroll, so onScroll calls made during layout, when every
     * item already fits on screen, do not trigger an extra page load.
     */
    boolean scrolling_started=false;
    /**
     * Latest request; callbacks compare against it to drop results from calls that were replaced.
     */
    Call<List<Review>> currentCall;
    ProgressBar progressBar1;
    TextView tvBloggerReviewEmpty;
    Button btnReview;
    /**
     * Static, so onDestroyView clears it only when it still holds this fragment's own empty view.
     */
    public static View addReview;
    SwipeRefreshLayout srReviewedPhones;
    public ProfileReviewFragment() {

    }
    /**
     * The arguments survive fragment re-creation, unlike constructor parameters.
     */
    public static ProfileReviewFragment newInstance(String source_id, String target_id) {
        ProfileReviewFragment fragment = new ProfileReviewFragment();
        Bundle args = new Bundle();
        args.putString(SOURCE_ID, source_id);
        args.putString(TARGET_ID, target_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSource = getArguments().getString(SOURCE_ID);
            mTarget = getArguments().getString(TARGET_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile_reviews, container, false);
        mReviewed_phones=(GridViewWithHeaderAndFooter) view.findViewById(R.id.gridReviewedPhones);
        srReviewedPhones=(SwipeRefreshLayout) view.findViewById(R.id.srReviewedPhones);
        addReview=view.findViewById(R.id.llEmptyView);
        btnReview=(Button) addReview.findViewById(R.id.btnReview);
        tvBloggerReviewEmpty=(TextView) addReview.findViewById(R.id.tvBloggerReviewEmpty);
        progressBar1=(ProgressBar) view.findViewById(R.id.progress);
        // The spinner is shown at once because onResume always starts a first-page fetch.
        progressBar1.setVisibility(View.VISIBLE);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            mReviewed_phones.setNestedScrollingEnabled(true);
        mReview=new ArrayList<Review>();
        mReview.clear();
        mAdapter= new PhoneReviewedAdapter(getActivity(),mReview);
        mReviewed_phones.setAdapter(mAdapter);
        mReviewed_phones.setOnScrollListener(new AbsListView.OnScrollListener() {
                                                 @Override
                                                 public void onScrollStateChanged(AbsListView view, int scrollState) {
                                                     if(scrollState== SCROLL_STATE_TOUCH_SCROLL)
                                                         scrolling_started=true;
                                                 }

                                                 @Override
                                                 public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                                     // Loads the next page when the last item is visible;
                                                     // e.g. firstVisibleItem 10, visibleItemCount 6,
                                                     // totalItemCount 16 gives 16 >= 16 and fires if not
                                                     // loading, not exhausted and the user has scrolled.
                                                     if ((visibleItemCount + firstVisibleItem >= totalItemCount)&&(is_loading==false)&&(page_to_be_loaded!=0)&&(scrolling_started)) {
                                                         is_loading=true;
                                                         fetch_reviews(mSource,"profile_id", mTarget);
                                                     }


                                                     //swipe refresh
                                                     int topRowVerticalPosition = (mReviewed_phones == null || mReviewed_phones.getChildCount() == 0) ?
                                                             0 : mReviewed_phones.getChildAt(0).getTop();
                                                     // Pull-to-refresh is allowed only when the first row
                                                     // is at the very top, so a downward swipe elsewhere
                                                     // scrolls the grid instead.
                                                     srReviewedPhones.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

                                                 }
                                             });

        srReviewedPhones.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resets paging so the refresh reloads from page 1 and scroll loading can
                        // resume after the end was reached.
                        page_to_be_loaded=1;
                        is_loading=false;
                        scrolling_started=false;
                        mReview.clear();
                        mAdapter.notifyDataSetChanged();
                        fetch_reviews(mSource,"profile_id", mTarget);
                        // The refresh spinner is dropped right away; fetching page 1 shows
                        // progressBar1 in its place.
                        srReviewedPhones.setRefreshing(false);
                    }
                }
        );
        return view;
    }

    /**
     * start marks a request beginning, end its completion; introPage is the page number at the
     * time of the call. Pages 0 and 1 swap the grid for the spinner, while later pages keep the
     * grid visible and only toggle the spinner.
     */
    private void progressWidgetControl(boolean start, boolean end, int introPage,boolean isError,boolean hasData) {
        try {
            // Page 0 also lands here: after an empty page 3 sets the page to 0, the end branch
            // hides the empty text and keeps the grid with the reviews already loaded.
            if (introPage<=1) {
                if (start) {
                    // ProgressBar start
                    mReviewed_phones.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.VISIBLE);
                    tvBloggerReviewEmpty.setVisibility(View.GONE);
                    btnReview.setVisibility(View.GONE);
                } else if (end) {
                    if (isError) {
                        Toast.makeText(getActivity(), "Unable to load", Toast.LENGTH_SHORT).show();
                        tvBloggerReviewEmpty.setVisibility(View.GONE);
                        btnReview.setVisibility(View.GONE);
                        mReviewed_phones.setVisibility(View.GONE);
                    } else {
                        // Only an empty first page counts as "no reviews"; any other page in this
                        // branch is 0, the end of the list.
                        if(introPage==1)
                        {
                            if(hasData)
                            {
                                tvBloggerReviewEmpty.setVisibility(View.GONE);
                                btnReview.setVisibility(View.GONE);
                            }
                            else
                            {
                                // When the viewer is looking at their own profile, the empty state
                                // invites them to write reviews and shows the button; otherwise it
                                // shows a plain message.
                                if(mSource.equalsIgnoreCase(mTarget))
                                {
                                    tvBloggerReviewEmpty.setVisibility(View.VISIBLE);
                                    btnReview.setVisibility(View.VISIBLE);
                                    tvBloggerReviewEmpty.setText("Don't like Blank Spaces? Search for your favorite smartphones and start writing reviews on Mr. Phone");
                                }
                                else
                                {
                                    tvBloggerReviewEmpty.setVisibility(View.VISIBLE);
                                    btnReview.setVisibility(View.GONE);
                                    tvBloggerReviewEmpty.setText("This user hasn't written a review");
                                }

                            }



                        }
                        else
                        {
                            tvBloggerReviewEmpty.setVisibility(View.GONE);
                            btnReview.setVisibility(View.GONE);
                        }

                        mReviewed_phones.setVisibility(View.VISIBLE);
                    }
                    progressBar1.setVisibility(View.GONE);
                }
            } else {
                if (start) {
                    tvBloggerReviewEmpty.setVisibility(View.GONE);
                    btnReview.setVisibility(View.GONE);
                    progressBar1.setVisibility(View.VISIBLE);
                } else if (end) {
                    if (isError)
                        Toast.makeText(getActivity(), "Unable to load", Toast.LENGTH_SHORT).show();
                    progressBar1.setVisibility(View.GONE);
                    tvBloggerReviewEmpty.setVisibility(View.GONE);
                    btnReview.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Constants.logger("e", "ProfileReviewFragment", "Exception = " + e.getMessage());
        }
    }
    public void fetch_reviews(String source,String tag,String target)
    {
        // A new service instance is built for each fetch.
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        // The page number is read now; later changes to page_to_be_loaded do not affect this
        // request.
        final Call<List<Review>> reviews_call = service.fetch_reviews(source, tag, target,page_to_be_loaded);
        // Cancelling the earlier call keeps a slow response from an old page or refresh from
        // appending to a list that was cleared.
        if (currentCall != null)
            currentCall.cancel();
        currentCall = reviews_call;
        is_loading=true;
        progressWidgetControl(true,false, page_to_be_loaded,false,false);
        reviews_call.enqueue(new Callback<List<Review>>() {
            @Override
            public void onResponse(Call<List<Review>> call, Response<List<Review>> response) {
                // Callbacks from a call that was replaced are ignored, so stale data never reaches
                // mReview.
                if (reviews_call != currentCall)
                    return;
                srReviewedPhones.setRefreshing(false);
                is_loading=false;
                try {
                    // A null body throws here and falls into the catch, which reports it as a load
                    // error.
                    if (response.body().size() > 0) {
                        mReview.addAll(response.body());
                        mAdapter.notifyDataSetChanged();
                        // Widget state is set before the increment so it reflects the page that
                        // just arrived.
                        progressWidgetControl(false, true, page_to_be_loaded,false,true);
                        page_to_be_loaded = page_to_be_loaded + 1;
                    } else {
                        // An empty page 1 keeps the page at 1 so the empty-state message shows; an
                        // empty later page sets it to 0, which ends further loading.
                        if (page_to_be_loaded != 1 && page_to_be_loaded > 1) {
                            page_to_be_loaded = 0;
                            Toast.makeText(getActivity(), "No more reviews ", Toast.LENGTH_SHORT).show();
                        }
                        progressWidgetControl(false, true, page_to_be_loaded,false,false);
                    }
                }
                catch (Exception e)
                {
                    progressWidgetControl(false, true, page_to_be_loaded,true,false);
                }
            }

            @Override
            public void onFailure(Call<List<Review>> call, Throwable t) {
                // Same stale-call check as onResponse; a cancelled call also reports here and is
                // dropped by it.
                if (reviews_call != currentCall)
                    return;
                is_loading=false;
                progressWidgetControl(false, true, page_to_be_loaded,true,false);
                srReviewedPhones.setRefreshing(false);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points at this view hierarchy, so it does
        // not wipe one set by another instance.
        if (addReview != null && btnReview != null && addReview.findViewById(R.id.btnReview) == btnReview)
            addReview = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded reviews and reloads page 1, so returning to the screen
        // shows fresh data.
        page_to_be_loaded=1;
        mReview.clear();
        mAdapter.notifyDataSetChanged();
        fetch_reviews(mSource,"profile_id",mTarget);
    }
}
