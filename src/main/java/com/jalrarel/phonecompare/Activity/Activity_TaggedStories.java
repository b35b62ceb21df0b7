/*
 * Shows a paged, pull-to-refresh list of stories filtered either by a tag or by a type and id
 * passed in the launching intent, and keeps like and comment counts in step with other screens.
 * onCreate reads the extras, wires the adapter and the refresh and scroll listeners, then calls
 * fetch_stories for page one. The scroll listener asks for further pages while page_to_be_loaded
 * is nonzero and is_loading is false. fetch_stories enqueues a Retrofit call, keeps it in
 * stories_call so that responses from older calls are ignored, and parses the JSON array into
 * Entity_Stories entries with clickable tag spans. Those entries are appended to the stories list
 * that backs the adapter, and onActivityResult and the StoriesObserver update callback both change
 * entries of that list in place.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Adapter.CustomAdapter_Stories;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.rey.material.widget.ProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements Observer so that StoriesObserver can push story changes made elsewhere. It is
 * registered in onCreate and removed in onDestroy.
 */
public class Activity_TaggedStories extends AppCompatActivity implements Observer {

    Toolbar toolbar;
    ListView listview_stories;
    SwipeRefreshLayout swiperefreshlayout_stories;
    ProgressView progressbar_stories;
    SessionManager manager;
    HashMap<String, String> userDetails;
    /**
     * Request codes that onActivityResult matches to tell which returning screen's result it is
     * handling.
     */
    final int stories_request_code = 3214;
    final int stories_comment_request_code = 3215;
    /**
     * The same list instance is handed to the adapter. It is only ever cleared or appended to and
     * never replaced, so changing it and then calling notifyDataSetChanged updates the ListView.
     */
    ArrayList<Entity_Stories> stories = new ArrayList<>();
    CustomAdapter_Stories adapter;
    Call<ResponseBody> stories_call;
    /**
     * Set while a page request is in flight, so the scroll listener does not send the same page
     * twice.
     */
    boolean is_loading = false;
    /**
     * Stays false until the user drags the list. This keeps layout-time onScroll calls from
     * triggering a load on their own.
     */
    boolean scrolling_started = false;
    /**
     * The next page number to request. A value of 0 means an empty page came back and scroll
     * loading stops; the refresh and reload paths set it back to 1.
     */
    Integer page_to_be_loaded = 1;
    /**
     * When type is empty, fetch_stories falls back to type "tags" with tag as the id.
     */
    String tag = "";
    String type = "";
    String typeID = "";
    private String LOG_TKT = "ZZZZZZZZZZ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taggedstories);

        // Registers for story changes from other screens; update() applies them to the matching
        // row.
        StoriesObserver.getInstance().addObserver(this);

        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();

        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("fetchType");
        // Any of these extras may be absent. The tag-click handler below starts this screen with
        // only "tag" set, which sends fetch_stories down the tag fallback.
        typeID = intent.getStringExtra("fetchTypeID");

        //Toolbar Code Starts
        toolbar = (Toolbar) findViewById(R.id.toolbar_tagged_stories);
        toolbar.setTitle("#" + tag);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Fetch Stories Code Starts
        listview_stories = (ListView) findViewById(R.id.listview_stories);
        stories.clear();
        // The adapter is given the shared stories list, which is still empty at this point.
        adapter = new CustomAdapter_Stories(Activity_TaggedStories.this, stories, "Activity_TaggedStories");
        listview_stories.setAdapter(adapter);

        //SwipeRefresh Layout
        swiperefreshlayout_stories = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_stories);
        progressbar_stories = (ProgressView) findViewById(R.id.progressbar_stories);

        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets all paging state so the reload starts at page 1, and so scroll loading
                // works again even after the last page was reached.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                stories.clear();
                adapter.notifyDataSetChanged();
                // Any value other than "0" (ignoring case) sends the user's id; otherwise "0" is
                // sent in its place. The same choice is repeated at every fetch site.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    fetch_stories(userDetails.get("user_id"));
                } else {
                    fetch_stories("0");
                }
                // The refresh spinner is stopped at once; the ProgressView shown by fetch_stories
                // marks the load instead.
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });

        listview_stories.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // SCROLL_STATE_TOUCH_SCROLL is a user drag, so only that counts, not the onScroll
                // calls made while the list lays out.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last item is visible. For example, firstVisibleItem 5 plus
                // visibleItemCount 5 is at least totalItemCount 10, so a load starts if none is
                // running, pages remain and the user has dragged.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && !is_loading && page_to_be_loaded != 0 && scrolling_started) {
                    // Set before the request; a non-empty page or a failed load clears it again.
                    is_loading = true;
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        fetch_stories(userDetails.get("user_id"));
                    } else {
                        fetch_stories("0");
                    }
                }
                // The top of the first visible child is negative when that row is partly scrolled
                // off, and 0 when the list is empty.
                int topRowVerticalPosition =
                        (listview_stories == null || listview_stories.getChildCount() == 0) ?
                                0 : listview_stories.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only at the very top. Elsewhere, a downward swipe
                // scrolls the list instead of refreshing it.
                swiperefreshlayout_stories.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });

        // Initial load of page 1.
        if (!manager.enableEngagement().equalsIgnoreCase("0")) {
            fetch_stories(userDetails.get("user_id"));
        } else {
            fetch_stories("0");
        }
    }

    public void fetch_stories(String userid) {
        Constants.logger("i", LOG_TKT, "Inside fetch_stories");
        // A fresh service is built on every fetch.
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // The fallback is written back into the fields, so later pages and refreshes reuse "tags"
        // and the tag.
        if (TextUtils.isEmpty(type)) {
            type = "tags";
            typeID = tag;
        }

        // page_to_be_loaded is read now, when the call is made. It only changes once a response
        // arrives.
        Call<ResponseBody> news_stories = service.fetch_product_linked_stories(userid, type, typeID, page_to_be_loaded);
        // Remembered as the latest call so that both callbacks can recognise responses from older
        // calls.
        stories_call = news_stories;
        progressbar_stories.setVisibility(View.VISIBLE);
        news_stories.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Drops stale responses, for example a page-2 response that arrives after a
                // refresh has already requested page 1 again.
                if (call != stories_call) {
                    return;
                }
                Constants.logger("i", LOG_TKT, "   " + response.body());
                String result = "";
                try {
                    // A missing body throws NullPointerException, which is caught below. Either
                    // failure clears is_loading so the same page can be retried.
                    result = response.body().string();
                } catch (IOException e) {
                    Log.i(LOG_TKT, "No Response");
                    Log.i(LOG_TKT, "Error = " + e.toString());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                } catch (NullPointerException e) {
                    Log.i(LOG_TKT, "No Response");
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }
                try {
                    JSONArray jarray = new JSONArray(result);
                    // An empty array marks the end. The zero stops scroll loading, while
                    // is_loading stays as it was until a refresh resets it.
                    if (jarray.length() == 0) {
                        page_to_be_loaded = 0;
                    } else {
                        JSONObject object = new JSONObject();
                        // Entries are collected here first, so a JSONException partway through a
                        // page leaves the shared list untouched.
                        ArrayList<Entity_Stories> page_stories = new ArrayList<>();
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jobject = jarray.getJSONObject(i);
                            // Splits the tag string on runs of whitespace; for example, "#camera
                            // #battery" gives "#camera" and "#battery".
                            final String[] splitted_tag = jobject.getString("tags").split("\\s+");
                            List<Span> span_list = new ArrayList<Span>();
                            for (int j = 0; j < splitted_tag.length; j++) {
                                final String tag_name = splitted_tag[j];
                                // Each tag becomes a clickable, coloured span followed by a space,
                                // so the joined text keeps the tags apart.
                                span_list.add(new Span.Builder(tag_name + " ").clickableSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // Opens this screen again for the tapped tag, with the "#"
                                        // removed ("#camera" becomes "camera") and no fetchType.
                                        // It then finishes the current instance, so Back does not
                                        // return here.
                                        Intent intent = new Intent(Activity_TaggedStories.this, Activity_TaggedStories.class);
                                        intent.putExtra("tag", tag_name.replace("#", ""));
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Keeps the colour from the span but removes the default
                                        // link underline.
                                        ds.setUnderlineText(false);

                                    }
                                })
                                        .foregroundColor(ContextCompat.getColor(Activity_TaggedStories.this, R.color.theme1_dark_blue))
                                        .backgroundColor(ContextCompat.getColor(Activity_TaggedStories.this, R.color.transparent))
                                        .build());
                            }

                            // Joins the spans into one styled CharSequence that the adapter can
                            // display.
                            CharSequence spannable_tag = Trestle.getFormattedText(span_list);

                            // Each of these getString calls throws if its key is missing, which
                            // drops the whole page through the JSONException handler.
                            Entity_Stories entity_stories = new Entity_Stories(
                                    jobject.getString("id"),
                                    jobject.getString("title"),
                                    jobject.getString("description"),
                                    jobject.getString("link"),
                                    jobject.getString("images"),
                                    jobject.getString("source"),
                                    jobject.getString("image_path"),
                                    spannable_tag,
                                    jobject.getString("time_ago"),
                                    jobject.isNull("comments") ? "null" : String.valueOf(jobject.optInt("comments")),
                                    jobject.isNull("is_like") ? "null" : String.valueOf(jobject.optInt("is_like")),
                                    jobject.isNull("like_id") ? "null" : String.valueOf(jobject.optInt("like_id")),
                                    jobject.isNull("likes") ? "null" : String.valueOf(jobject.optInt("likes")),
                                    jobject.isNull("story_id") ? "null" : String.valueOf(jobject.optInt("story_id")),
                                    false,
                                    "",
                                    jobject.getString("views")
                            );
                            page_stories.add(entity_stories);
                        }
                        // The page is appended all at once and the page number moves ahead, so
                        // page 2 is followed by a request for page 3.
                        stories.addAll(page_stories);
                        adapter.notifyDataSetChanged();
                        page_to_be_loaded += 1;
                        is_loading = false;
                    }
                } catch (JSONException j) {
                    Log.i(LOG_TKT, "JSONException = " + j.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }
                progressbar_stories.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures of older calls are ignored, just as stale responses are.
                if (call != stories_call) {
                    return;
                }
                // The page number is not advanced, so the next scroll to the bottom retries this
                // page.
                is_loading = false;
                progressbar_stories.setVisibility(View.GONE);
            }
        });
    }

    // For Toolbar Back Button UP Start
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up closes the screen. There is no break, so control falls out of the switch to the
            // superclass call.
            case android.R.id.home:
                this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
    //### For Toolbar Back Button UP Ends

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that the singleton stops calling update() on a destroyed screen.
        StoriesObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //You can get from which Activity you got the result, with the request code
        switch (requestCode) {
            // Expects data carrying "status" and "position" extras. A non-empty position is a row
            // index into stories, whose like and comment values are overwritten.
            case stories_request_code:
                if (data.getStringExtra("status").equalsIgnoreCase("true") && !data.getStringExtra("position").equalsIgnoreCase("")) {
                    String like_id, like_value, like_counter, comment_counter;
                    like_id = data.getStringExtra("like_id");
                    like_value = data.getStringExtra("like_value");
                    like_counter = data.getStringExtra("like_counter");
                    comment_counter = data.getStringExtra("comment_counter");
                    // The index must lie within the current list; it refers to the row that was
                    // opened.
                    int position = Integer.parseInt(data.getStringExtra("position"));

                    stories.get(position).like_id = like_id;
                    stories.get(position).likes = like_counter;
                    stories.get(position).is_like = like_value;
                    stories.get(position).comments = comment_counter;

                    adapter.notifyDataSetChanged();
                } else if (data.getStringExtra("position").equalsIgnoreCase("")) {
                    stories.clear();
                    adapter.notifyDataSetChanged();
                    page_to_be_loaded = 1;
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        fetch_stories(userDetails.get("user_id"));
                    } else {
                        fetch_stories("0");
                    }
                }
                break;

            // The result of a comment screen for one row, or a reload when the position is empty.
            case stories_comment_request_code:
                if (data.getStringExtra("status").equalsIgnoreCase("true") && !data.getStringExtra("position").equalsIgnoreCase("")) {
                    // Adds one to the stored comment count; a count stored as "null" counts as
                    // none.
                    int comment = ("null".equals(stories.get(Integer.parseInt(data.getStringExtra("position"))).comments) ? 0 : Integer.parseInt(stories.get(Integer.parseInt(data.getStringExtra("position"))).comments)) + 1;
                    // The count is stored back as text, so "3" becomes "4".
                    stories.get(Integer.parseInt(data.getStringExtra("position"))).comments = comment + "";
                    adapter.notifyDataSetChanged();
                    // Publishes the changed story so that every registered screen, this one
                    // included, updates its matching row.
                    StoriesObserver.getInstance().setmStories(stories.get(Integer.parseInt(data.getStringExtra("position"))));
                } else if (data.getStringExtra("position").equalsIgnoreCase("")) {
                    stories.clear();
                    adapter.notifyDataSetChanged();
                    page_to_be_loaded = 1;
                    if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                        fetch_stories(userDetails.get("user_id"));
                    } else {
                        fetch_stories("0");
                    }
                }
                break;

            // Any other request code clears the list and reloads it from page 1.
            default:
                stories.clear();
                page_to_be_loaded = 1;
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    fetch_stories(userDetails.get("user_id"));
                } else {
                    fetch_stories("0");
                }
                break;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Reads the story most recently published to the singleton; the observable and argument
        // parameters are not used.
        Entity_Stories entity_stories = StoriesObserver.getInstance().getmStories();
        for (int i = 0; i < stories.size(); i++) {
            // Matches rows by story id. Only the first match is updated, and the loop stops there.
            if (stories.get(i).getStory_id().equals(entity_stories.getStory_id())) {
                stories.get(i).like_id = entity_stories.like_id;
                stories.get(i).likes = entity_stories.likes;
                stories.get(i).comments = entity_stories.comments;
                stories.get(i).is_like = entity_stories.is_like;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
