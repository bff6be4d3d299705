/*
 * Collects an amount for a named fund and sends a purchase request for a client. Confirm trims the
 * input, disables the confirm button and builds a CommonSender whose user and client ids depend on
 * the current platform. The result arrives through the NetResopnseListener callbacks. These report
 * the outcome to lister and re-enable the button on failure; on success they close the dialog and,
 * on the planner platform, remove the client's local record. Cancel hides the keyboard and closes
 * the dialog.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BuyFundsProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import unnamed.ClientCustomerManager;
import unnamed.CommonUtils;
import unnamed.ViewHelper;

/**
 * 向客户推荐基金产品购买
 *
 */
public class BuyFundsDialog extends Dialog implements View.OnClickListener,NetResopnseListener {

	
	private Context context;
	private DialogResultListener lister;
	private Button sure;
	private Button cacle;
	private TextView textView;
	private EditText editText;
	private String fundName;
	private String fundid;
	private Long clientId;
	private String userType;
		
	/**
	 * This constructor leaves context, lister and the fund fields null, while onCreate, onClick
	 * and the response callbacks all read them.
	 */
	public BuyFundsDialog(Context context) {
		super(context);
	}
	
	public BuyFundsDialog(Context context, int theme,Long clientId,String userType,String fundName,String fundId,DialogResultListener lister) {
		super(context, theme);
		this.context = context;
		this.clientId = clientId;
		this.userType = userType;
		this.fundid = fundId;
		this.fundName = fundName;
		this.lister = lister;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both flags are set before super.onCreate, so the back key and an outside tap both close
		// the dialog.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buy_product);
		textView = (TextView) findViewById(R.id.commen_dialog_text);
		editText = (EditText) findViewById(R.id.commen_dialog_edit);	
		sure = (Button) findViewById(R.id.commen_dialog_btn_sure);
		cacle = (Button) findViewById(R.id.commen_dialog_btn_cacle);
		sure.setOnClickListener(this);
		cacle.setOnClickListener(this);
		// Only the fund name is shown; fundid is kept for the request.
		textView.setText(fundName);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.commen_dialog_btn_sure) {//确定
			String editStr = editText.getText().toString().trim(); 
			// Blank input is ignored without feedback, and the confirm button stays enabled.
			if (!CommonUtils.isNotEmpty(editStr))
				return;
			// The button stays disabled until a failure callback re-enables it, so a second tap
			// cannot send a duplicate request.
			sure.setEnabled(false);
			doSure(editStr);
		}else if(id == R.id.commen_dialog_btn_cacle){//取消
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);   
			dismiss();
		}
	}	
	
	
	/**
	 * 网络请求向客户推荐购买基金
	 */
	private void doSure(String count) {
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no logged-in user nothing is sent, and the confirm button remains disabled.
		if (currentUser==null)
			return;
		Long userId = currentUser.getId();
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		String userTypeLabel = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// The planner platform sends its own id as userId; the requiring-person platform sends
		// clientId in both fields; any other platform omits both.
		if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
			sender.put("userId", userId);
			sender.put("clientId", clientId);
		}else if(currentPlatform == CurrentPlatformModel.FinancialRequirePerson){
			sender.put("userId", clientId);
			sender.put("clientId", clientId);
		}		
		sender.put("userType", userTypeLabel);
		sender.put("fundId", fundid);
		sender.put("count", count);	
		
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> mRequest = new BeanLoginedRequest<CommonSender>(sender);
		// The app fingerprint travels in the request's code field alongside the sender payload.
		mRequest.code = fingerPrint;	

		// The result comes back asynchronously to this dialog through onResponse,
		// onResponseCheckFailed or onErrorResponse.
		new BuyFundsProductNetRecevier().netGetAddAccountFund(context,mRequest,this);
	}

	@Override
	public <T> void onResponse(int status, String message, T reObj) {
		switch (status) {
		case BuyFundsProductNetRecevier.requestGetAddAccountFund:
			// Only a payload of type BuyFundsProductNetRecevier counts as success; any other
			// payload does nothing, and the confirm button stays disabled.
			if(reObj instanceof BuyFundsProductNetRecevier){
				lister.onResultSelect(true);
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);   
				dismiss();
				if(FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){//理财师端，刷新数据
					//刷新本地客户信息			
					Long userId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;					
					// Removes the cached entry for this client under the current planner's id.
					ClientCustomerManager.getInstance().removeClientLocal(userId, clientId);			
				}
			}
			break;

		}
	}

	@Override
	public <T> void onResponseCheckFailed(int status, int errorCode, String message, T reObj) {
		// A failed server-side check re-enables confirm without notifying lister.
		sure.setEnabled(true);
	}

	@Override
	public void onErrorResponse(int status, String message, VolleyError error) {
		switch (status) {
		case BuyFundsProductNetRecevier.requestGetAddAccountFund:
			// Transport errors for this request report false to lister and re-enable confirm.
			lister.onResultSelect(false);
			sure.setEnabled(true);
			break;
		}
	}

	@Override
	public void onCancelResponse(int status, String message) {

	}
	
	

}
