package com.soltator.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.viewmodels.CropPhotoViewModel;

import app.listeners.ClickHandler;
import soltator.web.app.R;

/**
 * A photo to crop ("image_uri"). Its cancel button (ClickHandler kind 2) posts the cancel to the
 * view model; the screen, observing it, ends with RESULT_CANCELED after its transition.
 */
public class CropPhotoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public CropPhotoViewModel cropPhotoViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        Uri image = getIntent().getParcelableExtra("image_uri");
        if (image != null) {
            ((ImageView) findViewById(R.id.crop_image)).setImageURI(image);
        }
        cropPhotoViewModel = new ViewModelProvider(this).get(CropPhotoViewModel.class);
        cropPhotoViewModel.getCropActionEvent().observe(this, action -> {
            if (action == CropPhotoViewModel.CropAction.FinishTransitionWithResultCancel) {
                setResult(Activity.RESULT_CANCELED);
                supportFinishAfterTransition();
            }
        });
        findViewById(R.id.crop_cancel).setOnClickListener(new ClickHandler(this, 2));
    }
}
