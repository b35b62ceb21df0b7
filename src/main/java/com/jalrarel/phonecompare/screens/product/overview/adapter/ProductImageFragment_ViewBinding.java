/*
 * Connects the fragment's image field to its view and routes taps on that view to onImageClicked,
 * undoing both in unbind.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProductImageFragment_ViewBinding implements Unbinder {
    private ProductImageFragment target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View clickView;

    public ProductImageFragment_ViewBinding(final ProductImageFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so its error message names both.
        view = Utils.findRequiredView(source, R.id.productImg, "field 'productImg' and method 'onImageClicked'");
        target.productImg = Utils.castView(view, R.id.productImg, "field 'productImg'", AppCompatImageView.class);
        clickView = view;
        // The debouncing listener ignores further clicks until the next frame, so a quick double
        // tap starts the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImg = null;

        // Removing the listener stops the view from keeping the fragment reachable through the
        // anonymous class.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
