/*
 * Pages story images in a ViewPager. Each page loads its image with Glide, and a tap either starts
 * an in-app activity named by the story or opens the story's link in a Custom Tab. The page count
 * comes from mCounter, not from the image list, so the counter must not exceed the number of
 * images, or instantiateItem will index past the end. Each page's view doubles as the pager's key
 * object, which is added in instantiateItem and removed in destroyItem.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.R;

import java.util.List;

public class SwapStoriesAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The no-argument constructor keeps this default of 4 but leaves the context and images unset;
     * only the three-argument constructor supplies them.
     */
    private int mCounter = 4;
    private List<Entity_Stories.MultipleImage> images;


    public SwapStoriesAdapter() {

    }

    public SwapStoriesAdapter(Context context, int counter,List<Entity_Stories.MultipleImage> images) {

        mContext = context;
        mCounter = counter;
        this.images=images;
    }

    /**
     * Changes the count that getCount reports; the image list must still cover every page up to
     * the new count.
     */
    public void setCounter(int counter) {
        mCounter = counter;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is all that is needed here.
        return view == object;
    }

    @Override
    public int getCount() {
        return mCounter;
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to save or restore.
        return null;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {

        // The page is inflated without a parent and then attached to the container by hand below.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.swap_stories_child, null);
        ImageView swapImage = (ImageView) mView.findViewById(R.id.swapImage);
        Glide.with(mContext).load(images.get(position).getImageUrl()).into(swapImage);
        ((ViewPager) container).addView(mView);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure in either branch is only printed, so a story with bad data does
                // nothing when tapped. Such failures include an unknown class name, a null extras
                // list, or no app able to handle the intent.
                try {
                    // A null openUrl selects the in-app route. The class name is the package
                    // prefix plus activityId, so activityId "X" targets
                    // com.jalrarel.phonecompare.Activity.X.
                    if (images.get(position).getOpenUrl() == null){
                        Intent toActivity=new Intent();
                        toActivity.setClassName(mContext,"com.jalrarel.phonecompare.Activity."+images.get(position).getActivityId());
                        // Every configured key/value pair is copied onto the intent unchanged.
                        for(Entity_Stories.ActivityExtra obj:images.get(position).getActivityExtras()){
                            toActivity.putExtra(obj.getExtrasKeyName(),obj.getExtrasKeyValue());
                        }
                        mContext.startActivity(toActivity);
                    } else {
                        ChromeOpenLink(mContext,images.get(position).getOpenUrl());
                    }
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        });
        return mView;
    }

    /**
     * Opens the link in a Custom Tab that has the theme's toolbar colour, a title, a URL bar that
     * hides, and slide animations. Its Share menu item fires a plain-text ACTION_SEND carrying the
     * same link.
     */
    public void ChromeOpenLink(Context context, String link) {
        Intent OpenChrome = new Intent(Intent.ACTION_SEND);
        OpenChrome.setType("text/plain");
        OpenChrome.putExtra(Intent.EXTRA_TEXT, link);
        // Request code 0 combined with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
        // overwrites its text extra with the latest link.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, OpenChrome, PendingIntent.FLAG_UPDATE_CURRENT);
        CustomTabsIntent intent2 = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue)).setShowTitle(true)
                .enableUrlBarHiding().setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();
        intent2.launchUrl(context, Uri.parse(link));
    }

}
