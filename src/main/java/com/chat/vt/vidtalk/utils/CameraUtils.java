/*
 * Checks for camera hardware and attaches a SurfaceViewCallback to a SurfaceView's holder, passing
 * it the stored context.
 */
package com.chat.vt.vidtalk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.chat.vt.vidtalk.utils.camera.SurfaceViewCallback;

public class CameraUtils {
    private Context context;
    private SurfaceViewCallback callback;

    public CameraUtils(Context context) {
        this.context=context;
        this.callback=new SurfaceViewCallback();
    }

    public boolean checkCameraHardware() {
        // true if this device has a camera
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * set surface holder callback
     */
    public void setCameraSurfaceHolder(SurfaceView surfaceView){
       // The same callback instance, created in the constructor, is registered on every
       // SurfaceView passed here and receives the context again each time.
       SurfaceHolder holder =  surfaceView.getHolder();
       holder.addCallback(callback);
        // deprecated setting
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        callback.setContext(context);
    }
}
