/*
 * Lists a user's old devices, showing each one's product id, its name in upper case and an image
 * fetched by product id. A row view is inflated only when the list gives no view to reuse, and
 * every row is filled in again on each call.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.OldDevice;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProfilePhoneAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter reads the caller's list directly; only the reference is final, so the list's
     * contents can still change.
     */
    private final ArrayList<OldDevice> mDevices;

    public ProfilePhoneAdapter(Context c, ArrayList<OldDevice> items) {
        mContext = c;
        this.mDevices = items;
    }

    public int getCount() {
        return mDevices.size();
    }

    public Object getItem(int position) {
        return mDevices.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        // check if its a cached row view
        if (convertView == null) {
            grid = new View(mContext);

            // inflate the device item layout
            grid = inflater.inflate(R.layout.layout_current_devices, null);
        } else {
            // otherwise we reuse the row view
            grid = convertView;
        }
        TextView tvPhoneName = (TextView) grid.findViewById(R.id.tvPhoneName);
        ImageView ivPhoneImage = (ImageView) grid.findViewById(R.id.ivProfileImage);
        TextView tvProductId = (TextView) grid.findViewById(R.id.product_id);

        OldDevice devices = mDevices.get(position);
        // productId is an object and is turned to text and trimmed before display.
        tvProductId.setText(devices.productId.toString().trim());
        // toUpperCase uses the device's default locale.
        tvPhoneName.setText(devices.productName.toUpperCase());

        // Same image URL pattern as the review list, e.g. productId 42 gives
        // ".../images/42/1.jpg". Picasso cancels any earlier request for a reused ImageView.
        Picasso.with(mContext)
                .load("https://api.app-host.example/app/images/" + devices.productId + "/1.jpg")
                .error(R.drawable.no_thumbnail)
                .into(ivPhoneImage);
        return grid;
    }
}
