/*
 * Provides the shared skeleton for a head-portrait source picker with three rows: take photo,
 * choose from the gallery, or cancel. show() builds the dialog lazily through doSex() and reuses
 * it afterwards. The class itself is the click listener for all three rows. onClick routes each
 * tap by view id to one of three abstract hooks, which subclasses fill in to launch the camera or
 * the gallery.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

/**
 * 选择头像来源：拍照或从相册选择
 * 
 */
public abstract class SelectHeadPortraitDialog implements View.OnClickListener {
	protected Activity context;
	protected String selectSex;
    protected Dialog dialog;

	/**
	 * 用来标识请求照相功能的activity
	 */
	public static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	/**
	 * 用来标识请求gallery的activity
	 */
	public static final int PHOTO_REQUEST_GALLERY = 2;

	/**
	 * @param context
	 */
	public SelectHeadPortraitDialog(Activity context) {
		super();
		this.context = context;
	}

    /**
     * Registers this one object on all three rows, which is why onClick must tell them apart by
     * id.
     */
    protected SelectHeadPortraitDialog doSex() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_choose_headportrait, null);
        dialog = DialogUtil.showDialog(context, v);
        v.findViewById(R.id.headPortraitCancelLayout).setOnClickListener(this);
        v.findViewById(R.id.takePhotoLayout).setOnClickListener(this);
        v.findViewById(R.id.choosePhotoLayout).setOnClickListener(this);
        return SelectHeadPortraitDialog.this;
    }

    public SelectHeadPortraitDialog show() {
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return SelectHeadPortraitDialog.this;
    }

    public SelectHeadPortraitDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectHeadPortraitDialog.this;
    }


	@Override
	public void onClick(View v) {
		// Taps on any other id fall through without action.
		int id = v.getId();
		if (id == R.id.takePhotoLayout) {
			doTakePhotoLayout();
		} else if (id == R.id.choosePhotoLayout) {
			doChoosePhotoLayout();
		} else if (id == R.id.headPortraitCancelLayout) {
			doHeadPortraitCancel();
		}
	}

	protected abstract void doHeadPortraitCancel();

	protected abstract void doTakePhotoLayout();

	protected abstract void doChoosePhotoLayout();

}
