/*
 * Fetches a profile's followers from apiService, subscribing on the io scheduler and observing on
 * the Android main thread. On success the view hides its progress, drops the pagination footer and
 * adds the page. On failure it hides the progress and shows the error's localized message. Each
 * request's subscription goes into one CompositeDisposable that detachView clears.
 */
package com.jalrarel.phonecompare.screens.follower;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** The profiles that follow a profile. */
public class FollowerPresenter<V extends FollowerView> extends BasePresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FollowerPresenter() {
    }

    @Override
    public void detachView() {
        // clear() disposes requests still running, so no result reaches the view after detach.
        // Unlike dispose(), it keeps the container usable for requests made once a view is
        // attached again.
        disposables.clear();
        super.detachView();
    }

    /** The signed-in user's profile id, 0 when nobody is signed in. */
    public int getLoggedInUserId() {
        return getUserId();
    }

    /** Loads the followers of the profile. */
    public void loadFollowers(String profileId) {
        view.showProgress();
        // The page number is fixed at 1, so each call fetches the first page.
        disposables.add(apiService.getFollowers(profileId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FollowerResponse>>() {
                    @Override
                    public void accept(List<FollowerResponse> followers) {
                        if (view != null) {
                            view.hideProgress();
                            view.removeLoadingItem();
                            view.addFollowers(followers);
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
