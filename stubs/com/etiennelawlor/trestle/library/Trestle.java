// Stand-in for trestle (not served): joins Spans into one styled CharSequence.
package com.etiennelawlor.trestle.library;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class Trestle {

    /** The spans' texts one after another, each carrying its own click, text and background styles. */
    public static CharSequence getFormattedText(List<Span> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Span span : spans) {
            int start = builder.length();
            builder.append(span.getText());
            int end = builder.length();
            if (span.getClickableSpan() != null) {
                builder.setSpan(span.getClickableSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.getForegroundColor() != null) {
                builder.setSpan(new ForegroundColorSpan(span.getForegroundColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.getBackgroundColor() != null) {
                builder.setSpan(new BackgroundColorSpan(span.getBackgroundColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
