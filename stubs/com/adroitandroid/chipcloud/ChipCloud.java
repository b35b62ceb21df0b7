// Stand-in for chipcloud (not served): a flow layout of toggle chips that reports selection by index.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Chips are laid out left to right and wrap to a new row. Selection works as the library's
 * default single mode: tapping a chip selects it and deselects the one selected before; tapping
 * the selected chip deselects it.
 */
public class ChipCloud extends ViewGroup {
    /**
     * A flow layout of TextView chips in fixed colours, sized and spaced from one 8dp spacing
     * value, where addChip must be called to add each chip. A tap goes through toggle, which keeps
     * at most one index in selectedIndex, with -1 for none, and reports each change to the
     * listener. onMeasure and onLayout wrap rows by the same rule.
     */
    private static final int SELECTED_COLOR = Color.rgb(0x1e, 0x88, 0xe5);
    private static final int UNSELECTED_COLOR = Color.rgb(0xe0, 0xe0, 0xe0);

    private ChipListener chipListener;
    private int selectedIndex = -1;
    private final int spacing;

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    public void addChip(String label) {
        final TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setPadding(spacing * 2, spacing, spacing * 2, spacing);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(indexOfChild(v));
            }
        });
        addView(chip);
        paint(chip, false);
    }

    private void toggle(int index) {
        if (index == selectedIndex) {
            selectedIndex = -1;
            paint((TextView) getChildAt(index), false);
            if (chipListener != null) {
                chipListener.chipDeselected(index);
            }
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        if (previous >= 0) {
            paint((TextView) getChildAt(previous), false);
            if (chipListener != null) {
                chipListener.chipDeselected(previous);
            }
        }
        paint((TextView) getChildAt(index), true);
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
    }

    private void paint(TextView chip, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(spacing * 2);
        background.setColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        chip.setBackgroundDrawable(background);
        chip.setTextColor(selected ? Color.WHITE : Color.BLACK);
        chip.setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
