// Stand-in for taptargetview (not served for Support Library apps): a dimmed overlay that circles one target with a title and description.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tap inside the circle is a click on the target; a tap elsewhere cancels when the target is
 * cancelable and is ignored otherwise.
 */
public class TapTargetView extends View {
    private static final int OUTER_COLOR = Color.argb(0xe0, 0x1e, 0x88, 0xe5);

    private final TapTarget target;
    private final Listener listener;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];
    private final float margin;
    private float cx;
    private float cy;
    private float radius;

    interface Listener {
        void onTargetClick(TapTargetView view);

        void onTargetCancel(TapTargetView view);
    }

    TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        margin = 24 * density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        shadowPaint.setColor(Color.argb(0x50, 0, 0, 0));
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(20 * density);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionPaint.setColor(Color.WHITE);
        descriptionPaint.setTextSize(16 * density);
    }

    static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void locateTarget() {
        View view = target.targetView();
        view.getLocationInWindow(location);
        getLocationInWindow(ownLocation);
        cx = location[0] - ownLocation[0] + view.getWidth() / 2f;
        cy = location[1] - ownLocation[1] + view.getHeight() / 2f;
        radius = Math.max(view.getWidth(), view.getHeight()) / 2f + margin / 2;
    }

    /**
     * Draws the final state straight away, unlike the library, which animates the circles in and
     * pulses the target.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        locateTarget();
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(OUTER_COLOR);
        if (target.drawShadow) {
            canvas.drawCircle(cx, cy + margin / 8, radius + margin / 8, shadowPaint);
        }
        canvas.drawCircle(cx, cy, radius, clearPaint);
        canvas.restoreToCount(saved);

        int textWidth = (int) Math.max(1, getWidth() - 2 * margin);
        StaticLayout title = new StaticLayout(target.title == null ? "" : target.title, titlePaint,
                textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        StaticLayout description = new StaticLayout(target.description == null ? "" : target.description,
                descriptionPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        float textHeight = title.getHeight() + margin / 3 + description.getHeight();
        // the text goes below the circle when the target is in the upper half, else above it
        float top = cy < getHeight() / 2f ? cy + radius + margin : cy - radius - margin - textHeight;
        canvas.save();
        canvas.translate(margin, Math.max(0f, top));
        title.draw(canvas);
        canvas.translate(0, title.getHeight() + margin / 3);
        description.draw(canvas);
        canvas.restore();
    }

    /**
     * Only touch is handled here, unlike the library, which also cancels a cancelable target on
     * the back key.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            locateTarget();
            float dx = event.getX() - cx;
            float dy = event.getY() - cy;
            if (dx * dx + dy * dy <= radius * radius) {
                listener.onTargetClick(this);
            } else if (target.cancelable) {
                listener.onTargetCancel(this);
            }
        }
        return true;
    }
}
