package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.Entity_Product_Extension;
import com.squareup.picasso.Picasso;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.List;

/**
 * Shows filtered products using the same row layout and ids as the brand sub-products list. Taps
 * go to the listener as (row view, position).
 */
public class CustomAdapter_FilteredList extends RecyclerView.Adapter<CustomAdapter_FilteredList.ViewHolder> implements INameableAdapter {

    private List<Entity_Product_Extension> mFilteredList;

    public CustomAdapter_FilteredList(List<Entity_Product_Extension> list) {
        mFilteredList = list;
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
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        private CustomAdapter_FilteredList vAdapter;

        @Override
        public void onClick(View v) {
            if (vAdapter != null && vAdapter.mOnClickListener != null) {
                vAdapter.mOnClickListener.onClick(itemView, getLayoutPosition());
            }
        }

    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public CustomAdapter_FilteredList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.recyclerview_brands_subproducts, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(context, contactView);
        viewHolder.vAdapter = this;
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(CustomAdapter_FilteredList.ViewHolder holder, int position) {
        TextView textView = holder.textview_brands_subproducts_value;
        TextView textView2 = holder.textview_brands_subproducts_id;
        textView.setText(mFilteredList.get(position).getProduct_name());
        textView2.setText(mFilteredList.get(position).getProduct_id());

        ImageView imageView = holder.imageview1;
        // Thumbnail is fetched by product id, with a phone placeholder while loading and
        // no_thumbnail on failure.
        Picasso.with(holder.vContext).load("https://api.phonecatalog.example/catalog/images/" + mFilteredList.get(position).getProduct_id()+"/1-thumbnail.jpg")
                .placeholder(R.drawable.ic_android_phone)
                .error(R.drawable.no_thumbnail)
                .into(imageView); //Picasso is used to load image into imageview
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Fast-scroll letter is the product name's first character, with a leading digit mapped to
     * '#'. The name must be non-null and non-empty.
     */
    @Override
    public Character getCharacterForElement(int element) {
        Character c = mFilteredList.get(element).getProduct_name().charAt(0);
        if (Character.isDigit(c)) {
            c = '#';
        }
        return c;
    }
}
