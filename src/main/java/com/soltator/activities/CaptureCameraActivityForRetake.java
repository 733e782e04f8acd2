package com.soltator.activities;

import android.os.Bundle;

import com.soltator.camera.CameraFragment;

import soltator.web.app.R;

/**
 * Takes a new photo of a label scan ("local_label_id") that could not be matched: hosts the camera
 * screen, and closes with the photo's file as its data and the scan's id as it came.
 */
public class CaptureCameraActivityForRetake extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_camera);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.camera_container, new CameraFragment()).commitNow();
        }
    }
}
