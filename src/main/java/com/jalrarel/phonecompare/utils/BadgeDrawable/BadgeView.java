package com.jalrarel.phonecompare.utils.BadgeDrawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count badge drawn over the corner of another view. bind() wraps the target in a FrameLayout
 * in the target's place and lays the badge (a TextView) over it; unbind() puts the target back
 * alone.
 */
public class BadgeView {
    /** setShape(SHAPE_CIRCLE): round badge; any other shape: rounded rectangle. */
    public static final int SHAPE_CIRCLE = 1;

    private final float density;
    private int widthDp = FrameLayout.LayoutParams.WRAP_CONTENT;
    private int heightDp = FrameLayout.LayoutParams.WRAP_CONTENT;
    private int badgeColor = Color.RED;
    private int shape = SHAPE_CIRCLE;
    private int gravity = Gravity.TOP | Gravity.RIGHT;
    private int spaceXDp = 0;
    private int spaceYDp = 0;

    private final Context context;
    private final TextView badge;
    private View target;
    private FrameLayout container;

    public BadgeView(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        badge = new TextView(context);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.WHITE);
    }

    public BadgeView setTextColor(int color) {
        badge.setTextColor(color);
        return this;
    }

    /** Size of the badge in dp. */
    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        this.badgeColor = color;
        return this;
    }

    /** Text size in sp. */
    public BadgeView setTextSize(int sp) {
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Corner of the target the badge sits in (Gravity flags). */
    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BadgeView setBadgeCount(int count) {
        badge.setText(String.valueOf(count));
        return this;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        return this;
    }

    /** Offset in dp from the chosen corner. */
    public BadgeView setSpace(int xDp, int yDp) {
        this.spaceXDp = xDp;
        this.spaceYDp = yDp;
        return this;
    }

    public BadgeView bind(View view) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(badgeColor);
        if (shape == SHAPE_CIRCLE) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setCornerRadius(4 * density);
        }
        badge.setBackgroundDrawable(background);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px(widthDp), px(heightDp), gravity);
        params.setMargins(px(spaceXDp), px(spaceYDp), px(spaceXDp), px(spaceYDp));

        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams targetParams = view.getLayoutParams();
        parent.removeView(view);

        container = new FrameLayout(context);
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(badge, params);
        parent.addView(container, index, targetParams);
        target = view;
        return this;
    }

    /**
     * Removes the badge and puts the target back where it was.
     */
    public void unbind() {
        if (container == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) container.getParent();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        container.removeAllViews();
        if (parent != null) {
            int index = parent.indexOfChild(container);
            parent.removeView(container);
            parent.addView(target, index, params);
        }
        container = null;
        target = null;
    }

    private int px(int dp) {
        return dp < 0 ? dp : Math.round(dp * density);
    }
}
