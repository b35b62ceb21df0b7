/*
 * Shows article search results in a ListView, with rows recycled through an ArticleViewHolder
 * stored in each view's tag. addAllArticle replaces the whole list and triggers a redraw. getView
 * binds each article's image, date, title, tags and source, then picks a click action from the
 * source: an in-app story screen, the YouTube player, or a Chrome custom tab with a share menu
 * item. The row's previous click handler is cleared before a new one is set, so recycled rows
 * never keep another article's action.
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
import com.jalrarel.phonecompare.ResponseParserModel.SearchArticleRootResponse;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public class SearchArticleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Owned by the adapter and starts empty; it is filled only by copying from addAllArticle.
     */
    private List<SearchArticleRootResponse> listArticles = new ArrayList<>(0);

    public SearchArticleAdapter(Context context) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ArticleViewHolder itemViewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout parameters from XML are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.layout_search_article_row, null);
            itemViewHolder = new ArticleViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ArticleViewHolder) convertView.getTag();
        }

        final SearchArticleRootResponse article = (SearchArticleRootResponse) getItem(position);

        // Each setter resets its view even for empty values, so a recycled row keeps nothing from
        // its previous article.
        itemViewHolder.setIvArticleCoverImage(article.getImagePath());
        itemViewHolder.setTvArticleDate(article.getCreatedAt());
        itemViewHolder.setTvArticleTitle(article.getTitle());
        itemViewHolder.setTvArticleTags(article.getTags());
        // The play overlay shows only for a youtube.com source, compared without case; a null or
        // empty source hides it.
        if (!TextUtils.isEmpty(article.getSource())&&article.getSource().equalsIgnoreCase("youtube.com"))
            itemViewHolder.setIvArticleCoverThumb(true);
        else
            itemViewHolder.setIvArticleCoverThumb(false);

        // A source matching this domain is shown under a fixed display label; any other source is
        // shown as given.
        if (!TextUtils.isEmpty(article.getSource()) && article.getSource().equalsIgnoreCase("themrphone.com"))
            itemViewHolder.setTvArticleSource("Example News");
        else
            itemViewHolder.setTvArticleSource(article.getSource());

        // Clears the listener a recycled row may carry from an earlier article; RxView.clicks sets
        // a new one only in the branches below, so rows that match none stay unclickable.
        convertView.setOnClickListener(null);
        if (!TextUtils.isEmpty(article.getSource()) && article.getSource().equalsIgnoreCase("themrphone.com")) {
            // An in-app story with no story id gets no click action.
            if (!TextUtils.isEmpty(article.getStoryId()))
                RxView.clicks(convertView).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent toStoriesDetail = new Intent(context, ViewStoriesDetailsActivity.class);
                        toStoriesDetail.putExtra("story_id", article.getStoryId());
                        toStoriesDetail.putExtra("id", article.getId());
                        // The position extra is always sent as an empty string.
                        toStoriesDetail.putExtra("position", "");
                        context.startActivity(toStoriesDetail);
                    }
                });

        } else if (!TextUtils.isEmpty(article.getSource()) && article.getSource().equalsIgnoreCase("youtube.com") && !TextUtils.isEmpty(article.getLink())) {
            RxView.clicks(convertView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    context.startActivity(new Intent(context, YouTubePlayerActivity.class).putExtra("youtube_id", article.getLink()).putExtra("isURL", "true"));
                }
            });
        } else if (!TextUtils.isEmpty(article.getSource()) && !TextUtils.isEmpty(article.getLink())) {

            RxView.clicks(convertView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    open_link_in_chrome_custom_tab(context, article.getLink());

                }
            });
        }

        return convertView;
    }

    /**
     * Replaces rather than appends: the list is cleared first, so a null argument leaves the
     * adapter empty, and notifyDataSetChanged redraws it either way.
     */
    public void addAllArticle(Collection<SearchArticleRootResponse> mArticleSearch) {

        listArticles.clear();

        if (mArticleSearch != null) {
            listArticles.addAll(mArticleSearch);
        }

        notifyDataSetChanged();
    }

    /**
     * Opens the link in a custom tab with the app's toolbar color, the page title, a URL bar that
     * hides on scroll, and slide animations on entry and exit.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link) {

        // A plain-text ACTION_SEND carrying the link backs the tab's "Share" menu item.
        Intent toCromeTab = new Intent(Intent.ACTION_SEND);
        toCromeTab.setType("text/plain");
        toCromeTab.putExtra(Intent.EXTRA_TEXT, link);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the share item always carries the latest opened link.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, toCromeTab, PendingIntent.FLAG_UPDATE_CURRENT);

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

    /**
     * Inner (non-static) class so its image setter can use the adapter's context for Picasso.
     */
    class ArticleViewHolder {
        TextView tvArticleSource, tvArticleDate, tvArticleTitle, tvArticleTags;
        ImageView ivArticleCoverImage, ivArticleCoverThumb;

        public ArticleViewHolder(View itemView) {
            tvArticleSource = (TextView) itemView.findViewById(R.id.tvArticleSource);
            tvArticleDate = (TextView) itemView.findViewById(R.id.tvArticleDate);
            tvArticleTitle = (TextView) itemView.findViewById(R.id.tvArticleTitle);
            tvArticleTags = (TextView) itemView.findViewById(R.id.tvArticleTags);
            ivArticleCoverImage = (ImageView) itemView.findViewById(R.id.ivArticleCoverImage);
            ivArticleCoverThumb = (ImageView) itemView.findViewById(R.id.ivArticleCoverThumb);
        }

        /**
         * Empty or null input clears the view's text.
         */
        public void setTvArticleSource(String articleSource) {
            if (!TextUtils.isEmpty(articleSource))
                tvArticleSource.setText(articleSource);
            else
                tvArticleSource.setText("");
        }

        /**
         * Like the source setter, an empty title is cleared so a recycled row shows no stale text.
         */
        public void setTvArticleTitle(String articleTitle) {
            if (!TextUtils.isEmpty(articleTitle))
                tvArticleTitle.setText(articleTitle);
            else
                tvArticleTitle.setText("");
        }

        /**
         * The tags view is hidden in every case; its text is set only when tags are non-empty,
         * otherwise it keeps the prior text.
         */
        public void setTvArticleTags(String articleTags) {
            if (!TextUtils.isEmpty(articleTags))
                tvArticleTags.setText(articleTags);
            tvArticleTags.setVisibility(View.GONE);
        }

        /**
         * An empty date clears the text for the same recycling reason.
         */
        public void setTvArticleDate(String articleDate) {
            if (!TextUtils.isEmpty(articleDate))
                tvArticleDate.setText(articleDate);
            else
                tvArticleDate.setText("");
        }

        /**
         * An empty URL skips the load and clears the image.
         */
        public void setIvArticleCoverImage(String url) {
            if (!TextUtils.isEmpty(url))
                Picasso.with(context).load(url).placeholder(R.drawable.ic_android_phone).error(R.drawable.no_thumbnail).into(ivArticleCoverImage);
            else {
                // Cancelling first stops a pending load from an earlier article from landing in
                // this recycled view after it is cleared.
                Picasso.with(context).cancelRequest(ivArticleCoverImage);
                ivArticleCoverImage.setImageDrawable(null);
            }
        }

        /**
         * Takes a boxed Boolean that is unboxed in the test, so null would throw; the caller
         * passes only true or false.
         */
        public void setIvArticleCoverThumb(Boolean isVisible) {
            if (isVisible) {
                ivArticleCoverThumb.setVisibility(View.VISIBLE);
            } else {
                ivArticleCoverThumb.setVisibility(View.GONE);
            }
        }

    }
}
