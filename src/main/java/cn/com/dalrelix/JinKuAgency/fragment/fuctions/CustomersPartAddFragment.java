/*
 * Adds a client customer: the user enters a name and a sex, which are required, and picks
 * reference assets and a risk profile from option lists fetched from the server. Views are
 * injected in onViewCreated. initView then starts a background thread that posts 0 or 1 to a
 * Handler every 200 ms, which disables or enables the confirm button depending on whether name and
 * sex are filled. Save and confirm both validate the required fields and copy the four texts into
 * the shared info entity. Save then sends it through ClientCustomerManager, while confirm passes
 * it to another activity. The save result arrives in onResponse as type 105 and is either returned
 * to a calling selection screen or followed by opening the tab activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel.VerifyType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerAddNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListByTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.ResultStatus.RHttpStatus;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectItemCommonDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectSexDialog;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientCustomerManager;
import unnamed.DialogHelper;
import unnamed.FormValidator;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersPartAddFragment extends GroupFinanceSecretFragment implements View.OnClickListener{
	
	/**
	 * Argument key whose value is the class name of the screen that opened this one; initView
	 * reads it and handleAddResult uses it.
	 */
	public final static String Options_Params_Comein = "Options_Params_Comein";
	
	//fragment_advisor_sure 点亮确定
	@InV (id = R.id.fragment_advisor_sure, on = true) Button fragment_advisor_sure;

	//客户名称
	@InV (id = R.id.layout_userinfo_person_name) RelativeLayout layout_userinfo_person_name;
	@InV (id = R.id.text_userinfo_person_name) TextView text_userinfo_person_name;
	//客户性别
	@InV (id = R.id.layout_userinfo_person_sex, on = true) RelativeLayout layout_userinfo_person_sex;
	@InV (id = R.id.text_userinfo_person_sex) TextView text_userinfo_person_sex;
	// 参考资产
	@InV(id = R.id.layout_info_referenceAssets_common, on = true)
	RelativeLayout layout_info_referenceAssets_common;
	@InV(id = R.id.referenceAssets_common)
	TextView referenceAssets_common;
	// 风险偏好
	@InV(id = R.id.layout_userinfo_person_riskPreference, on = true)
	RelativeLayout layout_userinfo_person_riskPreference;
	@InV(id = R.id.text_userinfo_person_riskPreference)
	TextView text_userinfo_person_riskPreference;
	
	//保存
	@InV (id = R.id.profile_ok, on = true) protected TextView profile_ok;
	//返回
	@InV (id = R.id.profole_return, on = true) protected LinearLayout profole_return;
	//头部文字
	@InV (id = R.id.register_title) protected TextView title;
	
	private String cominString = null;
	
	/**
	 * Option lists for the two pickers; they stay null until the matching loadOptionList response
	 * arrives.
	 */
	List<String> mReferenceAssetsValues, mRiskProfileValues;
	
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes false so the inflated view is not attached here; the fragment's container
		// attaches the returned view.
		return inflater.inflate(R.layout.group_finance_secret_layout_register_person_kh, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to run before initView, because initView and the polling thread use the
		// injected views.
		ViewInjector2.getInstance().inject(this, view);
		initView();
		
		// A fresh entity per view; collectInfoFromViews refills it before every save or hand-off,
		// and handleAddResult sets its id.
		info = new ClientCustomerEntity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            // 0 means a required field is empty and the button is dimmed and disabled; 1 means
            // both are filled and it is enabled.
            if (msg.what == 0) {
            	fragment_advisor_sure.setEnabled(false);
            	fragment_advisor_sure.setBackgroundResource(R.drawable.group_finance_secret_register_bg_clickable_false);
            	fragment_advisor_sure.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.color_btn_disabled));
			}else if (msg.what == 1) {
				fragment_advisor_sure.setEnabled(true);
				fragment_advisor_sure.setBackgroundResource(R.drawable.group_finance_secret_register_bg_clickable_true);
                fragment_advisor_sure.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.color_btn_clickable_text));
			}
        }  
    };  
    
    @Override
	public void onDestroy() {
    	// Ends the polling loop so it stops posting to the handler once the fragment is gone.
    	if(thread != null)thread.interrupt();
		super.onDestroy();
	}

	// Polls the required fields and enables the confirm button once both are filled
	private Thread thread = new Thread() {  
		@Override
		public void run() {
			// Runs until interrupted and posts a message on every tick, even when the state has
			// not changed.
			while (!this.isInterrupted()) {
				try {
					sleep(200);
					// The views are only set once injection has run, so ticks before that send
					// nothing.
					if (text_userinfo_person_name != null && text_userinfo_person_sex != null) {
						// Prefixing with "" turns the CharSequence into a String, so an empty
						// field compares equal to "".
						if (!(""+text_userinfo_person_name.getText()).equals("")
								&& !(""+text_userinfo_person_sex.getText()).equals("")) {
							Message msg = new Message();  
			                msg.what = 1;  
			                handler.sendMessage(msg);
						}else {
							Message msg = new Message();  
			                msg.what = 0;  
			                handler.sendMessage(msg);
						}
					}
				} catch (InterruptedException e) {
					// Catching InterruptedException clears the interrupt flag, so it is set again
					// here to make the while condition end the loop.
					interrupt();
				} catch (Exception e) {
				}
			}
		} 
	};
      
	private void initView() {
		//头部文字显示
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.group_finance_secret_register_title_ua_ad_msg));
		// The header save action triggers saveCustomer, while fragment_advisor_sure leads to the
		// further-details screen.
		profile_ok.setText("保存");
		fragment_advisor_sure.setEnabled(false);
    	fragment_advisor_sure.setBackgroundResource(R.drawable.group_finance_secret_register_bg_clickable_false);
    	fragment_advisor_sure.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.color_btn_clickable_text));
		// Starts polling; until the first tick the button keeps the disabled state set just above.
		thread.start();
		Bundle bundle = getArguments();
		
		// The caller's class name decides two things: whether the confirm button shows, and where
		// handleAddResult goes after a save.
		cominString = bundle.getString(Options_Params_Comein);
		if (cominString != null && cominString.equals(FinanceCustomerSelectFragment.class.getCanonicalName())) {
			// When opened from the customer selection screen, the detail hand-off is hidden,
			// leaving only save.
			fragment_advisor_sure.setVisibility(View.GONE);
		}
		
		// Prefetches both lists without a dialog, so a later tap can usually open its picker
		// straight away.
		loadOptionList(GetOptionListByTypeNetRecevier.TYPE_RISK_PROFILE, false);
		loadOptionList(GetOptionListByTypeNetRecevier.TYPE_REFERENCE_ASSETS, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profole_return:
			confirmExit();
			break;
		case R.id.profile_ok:
			// The button is disabled here and re-enabled by onResponse or onErrorResponse for type
			// 105, or by onCancelResponse.
			ViewHelper.disableBriefly(v);
			saveCustomer();
			profile_ok.setEnabled(false);
			break;
		case R.id.layout_userinfo_person_sex:
			showSexDialog();
			break;
		case R.id.fragment_advisor_sure:
			openTopControlActivity();
			break;
		case R.id.layout_info_referenceAssets_common:
			// If the prefetch has not arrived or returned nothing, the list is fetched again and
			// the picker opens when the response arrives.
			if (mReferenceAssetsValues == null || mReferenceAssetsValues.size() == 0) {
				loadOptionList(GetOptionListByTypeNetRecevier.TYPE_REFERENCE_ASSETS, true);
				return;
			}
			showReferenceAssetsDialog();
			break;
		case R.id.layout_userinfo_person_riskPreference:
			if (mRiskProfileValues == null || mRiskProfileValues.size() == 0) {
				loadOptionList(GetOptionListByTypeNetRecevier.TYPE_RISK_PROFILE, true);
				return;
			}
			showRiskProfileDialog();
			break;

		default:
			break;
		}
	}
	
	private void openTopControlActivity() {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// Without a logged-in user nothing happens; the same guard is used in saveCustomer.
		if (joleControlModel.getCurrentUser() == null) {
			return;
		}
		if (!verifyRequiredFields()) return;
		collectInfoFromViews();
		
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		// The index 37 together with the filled entity tells the top-control activity which screen
		// to show and what data to edit.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 37);
		intent.putExtra(CustomersPartAddEditMoreFragment.nessary_params, info);
		
		// Request code 1 is matched in onActivityResult, which closes this screen when the
		// further-details screen reports success.
		startActivityForResult(intent, 1);
	}

	protected void confirmExit() {
		if (text_userinfo_person_name != null && text_userinfo_person_sex != null
				&& referenceAssets_common != null && text_userinfo_person_riskPreference != null) {
			// If all four fields are still empty there is nothing to lose, so the screen closes
			// without asking.
			if ((""+text_userinfo_person_name.getText()).equals("") && (""+text_userinfo_person_sex.getText()).equals("")
					&& (""+referenceAssets_common.getText()).equals("")
					&& (""+text_userinfo_person_riskPreference.getText()).equals("")) {
				rootActivity.finish();
				return;
			}
			// 2131689905: dialog style resource
			DialogHelper.showHintDialog(rootActivity, 2131689905, "是否放弃新增客户信息?", new DialogResultListener() {
				
				@Override
				public void onResultSelect(boolean result) {
					// Only the confirming choice closes the screen; cancelling keeps the entered
					// data.
					if (result) {
						rootActivity.finish();
					}
				}
			}, "确定", "取消");
		}
    }

	private ClientCustomerEntity info;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			rootActivity.finish();
		}
	}

	private void saveCustomer(){
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (joleControlModel.getCurrentUser() == null) {
			return;
		}
		if (!verifyRequiredFields()) return;
		collectInfoFromViews();
		
		if (joleControlModel.getCurrentUser() != null) {
			// Passes this fragment as the listener, so the outcome comes back through onResponse,
			// onErrorResponse or onCancelResponse.
			ClientCustomerManager.getInstance().updateClient(rootActivity, joleControlModel.getCurrentUser().id, info, this, true);
		}	
    }
	
	@Override
	public void onErrorResponse(int type, String message, VolleyError error) {
		super.onErrorResponse(type, message, error);
		// Only type 105 is handled, which is the save request's callback here, and it makes save
		// tappable again.
		if (type == 105) {
			profile_ok.setEnabled(true);
		}
	}
	
	@Override
	public <T> void onResponse(int type, String message, T result) {
		if (type == 105) {
			profile_ok.setEnabled(true);
			handleAddResult(result);
		}
		
	}
	
	private <T> void handleAddResult(T result) {
		// Opened from the selection screen: the new id from the response is copied into info, and
		// info is returned as the activity result so the caller gets the saved customer.
		if (cominString != null && cominString.equals(FinanceCustomerSelectFragment.class.getCanonicalName())) {
			ClientCustomerAddNetRecevier clientCustomerList = (ClientCustomerAddNetRecevier) result;
			ClientCustomerEntity cEntity = null;
			// A null response leaves info.id unchanged, but the result is still returned and the
			// screen closed.
			if(clientCustomerList != null){
				cEntity = clientCustomerList.datas;
				info.id = cEntity.id;
			}
			Intent mIntent = new Intent();
			mIntent.putExtra("FinanceCustomerSelectFragment_Option_result", info);
			// 设置结果，并进行传送
			rootActivity.setResult(Activity.RESULT_OK, mIntent);
			rootActivity.finish();
		}else {
			// Otherwise, after a 300 ms delay posted on a view, the tab activity is started, and
			// this screen is not finished.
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
	public void onCancelResponse(int type, String message) {
		super.onCancelResponse(type, message);
		// A cancelled request re-enables save for any type, unlike the two handlers above that
		// check for type 105.
		profile_ok.setEnabled(true);
	}
	
	@Override
	public <T> void onResponseCheckFailed(int type, int subType, String message, T result) {
		if (subType == RHttpStatus.CustomerExit.getStatus()) {
		}
	}
	
	private boolean verifyRequiredFields() {
		List<VerifyModel> vList = new ArrayList<VerifyModel>();
		// Only name and sex are required; reference assets and risk profile may stay empty.
		vList.add(new VerifyModel(text_userinfo_person_name,
				getString(R.string.group_finance_secret_register_ua_ad_name), VerifyType.Null));
		vList.add(new VerifyModel(text_userinfo_person_sex,
				getString(R.string.group_finance_secret_register_ua_ad_sex), VerifyType.Null));
		return FormValidator.validate(rootActivity, vList);
	}
	
	private void collectInfoFromViews() {
		// Appending "" makes each field a String, so an empty field is stored as "" and never as
		// null.
		info.fullName = text_userinfo_person_name.getText() + "";
		info.gender = text_userinfo_person_sex.getText() + "";
		info.referenceAssets = referenceAssets_common.getText() + "";
		info.riskProfileName = text_userinfo_person_riskPreference.getText() + "";
		// The numeric risk type is derived from the displayed name only when one was picked; with
		// an empty text, riskProfile keeps whatever the entity already held.
		if (info.riskProfileName != null && !"".equals(info.riskProfileName)) {
			info.riskProfile = RiskProfileType.getRiskProfileDesc(info.riskProfileName).getType();
		}
	}
	
	private void loadOptionList(final String optionListType, final boolean showDialog) {
		CommonSender sender = new CommonSender();
		// The server returns the options for the list type given by this parameter.
		sender.setParam("optionListType", optionListType);
		GetOptionListByTypeNetRecevier recevier = new GetOptionListByTypeNetRecevier();
		recevier.netDo(rootActivity, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int type, String message, T result) {
				super.onResponse(type, message, result);

				GetOptionListByTypeNetRecevier recevier = (GetOptionListByTypeNetRecevier) result;
				// Any type other than the risk profile type is stored as reference assets, so only
				// those two types should be passed.
				if (TextUtils.equals(optionListType, GetOptionListByTypeNetRecevier.TYPE_RISK_PROFILE)) {
					mRiskProfileValues = recevier.datas;
					// true only for requests started by a tap, so the prefetch in initView does
					// not pop a dialog.
					if (showDialog) {
						showRiskProfileDialog();
					}
				} else {
					mReferenceAssetsValues = recevier.datas;
					if (showDialog) {
						showReferenceAssetsDialog();
					}
				}

			}
		});
	}

	final void showRiskProfileDialog() {
		// Shows the list as it is when called; the chosen string becomes the field text, which
		// collectInfoFromViews later maps to a risk type.
		new SelectItemCommonDialog(rootActivity, mRiskProfileValues, new DialogResultListener() {
			@Override
			public void onResultSelect(String select) {
				text_userinfo_person_riskPreference.setText(select);
			}
		}).show();
	}

	final void showReferenceAssetsDialog() {
		new SelectItemCommonDialog(rootActivity, mReferenceAssetsValues, new DialogResultListener() {
			@Override
			public void onResultSelect(String select) {
				referenceAssets_common.setText(select);
			}
		}).show();
	}

	private void showSexDialog() {
		new SelectSexDialog(rootActivity, new DialogResultListener() {

			@Override
			public void onResultSelect(View view, String sex) {
				// A null or empty choice leaves the current sex text unchanged, so a selection
				// already made cannot be cleared.
				if (sex != null && !"".equals(sex)) {
					text_userinfo_person_sex.setText(sex);
				}
			}
		}).show();

	}
	
}
