package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.Brands_SubProducts;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Brands;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.ArrayList;

/**
 * Lists brands and opens Brands_SubProducts for the tapped brand. Also supplies the index letter
 * for the fast-scroll bar.
 */
public class CustomAdapter_Brands extends RecyclerView.Adapter<CustomAdapter_Brands.ViewHolder> implements INameableAdapter {

    private final String LOG_TAG = "CustomAdapter_Brands";
    private ArrayList<Entity_Brands> mBrands;

    public CustomAdapter_Brands(ArrayList<Entity_Brands> list) {
        mBrands = list;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView textview_brands_value;
        public ImageView ivBrand;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(Context context, View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);
            textview_brands_value = (TextView) itemView.findViewById(R.id.textview_brands_value);
            ivBrand = (ImageView) itemView.findViewById(R.id.ivBrand);

            // This is the inflating parent's context. Clicks start the activity from it.
            vContext = context;

            // Handles onClick event of the item view
            itemView.setOnClickListener(this);
        }

        private Context vContext;
        /**
         * The "brand" extra is whatever text the row shows, which is the brand name as stored,
         * spaces included.
         */
        @Override
        public void onClick(View v) {
            Intent i = new Intent(vContext, Brands_SubProducts.class);
            i.putExtra("brand", textview_brands_value.getText().toString());
            vContext.startActivity(i);
        }
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public CustomAdapter_Brands.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.recyclerview_brands, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(context, contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(CustomAdapter_Brands.ViewHolder holder, int position) {
        TextView textView = holder.textview_brands_value;
        textView.setText(mBrands.get(position).brands);
        ImageView ivBrand = holder.ivBrand;

        // Spaces are removed only for the image file name, e.g. "Foo Bar" loads FooBar.png, while
        // the label keeps "Foo Bar".
        String brandName = mBrands.get(position).brands.replaceAll(" ", "");

        Constants.logger("i", LOG_TAG, "Brand Image URL = "+"https://api.phonecatalog.example/catalog/brands/"+brandName+".png");

        // No placeholder or error image is set, so a missing file leaves the view as it was.
        Picasso.with(holder.vContext).load("https://api.phonecatalog.example/catalog/brands/"+brandName+".png")
                .into(ivBrand); //Picasso is used to load image into imageview
    }

    @Override
    public int getItemCount() {
        return mBrands.size();
    }


    /**
     * Fast-scroll letter is the brand's first character, with any leading digit grouped under '#'.
     */
    @Override
    public Character getCharacterForElement(int element) {
        Character c = mBrands.get(element).brands.charAt(0);
        if (Character.isDigit(c)) {
            c = '#';
        }
        return c;
    }
}
