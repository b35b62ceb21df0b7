// Stand-in for materialshowcaseview (not served): a dimmed overlay that circles a target view and shows a text until dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dismissed by a touch anywhere when dismissOnTouch is set, and by a tap on the dismiss text when
 * one is given. All other touches are kept from the screen below.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final int MASK_COLOR = Color.argb(0xdd, 0x00, 0x00, 0x00);

    private View target;
    private boolean dismissOnTouch;
    private long delay = 0;
    private long fadeDuration = 300;
    private Runnable onDismissed;
    private boolean dismissing;
    private final LinearLayout textBox;
    private final TextView contentTextView;
    private final TextView dismissTextView;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textBox = new LinearLayout(context);
        textBox.setOrientation(LinearLayout.VERTICAL);
        textBox.setPadding(padding, padding, padding, padding);
        contentTextView = new TextView(context);
        contentTextView.setTextColor(Color.WHITE);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        dismissTextView = new TextView(context);
        dismissTextView.setTextColor(Color.WHITE);
        dismissTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        dismissTextView.setPadding(0, padding, 0, 0);
        dismissTextView.setVisibility(GONE);
        dismissTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        textBox.addView(contentTextView);
        textBox.addView(dismissTextView);
        addView(textBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the delay and fade time are copied; in the library the config also carries the mask
     * colour, the text colours and the target shape, none of which this stub's config has.
     */
    void setConfig(ShowcaseConfig config) {
        delay = config.getDelay();
        fadeDuration = config.getFadeDuration();
    }

    /** Adds the overlay to the activity's window after the delay; calls back once it has gone. */
    void show(final Activity activity, Runnable onDismissed) {
        this.onDismissed = onDismissed;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                setAlpha(0f);
                decor.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                animate().alpha(1f).setDuration(fadeDuration).start();
            }
        }, delay);
    }

    private void hide() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        animate().alpha(0f).setDuration(fadeDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
                }
                if (onDismissed != null) {
                    onDismissed.run();
                }
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the text goes below the target when the target is in the upper half, else above it
        if (target != null) {
            target.getLocationInWindow(location);
            getLocationInWindow(ownLocation);
            int targetTop = location[1] - ownLocation[1];
            int targetBottom = targetTop + target.getHeight();
            boolean below = targetTop + target.getHeight() / 2 < getHeight() / 2;
            textBox.setY(below ? targetBottom : Math.max(0, targetTop - textBox.getHeight()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(MASK_COLOR);
        if (target != null && target.isShown()) {
            target.getLocationInWindow(location);
            getLocationInWindow(ownLocation);
            float cx = location[0] - ownLocation[0] + target.getWidth() / 2f;
            float cy = location[1] - ownLocation[1] + target.getHeight() / 2f;
            float radius = Math.max(target.getWidth(), target.getHeight()) / 2f * 1.1f;
            canvas.drawCircle(cx, cy, radius, clearPaint);
        }
        canvas.restoreToCount(saved);
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentTextView.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissTextView.setText(text);
            view.dismissTextView.setVisibility(VISIBLE);
            view.dismissTextView.setGravity(Gravity.END);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
