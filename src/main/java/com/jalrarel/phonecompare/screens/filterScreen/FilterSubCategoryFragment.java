/*
 * Shows the options of the selected category, together with a price header made of an enable
 * switch, a range seekbar and two price inputs. Tapping an option flips its checked flag, redraws
 * the list and reports the option's actual value and new state to FilterActivity.updateCategory.
 * The two nested listeners tie the price controls to the first element of a given options list.
 * The switch enables the price inputs and marks that option checked, and the seekbar writes its
 * bounds into the inputs and into that option's actual value.
 */
package com.jalrarel.phonecompare.screens.filterScreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

public class FilterSubCategoryFragment extends Fragment implements ListView.OnItemClickListener {
    ListView subCategoryList;
    FilterSubCategoryAdapter subCategoryAdapter;
    View priceView;
    View separatorView, separatorView2;
    Switch priceEnableSwitch;
    CrystalRangeSeekbar priceRangeSeekbar;
    LinearLayout priceValueLayout;
    LinearLayout parentLayout;
    AppCompatEditText rightPriceInput;
    TextView rightCurrencyView;

    FilterActivity filterActivity;

    TextView errorView;
    AppCompatEditText leftPriceInput;
    TextView leftCurrencyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_subcategory, container, false);

        priceView = view.findViewById(R.id.price);
        // All price widgets are looked up inside priceView, not the fragment's root view.
        separatorView = priceView.findViewById(R.id.viewSeparator);
        priceEnableSwitch = (Switch) priceView.findViewById(R.id.priceEnable);
        priceRangeSeekbar = (CrystalRangeSeekbar) priceView.findViewById(R.id.rangeSeekbar);
        priceValueLayout = (LinearLayout) priceView.findViewById(R.id.llFilterPriceValue);
        parentLayout = (LinearLayout) priceView.findViewById(R.id.parent);

        rightPriceInput = (AppCompatEditText) priceView.findViewById(R.id.etRightPriceValue);
        rightCurrencyView = (TextView) priceView.findViewById(R.id.tvRightPriceCurrency);

        errorView = (TextView) priceView.findViewById(R.id.tvError);
        leftPriceInput = (AppCompatEditText) priceView.findViewById(R.id.etLeftPriceValue);
        leftCurrencyView = (TextView) priceView.findViewById(R.id.tvLeftPriceCurrency);
        separatorView2 = priceView.findViewById(R.id.viewSeparator2);

        subCategoryList = (ListView) view.findViewById(R.id.lvFilterSubCategory);
        // The adapter starts with an empty list, so the pane is blank until options are supplied.
        subCategoryAdapter = new FilterSubCategoryAdapter(getActivity(), new ArrayList<Entity_FilterCategoryOptions>());
        subCategoryList.setAdapter(subCategoryAdapter);
        subCategoryList.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set only here, after onCreateView. onItemClick depends on it, and the cast assumes the
        // host is a FilterActivity.
        filterActivity = ((FilterActivity) getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Toggles the tapped option's checked flag.
        if (((Entity_FilterCategoryOptions) adapterView.getItemAtPosition(i)).isChecked()) {
            ((Entity_FilterCategoryOptions) adapterView.getItemAtPosition(i)).setChecked(false);
        } else {
            ((Entity_FilterCategoryOptions) adapterView.getItemAtPosition(i)).setChecked(true);
        }

        subCategoryAdapter.notifyDataSetChanged();

        // Called after the toggle, so the activity receives the option's new state.
        filterActivity.updateCategory(((Entity_FilterCategoryOptions) adapterView.getItemAtPosition(i)).getActual_value(),
                ((Entity_FilterCategoryOptions) adapterView.getItemAtPosition(i)).isChecked());
    }

    /**
     * Applies the switch state to the price controls and to the checked flag of the option at
     * index 0 of the list. The list must not be empty.
     */
    static final class PriceSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final FilterSubCategoryFragment subCategoryFragment;
        final ArrayList options;

        PriceSwitchListener(FilterSubCategoryFragment fragment, ArrayList list) {
            subCategoryFragment = fragment;
            options = list;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            subCategoryFragment.priceRangeSeekbar.setEnabled(isChecked);
            subCategoryFragment.leftPriceInput.setEnabled(isChecked);
            // Focusability follows the switch along with enablement, so a switched-off input
            // cannot take focus.
            subCategoryFragment.leftPriceInput.setFocusable(isChecked);
            subCategoryFragment.rightPriceInput.setEnabled(isChecked);
            subCategoryFragment.rightPriceInput.setFocusable(isChecked);

            ((Entity_FilterCategoryOptions) options.get(0)).setChecked(isChecked);
        }
    }

    /**
     * Mirrors the seekbar bounds into both text inputs. It also stores them as the actual value of
     * option 0, so min 100 and max 500 become "100_500".
     */
    static final class PriceRangeListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
        final FilterSubCategoryFragment subCategoryFragment;
        final ArrayList options;

        PriceRangeListener(FilterSubCategoryFragment fragment, ArrayList list) {
            subCategoryFragment = fragment;
            options = list;
        }

        @Override
        public final void valueChanged(Number minValue, Number maxValue) {
            subCategoryFragment.leftPriceInput.setText(String.valueOf(minValue));
            subCategoryFragment.rightPriceInput.setText(String.valueOf(maxValue));

            ((Entity_FilterCategoryOptions) options.get(0)).setActual_value(minValue + "_" + maxValue);
        }
    }
}
