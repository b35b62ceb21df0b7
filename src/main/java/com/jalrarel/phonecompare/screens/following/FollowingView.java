package com.jalrarel.phonecompare.screens.following;

import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;

import java.util.List;

/** The list of the profiles a profile follows, as its presenter sees it. */
public interface FollowingView {

    void showProgress();

    void hideProgress();

    /** Adds a page of followed profiles to the list. */
    void showFollowings(List<FollowingResponse> followings);

    /** Takes the pagination footer off the end of the list. */
    void removeLoadingItem();

    void showError(String message);
}
