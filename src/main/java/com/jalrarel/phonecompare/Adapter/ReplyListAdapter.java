/*
 * Shows replies in a RecyclerView: a null entry in the list becomes a progress row, and every
 * other entry becomes a reply row with author, text or sticker image, date and like count. The
 * constructor attaches a scroll listener that calls the load-more listener when the last visible
 * row comes within visibleThreshold rows of the end. It then sets loading, so the listener fires
 * again only after setLoaded. Tapping the like area sends a request through ChangeLikeDislike,
 * whose reply updates that Reply in the list and redraws every row. Tapping the text of the user's
 * own reply opens an edit and delete menu, and delete goes through DeleteReply.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.RepliesListActivity;
import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Reply;
import com.jalrarel.phonecompare.Pojo.ReplyLike;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Distance from the end at which more is requested: with 20 items and the last visible
     * position at 18, 20 <= 18 + 2 holds and the load starts.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set once a load is triggered, so further scrolling does not fire the listener again until
     * setLoaded clears it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Refilled from the session in onCreateViewHolder; the click handlers read "user_id" from it,
     * so it is filled before any row can be tapped.
     */
    HashMap<String, String> userDetails;
    private final int VIEW_ITEM = 1;
    /**
     * Returned by getItemViewType for null list entries, which become progress rows.
     */
    private final int VIEW_PROG = 0;

    /**
     * The caller's list, held by reference, so items the caller adds show once a notify call is
     * made; null entries stand for progress rows.
     */
    private List<Reply> mReply;
    private Context mContext;
    SessionManager manager;

    public ReplyListAdapter(final Context context, List<Reply> mData, RecyclerView recyclerView) {
        super();
        this.mReply = mData;
        mContext = context;

        // Only a LinearLayoutManager gets the scroll listener; with any other layout manager
        // load-more never fires and the fab is never toggled.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // No check is made on scroll direction, so any scroll near the end triggers a
                    // load while loading is false.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a listener added later is
                        // not called until setLoaded runs.
                        loading = true;
                    }
                    if(context instanceof RepliesListActivity){
                        // The fab is hidden while any of the first five rows (positions 0 to 4) is
                        // the first visible row, and shown from position 5 onward.
                        if (linearLayoutManager.findFirstVisibleItemPosition() < 5 ) {
                            ((RepliesListActivity)context).showfab(false);
                        } else {
                            ((RepliesListActivity)context).showfab(true);
                        }
                    }
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        // Session data is read again for each new holder, so the user_id used by the click
        // handlers is current as of the latest holder creation.
        manager = SessionManager.getInstance(mContext);
        userDetails = manager.getUserDetails();
        if (viewType == VIEW_ITEM) {
            // The reply row is inflated with a null parent, while the progress row passes the
            // parent with attach set to false, so only the progress row's layout params are
            // resolved against the RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_reply_list, null);

            vh = new ReplyListAdapter.ViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progress_item, viewGroup, false);

            vh = new ReplyListAdapter.ProgressViewHolder(v);
        }

        return vh;
    }

    /**
     * Reply rows get all their data and listeners set again on each bind. The listeners capture
     * this bind's position, so they act on whatever Reply sits at that index when they are tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ReplyListAdapter.ViewHolder) {
            ((ViewHolder) viewHolder).tvName.setText(mReply.get(position).username);
            ((ViewHolder) viewHolder).tvReply.setText(mReply.get(position).reply);
            ((ViewHolder) viewHolder).tvLikeCount.setText(mReply.get(position).likes);
            ((ViewHolder) viewHolder).tvDate.setText(convertDate(mReply.get(position).date_added));
            ((ViewHolder) viewHolder).llLike.setFocusable(true);
            ((ViewHolder) viewHolder).llLike.setClickable(true);

            // With a URL, the avatar loads and both avatar and name open the author's timeline.
            // With an empty URL, the pending load is cancelled and the image and both listeners
            // are cleared, so a recycled holder does not show or link to the previous row's
            // author.
            if (!mReply.get(position).profile_image_url.equalsIgnoreCase("")) {
                Picasso.with(mContext).load(mReply.get(position).profile_image_url).error(R.drawable.no_thumbnail).into(((ViewHolder) viewHolder).ivImage);

                ((ViewHolder) viewHolder).ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The timeline receives the session user as source and the reply's author
                        // as target.
                        Intent toProfile = new Intent(mContext, TimelineActivity.class);
                        toProfile.putExtra("source_id", userDetails.get("user_id"));
                        toProfile.putExtra("target_id", mReply.get(position).profile_id);
                        toProfile.putExtra("change_menu_options", "true");
                        mContext.startActivity(toProfile);
                    }
                });

                ((ViewHolder) viewHolder).tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent toProfile = new Intent(mContext, TimelineActivity.class);
                        toProfile.putExtra("source_id", userDetails.get("user_id"));
                        toProfile.putExtra("target_id", mReply.get(position).profile_id);
                        toProfile.putExtra("change_menu_options", "true");
                        mContext.startActivity(toProfile);

                    }
                });
            } else {
                Picasso.with(mContext).cancelRequest(((ViewHolder) viewHolder).ivImage);
                ((ViewHolder) viewHolder).ivImage.setImageDrawable(null);
                ((ViewHolder) viewHolder).ivImage.setOnClickListener(null);
                ((ViewHolder) viewHolder).tvName.setOnClickListener(null);
            }

            // A null is_like, or any value other than "1", shows the unliked icon.
            if (mReply.get(position).is_like != null) {
                if (mReply.get(position).is_like.equalsIgnoreCase("1")) {
                    ((ViewHolder) viewHolder).ivLike.setImageResource(R.drawable.icr_like_selected);

                } else {
                    ((ViewHolder) viewHolder).ivLike.setImageResource(R.drawable.icr_like);

                }
            } else {
                ((ViewHolder) viewHolder).ivLike.setImageResource(R.drawable.icr_like);

            }

            ((ViewHolder) viewHolder).llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null like_id means the user has no like record for this reply, so a new
                    // like is sent with an empty id and "1". With an id, the flag sent is the
                    // opposite of is_like: "1" sends "0", and anything else sends "1".
                    if (mReply.get(position).like_id != null) {
                        if (mReply.get(position).is_like.equalsIgnoreCase("1")) {
                            ReplyLike mReplyLike = new ReplyLike(mReply.get(position).like_id, mReply.get(position).reply_id, userDetails.get("user_id"), "0");
                            ChangeLikeDislike(mReplyLike, ((ViewHolder) viewHolder).ivLike, position, ((ViewHolder) viewHolder).llLike, ((ViewHolder) viewHolder).pLike);
                            ((ViewHolder) viewHolder).llLike.setFocusable(false);
                            ((ViewHolder) viewHolder).llLike.setClickable(false);
                        } else {
                            ReplyLike mReplyLike = new ReplyLike(mReply.get(position).like_id, mReply.get(position).reply_id, userDetails.get("user_id"), "1");
                            ChangeLikeDislike(mReplyLike, ((ViewHolder) viewHolder).ivLike, position, ((ViewHolder) viewHolder).llLike, ((ViewHolder) viewHolder).pLike);
                            ((ViewHolder) viewHolder).llLike.setFocusable(false);
                            ((ViewHolder) viewHolder).llLike.setClickable(false);
                        }
                    } else {
                        ReplyLike mReplyLike = new ReplyLike("", mReply.get(position).reply_id, userDetails.get("user_id"), "1");
                        ChangeLikeDislike(mReplyLike, ((ViewHolder) viewHolder).ivLike, position, ((ViewHolder) viewHolder).llLike, ((ViewHolder) viewHolder).pLike);
                        ((ViewHolder) viewHolder).llLike.setFocusable(false);
                        ((ViewHolder) viewHolder).llLike.setClickable(false);
                    }
                    AppGoogleAnalytics.SendEvent("Reply", "Reply Like", "Replies List");

                }
            });

            ((ViewHolder) viewHolder).tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Only the author of the reply gets the menu, judged by profile_id matching
                    // the session user_id; a tap from anyone else does nothing.
                    if (mReply.get(position).profile_id.equalsIgnoreCase(userDetails.get("user_id"))) {

                        PopupMenu popupMenu = new PopupMenu(mContext, view);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.edit:
                                        ((RepliesListActivity) mContext).changeReplyFiledValues(mReply.get(position).reply, mReply.get(position).profile_id, mReply.get(position).reply_id, position);
                                        break;
                                    case R.id.delete:
                                        DeleteReply(mReply.get(position).reply_id, position);
                                        break;

                                }
                                return true;
                            }
                        });
                        popupMenu.inflate(R.menu.popup_comment);
                        popupMenu.show();
                    }
                }
            });

            // When is_emoji is "1", the reply text holds a sticker file name and the text view is
            // hidden. The sticker is read from external storage once the session reports the
            // download as completed, and is fetched over the network otherwise.
            if (mReply.get(position).is_emoji.equalsIgnoreCase("1")) {
                ((ViewHolder) viewHolder).tvReply.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).rlEmoji.setVisibility(View.VISIBLE);
                if (manager.downloadCompleted()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // decodeFile returns null when the file is missing or cannot be decoded, which
                    // leaves the emoji view empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Mr Phone/" + ".Stickers/" + mReply.get(position).reply, options);
                    ((ViewHolder) viewHolder).ivEmoji.setImageBitmap(bitmap);
                } else {
                    Picasso.with(mContext).load("https://api.stickers.example/emoji/" + mReply.get(position).reply).error(R.drawable.no_thumbnail).into(((ViewHolder) viewHolder).ivEmoji);
                }
            } else {
                ((ViewHolder) viewHolder).tvReply.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).rlEmoji.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvReply.setText(mReply.get(position).reply);
            }


        } else {
            ((ReplyListAdapter.ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks a progress row, so the caller can show a loading row by adding null
        // to the list.
        return mReply.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return mReply.size();
    }


    @Override
    public long getItemId(int position) {
        // Keeps the adapter's default id, so rows have no stable ids.
        return super.getItemId(position);
    }


    /**
     * Caches every view of a reply row so binding does not repeat findViewById. The whole row gets
     * a click listener with an empty body.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvReply, tvDate, tvLikeCount;
        ImageView ivImage, ivLike, ivEmoji;
        LinearLayout llLike, llReply;
        public Reply mReplies;
        FrameLayout frameLike;
        ProgressBar pLike;
        private RelativeLayout rlEmoji;
        private ProgressBar animator;

        public ViewHolder(final View itemLayoutView) {
            super(itemLayoutView);
            tvName = (TextView) itemLayoutView.findViewById(R.id.tvName);
            tvReply = (TextView) itemLayoutView.findViewById(R.id.tvReply);
            tvDate = (TextView) itemLayoutView.findViewById(R.id.tvDate);
            tvLikeCount = (TextView) itemLayoutView.findViewById(R.id.tvLikeCount);
            ivImage = (ImageView) itemLayoutView.findViewById(R.id.ivPhone);
            ivLike = (ImageView) itemLayoutView.findViewById(R.id.ivLike);
            llLike = (LinearLayout) itemLayoutView.findViewById(R.id.llLike);
            llReply = (LinearLayout) itemLayoutView.findViewById(R.id.llReply);
            frameLike = (FrameLayout) itemLayoutView.findViewById(R.id.frameLike);
            pLike = (ProgressBar) itemLayoutView.findViewById(R.id.pLike);
            rlEmoji = (RelativeLayout) itemLayoutView.findViewById(R.id.rlEmoji);
            animator = (ProgressBar) itemLayoutView.findViewById(R.id.animator);
            ivEmoji = (ImageView) itemLayoutView.findViewById(R.id.ivEmoji);
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Hides the like area and shows its spinner while the request runs. If the response has an
     * is_like value, the Reply at this position gets that flag, the like_id from the response and
     * a count one higher or lower. Every row is then redrawn. For example, likes "4" with a
     * returned is_like of "1" becomes "5". A null body, a null is_like, a count that isn't
     * numeric, or a failed call all show a toast and leave the Reply unchanged.
     */
    public void ChangeLikeDislike(ReplyLike mReplyLike, final ImageView ivLike, final int position, final LinearLayout llLike, final ProgressBar pLike) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ReplyLike> mResponseCall = service.like_reply(mReplyLike);
        llLike.setVisibility(View.INVISIBLE);
        pLike.setVisibility(View.VISIBLE);
        mResponseCall.enqueue(new Callback<ReplyLike>() {
            @Override
            public void onResponse(Call<ReplyLike> call, Response<ReplyLike> response) {
                // The like area is enabled again before the body is checked, so it works after
                // every kind of response.
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                if (response.body() == null || response.body().getIs_like() == null) {
                    Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {

                    if (response.body().getIs_like().equalsIgnoreCase("1")) {
                        // Counts are stored as strings, so they are parsed here; a value such as
                        // "" or "abc" goes to the NumberFormatException handler below.
                        int like = Integer.parseInt(mReply.get(position).likes);
                        like = like + 1;
                        ivLike.setImageResource(R.drawable.ic_stories_like);
                        Reply oReply = mReply.get(position);
                        oReply.setIs_like("1");
                        oReply.setLike_id(response.body().getId());
                        oReply.setLikes(String.valueOf(like));
                        // Removing and re-adding the same object at the same index keeps its
                        // place, and notifyDataSetChanged rebinds every row, which sets the icon
                        // again from is_like.
                        mReply.remove(position);
                        mReply.add(position, oReply);
                        notifyDataSetChanged();
                    } else {
                        // A count of "0" becomes "-1" here, because no lower bound is applied.
                        int like = Integer.parseInt(mReply.get(position).likes);
                        like = like - 1;
                        Reply oReply = mReply.get(position);
                        oReply.setIs_like("0");
                        oReply.setLike_id(response.body().getId());
                        oReply.setLikes(String.valueOf(like));
                        mReply.remove(position);
                        mReply.add(position, oReply);
                        notifyDataSetChanged();
                        ivLike.setImageResource(R.drawable.ic_stories_unlike);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    llLike.setFocusable(true);
                    llLike.setClickable(true);
                    llLike.setVisibility(View.VISIBLE);
                    pLike.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReplyLike> call, Throwable t) {
                llLike.setFocusable(true);
                llLike.setClickable(true);
                llLike.setVisibility(View.VISIBLE);
                pLike.setVisibility(View.GONE);
                Toast.makeText(mContext, "Try again later! ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Deletes a reply on the server. The row holding this reply_id is removed only when the body
     * reads "success", ignoring case. Any other body changes nothing.
     */
    public void DeleteReply(final String reply_id, final int position) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ResponseBody> mResponseCall = service.delete_reply(reply_id);
        mResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the body; an IOException while reading lands in the catch and
                    // leaves the list unchanged.
                    if (response.body() != null && response.body().string().equalsIgnoreCase("success")) {
                        // Looks up the current row of the reply, since earlier removals may shift positions.
                        for (int i = 0; i < mReply.size(); i++) {
                            Reply r = mReply.get(i);
                            if (r != null && reply_id.equals(r.reply_id)) {
                                mReply.remove(i);
                                break;
                            }
                        }
                        // Every row is redrawn even when no reply matched the id.
                        notifyDataSetChanged();
                        Toast.makeText(mContext, " Reply delete successfully ", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast; the list is not touched.
                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" format and rewrites the date as "MMM dd, yyyy" in the
     * default locale. Input that fails to parse, including null, is returned unchanged, because
     * both catch blocks leave date as null.
     */
    String convertDate(final String inputDate) {
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = theDateFormat.parse(inputDate);
        } catch (ParseException e) {

        } catch (Exception e) {
        }
        if (date == null) {
            return inputDate;
        }
        DateFormat theDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");

        return theDateFormat1.format(date);
    }

    /**
     * The owner calls this after new items arrive; until then the scroll listener never requests
     * another page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    /**
     * Called from the scroll listener on the UI thread when the end of the list is near.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
