package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.CharCountWatcher;
import soltator.web.app.R;

/** A note to a report of wrong wine info, at most 250 characters; it counts the characters left. */
public class ReportInfoNoteActivity extends BaseActivity {
    public EditText noteInput;
    public TextView charactersLeftText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_info_note_activity);
        noteInput = findViewById(R.id.note);
        charactersLeftText = findViewById(R.id.remaining_characters);
        noteInput.addTextChangedListener(new CharCountWatcher(this));
    }

    /** An empty note, or one over 250 characters: no count shows. */
    public void onNoteOutOfRange() {
        charactersLeftText.setText(null);
    }
}
