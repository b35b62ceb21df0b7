package com.jalrarel.phonecompare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * ListView adapter for the comparison screen: one row per property, its icon, its name and the two
 * phones' values side by side. The rows are read on every getView, so a changed icon shows after
 * notifyDataSetChanged.
 */
public class CustomAdapter_PhoneComparison2 extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<PhoneComparison_Data> comparison_data;

    public CustomAdapter_PhoneComparison2(Context context, ArrayList<PhoneComparison_Data> comparison_data) {
        this.context = context;
        this.comparison_data = comparison_data;
    }

    @Override
    public int getCount() {
        return comparison_data.size();
    }

    @Override
    public Object getItem(int position) {
        return comparison_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.recyclerview_phonecomparison, parent, false);

        PhoneComparison_Data row = comparison_data.get(position);

        // An image value of 0 (no drawable for this property in the icon set) leaves the icon empty.
        ImageView icon_phonecomparison = (ImageView) rowView.findViewById(R.id.icon_phonecomparison);
        icon_phonecomparison.setImageResource(row.image);

        TextView heading_phonecomparison = (TextView) rowView.findViewById(R.id.heading_phonecomparison);
        heading_phonecomparison.setText(row.PROPN);

        TextView value1_phonecomparison = (TextView) rowView.findViewById(R.id.value1_phonecomparison);
        value1_phonecomparison.setText(row.value1);

        TextView value2_phonecomparison = (TextView) rowView.findViewById(R.id.value2_phonecomparison);
        value2_phonecomparison.setText(row.value2);

        return rowView;
    }
}
