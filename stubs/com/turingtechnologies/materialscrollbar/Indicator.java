// Stand-in for materialscrollbar (not served): the bubble beside a DragScrollBar that names the row being dragged to.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public abstract class Indicator extends TextView {

    public Indicator(Context context) {
        super(context);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        setBackgroundDrawable(background);
        setVisibility(INVISIBLE);
    }

    /** The text naming the row at the given position of the adapter. */
    protected abstract String getTextElement(int position, RecyclerView.Adapter adapter);
}
