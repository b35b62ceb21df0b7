/*
 * Binds a list of single-category maps to RecyclerView rows inflated from the phone description
 * layout. Each list element maps a category label to its property list. Binding takes the map's
 * first key as the row's label and shows only the first property's name and value in the heading
 * and detail views. Every position shares one view type, so the RecyclerView may reuse any holder
 * for any position.
 */
package com.jalrarel.phonecompare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter_PhoneDescription extends RecyclerView.Adapter<CustomAdapter_PhoneDescription.ViewHolder>{

    String LOG_TKT = "ZZZZZZZZZZ";

    /**
     * One element per row, in display order. The constructor replaces this empty list with the
     * caller's list reference, so the adapter reads the caller's own list.
     */
    ArrayList<HashMap<String ,ArrayList<PhoneDescription_Data>>> categories = new ArrayList<>();

    Context context;

    public CustomAdapter_PhoneDescription (ArrayList<HashMap<String ,ArrayList<PhoneDescription_Data>>> categories, Context context)
    {
	    this.categories = categories;
        this.context = context;
    }

	@Override
	public ViewHolder onCreateViewHolder (ViewGroup parent , int viewType)
	{
		View itemView = LayoutInflater.from (parent.getContext ()).inflate (R.layout.recyclerview_phonedescription , parent , false);
        Log.i(LOG_TKT,"onCreateViewHolder "+viewType);
		return new ViewHolder (itemView);
	}


	/**
	 * Returns the base value, which is 0 for every position, so onCreateViewHolder always logs 0.
	 */
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // The label is the map's first key in HashMap iteration order, which for a one-key map is
        // simply its only key. An empty map or an empty property list makes the index access
        // throw.
        viewHolder.hm2 = categories.get(i);
        viewHolder.sub_rows2 = viewHolder.hm2.get(viewHolder.hm2.keySet().toArray()[0].toString());
        viewHolder.textview_category.setText(viewHolder.hm2.keySet().toArray()[0].toString());
        viewHolder.heading_phonedescription.setText(viewHolder.sub_rows2.get(0).PROPN);
        viewHolder.detail_phonedescription.setText(viewHolder.sub_rows2.get(0).PROPV);
	}
	@Override
	public int getItemCount() {
		return categories.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

        LayoutInflater inflater;
        HashMap<String ,ArrayList<PhoneDescription_Data>> hm2 = new HashMap<>();
        ArrayList<PhoneDescription_Data> sub_rows2 = new ArrayList<>();
        View new_sub_row;
        public TextView heading_phonedescription , detail_phonedescription, textview_category;
        public LinearLayout linearlayout_recyclerview_phonedescription;

		public ViewHolder (View itemView) {
			super (itemView);
            textview_category = (TextView)itemView.findViewById(R.id.textview_category);
            heading_phonedescription = (TextView)itemView.findViewById(R.id.heading_phonedescription);
            detail_phonedescription = (TextView)itemView.findViewById(R.id.detail_phonedescription);
            linearlayout_recyclerview_phonedescription  = (LinearLayout)itemView.findViewById (R.id.linearlayout_recyclerview_phonedescription);
		}
	}
}
