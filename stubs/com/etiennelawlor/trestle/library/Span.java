// Stand-in for trestle (not served): one piece of text with the styles Trestle applies to it.
package com.etiennelawlor.trestle.library;

import android.text.style.ClickableSpan;

/**
 * Carries text with only a click handler and foreground and background colors for Trestle to
 * apply; the library's Span.Builder also offers other styles, such as typeface and relative size.
 */
public class Span {
    private final String text;
    private final ClickableSpan clickableSpan;
    private final Integer foregroundColor;
    private final Integer backgroundColor;

    private Span(Builder builder) {
        text = builder.text;
        clickableSpan = builder.clickableSpan;
        foregroundColor = builder.foregroundColor;
        backgroundColor = builder.backgroundColor;
    }

    String getText() {
        return text;
    }

    ClickableSpan getClickableSpan() {
        return clickableSpan;
    }

    Integer getForegroundColor() {
        return foregroundColor;
    }

    Integer getBackgroundColor() {
        return backgroundColor;
    }

    public static class Builder {
        private final String text;
        private ClickableSpan clickableSpan;
        private Integer foregroundColor;
        private Integer backgroundColor;

        public Builder(String text) {
            this.text = text;
        }

        public Builder clickableSpan(ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }

        public Builder foregroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Span build() {
            return new Span(this);
        }
    }
}
