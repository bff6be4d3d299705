/*
 * Shows one client customer's profile, lets the user edit and save it, and offers a drop-down menu
 * of further actions on that client. The entity arrives in the fragment arguments and fills the
 * injected views once. It is the object that saving, marking and removing act on, and collectInput
 * writes the edited view text back into it before it is pushed to the server. Edit and view modes
 * are switched by re-running view injection with the opposite flag, rebinding the two header
 * listeners and toggling the bottom button bar. Clicks from rows, menu items and bottom buttons
 * are dispatched by view id in onClick. Server results come back through listener callbacks that
 * show a toast and then either return to view mode or close the activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel.VerifyType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectCityDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectMaritalDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectSexDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectTimeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectYearMakeTypeDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.ShowPopupWindow;

import com.hyphenate.chat.EMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClientCustomerManager;
import unnamed.MenuDismissListener;
import unnamed.ViewHelper;
import unnamed.FormValidator;
import unnamed.ViewInjector2;
import unnamed.KeyboardUtils;

/***
 * 
 * 个人客户页
 * 
 * */
public class CustomersOperationFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	/**
	 * Argument key under which the caller must store the ClientCustomerEntity; onViewCreated
	 * throws if the value stored under it is null.
	 */
	public static final String ITEM_PRAMAS = "CustomersOperationFragment_OPeration";
	/**
	 * The customer on screen: set once in onViewCreated, mutated in place by collectInput, and
	 * handed as the same object to the save request and the reservation and plan screens.
	 */
	ClientCustomerEntity info;

	@InV(id = R.id.profile_image_resource)
	ImageView profile_image_resource;
	@InV(id = R.id.profile_image_ok, on = true)
	FrameLayout profile_image_ok;
	@InV(id = R.id.profole_return, on = true)
	protected LinearLayout profole_return;
	@InV(id = R.id.commen_dialog_btn_TextView, on = true)
	protected TextView profile_ok;
	@InV(id = R.id.commen_title)
	protected TextView title;

	@InV(id = R.id.layout_userinfo_person_name, on = true)
	RelativeLayout layout_userinfo_person_name;
	@InV(id = R.id.text_userinfo_person_name)
	TextView text_userinfo_person_name;

	@InV(id = R.id.layout_userinfo_person_mobile, on = true)
	RelativeLayout layout_userinfo_person_mobile;
	@InV(id = R.id.text_userinfo_person_mobile)
	TextView text_userinfo_person_mobile;
	@InV(id = R.id.mobilePhone)
	protected TextView mobilePhone;

	@InV(id = R.id.layout_userinfo_person_sex, on = true)
	RelativeLayout layout_userinfo_person_sex;
	@InV(id = R.id.text_userinfo_person_sex)
	TextView text_userinfo_person_sex;

	@InV(id = R.id.layout_userinfo_person_post, on = true)
	RelativeLayout layout_userinfo_person_post;
	@InV(id = R.id.text_userinfo_person_post)
	TextView text_userinfo_person_post;

	@InV(id = R.id.layout_userinfo_person_yearIncome, on = true)
	RelativeLayout layout_userinfo_person_yearIncome;
	@InV(id = R.id.text_userinfo_person_yearIncome)
	TextView text_userinfo_person_yearIncome;

	@InV(id = R.id.layout_info_iDCard, on = true)
	protected RelativeLayout layout_info_iDCard;
	@InV(id = R.id.IDCard)
	protected TextView iDCard;
	
	@InV(id = R.id.layout_info_placeOfBirth, on = true)
	protected RelativeLayout layout_info_placeOfBirth;
	@InV(id = R.id.placeOfBirth)
	protected TextView placeOfBirth;
	
	@InV(id = R.id.layout_info_maritalStatus, on = true)
	protected RelativeLayout layout_info_maritalStatus;
	@InV(id = R.id.maritalStatus)
	protected TextView maritalStatus;
	
	/**
	 * Hidden in initViews together with its divider line; the birthday is shown and picked through
	 * layout_info_birthday_common instead.
	 */
	@InV(id = R.id.layout_info_birthday, on = true)
	protected RelativeLayout layout_info_birthday;
	@InV(id = R.id.layout_info_birthday_line)
	View layout_info_birthday_line;
	@InV(id = R.id.layout_info_birthday_common, on = true)
	protected RelativeLayout layout_info_birthday_common;
	/**
	 * Holds the birthday text: filled from info.birthday, overwritten by SelectTimeDialog,
	 * required by verifyInput and parsed with the yyyy-MM-dd pattern in collectInput.
	 */
	@InV(id = R.id.age_common)
	protected TextView age_common;
	
	@InV(id = R.id.layout_info_homePhone)
	protected RelativeLayout layout_info_homePhone;
	@InV(id = R.id.homePhone)
	protected TextView homePhone;
	
	@InV(id = R.id.layout_info_mailingAddress)
	protected RelativeLayout layout_info_mailingAddress;
	@InV(id = R.id.mailingAddress)
	protected TextView mailingAddress;
	
	@InV(id = R.id.layout_info_EMail)
	protected RelativeLayout layout_info_EMail;
	@InV(id = R.id.EMail)
	protected TextView eMail;
	
	
	@InV(id=R.id.layout_info_customer_down)
	protected RelativeLayout layout_info_customer_down;
	@InV(id=R.id.layout_info_customerType)
	protected RelativeLayout layout_info_customerType;
	@InV(id=R.id.layout_info_PersonalExperience)
	protected RelativeLayout layout_info_PersonalExperience;
	@InV(id=R.id.layout_info_ProductsOfInterest)
	protected RelativeLayout layout_info_ProductsOfInterest;
	@InV(id=R.id.layout_info_WorkDetail)
	protected RelativeLayout layout_info_WorkDetail;
	@InV(id=R.id.layout_info_EconomicCome)
	protected RelativeLayout layout_info_EconomicCome;
	@InV(id=R.id.customerType)
	protected TextView customerType;
	@InV(id=R.id.PersonalExperience)
	protected TextView personalExperience;
	@InV(id=R.id.ProductsOfInterest)
	protected TextView productsOfInterest;
	@InV(id=R.id.WorkDetail)
	protected TextView workDetail;
	@InV(id=R.id.EconomicCome)
	protected TextView economicCome;
	
	/**
	 * Created on the first tap of the header menu button and reused on every later tap, so the
	 * menu items it hides are decided only once.
	 */
	private PopupWindow menuPopup;
	/**
	 * Kept so startEdit, cancelEdit and the save callback can re-run injection against the same
	 * inflated root.
	 */
	View contentView;
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Inflated with attachToRoot false, because the fragment manager adds the returned view
		 // to the container itself.
		 contentView=inflater.inflate(R.layout.fragment_customer_information, container, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before initViews, which dereferences the injected fields; the true
		// flag here matches the one used to return to view mode.
		ViewInjector2.getInstance().inject(this, view, true);
		ClientCustomerEntity pramas = (ClientCustomerEntity) this.getArguments().get(ITEM_PRAMAS);
		// IllegalAccessError is an Error, so ordinary catch (Exception) blocks in callers will not
		// absorb a missing customer.
		if (pramas == null)
			throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
		info=pramas;
		initViews();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {
		profile_image_resource.setImageResource(R.drawable.icon_contact_assign);
		profile_image_ok.setVisibility(View.VISIBLE);
		profile_image_ok.setEnabled(true);
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.customer_title_customerInfo));
		// The title-bar text button is hidden; saving goes through the bottom bar's sure button in
		// edit mode.
		profile_ok.setVisibility(View.GONE);
		// Hides the plain birthday row and its divider, leaving only the common birthday row
		// visible.
		layout_info_birthday.setVisibility(View.GONE);
		layout_info_birthday_line.setVisibility(View.GONE);
		// Fields are filled before listeners are bound, so no click handler can run against empty
		// views.
		fillFields();
		bindClickListeners();
	}

	/**
	 * Called after every injection pass, because re-injection may re-assign these fields and their
	 * listeners would otherwise be lost.
	 */
	private void bindClickListeners() {
		profile_image_ok.setEnabled(true);
		profile_image_ok.setOnClickListener(this);
		profole_return.setEnabled(true);
		profole_return.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Any Throwable from hiding the keyboard is swallowed so that it can never stop the click
		// from being dispatched.
		try {
			KeyboardUtils.hideKeyboard(rootActivity);
		}catch (Throwable e){}
		int vid = v.getId();
		if (vid == R.id.profole_return) {
			finishActivity();
		}else if(vid==R.id.commen_dialog_btn_TextView){
			saveCustomer();
		}else if(vid==R.id.profile_image_ok){
			showMenuPopup();
		}else if(vid==R.id.layout_info_placeOfBirth){
			showCityDialog();
		}else if (vid==R.id.layout_info_maritalStatus) {
			showMaritalDialog();
		} else if (vid==R.id.layout_info_birthday_common) {
			SelectTimeDialog.ShowSelectTime(rootActivity, age_common);
		} else if (vid==R.id.layout_userinfo_person_sex) {
			showSexDialog();
		} else if (vid==R.id.layout_userinfo_person_yearIncome) {
			showYearIncomeDialog();
		}else if(vid==R.id.plan_tv){
			openFinancialPlan();
		}else if(vid==R.id.reservation_tv){
			openReservation();
			dismissMenu();
		}else if(vid==R.id.account_tv){
			openAccountInfo();
			dismissMenu();
		}else if(vid==R.id.prospect_tv){
			markAsProspect();
			dismissMenu();
		}else if(vid==R.id.remove_tv){
			removeCustomer();
			dismissMenu();
		}else if(vid==R.id.edit_tv){
			startEdit();
			dismissMenu();
		}else if(vid==R.id.commen_dialog_btn_cacle){
			cancelEdit();
			dismissMenu();
		}else if(vid==R.id.commen_dialog_btn_sure){
			confirmSave();
			dismissMenu();
		}
		}

	
	/**
	 * Opens the host activity on screen index 27, passing the customer's id and full name as
	 * separate extras rather than the whole entity.
	 */
	private void openAccountInfo(){
		Intent intent = new Intent(getActivity(), GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 27);
		intent.putExtra("My_accout_Info", info.getId());
		intent.putExtra("MyAccoutInfoFragment_Options_params", info.getFullName());
		startActivity(intent);
	}

	/**
	 * Opens screen index 16 with the whole entity serialized into the bundle; does nothing when
	 * there is no customer.
	 */
	private void openReservation(){
		if(info==null){
			return;
		}
		Intent intent = new Intent(rootActivity,GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 16);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ReservationAddFragment_OPeration", info);
		intent.putExtras(bundle);
		rootActivity.startActivity(intent);
	}

	private void confirmSave(){
		saveCustomer();
	}

	/**
	 * Returns to view mode by re-injecting with the true flag, rebinding header listeners and
	 * hiding the bottom bar.
	 */
	private void cancelEdit(){
		ViewInjector2.getInstance().inject(this, contentView, true);
		bindClickListeners();
		showViewMode();
	}

	/**
	 * Enters edit mode by re-injecting with the false flag, the opposite of cancelEdit and the
	 * save callback.
	 */
	private void startEdit(){
		ViewInjector2.getInstance().inject(this, contentView, false);
		bindClickListeners();
		showEditMode();
	}

	private void showViewMode(){
		commen_dialog_btn_LinearLayout.setVisibility(View.GONE);
		profile_image_ok.setVisibility(View.VISIBLE);

	}

	/**
	 * INVISIBLE keeps the menu button's place in the header while it is not shown; any open menu
	 * is closed so no menu action can run while editing.
	 */
	private void showEditMode(){
		commen_dialog_btn_LinearLayout.setVisibility(View.VISIBLE);
		profile_image_ok.setVisibility(View.INVISIBLE);
		if(menuPopup != null && menuPopup.isShowing()){
			menuPopup.dismiss();
		}
	}

	private void dismissMenu(){
		if(menuPopup != null && menuPopup.isShowing()){
			menuPopup.dismiss();
		}
	}

	 /**
	  * Opens screen index 59 with the entity stored under the plan fragment's own key, then closes
	  * the menu.
	  */
	 private void openFinancialPlan() {
		if(info==null){
			return;
		}
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 59);
		Bundle bundle = new Bundle();
		bundle.putSerializable(UI2_FinancialPlanFuctionFragment.NESSARY_PRAMAS, info);
		intent.putExtras(bundle);
		rootActivity.startActivity(intent);
		dismissMenu();
	}

	 /**
	  * Sends the change request and, when it succeeds, closes the screen after a short toast; with
	  * no logged-in user nothing is sent.
	  */
	 private void markAsProspect(){
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null ) return;
		NetResopnseImplListener implListener=new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(final int what, String message, T t) {
				// The listener may be called for other requests or payloads, so only the
				// change-to-formal result of the expected type is acted on.
				if(t instanceof ClientCustomerNetRecevier && what == ClientCustomerNetRecevier.requestGetChangeClientToFormal){
					// Updates the local entity so any screen still holding this object sees the
					// new prospect value.
					info.prospect = rootActivity.getResources().getString(R.string.prospect_prospe);
					// The 300 ms delay runs on the title view's handler; by then the fragment may
					// be detached or the activity gone, hence the guard before toasting and
					// finishing.
					title.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(CustomersOperationFragment.this.isDetached() || rootActivity == null){
								return;
							}
							toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.prompt_mark_as_prospect_client_success));
							rootActivity.finish();
						}
					}, 300);
				}
			}
		};
		// The request is keyed by the current user's id and the customer's id; the trailing true
		// is passed through unchanged to the manager.
		ClientCustomerManager.getInstance().pullClient(rootActivity, currentUser.id, info.id,implListener, true);
	}

	private void  removeCustomer(){
		NetResopnseImplListener implListener=new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(final int what, String message, T t) {
				// Only the delete-client result of the expected type triggers cleanup, the toast
				// and closing of the screen.
				if(t instanceof ClientCustomerNetRecevier && what == ClientCustomerNetRecevier.requestGetDeleteClient){
					// 删除环信里面的相关聊天记录
					if(info.easemobId != null){
						// Removes the local chat conversation for the customer's chat id; the
						// second argument also deletes its messages. It is skipped when the
						// customer has no chat id.
						EMClient.getInstance().chatManager().deleteConversation(info.easemobId, true);
					}
					title.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(CustomersOperationFragment.this.isDetached() || rootActivity == null){
								return;
							}
							toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.prompt_delete_client_success));
							rootActivity.finish();
						}
					}, 300);
				}
			}
		};
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// Without a logged-in user no delete request is sent and the screen stays open.
		if(joleControlModel.getCurrentUser()!=null)
			ClientCustomerManager.getInstance().refreshClient(rootActivity, joleControlModel.getCurrentUser().id, info.id,implListener, true);
	}

	protected void finishActivity() {
		rootActivity.finish();
	}
	
	/**
	 * Sets the whole activity window's alpha, from 0 for transparent to 1 for opaque; the menu
	 * uses 0.7 to dim the page behind it.
	 */
	public void setWindowAlpha(float pAlpha) {
		WindowManager.LayoutParams params = rootActivity.getWindow().getAttributes();
		params.alpha = pAlpha;
		rootActivity.getWindow().setAttributes(params);
	}

	private void showMenuPopup() {
		
		// Later taps only re-show the cached popup; the item visibility set when it was first
		// built is not recomputed.
		if (null != menuPopup) {
			menuPopup.showAsDropDown(profile_image_ok);
			setWindowAlpha(0.7f);
		}else {
			ViewGroup menuView = (ViewGroup) LayoutInflater.from(rootActivity).inflate(R.layout.viewpop_expand_menu_layout, null);
			menuPopup = new ShowPopupWindow(rootActivity, menuView);
			menuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			menuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			menuPopup.setFocusable(true);
			// The dismiss listener gets this fragment, so it can act on the fragment when the menu
			// closes.
			menuPopup.setOnDismissListener(new MenuDismissListener(this));
			menuPopup.showAsDropDown(profile_image_ok);
			setWindowAlpha(0.7f);

			TextView edi_tv = (TextView) menuView.findViewById(R.id.edit_tv);
			View edi_tv_line = menuView.findViewById(R.id.edit_tv_line);
			TextView plan_tv = (TextView) menuView.findViewById(R.id.plan_tv);
			TextView reservation_tv = (TextView) menuView.findViewById(R.id.reservation_tv);
			TextView account_tv = (TextView) menuView.findViewById(R.id.account_tv);
			TextView prospect_tv = (TextView) menuView.findViewById(R.id.prospect_tv);
			View prospect_tv_line = menuView.findViewById(R.id.prospect_tv_line);
			TextView remove_tv = (TextView) menuView.findViewById(R.id.remove_tv);
			// Menu items route their clicks to this fragment's onClick, which matches them by id.
			plan_tv.setOnClickListener(this);
			reservation_tv.setOnClickListener(this);
			account_tv.setOnClickListener(this);
			prospect_tv.setOnClickListener(this);
			remove_tv.setOnClickListener(this);
			edi_tv.setOnClickListener(this);
			
			// A customer whose prospect value equals the prospect string is already marked, so
			// that menu entry and its divider are removed.
			if(info.prospect!=null){
				if(RootApplication.getRootApplication().getResources().getString(R.string.prospect_prospe).equals(info.prospect)){
					// 当客户为潜在客户时，去掉‘标记为准客户’选项
					prospect_tv_line.setVisibility(View.GONE);
					prospect_tv.setVisibility(View.GONE);

				}
			}
			// Customers with isRegistered equal to "y" in any case cannot be edited here, so the
			// edit entry and its divider are hidden.
			if(info.isRegistered.equalsIgnoreCase("y")){
				edi_tv_line.setVisibility(View.GONE);
				edi_tv.setVisibility(View.GONE);

			}
		}
	}
	
	/**
	 * Saves in a fixed order: require a logged-in user, validate the views, copy them into info,
	 * then push. If validation fails, info is left untouched.
	 */
	private void saveCustomer(){
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null ) return;
		if(!verifyInput()) return;
		collectInput();


		// This fragment is passed as the listener, so the server reply arrives in onResponse
		// below.
		ClientCustomerManager.getInstance().pushClient(rootActivity, currentUser.id,info,this, true);
	}

	/**
	 * On a successful update, shows a toast and switches back to view mode using the same steps as
	 * cancelEdit.
	 */
	private <T> void handleCustomerResponse(int what, String message, T result){
		if (result instanceof ClientCustomerNetRecevier) {
			if(what == ClientCustomerNetRecevier.requestGetUpdateClientInfo){
				toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.prompt_save_client_success));

				ViewInjector2.getInstance().inject(this, contentView, true);
				bindClickListeners();
				showViewMode();
			}
		}
	}

	@Override
	public <T> void onResponse(int what, String message, T result) {
		// Replies for any other request code are ignored here.
		if(what == ClientCustomerNetRecevier.requestGetUpdateClientInfo){
			handleCustomerResponse(what, message, result);
		}
	}

	/**
	 * Builds the list of checks and lets FormValidator report the result as a single boolean;
	 * name, sex, title, year income and birthday must be non-empty and mobile must pass the Mobile
	 * check.
	 */
	private boolean verifyInput(){
		List<VerifyModel> verifyModels = new ArrayList<VerifyModel>();
		verifyModels.add(new VerifyModel(text_userinfo_person_name,getString(R.string.common_client_name_app),VerifyType.Null));
		verifyModels.add(new VerifyModel(text_userinfo_person_sex,getString(R.string.common_sex_app),VerifyType.Null));
		verifyModels.add(new VerifyModel(text_userinfo_person_post,getString(R.string.common_title_app),VerifyType.Null));
		verifyModels.add(new VerifyModel(text_userinfo_person_mobile,getString(R.string.common_mobile_app),VerifyType.Mobile));
		verifyModels.add(new VerifyModel(text_userinfo_person_yearIncome,getString(R.string.common_yearMake_app),VerifyType.Null));
		verifyModels.add(new VerifyModel(age_common,getString(R.string.common_age_app),VerifyType.Null));
		// ID card and email are optional: each is checked for format only when its text is not
		// empty.
		if(iDCard.getText() != null && !"".equals(""+iDCard.getText())){
			verifyModels.add(new VerifyModel(iDCard,getString(R.string.regist_credenType_idt_app),VerifyType.IDCard));
		}
		if(eMail.getText() != null && !"".equals(""+eMail.getText())){
			verifyModels.add(new VerifyModel(eMail,getString(R.string.common_eMail_app),VerifyType.EMail));
		}
		return FormValidator.validate(rootActivity, verifyModels);
	}
	
	/**
	 * Each TextView's CharSequence is turned into a String by appending an empty string, so every
	 * field, including empty ones, overwrites the entity's value.
	 */
	private void collectInput() {
		info.fullName = text_userinfo_person_name.getText() + "";
		info.gender = text_userinfo_person_sex.getText() + "";
		info.title = text_userinfo_person_post.getText() + "";
		info.mobile = text_userinfo_person_mobile.getText() + "";
		info.yearIncome = text_userinfo_person_yearIncome.getText() + "";
		String idCard = iDCard.getText()+"";
		info.setCitizenID(idCard);
		String placeofbirth = placeOfBirth.getText()+"";
		info.setBirthplace(placeofbirth);
		String maritalstatus = maritalStatus.getText()+"";
		info.setMaritalStatus(maritalstatus);
		String birthday = age_common.getText()+"";
		// An empty birthday skips parsing and keeps the entity's earlier birthday; a parse failure
		// is printed and also keeps it.
		if(!"".equals(birthday))
			try {
				info.setBirthday(parseDate(birthday));
			} catch (Exception e) {
				e.printStackTrace();
			}
		String homePhones = homePhone.getText()+"";
		info.setHomePhone(homePhones);
		String mailingAddresses = mailingAddress.getText()+"";
		info.setCorrespondenceAddress(mailingAddresses);
		
		String eMails = eMail.getText()+"";
		info.setEmail(eMails);
		
		String personalExperiences = personalExperience.getText()+"";
		info.setBiography(personalExperiences);
		
		String productsOfInterests = productsOfInterest.getText()+"";
		info.setProductInterest(productsOfInterests);
		
		String workDetails = workDetail.getText()+"";
		info.setWorkDetails(workDetails);
		
		String economicComes = economicCome.getText()+"";
		info.setWealthSource(economicComes);
		
	}


	/**
	 * Copies each entity field into its view; the birthday goes through setDateText because it is
	 * a Date, not a String.
	 */
	private void fillFields() {
		ViewHelper.setTextOrEmpty(text_userinfo_person_name,info.fullName);
		ViewHelper.setTextOrEmpty(text_userinfo_person_sex,info.gender);
		ViewHelper.setTextOrEmpty(text_userinfo_person_post,info.title);
		ViewHelper.setTextOrEmpty(text_userinfo_person_mobile,info.mobile);
		ViewHelper.setTextOrEmpty(text_userinfo_person_yearIncome,info.yearIncome);
		ViewHelper.setTextOrEmpty(iDCard,info.citizenID);
		ViewHelper.setTextOrEmpty(placeOfBirth,info.birthplace);
		ViewHelper.setTextOrEmpty(maritalStatus,info.maritalStatus);
		ViewHelper.setDateText(age_common,info.birthday);
		ViewHelper.setTextOrEmpty(homePhone,info.homePhone);
		ViewHelper.setTextOrEmpty(mailingAddress,info.correspondenceAddress);
		ViewHelper.setTextOrEmpty(eMail,info.email);
		ViewHelper.setTextOrEmpty(personalExperience,info.biography);
		ViewHelper.setTextOrEmpty(productsOfInterest,info.productInterest);
		ViewHelper.setTextOrEmpty(workDetail,info.workDetails);
		ViewHelper.setTextOrEmpty(economicCome,info.wealthSource);
	}
	
	/**
	 * Bottom bar with cancel and sure buttons, shown by showEditMode and hidden by showViewMode.
	 */
	@InV(id=R.id.commen_dialog_btn_LinearLayout)
	LinearLayout commen_dialog_btn_LinearLayout;
	@InV(id=R.id.commen_dialog_btn_cacle,on=true)
	Button commen_dialog_btn_cacle;
	@InV(id=R.id.commen_dialog_btn_sure,on=true)
	Button commen_dialog_btn_sure;
	
	
	private void showSexDialog() {
		SelectSexDialog dialog = new SelectSexDialog(rootActivity, new DialogResultListener() {
			
			@Override
			public void onResultSelect(View v, String result) {
				// A null or empty choice leaves the current sex text unchanged; the other
				// selection dialogs write whatever result they return.
				if(result!=null && !"".equals(result))
					text_userinfo_person_sex.setText(result);
			}
		});
		dialog.show();
	}
	private void showYearIncomeDialog() {
		SelectYearMakeTypeDialog dialog = new SelectYearMakeTypeDialog(rootActivity, new DialogResultListener() {
			
			@Override
			public void onResultSelect(View v, String result) {
				text_userinfo_person_yearIncome.setText(result);
			}
		});
		dialog.show();
	}
	
	private void showCityDialog(){
		SelectCityDialog dialog=new SelectCityDialog(rootActivity, new DialogResultListener() {
			
			@Override
			public void onResultSelect(View v, String result) {
				placeOfBirth.setText(result);
			}
		});
		dialog.show();
	}
	
	private void showMaritalDialog() {
		SelectMaritalDialog dialog = new SelectMaritalDialog(rootActivity, new DialogResultListener() {
			
			@Override
			public void onResultSelect(View v, String result) {
				maritalStatus.setText(result);
			}
		});
		dialog.show();
	}
	
	/**
	 * A new formatter is built on each call. It is lenient by default, so "2020-02-30" gives 1
	 * March 2020, while text such as "30/02/2020" that does not match the pattern throws
	 * ParseException.
	 */
	public static Date parseDate(String date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}
	
}
