/*
 * Supplies ViewPager pages for a fixed number of images, each page a zoomable PhotoView that
 * Picasso fills from a server path built from the product id and a 1-based image number. Each page
 * object is its own view, so destroyItem and isViewFromObject work by identity.
 */
package com.jalrarel.phonecompare;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class ImageFullScreen_ViewPagerAdapter extends PagerAdapter {

    Integer no_of_images;
    String id;
    Context context;

    public ImageFullScreen_ViewPagerAdapter(Context context, Integer no_of_images, String id) {

        this.no_of_images  = no_of_images;
        this.id = id;
        this.context = context;
    }

    @Override
    public int getCount() {

        // The boxed count is unboxed here and comes straight from the parsed intent extra.
        return no_of_images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Each page is built fresh and added before Picasso finishes loading it asynchronously;
        // position 2 fetches 3.jpg in the id folder, and a failed load shows no_thumbnail.
        final PhotoView photoview = new PhotoView(container.getContext());
        photoview.setBackgroundColor(Color.WHITE);

        // Image files on the server are numbered from 1
        Picasso.with(context)
                .load("http://203.0.113.10/mrphone/images/" + id+"/"+ (position+1) + ".jpg")
                .error(R.drawable.no_thumbnail)
                .into(photoview, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {}
                });

        container.addView(photoview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Returning the view itself is what lets isViewFromObject compare by identity.
        return photoview;

    }

    @Override public void destroyItem(ViewGroup container, int position,
                                      Object object) {
        // Removes a page the pager no longer keeps, using the view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
