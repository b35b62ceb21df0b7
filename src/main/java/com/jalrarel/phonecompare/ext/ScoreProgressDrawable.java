package com.jalrarel.phonecompare.ext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.jalrarel.phonecompare.R;

/**
 * Progress drawable of the horizontal score bars: a light grey track with a bar in the score's
 * colour, filled from the left as far as the ProgressBar's progress. The colour code comes from the
 * server ("#4CAF50"); an empty or unreadable code draws the bar in the app's primary colour.
 */
public class ScoreProgressDrawable extends LayerDrawable {

    private static final int TRACK_COLOR = 0xFFE0E0E0;

    public ScoreProgressDrawable(Context context, String colorCode) {
        super(new Drawable[]{
                rounded(TRACK_COLOR),
                new ClipDrawable(rounded(barColor(context, colorCode)), Gravity.START, ClipDrawable.HORIZONTAL)});
        setId(0, android.R.id.background);
        setId(1, android.R.id.progress);
    }

    private static int barColor(Context context, String colorCode) {
        if (!TextUtils.isEmpty(colorCode)) {
            try {
                return Color.parseColor(colorCode.trim());
            } catch (IllegalArgumentException e) {
                // falls through to the primary colour
            }
        }
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(8f);
        return shape;
    }
}
