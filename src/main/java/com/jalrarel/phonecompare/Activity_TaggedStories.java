/*
 * Shows a paged list of stories for one tag, which arrives as the "tag" extra. fetch_stories
 * requests page page_to_be_loaded and parses the JSON array into Entity_Stories. Each story's tags
 * become clickable spans that open this same screen for the tapped tag. A page's stories are
 * appended to the shared stories list behind the adapter. Scrolling to the bottom requests the
 * next page while is_loading is false, and an empty page sets page_to_be_loaded to 0, which stops
 * paging. Pull-to-refresh cancels the current request and restarts from page 1; callbacks from any
 * call other than stories_call are ignored.
 */
package com.jalrarel.phonecompare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.rey.material.widget.ProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Activity_TaggedStories extends AppCompatActivity {

    Toolbar toolbar;
    ListView listview_stories;
    CustomAdapter_Stories adapter;
    private String LOG_TKT = "ZZZZZZZZZZ";
    ArrayList<Entity_Stories> stories = new ArrayList<>();
    /**
     * Set before a page request starts and cleared when it ends, so the scroll listener never
     * starts a second load on top of one in progress.
     */
    boolean is_loading = false;
    /**
     * Stays false until the user touches the list to scroll, because onScroll also fires when the
     * list is laid out.
     */
    boolean scrolling_started = false;
    /**
     * Next page to request, starting at 1; 0 means the server returned an empty page and no more
     * pages are requested.
     */
    Integer page_to_be_loaded = 1;
    SwipeRefreshLayout swiperefreshlayout_stories;
    String tag = "";
    ProgressView progressbar_stories;
    /**
     * The most recent request; callbacks compare against it to drop results from calls that
     * refresh replaced.
     */
    Call<ResponseBody> stories_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taggedstories);

        tag = getIntent().getStringExtra("tag");

        toolbar = (Toolbar) findViewById(R.id.toolbar_tagged_stories);
        toolbar.setTitle("#"+tag);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listview_stories = (ListView) findViewById(R.id.listview_stories);

        stories.clear();
        adapter = new CustomAdapter_Stories(this, stories);
        listview_stories.setAdapter(adapter);

        swiperefreshlayout_stories = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_stories);
        progressbar_stories = (ProgressView) findViewById(R.id.progressbar_stories);

        // SwipeRefreshLayout
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The cancelled call's callback fails the stories_call check, so its page is never
                // appended to the list cleared below.
                if (stories_call != null) stories_call.cancel();
                page_to_be_loaded = 1;
                // Blocks the scroll listener while page 1 reloads.
                is_loading = true;
                // The list is cleared and empty, so scrolling must start again before the next
                // page may load.
                scrolling_started = false;

                stories.clear();
                adapter.notifyDataSetChanged();
                fetch_stories();

                // stop the swipe animation; loading is shown by the progress view
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });

        listview_stories.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

                // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, the user dragging the list.
                if (i == 1) {
                    scrolling_started = true;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 10 rows with the first visible at 6 and 4 visible gives 6 + 4 >= 10, so
                // the next page loads if no load is running, pages remain and the user has
                // scrolled.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && is_loading == false && page_to_be_loaded != 0 && scrolling_started == true) {
                    is_loading = true;
                    fetch_stories();
                }

                // Refresh is enabled only when the first row sits at the very top, so a pull
                // mid-list scrolls instead of refreshing.
                int topRowVerticalPosition = (listview_stories == null || listview_stories.getChildCount() == 0) ? 0 : listview_stories.getChildAt(0).getTop();
                swiperefreshlayout_stories.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

            }
        });

        fetch_stories();

    }


    public void fetch_stories() {


        // A new Retrofit instance is built on each call, with its base URL passed through
        // NetworkUtils.rebase.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.10:3030"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        Call<ResponseBody> news_stories = service.fetch_tagged_stories(tag,page_to_be_loaded);
        // Stored before enqueue so the callbacks can check it.
        stories_call = news_stories;
        progressbar_stories.setVisibility(View.VISIBLE);
        news_stories.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (call != stories_call) return;
                String result;

                try {
                    // Retrofit gives a null body for a non-2xx response, which lands in the
                    // NullPointerException branch below.
                    result = response.body().string();
                } catch (IOException e) {
                    result = e.toString();
                    Log.i(LOG_TKT, "No Response");
                    Log.i(LOG_TKT, "Error = " + result);
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }catch (NullPointerException e){
                    Log.i(LOG_TKT, "No Response");
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }

                try {

                    JSONArray jarray = new JSONArray(result);
                    if(jarray.length() == 0){
                        // Page 0 fails the scroll listener's check, so nothing more is requested
                        // until a refresh resets it to 1.
                        page_to_be_loaded = 0;
                    }else{
                        JSONObject object = new JSONObject();
                        ArrayList<Entity_Stories> page_stories = new ArrayList<>();
                        for (int i = 0; i < jarray.length(); i++) {

                            JSONObject jobject = jarray.getJSONObject(i);

                            // Tags are split on whitespace; for example "#a #b" gives two spans,
                            // each followed by a space.
                            String[] splitted_tag = jobject.getString("tags").split("\\s+");
                            List<Span> span_list = new ArrayList<>();
                            for (int j=0;j<splitted_tag.length;j++)
                            {
                                final String tag_name = splitted_tag[j];
                                span_list.add(new Span.Builder(tag_name+" ")
                                            .clickableSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    Intent intent = new Intent(Activity_TaggedStories.this, Activity_TaggedStories.class);
                                                    // The "#" is stripped here; the new screen adds it
                                                    // back in its toolbar title.
                                                    intent.putExtra("tag", tag_name.replace("#","").toString());
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    ds.setUnderlineText(false);
                                                }
                                            })
                                            .foregroundColor(ContextCompat.getColor(Activity_TaggedStories.this,R.color.theme1_dark_blue))
                                            .backgroundColor(ContextCompat.getColor(Activity_TaggedStories.this,R.color.transparent))
                                            .build()
                                    );
                            }

                            CharSequence spannable_tag = Trestle.getFormattedText(span_list);

                            // A missing key throws JSONException and drops the whole page, since
                            // stories are added to the list only after the loop ends.
                            Entity_Stories entity_list_item_news_stories = new Entity_Stories(jobject.getString("id"),jobject.getString("title"),jobject.getString("description"),jobject.getString("link"),jobject.getString("images"),jobject.getString("source"),jobject.getString("image_path"),spannable_tag,jobject.getString("time_ago"));

                            page_stories.add(entity_list_item_news_stories);

                        }

                        // The page is appended in one step, then the page counter moves on.
                        stories.addAll(page_stories);
                        adapter.notifyDataSetChanged();
                        page_to_be_loaded = page_to_be_loaded + 1;

                        is_loading = false;
                    }


                } catch (JSONException j) {
                    // The page number is not advanced, so the next scroll to the bottom requests
                    // the same page again.
                    Log.i(LOG_TKT, "JSONException = " + j.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }

                progressbar_stories.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure leaves the page number unchanged and clears is_loading.
                if (call != stories_call) return;
                is_loading = false;
                progressbar_stories.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Stories Tag Screen");
    }
}
