// Stand-in for materialscrollbar (not served): a scroll bar beside a RecyclerView whose handle follows the list and can be dragged to scroll it.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The list is named in the layout, as in the library: app:msb_recyclerView="@id/...", a sibling
 * of this bar (attribute declared in res/values/attrs_materialscrollbar.xml). Without it the bar
 * stays idle. While the handle is dragged, the added indicator shows the name of the row reached.
 */
public class DragScrollBar extends View {
    private final int recyclerViewId;
    private final float handleHeight;
    private final float barWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private Indicator indicator;
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            invalidate();
        }
    };

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleHeight = 48 * density;
        barWidth = 8 * density;
        int id = NO_ID;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("msb_recyclerView".equals(attrs.getAttributeName(i))) {
                id = attrs.getAttributeResourceValue(i, NO_ID);
            }
        }
        recyclerViewId = id;
    }

    /** Shows the indicator beside the bar while the handle is dragged. */
    public DragScrollBar addIndicator(Indicator indicator, boolean addSpaceSide) {
        // addSpaceSide is ignored in this stub, and the indicator always sits flush against the
        // bar's left edge; in the library this flag chooses whether space is left between the
        // indicator and the bar.
        this.indicator = indicator;
        attachIndicator();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recyclerView == null && recyclerViewId != NO_ID && getParent() instanceof View) {
            View found = ((View) getParent()).findViewById(recyclerViewId);
            if (found instanceof RecyclerView) {
                recyclerView = (RecyclerView) found;
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        attachIndicator();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        super.onDetachedFromWindow();
    }

    private void attachIndicator() {
        if (indicator != null && indicator.getParent() == null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(indicator, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Handle top within the bar, from the list's scroll position. */
    private float handleTop() {
        if (recyclerView == null) {
            return 0f;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0f : (float) recyclerView.computeVerticalScrollOffset() / range;
        return Math.max(0f, Math.min(1f, fraction)) * (getHeight() - handleHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (barWidth * 2), widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getWidth() - barWidth;
        paint.setColor(Color.argb(0x40, 0, 0, 0));
        canvas.drawRect(left, 0, getWidth(), getHeight(), paint);
        float top = handleTop();
        // The bar and handle colours and sizes are fixed in this stub, whereas the library lets
        // them be set from code or layout attributes.
        paint.setColor(dragging ? Color.rgb(0x1e, 0x88, 0xe5) : Color.GRAY);
        canvas.drawRect(left, top, getWidth(), top + handleHeight, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (indicator != null) {
                    indicator.setVisibility(INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, (y - handleHeight / 2) / Math.max(1f, getHeight() - handleHeight)));
        int position = Math.round(fraction * (count - 1));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (indicator != null) {
            indicator.setText(indicator.getTextElement(position, adapter));
            indicator.setVisibility(VISIBLE);
            indicator.setX(getLeft() - indicator.getWidth());
            indicator.setY(getTop() + Math.max(0f, Math.min(getHeight() - indicator.getHeight(),
                    fraction * (getHeight() - handleHeight) + handleHeight / 2 - indicator.getHeight() / 2f)));
        }
        invalidate();
    }
}
