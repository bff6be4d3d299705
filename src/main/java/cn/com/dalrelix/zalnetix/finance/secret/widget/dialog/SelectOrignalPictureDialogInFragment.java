/*
 * Extends SelectHeadPortraitDialog to fill its take-photo, choose-photo and cancel hooks, starting
 * the camera or the image picker from either a Fragment or an Activity. Both paths first dismiss
 * the dialog, then check permissions. If they are granted, the intent is launched with request
 * code 1 (camera) or 2 (gallery); otherwise only a permission request with code 101 or 102 is
 * made. When a Fragment is given, launches and permission requests go through it, so results
 * return to the fragment. The camera writes to a cache file named from originalLabel, which
 * getCorgePath later finds by the same label.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.File;

import unnamed.CacheDirs;
import unnamed.FileUriHelper;
import unnamed.PermissionHelper;

public class SelectOrignalPictureDialogInFragment extends SelectHeadPortraitDialog implements View.OnClickListener {

  /**
   * 请求照相的权限码
   */
  public static final int REQUEST_CODE_PERMISSION_CAMERA = 101;
  /**
   * 请求相册的权限码
   */
  public static final int REQUEST_CODE_PERMISSION_ALBUM = 102;

  public SelectOrignalPictureDialogInFragment(Activity rootActivity, String originalLabel) {
    super(rootActivity);
    this.rootActivity = rootActivity;
    this.originalLabel = originalLabel;
  }

  /**
   * The fragment's getActivity() is read once here; if the fragment is not attached yet,
   * rootActivity is null.
   */
  public SelectOrignalPictureDialogInFragment(Fragment rootFragment, String originalLabel) {
    super(rootFragment.getActivity());
    this.rootFragment = rootFragment;
    this.rootActivity = rootFragment.getActivity();
    this.originalLabel = originalLabel;
  }

  Activity rootActivity;
  Fragment rootFragment;

  @Override
  protected void doHeadPortraitCancel() {
    dialog.dismiss();
  }

  //申请相机权限
  public String[] permission_camera = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  //申请储存权限
  public String[] permission_album = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  @Override
  protected void doTakePhotoLayout() {
    dialog.dismiss();
    // Only a fully mounted state passes hasSdcard; read-only storage ends in the toast, with no
    // permission request.
    if (hasSdcard()) {
      if (PermissionHelper.hasPermissions(rootActivity, permission_camera)) {
        takePhoto();
      } else {
        if(rootFragment != null) {
          PermissionHelper.requestPermissions(rootFragment, "", REQUEST_CODE_PERMISSION_CAMERA, permission_camera);
        }else{
          PermissionHelper.requestPermissions(rootActivity, "", REQUEST_CODE_PERMISSION_CAMERA, permission_camera);
        }
      }
    } else {
      new ToastView(context, "没有扩展存储卡！");
    }
  }

  /**
   * Does not check permissions itself; doTakePhotoLayout checks them before calling it.
   */
  public void takePhoto() {
    try {
      Intent intent = new Intent(
        MediaStore.ACTION_IMAGE_CAPTURE);
      String cacheFilePaht = CacheDirs.getCacheFile(RootApplication.getRootApplication(), "imageCache").getAbsolutePath();
      File imageRootPath = new File(cacheFilePaht);
      if (!imageRootPath.exists()) {
        imageRootPath.mkdirs();
      }
      // For originalLabel "_front" the photo goes to origin_front inside the imageCache directory,
      // and a later shot with the same label overwrites it.
      File takePictureFile = new File(imageRootPath, "origin" + originalLabel);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(
        rootActivity, takePictureFile));
      if (rootFragment != null) {
        rootFragment.startActivityForResult(intent, 1);
      } else {
        rootActivity.startActivityForResult(intent, 1);
      }
    } catch (Throwable e) {
      // Any failure, including no app able to take the capture intent, is logged and swallowed, so
      // the caller gets no signal.
      e.printStackTrace();
      LogFactory.getLog(getClass()).error(e.getMessage(), e);
    }
  }

  /**
   * Returns a file Uri for the photo saved under this label, or null when no regular file exists
   * there; it also creates the cache directory if it is missing.
   */
  public static Uri getCorgePath(String originalLabel) {
    String cacheFilePaht = CacheDirs.getCacheFile(RootApplication.getRootApplication(), "imageCache").getAbsolutePath();
    File imageRootPath = new File(cacheFilePaht);
    if (!imageRootPath.exists()) {
      imageRootPath.mkdirs();
    }
    File takePictureFile = new File(imageRootPath, "origin" + originalLabel);
    if (takePictureFile.exists() && takePictureFile.isFile()) {
      return Uri.fromFile(takePictureFile);
    } else {
      return null;
    }

  }

  /**
   * Overwritten by both constructors; setOriginalLabel changes the file name used by later
   * takePhoto calls.
   */
  String originalLabel = "originalLabel";

  public void setOriginalLabel(String originalLabel) {
    this.originalLabel = originalLabel;
  }

  @Override
  protected void doChoosePhotoLayout() {
    dialog.dismiss();
    if (PermissionHelper.hasPermissions(rootActivity, permission_album)) {
      choosePhoto();
    } else {
      if(rootFragment != null) {
        PermissionHelper.requestPermissions(rootFragment, "", REQUEST_CODE_PERMISSION_ALBUM, permission_album);
      }else{
        PermissionHelper.requestPermissions(rootActivity, "", REQUEST_CODE_PERMISSION_ALBUM, permission_album);
      }
    }
  }

  /**
   * 选择相册
   */
  public void choosePhoto() {
    try {
      Intent intent = new Intent(Intent.ACTION_PICK, null);
      /**
       * 调用gallery，选择图片
       */
      intent.setDataAndType(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        "image/*");
      // When neither a fragment nor an activity is set, no picker is started.
      if (rootFragment != null) {
        rootFragment.startActivityForResult(intent, 2);
      } else if (rootActivity != null) {
        rootActivity.startActivityForResult(intent, 2);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean hasSdcard() {
    String state = Environment.getExternalStorageState();
    if (state.equals(Environment.MEDIA_MOUNTED)) {
      return true;
    } else {
      return false;
    }
  }

}
