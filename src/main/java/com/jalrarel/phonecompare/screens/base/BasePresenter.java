package com.jalrarel.phonecompare.screens.base;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the screens' presenters. A screen's ActivityComponent builds its presenter through the
 * presenter's @Inject constructor and fills the fields below; the screen then attaches itself as
 * the view (attachView, or by setting view) and detaches it when it goes away.
 */
public class BasePresenter<V> {

    /** The attached screen; null while detached. */
    public V view;

    @Inject
    protected AppComponent session;

    @Inject
    protected ApiService apiService;

    @Inject
    protected Picasso picasso;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** The app session: settings, the signed-in user, favourites and searches. */
    public AppComponent session() {
        return session;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    /** The signed-in user's profile id, 0 when nobody is signed in. */
    public Integer getUserId() {
        return session.getUserId();
    }

    /** The ad network the screen's list fills its ad slots from: an AppComponent.AdMode code. */
    public int getAdConfig() {
        return session.getAdMode();
    }

    /** Receives a house ad the server gave. */
    protected interface PublisherAdCallback {
        void onAdLoaded(PublisherAdsResponse ad);
    }

    /**
     * Asks the server for one of its own (house) ads for the session's country and hands it to
     * callback if the view is still attached; when there is none or the request fails, nothing
     * is called and the ad slot stays empty.
     */
    protected void requestPublisherAd(final PublisherAdCallback callback) {
        apiService.getPublisherAds(session.getCountryId(), 1, null).enqueue(new Callback<ArrayList<PublisherAdsResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<PublisherAdsResponse>> call, Response<ArrayList<PublisherAdsResponse>> response) {
                if (view != null && response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    callback.onAdLoaded(response.body().get(0));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PublisherAdsResponse>> call, Throwable t) {
            }
        });
    }

    /** Told how a story like sent to the server ended. */
    protected interface StoryLikeCallback {
        void onLiked(StoryLikeResponse liked);

        void onFailed();
    }

    /**
     * Sends the signed-in user's like of a listed story; while the view is attached, callback gets
     * the server's copy, carrying the row's adapter position, or hears that it failed.
     */
    protected void sendStoryLike(final StoryLikeResponse like, final StoryLikeCallback callback) {
        like.setProfile_id(String.valueOf(getUserId()));
        apiService.likeStory(like).enqueue(new Callback<StoryLikeResponse>() {
            @Override
            public void onResponse(Call<StoryLikeResponse> call, Response<StoryLikeResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    StoryLikeResponse liked = response.body();
                    liked.setAdapterPosition(like.getAdapterPosition());
                    callback.onLiked(liked);
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<StoryLikeResponse> call, Throwable t) {
                if (view != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
