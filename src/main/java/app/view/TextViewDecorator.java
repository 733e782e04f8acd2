package app.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.widget.TextView;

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
        TextPatterns.markMentions(text, bold ? Typeface.BOLD : Typeface.ITALIC);
        view.setText(text);
    }
}
