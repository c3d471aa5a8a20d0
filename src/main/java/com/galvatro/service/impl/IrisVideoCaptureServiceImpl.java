/*
 * Opens the platform camera preview on a given surface view and reports preview and connection
 * status to a Broadcaster.Observer. The camera follows the surface: setCameraSurface opens it at
 * once for a valid surface, and the surface callback opens and closes it as the surface comes and
 * goes. Activity pause and resume also close and reopen it. cameraId and displayRotation are kept
 * across reopenings, so a switched camera or a new rotation applies whenever openCamera next runs.
 * Stream start and the uplink test report only through the observer and UplinkTestListener.
 */
package com.galvatro.service.impl;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bambuser.broadcaster.BroadcastStatus;
import com.bambuser.broadcaster.Broadcaster;
import com.bambuser.broadcaster.ConnectionError;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.service.IrisVideoCaptureService;

import timber.log.Timber;

/**
 * IrisVideoCaptureService over the platform camera. The camera preview runs on the given surface;
 * the broadcasting engine of the vendor SDK is not available (stubs/com/bambuser/broadcaster holds
 * only its callback types), so there is no uplink measurement and a stream start reports that the
 * connection could not be made.
 */
public class IrisVideoCaptureServiceImpl implements IrisVideoCaptureService {

    /**
     * Cleared by release; every notification checks it for null first.
     */
    private Broadcaster.Observer observer;
    private SurfaceViewWithAutoAR surface;
    private Camera camera;
    /**
     * Index among Camera.getNumberOfCameras(); starts at 0 and advances in switchCamera.
     */
    private int cameraId;
    /**
     * A Surface.ROTATION_ constant from setRotation; any other value is treated as 0 degrees.
     */
    private int displayRotation;
    /**
     * Read by isRunning, canStartStreaming and stopCapture; stopCapture reports FINISHING and IDLE
     * only while it is true.
     */
    private boolean running;
    /**
     * Lets a listener set after startUplinkTest still get the result at once.
     */
    private boolean uplinkTestDone;
    private UplinkTestListener uplinkTestListener;
    private String videoStreamUuid;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opening waits for the surface, because setPreviewDisplay needs a created surface.
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is released when the surface goes and is reopened with the same cameraId
            // when the surface returns.
            closeCamera();
        }
    };

    @Override
    public void init(Activity activity, String applicationId, Broadcaster.Observer observer) {
        this.observer = observer;
        if (observer != null) {
            observer.onConnectionStatusChange(BroadcastStatus.IDLE);
        }
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public void setCameraSurface(SurfaceViewWithAutoAR surface) {
        // Detaches the callback from the previous view. An open camera stays open, and openCamera
        // below returns early while one is set.
        if (this.surface != null) {
            this.surface.getHolder().removeCallback(surfaceCallback);
        }
        this.surface = surface;
        if (surface != null) {
            SurfaceHolder holder = surface.getHolder();
            holder.addCallback(surfaceCallback);
            // A surface that already exists gets no surfaceCreated call, so the camera is opened
            // here.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                openCamera();
            }
        }
    }

    private void openCamera() {
        // Returns early when a camera is already open, no surface is set or the device has no
        // camera. Repeated calls from the surface callback and onActivityResume therefore open the
        // camera only once.
        if (camera != null || surface == null || getCameraCount() == 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // Rotation is applied before the preview starts.
            applyRotation();
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
            if (observer != null) {
                observer.onCameraPreviewStateChanged();
                // Both events fire on every successful open, including each switchCamera and each
                // resume.
                observer.onResolutionsScanned();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Camera could not be opened: %s", e.getMessage());
            // A failure such as the camera being held elsewhere releases whatever was opened.
            // camera ends up null, so isCameraReady is false.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // The observer is told when the preview stops as well as when it starts.
            if (observer != null) {
                observer.onCameraPreviewStateChanged();
            }
        }
    }

    private void applyRotation() {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (displayRotation) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        // A front camera mirrors, so its angle is negated. E.g. front with orientation 270 and
        // ROTATION_0 gives (360 - 270 % 360) % 360 = 90; back with orientation 90 and ROTATION_90
        // gives (90 - 90 + 360) % 360 = 0.
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    @Override
    public boolean isCameraReady() {
        return camera != null;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean canStartStreaming() {
        // Streaming can start only with an open camera and no stream running.
        return camera != null && !running;
    }

    @Override
    public boolean canSwitchCameraWithoutResolutionChange() {
        return getCameraCount() > 1;
    }

    @Override
    public void switchCamera() {
        if (getCameraCount() < 2) {
            return;
        }
        closeCamera();
        // Cycles through all cameras, e.g. with 2 cameras id 1 wraps to 0. The current camera is
        // released first so the next one can be opened.
        cameraId = (cameraId + 1) % getCameraCount();
        openCamera();
    }

    @Override
    public void setRotation(int displayRotation, int cameraRotation, int width, int height) {
        this.displayRotation = displayRotation;
        // Applies to the open camera now; with none open, the rotation takes effect on the next
        // openCamera.
        applyRotation();
    }

    @Override
    public void updateOrientation(int displayRotation, int cameraRotation, int width, int height) {
        setRotation(displayRotation, cameraRotation, width, height);
    }

    /**
     * The preview keeps the camera's default size; there is no encoder whose resolution would
     * switch.
     */
    @Override
    public void useAutomaticResolutionSwitching() {
    }

    @Override
    public void setVideoStreamUuid(String uuid) {
        // Used only in the error text that startStream sends.
        this.videoStreamUuid = uuid;
    }

    /**
     * No broadcasting engine is present to carry the stream, so the start ends in CONNECT_FAILED
     * and the status goes back to IDLE.
     */
    @Override
    public void startStream() {
        if (observer == null) {
            return;
        }
        // All three notifications happen synchronously within this call, and running is left
        // unchanged, so isRunning and canStartStreaming are unaffected.
        observer.onConnectionStatusChange(BroadcastStatus.STARTING);
        observer.onConnectionError(ConnectionError.CONNECT_FAILED,
                "No broadcasting engine is available for stream " + videoStreamUuid);
        observer.onConnectionStatusChange(BroadcastStatus.IDLE);
    }

    @Override
    public void stopCapture() {
        // Status events go out only if a stream was marked running; running is cleared either way.
        if (running && observer != null) {
            observer.onConnectionStatusChange(BroadcastStatus.FINISHING);
            observer.onConnectionStatusChange(BroadcastStatus.IDLE);
        }
        running = false;
    }

    @Override
    public void stop() {
        stopCapture();
    }

    @Override
    public void release() {
        // Capture stops before the camera closes, and the surface callback is removed so a later
        // surface event cannot reopen the camera. observer is cleared last, so closeCamera can
        // still report the preview change.
        stopCapture();
        closeCamera();
        if (surface != null) {
            surface.getHolder().removeCallback(surfaceCallback);
            surface = null;
        }
        observer = null;
    }

    @Override
    public void onActivityPause() {
        // Releases the camera while the activity is paused; onActivityResume reopens it if a
        // surface is still set.
        closeCamera();
    }

    @Override
    public void onActivityResume() {
        openCamera();
    }

    /**
     * There is no ingest server to measure the uplink against: the test completes at once with no
     * measurement.
     */
    @Override
    public void startUplinkTest() {
        // Marked done, so a listener set later through setUplinkTestListener still gets the
        // result.
        uplinkTestDone = true;
        if (uplinkTestListener != null) {
            // Reports -1 bits per second and not recommended, from the two getters below.
            uplinkTestListener.onUplinkTestComplete(getUplinkBitsPerSecond(), isUplinkRecommended());
        }
    }

    @Override
    public void setUplinkTestListener(UplinkTestListener listener) {
        this.uplinkTestListener = listener;
        // A late listener is called at once with the stored outcome; one set before the test waits
        // for startUplinkTest.
        if (uplinkTestDone && listener != null) {
            listener.onUplinkTestComplete(getUplinkBitsPerSecond(), isUplinkRecommended());
        }
    }

    @Override
    public boolean isUplinkRecommended() {
        return false;
    }

    @Override
    public long getUplinkBitsPerSecond() {
        return -1L;
    }
}
