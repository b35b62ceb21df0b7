/*
 * Requests the profiles a given profile follows from apiService, making the call on the io
 * scheduler and delivering on the Android main thread. On success the view hides its progress,
 * removes the loading footer and receives the page through showFollowings. On failure it hides the
 * progress and shows the error's localized message. Subscriptions are kept in one
 * CompositeDisposable, cleared when the view detaches.
 */
package com.jalrarel.phonecompare.screens.following;

import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** The profiles a profile follows. */
public class FollowingPresenter<V extends FollowingView> extends BasePresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FollowingPresenter() {
    }

    @Override
    public void detachView() {
        // Clearing disposes in-flight requests before the view detaches, and the container stays
        // open for requests after a later attach.
        disposables.clear();
        super.detachView();
    }

    /** The signed-in user's profile id, 0 when nobody is signed in. */
    public int getLoggedInUserId() {
        return getUserId();
    }

    /** Loads the profiles the profile follows. */
    public void loadFollowings(String profileId) {
        view.showProgress();
        // Always page 1, so repeated calls fetch the same first page.
        disposables.add(apiService.getFollowings(profileId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FollowingResponse>>() {
                    @Override
                    public void accept(List<FollowingResponse> followings) {
                        if (view != null) {
                            view.hideProgress();
                            view.removeLoadingItem();
                            view.showFollowings(followings);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (view != null) {
                            view.hideProgress();
                            view.showError(error.getLocalizedMessage());
                        }
                    }
                }));
    }
}
