package com.lapism.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the search view library's search bar (the library is not served): a text field
 * whose changes and submits go to the query listener.
 */
public class SearchView extends LinearLayout {
    /** Hears the typed query and its submit. */
    public interface OnQueryTextListener {
        void onQueryTextChange(String newText);

        void onQueryTextSubmit(String query);
    }

    /** The search field. */
    public final EditText J1;
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        J1 = new EditText(context);
        J1.setSingleLine(true);
        J1.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(J1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        J1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }
        });
        J1.setOnEditorActionListener((view, actionId, event) -> {
            if (listener == null) return false;
            listener.onQueryTextSubmit(J1.getText().toString());
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        J1.setHint(hint);
    }

    public void setText(CharSequence text) {
        J1.setText(text);
    }

    /** Puts the query in the search field; the query listener hears it. */
    public void setQuery(CharSequence query) {
        J1.setText(query);
    }

    /** Opens the search field for typing (the stand-in has no opening animation to run or skip). */
    public void h(boolean animate) {
        J1.requestFocus();
    }
}
