package com.jalrarel.phonecompare.screens.youtube;

import com.jalrarel.phonecompare.Pojo.com.youtube.pojo.Items;

import java.util.List;

/**
 * The videos screen as its presenter sees it.
 */
public interface YoutubeView {

    void showProgress(boolean loading);

    void showVideos(List<Items> videos);

    void showError(String message);
}
