package com.jalrarel.phonecompare.screens.follower;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;

import java.util.List;

/** The follower list as its presenter sees it. */
public interface FollowerView {

    void showProgress();

    void hideProgress();

    /** Adds a page of followers to the list. */
    void addFollowers(List<FollowerResponse> followers);

    /** Takes the pagination footer off the end of the list. */
    void removeLoadingItem();

    void showError(String message);
}
