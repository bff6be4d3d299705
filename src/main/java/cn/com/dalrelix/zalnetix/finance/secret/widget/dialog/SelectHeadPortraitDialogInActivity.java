/*
 * Implements the portrait picker hooks for an Activity host, so camera and gallery results come
 * back to that Activity's onActivityResult. Each hook first dismisses the dialog. The camera is
 * launched only when external storage reports MEDIA_MOUNTED; otherwise the tap just closes the
 * dialog. The gallery launch asks for any image type, and an exception while starting it is caught
 * and ignored.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

/**
 * 在 Activity 中选择头像，结果回到该 Activity
 * 
 */
public class SelectHeadPortraitDialogInActivity extends SelectHeadPortraitDialog implements View.OnClickListener {

	public SelectHeadPortraitDialogInActivity(Activity context) {
		super(context);
		rootActivity = context;
	}

	/**
	 * The same Activity passed to the base class; it is the object whose startActivityForResult
	 * receives the codes 1 or 2.
	 */
	Activity rootActivity;

	@Override
	protected void doHeadPortraitCancel() {
		dialog.dismiss();
	}

	@Override
	protected void doTakePhotoLayout() {
		dialog.dismiss();
		// If the state is anything other than MEDIA_MOUNTED, no intent is sent and the user only
		// sees the dialog close.
		if (hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			rootActivity.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		}
	}

	@Override
	protected void doChoosePhotoLayout() {
		dialog.dismiss();
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			rootActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		} catch (Exception e) {
		}
	}

	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// Compares the state string exactly, so states such as read-only mounted count as absent.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
