/*
 * The SurfaceHolder drives the camera's life: surfaceCreated opens the chosen camera and attaches
 * the holder, surfaceChanged stops the preview, sets orientation and the best preview size and
 * restarts it, and surfaceDestroyed releases the camera. camera and cameraId are the state these
 * callbacks share; camera stays null when opening failed or was skipped, which makes the later
 * callbacks do nothing.
 */
package com.chat.vt.vidtalk.utils.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.chat.baselib.utils.L;

import java.io.IOException;
import java.util.List;

/**
 * Shows the camera preview (front camera when there is one) on a SurfaceView while its surface
 * exists. Nothing is opened without the CAMERA permission or before setContext.
 */
@SuppressWarnings("deprecation")
public class SurfaceViewCallback implements SurfaceHolder.Callback {

    private Context context;
    private Camera camera;
    /**
     * -1 until surfaceCreated picks a camera; displayOrientation reads this id.
     */
    private int cameraId = -1;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Falls back to camera 0 without a front camera; with no camera at all, open throws and is
        // caught below.
        cameraId = findCamera();
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            L.e(SurfaceViewCallback.class, "cannot open camera: " + e.getMessage());
            // Releases a camera that opened but could not attach, leaving camera null.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        // Orientation and preview size are set with the preview stopped; on the first change the
        // preview is not running yet, which the empty catch tolerates.
        try {
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // preview was not running yet
        }
        try {
            camera.setDisplayOrientation(displayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // Attached again after the stop so the restarted preview draws into the current
            // surface.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            L.e(SurfaceViewCallback.class, "cannot start preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the camera for other users; surfaceCreated reopens it when the
        // surface comes back.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // not previewing
            }
            camera.release();
            camera = null;
        }
    }

    private static int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Rotation that makes the preview upright for the current screen rotation (front camera
     * previews are mirrored, which the formula accounts for).
     */
    private int displayOrientation() {
        int degrees = 0;
        if (context instanceof Activity) {
            switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Example: a front camera with orientation 270 on an unrotated screen gives (360 - 270) %
        // 360 = 90; a back camera with orientation 90 on a screen rotated 90 gives (90 - 90 + 360)
        // % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size whose aspect ratio is closest to the view's (sizes are landscape, so the
     * view is compared with its long side first); among equal ratios the one nearest the view's
     * long side in pixels.
     */
    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty() || width == 0 || height == 0) {
            return null;
        }
        // Example: a 1080x1920 view gives long side 1920 and a target ratio of 16:9; 1920x1080 and
        // 1280x720 match it equally, and 1920x1080 wins because its width equals the long side.
        int longSide = Math.max(width, height);
        double target = (double) longSide / Math.min(width, height);
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / size.height - target);
            // Only a strictly smaller difference replaces the best, so among equal ratios an
            // earlier size stays unless a later one is nearer in width.
            if (diff < bestDiff || (diff == bestDiff && best != null
                    && Math.abs(size.width - longSide) < Math.abs(best.width - longSide))) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
