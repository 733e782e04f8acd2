package com.soltator.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.camera.CameraApplicationInterface;
import app.camera.CaptureMode;
import controller.CameraController;
import preview.Camera;
import soltator.web.app.R;

/**
 * The camera screen: the device's preview with its focus markers, and the shutter. A photo taken is
 * saved by its application interface (CameraApplicationInterface), which hands the file back here;
 * the host then closes with the photo as its result.
 */
public class CameraFragment extends Fragment implements CameraController {
    public CaptureMode captureMode = CaptureMode.SINGLE;
    /** Set when the photo is only for scanning and is not to be kept once scanned. */
    public boolean removePhotoAfterScanning;
    public CameraApplicationInterface applicationInterface;
    public Camera camera;
    public View shutter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.camera_fragment, container, false);
        applicationInterface = new CameraApplicationInterface(requireActivity(), savedInstanceState, this);
        applicationInterface.setCaptureMode(captureMode);
        camera = new Camera(applicationInterface);
        ((FrameLayout) root.findViewById(R.id.camera_preview)).addView(new View(requireContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                applicationInterface.drawFocusMarkers(canvas);
            }
        });
        shutter = root.findViewById(R.id.take_photo);
        shutter.setOnClickListener(v -> camera.takePicture());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        camera.setPreviewRunning(true);
    }

    @Override
    public void onPause() {
        applicationInterface.stopCamera();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cameraId", applicationInterface.getCameraId());
        outState.putInt("zoom_factor", applicationInterface.getZoomFactor());
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public boolean shouldRemovePhotoAfterScanning() {
        return removePhotoAfterScanning;
    }

    /** One photo at a time: the shutter waits until this one is saved. */
    @Override
    public void onPictureTaken() {
        shutter.post(() -> shutter.setEnabled(false));
    }

    @Override
    public void onPhotoSaved(File file) {
        if (file == null) {
            shutter.setEnabled(true);
            return;
        }
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)).putExtras(activity.getIntent()));
        activity.finish();
    }

    @Override
    public void stopCamera() {
        camera.stopPreview();
    }

    @Override
    public void setFocusLock(boolean locked) {
        camera.setFocusLock(locked);
    }
}
