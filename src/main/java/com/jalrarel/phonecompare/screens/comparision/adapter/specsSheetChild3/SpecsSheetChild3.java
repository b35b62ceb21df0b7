/*
 * Shows one comparison row for three phones: the property name, then its first three values in the
 * left, center and right columns. An empty value is shown as the data_na string. bindProperty
 * reads indexes 0, 1 and 2 of getPropertyValue(), so that list must hold at least three entries.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsSheetChild3;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

public class SpecsSheetChild3<T> extends ComparisionAdapter.SheetChild3Base<AdItem> {

    @BindView(R.id.comparision_specs_sheet_tvCategoryName)
    AppCompatTextView tvCategoryName;

    @BindView(R.id.comparision_specs_sheet_tvCategoryValueLeft)
    AppCompatTextView tvCategoryValueLeft;

    @BindView(R.id.comparision_specs_sheet_tvCategoryValueCenter)
    AppCompatTextView tvCategoryValueCenter;

    @BindView(R.id.comparision_specs_sheet_tvCategoryValueRight)
    AppCompatTextView tvCategoryValueRight;

    private ComparisionResponse.Property property;

    public SpecsSheetChild3(View itemView) {
        super(itemView);
        // Fills the four @BindView text views from itemView before bindProperty can use them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindProperty(ComparisionResponse.Property property) {
        this.property = property;
        tvCategoryName.setText(property.getPropertyName());

        // A null or "" first value is replaced by the data_na resource string from the item view's
        // context.
        String leftText = TextUtils.isEmpty(property.getPropertyValue().get(0).getValue())
                ? itemView.getContext().getResources().getString(R.string.data_na)
                : property.getPropertyValue().get(0).getValue();
        tvCategoryValueLeft.setText(leftText);

        // The value at index 1 goes to the center column with the same fallback.
        String centerText = TextUtils.isEmpty(property.getPropertyValue().get(1).getValue())
                ? itemView.getContext().getResources().getString(R.string.data_na)
                : property.getPropertyValue().get(1).getValue();
        tvCategoryValueCenter.setText(centerText);

        // The value at index 2 goes to the right column with the same fallback.
        String rightText = TextUtils.isEmpty(property.getPropertyValue().get(2).getValue())
                ? itemView.getContext().getResources().getString(R.string.data_na)
                : property.getPropertyValue().get(2).getValue();
        tvCategoryValueRight.setText(rightText);
    }
}
