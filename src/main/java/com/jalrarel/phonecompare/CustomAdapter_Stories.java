/*
 * Adapts a list of Entity_Stories to a ListView, giving each row one of four layouts depending on
 * whether the story has an image, a description and a YouTube link. getView inflates a layout only
 * when ListView offers no recycled row. It caches the row's child views in a ViewHolder kept as
 * the row tag, attaches click listeners once per inflated row, and then copies every story field
 * into those views on each bind. The click listeners read the story back from the row's text
 * views, log the tap to MixPanel and Firebase, and open the link in a Custom Tab through
 * open_link_in_chrome_custom_tab.
 */
package com.jalrarel.phonecompare;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter_Stories extends BaseAdapter
{
    Context context;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    ArrayList<Entity_Stories> stories;
    LayoutInflater inflater;
    String LOG_TKT = "ZZZZZZZZZZ";

    public CustomAdapter_Stories(Context context, ArrayList<Entity_Stories> stories)
    {
        this.context = context;
        this.stories = stories;
        // The inflater is fetched once here and reused for every row getView inflates.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return stories.size();
    }

    @Override
    public Object getItem(int position)
    {
        return stories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids follow list order and do not stay with a story if
        // the list is reordered.
        return position;
    }

    /**
     * getItemViewType returns values 0 to 3 from these constants, and ListView uses them as
     * indexes into its recycle pools.
     */
    private static final int LAYOUT_WITH_TITLE_AND_DESCRIPTION = 0;
    private static final int LAYOUT_WITH_TITLE_AND_IMAGEVIEW = 1;
    private static final int LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW = 2;
    private static final int LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW = 3;
    private static final int LAYOUT_WITH_ADVIEW = 4;

    @Override
    public int getItemViewType(int position)
    {
        int layout_no;
        Entity_Stories news = stories.get(position);

        // With no image path the text-only layout is chosen whatever the description or link
        // holds.
        if (news.image_path == null || news.image_path.isEmpty())
        {
            layout_no = LAYOUT_WITH_TITLE_AND_DESCRIPTION;
        }
        else if (news.description != null && !news.description.isEmpty())
        {
            // A description next to an image wins before the YouTube test, so such a story never
            // gets the YouTube layout.
            layout_no = LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW;
        }
        else if (news.link.toLowerCase().contains("youtube"))
        {
            layout_no = LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW;
        }
        else
        {
            // Reached for a story with an image, no description and a link that does not mention
            // youtube.
            layout_no = LAYOUT_WITH_TITLE_AND_IMAGEVIEW;
        }

        return layout_no;
    }

    @Override
    public int getViewTypeCount()
    {
        // This must equal the number of distinct values getItemViewType returns (0 to 3), because
        // ListView keeps one recycle pool per type.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // ListView only passes back a recycled row of the same view type, so the listeners
        // attached during inflation stay correct when the row is reused and only need setting
        // here.
        if(convertView == null)
        {
            int layout_id;
            int viewType = getItemViewType(position);

            // Type numbers and layout numbers differ: type 0 uses stories_layout_2, type 1 uses
            // layout_3, type 2 uses layout_4 and type 3 uses layout_1.
            switch (viewType)
            {
                case LAYOUT_WITH_TITLE_AND_DESCRIPTION:
                    layout_id = R.layout.stories_layout_2;
                    break;

                case LAYOUT_WITH_TITLE_AND_IMAGEVIEW:
                    layout_id = R.layout.stories_layout_3;
                    break;

                case LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW:
                    layout_id = R.layout.stories_layout_4;
                    break;

                case LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW:
                    layout_id = R.layout.stories_layout_1;
                    break;

                default:
                    layout_id = R.layout.stories_layout_1;
                    break;
            }

            convertView = inflater.inflate(layout_id, null);

            holder = new ViewHolder();
            // Each of the four layouts must define all nine ids, because every one of these views
            // is written during binding below.
            holder.textview_id = (TextView) convertView.findViewById(R.id.textview_id);
            holder.textview_title = (TextView) convertView.findViewById(R.id.textview_title);
            holder.textview_description = (TextView) convertView.findViewById(R.id.textview_description);
            holder.textview_link = (TextView) convertView.findViewById(R.id.textview_link);
            holder.textview_images = (TextView) convertView.findViewById(R.id.textview_images);
            holder.textview_source = (TextView) convertView.findViewById(R.id.textview_source);
            holder.textview_tags = (TextView) convertView.findViewById(R.id.textview_tags);
            // LinkMovementMethod lets clickable spans in the tags text respond to taps.
            holder.textview_tags.setMovementMethod(LinkMovementMethod.getInstance());
            holder.textview_date = (TextView) convertView.findViewById(R.id.textview_date);
            holder.imageview_image = (ImageView) convertView.findViewById(R.id.imageview_image);

            switch (viewType)
            {
                // Image opens full screen, title opens the link
                case LAYOUT_WITH_TITLE_AND_IMAGEVIEW:
                    // A final copy lets the anonymous listeners capture the holder, and they read
                    // its text when clicked, so a rebound row reports its current story.
                    final ViewHolder capturedHolder = holder;
                    holder.imageview_image.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // textview_images holds the story's image_path, set during binding, so
                            // this is the URL shown full screen.
                            String image = capturedHolder.textview_images.getText().toString();

                            if(image != null && !image.isEmpty())
                            {
                                Intent moreInfoIntent = new Intent(v.getContext(), ImageFullScreen_Stories.class);
                                moreInfoIntent.putExtra("image", image);
                                v.getContext().startActivity(moreInfoIntent);
                            }
                        }
                    });

                    holder.textview_title.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            String link = capturedHolder.textview_link.getText().toString();

                            if(link != null && !link.isEmpty())
                            {
                                // On this layout the tap is logged before the link opens.
                                MixPanel.Stories("stories", "stories_screen",
                                        capturedHolder.textview_source.getText().toString(),
                                        link,
                                        capturedHolder.textview_id.getText().toString(),
                                        capturedHolder.textview_title.getText().toString());

                                Firebase.Stories("stories", "stories_screen",
                                        capturedHolder.textview_source.getText().toString(),
                                        link,
                                        capturedHolder.textview_id.getText().toString(),
                                        capturedHolder.textview_title.getText().toString());

                                open_link_in_chrome_custom_tab(v.getContext(), link);
                            }
                        }
                    });
                    break;
            }

            // The tag is what lets a recycled row hand back its holder in the else branch.
            convertView.setTag(holder);

            // The image-and-title layout gets no row listener, since its taps go to the image and
            // title listeners attached above.
            switch (viewType)
            {
                case LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW:
                    convertView.setOnClickListener(CLICK_ON_LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW);
                    break;

                case LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW:
                    convertView.setOnClickListener(CLICK_ON_LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW);
                    break;

                case LAYOUT_WITH_TITLE_AND_DESCRIPTION:
                    convertView.setOnClickListener(CLICK_ON_LAYOUT_WITH_TITLE_AND_DESCRIPTION);
                    break;
            }
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, which the click listeners rely on, because they
        // read id, link, source and title back from these views.
        holder.textview_id.setText(stories.get(position).id);
        holder.textview_title.setText(stories.get(position).title);
        holder.textview_description.setText(stories.get(position).description);
        holder.textview_link.setText(stories.get(position).link);
        holder.textview_images.setText(stories.get(position).image_path);
        holder.textview_source.setText(stories.get(position).source);
        holder.textview_tags.setText(stories.get(position).tags);
        holder.textview_date.setText(stories.get(position).time_ago);

        // Picasso loads the image only when a path exists, and shows no_thumbnail if the load
        // fails.
        if(stories.get(position).image_path != null && !stories.get(position).image_path.isEmpty())
        {
            Picasso.with(context)
                    .load(stories.get(position).image_path)
                    .error(R.drawable.no_thumbnail)
                    .into(holder.imageview_image);
        }
        return convertView;
    }

    /**
     * Caches the findViewById results for one inflated row so that binding a recycled row needs no
     * lookups.
     */
    public static class ViewHolder
    {
        public TextView textview_date;
        public TextView textview_description;
        public TextView textview_id;
        public TextView textview_images;
        public TextView textview_link;
        public TextView textview_source;
        public TextView textview_tags;
        public TextView textview_title;
        public ImageView imageview_image;
    }

    /**
     * One listener instance per adapter is shared by every row of its type, because it reads
     * everything from the clicked view v, which is the row root it was set on.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_AND_DESCRIPTION = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Searching within v limits the lookup to the row that was tapped.
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();

            if(link != null && !link.isEmpty())
            {
                open_link_in_chrome_custom_tab(v.getContext(), link);

                MixPanel.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(),
                        link,
                        ((TextView) v.findViewById(R.id.textview_id)).getText().toString(),
                        ((TextView) v.findViewById(R.id.textview_title)).getText().toString());

                Firebase.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(),
                        link,
                        ((TextView) v.findViewById(R.id.textview_id)).getText().toString(),
                        ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
            }
        }
    };

    /**
     * Attached to YouTube-layout rows; it opens the link first and then logs the tap, in the same
     * way as the listener above.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_AND_YOUTUBEVIEW = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();

            if(link != null && !link.isEmpty())
            {
                open_link_in_chrome_custom_tab(v.getContext(), link);

                MixPanel.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(),
                        link,
                        ((TextView) v.findViewById(R.id.textview_id)).getText().toString(),
                        ((TextView) v.findViewById(R.id.textview_title)).getText().toString());

                Firebase.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(),
                        link,
                        ((TextView) v.findViewById(R.id.textview_id)).getText().toString(),
                        ((TextView) v.findViewById(R.id.textview_title)).getText().toString());
            }
        }
    };

    /**
     * Attached to rows with a title, description and image; it logs the tap before opening the
     * link.
     */
    View.OnClickListener CLICK_ON_LAYOUT_WITH_TITLE_DESCRIPTION_AND_IMAGEVIEW = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String link = ((TextView) v.findViewById(R.id.textview_link)).getText().toString();

            if(link != null && !link.isEmpty())
            {
                MixPanel.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(),
                        link,
                        ((TextView) v.findViewById(R.id.textview_id)).getText().toString(),
                        ((TextView) v.findViewById(R.id.textview_title)).getText().toString());

                Firebase.Stories("stories", "stories_screen", ((TextView) v.findViewById(R.id.textview_source)).getText().toString(),
                        link,
                        ((TextView) v.findViewById(R.id.textview_id)).getText().toString(),
                        ((TextView) v.findViewById(R.id.textview_title)).getText().toString());

                open_link_in_chrome_custom_tab(v.getContext(), link);
            }
        }
    };
    /**
     * Opens the link in a Custom Tab with the theme toolbar colour, slide animations, a hiding URL
     * bar and a Share menu item that sends the link as plain text. The context must be an
     * Activity, because launchUrl receives it through a cast.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent has its
        // extras replaced, so Share always carries the most recent link.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        CustomTabsIntent CTI = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();

        // The cast throws ClassCastException if the caller passes a non-Activity context, such as
        // an application context.
        CTI.launchUrl((Activity) context, Uri.parse(link));
    }
}
