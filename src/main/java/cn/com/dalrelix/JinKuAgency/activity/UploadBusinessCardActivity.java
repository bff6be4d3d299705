/*
 * Lets the user pick a business-card picture, passes it to another screen, then shows the image
 * that comes back as a preview and returns its file URL to the caller. A click on the add group
 * opens SelectOrignalPictureDialogInFragment under a fresh random label. onActivityResult turns
 * request 1 (a content Uri looked up by that label, copied into a file) or request 2 (a Uri in the
 * returned data) into a call to startFinanceSecretFragment, which starts the next screen for
 * result 3001. When 3001 returns a file path, the activity sets RESULT_OK with it as "url" and
 * swaps the add icon for the preview. Network error callbacks restore the add icon.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UploadBusinessCardNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectOrignalPictureDialogInFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import unnamed.ImageDisplayUtils;
import unnamed.ImageShotStorage;

public class UploadBusinessCardActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

	private View vAddParentView;
	private View vAddBusinessCard;
	private ImageView ivPreview;
	/**
	 * Keys the dialog's result, which getCorgePath looks up in request 1. It is saved and restored
	 * across recreation so a result that arrives after the activity is rebuilt is still looked up
	 * under the same label.
	 */
	private String originalLabel = UploadBusinessCardActivity.class.getCanonicalName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to the current value, the class-name default, when the saved state has no
			// label.
			this.originalLabel = savedInstanceState.getString("originalLabel", this.originalLabel);
		}
		setContentView(R.layout.activity_upload_business_card);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("originalLabel", this.originalLabel);
	}

	@Override
	public void initView() {
		this.vAddParentView = findViewById(R.id.add_data_icon_group);
		this.vAddBusinessCard = findViewById(R.id.add_data_icon);
		this.ivPreview = (ImageView) findViewById(R.id.preview);
	}

	@Override
	public void initData() {
		showTitle("上传名片");
		// A non-empty "url" extra means a card already exists, so the add icon is hidden and that
		// image is loaded into the preview instead.
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			this.vAddBusinessCard.setVisibility(View.GONE);
			this.ivPreview.setVisibility(View.VISIBLE);
			ImageDisplayUtils.displayImage2(url, ivPreview);
		}
	}

	@Override
	public void initListeners() {
		// The listener sits on the group view, not the inner icon, which is why onClick compares
		// against add_data_icon_group.
		this.vAddParentView.setOnClickListener(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_data_icon_group) {
			initRefreshView();
		}
	}

	private void initRefreshView() {
		// A new random label on every click, so request 1 reads only the picture from this
		// selection.
		this.originalLabel = UUID.randomUUID().toString();
		new SelectOrignalPictureDialogInFragment(this, this.originalLabel).show();
	}

	private void returnResult(String url) {
		// Only sets the result without finishing; the caller receives it when this activity
		// closes.
		setResult(RESULT_OK, new Intent().putExtra("url", url));
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		Log.e("--->", "onResponse() called with: " + "requestCode = [" + requestCode + "], url = [" + url + "], response = [" + response + "]");
		super.onResponse(requestCode, url, response);
		// Only request 101 goes past the base handling.
		if (requestCode != 101) {
			return;
		}
		if (response instanceof UploadBusinessCardNetRecevier) {}
	}

	@Override
	public void onErrorResponse(int requestCode, String url, VolleyError ve) {
		toast(rootActivity, "上传失败，请重试", 17);
		super.onErrorResponse(requestCode, url, ve);
		// On failure the UI goes back to its empty state: preview hidden, add icon shown, so the
		// user can pick again.
		if (this.ivPreview.getVisibility() == View.VISIBLE) {
			this.ivPreview.setVisibility(View.GONE);
		}
		if (this.vAddBusinessCard.getVisibility() != View.VISIBLE) {
			this.vAddBusinessCard.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response) {
		Log.e("TAG", "onResponseCheckFailed() called with: " + "requestCode = [" + requestCode + "], responseStatus = [" + responseStatus + "], url = [" + url +
				"], response = [" + response + "]");
		super.onResponseCheckFailed(requestCode, responseStatus, url, response);
		toast(rootActivity, "上传失败，请重试", 17);
		if (this.ivPreview.getVisibility() == View.VISIBLE) {
			this.ivPreview.setVisibility(View.GONE);
		}
		if (this.vAddBusinessCard.getVisibility() != View.VISIBLE) {
			this.vAddBusinessCard.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result is ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 1: {
				try {
					// Request 1: the Uri is found by the label set in initRefreshView; with no Uri
					// the user sees the file_null toast.
					Uri corgeName = SelectOrignalPictureDialogInFragment.getCorgePath(this.originalLabel);
					if (corgeName == null) {
						toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.file_null));
						return;
					}
					String url;
					InputStream inputStream = rootActivity.getContentResolver().openInputStream(corgeName);
					// Copies the stream into a file named business_card.png; a null path ends the
					// flow without a message.
					url = ImageShotStorage.saveImageStream(inputStream, "business_card.png");
					if (url == null) {
						return;
					}
					startFinanceSecretFragment(url, null);
				} catch (Exception e) {
					e.printStackTrace();
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.file_null));
				}
			}
			break;
			case 2: {
				// Request 2: missing data gives the file_null toast, while data without a Uri ends
				// silently.
				if (data == null) {
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.file_null));
					break;
				}
				Uri imageUri = data.getData();
				if (imageUri == null) {
					return;
				}
				startFinanceSecretFragment(null, imageUri);
			}
			break;
			case 3001: {
				try {
					Bundle bundle = data.getExtras();
					String url = bundle.getString("data");
					File file = new File(url);
					if (file.isFile()) {
						url = "file://" + file.getAbsolutePath();
						returnResult(url);
						this.vAddBusinessCard.setVisibility(View.GONE);
						if (this.ivPreview.getVisibility() != View.VISIBLE) {
							this.ivPreview.setVisibility(View.VISIBLE);
						}
						getRootApplication().getImageLoader().displayImage(url, this.ivPreview);
					}
				} catch (Exception e) {
					e.printStackTrace();
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.file_null));
				}
			}
			break;
			default:
				break;
		}
	}

	private void startFinanceSecretFragment(String path, Uri uri) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		// At most one of path or uri is added, and path wins when both are given; the started
		// screen answers with request code 3001, handled above.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3132);
		if (path != null) {
			intent.putExtra("Nessary_params", path);
		} else if (uri != null) {
			intent.putExtra("Nessary_params_Uri", uri);
		}
		startActivityForResult(intent, 3001);
	}
}
