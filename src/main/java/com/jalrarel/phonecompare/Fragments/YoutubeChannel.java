/*
 * Shows a list of items fetched for one YouTube channel, plus a tappable bar that opens that
 * channel. When the view is created, fetch_videos sends an asynchronous Retrofit request to the
 * YouTube v3 endpoint. Its callback builds a YoutubeAdapter for the RecyclerView and reveals
 * llYoutube, while the progress bar covers the wait. Tapping llYoutube calls subscribe, which uses
 * the YouTube app when it resolves and a browser otherwise. fetch_count reads channel statistics
 * into tvSubscriberCount through the same service interface.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.YoutubeAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Count;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Item;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Items;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.YoutubePojo;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubeChannel extends Fragment {

    private RecyclerView mChannelView;
    private YoutubeAdapter mChannelAdapter;
    /**
     * Sent as the key argument of both requests.
     */
    private static final String KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Used in both request queries and in the channel URL that subscribe opens, so a change here
     * affects all three.
     */
    private static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    private static final String PART_VALUE = "snippet";
    private static final String COUNT_VALUE = "statistics";
    /**
     * The largest number of items asked for; only one request is made, so the list holds at most
     * this many rows.
     */
    private static final int MAX_RESULT = 50;
    private TextView tvSubscriberCount;

    /**
     * Stays hidden until a response arrives, so the bar cannot be tapped while loading.
     */
    private RelativeLayout llYoutube;
    private ProgressBar progress;


    public YoutubeChannel() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu is never called and the menu items below stay
        // visible.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_youtube_channel, null);

        mChannelView = view.findViewById(R.id.ChannelView);
        tvSubscriberCount = view.findViewById(R.id.tvSubscriberCount);
        llYoutube = view.findViewById(R.id.llYoutube);
        progress = view.findViewById(R.id.progress);

        // Retrofit on Android posts its callback to the main thread, and that thread is busy
        // running this method. The visibility changes below therefore run before the callback,
        // which can then overwrite them.
        fetch_videos();

        llYoutube.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        llYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribe();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void subscribe() {
        //using youtube app if not using webpage
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/"+CHANNEL_ID));
        // Pinning the YouTube app's player activity makes the intent resolve only when that app is
        // installed.
        intent.setComponent(new ComponentName("com.google.android.youtube", "com.google.android.youtube.PlayerActivity"));
        // An empty result means the explicit component is missing, which selects the browser
        // branch.
        List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if(activities.size() > 0) {
            getActivity().startActivity(intent);
        } else {
            //youtube app is not available, open the channel in the browser
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse("https://www.youtube.com/channel/" + CHANNEL_ID));
            startActivity(webIntent);
        }
    }

    public void fetch_videos(){
        // Shown again here as well as in onCreateView, so a repeated call also displays the
        // spinner.
        progress.setVisibility(View.VISIBLE);
        // A new Retrofit instance with a Gson converter is built on every call. The base URL first
        // passes through NetworkUtils.rebase.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://www.googleapis.com/youtube/v3/")).addConverterFactory(GsonConverterFactory.create()).build();
        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        // Asks for the "snippet" part of CHANNEL_ID, with at most MAX_RESULT items, KEY and "date"
        // as the last argument.
        Call<YoutubePojo> output = service.fetch_youtube_channel(PART_VALUE,CHANNEL_ID,MAX_RESULT,KEY,"date");
        output.enqueue(new Callback<YoutubePojo>() {
            @Override
            public void onResponse(Call<YoutubePojo> call, Response<YoutubePojo> response) {
                progress.setVisibility(View.GONE);
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                ArrayList<Items> mItems = response.body().getItems();

                // Each successful response replaces any earlier adapter instead of adding to it.
                mChannelAdapter = new YoutubeAdapter(getActivity(), mItems);

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mChannelView.setLayoutManager(mLayoutManager);
                mChannelView.setItemAnimator(new DefaultItemAnimator());
                mChannelView.setAdapter(mChannelAdapter);

                llYoutube.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(Call<YoutubePojo> call, Throwable t) {
                // On a network failure only the spinner is hidden. llYoutube stays gone and no
                // retry is made.
                progress.setVisibility(View.GONE);
            }
        });
    }

    public void fetch_count(){
        // Built the same way as in fetch_videos, with its own instance.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://www.googleapis.com/youtube/v3/")).addConverterFactory(GsonConverterFactory.create()).build();
        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        Call<Count> output = service.fetch_youtube_channel_count(COUNT_VALUE,CHANNEL_ID,KEY);
        output.enqueue(new Callback<Count>() {
            @Override
            public void onResponse(Call<Count> call, Response<Count> response) {
                // Any exception in this block, such as a null body, hides llYoutube rather than
                // crashing.
                try{
                    ArrayList<Item> mCount = response.body().getItems();
                    // The index is fixed at 0, so only the first item's subscriber count is shown.
                    // An empty list leaves the text unchanged but still reveals llYoutube.
                    int i = 0;
                    if(i < mCount.size()){
                        tvSubscriberCount.setText(mCount.get(i).getStatistics().getSubscriberCount());
                    }
                    llYoutube.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                    llYoutube.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<Count> call, Throwable t) {
                llYoutube.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Hides and disables the notify and profile actions while this fragment is shown.
        menu.findItem(R.id.ic_notify).setVisible(false).setEnabled(false);
        menu.findItem(R.id.ic_profile).setVisible(false).setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports it again.
        AppGoogleAnalytics.SendScreenName("Youtube Screen");
    }
}
