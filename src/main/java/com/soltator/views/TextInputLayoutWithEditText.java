package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import soltator.web.app.R;

/** A text input layout that holds its own edit text, outlined in smoke, or in ruby to flag an error. */
public class TextInputLayoutWithEditText extends TextInputLayout {
    public TextInputLayoutWithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new TextInputEditText(getContext()));
    }

    /** The text typed in the field. */
    public String getText() {
        return getEditText() == null ? "" : getEditText().getText().toString();
    }

    public void setText(String text) {
        if (getEditText() != null) getEditText().setText(text);
    }

    public void setSmokeColor() {
        setColor(R.color.smoke);
    }

    public void setRubyColor() {
        setColor(R.color.ruby);
    }

    private void setColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        setBoxStrokeColor(color);
        setHintTextColor(ColorStateList.valueOf(color));
    }
}
