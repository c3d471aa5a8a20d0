/*
 * Keeps the caller's text in fullText and rebuilds what is shown in refresh() whenever the text,
 * the trimmed state, the action colour or the link listener changes. A call to setText from
 * outside only stores the text and returns the view to its cut state. Text that arrives while
 * settingText is raised is shown as given and does not replace fullText. The action's span flips
 * trimmed and rebuilds the view.
 */
package com.galvatro.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is cut after TRIM_LENGTH characters with a "Read more" action, which shows it whole
 * (with "Read less" to cut it again). Links in the text go to the link click listener.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LENGTH = 240;
    private static final String ELLIPSIS = "... ";
    private static final String READ_MORE = "Read more";
    private static final String READ_LESS = " Read less";

    /**
     * Told which URL was tapped.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    private CharSequence fullText;
    private BufferType bufferType = BufferType.NORMAL;
    private boolean trimmed = true;
    private boolean settingText;
    private int colorClickableText = Color.BLUE;
    private OnLinkClickListener onLinkClickListener;
    /** Set when a tap went to the Read more / Read less action, so a row click can ignore it. */
    private boolean notFormatted;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setColorClickableText(int color) {
        colorClickableText = color;
        refresh();
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        onLinkClickListener = listener;
        refresh();
    }

    public boolean isNotFormatted() {
        return notFormatted;
    }

    public void setNotFormatted(boolean notFormatted) {
        this.notFormatted = notFormatted;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (settingText) {
            super.setText(text, type);
            return;
        }
        fullText = text;
        bufferType = type;
        trimmed = true;
        refresh();
    }

    private void refresh() {
        // Nothing is built until setText has been called; setters used earlier only store their
        // values.
        if (fullText == null) {
            return;
        }
        CharSequence display = fullText;
        SpannableStringBuilder builder;
        // With 300 characters, the trimmed view shows the first 240 plus "... Read more" with only
        // "Read more" clickable. The expanded view shows all 300 plus " Read less", with the
        // leading space inside the span. Text of 240 characters or fewer is shown whole, changed
        // only by link handling.
        if (fullText.length() > TRIM_LENGTH) {
            builder = new SpannableStringBuilder(trimmed ? fullText.subSequence(0, TRIM_LENGTH) : fullText);
            int start = builder.length();
            builder.append(trimmed ? ELLIPSIS + READ_MORE : READ_LESS);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Marks the tap as taken by the action so a surrounding row click can check
                    // isNotFormatted and skip it; only setNotFormatted clears it.
                    notFormatted = true;
                    trimmed = !trimmed;
                    refresh();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    paint.setColor(colorClickableText);
                    paint.setUnderlineText(false);
                }
            }, trimmed ? start + ELLIPSIS.length() : start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            display = builder;
        } else {
            builder = new SpannableStringBuilder(fullText);
            display = builder;
        }
        if (onLinkClickListener != null) {
            // URLSpans carried over from the text are swapped for spans that hand the URL to the
            // listener instead of opening it; without a listener they stay as plain URLSpans.
            for (final URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int spanStart = builder.getSpanStart(urlSpan);
                int spanEnd = builder.getSpanEnd(urlSpan);
                builder.removeSpan(urlSpan);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onLinkClickListener.onLinkClick(urlSpan.getURL());
                    }
                }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        settingText = true;
        super.setText(display, bufferType);
        settingText = false;
    }
}
