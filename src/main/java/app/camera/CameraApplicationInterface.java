package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.support.PreferenceKeys;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.auth.FeatureFlag;
import app.auth.ImageFiles;
import app.auth.RemoteConfigManager2;

import controller.CameraController;

import device.CameraSettings.Orientation;
import device.CameraSettings.Size;
import device.PhotoData;

import net.sourceforge.opencamera.R;

import preview.Camera;
import preview.CameraInterface;
import preview.PhotoCallback;

/**
 * Implements CameraInterface mostly on top of the default SharedPreferences of the activity:
 * setters write keys, getters read them back with fixed defaults, and a few calls are forwarded to
 * cameraController. Many members return constants such as false, 0 or null, so callers get those
 * fixed answers rather than device values.
 */
public class CameraApplicationInterface implements CameraInterface {

    /**
     * Shared with focusPainter and used for the live Camera in setCaptureMode and
     * drawFocusMarkers, for stopping the camera, for focus lock and for the callbacks around
     * savePhoto.
     */
    public final CameraController cameraController;

    public FragmentActivity activity;
    /**
     * Selects which per-camera preference key is used by setPictureSize, setStoredString, the
     * flash getter and setter, and the preference string getter and setter; it is 0 unless
     * restored from saved state or changed by setCameraId.
     */
    public int cameraId = 0;
    /**
     * Kept only in memory: it is restored from saved state under "zoom_factor" but never written
     * to preferences.
     */
    public int zoomFactor = 0;
    /**
     * Stays null until setCaptureMode is first called; savePhoto reads it on its worker thread to
     * choose the Mode passed to the recorder.
     */
    public CaptureMode captureMode;

    /**
     * Checked against Build.MODEL only when Build.BRAND is exactly "htc"; a match picks 800x600 as
     * the default picture size instead of 640x480.
     */
    public static final List<String> HTC_MODELS = Arrays.asList("HTC One M9", "HTC_M9u", "0PJA2", "0PJA10", "HTC6535LVW");

    /**
     * Holds the context, the controller and one Paint that drawFocusMarkers recolours and restyles
     * on every draw.
     */
    public final FocusPainter focusPainter;


    /**
     * On a fresh start this writes a default picture size into preferences, and because cameraId
     * is still 0 here it goes under camera 0's resolution key. On restore it reads cameraId and
     * zoom factor instead and writes no size, so whatever size was stored earlier stays.
     */
    public CameraApplicationInterface(FragmentActivity activity, Bundle savedInstanceState, CameraController cameraController) {
        super();
        this.cameraController = cameraController;
        this.activity = activity;
        this.focusPainter = new FocusPainter(activity, cameraController);
        if (savedInstanceState != null) {
            cameraId = savedInstanceState.getInt("cameraId", 0);
            zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            savedInstanceState.getFloat("focus_distance", 0.0f);
        } else {
            // These HTC and Sony models get a larger default picture size
            if (("htc".equals(android.os.Build.BRAND) && HTC_MODELS.contains(android.os.Build.MODEL))
                    || ("Sony".equals(android.os.Build.BRAND) && "G8441".equals(android.os.Build.MODEL))) {
                setPictureSize(800, 600);
            } else {
                setPictureSize(640, 480);
            }
        }
    }

    /**
     * Reads a boolean flag that defaults to false when the key was never written.
     */
    @Override
    public boolean isLocationRequired() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("preference_require_location", false);
    }

    @Override
    public Location getLocation() {
        throw new RuntimeException();
    }

    @Override
    public boolean isLocationEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("preference_location", false);
    }

    @Override
    public void setExposureTime(int value) {
        // The int is stored as a decimal string, so 250 becomes "250". apply updates the in-memory
        // preferences at once and writes to disk in the background, so a following read already
        // sees the new value.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("preference_exposure_time", "" + value);
        editor.apply();

    }

    /**
     * Once the key is removed, getSceneMode falls back to "auto".
     */
    @Override
    public void resetSceneMode() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.remove("preference_scene_mode");
        editor.apply();
    }

    @Override
    public void setSize(int width, int height) {
        throw new RuntimeException();
    }

    /**
     * Shares its key with isSingleTapCapture, so at most one of the two is true, and with the
     * default "none" both are false.
     */
    @Override
    public boolean isDoubleTapCapture() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_touch_capture", "none")
                .equals("double");
    }

    /**
     * The returned timer always has a time of 0.
     */
    @Override
    public TimerInfo createTimerInfo() {
        TimerInfo info = new TimerInfo();
        info.time = 0;
        return info;
    }

    @Override
    public void setColorEffect(String colorEffect) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("preference_color_effect", colorEffect);
        editor.apply();
    }

    /**
     * Acts only on the transition it sees: leaving WINE_LIST restores the default picture size,
     * and entering or staying in WINE_LIST picks a 4:3 size. A change between two other modes only
     * updates the field. The old mode is kept so the leaving case can be detected.
     */
    public void setCaptureMode(CaptureMode captureModeNow) {
        CaptureMode oldCaptureModeNow = captureMode;
        this.captureMode = captureModeNow;
        Camera camera = cameraController.getCamera();

        // Unlike the constructor, this branch checks only the listed-model case when choosing the
        // default size.
        if (!CaptureMode.WINE_LIST.equals(captureModeNow) && CaptureMode.WINE_LIST.equals(oldCaptureModeNow)) {
            if (("htc".equals(android.os.Build.BRAND) && HTC_MODELS.contains(android.os.Build.MODEL))) {
                setPictureSize(800, 600);
            } else {
                setPictureSize(640, 480);
            }
            // In both branches the new size is written before the preview is stopped, marked
            // running and the focus lock is cleared.
            camera.stopPreview();
            camera.setPreviewRunning(true);
            camera.setFocusLock(false);
        } else if (CaptureMode.WINE_LIST.equals(captureModeNow)) {
            // The list may be null, and then the default size is kept.
            List<Size> supportedSizes = camera.getSupportedSizes(false);

            Size sizeToChose;

            if (("htc".equals(android.os.Build.BRAND) && HTC_MODELS.contains(android.os.Build.MODEL))) {
                sizeToChose = new Size(800, 600);
            } else {
                sizeToChose = new Size(640, 480);
            }

            // Pick the widest supported 4:3 size
            if (supportedSizes != null) {
                for (Size size : supportedSizes) {
                    // Example: 1600x1200 gives a ratio equal to 4d/3d and is wider than 640, so it
                    // is chosen; 1920x1080 has a ratio of about 1.78 and is skipped.
                    double aspectRatio = (double) size.width / size.height;
                    if (aspectRatio == 4d / 3d) {
                        // The comparison is strict, so a 4:3 size no wider than the current choice
                        // never replaces it, and the result is never narrower than the device
                        // default.
                        if (size.width > sizeToChose.width) {
                            sizeToChose = size;
                        }
                    }
                }
            }

            setPictureSize(sizeToChose.width, sizeToChose.height);
            camera.stopPreview();
            camera.setPreviewRunning(true);
            camera.setFocusLock(false);
        }
    }

    @Override
    public void setShutterSpeed(long shutterSpeed) {
        throw new RuntimeException();
    }

    @Override
    public String getColorEffect() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_color_effect", "none");
    }

    /**
     * The long overload writes the same key in the same string form as the int one.
     */
    @Override
    public void setExposureTime(long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("preference_exposure_time", "" + value);
        editor.apply();
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public String getWhiteBalance() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_white_balance", "auto");
    }

    @Override
    public void setWhiteBalance(String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("preference_white_balance", value);
        editor.apply();
    }

    @Override
    public void resetIso() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.remove("preference_iso");
        editor.apply();
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public boolean isDownSampled() {
        return false;
    }

    @Override
    public void onCameraClose() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public float getRotation(boolean front) {
        return 0f;
    }

    @Override
    public String getDefaultSceneMode() {
        return "portrait";
    }

    @Override
    public Orientation getOrientation() {
        return null;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    @Override
    public int getBurstDelay() {
        return 0;
    }

    @Override
    public String getDefaultFlashMode() {
        return "default";
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public boolean isFaceDetectionEnabled() {
        return false;
    }

    @Override
    public long getMaxFileSize() {
        return 0;
    }

    @Override
    public void onPreviewStart() {

    }

    @Override
    public boolean isHdrSupported() {
        return false;
    }

    /**
     * Uses the photo (not video) key for the current cameraId.
     */
    @Override
    public void setStoredString(String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString(PreferenceKeys.getStoredStringKey(cameraId, false), value);
        editor.apply();
    }

    @Override
    public float getAperture() {
        return 0;
    }

    @Override
    public boolean isSharpnessSupported() {
        return true;
    }

    @Override
    public void setResolution(int width, int height) {
        throw new RuntimeException();
    }

    @Override
    public boolean isNoiseReduction() {
        return false;
    }

    @Override
    public boolean isRecordAudio() {
        return true;
    }

    @Override
    public void onVideoSaved(MediaType mediaType, Uri uri, String path) {

    }

    @Override
    public void onPhotoTaken() {

    }

    @Override
    public void setIsVideo(boolean isVideo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean("is_video", isVideo);
        editor.apply();
    }

    @Override
    public boolean isVideoSnapshotSupported() {
        return false;
    }

    @Override
    public String getDefaultExposureCompensation() {
        return "0";
    }

    @Override
    public String getDefaultCount() {
        return "1";
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public MediaType getMediaType() {
        return null;
    }

    @Override
    public void onPhotoSaved(MediaType mediaType, Uri uri, String path) {

    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void setBrightness(int brightness) {

    }

    @Override
    public boolean isExposureLocked() {
        return false;
    }

    @Override
    public void onRecordComplete(MediaType mediaType, Uri uri, String path) {

    }

    @Override
    public boolean isDisplayRotated() {
        return false;
    }

    @Override
    public String getAudioSource() {
        return "audio_src_camcorder";
    }

    @Override
    public boolean isVideoStabilized() {
        return false;
    }

    /**
     * The default names the WYSIWYG preview-size setting.
     */
    @Override
    public String getPreviewSize() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_preview_size", "preference_preview_size_wysiwyg");
    }

    /**
     * Forwards to the controller; nothing here changes state.
     */
    @Override
    public void stopCamera() {
        cameraController.stopCamera();
    }

    @Override
    public String getIso() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_iso", "auto");
    }

    @Override
    public long getMaxDuration() {
        return 0;
    }

    @Override
    public String getFocusMode() {
        return null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean supportsAutoFocus() {
        return true;
    }


    @Override
    public void onZoom(int requestedZoom) {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setPhotoCallback(PhotoCallback photoCallback) {

    }

    @Override
    public double getMaxZoomRatio() {
        // A fixed ratio is reported whatever the hardware supports.
        return 2.0d;
    }

    @Override
    public String getDefaultAudio() {
        return "audio_default";
    }

    @Override
    public boolean isFaceDetectionSupported() {
        return false;
    }

    @Override
    public Pair<Integer, Integer> getFpsRange(Range videoQuality) {
        return null;
    }

    /**
     * After removal, getColorEffect falls back to "none".
     */
    @Override
    public void resetColorEffect() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.remove("preference_color_effect");
        editor.apply();
    }

    @Override
    public void resetExposureTime() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.remove("preference_exposure_time");
        editor.apply();
    }

    /**
     * A fixed maximum of 3 is reported.
     */
    @Override
    public int getMaxCount() {
        return 3;
    }

    @Override
    public void onShutter() {

    }

    @Override
    public boolean isSizeSupported(int width, int height) {
        return false;
    }

    @Override
    public File getOutputFile(String suffix) {
        return null;
    }

    @Override
    public boolean saveBurstPhotos(List<byte[]> photos, Date timestamp) {
        return false;
    }

    @Override
    public long getMinFrameDuration() {
        return 0;
    }

    /**
     * Does exactly what resetExposureTime does: both remove the same key.
     */
    @Override
    public void clearExposureTime() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.remove("preference_exposure_time");
        editor.apply();
    }

    /**
     * The activity doubles as the Context for every preference read and write in this class.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getSceneMode() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_scene_mode", "auto");
    }

    @Override
    public void setSceneMode(String sceneMode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("preference_scene_mode", sceneMode);
        editor.apply();
    }

    @Override
    public boolean isSingleTapCapture() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_touch_capture", "none")
                .equals("single");
    }

    /**
     * The size is stored as "width height", for example 800 and 600 give "800 600". The key
     * depends on cameraId at call time, so setCameraId must come first when another camera's size
     * is meant.
     */
    @Override
    public void setPictureSize(int width, int height) {
        String imageSize = width + " " + height;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString(PreferenceKeys.getResolutionPreferenceKey(cameraId), imageSize);
        editor.apply();
    }

    /**
     * Only the in-memory field changes; nothing is written to preferences.
     */
    @Override
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    /**
     * Returns true as soon as the worker thread starts, before the file exists. onPictureTaken
     * runs first on the calling thread, and the outcome reaches the controller later through
     * onPhotoSaved on the UI thread.
     */
    @Override
    public boolean savePhoto(byte[] bytes, Date timestamp) {
        cameraController.onPictureTaken();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PhotoRecorder photoRecorder = new PhotoRecorder();
                final byte[] _bytes = bytes;

                // The mode is read when the thread runs, not when savePhoto was called. SINGLE
                // maps to Mode.LISTED and every other value, null included, maps to
                // Mode.PERSISTED.
                final CaptureMode _captureMode = captureMode;
                final Mode wineListMode = _captureMode == CaptureMode.SINGLE ? Mode.LISTED : Mode.PERSISTED;

                // Asked once on the worker thread; when true, the recorder is skipped for this
                // photo.
                boolean removePhotoAfterScanning = cameraController.shouldRemovePhotoAfterScanning();

                File photoFile = null;

                try {
                    File createdFile = ImageFiles.createFile();
                    OutputStream outputStream = new FileOutputStream(createdFile);
                    // The inner try/finally closes the stream even when write throws, and the
                    // outer catches then log and show a toast.
                    try {
                        outputStream.write(_bytes);
                    } finally {
                        outputStream.close();
                    }
                    // photoFile is set only after a full write and close, so after any failure it
                    // stays null, and null is what record and onPhotoSaved then receive.
                    photoFile = createdFile;
                } catch (FileNotFoundException e) {
                    Log.e("ImageSaver", "File not found: " + e.getMessage());
                    e.printStackTrace();
                    CoreApplication.showToast(R.string.failed_to_save_photo);
                } catch (IOException e) {
                    Log.e("ImageSaver", "I/O error writing file: " + e.getMessage());
                    e.printStackTrace();
                    CoreApplication.showToast(R.string.failed_to_save_photo);
                }

                if (!removePhotoAfterScanning) {
                    photoRecorder.record(photoFile, _captureMode, wineListMode);
                }

                // A final copy is needed because photoFile is reassigned above and so cannot be
                // captured by the anonymous Runnable.
                final File _photoFile = photoFile;

                // Posted to the UI thread whether or not saving succeeded, so the controller
                // always gets one onPhotoSaved call for each savePhoto.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cameraController.onPhotoSaved(_photoFile);
                    }
                });

            }
        }).start();
        return true;
    }

    @Override
    public boolean isFrontCamera() {
        return false;
    }

    @Override
    public boolean isMirror() {
        return false;
    }

    @Override
    public Uri getOutputUri(String suffix) throws IOException {
        return null;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public boolean saveImage(PhotoData photobytes, Date timestamp) {
        return false;
    }

    /**
     * The value is stored under a per-camera key that differs between video and photo, and
     * getPreferenceString reads it back with "" as the default.
     */
    @Override
    public void setPreferenceString(String key, boolean isVideo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString(PreferenceKeys.getPreferenceKey(cameraId, isVideo), key);
        editor.apply();
    }

    @Override
    public void setFaceDetection(boolean faceDetect) {

    }

    @Override
    public boolean isRawSupported() {
        return false;
    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void resetFocus() {

    }

    @Override
    public void addPhotoCallback(PhotoCallback callback) {

    }

    @Override
    public String getFileNameSuffix() { return ""; }

    @Override
    public void onStartPreview() {

    }

    /**
     * Flash mode is kept per camera; getFlashMode reads the same key and returns "flash_off" when
     * it is unset.
     */
    @Override
    public void setFlashMode(String flashMode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString(PreferenceKeys.getFlashPreferenceKey(cameraId), flashMode);
        editor.apply();
    }

    @Override
    public String getFlashMode() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(PreferenceKeys.getFlashPreferenceKey(cameraId), "flash_off");
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPan(float x, boolean isFinished) {

    }

    @Override
    public double getMaxAperture() {
        return 0;
    }

    @Override
    public boolean isPanorama() {
        return false;
    }

    /**
     * Shutter sound is off unless the preference was set to true.
     */
    @Override
    public boolean isShutterSoundEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("preference_shutter_sound", false);
    }

    @Override
    public Uri getOutputUri() {
        throw new RuntimeException();
    }

    @Override
    public int getBurstCount() {
        return 0;
    }

    @Override
    public int getZoomFactor() {
        return zoomFactor;
    }

    @Override
    public String getDefaultOutput() {
        return "default";
    }

    /**
     * Draws only while focus is waiting, has succeeded or has failed; otherwise the canvas is left
     * untouched. Sizes are dp converted to px with 0.5 added for rounding: with density 2.0, the
     * small size is 80.5 and the large size is 90.5.
     */
    @Override
    public void drawFocusMarkers(Canvas canvas) {
        FocusPainter painter = focusPainter;
        float density = painter.context.getResources().getDisplayMetrics().density;
        Camera camera = painter.cameraController.getCamera();
        if (camera.isFocusWaiting() || camera.isFocusSuccess() || camera.isFocusFailed()) {
            long focusTime = camera.getFocusElapsedTime();
            float size = 40.0f * density + 0.5f;
            float largeSize = density * 45.0f + 0.5f;
            // Animate the marker size between the small and large size during the first 500 ms
            if (focusTime > 0) {
                float progress = focusTime / 500.0f;
                if (progress > 1.0f) {
                    progress = 1.0f;
                }
                float from;
                float to;
                if (progress < 0.5f) {
                    float alpha = progress * 2.0f;
                    from = (1.0f - alpha) * size;
                    to = alpha * largeSize;
                } else {
                    float alpha = (progress - 0.5f) * 2.0f;
                    from = (1.0f - alpha) * largeSize;
                    to = alpha * size;
                }
                size = to + from;
            }
            // The cast drops the fraction, so 85.5 becomes a radius of 85.
            int radius = (int) size;
            // Green means success, red means failure, and the theme colour is used while still
            // waiting.
            if (camera.isFocusSuccess()) {
                painter.paint.setColor(Color.rgb(20, 231, 21));
            } else if (camera.isFocusFailed()) {
                painter.paint.setColor(Color.rgb(244, 67, 54));
            } else {
                painter.paint.setColor(ContextCompat.getColor(painter.context,
                        com.soltator.android.camera.R.color.glass_bright));
            }
            // Lines need STROKE; the paint is set back to FILL at the end, so the shared Paint
            // leaves in fill style.
            painter.paint.setStyle(Paint.Style.STROKE);
            int centerX;
            int centerY;
            // Centres the marker on the recorded touch point when there is a focus area, otherwise
            // on the canvas centre.
            if (camera.hasFocusArea) {
                Pair<Integer, Integer> pair = new Pair<>(camera.focusScreenX, camera.focusScreenY);
                centerX = pair.first;
                centerY = pair.second;
            } else {
                centerX = canvas.getWidth() / 2;
                centerY = canvas.getHeight() / 2;
            }
            // The square has a side of 2 * radius, and each side is drawn as two segments that
            // stop half a radius from the centre. Example: radius 80 at (500, 500) draws the top
            // edge from 420 to 460 and from 540 to 580 at y = 420.
            float left = centerX - radius;
            float top = centerY - radius;
            float half = 0.5f * radius;
            float right = centerX + radius;
            float bottom = radius + centerY;
            // Corner brackets of the focus square
            canvas.drawLine(left, top, centerX - half, top, painter.paint);
            canvas.drawLine(centerX + half, top, right, top, painter.paint);
            canvas.drawLine(left, bottom, centerX - half, bottom, painter.paint);
            canvas.drawLine(centerX + half, bottom, right, bottom, painter.paint);
            canvas.drawLine(left, top, left, centerY - half, painter.paint);
            canvas.drawLine(left, centerY + half, left, bottom, painter.paint);
            canvas.drawLine(right, top, right, centerY - half, painter.paint);
            canvas.drawLine(right, centerY + half, right, bottom, painter.paint);
            painter.paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void setFocusLock(boolean b) {

    }

    /**
     * The stored string defaults to "95"; any integer string is returned as parsed, so "80" gives
     * 80, and a non-integer logs an error and gives 95.
     */
    @Override
    public int getJpegQuality() {
        String valueStr = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_quality", "95");
        int quality = 95;
        try {
            quality = Integer.parseInt(valueStr);
        } catch (NumberFormatException e) {
            Log.e("MyApplicationInterface", "image_quality_s invalid format: " + valueStr);
            quality = 95;
        }
        return quality;
    }

    @Override
    public boolean isPreviewRunning() {
        return false;
    }

    @Override
    public Uri getFileUri(String suffix) {
        return null;
    }

    @Override
    public String getFolderName() {
        return null;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public float getMaxFocusDistance() {
        return 0;
    }

    @Override
    public float getSharpness() {
        return 0;
    }

    /**
     * Only changes which per-camera keys later calls use; values stored under the old id stay
     * where they are.
     */
    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public boolean saveImages(List<PhotoData> photos, Date timestamp) {
        return false;
    }

    /**
     * A value that does not parse as an integer falls back to 0, the same as the default.
     */
    @Override
    public int getExposureCompensation() {
        String valueStr = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("preference_exposure", "0");
        int value;
        try {
            value = Integer.parseInt(valueStr);
        } catch (NumberFormatException e) {
            value = 0;
        }
        return value;
    }

    @Override
    public boolean isHdr() {
        return false;
    }

    /**
     * Reads the key written by setPreferenceString for the current cameraId and video flag.
     */
    @Override
    public String getPreferenceString(boolean isVideo) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(PreferenceKeys.getPreferenceKey(cameraId, isVideo), "");
    }

    @Override
    public float getFocusDistance() {
        return 0;
    }

    @Override
    public int getCameraCount() {
        return 1;
    }

    @Override
    public void onPhotoError() {

    }

    @Override
    public boolean isMeteringEnabled() {
        return false;
    }

    @Override
    public String getDefaultVideoFormat() {
        return "preference_video_output_format_default";
    }

    @Override
    public int getMinZoom() {
        return 0;
    }

    /**
     * True when the force_camera2 flag is a comma-separated list containing Build.MODEL exactly,
     * or when the use_camera2 flag equals 1. The split does not trim entries, so "A, B" gives "
     * B", which does not match "B". An empty force list skips the model check.
     */
    @Override
    public boolean useCamera2() {
        return (!TextUtils.isEmpty(RemoteConfigManager2.getInstance().getString(FeatureFlag.force_camera2))
                && Arrays.asList(RemoteConfigManager2.getInstance().getString(FeatureFlag.force_camera2)
                .split(",")).contains(android.os.Build.MODEL))
                || RemoteConfigManager2.getInstance().getLong(FeatureFlag.use_camera2) == 1;
    }

    /**
     * After removal, getWhiteBalance falls back to "auto".
     */
    @Override
    public void resetWhiteBalance() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.remove("preference_white_balance");
        editor.apply();
    }

    @Override
    public long getTimeStamp() {
        return 0;
    }

    /**
     * Only focusLock reaches the controller; isStillPictureRequest is not used.
     */
    @Override
    public void setAutoFocus(boolean focusLock, boolean isStillPictureRequest) {
        cameraController.setFocusLock(focusLock);
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public boolean isRecordingVideo() {
        return false;
    }

    @Override
    public boolean supportsFocus() {
        return true;
    }

    @Override
    public int getFocusAreaCount() {
        return 0;
    }

    @Override
    public String getProfile() {
        return null;
    }

    /**
     * A fixed burst mode of 3 is reported.
     */
    @Override
    public int getBurstMode() {
        return 3;
    }

    /**
     * Stored as given; resetIso removes the key, so getIso then returns "auto".
     */
    @Override
    public void setIso(String iso) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("preference_iso", iso);
        editor.apply();
    }
}
