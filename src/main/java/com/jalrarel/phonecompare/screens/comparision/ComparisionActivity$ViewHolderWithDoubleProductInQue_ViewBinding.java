/*
 * Wires the two-product header row of the comparison screen for ViewHolderWithDoubleProductInQue.
 * The constructor finds ten views under a given root, stores them in the holder's fields and
 * attaches click listeners to eight of them. Each listener keeps the holder and sends its click to
 * one holder method: close, open product specs or change, for the left or the right side. Unbind
 * undoes all of this once, clearing the holder's fields and detaching every listener; the two
 * price text views only have their fields cleared.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ComparisionActivity$ViewHolderWithDoubleProductInQue_ViewBinding implements Unbinder {
    /**
     * The holder being bound. Unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ComparisionActivity.ViewHolderWithDoubleProductInQue target;
    /**
     * Each clickable view is kept here as well as in the holder, so unbind can still detach its
     * listener after clearing the holder's fields. Only the eight clickable views have such a
     * field; the price views do not.
     */
    private View ivCloseLeftView;
    private View ivPhoneImgLeftView;
    private View tvPhoneNameLeftView;
    private View tvPhoneChangeLeftView;
    private View ivCloseRightView;
    private View ivPhoneImgRightView;
    private View tvPhoneNameRightView;
    private View tvPhoneChangeRightView;

    /**
     * The library's debouncing base class calls doClick rather than onClick. It skips a click that
     * arrives before the main thread runs its posted re-enable, so a fast second tap can be
     * dropped.
     */
    class CloseLeftClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        CloseLeftClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.closeLeft();
        }
    }

    class PhoneImgLeftClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        PhoneImgLeftClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.openProductSpecsLeft();
        }
    }

    /**
     * The name view calls openProductSpecsLeft, the same as the left image, so tapping either
     * opens the same left-side specs.
     */
    class PhoneNameLeftClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        PhoneNameLeftClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.openProductSpecsLeft();
        }
    }

    class ChangeLeftClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        ChangeLeftClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.changeLeft();
        }
    }

    /**
     * The right-side listeners mirror the left ones: closeRight, openProductSpecsRight for both
     * image and name, and changeRight.
     */
    class CloseRightClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        CloseRightClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.closeRight();
        }
    }

    class PhoneImgRightClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        PhoneImgRightClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.openProductSpecsRight();
        }
    }

    class PhoneNameRightClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        PhoneNameRightClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.openProductSpecsRight();
        }
    }

    class ChangeRightClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithDoubleProductInQue holder;

        ChangeRightClickListener(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue) {
            this.holder = viewHolderWithDoubleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.changeRight();
        }
    }

    /**
     * Each clickable view is bound in four steps, in this order: find the required id, cast it
     * into the holder field, keep the raw view, attach its listener. The shared local is
     * reassigned at the next lookup, so the listener must be set before then. A missing id throws
     * with the description string, which names both the field and the method its click calls.
     */
    public ComparisionActivity$ViewHolderWithDoubleProductInQue_ViewBinding(ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue, View view) {
        this.target = viewHolderWithDoubleProductInQue;
        View findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_ivCloseLeft, "field 'ivCloseLeft' and method 'closeLeft'");
        // castView checks the found view against AppCompatImageView and fails with a message
        // naming ivCloseLeft, rather than leaving a ClassCastException for later.
        viewHolderWithDoubleProductInQue.ivCloseLeft = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_ivCloseLeft, "field 'ivCloseLeft'", AppCompatImageView.class);
        this.ivCloseLeftView = findRequiredView;
        findRequiredView.setOnClickListener(new CloseLeftClickListener(viewHolderWithDoubleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_ivPhoneImgLeft, "field 'ivPhoneImgLeft' and method 'openProductSpecsLeft'");
        viewHolderWithDoubleProductInQue.ivPhoneImgLeft = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_ivPhoneImgLeft, "field 'ivPhoneImgLeft'", AppCompatImageView.class);
        this.ivPhoneImgLeftView = findRequiredView;
        findRequiredView.setOnClickListener(new PhoneImgLeftClickListener(viewHolderWithDoubleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_tvPhoneNameLeft, "field 'tvPhoneNameLeft' and method 'openProductSpecsLeft'");
        viewHolderWithDoubleProductInQue.tvPhoneNameLeft = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_tvPhoneNameLeft, "field 'tvPhoneNameLeft'", AppCompatTextView.class);
        this.tvPhoneNameLeftView = findRequiredView;
        findRequiredView.setOnClickListener(new PhoneNameLeftClickListener(viewHolderWithDoubleProductInQue));
        // Price views only display data. They are found and cast in one step, with no kept view
        // and no listener, so unbind only nulls their holder field.
        viewHolderWithDoubleProductInQue.tvPhonePriceLeft = Utils.findRequiredViewAsType(view, R.id.comparision_specs_header_2_tvPhonePriceLeft, "field 'tvPhonePriceLeft'", AppCompatTextView.class);
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_tvPhoneChangeLeft, "field 'tvPhoneChangeLeft' and method 'changeLeft'");
        viewHolderWithDoubleProductInQue.tvPhoneChangeLeft = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_tvPhoneChangeLeft, "field 'tvPhoneChangeLeft'", AppCompatTextView.class);
        this.tvPhoneChangeLeftView = findRequiredView;
        findRequiredView.setOnClickListener(new ChangeLeftClickListener(viewHolderWithDoubleProductInQue));
        // The right side repeats the left-side sequence with the right ids and listeners.
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_ivCloseRight, "field 'ivCloseRight' and method 'closeRight'");
        viewHolderWithDoubleProductInQue.ivCloseRight = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_ivCloseRight, "field 'ivCloseRight'", AppCompatImageView.class);
        this.ivCloseRightView = findRequiredView;
        findRequiredView.setOnClickListener(new CloseRightClickListener(viewHolderWithDoubleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_ivPhoneImgRight, "field 'ivPhoneImgRight' and method 'openProductSpecsRight'");
        viewHolderWithDoubleProductInQue.ivPhoneImgRight = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_ivPhoneImgRight, "field 'ivPhoneImgRight'", AppCompatImageView.class);
        this.ivPhoneImgRightView = findRequiredView;
        findRequiredView.setOnClickListener(new PhoneImgRightClickListener(viewHolderWithDoubleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_tvPhoneNameRight, "field 'tvPhoneNameRight' and method 'openProductSpecsRight'");
        viewHolderWithDoubleProductInQue.tvPhoneNameRight = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_tvPhoneNameRight, "field 'tvPhoneNameRight'", AppCompatTextView.class);
        this.tvPhoneNameRightView = findRequiredView;
        findRequiredView.setOnClickListener(new PhoneNameRightClickListener(viewHolderWithDoubleProductInQue));
        viewHolderWithDoubleProductInQue.tvPhonePriceRight = Utils.findRequiredViewAsType(view, R.id.comparision_specs_header_2_tvPhonePriceRight, "field 'tvPhonePriceRight'", AppCompatTextView.class);
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_2_tvPhoneChangeRight, "field 'tvPhoneChangeRight' and method 'changeRight'");
        viewHolderWithDoubleProductInQue.tvPhoneChangeRight = Utils.castView(findRequiredView, R.id.comparision_specs_header_2_tvPhoneChangeRight, "field 'tvPhoneChangeRight'", AppCompatTextView.class);
        this.tvPhoneChangeRightView = findRequiredView;
        findRequiredView.setOnClickListener(new ChangeRightClickListener(viewHolderWithDoubleProductInQue));
    }

    /**
     * Target is read, checked and nulled before anything else, so a repeat call throws instead of
     * working on already cleared fields. The holder's ten fields are cleared first. Then each of
     * the eight kept views loses its listener, which drops that listener's reference to the
     * holder, and the kept reference is released.
     */
    @Override
    public void unbind() {
        ComparisionActivity.ViewHolderWithDoubleProductInQue viewHolderWithDoubleProductInQue = this.target;
        if (viewHolderWithDoubleProductInQue == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolderWithDoubleProductInQue.ivCloseLeft = null;
        viewHolderWithDoubleProductInQue.ivPhoneImgLeft = null;
        viewHolderWithDoubleProductInQue.tvPhoneNameLeft = null;
        viewHolderWithDoubleProductInQue.tvPhonePriceLeft = null;
        viewHolderWithDoubleProductInQue.tvPhoneChangeLeft = null;
        viewHolderWithDoubleProductInQue.ivCloseRight = null;
        viewHolderWithDoubleProductInQue.ivPhoneImgRight = null;
        viewHolderWithDoubleProductInQue.tvPhoneNameRight = null;
        viewHolderWithDoubleProductInQue.tvPhonePriceRight = null;
        viewHolderWithDoubleProductInQue.tvPhoneChangeRight = null;
        // Listeners are removed through the kept views because the holder's fields were nulled
        // just above.
        this.ivCloseLeftView.setOnClickListener(null);
        this.ivCloseLeftView = null;
        this.ivPhoneImgLeftView.setOnClickListener(null);
        this.ivPhoneImgLeftView = null;
        this.tvPhoneNameLeftView.setOnClickListener(null);
        this.tvPhoneNameLeftView = null;
        this.tvPhoneChangeLeftView.setOnClickListener(null);
        this.tvPhoneChangeLeftView = null;
        this.ivCloseRightView.setOnClickListener(null);
        this.ivCloseRightView = null;
        this.ivPhoneImgRightView.setOnClickListener(null);
        this.ivPhoneImgRightView = null;
        this.tvPhoneNameRightView.setOnClickListener(null);
        this.tvPhoneNameRightView = null;
        this.tvPhoneChangeRightView.setOnClickListener(null);
        this.tvPhoneChangeRightView = null;
    }
}
