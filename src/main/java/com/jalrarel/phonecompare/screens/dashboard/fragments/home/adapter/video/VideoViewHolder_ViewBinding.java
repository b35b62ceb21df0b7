/*
 * Connects a VideoViewHolder to its row layout. The constructor finds each required view by id and
 * assigns the holder's fields. It also attaches click listeners that send thumbnail and title taps
 * to openYoutube and share taps to shareVideo. The clickable views are kept in fields so unbind
 * can remove their listeners and drop every reference to the holder.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.video;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  private VideoViewHolder target;

  private View thumbnailView;

  private View shareView;

  private View titleView;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout, so a layout change fails at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.home_videos_ivThumnail, "field 'videosIvThumnail' and method 'openYoutube'");
    target.videosIvThumnail = Utils.castView(view, R.id.home_videos_ivThumnail, "field 'videosIvThumnail'", AppCompatImageView.class);
    thumbnailView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // does not start the player twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openYoutube();
      }
    });
    target.videosTvVideoLength = Utils.findRequiredViewAsType(source, R.id.home_videos_tvVideoLength, "field 'videosTvVideoLength'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.home_videos_ivShare, "field 'videosIvShare' and method 'shareVideo'");
    target.videosIvShare = Utils.castView(view, R.id.home_videos_ivShare, "field 'videosIvShare'", AppCompatImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_videos_tvVideoTitle, "field 'videosTvVideoTitle' and method 'openYoutube'");
    target.videosTvVideoTitle = Utils.castView(view, R.id.home_videos_tvVideoTitle, "field 'videosTvVideoTitle'", AppCompatTextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openYoutube();
      }
    });
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    // A second unbind throws, because target is nulled here before the fields and listeners are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosIvThumnail = null;
    target.videosTvVideoLength = null;
    target.videosIvShare = null;
    target.videosTvVideoTitle = null;

    thumbnailView.setOnClickListener(null);
    thumbnailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
