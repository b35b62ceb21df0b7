/*
 * Shows videos as rows of thumbnail, title and formatted publish date, and reports the tapped
 * row's video id to a listener. setItems replaces the adapter's own list and redraws every row.
 * onCreateViewHolder inflates a row, VideoHolder looks up its three views once, and
 * onBindViewHolder fills them for a position. Images load through the Picasso instance passed in,
 * which may be null; then rows show no thumbnail.
 */
package com.jalrarel.phonecompare.screens.youtube;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Items;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Rows of the videos screen: thumbnail, title and publish date; a tap plays the video.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    public interface OnVideoClickListener {
        void onVideoClicked(String videoId);
    }

    /**
     * The adapter's own copy of the rows, so later changes to the caller's list show only after
     * setItems is called again.
     */
    private final List<Items> videos = new ArrayList<>();
    private final Picasso picasso;
    private final OnVideoClickListener listener;

    public VideoListAdapter(Picasso picasso, OnVideoClickListener listener) {
        this.picasso = picasso;
        this.listener = listener;
    }

    /**
     * items must not be null, since addAll would throw; an empty list leaves no rows.
     * notifyDataSetChanged redraws every row.
     */
    public void setItems(List<Items> items) {
        videos.clear();
        videos.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_youtube_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final Items video = videos.get(position);
        holder.title.setText(video.getSnippet().getTitle());
        holder.date.setText(formatDate(video.getSnippet().getPublishedAt()));
        // The medium thumbnail URL, or null when the snippet has no thumbnails or no medium size.
        String thumbnail = video.getSnippet().getThumbnails() != null && video.getSnippet().getThumbnails().getMedium() != null
                ? video.getSnippet().getThumbnails().getMedium().getUrl() : null;
        if (!TextUtils.isEmpty(thumbnail) && picasso != null) {
            picasso.load(thumbnail).error(R.drawable.youtube_logo).into(holder.thumbnail);
        } else {
            if (picasso != null) picasso.cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
        }
        // The listener is set on each bind so that a reused row reports the video it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClicked(video.getId().getVideoId());
            }
        });
    }

    /** "2019-03-05T10:20:30.000Z" becomes "Mar 05, 2019"; text that doesn't parse is shown as it is. */
    static String formatDate(String publishedAt) {
        if (TextUtils.isEmpty(publishedAt)) return "";
        // The pattern stops at seconds, and parse(String) reads from the start and ignores what
        // follows, so fractional seconds and the trailing zone letter are skipped. The input is
        // read as UTC, but the output formatter uses the device's default time zone, so the day
        // shown can differ from the UTC day near midnight.
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(in.parse(publishedAt));
        } catch (ParseException e) {
            return publishedAt;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;
        final TextView date;

        VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.youtube_item_ivThumbnail);
            title = view.findViewById(R.id.youtube_item_tvTitle);
            date = view.findViewById(R.id.youtube_item_tvDate);
        }
    }
}
