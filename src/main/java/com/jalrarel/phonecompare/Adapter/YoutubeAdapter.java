/*
 * Shows a list of YouTube video entries as rows with title, description, publish date and
 * thumbnail, and opens a player screen when a thumbnail is tapped. A row layout is inflated once
 * per holder, then refilled in onBindViewHolder from the item at that position, with the date
 * passed through convertDate first. The list is held by reference, so its size at each
 * getItemCount call decides how many rows show.
 */
package com.jalrarel.phonecompare.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.YouTubePlayerActivity;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Items;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.MyViewHolder> {

    private ArrayList<Items> ChannelList;

    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChannelTitle;
        public TextView tvDate;

        public TextView tvChannelDescription;

        public ImageView ivChannelThumbnail;


        public MyViewHolder(View view) {
            super(view);
            // Views are looked up once here and kept on the holder, so each later bind reuses them
            // without searching the layout again.
            tvChannelTitle = (TextView) view.findViewById(R.id.tvChannelTitle);
            tvDate = (TextView) view.findViewById(R.id.textview_date);
            tvChannelDescription = (TextView) view.findViewById(R.id.tvChannelDescription);
            ivChannelThumbnail = (ImageView) view.findViewById(R.id.ivChannelThumbnail);

        }
    }

    public YoutubeAdapter(Context mContext, ArrayList<Items> moviesList) {
        this.ChannelList = moviesList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Items mObj = ChannelList.get(position);
        holder.tvChannelTitle.setText(mObj.getSnippet().getTitle());
        holder.tvChannelDescription.setText(mObj.getSnippet().getDescription());
        holder.tvDate.setText(convertDate(mObj.getSnippet().getPublishedAt()));
        Picasso.with(mContext)
                .load(mObj.getSnippet().getThumbnails().getMedium().getUrl())
                .into(holder.ivChannelThumbnail);

        //to play the you tube video
        holder.ivChannelThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mObj is captured as final, so each listener opens the video id of the item bound
                // to that row at bind time. isURL is passed as the string "false", not as a
                // boolean.
                mContext.startActivity(new Intent(mContext, YouTubePlayerActivity.class)
                        .putExtra("youtube_video_id", mObj.getId().getVideoId())
                        .putExtra("isURL", "false"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ChannelList.size();
    }


    /**
     * Turns an API timestamp into a short display date, or returns the input unchanged when it
     * cannot be parsed. Input shaped exactly like the pattern, with three millisecond digits
     * before the Z, comes out as a month abbreviation, two-digit day, comma and four-digit year. A
     * timestamp without the .SSS part fails to parse and is returned as given.
     */
    String convertDate(String inputDate) {

        //stored date format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date date = null;

        String oldDate = inputDate;
        try {
            // The pattern spans exactly 24 characters, so any longer tail is cut off; shorter
            // input is passed whole and fails to parse, while null throws here because only
            // ParseException is caught.
            date = formatter.parse(oldDate.substring(0, Math.min(24, oldDate.length())));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return inputDate;
        }
        // The 'Z' in the parse pattern is a literal, so the time is read in the device's default
        // zone and formatted back in that same zone, keeping the calendar day written in the
        // input.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat FORMATTER = new SimpleDateFormat("MMM dd, yyyy");
        return FORMATTER.format(date);

    }


}
