/*
 * Fragment that shows the video list and starts the YouTube player. It gets its presenter by
 * injection in onAttach, builds the list and adapter in onCreateView, and asks the presenter to
 * load once the view is ready. The presenter answers through showProgress, showVideos and
 * showError. Taps come back from the adapter to onVideoClicked, which opens the standalone player.
 */
package com.jalrarel.phonecompare.screens.youtube;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Items;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

import javax.inject.Inject;

/**
 * "Videos" in the home screen: the channel's latest videos; a tap plays one in the YouTube player.
 */
public class YoutubeFragment extends BaseFragment implements YoutubeView, VideoListAdapter.OnVideoClickListener {

    @Inject
    YoutubePresenter<YoutubeView> presenter;

    RecyclerView videoList;
    View progress;
    private VideoListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come first, because presenter is null until inject fills it and
        // attachView is called on it.
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube, container, false);
        videoList = view.findViewById(R.id.youtube_rvVideos);
        progress = view.findViewById(R.id.youtube_progress);
        // The adapter must exist before showVideos runs, since showVideos uses it without a null
        // check. The presenter's Picasso instance is passed as is, and the adapter copes with
        // null.
        adapter = new VideoListAdapter(presenter.getPicasso(), this);
        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        videoList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        setTitle(getScreenName());
        presenter.loadVideos();
    }

    @Override
    public void onTabSelected(int event) {
        // Screen views are tracked only on the resumed event and not on other tab events.
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy(); the presenter's response callbacks return early when
        // their view is null.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.nav_videos);
    }

    @Override
    public void showProgress(boolean loading) {
        // progress is null until onCreateView has run, and then this call does nothing.
        if (progress != null) progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVideos(List<Items> videos) {
        adapter.setItems(videos);
    }

    /** Without a usable YouTube service a message says so and nothing starts. */
    @Override
    public void onVideoClicked(String videoId) {
        // A failed check shows a message and records no event. The click event is tracked only
        // after the player intent has been started.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) != YouTubeInitializationResult.SUCCESS) {
            showMessage("Youtube Player Error");
            return;
        }
        startActivity(YouTubeStandalonePlayer.createVideoIntent(getActivity(), "YOUR_YOUTUBE_API_KEY", videoId));
        EventTracker.trackEvent("click", "video", videoId);
    }
}
