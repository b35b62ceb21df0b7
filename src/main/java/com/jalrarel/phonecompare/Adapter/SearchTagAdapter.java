/*
 * Lists the articles from a tag search, each row showing a cover image, date, title, tags and
 * source. addAllArticle fills the list, and getView binds each row through a TagViewHolder kept in
 * the row's tag. The source string drives both the display and what a tap does. A YouTube row
 * shows an extra thumb overlay, one particular source domain gets a fixed display label, and a tap
 * opens either an in-app story screen, a video player or the article link in a custom tab. A row
 * with no source, or without the story id or link its branch needs, gets no tap action.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.ViewStoriesDetailsActivity;
import com.jalrarel.phonecompare.Activity.YouTubePlayerActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SearchTagRootResponse;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public class SearchTagAdapter extends BaseAdapter {

    /**
     * Backing list for the rows, replaced as a whole by addAllArticle.
     */
    private List<SearchTagRootResponse> listArticles= new ArrayList<>(0);
    private Context context;
    private LayoutInflater layoutInflater;
    public SearchTagAdapter(Context context) {
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listArticles.size();
    }

    @Override
    public Object getItem(int position) {
        return listArticles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        TagViewHolder itemViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_search_article_row, null);

            itemViewHolder = new TagViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (TagViewHolder) convertView.getTag();
        }
        final SearchTagRootResponse tagItem = (SearchTagRootResponse) getItem(position);
        itemViewHolder.setIvArticleCoverImage(tagItem.getImagePath());
        itemViewHolder.setTvArticleDate(tagItem.getCreatedAt());
        itemViewHolder.setTvArticleTitle(tagItem.getTitle());
        itemViewHolder.setTvArticleTags(tagItem.getTags());
        // Each source check is case-insensitive and guarded by TextUtils.isEmpty, which also
        // treats null as empty.
        if(!TextUtils.isEmpty(tagItem.getSource()) && tagItem.getSource().equalsIgnoreCase("youtube.com")) {
            itemViewHolder.setIvArticleCoverThumb(true);
        } else {
            itemViewHolder.setIvArticleCoverThumb(false);
        }
        if(!TextUtils.isEmpty(tagItem.getSource()) && tagItem.getSource().equalsIgnoreCase("themrphone.com")) {
            itemViewHolder.setTvArticleSource("Gadget Desk");
        } else {
            itemViewHolder.setTvArticleSource(tagItem.getSource());
        }
        // Clears the listener left from this row's previous item, so a row that matches none of
        // the branches below does nothing on tap. RxView.clicks sets its own listener on the view
        // when subscribed, replacing any earlier one.
        convertView.setOnClickListener(null);
        if(!TextUtils.isEmpty(tagItem.getSource()) && tagItem.getSource().equalsIgnoreCase("themrphone.com")) {
            // A story row needs a story id; without one the row stays inert.
            if (!TextUtils.isEmpty(tagItem.getStoryId())) {
                RxView.clicks(convertView)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                Intent toStoriesDetail = new Intent(context, ViewStoriesDetailsActivity.class);
                                toStoriesDetail.putExtra("story_id", tagItem.getStoryId());
                                toStoriesDetail.putExtra("id", tagItem.getId());
                                // The story screen is given an empty string as its position extra
                                // here.
                                toStoriesDetail.putExtra("position", "");
                                context.startActivity(toStoriesDetail);
                            }
                        });
            }
        } else if(!TextUtils.isEmpty(tagItem.getSource()) && tagItem.getSource().equalsIgnoreCase("youtube.com") && !TextUtils.isEmpty(tagItem.getLink())) {
            RxView.clicks(convertView)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            // The full link, not a bare video id, is passed under youtube_id,
                            // along with an isURL extra set to the string "true".
                            context.startActivity(new Intent(context, YouTubePlayerActivity.class)
                                    .putExtra("youtube_id",tagItem.getLink())
                                    .putExtra("isURL","true"));
                        }
                    });
        } else if(!TextUtils.isEmpty(tagItem.getSource()) && !TextUtils.isEmpty(tagItem.getLink())) {
            // Any other non-empty source that has a link opens in a custom tab.
            RxView.clicks(convertView)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            open_link_in_chrome_custom_tab(context,tagItem.getLink());
                        }
                    });
        }
        return convertView;
    }

    /**
     * Replaces the list; a null collection leaves it empty.
     */
    public void addAllArticle(Collection<SearchTagRootResponse> mArticleSearch) {
        listArticles.clear();
        if(mArticleSearch!=null) {
            listArticles.addAll(mArticleSearch);
        }
        notifyDataSetChanged();
    }

    public void open_link_in_chrome_custom_tab(Context context, String link)
    {

        // Builds the Share menu item for the tab: a plain-text send intent carrying the link.
        // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of the matching PendingIntent
        // on each call, so the share item carries the most recently opened link.
        Intent toCromeTab = new Intent(Intent.ACTION_SEND);
        toCromeTab.setType("text/plain");
        toCromeTab.putExtra(Intent.EXTRA_TEXT, link);
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, toCromeTab, PendingIntent.FLAG_UPDATE_CURRENT);

        // Styles the tab with the theme colour, the page title, a URL bar that hides on scroll,
        // and slide animations for opening and closing.
        CustomTabsIntent intent2 = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();
        intent2.launchUrl(context, Uri.parse(link));


    }

    class TagViewHolder {
        TextView tvArticleSource;
        TextView tvArticleDate;
        TextView tvArticleTitle;
        TextView tvArticleTags;
        ImageView ivArticleCoverImage;
        ImageView ivArticleCoverThumb;

        /**
         * All six views are looked up once per inflated row; later binds reuse these references
         * through the row's tag.
         */
        public TagViewHolder(View itemView) {
            tvArticleSource = (TextView) itemView.findViewById(R.id.tvArticleSource);
            tvArticleDate = (TextView) itemView.findViewById(R.id.tvArticleDate);
            tvArticleTitle = (TextView) itemView.findViewById(R.id.tvArticleTitle);
            tvArticleTags = (TextView) itemView.findViewById(R.id.tvArticleTags);
            ivArticleCoverImage = (ImageView) itemView.findViewById(R.id.ivArticleCoverImage);
            ivArticleCoverThumb = (ImageView) itemView.findViewById(R.id.ivArticleCoverThumb);
        }

        public void setTvArticleSource(String articleSource) {
            // Empty or null values clear the view's text.
            if (!TextUtils.isEmpty(articleSource)) {
                tvArticleSource.setText(articleSource);
            } else {
                tvArticleSource.setText("");
            }
        }

        /**
         * Same clearing rule as the source setter. It matters because rows are recycled and would
         * otherwise keep the previous article's text.
         */
        public void setTvArticleTitle(String articleTitle) {
            if (!TextUtils.isEmpty(articleTitle)) {
                tvArticleTitle.setText(articleTitle);
            } else {
                tvArticleTitle.setText("");
            }
        }

        public void setTvArticleTags(String articleTags) {
            if (!TextUtils.isEmpty(articleTags)) {
                tvArticleTags.setText(articleTags);
            } else {
                tvArticleTags.setText("");
            }
        }

        public void setTvArticleDate(String articleDate) {
            if (!TextUtils.isEmpty(articleDate)) {
                tvArticleDate.setText(articleDate);
            } else {
                tvArticleDate.setText("");
            }
        }

        public void setIvArticleCoverImage(String url) {
            // For an empty URL the image is cleared. Otherwise the phone icon shows while loading and
            // no_thumbnail if the load fails.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(context).load(url)
                        .placeholder(R.drawable.ic_android_phone)
                        .error(R.drawable.no_thumbnail)
                        .into(ivArticleCoverImage);
            } else {
                // Cancels any load still running for this ImageView from a previous binding, so it
                // cannot fill the image after it has been cleared.
                Picasso.with(context).cancelRequest(ivArticleCoverImage);
                ivArticleCoverImage.setImageDrawable(null);
            }
        }

        /**
         * Takes a boxed Boolean that is unboxed in the test; getView passes only the literals true
         * and false.
         */
        public void setIvArticleCoverThumb(Boolean isVisible) {
            if (isVisible) {
                ivArticleCoverThumb.setVisibility(View.VISIBLE);
            }  else {
                ivArticleCoverThumb.setVisibility(View.GONE);
            }
        }
    }
}
