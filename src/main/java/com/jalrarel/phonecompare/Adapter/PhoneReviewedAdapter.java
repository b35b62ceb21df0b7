/*
 * Shows a user's reviews as rows, each with the review id, the product name and a product image
 * fetched by product id. A row tap compares the review's profile_id with the session's user_id:
 * the owner gets a popup menu to view, delete, edit or share, and anyone else goes straight to the
 * review detail screen. Deletion is an asynchronous Retrofit call whose callback removes the row
 * and refreshes the list only when the server answers "Success". Sharing builds a plain-text
 * message with a review link and opens a chooser. The backing list and the user details are both
 * taken in the constructor and used by every row.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.AddReviewForm;
import com.jalrarel.phonecompare.Activity.ReviewDetailActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneReviewedAdapter extends BaseAdapter {
    private static final String DEEP_LINK_URL = "http://app-host.example/";
    /**
     * The empty list is replaced in the constructor by the caller's own list reference, so a
     * removal after a delete also shrinks the caller's list.
     */
    private ArrayList<Review> list_products = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    private SessionManager manager;
    private HashMap<String, String> userDetails;
    String LOG_TKT = "ZZZZZZZZZZ";

    public PhoneReviewedAdapter(Context context, ArrayList<Review> review_products) {
        this.context = context;
        list_products = review_products;
        // User details are fetched once here and reused by every row's owner check and by the edit
        // intent's username.
        manager = SessionManager.getInstance(context);
        userDetails = manager.getUserDetails();
    }

    @Override
    public int getCount() {
        return list_products.size();
    }

    @Override
    public Object getItem(int position) {
        return list_products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each call also
        // builds a new click listener.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adapter_phone_reviewed, parent, false);
        TextView textview_product_id = (TextView) itemView.findViewById(R.id.textview_product_id);
        // String concatenation turns a null field into the text "null" instead of throwing.
        textview_product_id.setText("" + list_products.get(position).review_id);

        TextView textview_product_name = (TextView) itemView.findViewById(R.id.textview_product_name);
        textview_product_name.setText("" + list_products.get(position).product_name);

        ImageView imageview_product = (ImageView) itemView.findViewById(R.id.imageview_product);

        // The URL comes from the product id, e.g. product_id "123" gives ".../images/123/1.jpg";
        // no_thumbnail is shown if the load fails.
        Picasso.with(context).load("https://api.app-host.example/app/images/" + list_products.get(position).product_id + "/1.jpg")
                .error(R.drawable.no_thumbnail)
                .into(imageview_product);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The owner of the review gets a menu; others open the review directly
                if (list_products.get(position).profile_id.equalsIgnoreCase(userDetails.get("user_id"))) {
                    // The menu is built anew on each owner tap from R.menu.popup and anchored to
                    // the tapped row.
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            // Every branch, and any unlisted item id, returns true, so the menu
                            // always consumes the click.
                            switch (item.getItemId()) {
                                case R.id.view:
                                    Intent toDetail = new Intent(context, ReviewDetailActivity.class);
                                    toDetail.putExtra("review_id", list_products.get(position).review_id);
                                    toDetail.putExtra("product_name", list_products.get(position).product_name);
                                    // With SINGLE_TOP, a ReviewDetailActivity already on top of
                                    // the task receives the intent instead of a new copy being
                                    // stacked.
                                    toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(toDetail);
                                    break;
                                case R.id.delete:
                                    // The position was captured when this row was bound; the row
                                    // is removed later in the network callback, not here.
                                    DeleteReview(list_products.get(position).review_id, position);

                                    break;
                                case R.id.edit:
                                    Intent toReviewEdit = new Intent(context, AddReviewForm.class);
                                    // The edit flag is passed as the string "true", so the form
                                    // must read it as a String extra.
                                    toReviewEdit.putExtra("isEdit", "true");
                                    toReviewEdit.putExtra("review_id", list_products.get(position).review_id);
                                    toReviewEdit.putExtra("product_id", list_products.get(position).product_id);
                                    toReviewEdit.putExtra("profile_name", userDetails.get("username"));
                                    toReviewEdit.putExtra("review_type", "");
                                    context.startActivity(toReviewEdit);

                                    // The event is logged once the form is launched, whether or
                                    // not the edit is finished.
                                    AppGoogleAnalytics.SendEvent("Review", "Review Edit Start", "Timeline");
                                    break;
                                case R.id.share:
                                    shareURL(list_products.get(position).review_id, list_products.get(position).product_name, list_products.get(position).product_id);
                                    AppGoogleAnalytics.SendEvent("Review", "Review Share", "Reviews List");
                                    break;

                            }
                            return true;
                        }
                    });
                    popupMenu.inflate(R.menu.popup);
                    popupMenu.show();
                } else {
                    // Non-owners get the same detail intent as the owner's "view" menu item.
                    Intent toDetail = new Intent(context, ReviewDetailActivity.class);
                    toDetail.putExtra("review_id", list_products.get(position).review_id);
                    toDetail.putExtra("product_name", list_products.get(position).product_name);
                    toDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(toDetail);
                }
            }
        });
        return itemView;
    }

    /**
     * Retrofit delivers enqueue callbacks on the Android main thread, which lets both callbacks
     * touch the adapter and show toasts directly.
     */
    public void DeleteReview(String ReviewId, final int positon) {
        final MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        Call<ResponseBody> mResponseCall = service.delete_review(ReviewId);
        mResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Only the body text "Success", in any letter case, counts as deleted. Any
                    // other reply, or an error status with no body, keeps the row and shows
                    // "Try Again".
                    if (response.body() != null && response.body().string().equalsIgnoreCase("Success")) {
                        // The int overload removes by index, shifting later rows up by one.
                        list_products.remove(positon);
                        // Makes the list view call getCount and getView again, so the removed row
                        // disappears.
                        notifyDataSetChanged();
                        Toast.makeText(context, " Product delete successfully ", Toast.LENGTH_SHORT).show();
                        if (getCount() == 0) {
                        }
                    } else {
                        Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // A failure while reading the body is only printed; no toast is shown in that
                    // case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only reached when no HTTP response arrived at all; error statuses go to
                // onResponse instead.
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void shareURL(String review_id, String product_name, String product_id) {

        // Only literal spaces are replaced, e.g. "Galaxy S9" becomes "Galaxy_S9" for the link,
        // while the message text keeps the original name.
        String productname = product_name.replaceAll(" ", "_");

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out the review on Handset Hub for the trending " + product_name + " - " + CommonMethods.generateReviewShareUrl("review", review_id, productname, product_id));
        // The chooser makes the user pick a target app on each share.
        context.startActivity(Intent.createChooser(sharingIntent, "Share Profile..."));

    }
}
