/*
 * Follows a retake from an unusable blurry scan through to the stored photo. The scan's retake
 * button starts the retake screen for a result, and the test builds that screen from the same
 * intent, gives the fragment's camera a fixed byte frame and presses the shutter. It then polls
 * until the screen finishes and checks the result's label id, that the file's bytes equal the
 * frame, and that PhotoRecorder's newest entry is that file in single mode. Finally it hands the
 * result back to the page and reads the stored user image URI.
 */
package com.soltator.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.auth.PreferenceStore;
import app.camera.CaptureMode;
import app.camera.PhotoRecorder;
import app.wine.ui.UnusableWineViewHolderTest;
import database.DaoProvider;
import soltator.web.app.R;

/** The camera, as an unmatched scan's "retake" opens it: the shutter saves what the lens sees, and the scan keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    @Test
    public void theShutterSavesThePhotoAndTheRetakeScreenReturnsItForTheScan() throws Exception {
        // The permission is granted before any screen is built, so the camera fragment has it from
        // the moment it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        View row = UnusableWineViewHolderTest.openScan(MatchStatus.UnusableBlurry);
        WineDetailActivity page = (WineDetailActivity) row.getContext();
        row.findViewById(R.id.retake).performClick();
        ShadowActivity.IntentForResult retake = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(3333, retake.requestCode);
        // Because the screen is built from the very intent the page started, every extra the page
        // put in reaches it.
        CaptureCameraActivityForRetake screen = Robolectric.buildActivity(CaptureCameraActivityForRetake.class, retake.intent).setup().get();
        CameraFragment camera = (CameraFragment) screen.getSupportFragmentManager().findFragmentById(R.id.camera_container);
        byte[] frame = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        camera.camera.frame = frame;
        camera.shutter.performClick();
        // The photo is saved asynchronously, so the loop sleeps 20 ms and drains the main looper
        // up to 250 times (about five seconds), stopping as soon as the screen is finishing.
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(5L, result.getLongExtra("local_label_id", 0));
        File photo = new File(result.getData().getPath());
        assertArrayEquals(frame, Files.readAllBytes(photo.toPath()));
        // The newest entry is read from the end of PhotoRecorder.photos, where this shutter
        // press's photo is expected.
        PhotoRecorder.Photo kept = PhotoRecorder.photos.get(PhotoRecorder.photos.size() - 1);
        assertEquals(photo, kept.file);
        assertEquals(CaptureMode.SINGLE, kept.captureMode);
        // Back on the page, the scan keeps the new photo: it is the user's wine's picture now.
        shadowOf(page).receiveResult(retake.intent, Activity.RESULT_OK, result);
        // Key 10 is the user wine read back, and its stored image URI must equal the photo URI in
        // the result.
        assertEquals(result.getData(), PreferenceStore.getUserImageUri(DaoProvider.getUserVintageDao().load(10L)));
    }
}
