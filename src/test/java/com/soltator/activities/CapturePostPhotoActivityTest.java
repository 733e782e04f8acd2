package com.soltator.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The photo screen opened on a story's image link downloads the image and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class CapturePostPhotoActivityTest {
    @Test
    public void aLinkedPhotoIsDownloadedAndComesBack() throws Exception {
        File image = File.createTempFile("story", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(image.toPath(), bytes);
        // The file URI is query-encoded by appendQueryParameter, so the screen has to read and
        // decode that parameter to find the image.
        Uri link = Uri.parse("app://photo").buildUpon()
                .appendQueryParameter("user_story_image_url", Uri.fromFile(image).toString()).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CapturePostPhotoActivity.class).setData(link);
        CapturePostPhotoActivity screen = Robolectric.buildActivity(CapturePostPhotoActivity.class, intent).setup().get();
        // Polls up to 250 times at 20 ms, about five seconds, until the screen finishes itself,
        // idling the main looper so the download's completion can run.
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A byte-for-byte comparison shows the returned file is a full copy of the linked image,
        // not just a path to it.
        assertArrayEquals(bytes, Files.readAllBytes(new File(shadow.getResultIntent().getData().getPath()).toPath()));
    }
}
