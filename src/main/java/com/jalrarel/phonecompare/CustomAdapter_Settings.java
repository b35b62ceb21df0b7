/*
 * Settings list adapter that turns each title string into a row backed by the SharedPreferences
 * file "phonecompareprefs". The "Notification" row shows a checkbox mirroring the boolean
 * "notification". Tapping the row flips the checkbox, and the checkbox listener writes the new
 * value. The two icon-pack rows show their stored set number, and a tap opens a picker whose three
 * choices save 1, 2 or 3 under that row's key, close the picker and refresh the row text. Any
 * other title gets the icon-pack layout with no listener. The preference editor and the open
 * picker are adapter fields that all rows share.
 */
package com.jalrarel.phonecompare;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter_Settings extends BaseAdapter {

    ArrayList<String> list = new ArrayList<>();
    Context context;
    String LOG_TKT = "ZZZZZZZZZZ";
    LayoutInflater inflater;
    /**
     * Both are replaced each time an icon-pack row is tapped. The choice listeners dismiss
     * whichever dialog this field holds when they are clicked, which is the picker created in that
     * same tap.
     */
    AlertDialog.Builder alert_dialog = null;
    AlertDialog dialog = null;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";
    /**
     * A new editor is taken from sharedpreferences before each write and is reassigned by every
     * listener rather than kept per row.
     */
    SharedPreferences.Editor editor;

    public CustomAdapter_Settings(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
        // The inflater and preferences are fetched once here, so every getView call and listener
        // reuses them.
        inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        sharedpreferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Layout, stored values and listeners are applied only on this path. A convertView is
        // reused only when it was built for the same title as the current position.
        if(convertView==null || !list.get(position).equals(((ViewHolder)convertView.getTag()).textview_title.getText().toString())){
            holder = new ViewHolder();
            if(list.get(position).equals("Notification")) {
                convertView = inflater.inflate(R.layout.layout_settings_notification, null);
                holder.checkbox_notification = (CheckBox) convertView.findViewById(R.id.checkbox_notification);
                // A missing key reads as false, so the box starts unchecked until the user first
                // changes it.
                holder.checkbox_notification.setChecked(sharedpreferences.getBoolean("notification",false));
                // Fires both on direct taps and on the row click set below. apply updates the
                // in-memory value at once and writes to disk in the background.
                holder.checkbox_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        editor = sharedpreferences.edit();
                        editor.putBoolean("notification",isChecked);
                        editor.apply();
                    }
                });
            }
            else {
                convertView = inflater.inflate(R.layout.layout_settings_icon_pack, null);
            }
            holder.textview_title = (TextView)convertView.findViewById(R.id.textview_title);
            convertView.setTag(holder);

            if(list.get(position).equals("Notification")) {
                // A final copy lets the anonymous listener capture it. Tapping anywhere on the row
                // inverts the checkbox, which in turn runs the save listener above.
                final ViewHolder holder1 = holder;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder1.checkbox_notification.setChecked(!holder1.checkbox_notification.isChecked());
                    }
                });
            }

            else if(list.get(position).equals("Icon Pack in Comparison")){

                final TextView textview_icon_set = (TextView)convertView.findViewById(R.id.textview_icon_set);
                // Example: with 2 stored, the row reads "Icon Set 2"; with nothing stored, it
                // reads "Icon Set 1".
                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_comparison_screen",1));

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new picker view is inflated on every tap, so its choice listeners
                        // target the textview_icon_set of the row that was tapped.
                        View dialog_view = inflater.inflate(R.layout.layout_custom_dialog_icon_pack,null);

                        dialog_view.findViewById(R.id.icon_set_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Because apply updates the in-memory value before returning, the
                                // getInt just below already returns 1.
                                editor = sharedpreferences.edit();
                                editor.putInt("ic_set_in_comparison_screen",1);
                                editor.apply();
                                dialog.dismiss();
                                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_comparison_screen",1));
                            }
                        });
                        dialog_view.findViewById(R.id.icon_set_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editor = sharedpreferences.edit();
                                editor.putInt("ic_set_in_comparison_screen",2);
                                editor.apply();
                                dialog.dismiss();
                                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_comparison_screen",2));
                            }
                        });
                        dialog_view.findViewById(R.id.icon_set_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editor = sharedpreferences.edit();
                                editor.putInt("ic_set_in_comparison_screen",3);
                                editor.apply();
                                dialog.dismiss();
                                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_comparison_screen",3));
                            }
                        });

                        alert_dialog = new AlertDialog.Builder(context).setView(dialog_view);
                        dialog = alert_dialog.create();

                        // Copies the dialog window's current attributes, then stretches it to full
                        // width, fits the height to its content and sets the animation style. The
                        // transparent background leaves only the inflated picker layout visible.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.windowAnimations = R.style.dialog_animation;
                        dialog.getWindow().setAttributes(lp);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                    }
                });
            }

            else if(list.get(position).equals("Icon Pack in Best Fit")){

                final TextView textview_icon_set = (TextView)convertView.findViewById(R.id.textview_icon_set);
                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_best_fit_screen",1));

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View dialog_view = inflater.inflate(R.layout.layout_custom_dialog_icon_pack,null);

                        dialog_view.findViewById(R.id.icon_set_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editor = sharedpreferences.edit();
                                editor.putInt("ic_set_in_best_fit_screen",1);
                                editor.apply();
                                dialog.dismiss();
                                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_best_fit_screen",1));
                            }
                        });
                        dialog_view.findViewById(R.id.icon_set_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editor = sharedpreferences.edit();
                                editor.putInt("ic_set_in_best_fit_screen",2);
                                editor.apply();
                                dialog.dismiss();
                                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_best_fit_screen",2));
                            }
                        });
                        dialog_view.findViewById(R.id.icon_set_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editor = sharedpreferences.edit();
                                editor.putInt("ic_set_in_best_fit_screen",3);
                                editor.apply();
                                dialog.dismiss();
                                textview_icon_set.setText("Icon Set "+sharedpreferences.getInt("ic_set_in_best_fit_screen",3));
                            }
                        });

                        alert_dialog = new AlertDialog.Builder(context).setView(dialog_view);
                        dialog = alert_dialog.create();

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.windowAnimations = R.style.dialog_animation;
                        dialog.getWindow().setAttributes(lp);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                    }
                });
            }
        }
        else{
            // A reused row already has its title-specific views, listeners and preference text.
            holder=(ViewHolder)convertView.getTag();
        }
        // Runs on both paths. This text is what the reuse check compares against on the next call
        // for this view.
        holder.textview_title.setText(list.get(position));
        return convertView;
    }
    /**
     * Stored as each row's tag. checkbox_notification stays null for every row except
     * "Notification".
     */
    public static class ViewHolder{
        public TextView textview_title ;
        public CheckBox checkbox_notification;
    }
}
