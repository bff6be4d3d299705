/*
 * Lets the user submit a purchase of a bank product for a client. The arguments carry a client id
 * and a BankProductInfoEntity whose name and invest start date prefill the form. On confirm,
 * submitPurchase checks the amount and date text, disables the button and builds a request whose
 * userId and clientId depend on the current platform. A successful response marks the product as
 * held, broadcasts an update event, drops a locally cached client for planners, and finishes the
 * activity with RESULT_OK. Cancel and error callbacks re-enable the button so the user can try
 * again.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BuyBankproductProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ClientCustomerManager;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 购买银行产品
 */
public class BuyBankProductFragment extends FinanceSecretFragment implements OnClickListener {
	
	@InV(name="title")
	TextView title;
	@InV(name="profole_return")
	LinearLayout profole_return;
	@InV(name="layout_time")
	LinearLayout layout_time;
	@InV(name="product_exceed")
	TextView product_exceed;
	
	@InV(name="edit_time")
	TextView edit_time;
	@InV(name="edit_buy_number")
	EditText edit_buy_number;
	
	@InV(name="profile_ok")
	TextView profile_ok;

	/**
	 * Client id from the arguments; getLong without a default returns 0 when the key is absent.
	 */
	private Long id_2;
	public static final String FRAGMENT_Cliend_id="client_id";
	public static final String FRAGMENT_Name="Product_name";
	
	/**
	 * Product taken from the arguments; submitPurchase and onResponse both dereference it, so it
	 * has to be present before the confirm button is used.
	 */
	BankProductInfoEntity info;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buy_bank_product, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_buy_bank));
		// This reads getArguments() before the null check below, so the arguments must already
		// exist at this point.
		id_2 = getArguments().getLong(FRAGMENT_Cliend_id);
		Bundle barguments = getArguments();
		if (null != barguments) {
			// Bundle.get returns Object, so the stored value must really be a
			// BankProductInfoEntity for this cast to succeed.
			info = (BankProductInfoEntity) barguments.get(FRAGMENT_Name);
		}
		if (null != info) {
			product_exceed.setText(info.getProductName());
		    // The date is shown with the pattern yyyy-MM-dd; submitPurchase reads this same text
		    // back and hands it to CommonUtils.parseDate.
		    edit_time.setText((new SimpleDateFormat(
        		"yyyy-MM-dd")).format((info.getInvestStartTime())));
		}
		
	}
	
	@Override
	public void onClick(View v) {
		int cid=v.getId();
		if(cid==R.id.profole_return){
			getActivity().finish();
			return;
		}
		// Taps on the time row are consumed with no action, so the date stays the prefilled value.
		if(cid==R.id.layout_time){
			return;
		}
		if(cid==R.id.profile_ok){
			submitPurchase();
			return;
		}
	}
	
	private void submitPurchase(){
		String amount=edit_buy_number.getText().toString().trim();
		String buyTime=edit_time.getText().toString().trim();
		// Both trimmed fields must be non-empty; otherwise the button stays enabled and a prompt
		// toast is shown.
		if(CommonUtils.isNotEmpty(amount)&&CommonUtils.isNotEmpty(buyTime)){
			// Disabling the button blocks repeated submissions; onCancelResponse and
			// onErrorResponse are what turn it back on.
			profile_ok.setEnabled(false);
			UserModel uModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (uModel == null) {
				return;
			}
			Long uid = uModel.getId();
			Date bankTime=null;
			// If parsing fails, the error is logged and bankTime stays null, and that null is
			// still sent as returnStartDate.
			try {
				bankTime=CommonUtils.parseDate(buyTime);
			} catch (Exception e) {
				e.printStackTrace();
				LogFactory.getLog(getClass()).error(e.getMessage(), e);
			}
			
			CurrentPlatformModel cplatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			String utype = ViewHelper.getRegisterTypeLabel();
			CommonSender cSender=new CommonSender();
			// For a planner, userId is the logged-in user and clientId is the argument id. For a
			// requiring person, both keys carry the argument id. On any other platform neither key
			// is added.
			if (cplatform == CurrentPlatformModel.FinancialPlanner) {
				cSender.put("userId", uid);
				cSender.put("clientId", id_2);
			} else if (cplatform == CurrentPlatformModel.FinancialRequirePerson) {
				cSender.put("userId", id_2);
				cSender.put("clientId", id_2);
			}
			cSender.put("userType", utype);
			cSender.put("bankId", info.getAwbBankProductId());
			// The amount is sent as the trimmed text, not as a parsed number.
			cSender.put("investment", amount);
			cSender.put("returnStartDate", bankTime);
			
			String finger=RootApplication.getFingerPrint();
			BeanLoginedRequest plr = new BeanLoginedRequest<CommonSender>(cSender);
			plr.code = finger;
			BuyBankproductProductNetRecevier recevier=new BuyBankproductProductNetRecevier();
			recevier.netGetAddAccountBank(rootActivity, plr, this);
		}else{
			profile_ok.setEnabled(true);
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_send_info));
		}
		
	}
	
	@Override
	public <T> void onResponse(int code, String message, T data) {
		super.onResponse(code, message, data);
		if(code==BuyBankproductProductNetRecevier.requestGetAddAccountBank&&data instanceof BuyBankproductProductNetRecevier){
			// The held flag is set on the shared entity first, so the event built next carries
			// true together with the product id for other screens to update from.
			info.isAccountProduct=true;
			RootApplication.getRootApplication().sendRootEvent(
					new UpdateCilentAccountRootEvent(BuyBankProductFragment.class.getCanonicalName(), 
							info.awbBankProductId , info.isAccountProduct.booleanValue()));
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_product_success));
			
			CurrentPlatformModel cplatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			// Only planners remove the client from the local ClientCustomerManager store, keyed by
			// the current user's id and the client id.
			if (cplatform == CurrentPlatformModel.FinancialPlanner) {
				Long uid = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
				ClientCustomerManager.getInstance().removeClientLocal(uid, id_2);
			}
			Intent resultIntent = new Intent();
			resultIntent.putExtra("Select_SelectproductFragment_Result", true);
			// The caller receives the Select_SelectproductFragment_Result extra set to true.
			rootActivity.setResult(Activity.RESULT_OK, resultIntent);
			// setResult must come before finish so the caller's result callback receives the
			// extra.
			rootActivity.finish();
		}
	}
	@Override
	public void onCancelResponse(int type, String time) {
		super.onCancelResponse(type, time);
		// A cancelled request re-enables the button, just as an error does below.
		profile_ok.setEnabled(true);
	}
	
	@Override
	public void onErrorResponse(int code, String message, VolleyError error) {
		super.onErrorResponse(code, message, error);
		profile_ok.setEnabled(true);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_buy_bank));
		profole_return.setOnClickListener(this);
		layout_time.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
	}


}
