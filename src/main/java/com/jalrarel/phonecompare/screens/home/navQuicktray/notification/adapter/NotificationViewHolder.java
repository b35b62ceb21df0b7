/*
 * Shows one notification row in a list. bind stores the response, builds a bold HTML title from
 * the source, content and target values, formats the update date and loads a circular icon through
 * the application's Picasso instance. The constructor binds the view fields first and installs a
 * row click handler. That handler passes whatever response is stored at click time, so it gets
 * null until bind has run once.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.base.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class NotificationViewHolder<T> extends NotificationAdapter.ItemViewHolder<AdItem> {

    @BindView(R.id.notification_tvDate)
    AppCompatTextView notificationDate;

    @BindView(R.id.notification_tvTitle)
    AppCompatTextView notificationTitle;

    @BindView(R.id.notification_ivImg)
    AppCompatImageView notificationIcon;


    private Picasso picasso;
    private NotificationResponse notificationResponse;


    public NotificationViewHolder(final View itemView, final OnItemClickListener<NotificationResponse> listener) {
        super(itemView);
        // The cast needs the application context to be a MainApplication. If getPicasso returns
        // null, loadIcon later returns without touching the icon.
        this.picasso = ((MainApplication) itemView.getContext().getApplicationContext()).getPicasso();
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the click happens, so a recycled holder reports the
                // response it was bound to most recently.
                listener.onItemClick(notificationResponse);
            }
        });
    }

    @Override
    public final void bindTitle(String source, String target, String content) {

        // For example, source "A", content "liked" and target "B" build "<b>A</b>  liked <b>B</b>
        // ". A target containing ".png" is dropped and leaves an empty bold pair, and a null
        // content is appended as the text "null".
        StringBuilder title = new StringBuilder("<b>")
                .append(TextUtils.isEmpty(source) ? "" : source)
                .append("</b>  ")
                .append(content)
                .append(" <b>")
                .append(TextUtils.isEmpty(target) || target.contains(".png") ? "" : target)
                .append("</b> ");

        // The system line separator is used as a regex pattern, so each line break in the values
        // becomes a space before the ends are trimmed.
        String finalTitle = title.toString().replaceAll(System.getProperty("line.separator"), " ").trim();

        // Runs of spaces shrink to one, so the example becomes "<b>A</b> liked <b>B</b>".
        finalTitle = finalTitle.replaceAll(" +", " ");

        notificationTitle.setText(Html.fromHtml(finalTitle));
    }

    @Override
    public final void bindDate(String date) {
        // A null or empty date clears the view's text.
        if (TextUtils.isEmpty(date)) {
            notificationDate.setText("");
            return;
        }
        try {
            // If the formatter rejects the string, the catch shows the raw date text instead.
            notificationDate.setText(DateFormatter.formatDate(date));
        } catch (ParseException e) {
            notificationDate.setText(date);
            e.printStackTrace();
        }
    }

    @Override
    public final void loadIcon(String URL) {
        if (picasso == null) return;
        if (TextUtils.isEmpty(URL)) {
            // An empty URL shows the round launcher icon, cropped to a circle like remote images.
            picasso.load(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round)
                    .transform(new CircleTransform())
                    .into(notificationIcon);
            return;
        }
        // A remote image that fails to load falls back to the profile drawable.
        picasso.load(URL)
                .error(R.drawable.icr_home_drawer_profile)
                .transform(new CircleTransform())
                .into(notificationIcon);
    }

    @Override
    public final NotificationResponse getNotification() {
        return notificationResponse;
    }

    @Override
    public final void bind(NotificationResponse notificationResponse) {

        // The response is stored first so that getNotification and the click handler see it. A
        // null response throws on the next line.
        this.notificationResponse = notificationResponse;
        bindTitle(this.notificationResponse.getNotification_source_value(),
                this.notificationResponse.getNotification_target_value(),
                this.notificationResponse.getNotification_content_value());

        bindDate(this.notificationResponse.getDate_updated());

        // The source's profile image is used only when the target profile id is non-empty and not
        // "0". Otherwise loadIcon(null) shows the launcher icon.
        if (!TextUtils.isEmpty(notificationResponse.getTarget_profile_id()) &&
                !notificationResponse.getTarget_profile_id().equalsIgnoreCase("0")) {

            loadIcon(this.notificationResponse.getSource_profile_image_url());

        } else loadIcon(null);
    }
}
