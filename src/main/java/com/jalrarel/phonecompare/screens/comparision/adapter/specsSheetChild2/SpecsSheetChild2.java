/*
 * Shows one comparison row for two phones: the property name, then its first two values on the
 * left and right. An empty value is shown as the data_na string. bindProperty reads indexes 0 and
 * 1 of getPropertyValue(), so that list must hold at least two entries.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsSheetChild2;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ComparisionResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.comparision.adapter.ComparisionAdapter;

public class SpecsSheetChild2<T> extends ComparisionAdapter.SheetChild2Base<AdItem> {

    @BindView(R.id.comparision_specs_sheet_tvCategoryName)
    AppCompatTextView tvCategoryName;

    @BindView(R.id.comparision_specs_sheet_tvCategoryValueLeft)
    AppCompatTextView tvCategoryValueLeft;

    @BindView(R.id.comparision_specs_sheet_tvCategoryValueRight)
    AppCompatTextView tvCategoryValueRight;

    private ComparisionResponse.Property property;

    public SpecsSheetChild2(View itemView) {
        super(itemView);
        // Fills the three @BindView text views from itemView; this must happen before bindProperty
        // uses them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindProperty(ComparisionResponse.Property property) {
        // Kept on the holder; bindProperty itself works only from the argument.
        this.property = property;
        tvCategoryName.setText(property.getPropertyName());
        String leftText;
        // A null or "" value falls back to the data_na resource string, looked up through the item
        // view's context so it follows the current locale.
        leftText = TextUtils.isEmpty(property.getPropertyValue().get(0).getValue())
                ? itemView.getContext().getResources().getString(R.string.data_na)
                : property.getPropertyValue().get(0).getValue();
        tvCategoryValueLeft.setText(leftText);

        String rightText;
        // Same fallback for the second value at index 1, shown on the right.
        rightText = TextUtils.isEmpty(property.getPropertyValue().get(1).getValue())
                ? itemView.getContext().getResources().getString(R.string.data_na)
                : property.getPropertyValue().get(1).getValue();
        tvCategoryValueRight.setText(rightText);
    }
}
