/*
 * Shows a list of story records in a RecyclerView, giving each item one of five layouts according
 * to its ad flag, image, description and link. getItemViewType picks the type. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder copies the story fields into it
 * and wires taps that open a custom tab, a video player, a full-screen image, a detail screen,
 * comments or a share chooser. A like tap goes through ChangeLikeDislike, which posts to a
 * Retrofit service. On reply it updates the shared dataSource list in place, refreshes the adapter
 * and pushes the changed story to StoriesObserver.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.Activity.EventDetailActivity;
import com.jalrarel.phonecompare.Activity.ImageFullScreen_Stories;
import com.jalrarel.phonecompare.Activity.ViewStoriesDetailsActivity;
import com.jalrarel.phonecompare.Activity.YouTubePlayerActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.Pojo.StoryLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works directly on the caller's list, so the changes that like replies make to items are visible
 * to whoever owns that list.
 */
public class EventStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type constants below are what getItemViewType returns, and both onCreateViewHolder
     * and onBindViewHolder branch on them, so a new type must be handled in all three places.
     */
    private static final int LAYOUT_WITH_TITLE_AND_DESCRIPTION = 0;
    private static final int LAYOUT_WITH_TITLE_AND_IMAGEVIEW = 1;
    private static final int LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW = 2;
    private static final int LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW = 3;
    private static final int LAYOUT_WITH_ADVIEW = 4;
    /**
     * This is the list object passed to the constructor, not a copy, and ChangeLikeDislike changes
     * its items after a server reply.
     */
    private ArrayList<Entity_Stories> dataSource;
    Context mContext;
    String ContextOf;
    /**
     * The session is read once in the constructor, so userDetails is a snapshot taken when the
     * adapter is built. The engagement flag, by contrast, is read fresh from SessionManager on
     * each comment or like tap.
     */
    SessionManager manager;
    /**
     * Like requests read only the "user_id" entry from this map.
     */
    HashMap<String, String> userDetails;


    /**
     * The from argument is stored in ContextOf, and mContext is later used to start activities,
     * show toasts and load images.
     */
    public EventStoriesAdapter(ArrayList<Entity_Stories> dataArgs, Context mContext, String from) {
        dataSource = dataArgs;
        this.mContext = mContext;
        this.ContextOf = from;
        manager = SessionManager.getInstance(mContext);
        userDetails = manager.getUserDetails();
    }

    /**
     * Holder for story types 0, 1 and 2, which show only plain story fields. textview_link and
     * textview_images also serve as per-row storage, because the click listeners read the link and
     * image path back from them instead of from dataSource.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textview_id;
        public TextView textview_title;
        public TextView textview_description;
        public TextView textview_link;
        public TextView textview_images;
        public TextView textview_source;
        public TextView textview_tags;
        public TextView textview_date;
        public ImageView imageview_image;

        public ViewHolder(View itemView) {
            super(itemView);

            textview_id = (TextView) itemView.findViewById(R.id.textview_id);
            textview_title = (TextView) itemView.findViewById(R.id.textview_title);
            textview_description = (TextView) itemView.findViewById(R.id.textview_description);
            textview_link = (TextView) itemView.findViewById(R.id.textview_link);
            textview_images = (TextView) itemView.findViewById(R.id.textview_images);
            textview_source = (TextView) itemView.findViewById(R.id.textview_source);
            textview_tags = (TextView) itemView.findViewById(R.id.textview_tags);
            // Lets links inside the tags text react to taps, because TextView does not follow
            // links without a movement method.
            textview_tags.setMovementMethod(LinkMovementMethod.getInstance());
            textview_date = (TextView) itemView.findViewById(R.id.textview_date);
            imageview_image = (ImageView) itemView.findViewById(R.id.imageview_image);

        }
    }

    /**
     * Holder for type 3 stories: the same story fields as ViewHolder plus an engagement row with
     * like, comment, share and view-count controls.
     */
    public static class ViewHolderLikeDislike extends RecyclerView.ViewHolder {

        public TextView textview_id;
        public TextView textview_title;
        public TextView textview_description;
        public TextView textview_link;
        public TextView textview_images;
        public TextView textview_source;
        public TextView textview_tags;
        public TextView textview_date;
        public ImageView imageview_image;
        LinearLayout llLike;
        FrameLayout frameLike;
        ProgressBar pLike;
        LinearLayout llDislike;
        LinearLayout llComment;
        LinearLayout llShare;
        LinearLayout llStorysView;
        LinearLayout llView;
        TextView tvLike, tvViews, tvComment, tvDislike;
        public TextView tvViewCount;
        ImageView ivLike;

        public ViewHolderLikeDislike(View itemView) {
            super(itemView);
            textview_id = (TextView) itemView.findViewById(R.id.textview_id);
            textview_title = (TextView) itemView.findViewById(R.id.textview_title);
            textview_description = (TextView) itemView.findViewById(R.id.textview_description);
            textview_link = (TextView) itemView.findViewById(R.id.textview_link);
            textview_images = (TextView) itemView.findViewById(R.id.textview_images);
            textview_source = (TextView) itemView.findViewById(R.id.textview_source);
            textview_tags = (TextView) itemView.findViewById(R.id.textview_tags);
            textview_tags.setMovementMethod(LinkMovementMethod.getInstance());
            textview_date = (TextView) itemView.findViewById(R.id.textview_date);
            imageview_image = (ImageView) itemView.findViewById(R.id.imageview_image);

            // llLike and pLike are swapped while a like request is in flight: ChangeLikeDislike
            // hides llLike and shows the progress bar, and its callbacks reverse that.
            llLike = (LinearLayout) itemView.findViewById(R.id.llLikei);
            frameLike = (FrameLayout) itemView.findViewById(R.id.frameLikei);
            pLike = (ProgressBar) itemView.findViewById(R.id.pLikei);


            llDislike = (LinearLayout) itemView.findViewById(R.id.llDislike);
            llComment = (LinearLayout) itemView.findViewById(R.id.llCommenti);
            llShare = (LinearLayout) itemView.findViewById(R.id.llSharei);
            llStorysView = (LinearLayout) itemView.findViewById(R.id.llStorysView);
            llView = (LinearLayout) itemView.findViewById(R.id.llView);
            tvLike = (TextView) itemView.findViewById(R.id.tvLikeCounti);
            tvViews = (TextView) itemView.findViewById(R.id.tvViews);
            tvComment = (TextView) itemView.findViewById(R.id.tvCommentCounti);
            tvDislike = (TextView) itemView.findViewById(R.id.tvDislike);
            // tvViewCount receives the "N Views" text in onBindViewHolder, and its container
            // llView is shown or hidden by the story's source.
            tvViewCount = (TextView) itemView.findViewById(R.id.tvViewCount);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLikei);

        }
    }

    /**
     * The holder class chosen here must match the casts in onBindViewHolder. Types 0 and 2 get
     * ViewHolder, type 3 gets ViewHolderLikeDislike. Types 1 and 3 get their click listeners at
     * bind time instead. Type 4, an ad slot, gets a plain holder over the ad layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Type 0 has no image, so a tap anywhere on the row opens its link through a single
        // listener that all such rows share.
        if (viewType == LAYOUT_WITH_TITLE_AND_DESCRIPTION) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stories_layout_2, null);
            view.setOnClickListener(CLICK_ON_LAYOUT_WITH_TITLE_AND_DESCRIPTION);
            holder = new ViewHolder(view);
        } else if (viewType == LAYOUT_WITH_TITLE_AND_IMAGEVIEW) {
            // Type 1 gets no row-level listener, because onBindViewHolder sets separate handlers
            // on its image and title.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stories_layout_3, null);
            holder = new ViewHolder(view);
        } else if (viewType == LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stories_layout_4, null);
            // Type 2 rows share a single listener that sends the stored link to the video player
            // screen.
            view.setOnClickListener(CLICK_ON_LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW);
            holder = new ViewHolder(view);
        } else if (viewType == LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stories_layout_1, null);
            holder = new ViewHolderLikeDislike(view);
        } else if (viewType == LAYOUT_WITH_ADVIEW) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_native_ad, null);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the ad view.
            holder = new RecyclerView.ViewHolder(view) {
            };
        }

        // getItemViewType only ever returns 0 to 4, so every type it produces reaches one of the
        // branches above.
        return holder;
    }


    /**
     * Casts the holder by view type and fills it; an ad slot (type 4) has no story fields to
     * fill. Listeners set here capture this position, so they act on whatever story sits at that
     * index when tapped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Type 1: an image without a description. The image opens full screen and the title opens
        // the link.
        if (getItemViewType(position) == LAYOUT_WITH_TITLE_AND_IMAGEVIEW) {
            ((ViewHolder) holder).textview_id.setText(dataSource.get(position).id);
            ((ViewHolder) holder).textview_title.setText(dataSource.get(position).title);
            ((ViewHolder) holder).textview_description.setText(dataSource.get(position).description);
            ((ViewHolder) holder).textview_link.setText(dataSource.get(position).link);
            ((ViewHolder) holder).textview_images.setText(dataSource.get(position).image_path);
            ((ViewHolder) holder).textview_source.setText(dataSource.get(position).source);
            ((ViewHolder) holder).textview_tags.setText(dataSource.get(position).tags);
            ((ViewHolder) holder).textview_date.setText(dataSource.get(position).time_ago);
            // getItemViewType only gives type 1 to stories with a non-empty image_path, so this
            // check passes for every type 1 row.
            if (dataSource.get(position).image_path != null
                    && !dataSource.get(position).image_path.isEmpty()) {
                // If the image fails to load, Picasso shows the no_thumbnail drawable instead.
                Picasso.with(mContext).load(dataSource.get(position).image_path)
                        .error(R.drawable.no_thumbnail).into(((ViewHolder) holder).imageview_image);
            }

            ((ViewHolder) holder).imageview_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path comes from the text set from image_path just above, so the tap uses
                    // the data of the row as last bound.
                    String image = ((ViewHolder) holder).textview_images.getText().toString();
                    if (image != null && !image.isEmpty()) {
                        Intent intent = new Intent(v.getContext(), ImageFullScreen_Stories.class);
                        intent.putExtra("image", image);
                        v.getContext().startActivity(intent);
                    }
                }
            });
            ((ViewHolder) holder).textview_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the image tap: the link comes from textview_link, and an
                    // empty link makes the tap do nothing.
                    String link = ((ViewHolder) holder).textview_link.getText().toString();
                    if (link != null && !link.isEmpty())
                        open_link_in_chrome_custom_tab(v.getContext(), link);
                }
            });

        } else if (getItemViewType(position) == LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW) {
            ((ViewHolderLikeDislike) holder).textview_id.setText(dataSource.get(position).id);
            ((ViewHolderLikeDislike) holder).textview_title.setText(dataSource.get(position).title);
            ((ViewHolderLikeDislike) holder).textview_description.setText(dataSource.get(position).description);
            ((ViewHolderLikeDislike) holder).textview_link.setText(dataSource.get(position).link);
            ((ViewHolderLikeDislike) holder).textview_images.setText(dataSource.get(position).image_path);
            ((ViewHolderLikeDislike) holder).textview_source.setText(dataSource.get(position).source);
            ((ViewHolderLikeDislike) holder).textview_tags.setText(dataSource.get(position).tags);
            ((ViewHolderLikeDislike) holder).textview_date.setText(dataSource.get(position).time_ago);

            if (dataSource.get(position).image_path != null
                    && !dataSource.get(position).image_path.isEmpty()) {
                Picasso.with(mContext).load(dataSource.get(position).image_path)
                        .error(R.drawable.no_thumbnail).into(((ViewHolderLikeDislike) holder).imageview_image);
            }

            // The view-count block appears only when source matches one fixed domain string,
            // compared without regard to case. All other sources hide it with GONE, so it takes no
            // space.
            if (dataSource.get(position).source.equalsIgnoreCase("themrphone.com")) {
                ((ViewHolderLikeDislike) holder).llView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderLikeDislike) holder).llView.setVisibility(View.GONE);
            }
            ((ViewHolderLikeDislike) holder).llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // story_id holds the literal text "null" when the story has no server id. In
                    // that case sharing stops with a toast, because a share URL cannot be built.
                    if (!dataSource.get(position).story_id.equalsIgnoreCase("null")) {
                        shareURL(dataSource.get(position).story_id, dataSource.get(position).title, dataSource.get(position).id);
                    } else {
                        Toast.makeText(mContext, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ((ViewHolderLikeDislike) holder).llStorysView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = ((ViewHolderLikeDislike) holder).textview_link.getText().toString();
                    // Routing for a non-empty link: stories from the fixed source with a server id
                    // open the in-app detail screen, stories from other sources open in a custom
                    // tab, and a story from the fixed source without an id shows a toast.
                    if (!link.isEmpty()) {
                        if (dataSource.get(position).source.equalsIgnoreCase("themrphone.com")) {
                            if (!dataSource.get(position).story_id.equalsIgnoreCase("null")) {
                                Intent toStoriesDetail = new Intent(mContext, ViewStoriesDetailsActivity.class);
                                toStoriesDetail.putExtra("story_id", dataSource.get(position).story_id);
                                toStoriesDetail.putExtra("id", dataSource.get(position).id);
                                // The position is sent as a String extra, the same way the comment
                                // screen receives it.
                                toStoriesDetail.putExtra("position", "" + position);
                                mContext.startActivity(toStoriesDetail);
                            } else {
                                Toast.makeText(mContext, "Cannot load the content ! ", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            open_link_in_chrome_custom_tab(v.getContext(), link);
                        }
                    }
                }
            });
            ((ViewHolderLikeDislike) holder).tvComment.setText(dataSource.get(position).comments + " Comments");
            ((ViewHolderLikeDislike) holder).tvLike.setText(dataSource.get(position).likes + " Likes");
            ((ViewHolderLikeDislike) holder).tvViewCount.setText(dataSource.get(position).views + " Views");
            ((ViewHolderLikeDislike) holder).llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An engagement flag of "0" turns off commenting and shows dialog 404 instead.
                    // Any other value, including an empty one, allows it.
                    if (!SessionManager.getInstance(mContext).enableEngagement().equalsIgnoreCase("0")) {
                        if (!dataSource.get(position).story_id.equalsIgnoreCase("null")) {

                            // Started for a result with request code 3215 through an
                            // EventDetailActivity cast, so mContext must be that activity for this
                            // tap to work. The reply returns to that activity's onActivityResult.
                            Intent toCommentList = new Intent(mContext, CommentsListActivity.class);
                            toCommentList.putExtra("comment_source", "story_id");
                            toCommentList.putExtra("comment_source_id", dataSource.get(position).id);
                            toCommentList.putExtra("position", "" + position);
                            toCommentList.putExtra("isList", "true");
                            toCommentList.putExtra("from", "CustomAdapterStories");
                            ((EventDetailActivity) mContext).startActivityForResult(toCommentList, 3215);
                        } else {
                            Toast.makeText(mContext, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Constants.onCreateDialog(404, mContext);
                    }
                }
            });
            ((ViewHolderLikeDislike) holder).llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like taps are gated in the same order as comments: the engagement flag
                    // first, then the server id of the story.
                    if (!SessionManager.getInstance(mContext).enableEngagement().equalsIgnoreCase("0")) {
                        if (!dataSource.get(position).story_id.equalsIgnoreCase("null")) {
                            // A like_id of "null" means the user has never liked this story. That
                            // case sends an empty like id with status "1". Otherwise the status
                            // sent is the opposite of is_like: "1" sends "0" and anything else
                            // sends "1".
                            if (!dataSource.get(position).like_id.equalsIgnoreCase("null")) {
                                if ("1".equalsIgnoreCase(dataSource.get(position).is_like)) {
                                    ((ViewHolderLikeDislike) holder).llLike.setFocusable(false);
                                    ((ViewHolderLikeDislike) holder).llLike.setClickable(false);
                                    StoryLike mStoryLike = new StoryLike(dataSource.get(position).like_id,
                                            dataSource.get(position).id, userDetails.get("user_id"), "0");
                                    ChangeLikeDislike(mStoryLike, ((ViewHolderLikeDislike) holder).ivLike, position
                                            , ((ViewHolderLikeDislike) holder).llLike, ((ViewHolderLikeDislike) holder).pLike);
                                } else {
                                    ((ViewHolderLikeDislike) holder).llLike.setFocusable(false);
                                    ((ViewHolderLikeDislike) holder).llLike.setClickable(false);
                                    StoryLike mStoryLike = new StoryLike(dataSource.get(position).like_id,
                                            dataSource.get(position).id, userDetails.get("user_id"), "1");
                                    ChangeLikeDislike(mStoryLike, ((ViewHolderLikeDislike) holder).ivLike, position
                                            , ((ViewHolderLikeDislike) holder).llLike, ((ViewHolderLikeDislike) holder).pLike);
                                }
                            } else {
                                ((ViewHolderLikeDislike) holder).llLike.setFocusable(false);
                                ((ViewHolderLikeDislike) holder).llLike.setClickable(false);
                                StoryLike mStoryLike = new StoryLike("",
                                        dataSource.get(position).id, userDetails.get("user_id"), "1");
                                ChangeLikeDislike(mStoryLike, ((ViewHolderLikeDislike) holder).ivLike, position
                                        , ((ViewHolderLikeDislike) holder).llLike, ((ViewHolderLikeDislike) holder).pLike);
                            }
                            // The analytics event is sent once the request has been queued,
                            // whatever the server later answers.
                            AppGoogleAnalytics.SendEvent("Story", "Story Like", mContext.getClass().getSimpleName());
                        } else {
                            Toast.makeText(mContext, "Story has no loaction in server", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Constants.onCreateDialog(404, mContext);
                    }
                }
            });
            // The icon follows the stored is_like value, and a null value shows the unselected
            // icon.
            if (dataSource.get(position).is_like != null && dataSource.get(position).is_like.equalsIgnoreCase("1")) {
                ((ViewHolderLikeDislike) holder).ivLike.setImageResource(R.drawable.icr_like_selected);
            } else {
                ((ViewHolderLikeDislike) holder).ivLike.setImageResource(R.drawable.icr_like);
            }
        } else if (getItemViewType(position) != LAYOUT_WITH_ADVIEW) {
            ((ViewHolder) holder).textview_id.setText(dataSource.get(position).id);
            ((ViewHolder) holder).textview_title.setText(dataSource.get(position).title);
            ((ViewHolder) holder).textview_description.setText(dataSource.get(position).description);
            ((ViewHolder) holder).textview_link.setText(dataSource.get(position).link);
            ((ViewHolder) holder).textview_images.setText(dataSource.get(position).image_path);
            ((ViewHolder) holder).textview_source.setText(dataSource.get(position).source);
            ((ViewHolder) holder).textview_tags.setText(dataSource.get(position).tags);
            ((ViewHolder) holder).textview_date.setText(dataSource.get(position).time_ago);

            if (dataSource.get(position).image_path != null
                    && !dataSource.get(position).image_path.isEmpty()) {
                Picasso.with(mContext).load(dataSource.get(position).image_path)
                        .error(R.drawable.no_thumbnail).into(((ViewHolder) holder).imageview_image);
            }
        }

    }

    /**
     * A single listener instance serves every type 0 row. It has no position, so it finds
     * textview_link inside the tapped row and opens whatever link was last bound there.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_AND_DESCRIPTION = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();
            if (link != null && !link.isEmpty())
                open_link_in_chrome_custom_tab(v.getContext(), link);
        }
    };

    /**
     * The whole link is passed as "youtube_id", with "isURL" set to "true" so the player receives
     * a URL rather than a bare id.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();
            if (link != null && !link.isEmpty())
                v.getContext().startActivity(new Intent(v.getContext(), YouTubePlayerActivity.class)
                        .putExtra("youtube_id", link)
                        .putExtra("isURL", "true"));
        }
    };

    @Override
    public int getItemViewType(int position) {
        // Decision order: the ad flag wins, then a missing image gives 0, then a missing
        // description gives 2 or 1, and otherwise 3. For example, image "a.jpg" with description
        // "" and a link containing "YouTube" is lowercased, matches, and gives 2. A story with an
        // image and a description is always 3, whatever its link.
        Entity_Stories news = dataSource.get(position);
        int type;
        if (news.isAds()) {
            type = LAYOUT_WITH_ADVIEW;
        } else if (news.image_path == null || news.image_path.isEmpty()) {
            type = LAYOUT_WITH_TITLE_AND_DESCRIPTION;
        } else if (news.description == null || news.description.isEmpty()) {
            if (news.link.toLowerCase().contains("youtube")) {
                type = LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW;
            } else {
                type = LAYOUT_WITH_TITLE_AND_IMAGEVIEW;
            }
        } else {
            type = LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // Ad entries are items in dataSource, so they count toward the size and keep their own
        // positions.
        return dataSource.size();
    }

    /**
     * The mContext parameter hides the field of the same name. Callers pass the context of the
     * tapped view.
     */
    public void open_link_in_chrome_custom_tab(Context mContext, String link) {
        // share menu entry for the custom tab
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras, so the Share item always carries the most recently opened link.
        PendingIntent pending_intent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        CustomTabsIntent intent2 = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(mContext, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(mContext, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(mContext, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share",
                        pending_intent)
                .build();

        // Uri.parse does not check the link. Whatever text the row stored is handed to the custom
        // tab as it is.
        intent2.launchUrl(mContext, Uri.parse(link));
    }

    /**
     * Sends the requested like state and then applies the state the server returns to the story at
     * position. It also updates the given icon, and swaps the button and progress bar back when
     * the request ends.
     */
    public void ChangeLikeDislike(StoryLike storyLike, final ImageView ivLike, final int position, final LinearLayout llLike,
                                  final ProgressBar pLike) {
        // A new Retrofit service is built for every like, with base URL Constants.LOGIN_URL.
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);
        Call<StoryLike> mResponseCall = service.like_story(storyLike);
        mResponseCall.enqueue(new Callback<StoryLike>() {
            @Override
            public void onResponse(Call<StoryLike> call, Response<StoryLike> response) {
                // The button and spinner are restored first, so every response, even one with an
                // empty body, leaves the control usable again.
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                // A response without a body ends with a toast, and the story stays unchanged.
                if (response.body() == null) {
                    Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The direction comes from the is_like value the server returns, not from the
                    // one requested. The like count moves by one to match: likes "7" becomes "8"
                    // on "1" and "6" otherwise.
                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        // A likes value that is not a number throws NumberFormatException. That
                        // skips the update and lands in the catch below.
                        int likeCount = Integer.parseInt(dataSource.get(position).likes);
                        likeCount += 1;
                        ivLike.setImageResource(R.drawable.icr_like_selected);
                        final Entity_Stories oLikeStory = dataSource.get(position);
                        oLikeStory.setIs_like("1");
                        // The like id from the server is stored so the next tap on this story
                        // sends it back for toggling.
                        oLikeStory.setLike_id(response.body().getId());
                        oLikeStory.setLikes(String.valueOf(likeCount));
                        // The changed object is put back at the same index, so the list keeps its
                        // order and size. notifyDataSetChanged then rebinds every visible row with
                        // the new count and icon.
                        dataSource.remove(position);
                        dataSource.add(position, oLikeStory);
                        notifyDataSetChanged();
                    } else {
                        int likeCount = Integer.parseInt(dataSource.get(position).likes);
                        likeCount -= 1;
                        final Entity_Stories oLikeStory = dataSource.get(position);
                        oLikeStory.setIs_like("0");
                        oLikeStory.setLike_id(response.body().getId());
                        oLikeStory.setLikes(String.valueOf(likeCount));
                        dataSource.remove(position);
                        dataSource.add(position, oLikeStory);
                        notifyDataSetChanged();
                        ivLike.setImageResource(R.drawable.icr_like);
                    }
                    // Publishes the updated story so that StoriesObserver holds its new like
                    // state.
                    StoriesObserver.getInstance().setmStories(dataSource.get(position));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<StoryLike> call, Throwable t) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds plain share text from a fixed prefix, the story title and an article URL made by
     * CommonMethods.generateArticleShareUrl from the story's id and server story id. It then lets
     * the user pick an app.
     */
    public void shareURL(String storyid, String productName, String id) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out the Article on Mr. Phone : "
                + Html.fromHtml("<b>" + productName + "</b>") + " - "
                + CommonMethods.generateArticleShareUrl("article", id, storyid));
        // createChooser always shows the app picker, even when a default app is set for
        // text/plain.
        mContext.startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));
    }


}
