/*
 * Shows a paged list of stories that loads the next page as the user scrolls to the bottom. A
 * pull-to-refresh or onResume starts again from page 1. The fragment's fields hold the shared
 * paging state: the next page number, a flag against overlapping loads, a flag set by the first
 * touch scroll, and a generation counter. Each response is dropped if the list was restarted in
 * onResume since its request was sent. Each story's tags become clickable spans that open a
 * tagged-stories screen. Whether the session user id or "0" is sent depends on the session's
 * engagement setting.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Activity.Activity_TaggedStories;
import com.jalrarel.phonecompare.Adapter.CustomAdapter_Stories;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.EntityStories;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Stories extends Fragment {
    private String LOG_TKT 					= "ZZZZZZZZZZ"				;
    ListView listview_stories;
    SwipeRefreshLayout swiperefreshlayout_stories;
    ProgressBar progressbar_stories;


    /**
     * The adapter holds this same list, so adding to or clearing it followed by
     * notifyDataSetChanged is how the screen changes.
     */
    ArrayList<Entity_Stories> stories = new ArrayList<Entity_Stories>();
    CustomAdapter_Stories adapter;


    SessionManager manager;
    HashMap<String, String> userDetails;



    /**
     * is_loading blocks a second scroll-triggered load while one is pending. scrolling_started
     * keeps automatic loads off until the user has touch-scrolled once. page_to_be_loaded is the
     * next page to ask for, and 0 means the last response was empty so there is nothing more.
     */
    boolean is_loading = false;
    boolean scrolling_started = false;
    Integer page_to_be_loaded = 1;
    /**
     * Raised each time the list is restarted in onResume; responses to older requests are ignored.
     */
    int request_generation = 0;





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stories, container, false);

        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();


        listview_stories = (ListView) view.findViewById(R.id.listview_stories);
        // The list field lives with the fragment, not its view, so items from an earlier view are
        // cleared before the new adapter binds to it.
        stories.clear();
        adapter = new CustomAdapter_Stories(getActivity(), stories,"Stories");
        listview_stories.setAdapter(adapter);


        swiperefreshlayout_stories = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_stories);
        progressbar_stories = (ProgressBar) view.findViewById(R.id.progressbar_stories);

        //# Set On Refresh Listener For The Swipe Refresh Layout
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // Resets the paging state as on first load, so the next request asks for page 1 of
                // a now empty list.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                stories.clear();
                adapter.notifyDataSetChanged();

                // The session user id is sent only when enableEngagement is not "0"; otherwise the
                // literal "0" is sent as the user id.
                if(!manager.enableEngagement().equalsIgnoreCase("0")) {
                    fetch_stories(userDetails.get("user_id"));
                } else {
                    fetch_stories("0");

                }



                // # Dismiss Swipe To Refresh Icon

                swiperefreshlayout_stories.setRefreshing(false);
            }

        });




        //# Add Scroll Listener To The Listview
        listview_stories.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                //Each time we scrolling is in progress we set scrolling_started variable to true
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Loads when the last row is visible. For example, first 7 plus 3 visible against
                // 10 total gives 10 >= 10, so page_to_be_loaded is requested, unless a load is
                // pending, paging has ended (0), or no touch scroll has happened yet.
                if ((firstVisibleItem + visibleItemCount >= totalItemCount) && is_loading == false && page_to_be_loaded != 0 && scrolling_started) {
                    is_loading = true;

                    if(!manager.enableEngagement().equalsIgnoreCase("0")) {
                        fetch_stories(userDetails.get("user_id"));
                    } else {
                        fetch_stories("0");

                    }

                }
                // The first child's top is negative when the top row is partly scrolled off, so 0
                // is used for an empty list.
                int topRowVerticalPosition = (listview_stories == null || listview_stories.getChildCount() == 0) ? 0 : listview_stories.getChildAt(0).getTop() ;
                // Pull-to-refresh is enabled only when row 0 is fully at the top; elsewhere a
                // downward drag scrolls the list instead.
                swiperefreshlayout_stories.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });


        if(!manager.enableEngagement().equalsIgnoreCase("0")) {
            fetch_stories(userDetails.get("user_id"));
        } else {
            fetch_stories("0");

        }




        return  view;
    }















    public void fetch_stories(String userid){

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        Call<List<EntityStories>> news_stories = service.fetch_news_stories(userid,page_to_be_loaded);
        // Captures the generation at send time so the callbacks can tell whether the list was
        // restarted meanwhile.
        final int generation = request_generation;
        progressbar_stories.setVisibility(View.VISIBLE);

        news_stories.enqueue(new Callback<List<EntityStories>>() {
            @Override
            public void onResponse(Call<List<EntityStories>> call, retrofit2.Response<List<EntityStories>> response) {

                // For example, the request from onCreateView carries generation 0; onResume then
                // raises it to 1 and requests again, so the first response is ignored.
                if(generation != request_generation) {
                    return;
                }
                // A missing body clears the loading flag so the next scroll can retry the same
                // page.
                if(response.body() == null) {
                    progressbar_stories.setVisibility(View.GONE);
                    is_loading = false;
                    return;
                }

                if(response.body().size() > 0) {


                    for(int i = 0; i < response.body().size(); i++) {
                        EntityStories obj = response.body().get(i);
                        // A story without tags gets an empty span list; tags are split on runs of
                        // whitespace.
                        String[] splitted_tag = obj.getTags() == null ? new String[0] : obj.getTags().split("\\s+");
                        List<Span> span_list = new ArrayList<Span>();
                        for(int j = 0; j < splitted_tag.length; j++) {
                            final String tag_name = splitted_tag[j];
                            // The trailing space keeps adjacent tag spans apart in the joined
                            // text.
                            span_list.add(new Span.Builder(tag_name+" ").clickableSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(getActivity(), Activity_TaggedStories.class);
                                    // The tag is passed without its '#' characters, so "#android"
                                    // becomes "android".
                                    intent.putExtra("tag", tag_name.replace("#",""));
                                    getActivity().startActivityForResult(intent, 3216);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Keeps the span's link behaviour but drops the underline.
                                    ds.setUnderlineText(false);
                                }
                            }).build());
                        }
                        CharSequence spannable_tag = Trestle.getFormattedText(span_list);
                        Entity_Stories entity_stories;
                        // Stories with extra images use the constructor that also takes the image
                        // list. Empty or null counts and ids are stored as the text "null".
                        if(obj.getMultipleImages().size() > 0) {
                            entity_stories = new Entity_Stories(obj.getId(), obj.getTitle(), obj.getDescription(), obj.getLink(), obj.getImages(), obj.getSource(), obj.getImagePath(), spannable_tag, obj.getTimeAgo(), TextUtils.isEmpty(obj.getComments()) ? "null" : String.valueOf(obj.getComments()), TextUtils.isEmpty(obj.getIsLike()) ? "null" : String.valueOf(obj.getIsLike()), TextUtils.isEmpty(obj.getLikeId()) ? "null" : String.valueOf(obj.getLikeId()), TextUtils.isEmpty(obj.getLikes()) ? "null" : String.valueOf(obj.getLikes()), TextUtils.isEmpty(obj.getStoryId()) ? "null" : String.valueOf(obj.getStoryId()), false,"",obj.getViews(),obj.getMultipleImages(),true);
                        } else {
                            entity_stories = new Entity_Stories(obj.getId(), obj.getTitle(), obj.getDescription(), obj.getLink(), obj.getImages(), obj.getSource(), obj.getImagePath(), spannable_tag, obj.getTimeAgo(), TextUtils.isEmpty(obj.getComments()) ? "null" : String.valueOf(obj.getComments()), TextUtils.isEmpty(obj.getIsLike()) ? "null" : String.valueOf(obj.getIsLike()), TextUtils.isEmpty(obj.getLikeId()) ? "null" : String.valueOf(obj.getLikeId()), TextUtils.isEmpty(obj.getLikes()) ? "null" : String.valueOf(obj.getLikes()), TextUtils.isEmpty(obj.getStoryId()) ? "null" : String.valueOf(obj.getStoryId()), false,"",obj.getViews());
                        }
                        entity_stories.setSwapView(false);
                        stories.add(entity_stories);
                    }





                    adapter.notifyDataSetChanged();

                    //# Increment The Page Number
                    page_to_be_loaded =page_to_be_loaded+ 1;

                    //# Reset is_loading Variable
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                }else{

                    // This Equals To 0 So NO More Data To Be Loaded
                    page_to_be_loaded = 0;
                    progressbar_stories.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<List<EntityStories>> call, Throwable t) {
                // Failures from an outdated generation are dropped as well, so they cannot hide
                // the progress bar of the current load.
                if(generation != request_generation) {
                    return;
                }
                progressbar_stories.setVisibility(View.GONE);
                // Leaves the page number unchanged so the next scroll to the bottom retries it.
                is_loading = false;

            }
        });


    }
    @Override
    public void onResume() {
        super.onResume();

        // Each resume rebuilds the list from page 1. Raising request_generation makes every
        // request sent before this point be ignored when it answers.
        stories.clear();
        adapter.notifyDataSetChanged();
        page_to_be_loaded = 1;
        is_loading = false;
        request_generation++;
        if(!manager.enableEngagement().equalsIgnoreCase("0")) {
            fetch_stories(userDetails.get("user_id"));
        } else {
            fetch_stories("0");

        }
    }
}
