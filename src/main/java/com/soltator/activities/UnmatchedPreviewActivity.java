package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.di.KeyValueStorage;
import app.listeners.ClickHandler;
import soltator.web.app.R;
import tasks.TaskRunnable;

/**
 * The photo of a label that no wine matched, shown large (the extra "image_uri"); discarding it
 * (ClickHandler kind 10) counts the event and closes the screen.
 */
public class UnmatchedPreviewActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static int classInit;
    public KeyValueStorage eventTracker;
    public ImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unmatched_preview);
        eventTracker = new KeyValueStorage(this);
        previewImage = findViewById(R.id.preview_image);
        findViewById(R.id.discard_button).setOnClickListener(new ClickHandler(this, 10));
        Uri image = getIntent().getParcelableExtra("image_uri");
        if (image != null) {
            new TaskRunnable(this, image, 6).run();
        }
    }
}
