/*
 * Binds a VideoItem to a row and plays it on tap. bind stores the item in a field and loads its
 * thumbnail. The click listener, set once in the constructor, calls playVideo, which reads that
 * field. playVideo therefore relies on bind having run at least once on this holder.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

/** One video of the product: its thumbnail and title; tapping the thumbnail plays it. */
public class OverviewVideoViewHolder<T> extends VideoAdapter.BaseViewHolder<AdItem> {
    private final AppCompatImageView ivThumbnail;
    private final AppCompatTextView tvTitle;

    /**
     * May be null; bind then neither loads nor cancels an image.
     */
    private final Picasso picasso;
    /**
     * The last bound video; it changes each time a recycled row is bound again.
     */
    private VideoItem video;

    public OverviewVideoViewHolder(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
        ivThumbnail = view.findViewById(R.id.product_overview_videos_ivThumnail);
        // Set once here; it reads the current video at tap time, not at construction.
        ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                playVideo();
            }
        });
        tvTitle = view.findViewById(R.id.product_overview_tvTitleArticle);
    }

    @Override
    public final void bind(VideoItem video) {
        this.video = video;
        tvTitle.setText(video.title);
        // With an image path and Picasso, the image loads and falls back to the YouTube logo on
        // error. A path with no Picasso leaves the thumbnail unchanged.
        if (!TextUtils.isEmpty(video.imagePath) && picasso != null) {
            picasso.load(video.imagePath).error(R.drawable.youtube_logo).into(ivThumbnail);
        } else if (TextUtils.isEmpty(video.imagePath)) {
            if (picasso != null) {
                // Cancels any pending load from an earlier bind so that it cannot land later over
                // this row.
                picasso.cancelRequest(ivThumbnail);
            }
            ivThumbnail.setImageDrawable(null);
        }
    }

    /** Plays the video in the YouTube player; without the YouTube service it says so. */
    public void playVideo() {
        Context context = itemView.getContext();
        // The YouTube service is checked before an intent is built; if it is missing, a short
        // toast appears and nothing starts.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) != YouTubeInitializationResult.SUCCESS) {
            Toast.makeText(context, "Youtube Player Error", Toast.LENGTH_SHORT).show();
            return;
        }
        // The context is cast to Activity, so the row must be inside an Activity's view hierarchy.
        context.startActivity(YouTubeStandalonePlayer.createVideoIntent((Activity) context, "YOUR_YOUTUBE_API_KEY", video.videoId));
        // The click is tracked only after startActivity returns without throwing.
        EventTracker.trackEvent("click", "video", video.videoId);
    }
}
