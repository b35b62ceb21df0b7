/*
 * Fetches one page of news stories over Retrofit, turns each into a ListItem of title, description
 * and image path, and stores them in the static listItemList. onStartCommand reads the session and
 * the widget id, then calls fetch_stories with either the logged-in user id or "0", depending on
 * the engagement setting. The request runs asynchronously. A non-empty response fills the list,
 * and populateWidget then broadcasts DATA_FETCHED with the widget id. An empty or null body, or a
 * failed call, only stops the service. The list is replaced with an empty one at the start of
 * every fetch, so until the response arrives it reads as empty.
 */
package com.jalrarel.phonecompare.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.ResponseParserModel.EntityStories;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteFetchService extends Service {
    /**
     * Stays 0 when no start intent has carried a widget id; it is passed back unchanged in the
     * DATA_FETCHED broadcast.
     */
    private int appWidgetId = 0;

    /**
     * Public and static, so the items outlive this service instance and can be read from other
     * classes; each fetch assigns a fresh list.
     */
    public static ArrayList<ListItem> listItemList;
    SessionManager manager;
    HashMap<String, String> userDetails;

    @Override
    public IBinder onBind(Intent arg0)
    {
        // Only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        manager = SessionManager.getInstance(this);

        userDetails = manager.getUserDetails();
        // The intent can be null, as on a restart by the system; the check then keeps the widget
        // id from an earlier start.
        if (intent != null && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID))
        {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        }
        // Any setting other than "0" (compared ignoring case) sends the stored user id, which is
        // null if the session map lacks that key; "0" fetches as user "0".
        if (!manager.enableEngagement().equalsIgnoreCase("0"))
            fetch_stories(userDetails.get(SessionManager.KEY_USER_ID));
        else
            fetch_stories("0");
        // Keeps Service's default restart behaviour; the work itself continues in the Retrofit
        // callback.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Nothing in this class changes it, so every fetch asks for page 1.
     */
    int page_to_be_loaded=1;

    public void fetch_stories(String userid){
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // Replaced before the request is queued, so items from an earlier fetch are dropped even
        // if this request fails.
        listItemList = new ArrayList<ListItem>();
        Call<List<EntityStories>> news_stories = service.fetch_news_stories(userid,page_to_be_loaded);

        news_stories.enqueue(new Callback<List<EntityStories>>() {
            @Override
            public void onResponse(Call<List<EntityStories>> call, Response<List<EntityStories>> response) {
                // A null body (for example on an HTTP error) or an empty list stops the service
                // without a broadcast.
                if (response.body() != null && response.body().size()>0){
                    for (int i=0;i<response.body().size();i++){
                        EntityStories obj = response.body().get(i);
                        // Splits on runs of whitespace, e.g. "camera  battery" gives
                        // ["camera","battery"]; null tags give no spans.
                        final String[] splitted_tag = obj.getTags() == null ? new String[0] : obj.getTags().split("\\s+");
                        List<Span> span_list  = new ArrayList<>();
                        for (int j = 0;j<splitted_tag.length;j++){
                            final String tag_name = splitted_tag[j];
                            // The trailing space keeps the joined tags apart, e.g. "camera battery
                            // ".
                            Span span = new Span.Builder(tag_name+" ")
                                    .clickableSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(final View textView) {
                                        }
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            // Clickable styling without the default underline.
                                            ds.setUnderlineText(false);
                                        }
                                    })
                                    .build();
                            span_list.add(span);
                        }
                        // Trestle joins the spans into one styled CharSequence for the entity.
                        final CharSequence spannable_tag = Trestle.getFormattedText(span_list);
                        Entity_Stories entity_stories;
                        if (obj.getMultipleImages().size()>0) {
                            // The overload with the image list and a trailing true is used only
                            // when the story has extra images. In both branches empty counters and
                            // flags become the literal text "null", e.g. comments "" gives "null"
                            // and "5" stays "5".
                            entity_stories = new Entity_Stories(
                                    obj.getId(),
                                    obj.getTitle(),
                                    obj.getDescription(),
                                    obj.getLink(),
                                    obj.getImages(),
                                    obj.getSource(),
                                    obj.getImagePath(),
                                    spannable_tag,
                                    obj.getTimeAgo(),
                                    TextUtils.isEmpty(obj.getComments()) ? "null" : String.valueOf(obj.getComments()),
                                    TextUtils.isEmpty(obj.getIsLike()) ? "null" : String.valueOf(obj.getIsLike()),
                                    TextUtils.isEmpty(obj.getLikeId()) ? "null" : String.valueOf(obj.getLikeId()),
                                    TextUtils.isEmpty(obj.getLikes()) ? "null" : String.valueOf(obj.getLikes()),
                                    TextUtils.isEmpty(obj.getStoryId()) ? "null" : String.valueOf(obj.getStoryId()),
                                    false,
                                    "",
                                    obj.getViews(),
                                    obj.getMultipleImages(),
                                    true
                            );
                        }
                        else {
                            entity_stories = new Entity_Stories(
                                    obj.getId(),
                                    obj.getTitle(),
                                    obj.getDescription(),
                                    obj.getLink(),
                                    obj.getImages(),
                                    obj.getSource(),
                                    obj.getImagePath(),
                                    spannable_tag,
                                    obj.getTimeAgo(),
                                    TextUtils.isEmpty(obj.getComments()) ? "null" : String.valueOf(obj.getComments()),
                                    TextUtils.isEmpty(obj.getIsLike()) ? "null" : String.valueOf(obj.getIsLike()),
                                    TextUtils.isEmpty(obj.getLikeId()) ? "null" : String.valueOf(obj.getLikeId()),
                                    TextUtils.isEmpty(obj.getLikes()) ? "null" : String.valueOf(obj.getLikes()),
                                    TextUtils.isEmpty(obj.getStoryId()) ? "null" : String.valueOf(obj.getStoryId()),
                                    false,
                                    "",
                                    obj.getViews()
                            );
                        }

                        entity_stories.setSwapView(false);
                        ListItem listItem = new ListItem();
                        // Only title, description and image path reach the widget row; tags, likes
                        // and views stay in the entity.
                        listItem.heading = entity_stories.getTitle();
                        listItem.content = entity_stories.getDescription();
                        listItem.imageUrl = entity_stories.getImage_path();

                        // String.valueOf logs a missing value as "null" instead of throwing.
                        Log.i("Heading",String.valueOf(listItem.heading));
                        Log.i("Content",String.valueOf(listItem.content));
                        Log.i("imageUrl",String.valueOf(listItem.imageUrl));
                        listItemList.add(listItem);
                    }
                    // Called once after every item is added, so the broadcast follows a complete
                    // list.
                    populateWidget();
                }
                else {
                    stopSelf();
                }
            }
            @Override
            public void onFailure(Call<List<EntityStories>> call, Throwable t) {
                // Network or conversion failure: no broadcast, and listItemList stays the empty
                // list made at the start of the fetch.
                stopSelf();

            }
        });
    }

    // Tells the widget provider that the fetched items are ready, then stops this service.
    private void populateWidget()
    {
        Intent widgetUpdateIntent = new Intent();
        widgetUpdateIntent.setAction(WidgetProvider.DATA_FETCHED);
        widgetUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Addressed to this app, so the manifest-declared WidgetProvider receives it (implicit
        // broadcasts do not reach manifest receivers from Android 8 on).
        widgetUpdateIntent.setPackage(getPackageName());
        sendBroadcast(widgetUpdateIntent);

        // Stopped only after the broadcast, since the list lives in a static field rather than in
        // the service.
        this.stopSelf();
    }

}
