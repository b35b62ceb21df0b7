/*
 * Shows the stories linked to one product as a paged list with pull-to-refresh. The product id
 * comes from the fragment arguments. fetch_stories asks the service for page page_to_be_loaded,
 * parses the JSON array into Entity_Stories with clickable tag text, and appends them to the
 * stories list that the adapter displays. The scroll listener requests the next page once the last
 * row is visible, but only after the user has dragged the list and while no request is pending.
 * Pull-to-refresh and view creation reset the paging flags, empty the list and load page 1. A page
 * value of 0 marks that the server returned no more stories.
 */
package com.jalrarel.phonecompare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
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

public class Fragment_PhoneArticles extends Fragment {

    ListView listview_stories;
    CustomAdapter_Stories adapter;
    SwipeRefreshLayout swiperefreshlayout_stories;

    /**
     * Read from the arguments in onCreate and sent with every stories request; it stays null if
     * the fragment was built with the empty constructor instead of newInstance.
     */
    String product_id;

    /**
     * The one list instance the adapter is built on; it is cleared and appended to in place, so
     * notifyDataSetChanged is enough to show changes.
     */
    ArrayList<Entity_Stories> stories = new ArrayList<>();

    ProgressView progressbar_stories;

    /**
     * is_loading blocks further scroll-triggered fetches while a request is pending. Every fetch
     * sets it, and it is cleared after a non-empty page is appended or after a failed request.
     */
    boolean is_loading = false;
    /**
     * Set only when the user starts a finger drag. Without it, the onScroll call that comes when
     * the empty list is first laid out would pass the end-of-list test, since 0 + 0 >= 0, and
     * fetch a second copy of page 1.
     */
    boolean scrolling_started = false;
    /**
     * Next page to request, starting at 1 and advanced after each non-empty page. 0 means an empty
     * page came back, which stops scroll fetches until a refresh sets it back to 1.
     */
    Integer page_to_be_loaded = 1;
    /**
     * The last stories request. A new fetch cancels it, so a page still pending for the list as it
     * was before a refresh or a new view is not added to the new list.
     */
    Call<ResponseBody> call_stories;

    /**
     * Made visible only when page 1 comes back empty; a refresh hides it again.
     */
    TextView textview_placeholder;

    public Fragment_PhoneArticles() {

    }


    /**
     * The id is stored in the arguments Bundle rather than a field so the platform can restore it
     * when the fragment is recreated.
     */
    public static Fragment_PhoneArticles newInstance(String product_id) {
        Fragment_PhoneArticles fragment = new Fragment_PhoneArticles();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.product_id = getArguments().getString("product_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.stories, container, false);

        listview_stories = (ListView) view.findViewById(R.id.listview_stories);

        //Clear Older Stories
        stories.clear();

        // The stories list belongs to the fragment and can outlive a destroyed view, so it is
        // emptied above before the new adapter uses it; otherwise the page 1 reload below would
        // add duplicates.
        adapter = new CustomAdapter_Stories(getActivity(), stories);
        listview_stories.setAdapter(adapter);

        swiperefreshlayout_stories = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_stories);
        progressbar_stories = (ProgressView) view.findViewById(R.id.progressbar_stories);

        textview_placeholder = (TextView) view.findViewById(R.id.textview_placeholder);

        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1 and empties the list before fetching. fetch_stories
                // cancels any pending call, so a page requested before the refresh is not appended
                // to the new list.
                page_to_be_loaded = 1;
                textview_placeholder.setVisibility(View.GONE);
                is_loading = false;
                scrolling_started = false;
                stories.clear();
                adapter.notifyDataSetChanged();
                fetch_stories();
                // The swipe spinner is hidden at once; progressbar_stories shows progress until
                // the callback hides it.
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });

        listview_stories.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a touch drag counts; flings that follow it or scrolling done by code do not
                // set the flag by themselves.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The last visible row reaches the end of the data. For example, first 15 and
                // visible 5 with 20 rows gives 20 >= 20, so the next page is requested. is_loading
                // stops the repeated onScroll calls during the request from firing more fetches.
                if ((firstVisibleItem + visibleItemCount >= totalItemCount) && !is_loading && (page_to_be_loaded != 0) && (scrolling_started)) {
                    is_loading = true;
                    fetch_stories();
                }

                // The top of the first visible child is negative once that row is partly scrolled
                // off; an empty list counts as 0.
                int topRowVerticalPosition =
                        (listview_stories == null || listview_stories.getChildCount() == 0) ?
                                0 : listview_stories.getChildAt(0).getTop();
                // Pull-to-refresh is on only when row 0 is fully at the top. For example,
                // firstVisibleItem 0 with a top of -12 disables it, so a downward drag scrolls the
                // list instead of refreshing.
                swiperefreshlayout_stories.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

            }
        });

        // setNestedScrollingEnabled exists on views only from API 21, so older devices skip the
        // call.
        if (Build.VERSION.SDK_INT >= 21) {
            listview_stories.setNestedScrollingEnabled(true);
        }

        // The first page loads on every view creation; the list was emptied above, so the paging
        // flags start over as well.
        page_to_be_loaded = 1;
        is_loading = false;
        scrolling_started = false;
        fetch_stories();

        return view;
    }

    /**
     * Builds a Retrofit client, requests page page_to_be_loaded for product_id, and handles the
     * reply asynchronously. On Android, Retrofit delivers the callbacks on the main thread, so
     * they can touch the views directly.
     */
    public void fetch_stories() {

        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.10:3030"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices services = retrofit1.create(MrPhoneServices.class);

        Call<ResponseBody> news_stories = services.fetch_product_linked_stories(product_id, page_to_be_loaded);
        // Cancelling the previous call makes its onFailure run with isCanceled() true, which that
        // handler ignores.
        if (call_stories != null) {
            call_stories.cancel();
        }
        call_stories = news_stories;
        // Set here as well as in the scroll listener, so fetches started by refresh or view
        // creation also block scroll fetches.
        is_loading = true;

        // Shown before enqueueing; every callback path below hides it again, except that of a
        // canceled call, whose newer fetch hides it.
        progressbar_stories.setVisibility(View.VISIBLE);

        news_stories.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A null context means the fragment is detached, so the reply is dropped without
                // touching views.
                if (getContext() == null) return;
                String result_string;
                try {
                    // Retrofit gives a null body for a non-2xx response, which lands in the
                    // NullPointerException branch. Reading the body can throw IOException.
                    result_string = response.body().string();
                } catch (IOException i) {
                    Log.i("ZZZZZZZZZZ", "IOException = " + i.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                } catch (NullPointerException n) {
                    Log.i("ZZZZZZZZZZ", "NullPointerException = " + n.getMessage());
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }

                //Parsing JSON Data
                JSONArray jarray;
                try {
                    jarray = new JSONArray(result_string);
                    // An empty array ends paging. The placeholder appears only if this was page 1,
                    // meaning the product has no stories at all.
                    if (jarray.length() == 0) {
                        if (page_to_be_loaded == 1) {
                            textview_placeholder.setVisibility(View.VISIBLE);
                        }
                        page_to_be_loaded = 0;
                    } else {
                        JSONObject jobject_child = new JSONObject();

                        for (int i = 0; i < jarray.length(); i++) {

                            jobject_child = jarray.getJSONObject(i);

                            // The tags string is split on runs of whitespace. For example,
                            // "#camera  #battery" gives two tokens, and each becomes its own
                            // clickable span with a trailing space.
                            String[] splitted_tag = jobject_child.getString("tags").split("\\s+");

                            List<Span> span_list = new ArrayList<>();

                            for (int j = 0; j < splitted_tag.length; j++) {
                                final String tag_name = splitted_tag[j];
                                Span span = new Span.Builder(tag_name + " ")
                                        .clickableSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                Intent intent = new Intent(getActivity(), Activity_TaggedStories.class);
                                                // Every '#' is removed before the tag is passed on.
                                                // For example, "#camera" opens
                                                // Activity_TaggedStories with tag "camera".
                                                intent.putExtra("tag", tag_name.replace("#", "") + "".toString());
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setUnderlineText(false);
                                            }
                                        })
                                        .foregroundColor(ContextCompat.getColor(getContext(), R.color.theme1_dark_blue))
                                        .backgroundColor(ContextCompat.getColor(getContext(), R.color.transparent)).build();
                                span_list.add(span);
                            }

                            CharSequence spannable_tag = Trestle.getFormattedText(span_list);


                            // getString throws JSONException if any key is missing. Stories parsed
                            // before that object stay in the list, the catch below refreshes the
                            // adapter so they show, and the page number is not advanced.
                            final Entity_Stories entity_stories = new Entity_Stories(
                                    jobject_child.getString("id"),
                                    jobject_child.getString("title"),
                                    jobject_child.getString("description"),
                                    jobject_child.getString("link"),
                                    jobject_child.getString("images"),
                                    jobject_child.getString("source"),
                                    jobject_child.getString("image_path"),
                                    spannable_tag,
                                    jobject_child.getString("time_ago")
                            );

                            stories.add(entity_stories);
                        }

                        adapter.notifyDataSetChanged();
                        // Advancing only after a successful non-empty page means the next scroll
                        // fetch asks for the following page.
                        page_to_be_loaded = page_to_be_loaded + 1;
                        is_loading = false;
                    }
                } catch (JSONException j) {
                    Log.i("ZZZZZZZZZZ", "JSONException = " + j.getMessage());
                    adapter.notifyDataSetChanged();
                    is_loading = false;
                    progressbar_stories.setVisibility(View.GONE);
                    return;
                }

                // The normal end of a parsed reply, whether the page was empty or not.
                progressbar_stories.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A canceled call was replaced by a newer fetch, which clears is_loading itself.
                if (call.isCanceled()) return;
                is_loading = false;
                progressbar_stories.setVisibility(View.GONE);
            }
        });
    }


}
