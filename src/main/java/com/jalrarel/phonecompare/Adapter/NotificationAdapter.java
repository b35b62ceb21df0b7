/*
 * A RecyclerView adapter that shows notification records as rows and turns a tap on a row into
 * navigation to another screen. Each row shows the source and target names in bold around a verb,
 * a reformatted date and a profile picture. getItemViewType returns 0 for every position, so
 * onBindViewHolder fills every row through its one branch. The click listener matches the record's
 * activity name, without regard to case, to choose a screen and the intent extras to send. Any
 * other name is started as a class in the Activity package, using the record's own key/value
 * extras.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.ComparisionExtensionActivity;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Activity.NotificationDetailActivity;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Activity.RepliesListActivity;
import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.NotifyCallBack;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.NotificationResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants. Both inflate the same layout and holder, and getItemViewType only ever
     * returns TEMPLATE_TYPE_ONE.
     */
    public static final int TEMPLATE_TYPE_ONE = 0;
    public static final int TEMPLATE_TYPE_TWO = 1;
    /**
     * The list reference passed to the constructor is kept, not copied. getItemCount treats a null
     * list as empty.
     */
    List<NotificationResponse> mEvents;
    Context mContext;
    /**
     * Handed to NotifyCallBack when a tapped row names mainactivity.
     */
    MainActivity mCallback;

    public NotificationAdapter(Context context, List<NotificationResponse> events, MainActivity activity) {
        mEvents = events;
        mContext = context;
        mCallback = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any viewType other than the two constants.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TEMPLATE_TYPE_ONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notify_event, parent, false);
                viewHolder = new NotifyEventHolder(view);
                break;
            case TEMPLATE_TYPE_TWO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notify_event, parent, false);
                viewHolder = new NotifyEventHolder(view);

                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NotificationResponse object = mEvents.get(position);
        if (object != null) {
            // The switch is on the constant 0, so the TEMPLATE_TYPE_ONE branch runs whatever
            // getItemViewType returned.
            switch (0) {
                case TEMPLATE_TYPE_ONE:
                    // A null source becomes an empty string. Otherwise string concatenation would
                    // put the text "null" into the row.
                    String sourceValue = object.getNotification_source_value() == null ? "" : object.getNotification_source_value();
                    String targetValue = object.getNotification_target_value();
                    if (targetValue == null) {
                        targetValue = "";
                    } else {
                        // A target value containing ".png" is blanked from the text. For example,
                        // "pic.png" shows as an empty bold span.
                        if (targetValue.contains(".png")) {
                            targetValue = "";
                        } else {
                            targetValue = object.getNotification_target_value();
                        }
                    }

                    // The verb has no null check, so a null verb is printed as "null" by the
                    // concatenation below.
                    String verb = object.getNotification_content_value();

                    // Source X, verb "liked" and target Y give "<b>X</b>  liked <b>Y</b> ".
                    // Html.fromHtml then renders X and Y in bold.
                    String fullNotifiyString = "<b>" + sourceValue + "</b>  " + verb + " <b>" + targetValue + "</b> ";

                    ((NotifyEventHolder) holder).tvTitle.setText(Html.fromHtml(fullNotifiyString));
                    ((NotifyEventHolder) holder).tvTime.setText("" + convertDate(object.getDate_added()));

                    // Starts loading the source image. The checks below may cancel this load and
                    // show the launcher icon instead.
                    Picasso.with(mContext)
                            .load(object.getSource_profile_image_url())
                            .error(R.drawable.no_thumbnail)
                            .into(((NotifyEventHolder) holder).ivPicture);

                    // Rows for these three screens show the app icon. The pending Picasso request
                    // is cancelled first, so a late result cannot replace the icon in this
                    // recycled view.
                    if (object.getActivity().equalsIgnoreCase("mainactivity") || object.getActivity().equalsIgnoreCase("phonedescription3") || object.getActivity().equalsIgnoreCase("phonecomparison3")) {
                        Picasso.with(mContext).cancelRequest(((NotifyEventHolder) holder).ivPicture);
                        ((NotifyEventHolder) holder).ivPicture.setImageResource(R.mipmap.ic_launcher);
                    } else {
                        // A target profile id that is null or "0" also gets the app icon.
                        // Otherwise the source image is requested again.
                        if (object.getTarget_profile_id() != null && !object.getTarget_profile_id().equalsIgnoreCase("0")) {
                            Picasso.with(mContext)
                                    .load(object.getSource_profile_image_url())
                                    .error(R.drawable.no_thumbnail)
                                    .into(((NotifyEventHolder) holder).ivPicture);
                        } else {
                            Picasso.with(mContext).cancelRequest(((NotifyEventHolder) holder).ivPicture);
                            ((NotifyEventHolder) holder).ivPicture.setImageResource(R.mipmap.ic_launcher);
                        }
                    }

                    ((NotifyEventHolder) holder).llNotify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Names are compared in this order. The final else handles every name
                            // not listed here.
                            if (object.getActivity().equalsIgnoreCase("NotificationDetailActivity")) {
                                Intent toNotifyDetails = new Intent(mContext, NotificationDetailActivity.class);
                                // Each branch passes the content id under a different key:
                                // review_id here, comment_id for replies, and target_id for the
                                // timeline.
                                toNotifyDetails.putExtra("review_id", object.getNotification_content_id());
                                toNotifyDetails.putExtra("came_from_notification", false);
                                mContext.startActivity(toNotifyDetails);
                            } else if (object.getActivity().equalsIgnoreCase("RepliesListActivity")) {
                                Intent toNotifyDetails = new Intent(mContext, RepliesListActivity.class);
                                toNotifyDetails.putExtra("comment_id", object.getNotification_content_id());
                                toNotifyDetails.putExtra("came_from_notification", true);
                                mContext.startActivity(toNotifyDetails);
                            } else if (object.getActivity().equalsIgnoreCase("TimelineActivity")) {
                                Intent toNotifyDetails = new Intent(mContext, TimelineActivity.class);
                                // source_id is the logged-in user's id, read from the session's
                                // user details map.
                                toNotifyDetails.putExtra("source_id", SessionManager.getInstance(mContext).getUserDetails().get("user_id"));
                                toNotifyDetails.putExtra("target_id", object.getNotification_content_id());
                                toNotifyDetails.putExtra("change_menu_options", "true");
                                toNotifyDetails.putExtra("came_from_notification", false);
                                mContext.startActivity(toNotifyDetails);
                            } else if (object.getActivity().equalsIgnoreCase("mainactivity")) {
                                NotifyCallBack notifyCallBack = new NotifyCallBack();
                                // tab_position goes through Integer.parseInt. A null or
                                // non-numeric value throws NumberFormatException here, and nothing
                                // catches it.
                                notifyCallBack.registerCallback(mCallback, Integer.parseInt(object.getTab_position()));
                                notifyCallBack.doSomething(Integer.parseInt(object.getTab_position()), mCallback);
                            } else if (object.getActivity().equalsIgnoreCase("phonedescription3")) {
                                Intent toNotifyDetails = new Intent(mContext, PhoneDescription3.class);
                                toNotifyDetails.putExtra("product", object.getProduct1());
                                toNotifyDetails.putExtra("product_id", object.getProduct1_id());
                                toNotifyDetails.putExtra("came_from_notification", false);
                                mContext.startActivity(toNotifyDetails);
                            } else if (object.getActivity().equalsIgnoreCase("phonecomparison3")) {
                                Intent toNotifyDetails = new Intent(mContext, ComparisionExtensionActivity.class);
                                // Both products are joined with commas. Ids 12 and 34 become
                                // "12,34", and names become "A,B" the same way.
                                toNotifyDetails.putExtra("ProductIdsList", object.getProduct1_id() + "," + object.getProduct2_id());
                                toNotifyDetails.putExtra("ProductNameList", object.getProduct1() + "," + object.getProduct2());
                                mContext.startActivity(toNotifyDetails);
                            } else if (object.getActivity().equalsIgnoreCase("comparisionextensionactivity")) {
                                // This branch sends only product 1, so the lists have a single
                                // entry and no comma.
                                Intent toNotifyDetails = new Intent(mContext, ComparisionExtensionActivity.class);
                                toNotifyDetails.putExtra("ProductIdsList", object.getProduct1_id());
                                toNotifyDetails.putExtra("ProductNameList", object.getProduct1());
                                mContext.startActivity(toNotifyDetails);

                            } else {
                                // Open the activity named by the notification, passing its extras
                                Intent intent = new Intent();
                                // The class is found by name only when startActivity runs.
                                // Activity "Foo" becomes "com.jalrarel.phonecompare.Activity.Foo".
                                intent.setClassName(mContext, "com.jalrarel.phonecompare.Activity." + object.getActivity());

                                // Any exception while copying extras, such as a null extras list,
                                // is swallowed. The intent keeps the extras added before the
                                // failure and is still started.
                                try {
                                    for (int i = 0; i < object.getActivity_extras().size(); i++) {
                                        intent.putExtra(object.getActivity_extras().get(i).getExtras_key_name(), object.getActivity_extras().get(i).getExtras_key_value());
                                    }
                                } catch (Exception e) {

                                }

                                // If the named class does not resolve or cannot be started, the
                                // error is logged and the tap does nothing.
                                try {
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }
                    });
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when no list was supplied.
        return mEvents == null ? 0 : mEvents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The record at this position is read, but the returned type is always 0.
        NotificationResponse templateTypeSupported = null;
        if (mEvents != null) {
            templateTypeSupported = mEvents.get(position);
        }
        return 0;
    }

    /**
     * Caches the row's views once per inflated layout so recycled rows skip the lookups. The
     * private fields are reachable from the enclosing adapter because this class is nested.
     */
    public static class NotifyEventHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;
        private CircleImageView ivPicture;
        private LinearLayout llNotify;

        public NotifyEventHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivPicture = (CircleImageView) itemView.findViewById(R.id.ivPicture);
            llNotify = (LinearLayout) itemView.findViewById(R.id.llNotify);
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into "MMM dd, yyyy", with the day always two digits.
     * Null or unparseable input returns an empty string.
     */
    String convertDate(String inputDate) {

        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // calls or rows.
        DateFormat theDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime = null;
        try {
            // An unparseable string throws ParseException, and a null input throws inside parse
            // and is caught by the second handler. Both leave dateTime null.
            dateTime = theDateFormat.parse(inputDate);
        } catch (ParseException parseException) {

        } catch (Exception exception) {

        }

        if (dateTime == null) {
            return "";
        }

        // The month name comes from the device's default locale, because no Locale is passed.
        DateFormat theDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
        String actualDate = theDateFormat1.format(dateTime);

        return actualDate;

    }


}
