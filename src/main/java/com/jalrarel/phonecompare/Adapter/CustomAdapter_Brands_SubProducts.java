package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.squareup.picasso.Picasso;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.List;

/**
 * Lists products for one brand. Taps are forwarded to the listener as (row view, position).
 */
public class CustomAdapter_Brands_SubProducts extends RecyclerView.Adapter<CustomAdapter_Brands_SubProducts.ViewHolder> implements INameableAdapter {

    private final String LOG_TAG = "CustomAdapter_Brands_SubProducts";
    private List<Entity_Product_Extension> mBrands_subproducts;

    public CustomAdapter_Brands_SubProducts(List<Entity_Product_Extension> list) {
        mBrands_subproducts = list;
    }

    // Declare Listener class
    public interface OnClickListener {
        public void onClick(View view, int position);
    }

    // Declare Listener
    private OnClickListener mOnClickListener;

    // Setter
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row

        //Defines the view elements in the item layout file
        public TextView textview_brands_subproducts_value;
        public TextView textview_brands_subproducts_id;
        public ImageView imageview1;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(Context context, View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            //Initializes values to the view elements in item layout file
            textview_brands_subproducts_value = (TextView) itemView.findViewById(R.id.textview_brands_subproducts_value);
            textview_brands_subproducts_id = (TextView) itemView.findViewById(R.id.textview_brands_subproducts_id);
            imageview1 = (ImageView) itemView.findViewById(R.id.imageview1);

            vContext = context;

            // Handles onClick event of the item view
            itemView.setOnClickListener(this);
        }

        private Context vContext;

        /**
         * Reports the layout position at tap time, which can differ from the adapter position
         * while updates are pending. Taps are ignored until a listener is set.
         */
        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(itemView, getLayoutPosition());
            }
        }
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public CustomAdapter_Brands_SubProducts.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.recyclerview_brands_subproducts, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(context, contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(CustomAdapter_Brands_SubProducts.ViewHolder holder, int position) {
        TextView textView = holder.textview_brands_subproducts_value;
        TextView textView2 = holder.textview_brands_subproducts_id;

        // Blank log lines bracket each bound product's details.
        Constants.logger("i", LOG_TAG, " ");
        Constants.logger("i", LOG_TAG, "product name = " + mBrands_subproducts.get(position).getProduct_name());
        Constants.logger("i", LOG_TAG, "product id = " + mBrands_subproducts.get(position).getProduct_id());
        Constants.logger("i", LOG_TAG, "launch date = " + mBrands_subproducts.get(position).getLaunch_date());
        Constants.logger("i", LOG_TAG, "announce date = " + mBrands_subproducts.get(position).getAnnounce_date());
        Constants.logger("i", LOG_TAG, "date added = " + mBrands_subproducts.get(position).getDate_added());

        Constants.logger("i", LOG_TAG, " ");

        textView.setText(mBrands_subproducts.get(position).getProduct_name());
        textView2.setText(mBrands_subproducts.get(position).getProduct_id());

        ImageView imageView = holder.imageview1;
        // The thumbnail path is keyed by product id. The placeholder shows while loading and
        // no_thumbnail on failure.
        Picasso.with(holder.vContext).load("https://api.phonecatalog.example/catalog/images/" + mBrands_subproducts.get(position).getProduct_id()+"/1-thumbnail.jpg")
         .placeholder(R.drawable.ic_android_phone)
               .error(R.drawable.no_thumbnail)
         .into(imageView); //Picasso is used to load image into imageview
    }

    @Override
    public int getItemCount() {
        return mBrands_subproducts.size();
    }

    /**
     * Fast-scroll letter is the first character after the first space, skipping a leading word.
     * For example "Foo Bar 2" gives 'B' and "Foo 5" gives '#'. With no space, indexOf returns -1,
     * so the first character is used. A null name groups under 'X'.
     */
    @Override
    public Character getCharacterForElement(int element) {
        Character c ;
        if (mBrands_subproducts.get(element).getProduct_name()!=null) {
            c = mBrands_subproducts.get(element).getProduct_name().charAt(mBrands_subproducts.get(element).getProduct_name().indexOf(" ")+1);
            if (Character.isDigit(c)) {
                c = '#';
            }
        }
        else
            c = 'X';
        return c;
    }

}
