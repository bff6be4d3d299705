/*
 * Edits the extra profile fields of a client customer entity handed in through the fragment
 * arguments, then saves them through the client manager. When the view is created, views are
 * injected, the entity is read, and two option lists (year income and investment preference) are
 * fetched in the background so their pickers have data. Clicks open pickers (city, marital status,
 * date, an occupation activity, a single-select income list, a multi-select interest list) that
 * fill the text views, and some also write into the entity at once. Saving validates the non-empty
 * ID card, email and mobile fields, copies the views back into the entity and calls the update
 * with this fragment. The update outcome is handled in onResponse and onResponseCheckFailed:
 * success toasts and opens the tab activity, while a customer-exists status offers a dialog that
 * can send a become-owner push.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.OccupationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerAddNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier.Option;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.ResultStatus.RHttpStatus;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog.Item;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog.OnSelectedListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectCityDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectMaritalDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectTimeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog.OnItemSelectedListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ClientCustomerManager;
import unnamed.CustomerExistDialog;
import unnamed.FormValidator;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 更多 编辑页面
 */
public class CustomersPartAddEditMoreFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	/**
	 * 调用更多界面的可见参数
	 */
	public static String nessary_params="CustomersPartAddEditMoreFragment_nessary_params";

	@InV(id = R.id.title)
	protected TextView title;

	@InV(id = R.id.profole_return, on = true)
	protected LinearLayout profole_return;
	@InV(id = R.id.profile_ok, on = true)
	protected TextView profile_ok;

	// 身份证
	@InV(id = R.id.layout_info_iDCard, on = true)
	protected RelativeLayout layout_info_iDCard;
	@InV(id = R.id.iDCard)
	protected TextView iDCard;

	@InV(id = R.id.layout_info_EMail)
	protected RelativeLayout layout_info_EMail;
	@InV(id = R.id.eMail)
	protected TextView eMail;

	@InV(id = R.id.mobile)
	protected TextView mobile;
	@InV(id = R.id.mobilePhone)
	protected TextView mobilePhone;

	@InV(id = R.id.layout_info_placeOfBirth, on = true)
	protected RelativeLayout layout_info_placeOfBirth;
	@InV(id = R.id.placeOfBirth)
	protected TextView placeOfBirth;

	@InV(id = R.id.layout_info_homePhone)
	protected RelativeLayout layout_info_homePhone;
	@InV(id = R.id.homePhone)
	protected TextView homePhone;

	// 通讯住址
	@InV(id = R.id.layout_info_mailingAddress)
	protected RelativeLayout layout_info_mailingAddress;
	@InV(id = R.id.mailingAddress)
	protected TextView mailingAddress;

	// 婚姻状况
	@InV(id = R.id.layout_info_maritalStatus, on = true)
	protected RelativeLayout layout_info_maritalStatus;
	@InV(id = R.id.maritalStatus)
	protected TextView maritalStatus;
	// 个人履历
	@InV(id = R.id.layout_info_PersonalExperience)
	protected RelativeLayout layout_info_PersonalExperience;
	@InV(id = R.id.personalExperience)
	protected TextView personalExperience;

	// 感兴趣的业务
	@InV(id = R.id.layout_info_ProductsOfInterest)
	protected RelativeLayout layout_info_ProductsOfInterest;
	/**
	 * The text view itself, not its row, is the click target for the interest multi-select;
	 * onClick matches this id.
	 */
	@InV(id = R.id.productsOfInterest, on = true)
	protected TextView productsOfInterest;

	// 工作详情
	@InV(id = R.id.layout_info_WorkDetail)
	protected RelativeLayout layout_info_WorkDetail;
	@InV(id = R.id.workDetail)
	protected TextView workDetail;

	// 经济来源
	@InV(id = R.id.layout_info_EconomicCome)
	protected RelativeLayout layout_info_EconomicCome;
	@InV(id = R.id.economicCome)
	protected TextView economicCome;

	// 年出生 出月
	@InV(id = R.id.layout_info_birthday, on = true)
	RelativeLayout layout_info_birthday;

	@InV(id = R.id.birthday)
	protected TextView birthday;
	// 职务
	@InV(id = R.id.layout_info_post, on = true)
	RelativeLayout layout_info_post;

	@InV(id = R.id.text_userinfo_person_post)
	protected TextView text_userinfo_person_post;
	@InV(id = R.id.layout_info_yearmaker, on = true)
	RelativeLayout layout_info_yearmaker;

	// 年收入
	@InV(id = R.id.yearmaker)
	protected TextView yearmaker;

	@InV(id = R.id.layout_info_customerType)
	protected RelativeLayout layout_info_customerType;
	@InV(id = R.id.layout_info_customer_down)
	protected RelativeLayout layout_info_customer_down;

	/**
	 * Holds the parent occupation name. fillInfoFromViews uses its visibility to decide whether
	 * the title is saved as "parent,child" or as the child name alone.
	 */
	@InV(id = R.id.text_userinfo_person_post_tag)
	TextView text_userinfo_person_post_tag;

	/**
	 * Read from the arguments in onViewCreated and changed in place by the pickers,
	 * onActivityResult and fillInfoFromViews; this same object is what saveCustomer sends.
	 */
	ClientCustomerEntity info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.customers_part_add_edit_more_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initTexts, which writes to the injected title and save views.
		ViewInjector2.getInstance().inject(this, view);

		// The caller must put the entity into the arguments under nessary_params.
		info=(ClientCustomerEntity) getArguments().getSerializable(nessary_params);

		initTexts();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initTexts() {

		title.setText("编辑更多");

		profile_ok.setText("保存");

		// Both lists are fetched with showDialog false, so nothing pops up now. If the user taps a
		// picker before its response arrives, the show method finds a null list and returns
		// without showing anything.
		loadOptionList(GetOptionListRecevier.TYPE_YEAR_INCOME, false);
		loadOptionList(GetOptionListRecevier.TYPE_Invest_Preference, false);
	}

	/**
	 * Each list stays null until its loadOptionList response arrives.
	 */
	List<GetOptionListRecevier.Option> mYearIncomeItems;
	private List<GetOptionListRecevier.Option> mReferenceAssetsItems;
	private List<GetOptionListRecevier.Option> mRiskProfileItems;
	List<GetOptionListRecevier.Option> mInvestPreferenceItems;

	/**
	 * 客户属性
	 */
	private void loadOptionList(final String typeName, final boolean showDialog) {
		// typeName is sent to the server and also chosen by the callback to pick which list to
		// fill. A type other than the two handled ones leaves both lists unchanged.
		CommonSender sender = new CommonSender();
		sender.setParam("typeName", typeName);
		new GetOptionListRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int volleyTag, String msg, T t) {
				super.onResponse(volleyTag, msg, t);
				GetOptionListRecevier getOptionListRecevier = ((GetOptionListRecevier) t);
				if (TextUtils.equals(typeName, GetOptionListRecevier.TYPE_YEAR_INCOME)) {
					mYearIncomeItems = getOptionListRecevier.datas;
					// With showDialog true a caller could fetch and open the picker in one step;
					// initTexts passes false.
					if (showDialog) {
						showYearIncomeDialog();
					}
				} else if (TextUtils.equals(typeName, GetOptionListRecevier.TYPE_Invest_Preference)) {
					mInvestPreferenceItems = getOptionListRecevier.datas;
					if (showDialog) {
						showInvestPreferenceDialog();
					}
				} 
				
			}
		});
	}
	
	/**
	 * Shows nothing when the options have not loaded or came back empty.
	 */
	final void showYearIncomeDialog() {
		if(mYearIncomeItems == null || mYearIncomeItems.size() == 0) {
			return;
		}
		SingleItemSelectDialog<GetOptionListRecevier.Option> singleSelectDialog = new SingleItemSelectDialog<>(rootActivity, mYearIncomeItems, new OnItemSelectedListener() {
			@Override
			public void onItemSelected(Object selectObj) {
				applyYearIncome((GetOptionListRecevier.Option)selectObj);
			}
			
			public void applyYearIncome(Option selectItem) {
				yearmaker.setText(selectItem.text);
				// The entity is set here as well as the view. fillInfoFromViews later copies
				// yearIncome from the view again, which gives the same text.
				info.yearIncome = selectItem.text;
			}
		});
		singleSelectDialog.show();
	}

	final void showInvestPreferenceDialog() {
		if(mInvestPreferenceItems == null || mInvestPreferenceItems.size() == 0) {
			return;
		}
		final List<Item> items = new ArrayList<>();
		for (Option option : mInvestPreferenceItems) {
			items.add(new Item(option.text, true));
		}
		MutilSelectItemsDialog selectItemsDialog = new MutilSelectItemsDialog(rootActivity, items, items.size(), new OnSelectedListener() {
			@Override
			public void onSelected(List<Item> selectedItems) {
				// Joins the chosen texts with commas and then drops the last comma, e.g. "A" and
				// "B" give "A,B," and then "A,B".
				StringBuilder sb = new StringBuilder();
				for (Item item : selectedItems) {
					sb.append(item.content).append(",");
				}
				String productInterest = sb.substring(0, sb.length()-1);
				productsOfInterest.setText(productInterest);
				info.productInterest = productInterest;
			}
		});
		selectItemsDialog.show();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (R.id.profole_return==viewId) {// 返回
			rootActivity.finish();
		}
		else if (R.id.profile_ok==viewId) {// 保存
			// Briefly disabling the button before saving keeps a quick second tap from starting
			// another save.
			ViewHelper.disableBriefly(v);
			saveCustomer();
		}
		else if (R.id.layout_info_placeOfBirth==viewId) {
			showCityDialog();
		} 
		else if (R.id.layout_info_maritalStatus==viewId) {
			showMaritalDialog();
		} 
		else if (R.id.layout_info_birthday==viewId) {
			// The chosen date lands in the birthday view, and fillInfoFromViews later parses that
			// text with the pattern yyyy-MM-dd.
			SelectTimeDialog.ShowSelectTime(rootActivity, birthday);
		} 
		else if (R.id.layout_info_post==viewId) {
			openOccupationPicker();
		}
		else if (R.id.layout_info_yearmaker==viewId) {
			showYearIncomeDialog();
		}
		else if (R.id.productsOfInterest==viewId) {
			showInvestPreferenceDialog();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 matches openOccupationPicker. Result code 2 is also required, so any
		// other result from that screen is ignored.
		if (resultCode == 2 && requestCode == 2) {
			if (data!=null) {
				Bundle datas=data.getExtras();
				if (datas!=null) {
					OccupationEntity occupationEntity = (OccupationEntity) datas.get("RESUELT_INFO_PROFESSION");

					String professionTitle = "";
					
					// With parent "Sales" and child "Manager", the title becomes "Sales,Manager",
					// the post view shows "Manager" and the tag shows "Sales". Without a parent,
					// the title is just the child name and the tag is hidden.
					if (CommonUtils.isNotEmpty(occupationEntity.parentOccupationName)) {
						professionTitle = occupationEntity.parentOccupationName + "," + occupationEntity.childOccupationName;
					} else {
						professionTitle = occupationEntity.childOccupationName;
					}
					info.title = professionTitle;
					ViewHelper.setTextOrEmpty(text_userinfo_person_post, occupationEntity.childOccupationName);
					
					if(CommonUtils.isNotEmpty(occupationEntity.parentOccupationName)) {
						text_userinfo_person_post_tag.setText(occupationEntity.parentOccupationName);
						text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
					}else {
						text_userinfo_person_post_tag.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	private void openOccupationPicker() {
		Intent intent=new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class); 
		// The host activity receives fragment index 47 through this extra. The request code 2 must
		// match the check in onActivityResult.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 47);
		startActivityForResult(intent, 2);	
	}
	

	/**
	 * 保存客户
	 */
	private void saveCustomer() {
		// Nothing is saved without a current user, and invalid input stops the save before the
		// entity is touched.
		JoleControlModel controlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if(controlModel.getCurrentUser() == null) {
			return;
		}
		if(!validateInputs()) {
			return;
		}
		// Runs only after validation passes, so a rejected form does not overwrite the entity from
		// the views.
		fillInfoFromViews();
		

		if (controlModel.getCurrentUser() != null) {
			// This fragment is passed with the user id and entity, so the result comes back
			// through onResponse or onResponseCheckFailed, both keyed on the add-client request
			// tag.
			ClientCustomerManager.getInstance().updateClient(rootActivity, controlModel.getCurrentUser().id, info, this, true); 
		} 
	}

	/**
	 * Acts only on an add-client receiver with the add-client tag. The tab activity starts 300 ms
	 * after the toast, posted through the return button's view so it runs on the UI thread.
	 */
	private <T> void onCustomerAddResult(int volleyTag, String msg, T t) {
		if(t instanceof ClientCustomerAddNetRecevier) {
			if(volleyTag == ClientCustomerAddNetRecevier.requestGetAddClient) {
				toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.edit_information_succeeded));
				profole_return.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Intent intent = new Intent(rootActivity, GroupFinanceSecretTabActivity.class);
						startActivity(intent);
					}
				}, 300);

			}
		}
	}
	

	@Override
	public <T> void onResponse(int volleyTag, String msg, T t) {
		// Responses with any other tag are ignored here.
		if (volleyTag == ClientCustomerAddNetRecevier.requestGetAddClient) {
			onCustomerAddResult(volleyTag, msg, t);
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int volleyTag,
			int failedStatus, final String failedMsg, T t) {
		if(volleyTag == ClientCustomerAddNetRecevier.requestGetAddClient) {
			// For the add-client tag, only the customer-exists status opens the dialog; other
			// failures with that tag show nothing. Failures with any other tag toast the
			// receiver's error message.
			if((failedStatus == RHttpStatus.CustomerExit.getStatus().intValue()
					&& volleyTag == ClientCustomerAddNetRecevier.requestGetAddClient)) {
				confirmRelogin(failedMsg);
			}
		} else {
			if(t instanceof AbstractLoginedNetRecevier) {
				AbstractLoginedNetRecevier recevier = (AbstractLoginedNetRecevier) t;
				toast(rootActivity, recevier.errorMsg);
			}
		}
	}
	
	private void confirmRelogin(String message) {
		DialogResultListener listener = new DialogResultListener() {
			@Override
			public void onResultSelect(boolean ok) {
				// Locks on the anonymous listener object itself.
				synchronized (this) {
					if(ok) {
						// The mobile was copied from the mobile view into the entity by
						// fillInfoFromViews during the save.
						final String mobile = info.mobile;
						JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
						if(joleControlModel != null) {
							// The push is sent only when the role is not UNLOGIN; otherwise
							// confirming simply closes the dialog.
							if (joleControlModel.jole != JoleControlModel.Jole.UNLOGIN) {
								sendBecomeOwnerPush(joleControlModel, mobile);
							}
						} 
					} 
				}
			}
		};
		new CustomerExistDialog(rootActivity, listener).show();
	}

	/**
	 * Returns early with no current user or no mobile. The parameters are built with "" + value,
	 * so a null name or type label is sent as the text "null".
	 */
	private void sendBecomeOwnerPush(JoleControlModel joleControlModel, final String mobile) {
		UserModel ownerModel = joleControlModel.getCurrentUser();
		if(ownerModel == null || mobile == null) {
			return;
		}
		String ownerUserTypeLabel = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", ownerModel.id);
		sender.setParam("userType", "" + ownerUserTypeLabel);
		sender.setParam("userName", "" + ownerModel.fullName);
		sender.setParam("mobile", "" + mobile); 
		sender.setParam("type", "" + (PushType.BecomeOwner.getType()));
		String fingerPringStr = RootApplication.getFingerPrint();
		BeanLoginedRequest beanLoginedRequest =new BeanLoginedRequest<CommonSender>(sender);
		beanLoginedRequest.code=fingerPringStr;
		
		// Every callback path (success, failed check, network error) opens the tab activity after
		// 300 ms. Success also shows a toast with the mobile number placed between two string
		// resources.
		new EmptyCommonLoginedNetRecevier().netGetMobliePushMessage(rootActivity, 
				beanLoginedRequest, 
				new NetResopnseImplListener() {

					@Override
					public <T> void onResponse(int volleyTag, String msg, T t) {
						
						if(mobile != null) {
							ToastView toastView= new ToastView(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.showAlertMessage)+mobile+RootApplication.getRootApplication().getResources().getString(R.string.anTongZhi));
							toastView.show();
							profole_return.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									Intent intent = new Intent(rootActivity, GroupFinanceSecretTabActivity.class);
									startActivity(intent);
								}
							}, 300);
							
						}
					}
					@Override
					public <T> void onResponseCheckFailed(int volleyTag,
							int failedStatus, String msg, T t) {
						profole_return.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								Intent intent = new Intent(rootActivity, GroupFinanceSecretTabActivity.class);
								startActivity(intent);
							}
						}, 300);
					}

					@Override
					public void onErrorResponse(int volleyTag, String message,
							VolleyError error) {
						profole_return.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								Intent intent = new Intent(rootActivity, GroupFinanceSecretTabActivity.class);
								startActivity(intent);
							}
						}, 300);
						
					}
				});
	}

	/**
	 * 更新数据实体
	 */
	private void fillInfoFromViews() {
		// Concatenating with "" turns each view's CharSequence into a String before it is stored
		// in the entity.
		String iDCardStr = ""+iDCard.getText();
		info.setCitizenID(iDCardStr);
		
		String placeOfBirthStr = ""+placeOfBirth.getText();
		info.setBirthplace(placeOfBirthStr);
		
		String maritalStatusStr = ""+maritalStatus.getText();
		info.setMaritalStatus(maritalStatusStr);
		
		String homePhoneStr = ""+homePhone.getText();
		info.setHomePhone(homePhoneStr);
		
		String mailingAddressStr = ""+mailingAddress.getText();
		info.setCorrespondenceAddress(mailingAddressStr);
		
		String eMailStr = ""+eMail.getText();
		info.setEmail(eMailStr);
		
		String personalExperienceStr = ""+personalExperience.getText();
		info.setBiography(personalExperienceStr);
		
		String productsOfInterestStr = ""+productsOfInterest.getText();
		info.setProductInterest(productsOfInterestStr);
		
		String workDetailStr = ""+workDetail.getText();
		info.setWorkDetails(workDetailStr);
		
		String economicComeStr = ""+economicCome.getText();
		info.setWealthSource(economicComeStr);

		String birthdayStr = ""+birthday.getText();
		// An empty birthday leaves the entity's birthday unchanged. A parse failure is printed and
		// also leaves it unchanged.
		if (!"".equals(birthdayStr)) {
			try {
				info.setBirthday(parseBirthday(birthdayStr));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Rebuilds the title in the same format onActivityResult uses: "parent,child" when the tag
		// is shown, otherwise the post text alone.
		if (text_userinfo_person_post_tag.getVisibility()== View.VISIBLE) {
			info.title = text_userinfo_person_post_tag.getText() +","+text_userinfo_person_post.getText();
		}else {
			info.title = ""+text_userinfo_person_post.getText();
		}
		
		info.mobile = ""+mobile.getText();
		info.yearIncome = ""+yearmaker.getText();

	}

	public static Date parseBirthday(String birthdayStr) throws ParseException {
		// A new formatter is built on each call. Text that does not begin in this pattern throws
		// ParseException. The default formatter is lenient, so an out-of-range month rolls over
		// into the next year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = simpleDateFormat.parse(birthdayStr);
		return date;
	}


	/**
	 * 填写信息验证
	 */
	private boolean validateInputs() {
		// Only fields with text get a check, so a blank ID card, email or mobile passes
		// validation.
		List<VerifyModel> verifies = new ArrayList<VerifyModel>();
		if (iDCard.getText()!=null&& !"".equals(""+iDCard.getText())) {
			verifies.add(new VerifyModel(iDCard, getString(R.string.validate_info_error_notice_identity), VerifyModel.VerifyType.IDCard ));
		}
		if (eMail.getText()!=null&& !"".equals(""+eMail.getText())) {
			verifies.add(new VerifyModel(eMail, getString(R.string.text_hint_regist_email), VerifyModel.VerifyType.EMail ));
		}
		
		if (mobile.getText()!=null&& !"".equals(""+mobile.getText())) {
			verifies.add(new VerifyModel(mobile, getString(R.string.text_hint_client_mobile), VerifyModel.VerifyType.Mobile ));
		}
		boolean isPassed = FormValidator.validate(rootActivity, verifies);
		return isPassed;
	}

	private void showCityDialog() {
		SelectCityDialog selectCityDialog = new SelectCityDialog(rootActivity, new DialogResultListener() {
			@Override
			public void onResultSelect(View v, String content) {
				// Only the view is set; the entity's birthplace is filled from this text at save
				// time.
				placeOfBirth.setText(content);
			}
		});
		selectCityDialog.show();
	}

	private void showMaritalDialog() {
		SelectMaritalDialog maritalDialog = new SelectMaritalDialog(rootActivity, new DialogResultListener() {
			@Override
			public void onResultSelect(View v, String content) {
				// Only the view is set; the marital status reaches the entity in
				// fillInfoFromViews.
				maritalStatus.setText(content);
			}
		});
		maritalDialog.show();
	}
	
	@Override
	public boolean shouldCheckLogin() {
		// Asks the base fragment to require a logged-in user for this screen.
		return true;
	}
	
}
