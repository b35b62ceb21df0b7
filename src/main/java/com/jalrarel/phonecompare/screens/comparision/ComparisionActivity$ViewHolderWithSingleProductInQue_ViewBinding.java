/*
 * Wires the header row of the comparison screen for ViewHolderWithSingleProductInQue. The
 * constructor finds seven views under a given root, casts them into the holder's fields and gives
 * every one a click listener. Each listener keeps the holder and sends its click to one holder
 * method: closeProductLeft, closeProductRight, openLeftProductSpecs, addSecondProduct or
 * compareProducts. Image and name share openLeftProductSpecs, and the add-product image and text
 * share addSecondProduct. Unbind reverses all of it exactly once.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ComparisionActivity$ViewHolderWithSingleProductInQue_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which makes a second unbind throw.
     */
    private ComparisionActivity.ViewHolderWithSingleProductInQue target;
    /**
     * Clickable views are kept apart from the holder's fields so unbind can detach their listeners
     * after those fields are nulled. All seven bound views are clickable, so each one has a field
     * here.
     */
    private View ivCloseView;
    private View ivCloseRightView;
    private View ivPhoneImgView;
    private View tvPhoneNameView;
    private View ivAddProductView;
    private View tvAddProductView;
    private View btnCompareView;

    /**
     * Debouncing listeners: the library base class calls doClick and skips a click that arrives
     * before its posted re-enable runs. This one is attached to ivClose and calls
     * closeProductLeft.
     */
    class CloseClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        CloseClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.closeProductLeft();
        }
    }

    class CloseRightClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        CloseRightClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.closeProductRight();
        }
    }

    /**
     * The product image and the product name both call openLeftProductSpecs, so either view leads
     * to the same action.
     */
    class PhoneImgClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        PhoneImgClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.openLeftProductSpecs();
        }
    }

    class PhoneNameClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        PhoneNameClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.openLeftProductSpecs();
        }
    }

    /**
     * The add-product image and text both call addSecondProduct, so tapping either starts the same
     * action.
     */
    class AddProductImageClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        AddProductImageClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.addSecondProduct();
        }
    }

    class AddProductTextClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        AddProductTextClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.addSecondProduct();
        }
    }

    /**
     * Attached to btnCompare, which is cast to AppCompatButton, unlike the image and text views
     * here.
     */
    class CompareClickListener extends DebouncingOnClickListener {
        final ComparisionActivity.ViewHolderWithSingleProductInQue holder;

        CompareClickListener(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue) {
            this.holder = viewHolderWithSingleProductInQue;
        }

        @Override
        public final void doClick(View view) {
            this.holder.compareProducts();
        }
    }

    /**
     * Each view is bound in this order: find the required id, cast it into the holder field, keep
     * the raw view, attach its listener. The shared local is overwritten at the next lookup. A
     * missing id or wrong view type throws IllegalStateException built from the description
     * string. That string names the field and its click method, so binding fails at once against a
     * layout lacking any of the seven ids.
     */
    public ComparisionActivity$ViewHolderWithSingleProductInQue_ViewBinding(ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue, View view) {
        this.target = viewHolderWithSingleProductInQue;
        View findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_ivClose, "field 'ivClose' and method 'closeProductLeft'");
        viewHolderWithSingleProductInQue.ivClose = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_ivClose, "field 'ivClose'", AppCompatImageView.class);
        this.ivCloseView = findRequiredView;
        findRequiredView.setOnClickListener(new CloseClickListener(viewHolderWithSingleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_ivCloseRight, "field 'ivCloseRight' and method 'closeProductRight'");
        viewHolderWithSingleProductInQue.ivCloseRight = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_ivCloseRight, "field 'ivCloseRight'", AppCompatImageView.class);
        this.ivCloseRightView = findRequiredView;
        findRequiredView.setOnClickListener(new CloseRightClickListener(viewHolderWithSingleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_ivPhoneImg, "field 'ivPhoneImg' and method 'openLeftProductSpecs'");
        viewHolderWithSingleProductInQue.ivPhoneImg = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_ivPhoneImg, "field 'ivPhoneImg'", AppCompatImageView.class);
        this.ivPhoneImgView = findRequiredView;
        findRequiredView.setOnClickListener(new PhoneImgClickListener(viewHolderWithSingleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_tvPhoneName, "field 'tvPhoneName' and method 'openLeftProductSpecs'");
        viewHolderWithSingleProductInQue.tvPhoneName = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_tvPhoneName, "field 'tvPhoneName'", AppCompatTextView.class);
        this.tvPhoneNameView = findRequiredView;
        findRequiredView.setOnClickListener(new PhoneNameClickListener(viewHolderWithSingleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_ivAddProduct, "field 'ivAddProduct' and method 'addSecondProduct'");
        viewHolderWithSingleProductInQue.ivAddProduct = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_ivAddProduct, "field 'ivAddProduct'", AppCompatImageView.class);
        this.ivAddProductView = findRequiredView;
        findRequiredView.setOnClickListener(new AddProductImageClickListener(viewHolderWithSingleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_tvAddProduct, "field 'tvAddProduct' and method 'addSecondProduct'");
        viewHolderWithSingleProductInQue.tvAddProduct = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_tvAddProduct, "field 'tvAddProduct'", AppCompatTextView.class);
        this.tvAddProductView = findRequiredView;
        findRequiredView.setOnClickListener(new AddProductTextClickListener(viewHolderWithSingleProductInQue));
        findRequiredView = Utils.findRequiredView(view, R.id.comparision_specs_header_1_btnCompare, "field 'btnCompare' and method 'compareProducts'");
        // The comparision_specs_header_1_btnCompare view must be an AppCompatButton, or binding
        // fails at this cast.
        viewHolderWithSingleProductInQue.btnCompare = Utils.castView(findRequiredView, R.id.comparision_specs_header_1_btnCompare, "field 'btnCompare'", AppCompatButton.class);
        this.btnCompareView = findRequiredView;
        findRequiredView.setOnClickListener(new CompareClickListener(viewHolderWithSingleProductInQue));
    }

    /**
     * Clears target first so that a repeat call throws, then nulls the seven holder fields. It
     * then removes each listener through the kept views, so they no longer reference the holder,
     * and drops those kept references.
     */
    @Override
    public void unbind() {
        ComparisionActivity.ViewHolderWithSingleProductInQue viewHolderWithSingleProductInQue = this.target;
        if (viewHolderWithSingleProductInQue == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolderWithSingleProductInQue.ivClose = null;
        viewHolderWithSingleProductInQue.ivCloseRight = null;
        viewHolderWithSingleProductInQue.ivPhoneImg = null;
        viewHolderWithSingleProductInQue.tvPhoneName = null;
        viewHolderWithSingleProductInQue.ivAddProduct = null;
        viewHolderWithSingleProductInQue.tvAddProduct = null;
        viewHolderWithSingleProductInQue.btnCompare = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.ivCloseRightView.setOnClickListener(null);
        this.ivCloseRightView = null;
        this.ivPhoneImgView.setOnClickListener(null);
        this.ivPhoneImgView = null;
        this.tvPhoneNameView.setOnClickListener(null);
        this.tvPhoneNameView = null;
        this.ivAddProductView.setOnClickListener(null);
        this.ivAddProductView = null;
        this.tvAddProductView.setOnClickListener(null);
        this.tvAddProductView = null;
        this.btnCompareView.setOnClickListener(null);
        this.btnCompareView = null;
    }
}
