/*
 * Glide target that puts a loaded or error drawable into the sample's SubsamplingScaleImageView.
 * That view takes a bitmap source, so any drawable other than a BitmapDrawable is first drawn into
 * a new bitmap.
 */
package com.jalrarel.phonecompare.screens.product.samples;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * Puts a loaded sample into the page's zoomable image view and hides the progress bar; a failed
 * load shows the error picture there instead.
 */
final class ReadyCallback extends SimpleTarget<Drawable> {

    private final SampleImageHolder holder;

    ReadyCallback(SampleImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        show(resource);
        // The holder may have no progress bar, so it is checked before hiding.
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // With no error drawable, the image view keeps what it showed. The progress bar is left to
        // LoadCallback, which hides it on failure.
        if (errorDrawable != null) {
            show(errorDrawable);
        }
    }

    private void show(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
            // getting a non-positive size; a plain colour drawable, for example, becomes a 1x1
            // bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds span the whole new bitmap, so the drawable is drawn over all of it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        holder.imageView.setImage(ImageSource.bitmap(bitmap));
    }
}
