/*
 * Builds and reads two parallel lists of text rows held in the llPros and llCons containers of the
 * given activity. add and addCons wire a button so that each tap appends an editable row with its
 * own remove button. showEditPros and showEditCons replace a container's rows with editable rows
 * prefilled from an array, while showPros and showCons replace them with read-only rows marked by
 * an icon. display and displayCons then collect the text of every row in order and join it with
 * delimiterStr. Every method looks the containers up by id, so the activity's current layout must
 * contain them.
 */
package com.jalrarel.phonecompare.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;

import java.util.ArrayList;

public class MyLayoutOperation {


    // Separator used to join the entered pros/cons into a single string
    final static String delimiterStr = "qpalzmzmalqp";

    /**
     * Walks the llPros children in display order, expecting each to be a RelativeLayout holding an
     * editDescricao EditText, and returns their texts joined into one string.
     */
    public static String display(final Activity activity) {
        ArrayList<String> msg = new ArrayList<>();
        LinearLayout scrollViewlinerLayout= (LinearLayout)activity.findViewById(R.id.llPros);
        for(int i = 0; i <  scrollViewlinerLayout.getChildCount(); i++){
            EditText edit=(EditText)((RelativeLayout)scrollViewlinerLayout.getChildAt(i)).findViewById(R.id.editDescricao);//Your textbox's id
            msg.add(edit.getText().toString());
        }
        // With no rows the result is an empty string. For rows "a", "" and "b" it is "a" +
        // delimiterStr + delimiterStr + "b", so an empty row stays an empty entry.
        String allPros = TextUtils.join(delimiterStr, msg);
        return allPros;
    }
    /**
     * Same as display, but over llCons.
     */
    public static String displayCons(final Activity activity) {
        ArrayList<String> msg = new ArrayList<>();
        LinearLayout scrollViewlinerLayout= (LinearLayout)activity.findViewById(R.id.llCons);
        for(int i = 0; i <  scrollViewlinerLayout.getChildCount(); i++){
            EditText edit=(EditText)((RelativeLayout)scrollViewlinerLayout.getChildAt(i)).findViewById(R.id.editDescricao);//Your textbox's id
            msg.add(edit.getText().toString());
        }
        String allCons = TextUtils.join(delimiterStr, msg);
        return allCons;
    }

    /**
     * Adds no row itself; it installs a click listener on ibBtn, so each later tap appends one new
     * row to llPros. The container is looked up once, here, and captured by the listener.
     */
    public static void add(final Activity activity,final ImageButton ibBtn) {
        final LinearLayout linearLayoutForm= (LinearLayout)activity.findViewById(R.id.llPros);
        ibBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inflating with a null root drops the row's XML layout attributes, which is why
                // explicit wrap-content params are set next.
                final RelativeLayout newView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);

                newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageButton btnRemove = (ImageButton)newView.findViewById(R.id.btnRemove);

                // Each remove button captures its own row, so it removes only that row no matter
                // how many rows were added or removed since.
                btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linearLayoutForm.removeView(newView);
                    }
                });

                linearLayoutForm.addView(newView);
            }
        });
    }
    /**
     * Same as add but for llCons; it inflates the same row layout as the pros list.
     */
    public static void addCons(final Activity activity,final ImageButton ibBtn) {
        final LinearLayout linearLayoutForm= (LinearLayout)activity.findViewById(R.id.llCons);
        ibBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final RelativeLayout newView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);

                newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageButton btnRemove = (ImageButton)newView.findViewById(R.id.btnRemove);

                btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linearLayoutForm.removeView(newView);
                    }
                });

                linearLayoutForm.addView(newView);
            }
        });
    }

    /**
     * Replaces everything in llPros with read-only rows, one per entry, each marked with the check
     * icon. Their editDescricao is a plain TextView, so display() must not run until editable
     * rows replace them.
     */
    public static void showPros(final Activity activity , String[] pros) {

        LinearLayout llPros= (LinearLayout)activity.findViewById(R.id.llPros);
        // Clearing first makes this a full replacement, so calling it twice does not duplicate
        // rows.
        llPros.removeAllViews();
        for(String str : pros) {
            View newView = activity.getLayoutInflater().inflate(R.layout.review_form_pros, null);
            TextView tvTitle = (TextView) newView.findViewById(R.id.tvTitle);
            ImageView ivImage = (ImageView) newView.findViewById(R.id.ivImage);
            // Concatenating with an empty string turns a null entry into the text "null" instead
            // of failing.
            tvTitle.setText(""+str);
            ivImage.setBackgroundResource(R.drawable.icr_check);
            llPros.addView(newView);
        }
    }
    /**
     * Mirror of showPros for llCons, marking each row with the close icon instead of the check
     * icon.
     */
    public static void showCons(final Activity activity , String[] cons) {

        LinearLayout llCons= (LinearLayout)activity.findViewById(R.id.llCons);
        llCons.removeAllViews();
        for(String str : cons) {
            View newView = activity.getLayoutInflater().inflate(R.layout.review_form_pros, null);
            TextView tvTitle = (TextView) newView.findViewById(R.id.tvTitle);
            ImageView ivImage = (ImageView) newView.findViewById(R.id.ivImage);
            tvTitle.setText(""+str);
            ivImage.setBackgroundResource(R.drawable.icr_close);
            llCons.addView(newView);
        }
    }

    /**
     * Replaces the llPros rows with editable rows prefilled from pros in array order, each with a
     * working remove button. Given {"a","b"} and no edits, display() then returns "a" +
     * delimiterStr + "b".
     */
    public static void showEditPros(final Activity activity , String[] pros) {

        final LinearLayout llPros= (LinearLayout)activity.findViewById(R.id.llPros);
        llPros.removeAllViews();
        for(String str : pros) {
            final RelativeLayout newView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);
            // A TextView cast is enough for setText, even though display later reads this same
            // view as an EditText.
            TextView tvTitle = (TextView) newView.findViewById(R.id.editDescricao);
            ImageButton btnRemove = (ImageButton)newView.findViewById(R.id.btnRemove);
            btnRemove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    llPros.removeView(newView);
                }
            });
            tvTitle.setText(""+str);
            llPros.addView(newView);
        }
    }
    /**
     * Mirror of showEditPros for llCons, whose rows displayCons reads back.
     */
    public static void showEditCons(final Activity activity , String[] cons) {

        final LinearLayout llCons= (LinearLayout)activity.findViewById(R.id.llCons);
        llCons.removeAllViews();
        for(String str : cons) {
            final RelativeLayout newView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);
            TextView tvTitle = (TextView) newView.findViewById(R.id.editDescricao);
            ImageButton btnRemove = (ImageButton)newView.findViewById(R.id.btnRemove);
            btnRemove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    llCons.removeView(newView);
                }
            });
            tvTitle.setText(""+str);
            llCons.addView(newView);
        }
    }

}
