package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.viewmodels.CapturePostPhotoViewModel;

import soltator.web.app.R;

/**
 * Takes a photo for a post or the profile (extras "FROM_SCREEN", "CROP_ASPECT_RATIO_X"
 * and "CROP_ASPECT_RATIO_Y") with the camera; the photo comes back as the result. A photo linked in the opening
 * intent ("user_story_image_url") is downloaded by the view model and comes back so.
 */
public class CapturePostPhotoActivity extends BaseActivity {
    public CapturePostPhotoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera (as the retake screen holds it): its photo comes back as the result and the screen closes.
        setContentView(R.layout.capture_camera);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.camera_container, new com.soltator.camera.CameraFragment()).commitNow();
        }
        viewModel = new ViewModelProvider(this).get(CapturePostPhotoViewModel.class);
        viewModel.getPhotoFile().observe(this, file -> {
            setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        });
        viewModel.loadImageFromIntent(getIntent());
    }
}
