/*
 * Pages through a product's full-screen images, one zoomable PhotoView per page, loading each
 * image from a URL built from the product id and the page number. The page view itself is the key
 * object returned to the pager. That is why destroyItem removes it directly and isViewFromObject
 * compares by identity.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

public class ImageFullScreen_ViewPagerAdapter extends PagerAdapter {

    Integer no_of_images;
    String id;
    Context context;

    public ImageFullScreen_ViewPagerAdapter(Context context,Integer no_of_images, String id){
        this.no_of_images = no_of_images;
        this.id = id;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The Integer from the constructor is unboxed here and used unchanged as the page count.
        return no_of_images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoview = new PhotoView(container.getContext());
        photoview.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Image numbers are 1-based, so page 0 loads 1.jpg and page 2 loads 3.jpg. A failed load
        // shows no_thumbnail, and both callbacks do nothing.
        Picasso.with(context)
                .load("https://api.catalog.example/catalog/images/"+id+"/"+(position+1)+".jpg")
                .error(R.drawable.no_thumbnail).into(photoview, new Callback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError() {
            }
        });

        container.addView(photoview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        return photoview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
