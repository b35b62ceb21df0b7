/*
 * A ListView-style adapter for a grid of review categories, where each cell shows a title and a
 * CircleProgressView set to the item's value. A setAnimation of "true", ignoring case, animates
 * each circle over 1500 ms; any other string sets the value at once. Convert views are reused, and
 * the contents are set again on every getView call.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.jalrarel.phonecompare.Pojo.ReviewGridItems;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

public class ReviewCatagoryAdapter extends BaseAdapter{

    private Context mContext;

    /**
     * Public and read directly by getCount and getItem, so changes made by callers show on the
     * next redraw.
     */
    public ArrayList<ReviewGridItems> items;

    public String setAnimation;

    public ReviewCatagoryAdapter(Context c,ArrayList<ReviewGridItems> obj,String setAnimation) {
        mContext = c;
        items = obj;
        this.setAnimation = setAnimation;
    }


    // Total number of things contained within the adapter
    public int getCount() {
        return items.size();
    }

    public ReviewGridItems getItem(int position) {
        return items.get(position);
    }

    /**
     * The position itself is used as the id, so ids change when items move.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position,View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // A new view is inflated only when there is no convertView to reuse. The contents are
        // bound on every call, so a recycled convertView shows this position's item.
        if (convertView == null){

            grid = new View(mContext);
            grid =  inflater.inflate(R.layout.layout_review_grid_catagory,null);
        }else{
            grid = convertView;
        }

        TextView tvItem = (TextView) grid.findViewById(R.id.tvTitle);
        ImageView ivItem = (ImageView)grid.findViewById(R.id.grid_image);

        CircleProgressView mCircleView = (CircleProgressView) grid.findViewById(R.id.circleView);
        ReviewGridItems reviewItem = items.get(position);
        String title = reviewItem.getTitle();
        // A value that isn't a whole number, such as "7.5", makes parseInt throw
        // NumberFormatException here before the circle is set.
        int value = Integer.parseInt(reviewItem.getValue())+10;

        int startColor = Color.parseColor("#BD4141");
        int endColor = Color.parseColor("#719D98");

        if(setAnimation.equalsIgnoreCase("true")){
            // The second argument is the animation length in milliseconds; since cells redraw on
            // every getView, the animation can replay when a cell is bound again.
            mCircleView.setValueAnimated(Float.parseFloat(reviewItem.getValue()),1500);
        }else{
            mCircleView.setValue(Float.parseFloat(reviewItem.getValue()));
        }

        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        tvItem.setText(""+title);

        return grid;
    }
    /**
     * Linear blend between a and b: a = 0, b = 10 and proportion 0.25 give 2.5; proportions
     * outside 0 to 1 extrapolate.
     */
    private float interpolate(float a, float b, float proportion){
        return (a + ((b - a) * proportion));
    }

    /** Returns an interpolated color, between a and b */
    private int interpolateColor(int a, int b, float proportion){
        float[] hsva = new float[3];
        float[] hsvb = new float[3];
        Color.colorToHSV(a, hsva);
        Color.colorToHSV(b, hsvb);
        // Hue, saturation and value are each blended in a straight line, and the results are
        // written over hsvb. Hue does not wrap around the color wheel: hues 350 and 10 at 0.5 give
        // 180, not 0.
        for(int i=0; i<3; i++){
            hsvb[i] = interpolate(hsva[i], hsvb[i], proportion);
        }
        return Color.HSVToColor(hsvb);
    }

}
