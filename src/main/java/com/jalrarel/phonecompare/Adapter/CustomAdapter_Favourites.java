/*
 * Supplies rows for an AdapterView from a list of Entity_Product, each row showing a product's
 * name and id. getView inflates recyclerview_favourites and fills it for the requested position.
 * remove deletes an entry from the shared list and calls notifyDataSetChanged so the view redraws
 * with the shifted positions.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

public class CustomAdapter_Favourites extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The empty initial list is replaced in the constructor, so the adapter works on the caller's
     * own list.
     */
    ArrayList<Entity_Product> list_poducts = new ArrayList<Entity_Product>();


    public CustomAdapter_Favourites(Context context, ArrayList<Entity_Product> list_products ) {

        this.list_poducts = list_products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list_poducts.size();
    }

    @Override
    public Object getItem(int position) {
        return  list_poducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the ids of later rows change after remove.
        return position;
    }

    /**
     * Removing index 2 from a five-item list moves the old items 3 and 4 to indexes 2 and 3. An
     * index outside the list throws from ArrayList.remove.
     */
    public void remove(int position){
        list_poducts.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.recyclerview_favourites, parent, false);

        TextView textview_favourites_value = (TextView) view.findViewById(R.id.textview_favourites_value);
        textview_favourites_value.setText(list_poducts.get(position).name);

        TextView textview_id = (TextView) view.findViewById(R.id.textview_id);
        textview_id.setText(list_poducts.get(position).id);

        return view;
    }

}
