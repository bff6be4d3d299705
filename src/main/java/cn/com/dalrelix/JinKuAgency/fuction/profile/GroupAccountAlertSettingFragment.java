/*
 * Lets a user view and change one client's account alert: a return-period type, an upper percent
 * and a lower percent. The alert passed in the fragment arguments is shown first. Tapping a row
 * opens a selection dialog that reports the chosen item back through mHandler, which updates the
 * row and sets the type flag. On pause, if a choice was made and all three values are present,
 * isInputValid refreshes the string fields from the views, and the percents are parsed and sent to
 * the server with the current user's data.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSetWaernEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AccoutSetWranNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SetWeanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.DialogHelper;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class GroupAccountAlertSettingFragment extends FinanceSecretFragment implements View.OnClickListener{
	/**
	 * Argument key under which the caller passes the ClientWarningSetEntity to show.
	 */
	public static final String FRAGMENT_Fund_Info = "My_accout_warn";

	/**
	 * Message "what" codes handed to the dialog with mHandler, so a reply can be routed back to
	 * the row it came from.
	 */
	private static final int TYPE_WHAT= 1;
	private static final int TYPE_EXCEED= 2;
	private static final int TYPE_UNDER= 3;
	@InV(name = "layout_type") RelativeLayout layout_type;
	@InV(name = "layout_exceed") RelativeLayout layout_exceed;
	@InV(name = "text_complete_time")TextView text_complete_time;
	@InV(name = "text_exceed")TextView text_exceed;
	/**
	 * Latest text of each row, written by mHandler and rewritten from the views by isInputValid
	 * and isUnchanged.
	 */
	String typeString, exceedString;
	/**
	 * Values first shown from the entity, kept so isUnchanged can compare against them.
	 */
	private String initTypeString, initExceedString;
	@InV(name = "text_under")TextView text_under;
	@InV(name = "layout_under") RelativeLayout layout_under;
	String underString;
	private String initUnderString;
	@InV(name = "layout_type_indicator")
	View layout_type_indicator;
	private String[] typeitems;private String[] exceeditems;private String[] underitems;
	/**
	 * Receives dialog choices; msg.obj is read as the selected item text and written to the row
	 * that msg.what names.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Set for any message, so a single dialog choice is enough to turn submission on in
			// onPause.
			type = 1;
			String route = (String) msg.obj;
			if(msg.what==TYPE_WHAT){
				text_complete_time.setText(""+route);
				typeString = route;
			}else if(msg.what==TYPE_EXCEED){
				exceedString = route;
				text_exceed.setText(""+route);
			}else if(msg.what==TYPE_UNDER){
				underString = route;
				text_under.setText(""+route);
			}
		}
	};
	/**
	 * Stays 0 until mHandler gets a choice; isInputValid returns false while it is 0, so leaving
	 * the screen without a choice sends nothing.
	 */
	int type = 0;
	private ClientWarningSetEntity entity= null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_group_my_accout_warn, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to come before initViews, which sets listeners on the injected layouts.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
		// With no entity in the arguments the rows stay empty and the init strings stay null.
		entity = (ClientWarningSetEntity) getArguments().get(FRAGMENT_Fund_Info);
		if(entity!=null){
			showEntity(entity);
		}
	}


	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if(vId == R.id.layout_type){
			DialogHelper.showSelectEarningsDialog(rootActivity,
					R.style.myDialogTheme, mHandler, TYPE_WHAT, typeitems, findTypeIndex(text_complete_time));
		}else if(vId == R.id.layout_exceed){
			DialogHelper.showSelectEarningsDialog(rootActivity,
					R.style.myDialogTheme, mHandler, TYPE_EXCEED, exceeditems, parsePercentIndex(text_exceed));
		}else if(vId == R.id.layout_under){
			DialogHelper.showSelectEarningsDialog(rootActivity,
					R.style.myDialogTheme, mHandler, TYPE_UNDER, underitems, parsePercentIndex(text_under));
		}
	}

	/**
	 * Returns the position of the shown type text in typeitems, scanning the whole array so the
	 * last match wins; empty or unmatched text gives 3.
	 */
	private int findTypeIndex(TextView text) {
		int index = 3;
		if(CommonUtils.isNotEmpty(text.getText().toString())){
			String route = text.getText().toString();
			for(int i=0;i<typeitems.length;i++){
				if(route.equals(typeitems[i])){
					index = i;
				}
			}
			return index;
		}
		return index;
	}

	// Converts a percent text such as "5%" or "-5%" into a zero-based list index
	private int parsePercentIndex(TextView text) {
		// A value of 5 becomes index 4 after the decrement, so an empty row preselects the fifth
		// item.
		int index = 5;
		if(CommonUtils.isNotEmpty(text.getText().toString())){
			double a = Double.parseDouble(stripPercentSign(text.getText().toString()));
			// The fraction is dropped and the sign removed: "5%" and "-5%" both give 5, then index
			// 4, which is "5%" in exceeditems and "-5%" in underitems.
			index = (int) a;
			if(index<0)index = Math.abs(index);
		}
		index--;
		return index;
	}

	private void submitAlertSettings(double value1, double value2) {

		// With no logged-in user nothing is sent.
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null)return;
		Long userId = currentUser.getId();
		String userType = null;
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// Planners send their own id as userId, while requesting persons send the client id; any
		// other platform sends an empty sender.
		if(currentPlatform == CurrentPlatformModel.FinancialPlanner){

			sender.put("userId", userId);
			sender.put("userType", userType);
			sender.put("warningId", entity.clientId);
			sender.put("warningType", "account");

			sender.put("alertType", typeString);
			sender.put("greaterThan", value1);
			sender.put("lessThan", value2);
		}else if(currentPlatform == CurrentPlatformModel.FinancialRequirePerson){
			sender.put("userId", entity.clientId);
			sender.put("userType", userType);
			sender.put("warningId", entity.clientId);
			sender.put("warningType", "account");

			sender.put("alertType", typeString);
			sender.put("greaterThan", value1);
			sender.put("lessThan", value2);
		}
		// The device fingerprint goes with the request as its code.
		String createUnionCode = RootApplication.getFingerPrint();
		BeanLoginedRequest beanSender = new BeanLoginedRequest<CommonSender>(sender);
		beanSender.code = createUnionCode;
		SetWeanNetRecevier setWean = new SetWeanNetRecevier();
		// The fragment itself receives the reply through onResponse.
		setWean.netGetEditMyWarning(rootActivity, beanSender, this);
	}

	@Override
	public <T> void onResponse(int code, String description, T t) {
		super.onResponse(code, description, t);
		if (code == AccoutSetWranNetRecevier.requestGetAccountAlertInfo) {
			if (t instanceof AccoutSetWranNetRecevier) {
				AccoutSetWranNetRecevier response = (AccoutSetWranNetRecevier)t;
				List<AccoutSetWaernEntity> datas = response.datas;
			}
		}
	}

	/**
	 * Shows the alert type as stored and the two limits with "%" appended, so an upper limit of 5
	 * shows "5%".
	 */
	private void showEntity(ClientWarningSetEntity entity2) {
		text_complete_time.setText(entity2.getAlertType());
		text_exceed.setText(entity2.getGreaterThan() + "%");
		text_under.setText(entity2.getLessThan() + "%");
		initTypeString = entity2.getAlertType();
		initExceedString = entity2.getGreaterThan() + "%";
		initUnderString = entity2.getLessThan() + "%";
	}

	@Override
	public void onPause() {
		super.onPause();
			// isInputValid guarantees both percent strings are non-empty, which stripPercentSign
			// and parseDouble need.
			if (isInputValid()) {
				String value1 = stripPercentSign(exceedString);
				String value2 = stripPercentSign(underString);
				double a = Double.parseDouble(value1);
				double b = Double.parseDouble(value2);
				// For example, "10%" and "-3%" are sent as 10.0 and -3.0.
				submitAlertSettings(a, b);
			}
	}

	/**
	 * Besides checking, it reloads the three string fields from the views and strips the type's
	 * unit suffix, and onPause relies on these fields afterwards.
	 */
	public boolean isInputValid() {
		typeString = text_complete_time.getText().toString().trim();
		exceedString = text_exceed.getText().toString().trim();
		underString = text_under.getText().toString().trim();
		typeString = stripUnitSuffix(typeString);
		if(type==0||!( CommonUtils.isNotEmpty(typeString)&&CommonUtils.isNotEmpty(exceedString)&&CommonUtils.isNotEmpty(underString))){
			return false;
		}else {
			return true;
		}
	}
	/**
	 * True only when an entity was shown and all three texts still match it; the type text is
	 * compared here without its suffix removed.
	 */
	public boolean isUnchanged() {
		typeString = text_complete_time.getText().toString().trim();
		exceedString = text_exceed.getText().toString().trim();
		underString = text_under.getText().toString().trim();

		if(initExceedString != null  && initUnderString != null && initTypeString !=null
				&&initTypeString.equals(typeString)
				&&initExceedString.equals(exceedString)
				&&initUnderString.equals(underString)){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Drops the last three characters, turning "1天回报率(%)" into "1天回报率"; text of three characters
	 * or fewer becomes "", which isInputValid treats as empty.
	 */
	private String stripUnitSuffix(String typeString2) {
		if (typeString2.length()>3) {
			return typeString2.substring(0, typeString2.length() - 3);
		}else{
			return "";
		}
	}

	/**
	 * Removes the last character, the "%"; the input must not be empty.
	 */
	private String stripPercentSign(String typeString2) {
		return typeString2.substring(0, typeString2.length() - 1);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews(){
		layout_exceed.setOnClickListener(this);
		layout_type.setOnClickListener(this);
		layout_under.setOnClickListener(this);
		typeitems = new String[]{"1天回报率(%)","1周回报率(%)","1个月回报率(%)","3个月回报率(%)","6个月回报率(%)","1年回报率(%)","2年回报率(%)"};
		exceeditems = new String[50];
		underitems = new String[50];
		// Builds 50 upper choices "1%" to "50%" and 50 lower choices "-1%" to "-50%", in step with
		// the index math in parsePercentIndex.
		for(int i= 1;i<=50;i++){
			exceeditems[i-1] = i + "%";
			underitems[i-1] = (-i) + "%";
		}
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// Both platforms handled here hide the indicator, and INVISIBLE keeps its space in the
		// layout.
		if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
			layout_type_indicator.setVisibility(View.INVISIBLE);
		}else if(currentPlatform == CurrentPlatformModel.FinancialRequirePerson){
			layout_type_indicator.setVisibility(View.INVISIBLE);
		}
	}

}
