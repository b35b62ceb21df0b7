/*
 * Shows one tour page: an image, a title and a description picked from three resource arrays by
 * the page position passed in through newInstance. The position travels in the fragment arguments
 * and is read in onCreate. The arrays are filled when ButterKnife binds in onCreateView.
 */
package com.jalrarel.phonecompare.screens.tour.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrarel.phonecompare.R;

public class TourFragment extends Fragment {

    @BindView(R.id.tour_tvTitle)
    AppCompatTextView tour_tvTitle;
    @BindView(R.id.tour_tvDescription)
    AppCompatTextView tour_tvDescription;
    @BindView(R.id.tour_img)
    AppCompatImageView tour_img;


    private Unbinder unbinder;


    private int position;

    /**
     * Stores the position under the key read back in onCreate; arguments survive fragment
     * re-creation, unlike a constructor parameter.
     */
    public static TourFragment newInstance(int pos) {
        TourFragment pageFragment = new TourFragment();
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        pageFragment.setArguments(b);
        return pageFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments position stays 0, so the first page is shown.
        if (getArguments() != null) {
            position = getArguments().getInt("pos");
        }
    }

    @BindArray(R.array.tour_img)
    TypedArray arrImg;
    @BindArray(R.array.tour_title)
    String[] arrTitle;
    @BindArray(R.array.tour_description)
    String[] arrDescp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour, container, false);
        unbinder = ButterKnife.bind(this, view);

        // data bind to view
        tour_img.setImageResource(arrImg.getResourceId(position, -1));
        // The typed array is obtained anew on each bind, so it is released after this one read; -1
        // is the fallback when the entry holds no resource.
        arrImg.recycle();
        // position must be below the length of every array, or indexing throws.
        tour_tvTitle.setText(arrTitle[position]);
        tour_tvDescription.setText(arrDescp[position]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
