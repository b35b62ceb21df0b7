package com.jalrarel.phonecompare.screens.product.samples;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Ends a sample's load: its progress is no longer reported, and the progress bar goes away when
 * the load fails (a loaded sample hides it when it is shown).
 */
final class LoadCallback implements RequestListener<Drawable> {

    private final SampleImageHolder holder;
    private final String url;

    LoadCallback(SampleImageHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ProgressAppGlideModule.removeListener(url);
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        ProgressAppGlideModule.removeListener(url);
        return false;
    }
}
