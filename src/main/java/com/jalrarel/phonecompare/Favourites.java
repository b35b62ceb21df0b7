/*
 * Lists favourite products stored in the local database and lets the user open, remove or re-sort
 * them. update_favourites_list fills list_products, which the adapter shares, from a database
 * cursor both when the view is created and when a sort option is chosen from the menu. A tap loads
 * the product's stored description JSON, parses it with Gson, sends analytics events and opens
 * PhoneDescription3, but only if the first entry carries properties. A long press offers a Remove
 * option that, once confirmed, deletes the favourite from the database and then from the in-memory
 * list at the pressed position.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Adapter.CustomAdapter_Favourites;
import com.jalrarel.phonecompare.Database.DBHelper;
import com.jalrarel.phonecompare.Database.Entity_Product;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Favourites extends Fragment{

    String LOG_TKT = "ZZZZZZZZZZ";
    ListView listview_favourites;
    /**
     * Rows shown by the adapter, in cursor order; positions from the click listeners index
     * straight into it.
     */
    ArrayList<Entity_Product> list_products = new ArrayList<>();
    CustomAdapter_Favourites adapter;
    TextView textview_favourites_value;
    TextView textview_id;
    DBHelper db;

    /**
     * Reassigned on each tap from the parsed JSON, so it holds the last description opened.
     */
    ArrayList<Entity_PhoneDescription> phone_description = new ArrayList<>();

    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favourites, container, false);

        listview_favourites = (ListView)view.findViewById(R.id.listview_favourites);

        adapter = new CustomAdapter_Favourites(getContext(),list_products);
        listview_favourites.setAdapter(adapter);

        db = new DBHelper(getActivity());
        // Name order is the initial sort; the menu can switch to date order later.
        update_favourites_list(db.get_favourite_list_sorted_by_name());

        listview_favourites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Product name and id are read back from the tapped row's views, not from
                // list_products.
                textview_favourites_value = (TextView) view.findViewById(R.id.textview_favourites_value);
                textview_id = (TextView) view.findViewById(R.id.textview_id);

                Gson gson = new Gson();

                // Looks up the stored description by the displayed product name; the first row's
                // product_description column holds a JSON array.
                Cursor cursor = db.get_product_description(textview_favourites_value.getText().toString());

                cursor.moveToFirst();

                Type listType_phone_description = new TypeToken<ArrayList<Entity_PhoneDescription>>(){}.getType();

                // The TypeToken supplies the generic list type that a plain class literal cannot
                // express.
                phone_description = gson.fromJson(cursor.getString(cursor.getColumnIndex("product_description")), listType_phone_description);
                cursor.close();

                // Stored descriptions without properties cannot be shown offline
                try{

                    // Called only to trigger NullPointerException when parsing produced null or
                    // the first entry has no PROPS, which routes to the dialog below.
                    phone_description.get(0).PROPS.size();

                }catch(NullPointerException e){

                    Log.i("ZZZZZZZZZZ", "NullPointerException = "+e.getMessage());

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                    alertDialogBuilder.setMessage("Could not fetch offline data. Please remove this product and favourite it again")
                            .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                    // Returning here skips analytics and navigation, so no description screen
                    // opens for an unusable entry.
                    return;
                }

                ///////// SEND ANALYTICS

                MixPanel.ProductDescription("product_description", "favourite_screen", ""+textview_favourites_value.getText().toString(), null);
                Firebase.ProductDescription("product_description", "favourite_screen",""+textview_favourites_value.getText().toString(), null);
                AppGoogleAnalytics.SendEvent("Favourites Screen","Phone Description",""+textview_favourites_value.getText().toString());

                // The name and id are passed as strings together with a true favourites flag.
                Intent intent = new Intent(getActivity(),PhoneDescription3.class);
                intent.putExtra("product",""+textview_favourites_value.getText().toString());
                intent.putExtra("product_id",""+textview_id.getText().toString());
                intent.putExtra("favourites",true);
                startActivity(intent);
            }
        });

        // Index 0 of this array is the case 0 handled in the dialog below.
        final CharSequence[] options = {"Remove"};

        listview_favourites.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                textview_favourites_value = (TextView) view.findViewById(R.id.textview_favourites_value);

                // Declared final so the nested dialog callbacks can still read it after this
                // method returns.
                final String product_name = textview_favourites_value.getText().toString();

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which){
                            case 0:
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                                builder.setTitle("Remove "+product_name);
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row leaves the list only when the database reports a
                                        // removal, keeping the two in step; position is the row
                                        // that was long-pressed when the menu opened.
                                        if(db.remove_favourite(""+product_name)){
                                            list_products.remove(position);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                android.app.AlertDialog alert = builder.create();
                                alert.show();
                                break;
                            default:
                                break;
                        }
                    }
                });

                android.app.AlertDialog alert = builder.create();
                alert.show();

                return true;
            }
        });

        return view;

    }

    /**
     * Closes the cursor it is given, so callers must not use it afterwards; each row's product_id
     * and favourite_product columns become one Entity_Product. An empty cursor leaves the list
     * cleared, because isAfterLast is already true and the loop never runs.
     */
    public void update_favourites_list(Cursor cursor){

        cursor.moveToFirst();

        list_products.clear();

        cursor.moveToFirst();

        while(!cursor.isAfterLast()){

            list_products.add(new Entity_Product(cursor.getString(cursor.getColumnIndex("product_id")),cursor.getString(cursor.getColumnIndex("favourite_product"))));

            cursor.moveToNext();
        }
        cursor.close();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the sort menu would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_favourites, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int id = item.getItemId();

        // Each sort reloads from the database rather than reordering list_products in place.
        if (id == R.id.action_sort_by_date) {
            update_favourites_list(db.get_favourite_list_sorted_by_date());
        } else if (id == R.id.action_sort_by_name) {
            update_favourites_list(db.get_favourite_list_sorted_by_name());
        } else {
            // Other items fall back to the default handling; true is returned only for the two
            // sort actions.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    ///////// GOOGLE ANALYTICS

    @Override
    public void onResume() {
        super.onResume();

        // Sent on every resume, so coming back from the description screen records another view of
        // this screen.
        AppGoogleAnalytics.SendScreenName("Favorites");

    }



}
