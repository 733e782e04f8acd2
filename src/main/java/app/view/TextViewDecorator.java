package app.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Matcher;

import app.auth.TextPatterns;

/** Marks out the @mentions of a text view's text. */
public class TextViewDecorator {
    private static final TextViewDecorator INSTANCE = new TextViewDecorator();

    public static TextViewDecorator getInstance() {
        return INSTANCE;
    }

    /** Sets each @mention of the view's text in bold, or, when bold is false, in italics. */
    public void decorate(TextView view, boolean bold) {
        SpannableString text = new SpannableString(view.getText());
        Matcher mention = TextPatterns.pattern.matcher(text);
        while (mention.find()) {
            text.setSpan(new StyleSpan(bold ? Typeface.BOLD : Typeface.ITALIC), mention.start(), mention.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }
}
