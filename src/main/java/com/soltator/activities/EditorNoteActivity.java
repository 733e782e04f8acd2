package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/** An offer's editor's note, opened from the deal's card (ClickHandler kind 13) with "arg_offer_title" and "arg_note". */
public class EditorNoteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_note);
        ((TextView) findViewById(R.id.offer_title)).setText(getIntent().getStringExtra("arg_offer_title"));
        ((TextView) findViewById(R.id.editors_note)).setText(getIntent().getStringExtra("arg_note"));
    }
}
