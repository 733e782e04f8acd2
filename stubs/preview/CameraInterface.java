package preview;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.util.Pair;
import android.view.MotionEvent;

import device.CameraSettings.Orientation;
import device.CameraSettings.Size;
import device.PhotoData;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the camera library's application interface (no registry serves the library; the
 * camera is a device and is not rebuilt): the calls through which the camera asks the app for its
 * settings and hands it what it took. Only the methods that the app's CameraApplicationInterface
 * implements are here.
 */
public interface CameraInterface {
    /** A self-timer: its delay in milliseconds, 0 for none. */
    class TimerInfo {
        public long time;
    }

    /** What a recording is. */
    enum MediaType {
    }

    /** A video quality's frame-rate range. */
    class Range {
    }

    Context getContext();
    File getOutputFile(String suffix);
    Location getLocation();
    MediaType getMediaType();
    Orientation getOrientation();
    Pair<Integer, Integer> getFpsRange(Range videoQuality);
    String getAudioSource();
    String getColorEffect();
    String getDefaultAudio();
    String getDefaultCount();
    String getDefaultExposureCompensation();
    String getDefaultFlashMode();
    String getDefaultOutput();
    String getDefaultSceneMode();
    String getDefaultVideoFormat();
    String getFileNameSuffix();
    String getFlashMode();
    String getFocusMode();
    String getFolderName();
    String getIso();
    String getPreferenceString(boolean isVideo);
    String getPreviewSize();
    String getProfile();
    String getSceneMode();
    String getWhiteBalance();
    TimerInfo createTimerInfo();
    Uri getFileUri(String suffix);
    Uri getOutputUri();
    Uri getOutputUri(String suffix) throws IOException;
    boolean isDisplayRotated();
    boolean isDoubleTapCapture();
    boolean isDownSampled();
    boolean isExposureLocked();
    boolean isFaceDetectionEnabled();
    boolean isFaceDetectionSupported();
    boolean isFrontCamera();
    boolean isHdr();
    boolean isHdrSupported();
    boolean isLandscape();
    boolean isLocationEnabled();
    boolean isLocationRequired();
    boolean isMeteringEnabled();
    boolean isMirror();
    boolean isNoiseReduction();
    boolean isPanorama();
    boolean isPreviewRunning();
    boolean isRawSupported();
    boolean isReady();
    boolean isRecordAudio();
    boolean isRecordingVideo();
    boolean isSharpnessSupported();
    boolean isShutterSoundEnabled();
    boolean isSingleTapCapture();
    boolean isSizeSupported(int width, int height);
    boolean isVideoSnapshotSupported();
    boolean isVideoStabilized();
    boolean isZoomSupported();
    boolean saveBurstPhotos(List<byte[]> photos, Date timestamp);
    boolean saveImage(PhotoData photobytes, Date timestamp);
    boolean saveImages(List<PhotoData> photos, Date timestamp);
    boolean savePhoto(byte[] bytes, Date timestamp);
    boolean supportsAutoFocus();
    boolean supportsFocus();
    boolean useCamera2();
    double getMaxAperture();
    double getMaxZoomRatio();
    float getAperture();
    float getFocusDistance();
    float getMaxFocusDistance();
    float getRotation(boolean front);
    float getSharpness();
    int getBurstCount();
    int getBurstDelay();
    int getBurstMode();
    int getCameraCount();
    int getCameraId();
    int getExposureCompensation();
    int getFocusAreaCount();
    int getFrameCount();
    int getJpegQuality();
    int getMaxCount();
    int getMinZoom();
    int getZoomFactor();
    long getMaxDuration();
    long getMaxFileSize();
    long getMinFrameDuration();
    long getTimeStamp();
    void addPhotoCallback(PhotoCallback callback);
    void clearExposureTime();
    void drawFocusMarkers(Canvas canvas);
    void onAutoFocusStart();
    void onCameraClose();
    void onPan(float x, boolean isFinished);
    void onPause();
    void onPhotoError();
    void onPhotoSaved(MediaType mediaType, Uri uri, String path);
    void onPhotoTaken();
    void onPreviewStart();
    void onRecordComplete(MediaType mediaType, Uri uri, String path);
    void onRecordStop();
    void onResume();
    void onShutter();
    void onStartPreview();
    void onStartRecord();
    void onTouchEvent(MotionEvent event);
    void onVideoResume();
    void onVideoSaved(MediaType mediaType, Uri uri, String path);
    void onVideoStart();
    void onVideoStop();
    void onZoom(int requestedZoom);
    void resetColorEffect();
    void resetExposureTime();
    void resetFocus();
    void resetIso();
    void resetSceneMode();
    void resetWhiteBalance();
    void setAutoFocus(boolean focusLock, boolean isStillPictureRequest);
    void setBrightness(int brightness);
    void setCameraId(int cameraId);
    void setColorEffect(String colorEffect);
    void setExposureTime(int value);
    void setExposureTime(long value);
    void setFaceDetection(boolean faceDetect);
    void setFlashMode(String flashMode);
    void setFocusLock(boolean b);
    void setIsVideo(boolean isVideo);
    void setIso(String iso);
    void setPhotoCallback(PhotoCallback photoCallback);
    void setPictureSize(int width, int height);
    void setPreferenceString(String key, boolean isVideo);
    void setResolution(int width, int height);
    void setSceneMode(String sceneMode);
    void setShutterSpeed(long shutterSpeed);
    void setSize(int width, int height);
    void setStoredString(String value);
    void setWhiteBalance(String value);
    void setZoomFactor(int zoomFactor);
    void stopCamera();
}
