/*
 * Shows a set of emoji bitmaps and, on a tap, posts the chosen emoji as a reply or comment through
 * the hosting activity, then hides the keyboard of a text field. The constructor reads the
 * session's user details once. getView binds each row's bitmap and attaches a click listener that
 * picks the target activity from the type string. The context passed in must be the activity class
 * that matches type, because the listener casts it to that class.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.CommentsListActivity;
import com.jalrarel.phonecompare.Activity.NotificationDetailActivity;
import com.jalrarel.phonecompare.Activity.RepliesListActivity;
import com.jalrarel.phonecompare.Activity.StorySwapDetailActivity;
import com.jalrarel.phonecompare.Activity.ViewStoriesDetailsActivity;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Pojo.Comment;
import com.jalrarel.phonecompare.Pojo.DEmoji;
import com.jalrarel.phonecompare.Pojo.Reply;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.DeviceInformation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class EmojiAdapter extends BaseAdapter {
    Context context;
    ArrayList<DEmoji> mEmoji;
    private LayoutInflater inflater = null;
    SessionManager manager;
    HashMap<String, String> userDetails;
    /**
     * Selects the send path in the click listener. It must be non-null, since equalsIgnoreCase is
     * called on it. A value that matches none of the six branches sends nothing, but the keyboard
     * is still hidden.
     */
    String type;
    /**
     * Only its window token is used, to hide the soft keyboard after every tap, so it must be
     * non-null.
     */
    EditText etText;

    public EmojiAdapter(Activity mActivity, ArrayList<DEmoji> mEmoji, String type, EditText etText) {
        context = mActivity;
        this.mEmoji = mEmoji;
        // Each adapter keeps its own inflater, bound to the context it was created with.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        manager = SessionManager.getInstance(context);
        // The "user_id" entry of this map is sent with every emoji post.
        userDetails = manager.getUserDetails();
        this.type = type;
        this.etText = etText;
    }

    /**
     * Decodes a bitmap from the stream. The bundled phone drawable is used only when decoding
     * throws; a null result from decodeStream is returned as it is.
     */
    public static Bitmap loadFrom(Context mContext, InputStream mInputStream) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(mInputStream);
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_android_phone);
        }
        return bitmap;
    }

    @Override
    public int getCount() {
        return mEmoji.size();
    }

    @Override
    public DEmoji getItem(int i) {
        return mEmoji.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // Rows are inflated once and then reused. The Holder stored as the view tag saves repeated
        // findViewById calls on recycled rows.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.layout_emojis, null);

            holder.tv = (TextView) convertView.findViewById(R.id.textView1);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A failure here is only logged, so a recycled ImageView keeps the bitmap it showed
        // before.
        try {
            holder.img.setImageBitmap(mEmoji.get(position).getmBitmap());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind so that it captures this position, not the position
        // the recycled view first showed.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any enableEngagement value other than "0" (case ignored) allows sending. A value
                // of "0" shows dialog 404 instead.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    // Each branch casts context to one activity class and passes "1" as the second
                    // argument. A context of any other class throws ClassCastException here.
                    if (type.equalsIgnoreCase("reply")) {
                        ((RepliesListActivity) context).send_new_reply(new Reply(
                                mEmoji.get(position).getId(), userDetails.get("user_id"), mEmoji.get(position).getEmojiURL(),
                                DeviceInformation.getInfosAboutDevice()), "1");
                    } else if (type.equalsIgnoreCase("comment_review")) {
                        ((CommentsListActivity) context).send_new_comment(new Comment(
                                mEmoji.get(position).getImage(), "", userDetails.get("user_id"),
                                mEmoji.get(position).getEmojiURL(), DeviceInformation.getInfosAboutDevice()), "1");
                    } else if (type.equalsIgnoreCase("comment_story")) {
                        ((CommentsListActivity) context).send_new_comment(new Comment("", mEmoji.get(position).getImage(),
                                userDetails.get("user_id"), mEmoji.get(position).getEmojiURL(),
                                DeviceInformation.getInfosAboutDevice()), "1");
                    } else if (type.equalsIgnoreCase("comment_story_details")) {
                        ((ViewStoriesDetailsActivity) context).send_new_comment(new Comment("", mEmoji.get(position).getImage(),
                                userDetails.get("user_id"), mEmoji.get(position).getEmojiURL(),
                                DeviceInformation.getInfosAboutDevice()), "1");
                    } else if (type.equalsIgnoreCase("notification")) {
                        ((NotificationDetailActivity) context).send_new_comment(new Comment(
                                mEmoji.get(position).getImage(), "", userDetails.get("user_id"),
                                mEmoji.get(position).getEmojiURL(), DeviceInformation.getInfosAboutDevice()), "1");
                    } else if (type.equalsIgnoreCase("swap_story")) {
                        ((StorySwapDetailActivity) context).send_new_comment(new Comment("", mEmoji.get(position).getImage(),
                                userDetails.get("user_id"), mEmoji.get(position).getEmojiURL(),
                                DeviceInformation.getInfosAboutDevice()), "1");
                    }
                } else {
                    Constants.onCreateDialog(404, context);
                }
                // This runs after both the send path and the dialog path, so every tap hides the
                // keyboard.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
            }
        });
        return convertView;
    }

    public class Holder {
        TextView tv;
        ImageView img;
    }
}
