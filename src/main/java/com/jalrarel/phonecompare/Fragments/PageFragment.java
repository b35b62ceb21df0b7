/*
 * Shows one text value from its arguments in a small page view, and can also set the width of a
 * cover view. Without arguments, the text view is hidden.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;

public class PageFragment extends Fragment {

    // Argument keys for the text shown by this fragment and its cover width.
    private static final String ARG_PROPERTY_VALUE = "propertyValue";
    private static final String ARG_PAGE_WIDTH = "width";

    /**
     * Stores only the text under ARG_PROPERTY_VALUE. No width is put in the arguments.
     */
    public static PageFragment create(String propertyValue) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROPERTY_VALUE, propertyValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        RelativeLayout vg_cover = (RelativeLayout)rootView.findViewById(R.id.vg_cover);
        RelativeLayout rlView = (RelativeLayout)rootView.findViewById(R.id.rlView);

        TextView bt_textview = (TextView)rootView.findViewById(R.id.bt_item);
        Bundle arguments = getArguments();
        // With arguments present, the text is set even if the value is absent, in which case
        // getString returns null.
        if (arguments != null)
        {
            bt_textview.setText(arguments.getString(ARG_PROPERTY_VALUE));
            // A missing width leaves the cover at its layout size. Otherwise its height always
            // wraps its content.
            if (arguments.containsKey(ARG_PAGE_WIDTH)) {
                vg_cover.setLayoutParams(new RelativeLayout.LayoutParams(arguments.getInt(ARG_PAGE_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        else {
            // No arguments means there is no text, so the text view is removed from the layout.
            bt_textview.setVisibility(View.GONE);
        }
        return rootView;
    }



}
