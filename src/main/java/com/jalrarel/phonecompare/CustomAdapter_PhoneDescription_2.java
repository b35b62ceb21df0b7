/*
 * ListView adapter that builds each row from an Entity_PhoneDescription. The category text goes in
 * the row header, and every entry in its PROPS list becomes a sub-row appended to the row's
 * LinearLayout. A property named exactly "Price" gets its own sub-row layout, and all others share
 * the ordinary one. Rows are inflated anew on each getView call, so a row holds only the sub-rows
 * added for its current position.
 */
package com.jalrarel.phonecompare;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter_PhoneDescription_2 extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<Entity_PhoneDescription> phone_description;
    ArrayList<PhoneDescription_Data> sub_rows2;

    public CustomAdapter_PhoneDescription_2 (Context context , ArrayList<Entity_PhoneDescription> phone_description)
    {
        this.context = context;
        this.phone_description = phone_description;
    }

    @Override
    public int getCount() {
        return phone_description.size();
    }

    @Override
    public Object getItem(int position) {
        return phone_description.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position in phone_description.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View rowView = inflater.inflate(R.layout.recyclerview_phonedescription,parent,false);

        TextView textview_category = (TextView)rowView.findViewById(R.id.textview_category);
        textview_category.setText(phone_description.get(position).CAT);

        LinearLayout linearlayout_recyclerview_phonedescription  = (LinearLayout)rowView.findViewById (R.id.linearlayout_recyclerview_phonedescription);
        // Any of these throws a NullPointerException here: a null PROPS list, a null entry or
        // property name, or a sub-row layout lacking either text view. The exception is logged,
        // and the row is returned with the sub-rows added before the failure.
        try {

            //Iteration for sub-categories
            for (int x = 0; x < phone_description.get(position).PROPS.size(); x++) {

                sub_rows2 = phone_description.get(position).PROPS;

                //Inflating the layout
                View new_sub_row;
                // The comparison is case-sensitive, so a property named "price" takes the ordinary
                // layout.
                if(sub_rows2.get(x).PROPN.equals("Price")){
                    new_sub_row = inflater.inflate(R.layout.recyclerview_phonedescription_subrows_price, null);
                }
                else{
                    // This is inflated without a parent, so the sub-row gets LinearLayout's
                    // default layout params when it is added below.
                    new_sub_row = inflater.inflate(R.layout.recyclerview_phonedescription_subrows, null);
                }
                //getting views from sub-rows
                TextView heading_phonedescription2 = (TextView)new_sub_row.findViewById(R.id.heading_phonedescription2);
                heading_phonedescription2.setText(sub_rows2.get(x).PROPN);

                TextView detail_phonedescription2 = (TextView)new_sub_row.findViewById(R.id.detail_phonedescription2);
                detail_phonedescription2.setText(sub_rows2.get(x).PROPV);

                //adding sub-rows to main view
                linearlayout_recyclerview_phonedescription.addView(new_sub_row);
            }
        }
        catch (NullPointerException e) {
            Log.i("ZZZZZZZZZZ", "NullPointerException = " + e.getMessage());
        }

        return rowView;
    }
}
