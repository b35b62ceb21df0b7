package com.jalrarel.phonecompare.utils.blog;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrarel.phonecompare.ext.utils.browser.ArticleWebView;

/**
 * The view an older article screen shows the article's HTML body in: the app's ArticleWebView,
 * set up as soon as it is built (links open outside the page).
 */
public class EntryView extends ArticleWebView {

    public EntryView(Context context) {
        super(context);
        configure();
    }

    public EntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        configureSettings();
        configureClient();
    }

    /**
     * Shows contentText, the article's HTML body. The screen shows the title, cover image, author
     * and date in views of its own, so only the body goes into the page.
     */
    public void setHtml(long entryId, String title, String coverImage, String contentText, String link,
                        String author, long timestamp, boolean preferFullText) {
        setHtml(0L, contentText);
    }
}
