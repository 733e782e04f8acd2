package com.soltator.activities;

/**
 * Takes and crops a photo for a post or the profile (extras "FROM_SCREEN", "CROP_ASPECT_RATIO_X"
 * and "CROP_ASPECT_RATIO_Y"); the photo comes back as the result.
 */
public class CapturePostPhotoActivity extends BaseActivity {
}
