/*
 * Parses tagged markup inside setText, so every text the view receives goes through it. The Link
 * spans it creates read the listener fields only when clicked, so listeners may be set before or
 * after the text.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.OnTextClickedListener;

/**
 * A TextView that reads light markup: &lt;tag attr='value'&gt;text&lt;/tag&gt;. A part whose tag has
 * an attribute, or is named "link", is clickable: a click sets the view's tag to the attribute's value
 * and goes to the n-th listener added (addMultiOnTextClickedListener), or else to the one listener
 * set. Tags with "big" or "medium" in their name are set in the medium font.
 */
public class SpannableTextView extends AppCompatTextView {
    /**
     * Group 1 is the tag name, group 2 its attributes and group 3 the inner text. The
     * backreference requires the matching closing tag, the lazy body stops at the nearest one, and
     * DOTALL lets the body span lines.
     */
    private static final Pattern PART = Pattern.compile("<([\\w-]+)((?:\\s+[\\w-]+=['\"][^'\"]*['\"])*)\\s*>(.*?)</\\1>", Pattern.DOTALL);
    /**
     * Only the first quoted value is read, so a tag with several attributes passes on just its
     * first.
     */
    private static final Pattern VALUE = Pattern.compile("=['\"]([^'\"]*)['\"]");
    private OnTextClickedListener listener;
    private final List<OnTextClickedListener> multiListeners = new ArrayList<>();

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextClickedListener(OnTextClickedListener listener) {
        this.listener = listener;
    }

    public void addMultiOnTextClickedListener(OnTextClickedListener listener) {
        multiListeners.add(listener);
    }

    public void resetMultiOnTextClickedListener() {
        multiListeners.clear();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text, including this method's own result, passes through untouched, and text
        // with no '<' skips parsing.
        if (text == null || text instanceof Spanned || text.toString().indexOf('<') < 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher m = PART.matcher(text);
        int last = 0, links = 0;
        boolean clickable = false;
        while (m.find()) {
            // Copies the text before this part as it is, so tags that don't fit the pattern show
            // as written.
            out.append(text, last, m.start());
            int start = out.length();
            out.append(m.group(3));
            String tag = m.group(1);
            if (tag.contains("big") || tag.contains("medium")) {
                out.setSpan(new CustomTypefaceSpan(Typeface.create("sans-serif-medium", Typeface.NORMAL)), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Matcher value = VALUE.matcher(m.group(2));
            boolean hasValue = value.find();
            if (hasValue || tag.equals("link")) {
                // In "<a id='7'>x</a> and <link>y</link>", x becomes Link 0 with value "7" and y
                // becomes Link 1 with value "".
                out.setSpan(new Link(links++, hasValue ? value.group(1) : ""), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickable = true;
            }
            last = m.end();
        }
        out.append(text, last, text.length());
        // Without a LinkMovementMethod the Link spans receive no clicks.
        if (clickable) setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(out, BufferType.SPANNABLE);
    }

    private class Link extends ClickableSpan {
        final int index;
        final String value;

        Link(int index, String value) {
            this.index = index;
            this.value = value;
        }

        @Override
        public void onClick(View view) {
            // With one multi listener added, a click on Link 1 falls back to the single listener.
            OnTextClickedListener target = index < multiListeners.size() ? multiListeners.get(index) : listener;
            if (target == null) return;
            // The tag is set before the call so the listener can read the value through
            // view.getTag().
            view.setTag(value);
            target.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Replaces ClickableSpan's default link colour and underline, so the clickable part
            // looks like the rest of the text.
            paint.setColor(getCurrentTextColor());
        }
    }

    /** Sets text in the typeface, at the size in pixels where one is given. */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;
        private final float size;

        public CustomTypefaceSpan(Typeface typeface) {
            this(typeface, 0);
        }

        public CustomTypefaceSpan(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Drawing applies the same typeface and size as measuring, so the drawn text matches
            // its laid-out width.
            updateMeasureState(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
            // A size of 0, which the one-argument constructor gives, keeps the paint's current
            // size.
            if (size > 0) paint.setTextSize(size);
        }
    }
}
