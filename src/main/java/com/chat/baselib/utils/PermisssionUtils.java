/*
 * Shared-instance runtime-permission helper: requestPermisssion asks only for permissions not yet
 * granted and stores the activity and listener, and the activity must forward its
 * onRequestPermissionsResult here so the listener hears onGranted or onDenied. Because the
 * listener lives in a field, a newer request replaces the listener of one still pending. It also
 * builds a fixed list of camera, microphone and storage entries for display.
 */
package com.chat.baselib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.chat.baselib.R;
import com.chat.baselib.publicentity.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

public class PermisssionUtils {

  private static final PermisssionUtils instance = new PermisssionUtils();

  public static PermisssionUtils getInstance() {
    return instance;
  }

  private PermisssionUtils() {}

  private IPermissionListener mListener;
  private Activity mActivity;
  /**
   * Results with any other request code are ignored, so only requests made through this class
   * reach the listener.
   */
  private final int PERMISSION_REQUESTCODE = 100;

  public void requestPermisssion(Activity activity, IPermissionListener listener,
                                 String... permissions) {
     mActivity = activity;
     mListener = listener;

    // Below API 23 permissions are not asked at runtime, so the listener is told onGranted at
    // once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      List<String> requestPermission = new ArrayList<>();
      for (String per : permissions) {
        int checkResult = ContextCompat.checkSelfPermission(activity, per);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
          requestPermission.add(per);
        }
      }
      // When everything is already granted no dialog appears and onGranted runs synchronously; the
      // listener must be non-null on these paths, as it is called without a check.
      if (!requestPermission.isEmpty()) {
        ActivityCompat.requestPermissions(mActivity, requestPermission.toArray(new String[requestPermission.size()])
                , PERMISSION_REQUESTCODE);
      } else {
        mListener.onGranted();
      }
    } else {
      mListener.onGranted();
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == PERMISSION_REQUESTCODE) {
      // An empty result array, such as from an interrupted request, produces no callback at all.
      if (grantResults.length > 0) {
        List<String> deniedPermission = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
          int grantResult = grantResults[i];
          // The two arrays are parallel; CAMERA granted and RECORD_AUDIO denied gives onDenied
          // with just RECORD_AUDIO.
          String per = permissions[i];
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            deniedPermission.add(per);
          }
        }
        if (deniedPermission.isEmpty()) {//用户通过所有权限
          if (mListener != null) {
            mListener.onGranted();
          }
        } else {//用户拒绝了至少一个权限
          if (mListener != null) {
            mListener.onDenied(deniedPermission);
          }
        }
      }
    }
  }

    public static List<PermissionEntity> getPermissionList(Context context){
        List<PermissionEntity> entities=new ArrayList<>();
        PermissionEntity cameraEntity=new PermissionEntity(R.drawable.ic_camera_permission
                , Manifest.permission.CAMERA
                , context.getResources().getString(R.string.camera));
        entities.add(cameraEntity);
        PermissionEntity recordAudioEntity=new PermissionEntity(R.drawable.ic_record_audio_permission
                , Manifest.permission.RECORD_AUDIO
                ,context.getResources().getString(R.string.microphone));
        entities.add(recordAudioEntity);
        // Only the storage entry gets the extra argument from lacksPermission; camera and
        // microphone use the three-argument constructor.
        PermissionEntity writeEntity=new PermissionEntity(R.drawable.ic_storage_permission
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getResources().
                getString(R.string.storage),lacksPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE));
        entities.add(writeEntity);
        return entities;
    }

    // 1 -> permission denied, 2 -> permission granted
    private static int lacksPermission(Context context,String permission) {
            // Any result other than PERMISSION_DENIED counts as granted and maps to 2.
            boolean isDenied=ContextCompat.checkSelfPermission(context,
                    permission) ==
                    PackageManager.PERMISSION_DENIED;
        if (isDenied){
            return 1;
        }else {
            return 2;
        }
    }

}
