/*
 * Feeds a ListView on the search screen with one flat list that mixes section headers and three
 * kinds of phone rows: search results, recommended phones and search history. The three add
 * methods fill searchList, and each puts a PhoneListSection header before its rows.
 * getItemViewType maps each element's class to a view type, so getView can pick the matching row
 * builder and view holder, and each holder is kept in its row's tag for reuse. Tapping a phone row
 * goes through description_screen, which logs analytics, opens the description screen and records
 * the tap in a local search history capped at ten entries.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Database.ProductSearch;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItem;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItemHistory;
import com.jalrarel.phonecompare.Pojo.search.PhoneListItemRecommended;
import com.jalrarel.phonecompare.Pojo.search.PhoneListSection;
import com.jalrarel.phonecompare.Pojo.search.PhoneSearch;
import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This adapter is used to store the list of phones Searched by the user and its recommended phone list from home
 */
public class SearchPhoneAdapter extends BaseAdapter {

    /**
     * View type values must stay within 0 to getViewTypeCount() - 1; VIEW_TYPE_NONE is returned
     * for an empty list or for an element that is none of the known classes.
     */
    private static final int VIEW_TYPE_NONE = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_ITEM_NEW = 2;
    private static final int VIEW_TYPE_ITEM_RECOMMENDED = 3;
    private static final int VIEW_TYPE_ITEM_HISTORY = 4;

    /** Layout Inflator for binding view*/
    private LayoutInflater layoutInflater;
    /**It stores the product list for each product view*/
    private List<PhoneSearch> searchList= new ArrayList<>(0);
    Context context;
    /**
     * Opened in the constructor and read only in description_screen, for the last searched product
     * name.
     */
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";

    /**
     * Initialise the Adapter,Layout Inflator and Context required by adapter.
     * @param context passed from the calling Activity/Fragment
     */
    public SearchPhoneAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        sharedpreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public PhoneSearch getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Get the position of the layout view on which we want to work.
     * @param position row no which we get from the ListView.
     * @return VIEW_TYPE_SECTION for the Header
     * @return VIEW_TYPE_ITEM_NEW for the new list of phones searched
     * @return VIEW_TYPE_ITEM_RECOMMEDED for the Recommended list of phones from home.
     */
    @Override
    public int getItemViewType(int position) {
        // The size check keeps getItem from being called on an empty list. The instanceof chain
        // returns on the first class that matches.
        if (getCount() > 0) {
            PhoneSearch listData = getItem(position);
            if (listData instanceof PhoneListSection) {
                return VIEW_TYPE_SECTION;
            } else if (listData instanceof PhoneListItem) {
                return VIEW_TYPE_ITEM_NEW;
            } else if (listData instanceof PhoneListItemRecommended) {
                return VIEW_TYPE_ITEM_RECOMMENDED;
            } else if (listData instanceof PhoneListItemHistory) {
                return VIEW_TYPE_ITEM_HISTORY;
            }
        }
        return VIEW_TYPE_NONE;
    }

    @Override
    public int getViewTypeCount() {
        // Five covers every value from VIEW_TYPE_NONE (0) to VIEW_TYPE_ITEM_HISTORY (4). A new
        // view type needs this count raised, or the ListView's recycler has no slot for it.
        return 5;
    }


    /**
     * Method to get the list view of Search results and recommended product from the home screen.
     * @param position Get the current row/column no.
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ListView only hands back a recycled view of the same type as the position. That is why
        // each builder below can cast convertView's tag straight to its own holder class.
        if(getItemViewType(position)==VIEW_TYPE_SECTION)
        {
            convertView=getSectionView(position,convertView,parent);
        }
        else if(getItemViewType(position)==VIEW_TYPE_ITEM_NEW)
        {
            convertView=getItemViewNew(position,convertView,parent);
        }
        else if(getItemViewType(position)==VIEW_TYPE_ITEM_RECOMMENDED)
        {
            convertView=getItemViewRecommended(position,convertView,parent);
        }
        else if(getItemViewType(position)==VIEW_TYPE_ITEM_HISTORY)
        {
            convertView=getItemViewHistory(position,convertView,parent);
        }
        else
        {
            convertView=null;
        }
        return convertView;
    }

    /**
     * Get the searched phone list.
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @NonNull
    private View getItemViewNew(int position, View convertView, ViewGroup parent) {

        NewItemViewHolder mHolder = null;
        // A null convertView means there is no recycled row. The layout is inflated against parent
        // without attaching it, and the holder is stored in the tag so later binds skip
        // findViewById.
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_search_phone_item_new, parent, false);

            mHolder = new NewItemViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (NewItemViewHolder) convertView.getTag();
        }
        final PhoneListItem mPhoneListItem = (PhoneListItem) getItem(position);
        // The thumbnail URL is built from the product id alone: a fixed base path, then the id,
        // then /1-thumbnail.jpg.
        mHolder.setIvNewProductImage("https://api.gadgetdesk.example/catalog/images/"+mPhoneListItem.getProduct_id()+"/1-thumbnail.jpg");
        mHolder.setTvNewProductName(mPhoneListItem.getProduct_name());

        //for mPhoneListItem phone prices
        if (TextUtils.isEmpty(mPhoneListItem.getLowest_affiliate_price())) {
            // Visibility is set in both branches because a recycled row may still be hidden from
            // an earlier item that had no price.
            mHolder.tvNewProductPrice.setVisibility(View.GONE);
        } else {
            mHolder.tvNewProductPrice.setVisibility(View.VISIBLE);
            mHolder.setTvNewProductPrice(mPhoneListItem.getLowest_affiliate_price());
        }
        // A new listener is set on every bind, so a recycled row opens the item now at this
        // position and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                description_screen(mPhoneListItem.getProduct_id(),mPhoneListItem.getProduct_name());
            }
        });
        return convertView;
    }

    /**
     * We are getting the current recommended list of the product on home screen
     */
    @NonNull
    private View getItemViewRecommended(int position, View convertView, ViewGroup parent) {

        RecommendedItemViewHolder mHolder = null;
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_search_phone_item_recommended, parent, false);

            mHolder = new RecommendedItemViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (RecommendedItemViewHolder) convertView.getTag();
        }
       final PhoneListItemRecommended mPhoneListItemRecommended = (PhoneListItemRecommended) getItem(position);
        mHolder.setIvRecommendedProductImage("https://api.gadgetdesk.example/catalog/images/"+mPhoneListItemRecommended.getProduct_id()+"/1-thumbnail.jpg");
        mHolder.setTvRecommendedProductName(mPhoneListItemRecommended.getProduct_name());

        //for recommended phone prices
       if (TextUtils.isEmpty(mPhoneListItemRecommended.getLowest_affiliate_price())) {
            mHolder.tvRecommendedProductPrice.setVisibility(View.GONE);
        } else {
            mHolder.tvRecommendedProductPrice.setVisibility(View.VISIBLE);
            // The recommended price goes through its holder's setter, which wraps it in a coloured
            // prefix, unlike the plain text used for search results.
            mHolder.setTvRecommendedProductPrice(mPhoneListItemRecommended.getLowest_affiliate_price());
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                description_screen(mPhoneListItemRecommended.getProduct_id(),mPhoneListItemRecommended.getProduct_name());
            }
        });
        return convertView;
    }

    /**
     * We are getting the last history of the searched phone list
     */
    @NonNull
    private View getItemViewHistory(int position, View convertView, ViewGroup parent) {

        HistoryItemViewHolder mHolder = null;
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_search_phone_item_history, parent, false);

            mHolder = new HistoryItemViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (HistoryItemViewHolder) convertView.getTag();
        }
        // History rows bind only the image and the name; their price view is left as the layout
        // defines it.
        final PhoneListItemHistory mPhoneListItemHistory = (PhoneListItemHistory) getItem(position);
        mHolder.setIvHistoryProductImage("https://api.gadgetdesk.example/catalog/images/"+mPhoneListItemHistory.getProduct_id()+"/1-thumbnail.jpg");
        mHolder.setTvHistoryProductName(mPhoneListItemHistory.getProduct_name());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                description_screen(mPhoneListItemHistory.getProduct_id(),mPhoneListItemHistory.getProduct_name());
            }
        });
        return convertView;
    }


    /**
     * On selection of product we will call this  method for getting next screen details of that phone.
     * @param product_id
     * @param product_name
     */
    public void description_screen(String product_id, String product_name)
    {

        // This event carries the last searched text from preferences (an empty string if none is
        // stored), not the tapped product. The Google Analytics event below gets the product name.
        Firebase.ProductDescription("product_description", "search_list_screen", sharedpreferences.getString("search_product_name",""), null);

        AppGoogleAnalytics.SendEvent("Search Screen", "Phone Description", product_name);

        // The screen is started with the name and id extras first. The history write that follows
        // runs on the same thread after startActivity returns.
        Intent mIntent = new Intent(context, PhoneDescription3.class);
        mIntent.putExtra("product", product_name);
        mIntent.putExtra("product_id", product_id);
        context.startActivity(mIntent);
        add_into_db_searchHistory(product_id,product_name);
    }

    /**
     * Storing the searched product in the local database
     * @param product_name
     * @param product_id
     */
    public void add_into_db_searchHistory(String product_id,String product_name) {

        // The row count is read before any delete or save, so it reflects the history as it stood
        // before this tap.
        Long size_of_DB_SearchHistory = ProductSearch.count(ProductSearch.class);
        // Duplicates are matched on PRODUCTNAME only. A different id under the same name counts as
        // the same entry.
        List<ProductSearch> listt = ProductSearch.find(ProductSearch.class, "PRODUCTNAME = ?", product_name);


        if (listt.size() > 0) {
            ProductSearch row = listt.get(0);
            ProductSearch last_row = ProductSearch.last(ProductSearch.class);

            // If the matching entry is not already the last row, it is deleted and saved again as
            // a new row with the id just passed in. Tapping the newest entry again changes
            // nothing. Example: with history A, B, C and C last, tapping A gives B, C, A.
            if (!TextUtils.equals(row.getProduct_id(), last_row.getProduct_id())) {
                row.delete();
                ProductSearch newSearchHistory = new ProductSearch(product_id, product_name);
                newSearchHistory.save();
            }
        } else {
            // The cap is 10. With 9 rows a new product makes 10. With 10 rows the first row is
            // removed before the save, so the count stays at 10.
            if (size_of_DB_SearchHistory < 10) {
                ProductSearch newSearchHistory = new ProductSearch(product_id, product_name);
                newSearchHistory.save();
            } else {
                // history is full: drop the oldest entry first
                ProductSearch first_row = ProductSearch.first(ProductSearch.class);
                ProductSearch.delete(first_row);

                ProductSearch newSearchHistory = new ProductSearch(product_id, product_name);
                newSearchHistory.save();
            }
        }
    }

    /**
     * Getting the header row of a section
     */
    @NonNull
    private View getSectionView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder mHolder = null;
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_search_phone_item_section, parent, false);
            mHolder = new SectionViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SectionViewHolder) convertView.getTag();
        }
        // getView calls this only for VIEW_TYPE_SECTION positions, so the cast to PhoneListSection
        // holds.
        mHolder.setTitle(((PhoneListSection) getItem(position)).getTitle());
        return convertView;
    }

    /**
     * Replaces the whole list. The items are inserted at index 0, then the header at index 0 in
     * front of them, giving the header followed by the items in collection order. A null
     * collection leaves only the header.
     */
    public void addNewSearchedPhoneList(Collection<PhoneSearch> mPhoneSearches, String title) {
        searchList.clear();
        PhoneListSection mSection = new PhoneListSection();
        mSection.setTitle(title);
        if(mPhoneSearches!=null) {
            searchList.addAll(0, mPhoneSearches);
        }
        searchList.add(0,mSection);
        notifyDataSetChanged();
    }

    /**
     * Does not clear: the header and its items are put ahead of whatever is already listed.
     * Example: with [S1, a, b] and recommended [r1, r2] the list becomes [S2, r1, r2, S1, a, b].
     * Calling this after addNewSearchedPhoneList or addHistoryPhoneList, which both clear, places
     * this block on top.
     */
    public void addRecommendedPhoneList(Collection<PhoneSearch> mRecommendedPhones, String title) {
        PhoneListSection mSection = new PhoneListSection();
        mSection.setTitle(title);
        if(mRecommendedPhones!=null) {
            searchList.addAll(0, mRecommendedPhones);
        }
        searchList.add(0,mSection);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, appending the header and then the history items in order. A null
     * collection leaves only the header.
     */
    public void addHistoryPhoneList(Collection<PhoneSearch> mHistoryPhones, String title) {
        searchList.clear();
        PhoneListSection mSection = new PhoneListSection();
        mSection.setTitle(title);
        searchList.add(mSection);
        if(mHistoryPhones!=null) {
            searchList.addAll(mHistoryPhones);
        }
        notifyDataSetChanged();
    }

    /**
     * Holders are inner, non-static classes, so their Picasso calls can use the adapter's context.
     */
    class NewItemViewHolder {
        TextView tvNewProductName;
        TextView tvNewProductPrice;
        ImageView ivNewProductImage;

        public NewItemViewHolder(View itemView) {
            tvNewProductName = (TextView) itemView.findViewById(R.id.tvNewProductName);
            tvNewProductPrice = (TextView) itemView.findViewById(R.id.tvNewProductPrice);
            ivNewProductImage = (ImageView) itemView.findViewById(R.id.ivNewProductImage);
        }

        public void setTvNewProductName(String ProductName) {
            tvNewProductName.setText(ProductName);
        }

        public void setTvNewProductPrice(String ProductPrice) {
            tvNewProductPrice.setText(ProductPrice);
        }

        /**
         * Picasso shows ic_android_phone while loading and no_thumbnail if the load fails. into()
         * also replaces any earlier request aimed at the same recycled ImageView.
         */
        public void setIvNewProductImage(String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.ic_android_phone)
                    .error(R.drawable.no_thumbnail)
                    .into(ivNewProductImage);
        }
    }


    class RecommendedItemViewHolder{
        TextView tvRecommendedProductName;
        TextView tvRecommendedProductPrice;
        ImageView ivRecommendedProductImage;

        public RecommendedItemViewHolder(View itemView){
            tvRecommendedProductName = (TextView) itemView.findViewById(R.id.tvRecommendedProductName);
            tvRecommendedProductPrice = (TextView) itemView.findViewById(R.id.tvRecommendedProductPrice);
            ivRecommendedProductImage = (ImageView) itemView.findViewById(R.id.ivRecommendedProductImage);
        }

        public void setTvRecommendedProductName(String ProductName) {
            tvRecommendedProductName.setText(ProductName);
        }

        public void setTvRecommendedProductPrice(String ProductPrice) {

            // Html.fromHtml renders the price inside a font tag, so it shows in colour after the
            // plain "Starting from" text. The price string is placed into the markup as it is.
            tvRecommendedProductPrice.setText(Html.fromHtml("Starting from "+"<font color='#fb641b'>"+ProductPrice+"</font>"));
        }

        public void setIvRecommendedProductImage(String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.ic_android_phone)
                    .error(R.drawable.no_thumbnail)
                    .into(ivRecommendedProductImage);
        }
    }

    class HistoryItemViewHolder{
        TextView tvHistoryProductName;
        TextView tvHistoryProductPrice;
        ImageView ivHistoryProductImage;

        public HistoryItemViewHolder(View itemView){
            tvHistoryProductName = (TextView) itemView.findViewById(R.id.tvHistoryProductName);
            tvHistoryProductPrice = (TextView) itemView.findViewById(R.id.tvHistoryProductPrice);
            ivHistoryProductImage = (ImageView) itemView.findViewById(R.id.ivHistoryProductImage);
        }

        public void setTvHistoryProductName(String ProductName) {
            tvHistoryProductName.setText(ProductName);
        }

        public void setTvHistoryProductPrice(String ProductPrice) {
            tvHistoryProductPrice.setText(ProductPrice);
        }

        public void setIvHistoryProductImage(String url) {
            Picasso.with(context).load(url)
                    .placeholder(R.drawable.ic_android_phone)
                    .error(R.drawable.no_thumbnail)
                    .into(ivHistoryProductImage);
        }
    }


    /**
     * Holds the header text view that getSectionView fills from PhoneListSection.getTitle().
     */
    class SectionViewHolder {
        TextView tvTitle;
        public SectionViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tvSearchProductHeader);
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }
    }

}
