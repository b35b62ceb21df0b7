// Stand-in for the screenshot scroller library (outside this app's sources): scrolls a view page by page, captures each page and hands the stitched Bitmap to the listener.
package com.jalrarel.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * start() captures the visible page of the view, scrolls it down one page and captures again, a
 * step every STEP_DELAY_MS on the container's handler. It stops when the caller sets capturing to
 * false (its own end-of-list check) or when the view cannot scroll further, and then gives the
 * listener one Bitmap as tall as the distance scrolled plus one page.
 */
public class ScreenshotScroller {
    private static final long STEP_DELAY_MS = 150;

    /** Cleared by the caller once the end of the content is on screen; the page then showing is the last one captured. */
    public volatile boolean capturing = true;

    private final ScreenVisibilityListener listener;
    private final View view;
    private final ViewGroup container;
    private final List<Bitmap> pages = new ArrayList<>();
    private final List<Integer> offsets = new ArrayList<>();
    private int scrolled;
    private int startScrollY;
    private final RecyclerView.OnScrollListener scrollCounter = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolled += dy;
        }
    };

    public interface ScreenVisibilityListener {
        void shareScreenshot(Bitmap screenshot);
    }

    public ScreenshotScroller(ScreenVisibilityListener listener, View view, ViewGroup container) {
        this.listener = listener;
        this.view = view;
        this.container = container;
    }

    public void start() {
        scrolled = 0;
        startScrollY = view.getScrollY();
        pages.clear();
        offsets.clear();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(scrollCounter);
        }
        container.post(step);
    }

    private int offset() {
        return view instanceof RecyclerView ? scrolled : view.getScrollY() - startScrollY;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            capturePage();
            if (!capturing || !view.canScrollVertically(1)) {
                finish();
                return;
            }
            view.scrollBy(0, view.getHeight());
            container.postDelayed(this, STEP_DELAY_MS);
        }
    };

    private void capturePage() {
        Bitmap page = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        // the view draws its content in scrolled coordinates; shift so the visible page lands at 0,0
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        pages.add(page);
        offsets.add(offset());
    }

    private void finish() {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).removeOnScrollListener(scrollCounter);
        }
        int height = offsets.get(offsets.size() - 1) + pages.get(0).getHeight();
        Bitmap screenshot = Bitmap.createBitmap(pages.get(0).getWidth(), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        for (int i = 0; i < pages.size(); i++) {
            canvas.drawBitmap(pages.get(i), 0, offsets.get(i), null);
            pages.get(i).recycle();
        }
        pages.clear();
        offsets.clear();
        listener.shareScreenshot(screenshot);
    }
}
