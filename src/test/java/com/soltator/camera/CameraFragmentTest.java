package com.soltator.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltator.activities.CaptureCameraActivityForRetake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.camera.CaptureMode;
import app.camera.PhotoRecorder;
import soltator.web.app.R;

/** The camera, as an unmatched scan's "retake" opens it: the shutter saves what the lens sees. */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    @Test
    public void theShutterSavesThePhotoAndTheRetakeScreenReturnsItForTheScan() throws Exception {
        Intent retake = new Intent(RuntimeEnvironment.getApplication(), CaptureCameraActivityForRetake.class).putExtra("local_label_id", 7L);
        CaptureCameraActivityForRetake screen = Robolectric.buildActivity(CaptureCameraActivityForRetake.class, retake).setup().get();
        CameraFragment camera = (CameraFragment) screen.getSupportFragmentManager().findFragmentById(R.id.camera_container);
        byte[] frame = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        camera.camera.frame = frame;
        camera.shutter.performClick();
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(7L, result.getLongExtra("local_label_id", 0));
        File photo = new File(result.getData().getPath());
        assertArrayEquals(frame, Files.readAllBytes(photo.toPath()));
        PhotoRecorder.Photo kept = PhotoRecorder.photos.get(PhotoRecorder.photos.size() - 1);
        assertEquals(photo, kept.file);
        assertEquals(CaptureMode.SINGLE, kept.captureMode);
    }
}
