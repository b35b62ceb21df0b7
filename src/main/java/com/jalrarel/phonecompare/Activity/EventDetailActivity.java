/*
 * Fetches an event's stories one server page at a time. Each call to fetch_event_detail asks for
 * page_to_be_loaded and fills the header from the event data on page 1 only. Two fields steer
 * paging. is_loading stops the scroll listener from firing a second request while one is out.
 * page_to_be_loaded rises by one after each non-empty page and drops to 0 after an empty one,
 * which ends paging. Story rows are appended to the list the adapter shows, and onActivityResult
 * bumps a row's comment count when a comments screen reports back.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.EventStoriesAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.EntityEventData;
import com.jalrarel.phonecompare.ResponseParserModel.EntityEventStories;
import com.jalrarel.phonecompare.ResponseParserModel.EventDetailsResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One event (extras "event_id" and "tags", as the events list puts them): its title, picture and
 * description, then the stories about it, a page at a time as the list is scrolled to its end.
 */
public class EventDetailActivity extends AppCompatActivity {

    private static final String LOG_TAG = "EventDetailActivity";
    /**
     * onActivityResult only handles results that carry this request code.
     */
    final int stories_comment_request_code = 3215;

    ArrayList<Entity_Stories> stories = new ArrayList<>();
    EventStoriesAdapter adapter;
    Toolbar toolbar;
    TextView tvEventTitle, tvEventSource, tvEventDate, tvEventDescription, tvEmpty;
    ImageView ivEventImage;
    ProgressBar progress;
    String eventId, tags;
    /**
     * The next page to request, starting at 1; 0 means there are no more pages.
     */
    int page_to_be_loaded = 1;
    boolean is_loading = false;
    SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        manager = SessionManager.getInstance(this);
        eventId = getIntent().getStringExtra("event_id");
        tags = getIntent().getStringExtra("tags");

        toolbar = (Toolbar) findViewById(R.id.toolbar_event_detail);
        toolbar.setTitle("Event");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvEventTitle = (TextView) findViewById(R.id.tvEventTitle);
        tvEventSource = (TextView) findViewById(R.id.tvEventSource);
        tvEventDate = (TextView) findViewById(R.id.tvEventCreatedDate);
        tvEventDescription = (TextView) findViewById(R.id.tvEventDescription);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        ivEventImage = (ImageView) findViewById(R.id.ivEventImage);
        progress = (ProgressBar) findViewById(R.id.progress);

        // the event and its stories scroll as one
        RecyclerView rvStories = (RecyclerView) findViewById(R.id.rvEventStories);
        rvStories.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list lays out fully inside the NestedScrollView and the
        // outer view does all the scrolling, which is why paging listens on the scroll view rather
        // than on the list.
        rvStories.setNestedScrollingEnabled(false);
        adapter = new EventStoriesAdapter(stories, this, "EventDetailActivity");
        rvStories.setAdapter(adapter);
        ((NestedScrollView) findViewById(R.id.scrollEvent)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // the next page is asked for once the end shows; 0 means the last page was empty
                if (scrollY > oldScrollY && !is_loading && page_to_be_loaded != 0
                        && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // With 3000 px of content in a 1000 px view, this fires once scrollY reaches
                    // 2000 on a downward scroll. is_loading is set at once, so further scroll
                    // events wait for the reply.
                    fetch_event_detail();
                }
            }
        });

        fetch_event_detail();
    }

    public void fetch_event_detail() {
        is_loading = true;
        progress.setVisibility(View.VISIBLE);
        // A missing or non-numeric user_id falls back to 0 and is only logged, so the request
        // still goes out.
        int profileId = 0;
        try {
            profileId = Integer.parseInt(manager.getUserDetails().get("user_id"));
        } catch (NumberFormatException e) {
            Constants.logger("e", LOG_TAG, "NumberFormatException = " + e.getMessage());
        }
        // The callback tests this captured page rather than the field, which the callback itself
        // changes.
        final int page = page_to_be_loaded;
        // Integer.parseInt on eventId throws if the extra is missing or not numeric, before any
        // request is made.
        Call<EventDetailsResponse> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true)
                .fetchEventDetail(Integer.parseInt(eventId), page, profileId, tags);
        call.enqueue(new Callback<EventDetailsResponse>() {
            @Override
            public void onResponse(Call<EventDetailsResponse> call, Response<EventDetailsResponse> response) {
                progress.setVisibility(View.GONE);
                is_loading = false;
                EventDetailsResponse body = response.body();
                // A null body (for example a non-2xx reply) leaves page_to_be_loaded as it is, so
                // the next scroll to the end asks for the same page again. Only on page 1 does it
                // show the empty text.
                if (body == null) {
                    if (page == 1) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // The header is filled only from the first page's reply.
                if (page == 1 && body.getEventData() != null) {
                    showEvent(body.getEventData());
                }
                if (body.getStories() == null || body.getStories().isEmpty()) {
                    // An empty page ends paging. The empty text shows only if no earlier page
                    // brought any story.
                    page_to_be_loaded = 0;
                    tvEmpty.setVisibility(stories.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                for (EntityEventStories obj : body.getStories()) {
                    // Blank comments, like and id fields are stored as the text "null" rather than
                    // as null. The last three arguments are false, "" and the view count as sent.
                    stories.add(new Entity_Stories(obj.getId(), obj.getTitle(), obj.getDescription(), obj.getLink(),
                            obj.getImages(), obj.getSource(), obj.getImagePath(), obj.getTags(), obj.getTimeAgo(),
                            TextUtils.isEmpty(obj.getComments()) ? "null" : obj.getComments(),
                            TextUtils.isEmpty(obj.getIsLike()) ? "null" : obj.getIsLike(),
                            TextUtils.isEmpty(obj.getLikeId()) ? "null" : obj.getLikeId(),
                            TextUtils.isEmpty(obj.getLikes()) ? "null" : obj.getLikes(),
                            TextUtils.isEmpty(obj.getStoryId()) ? "null" : obj.getStoryId(),
                            false, "", obj.getViews()));
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(View.GONE);
                // Advances only after a non-empty page, so a failure or a null body retries the
                // same page.
                page_to_be_loaded += 1;
            }

            @Override
            public void onFailure(Call<EventDetailsResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                is_loading = false;
                // On failure the page number is left alone; the next scroll to the end retries it.
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
            }
        });
    }

    /**
     * Fills the header. The description is HTML rendered through Html.fromHtml. An empty
     * description or image leaves that view as laid out, and a failed image load shows
     * no_thumbnail.
     */
    private void showEvent(EntityEventData event) {
        toolbar.setTitle(event.getTitle());
        tvEventTitle.setText(event.getTitle());
        tvEventSource.setText(event.getSource());
        tvEventDate.setText(event.getCreated_at());
        if (!TextUtils.isEmpty(event.getDescription())) {
            tvEventDescription.setText(Html.fromHtml(event.getDescription()));
        }
        if (!TextUtils.isEmpty(event.getImages())) {
            Picasso.with(this).load(event.getImages()).error(R.drawable.no_thumbnail).into(ivEventImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a story's comments screen reports its new comment through its row position
        if (requestCode == stories_comment_request_code && data != null
                && "true".equalsIgnoreCase(data.getStringExtra("status"))
                && !TextUtils.isEmpty(data.getStringExtra("position"))) {
            // The row position comes back as text and indexes stories. The count is also kept as
            // text: "4" becomes "5", and a non-numeric value such as "null" becomes "1".
            Entity_Stories story = stories.get(Integer.parseInt(data.getStringExtra("position")));
            try {
                story.comments = String.valueOf(Integer.parseInt(story.comments) + 1);
            } catch (NumberFormatException e) {
                story.comments = "1";
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only the first.
        AppGoogleAnalytics.SendScreenName("Event Detail");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
