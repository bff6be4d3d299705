/*
 * Implements the portrait picker hooks for a support Fragment host. The Fragment's Activity is
 * passed to the base class so the layout can be inflated, while the Fragment itself starts the
 * camera and gallery intents, so results arrive in the Fragment's onActivityResult with codes 1 or
 * 2. The camera needs external storage reported as MEDIA_MOUNTED, and failures while starting the
 * gallery are caught and ignored.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 在 Fragment 中选择头像，结果回到该 Fragment
 * 
 */
public class SelectHeadPortraitDialogInFragment extends SelectHeadPortraitDialog implements View.OnClickListener {

	/**
	 * The fragment must already be attached when this runs, because getActivity() supplies the
	 * context the base class inflates with.
	 */
	public SelectHeadPortraitDialogInFragment(Fragment context) {
		super(context.getActivity());
		rootFragment = context;
	}

	Fragment rootFragment;

	@Override
	protected void doHeadPortraitCancel() {
		dialog.dismiss();
	}

	@Override
	protected void doTakePhotoLayout() {
		dialog.dismiss();
		if (hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Calling through the Fragment rather than its Activity routes the result back to this
			// Fragment.
			rootFragment.startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
		}
	}

	@Override
	protected void doChoosePhotoLayout() {
		dialog.dismiss();
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            rootFragment.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		} catch (Exception e) {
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
