package com.jalrarel.phonecompare.screens.base;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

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
}
