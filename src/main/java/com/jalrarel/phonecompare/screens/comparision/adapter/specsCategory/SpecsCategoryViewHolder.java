/*
 * Holds a comparison list row for one specification category, and sets its title from a
 * ComparisionResponse.AllSpec. The constructor binds the title view and the child container
 * through Butter Knife, which uses SpecsCategoryViewHolder_ViewBinding. bind stores the AllSpec
 * and writes its category text into the title. The two nested classes declare the text fields of
 * child rows with two or three value columns, and their own generated bindings fill them.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsCategory;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

/**
 * Category row type for ComparisionAdapter.
 */
public class SpecsCategoryViewHolder<T> extends ComparisionAdapter.CategoryViewHolder<AdItem> {


    @BindView(R.id.comparision_tvParentCategory)
    AppCompatTextView tvParentCategory;
    /**
     * Container for child rows. bind does not change it.
     */
    @BindView(R.id.comparision_llChildCategory)
    LinearLayout llChildCategory;
    /**
     * Kept from the latest bind call.
     */
    private ComparisionResponse.AllSpec allSpec;
    private View rootView;

    public SpecsCategoryViewHolder(View view) {
        super(view);
        this.rootView = view;
        // Must run after super and before bind, because bind writes to tvParentCategory, which
        // stays null until this call fills it.
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(ComparisionResponse.AllSpec allSpec) {

        this.allSpec = allSpec;
        // The category text of the AllSpec becomes the row title.
        tvParentCategory.setText(allSpec.getCategory());

    }


    /**
     * Fields for a child row comparing three values.
     */
    static class ViewHolderChild_3 {
        @BindView(R.id.comparision_specs_sheet_tvCategoryName)
        AppCompatTextView tvCategoryName;
        @BindView(R.id.comparision_specs_sheet_tvCategoryValueLeft)
        AppCompatTextView tvCategoryValueLeft;
        @BindView(R.id.comparision_specs_sheet_tvCategoryValueCenter)
        AppCompatTextView tvCategoryValueCenter;
        @BindView(R.id.comparision_specs_sheet_tvCategoryValueRight)
        AppCompatTextView tvCategoryValueRight;
    }

    /**
     * Fields for a child row comparing two values, with no center column.
     */
    static class ViewHolderChild_2 {
        @BindView(R.id.comparision_specs_sheet_tvCategoryName)
        AppCompatTextView tvCategoryName;
        @BindView(R.id.comparision_specs_sheet_tvCategoryValueLeft)
        AppCompatTextView tvCategoryValueLeft;
        @BindView(R.id.comparision_specs_sheet_tvCategoryValueRight)
        AppCompatTextView tvCategoryValueRight;
    }
}
