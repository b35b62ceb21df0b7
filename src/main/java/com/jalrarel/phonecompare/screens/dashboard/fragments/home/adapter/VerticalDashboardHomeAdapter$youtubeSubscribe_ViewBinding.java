/*
 * Binds the YouTube subscribe card holder. It finds the card view, stores it as a CardView and
 * routes its clicks to the holder's onSubscribeClicked. It also binds the two text views that show
 * the subscribe label and the source line. unbind reverses both parts: it nulls the holder's
 * fields and detaches the click listener from the card.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class VerticalDashboardHomeAdapter$youtubeSubscribe_ViewBinding implements Unbinder {
    private VerticalDashboardHomeAdapter.youtubeSubscribe target;

    /**
     * A separate reference to the clicked view, kept because unbind nulls target's fields but
     * still has to remove the listener from this view.
     */
    private View subscribeView;

    public VerticalDashboardHomeAdapter$youtubeSubscribe_ViewBinding(final VerticalDashboardHomeAdapter.youtubeSubscribe target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used here instead of findRequiredViewAsType because the raw View is
        // needed twice: once for the cast field and once for the listener.
        view = Utils.findRequiredView(source, R.id.youtube_Subscribe, "field 'youtubeSubscribe' and method 'onSubscribeClicked'");
        target.youtubeSubscribe = Utils.castView(view, R.id.youtube_Subscribe, "field 'youtubeSubscribe'", CardView.class);
        subscribeView = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until it
        // re-enables itself on the main thread, so a quick double tap calls onSubscribeClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribeClicked();
            }
        });
        target.youtube_tvSubscribe = Utils.findRequiredViewAsType(source, R.id.youtube_tvSubscribe, "field 'youtube_tvSubscribe'", TextView.class);
        target.textview_source = Utils.findRequiredViewAsType(source, R.id.textview_source, "field 'textview_source'", TextView.class);
    }

    @Override
    public void unbind() {
        VerticalDashboardHomeAdapter.youtubeSubscribe target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youtubeSubscribe = null;
        target.youtube_tvSubscribe = null;
        target.textview_source = null;

        // The listener is removed before the reference is dropped. Otherwise the card would keep a
        // lambda that calls into the unbound holder.
        subscribeView.setOnClickListener(null);
        subscribeView = null;
    }
}
