/*
 * Form screen for creating or editing a financial product. initData attaches validators, pre-fills
 * the fields when a product arrives in the arguments, sets up the picture grid and sends five
 * option requests; their listeners fill the lists that onClick hands to single-choice dialogs.
 * Pictures live in selectedPathList, which is given to the adapter. An entry gets its cache URI
 * from a load-completed event that matches its source URI, and only entries that have one are
 * scaled and uploaded. Submitting sends the field texts together with the images and, on success,
 * opens the result screen; the menu action builds a preview from the same fields instead.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CreateFinanceProductResultActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.CreateProductFinishRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoadImageCompletedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier.Option;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductManagerByPageNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseProductByPageNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ReleaseProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ChimoLogger;
import unnamed.BitmapScaler;
import unnamed.BitmapLoader;
import unnamed.ImagePickerAdapter;
import unnamed.Md5Utils;
import unnamed.TitleTextWatcher;
import unnamed.ViewUtils;

public class CreateFinancialProductFragment extends
		CommonFinanceSecretFragment implements View.OnClickListener {
	/** 选择图片 */
	private List<LocalMedia> selectedList = new ArrayList<>();

	/** 选择图片网址 */
	private List<PictureEntity> selectedPathList = new ArrayList<>();

	/**
	 * Maps a hex key derived from a picture's cache URI to the network URL the picture was loaded
	 * from; onEventMainThread fills it for http sources only.
	 */
	private Map<String, String> networkSelected = new HashMap<String, String>();

	/** 编辑产品描述 */
	private static final int REQUEST_EDIT_PRODUCT_DESCRIPTION = 10010;

	/**
	 * Panel that holds tvReason; it is shown only when an edited product has status 2 and a
	 * non-empty reason.
	 */
	private View vReason;
	private TextView tvReason;

	/**
	 * Form fields: submit and preview read each one as plain text, and the option-backed fields
	 * are filled from the dialogs.
	 */
	private TextView etName;
	private TextView etType;
	private TextView etBranch;
	private TextView etRiskType;
	private TextView etInvestThreshold;
	private TextView etInvestReturn;
	private TextView etPeriod;
	private TextView etDescription;

	private RecyclerView recyclerView;
	private TextView tvConfirm;

	/**
	 * Created in initData with selectedPathList and selectedList; onDestroy clears its link back
	 * to this fragment.
	 */
	private ImagePickerAdapter mAdapter;

	// 产品类型
	List<GetOptionListRecevier.Option> mTypeItems = new ArrayList<>();
	// 风险类型
	List<GetOptionListRecevier.Option> mRiskTypeItems = new ArrayList<>();
	// 投资门槛
	List<GetOptionListRecevier.Option> mInvestThresholdItems = new ArrayList<>();
	// 预期收益
	List<GetOptionListRecevier.Option> mInvestReturnItems = new ArrayList<>();
	// 投资期限
	List<GetOptionListRecevier.Option> mInvestPeriodItems = new ArrayList<>();
	// 风险类型多选项
	List<MutilSelectItemsDialog.Item> riskTypes = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.fragment_create_product;
	}

	@Override
	public void initViews(View root) {
		tvConfirm = (TextView) root.findViewById(R.id.tvConfirm);
		vReason = root.findViewById(R.id.vReason);
		tvReason = (TextView) root.findViewById(R.id.tvReason);

		etName = (TextView) root.findViewById(R.id.etName);
		etType = (TextView) root.findViewById(R.id.etType);
		etBranch = (TextView) root.findViewById(R.id.etBranch);
		etRiskType = (TextView) root.findViewById(R.id.etRiskType);
		etInvestThreshold = (TextView) root
				.findViewById(R.id.etInvestThreshold);
		etInvestReturn = (TextView) root.findViewById(R.id.etInvestReturn);
		etPeriod = (TextView) root.findViewById(R.id.etPeriod);
		etDescription = (TextView) root.findViewById(R.id.etDescription);
		recyclerView = (RecyclerView) root.findViewById(R.id.rv);
	}

	/**
	 * Non-null only when the fragment was opened with a product to edit; it triggers pre-filling
	 * and adds the id to the submit request.
	 */
	private GetReleaseProductByPageNetRecevier.CreatedProductEntity productDetail;

	@Override
	public void initData() {
		showTitle("编辑产品信息");
		ViewUtils.setText(vMenu, "预览");
		ViewUtils.setEnabled(vMenu, false);
		// Validators are attached before any text is pre-filled below.
		setupInputValidators();

		// getArguments() is used without a null check, so the fragment must be created with an
		// arguments Bundle; a missing serializable inside it just means a new product.
		Bundle bundle = getArguments();
		Serializable serializable = bundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
		if (serializable != null) {
			productDetail = (GetReleaseProductByPageNetRecevier.CreatedProductEntity) serializable;
			fillProductDetail();
		}
		// Created after fillProductDetail, so the decoded image entries added there are already in
		// selectedPathList when the adapter receives it.
		mAdapter = new ImagePickerAdapter(this.rootActivity, selectedPathList,
				R.layout.item_nine_grid_choice_picture);
		mAdapter.setFragment(this);
		mAdapter.setPictures(selectedList);
		recyclerView.setAdapter(mAdapter);
		// Starts the option requests; until each response arrives its list stays empty and taps on
		// the matching field open nothing.
		initRefreshView();
	}

	private void initRefreshView() {
		// Sends five independent option requests, each keyed by a typeName parameter and completed
		// by its own listener, which writes one list on this fragment.
		hideEmptyView();
		hideErrorView();
		hideContentView();
		loadInvestReturnOptions();
		loadPeriodOptions();
	}

	/**
	 * Fetches the product-type options into mTypeItems through ProductTypeOptionsListener.
	 */
	private void hideEmptyView() {
		CommonSender netData = CommonSenderFactory.createCommonSender();
		netData.setParam("typeName", "ReleasedProductType");
		new GetOptionListRecevier().netDo(rootActivity, netData,
				new CreateFinancialProductFragment$ProductTypeOptionsListener(this));
	}

	/**
	 * Fetches the risk options into mRiskTypeItems and riskTypes through RiskOptionsListener.
	 */
	private void hideErrorView() {
		CommonSender netData = CommonSenderFactory.createCommonSender();
		netData.setParam("typeName", "ProductRisk");
		new GetOptionListRecevier().netDo(rootActivity, netData,
				new CreateFinancialProductFragment$RiskOptionsListener(this));
	}

	/**
	 * Fetches the investment-threshold options into mInvestThresholdItems through InvestThresholdOptionsListener.
	 */
	private void hideContentView() {
		CommonSender netData = CommonSenderFactory.createCommonSender();
		netData.setParam("typeName", "InvestThreshold");
		new GetOptionListRecevier().netDo(rootActivity, netData,
				new CreateFinancialProductFragment$InvestThresholdOptionsListener(this));
	}

	private void loadInvestReturnOptions() {
		CommonSender netData = CommonSenderFactory.createCommonSender();
		// The typeName value selects which option set the server returns; the listener passed in
		// decides which list receives it.
		netData.setParam("typeName", "ReleasedProductYield");
		new GetOptionListRecevier().netDo(rootActivity, netData,
				new CreateFinancialProductFragment$InvestReturnOptionsListener(this));
	}

	private void loadPeriodOptions() {
		CommonSender netData = CommonSenderFactory.createCommonSender();
		netData.setParam("typeName", "ReleasedProductTerm");
		new GetOptionListRecevier().netDo(rootActivity, netData,
				new CreateFinancialProductFragment$InvestPeriodOptionsListener(this));
	}

	private void fillProductDetail() {
		// Enables both buttons directly instead of going through updateConfirmButton.
		ViewUtils.setEnabled(vMenu, true);
		ViewUtils.setEnabled(tvConfirm, true);
		ViewUtils.setText(etName, productDetail.getProductName());

		String reason = productDetail.getReason();
		// Status 2 with a non-empty reason shows the reason panel with the "审核失败原因：" prefix; any
		// other status, or an empty reason, leaves the panel as the layout set it.
		if (productDetail.getStatus() == 2) {
			if (!TextUtils.isEmpty(reason)) {
				ViewUtils.setText(tvReason, "审核失败原因：" + reason);
				vReason.setVisibility(View.VISIBLE);
			}
		}

		ViewUtils.setText(etBranch, productDetail.getBranch());
		ViewUtils.setText(etType, productDetail.getProductType());
		ViewUtils.setText(etRiskType, productDetail.getRiskProfile());
		ViewUtils.setText(etInvestThreshold,
				productDetail.getInvestmentThreshold());
		ViewUtils.setText(etInvestReturn, productDetail.getReturnRate());
		ViewUtils.setText(etPeriod, productDetail.getPeriod());
		String description = productDetail.getDescription();
		ViewUtils.setText(etDescription, description);
		// Uses the same size rule as setTextWithSize: 12 for an empty description, 15 otherwise.
		if (TextUtils.isEmpty(description)) {
			etDescription.setTextSize(12);
		} else {
			etDescription.setTextSize(15);
		}

		// Images arrive as one comma-separated string. Each URL is decoded and stored with an
		// empty cache URI, so upload skips it until a load-completed event fills the cache URI.
		// Example: "a%2F1.png,b.png" gives two entries, "a/1.png" and "b.png".
		String imgs = productDetail.getImages();
		if (!TextUtils.isEmpty(imgs)) {
			List<String> urls = Arrays.asList(imgs.split(","));
			for (String url : urls) {
				selectedPathList.add(new PictureEntity(this,
						URLDecoder.decode(url), ""));
			}
		}
	}

	@Override
	public void initListeners() {
		// etName and etBranch are not registered here, so taps on them reach no onClick branch.
		etDescription.setOnClickListener(this);
		etRiskType.setOnClickListener(this);
		etInvestThreshold.setOnClickListener(this);
		etInvestReturn.setOnClickListener(this);
		etPeriod.setOnClickListener(this);
		etType.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	private void setupInputValidators() {
		// Attaches a separate TitleTextWatcher to each of the eight form fields.
		new TitleTextWatcher(this).attachTo(etName);
		new TitleTextWatcher(this).attachTo(etBranch);
		new TitleTextWatcher(this).attachTo(etType);
		new TitleTextWatcher(this).attachTo(etRiskType);
		new TitleTextWatcher(this).attachTo(etInvestThreshold);
		new TitleTextWatcher(this).attachTo(etInvestReturn);
		new TitleTextWatcher(this).attachTo(etPeriod);
		new TitleTextWatcher(this).attachTo(etDescription);
	}

	/**
	 * Static entry point that re-runs the button enable check for the given fragment instance.
	 */
	public static void refreshConfirmButton(CreateFinancialProductFragment fragment) {
		fragment.updateConfirmButton();
	}
	
	private void updateConfirmButton() {
		String title = ViewUtils.getText(etName);
		String branch = ViewUtils.getText(etBranch);
		String type = ViewUtils.getText(etRiskType);
		String detail = ViewUtils.getText(etPeriod);
		String remark = ViewUtils.getText(etDescription);

		String factoryName = ViewUtils.getText(etType);

		// Both buttons are enabled only when name, branch, type, risk and description are all
		// non-empty; threshold, return and period are not part of this condition. Example: filling
		// every field except the description keeps both buttons disabled.
		boolean disable = TextUtils.isEmpty(title) || TextUtils.isEmpty(branch)
				|| TextUtils.isEmpty(factoryName) || TextUtils.isEmpty(type)
				|| TextUtils.isEmpty(remark);

		ViewUtils.setEnabled(vMenu, !disable);
		ViewUtils.setEnabled(tvConfirm, !disable);
	}

	@Override
	public <T> void onResponse(int statusCode, String msg, T receiver) {
		// Handles responses addressed to the fragment itself; the option and submit requests use
		// their own listener classes instead.
		super.onResponse(statusCode, msg, receiver);
		GetProductManagerByPageNetRecevier dataRece = (GetProductManagerByPageNetRecevier) receiver;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.etCompany) {
			openProductSearch();
		} else if (id == R.id.etType) {
			// Every option-backed field goes through showOptionDialog. The risk field also uses
			// the single-choice dialog, over mRiskTypeItems rather than the riskTypes multi-select
			// items.
			this.showOptionDialog(mTypeItems, etType);
		} else if (id == R.id.etInvestThreshold) {
			this.showOptionDialog(mInvestThresholdItems, etInvestThreshold);
		} else if (id == R.id.etInvestReturn) {
			this.showOptionDialog(mInvestReturnItems, etInvestReturn);
		} else if (id == R.id.etPeriod) {
			this.showOptionDialog(mInvestPeriodItems, etPeriod);
		} else if (id == R.id.etRiskType) {
			this.showOptionDialog(mRiskTypeItems, etRiskType);
		} else if (id == R.id.etDescription) {// 编辑产品描述
			openDescriptionEditor();
		} else if (id == R.id.tvConfirm) {
			submitProduct();
		}
	}

	private void openDescriptionEditor() {
		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		final int FRAGMENT_INDEX = 3151;
		intent.putExtra(
				"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				FRAGMENT_INDEX);
		// The current description is passed under EXTRA_KEY_STRING, and onActivityResult reads the
		// edited text back under the same key.
		intent.putExtra("EXTRA_KEY_STRING", etDescription.getText().toString());
		startActivityForResult(intent, REQUEST_EDIT_PRODUCT_DESCRIPTION);
	}

	/**
	 * 弹出单选对话框，选中项写入输入框
	 */
	private void showOptionDialog(final List<GetOptionListRecevier.Option> items, final TextView view) {
		// An empty list, which is the state before the option response arrives, opens nothing; a
		// null list is handled the same way.
		if (items == null || items.size() == 0) {
			return;
		}

		// The listener is bound to the tapped field, so both a chosen option and custom text land
		// in that field.
		CreateFinancialProductFragment$OptionSelectedListener listener = new CreateFinancialProductFragment$OptionSelectedListener(this, view);

		new SingleItemSelectDialog<GetOptionListRecevier.Option>(rootActivity, items, listener)
				.show();
	}

	/**
	 * 提交数据
	 */
	private void submitProduct() {
		final String name = ViewUtils.getText(etName);
		final String companyId = ViewUtils.getText(etType);
		final String productType = ViewUtils.getText(etBranch);
		final String type = ViewUtils.getText(etRiskType);
		final String threshold = ViewUtils.getText(etInvestThreshold);
		final String income = ViewUtils.getText(etInvestReturn);
		final String period = ViewUtils.getText(etPeriod);
		final String remark = ViewUtils.getText(etDescription);
		CommonSender submit = CommonSenderFactory.createCommonSender();
		submit.setParam("productName", name);
		// The productType parameter takes the etType text and branch takes the etBranch text,
		// matching how fillProductDetail fills those fields from getProductType and getBranch.
		submit.setParam("productType", companyId);
		submit.setParam("branch", productType);
		submit.setParam("riskProfile", type);
		submit.setParam("investmentThreshold", threshold);
		submit.setParam("returnRate", income);
		submit.setParam("period", period);
		submit.setParam("description", remark);

		// Only an edited product carries an id; a new product is sent without one.
		if (productDetail != null) {
			submit.setParam("id", productDetail.getId());
		}

		/* 上传图片 */
		submitWithImages(submit);
	}

	/**
	 * 上传图片
	 */
	private void submitWithImages(final CommonSender sender) {
		HashMap<String, UploadTypeStreamMatchs> images = new HashMap<String, UploadTypeStreamMatchs>();
		// Only entries with a cache URI are uploaded. Pre-filled and freshly picked pictures start
		// with an empty or null cache URI and are skipped until a load-completed event sets it.
		for (PictureEntity entity : selectedPathList) {
			String cacheUri = entity.cacheUri;

			if (TextUtils.isEmpty(cacheUri)) {
				continue;
			}

			Uri uri = Uri.parse(cacheUri);

			Bitmap bitmap = BitmapLoader
					.loadBitmap(rootActivity, uri.toString());
			// A cache URI whose bitmap can't be loaded is skipped, and the submit goes on without
			// that picture.
			if (bitmap == null) {// 未下载图片
				continue;
			}
			// Width is capped at 320 before scaling: a 1080-wide bitmap is requested at 320, and a
			// 200-wide one at 200.
			int width = bitmap.getWidth();
			if (width > 320) {
				width = 320;
			}
			bitmap = BitmapScaler.scaleBitmap(bitmap, width);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 does not change the bytes.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bitmapData = baos.toByteArray();
			// Each part is named from the hex of a random UUID's hash; for example, "5f3a9c21"
			// becomes the file name "5f3a9c21.png", and the map is keyed by the bare hex name.
			String fileName = Integer.toHexString(UUID.randomUUID().hashCode());
			images.put(fileName, new UploadTypeStreamMatchs("image/png",
					fileName + ".png", bitmapData));
		}

		// The field parameters and the image map go out in one request; an empty map still sends
		// the product.
		new ReleaseProductNetRecevier().netDo(rootActivity, sender, images,
				new CreateFinancialProductFragment$ReleaseProductListener(this));
	}

	/**
	 * 上传产品成功
	 */
	final void onReleaseSuccess() {
		// The host activity is finished right after the result screen starts, so going back does
		// not return to this form.
		Intent intent = new Intent(rootActivity, CreateFinanceProductResultActivity.class);
		startActivity(intent);
		rootActivity.finish();
	}

	/**
	 * 产品数据预览
	 */
	@Override
	public void onMenuClick() {
		super.onMenuClick();
		
		// The preview entity is built from the current field texts rather than from productDetail,
		// so unsaved edits appear in the preview.
		GetReleaseProductByPageNetRecevier.CreatedProductEntity entity = new GetReleaseProductByPageNetRecevier.CreatedProductEntity();
		entity.setProductName(etName.getText().toString());
		entity.setBranch(etBranch.getText().toString());
		entity.setProductType(etType.getText().toString());
		entity.setRiskProfile(etRiskType.getText().toString());
		entity.setInvestmentThreshold(etInvestThreshold.getText().toString());
		entity.setReturnRate(etInvestReturn.getText().toString());
		entity.setPeriod(etPeriod.getText().toString());
		entity.setDescription(etDescription.getText().toString());

		StringBuilder images = new StringBuilder();
		for (int i = 0; i < selectedPathList.size(); i++) {
			PictureEntity pictureEntity = selectedPathList.get(i);
			// A null cache URI becomes an empty string, so the joined list keeps one slot per
			// picture: three pictures with the middle one not yet loaded give "a,,c".
			String cache = pictureEntity.cacheUri == null ? "" : pictureEntity.cacheUri;
			
			if (cache.startsWith("file:")) {
				cache = "http://android." + cache;
			}
			
			images.append(cache);
			// A comma goes only between entries, never after the last one.
			if (i < selectedPathList.size() - 1) {
				images.append(",");
			}

		}
		entity.setImages(images.toString());

		openPreview(entity);
	}

	/**
	 * 打开产品预览
	 */
	private void openPreview(final GetReleaseProductByPageNetRecevier.CreatedProductEntity entity) {
		// The index goes out under the FRAGMENT_INDEX extra, along with the entity and
		// EXTRA_KEY_BOOLEAN set to true.
		final int FRAGMENT_INDEX = 3145;
		final Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", FRAGMENT_INDEX);
		intent.putExtra("EXTRA_KEY_SERIALIZABLE", entity);
		intent.putExtra("EXTRA_KEY_BOOLEAN", true);
		
		this.rootActivity.startActivity(intent);
	}

	/**
	 * 打开产品搜索界面
	 */
	private void openProductSearch() {
		Intent intent = new Intent(this.rootActivity,
				MdlPdtMainPrductorSearchFragmentActivity.class);
		intent.putExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX,
				3);
		startActivityForResult(intent, 3030);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored; both handled codes assume data is non-null.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request code 188 is the one handled as a picture-picking result.
			case 188:
				// 选取图片
				handleSelectedPictures(data);
				break;
			case REQUEST_EDIT_PRODUCT_DESCRIPTION:
				// Reads back the text that openDescriptionEditor sent under the same key.
				String remark = data.getStringExtra("EXTRA_KEY_STRING");
				setTextWithSize(remark, etDescription);
				break;
			}
		}
	}

	private void setTextWithSize(String remark, TextView textView) {
		// Empty or null text clears the field and uses size 12; any other text uses size 15.
		if (!TextUtils.isEmpty(remark)) {
			textView.setText(remark);
			textView.setTextSize(15);
		} else {
			textView.setText("");
			textView.setTextSize(12);
		}
	}

	/**
	 * 处理从本地相册选取的图片
	 */
	private void handleSelectedPictures(Intent data) {
		// selectedList is replaced with the picker's latest result rather than added to.
		selectedList.clear();
		selectedList.addAll(PictureSelector.obtainMultipleResult(data));
		for (LocalMedia medaEntity : selectedList) {
			String url = medaEntity.getPath();
			url = Uri.fromFile(new File(url)).toString();

			boolean exist = false;
			// A URI already present as some entry's originUri is not added again, so picking the
			// same picture twice keeps a single entry.
			for (PictureEntity entity : selectedPathList) {
				if (TextUtils.equals(entity.originUri, url)) {
					exist = true;
					break;
				}
			}
			if (!exist) {
				// New entries start with a null cache URI; upload skips them and preview treats
				// them as empty until a load-completed event sets it.
				selectedPathList.add(new PictureEntity(this,
						URLDecoder.decode(url), null));
			}
		}
		mAdapter.setData(selectedPathList);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// A load-completed event fills the cache URI of the first entry whose originUri equals the
		// event URL, using the file the image loader's disc cache holds for that URL.
		if (event instanceof LoadImageCompletedRootEvent) {
			final LoadImageCompletedRootEvent imageEvent = (LoadImageCompletedRootEvent) event;
			ImageLoader imageLoader = FinanceSecretApplication.mApplication
					.getImageLoader();
			final String member = imageEvent.url;
			File file = imageLoader.getDiscCache().get(member);

			for (PictureEntity entity : selectedPathList) {
				if (TextUtils.equals(entity.originUri, member)) {

					// With no cached file the entry is left unchanged, but the loop still stops at
					// this first match.
					if (file != null) {
						String cacheUri = Uri.fromFile(file).toString();
						ChimoLogger.log("====================");
						ChimoLogger.log(member);
						ChimoLogger.log(cacheUri);
						entity.cacheUri = cacheUri;

						// Only http sources are recorded, keyed by the hex hashCode of
						// Md5Utils.digest(cacheUri) and mapped to the source URL.
						if (member.startsWith("http")) {
							networkSelected.put(
									Integer.toHexString(Md5Utils.digest(
											cacheUri).hashCode()), member);
						}
					}
					break;
				}
			}

		} else if (event instanceof CreateProductFinishRootEvent) {
			// A finish event closes the host activity together with this form.
			rootActivity.finish();
		}
	}

	@Override
	public void onDestroy() {
		// Clears the adapter's link back to this fragment before the fragment is torn down.
		if (mAdapter != null) {
			mAdapter.setFragment(null);
		}
		super.onDestroy();
	}

	public void setSelectedPictures(List<PictureEntity> selectedPathList) {
		// Replaces the contents in place instead of reassigning the field, so this fragment keeps
		// editing the same list object it handed to the adapter in initData.
		this.selectedPathList.clear();
		this.selectedPathList.addAll(selectedPathList);
	}

	/**
	 * Type held by selectedPathList: originUri identifies the picture for duplicate checks and
	 * event matching, while cacheUri is what upload and preview read.
	 */
	@SuppressWarnings("serial")
	public static class PictureEntity implements
			Serializable {
		final CreateFinancialProductFragment fragment;
		/** 原始图片 */
		public String originUri;
		/** 显示图片 */
		public String cacheUri;

		public PictureEntity(final CreateFinancialProductFragment fragment,
				final String originUri, final String cacheUri) {
			super();
			this.fragment = fragment;
			this.originUri = originUri;
			this.cacheUri = cacheUri;
		}
	}
}
