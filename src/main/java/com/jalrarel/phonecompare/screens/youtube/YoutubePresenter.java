/*
 * Fetches the channel's latest videos from the YouTube Data API with Retrofit and hands the result
 * to the attached view. loadVideos shows progress and sends one asynchronous request. Each of its
 * callbacks hides progress and shows either the list or an error.
 */
package com.jalrarel.phonecompare.screens.youtube;

import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.YoutubePojo;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the videos screen: the channel's latest videos from the YouTube API.
 */
public class YoutubePresenter<V extends YoutubeView> extends BasePresenter<V> {

    static final String YOUTUBE_API_URL = "https://www.googleapis.com/youtube/v3/";
    static final String KEY = "YOUR_YOUTUBE_API_KEY";
    static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    static final int MAX_RESULT = 50;

    @Inject
    public YoutubePresenter() {
    }

    /** Up to MAX_RESULT videos of the channel, newest first. */
    public void loadVideos() {
        // A view must be attached here, because loadVideos uses it before sending.
        view.showProgress(true);
        // A new client and service are built on each call.
        ApiService youtube = NetworkUtils.getClient(YOUTUBE_API_URL).create(ApiService.class);
        youtube.getChannelVideos("snippet", CHANNEL_ID, MAX_RESULT, KEY, "date").enqueue(new Callback<YoutubePojo>() {
            @Override
            public void onResponse(Call<YoutubePojo> call, Response<YoutubePojo> response) {
                // The answer can arrive after the view is gone, and then nothing is shown.
                if (view == null) return;
                view.showProgress(false);
                // An error shows for a non-2xx status, a missing body or a body without items. An
                // empty items list still goes to showVideos and leaves the list empty.
                if (!response.isSuccessful() || response.body() == null || response.body().getItems() == null) {
                    view.showError("Could not load the videos.");
                    return;
                }
                view.showVideos(response.body().getItems());
            }

            @Override
            public void onFailure(Call<YoutubePojo> call, Throwable t) {
                if (view == null) return;
                view.showProgress(false);
                view.showError("Could not load the videos.");
            }
        });
    }
}
