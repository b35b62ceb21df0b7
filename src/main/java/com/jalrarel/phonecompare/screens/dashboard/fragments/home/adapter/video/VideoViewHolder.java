/*
 * Fills one home-screen video row from a YouTube story and handles its taps. bind writes the date,
 * thumbnail and cleaned title into the views. It also keeps the story's link and video id in
 * fields, which shareVideo and openYoutube read later, so bind must run before either click
 * handler can act on the right video. Picasso loads the thumbnail asynchronously.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.video;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

public class VideoViewHolder<T> extends VideoAdapter.VideoItemHolder<AdItem> {

    @BindView(R.id.home_videos_ivThumnail)
    AppCompatImageView videosIvThumnail;
    @BindView(R.id.home_videos_tvVideoLength)
    AppCompatTextView videosTvVideoLength;
    @BindView(R.id.home_videos_ivShare)
    AppCompatImageView videosIvShare;
    @BindView(R.id.home_videos_tvVideoTitle)
    AppCompatTextView videosTvVideoTitle;

    private View itemView;
    private Picasso picasso;

    private String link;
    private HomeResponse.StoriesOnlyYoutube story;
    private String videoId;

    /**
     * ButterKnife fills the annotated view fields at once, so they are ready before the first bind
     * call; picasso may be null, and bind then skips image loading.
     */
    public VideoViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(HomeResponse.StoriesOnlyYoutube story) {
        this.story = story;

        // Every branch sets the text, the empty case included, so a recycled row never keeps the
        // previous story's date; if formatting throws, the raw string is shown instead.
        String createdAt = story.getCreatedAt();
        if (!TextUtils.isEmpty(createdAt)) {
            try {
                videosTvVideoLength.setText(DateFormatter.formatDate(createdAt));
            } catch (Exception e) {
                videosTvVideoLength.setText(createdAt);
                e.printStackTrace();
            }
        } else {
            videosTvVideoLength.setText("");
        }

        String imagePath = story.getImagePath();

        if (!TextUtils.isEmpty(imagePath) && picasso != null)
            picasso.load(imagePath).error(R.drawable.youtube_logo).into(videosIvThumnail);
        else {
            // Cancelling here stops an earlier Picasso request for this recycled view from filling
            // it with another story's image after it was cleared.
            if (picasso != null)
                picasso.cancelRequest(videosIvThumnail);
            videosIvThumnail.setImageDrawable(null);
        }

        String title = story.getTitle();

        if (!TextUtils.isEmpty(title)) {
            // The platform line separator becomes a space, then the ends are trimmed and runs of
            // spaces collapse: "New\n  phone " becomes "New   phone ", then "New   phone", then
            // "New phone".
            String newTitle = title.replaceAll(System.getProperty("line.separator"), " ")
                    .trim()
                    .replaceAll(" +", " ");

            videosTvVideoTitle.setText(newTitle);
        } else {
            videosTvVideoTitle.setText("");
        }

        link = story.getLink();
        videoId = story.getVideoId();

    }

    @OnClick(R.id.home_videos_ivShare)
    public void shareVideo() {
        IntentUtils.shareLink(itemView.getContext(), link);
    }

    @OnClick({R.id.home_videos_ivThumnail, R.id.home_videos_tvVideoTitle})
    public void openYoutube() {

        // The standalone player is only launched when the YouTube service reports SUCCESS;
        // otherwise a toast is shown and no click is tracked. The context is cast to HomeActivity,
        // so this row must live inside that activity.
        if (YouTubeInitializationResult.SUCCESS != YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(itemView.getContext())) {
            Toast.makeText(itemView.getContext(), "Youtube Player Error", Toast.LENGTH_SHORT).show();
            return;
        }

        itemView.getContext().startActivity(YouTubeStandalonePlayer.createVideoIntent((HomeActivity) itemView.getContext(), "YOUR_YOUTUBE_API_KEY", videoId));

        EventTracker.trackEvent("click", "video", videoId);
    }

}
