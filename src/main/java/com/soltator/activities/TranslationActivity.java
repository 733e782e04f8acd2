package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/** Shows a text to translate (BUNDLE_KEY_TEXT_TO_TRANSLATE); the translation service is not rebuilt, so the text shows as given. */
public class TranslationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_activity);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE"));
    }
}
