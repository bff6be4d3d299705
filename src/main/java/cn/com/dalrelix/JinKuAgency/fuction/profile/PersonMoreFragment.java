/*
 * Shows and edits the logged-in planner's profile: city, organization, personal signature and
 * credential certificate. When the view is created, a copy cached in the local database is shown
 * first, then a server request fetches fresh details, caches them again and redraws the screen.
 * Each editable row opens a child activity under its own request code. onActivityResult copies the
 * returned value into the views, into the pending fields (cityId, agencyId, fpText,
 * personalSignatureResult) and into currentModel, then reveals the save button. submitProfile
 * sends those pending values, and a successful reply closes the host activity.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretChoosePicActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;
import cn.com.dalrelix.JinKuAgency.entity.helper.CredentialsType;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.FinancialPlannerNetRecevier;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.GroupEmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import unnamed.PlannerDbHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.KeyboardUtils;

public class PersonMoreFragment extends GroupFinanceSecretFragment implements
		View.OnClickListener {
	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;
	@InV(id = R.id.city_layout, on = true)
	RelativeLayout cityLayout;
	@InV(id = R.id.credentials_layout, on = true)
	RelativeLayout credentialsLayout;
	@InV(id = R.id.industry_layout, on = true)
	RelativeLayout industryLayout;
	@InV(id = R.id.organization_layout, on = true)
	RelativeLayout organizationLayout;
	@InV(id = R.id.personal_signature_layout, on = true)
	RelativeLayout personalSignatureLayout;
	@InV(id = R.id.personal_signature_text)
	TextView personalSignatureText;
	@InV(id = R.id.note_layout, on = true)
	RelativeLayout noteLayout;

	@InV(id = R.id.profile_ok, on = true)
	TextView profile_ok;

	@InV(id = R.id.industry_text)
	EditText industryText;
	@InV(id = R.id.organization_text)
	TextView organizationText;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.city_text)
	TextView cityText;

	@InV(id = R.id.fp)
	ImageView fp;

	FinancialPlannerEntity currentModel;
	String fpText = "";
	String fpTextURL = "";
	String personalSignatureResult = "";
	
	Long agencyId;
	Integer cityId;
	
	public static final int PersonFragment_city_request=  1001;
	public static final int PersonFragment_bank_request=  1002;
	public static final int PersonFragment_note_request = 1003;
	public static final int PersonFragment_credentials_request=  1004;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout comes from the sdk module's R, not this app's R, although the view ids come
		// from this app's R.
		View mRootView = inflater.inflate(cn.com.dalrelix.zalnetix.sdk.R.layout.activity_group_finance_secret_person_more_fragment, container, false);

		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before loadProfile, which uses profile_ok and title right away.
		ViewInjector2.getInstance().inject(this, view);
		loadProfile();
	}

	/**
	 * Does nothing when no user is signed in, so the title and the save button keep their layout
	 * defaults.
	 */
	private void loadProfile() {
		JoleControlModel jm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel um = jm.getCurrentUser();
		if (um == null) {
			return;
		}
		// Save stays hidden until an edit comes back in onActivityResult.
		profile_ok.setVisibility(View.GONE);
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.logined_more_setting));

		// Shows the cached record first so the screen has content before the network replies or
		// while offline.
		currentModel = loadPlannerFromDb();
		if (currentModel != null) {
			showPlannerInfo(currentModel);

		}
		// The server request is sent even when the cache hit, so the screen is always refreshed.
		requestPlannerDetails();

	}

	private void showPlannerInfo(FinancialPlannerEntity model) {
		ViewHelper.setText(cityText, model.cityName);
		// The industry input is cleared on every redraw; no model value is put into it.
		ViewHelper.setText(industryText, "");
		ViewHelper.setText(organizationText, model.agencyName);
		ViewHelper.setText(personalSignatureText, model.personalSignature);
		// Keeps the text that submitProfile will send in step with what is displayed.
		personalSignatureResult = model.personalSignature;

		if (model.credentials != null) {
			// Maps the stored credentials string to a type. If there is no match, fpText and the
			// icon keep their earlier values.
			CredentialsType type = CredentialsType
					.getCredentialsType(model.credentials);
			if (type != null) {
				// fpText is sent as "credentials" on submit, so it must hold the type's
				// description, not its icon number.
				fpText = type.getDescrible();
				fp.setImageResource(type.getNumber());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A missing control model or a logged-out state sends the user to login, and no row action
		// runs.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {

			startActivity(new Intent(rootActivity,
					LoginByVerifyCodeActivity.class));

			return;
		}

		int id = v.getId();
		
		// Return is checked before the model check so the screen can always be left, even with no
		// data loaded.
		if (id == R.id.profole_return) {
			closeActivity();
			return;
		} 
		
		// Every remaining action needs currentModel, from the cache or the server. The signature
		// and certificate editors read fields from it directly.
		if(currentModel == null) {
			toast(getActivity(), "网络错误，请检查网络");
			return;
		}
		
		switch (id) {
		case R.id.city_layout:
			openCityPicker();
			break;

		case R.id.industry_layout:
			focusIndustryInput();
			break;

		case R.id.organization_layout:
			openOrganizationPicker();
			break;
		case R.id.personal_signature_layout:
			openSignatureEditor();
			break;
		case R.id.credentials_layout:
			if(currentModel==null){
				toast(getActivity(), "网络连接失败");
				break;
			}
			openCertificateEditor();
			break;
		case R.id.profile_ok:
			submitProfile();
			break;
		
		}
	}

	@Override
	public void onConnect(NetType netType) {
		// On reconnect the details are fetched again only if nothing has been loaded yet, so
		// loaded data is not replaced.
		if(currentModel == null) {
			requestPlannerDetails();
		}

		super.onConnect(netType);
		
	}

	private void submitProfile() {
		JoleControlModel jm = FinanceSecretApplication.getmApplication()
				.getJoleControlModel();
		UserModel um = jm.getCurrentUser();
		if (um == null) {
			return;
		}
		CommonSender reqeustModel = new CommonSender();
		// City and organization names are read back from the views, so after a pick they hold the
		// picked names.
		String cityName = cityText.getText().toString();
		String agencyName = organizationText.getText().toString();
		reqeustModel.setParam("id", um.id);
		reqeustModel.setParam("userPic", um.headImageUrl);
		reqeustModel.setParam("fullName", um.fullName);
		reqeustModel.setParam("gender", um.gender);

		// cityId and agencyId are only set by the pickers in onActivityResult; showPlannerInfo
		// never sets them, so they stay null until a pick returns.
		reqeustModel.setParam("cityId", cityId);
		reqeustModel.setParam("cityName", "" + cityName + "");
		reqeustModel
				.setParam("credentials", fpText);
		// An advisor with no signature sends an empty one.
		reqeustModel.setParam("personalSignature", personalSignatureResult == null ? ""
				: personalSignatureResult);
		reqeustModel.setParam("agencyId", agencyId);
		reqeustModel.setParam("agencyName", "" + agencyName + "");

		String fp = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(reqeustModel);
		// Each logged-in request carries the device fingerprint as its code, as
		// requestPlannerDetails does too.
		request.code = fp;

		GroupEmptyCommonLoginedNetRecevier receiver = new GroupEmptyCommonLoginedNetRecevier();
		// The reply comes back through onResponse, matched on requestGetUpdateUserInfo.
		receiver.netDialogGetUpdateUserInfo(rootActivity, request, this);
	}

	private void requestPlannerDetails() {
		JoleControlModel jm = FinanceSecretApplication.getmApplication()
				.getJoleControlModel();
		UserModel um = jm.getCurrentUser();
		if (um == null) {
			return;
		}
		CommonSender reqeustModel = new CommonSender();
		reqeustModel.setParam("userId", um.id);

		String fp = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(reqeustModel);
		request.code = fp;

		FinancialPlannerNetRecevier receiver = new FinancialPlannerNetRecevier();
		receiver.netGetUserDetailsInfo(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int requestCode, String command, T t) {
		super.onResponse(requestCode, command, t);
		if (requestCode == EmptyCommonLoginedNetRecevier.requestGetUpdateUserInfo
				&& t instanceof GroupEmptyCommonLoginedNetRecevier) {

			// A successful save closes the whole host activity, not just this fragment.
			rootActivity.finish();
		} else if (requestCode == FinancialPlannerNetRecevier.requestGetUserDetailsInfo
				&& t instanceof FinancialPlannerNetRecevier) {
			FinancialPlannerNetRecevier receiver = (FinancialPlannerNetRecevier) t;
			if (receiver != null) {
				// Server data replaces currentModel, is cached for the next visit and redraws the
				// views.
				currentModel = receiver.datas;
				savePlannerToDb(currentModel);
				showPlannerInfo(currentModel);
			}
		}
	}

	private void openSignatureEditor() {
		Intent fuction_intent = new Intent(rootActivity,
				GroupFinanceSecretTopControlActivity.class);
		fuction_intent
				.putExtra(
						"cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
						58);
		Bundle optionBundle = new Bundle();
		// Pre-fills the signature editor; a null signature is passed as an empty string.
		optionBundle.putString("PersonalSignatureFragment_init_Optional",
				currentModel.personalSignature == null ? "" : currentModel.personalSignature);
		fuction_intent.putExtras(optionBundle);
		startActivityForResult(fuction_intent,PersonFragment_note_request);
	}

	private void openOrganizationPicker() {
		Intent fuction_intent = new Intent(rootActivity,
				GroupFinanceSecretTopControlActivity.class);
		fuction_intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				7);
		
		startActivityForResult(fuction_intent,PersonFragment_bank_request);
		
	}

	private void openCertificateEditor() {
		Intent intent = new Intent(rootActivity,
				GroupFinanceSecretChoosePicActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				30);
		Bundle optionBundle = new Bundle();
		// The whole model is passed serialized, so the certificate screen can read both the
		// current credentials and the current picture.
		optionBundle
				.putSerializable(
						"UpdatePlannerCertificateFragment_init_Optional",
						currentModel);
		intent.putExtras(optionBundle);

		startActivityForResult(intent, PersonFragment_credentials_request);
	}

	private void focusIndustryInput() {
		// The input is made focusable before focus is requested; otherwise requestFocus would have
		// no effect and the keyboard would open with no target.
		industryText.setFocusable(true);
		industryText.setFocusableInTouchMode(true);
		industryText.requestFocus();
		KeyboardUtils.showKeyboard(industryText, rootActivity);
	}

	private void openCityPicker() {
		Intent fuction_intent = new Intent(rootActivity,
				GroupFinanceSecretTopControlActivity.class);
		fuction_intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				6);
		startActivityForResult(fuction_intent,PersonFragment_city_request);
	}

	private void closeActivity() {
		rootActivity.finish();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancel, leaves every field unchanged and keeps save
		// hidden.
		if(resultCode==Activity.RESULT_OK){
			// The save button, hidden when the page loads, shows once an edit came back.
			profile_ok.setVisibility(View.VISIBLE);
			switch(requestCode){
			case PersonFragment_city_request: //城市
				if(data!=null){
					// Name and id are updated together, so the city sent on submit matches the one
					// shown.
					CityInfoEntity city=(CityInfoEntity)data.getSerializableExtra("Select_SelectCityFragment_Result");
					if(city!=null&&!"".equals(city)){
						cityText.setText(city.cityName);
						cityId=city.cityId;
					}
				}
				break;
			case PersonFragment_bank_request://银行机构
				if(data!=null){
					AgencyInfoEntity agency=(AgencyInfoEntity)data.getSerializableExtra("Select_SelectBankFragment_Result");
					if(agency!=null&&!"".equals(agency)){
						organizationText.setText(agency.agencyName);
						agencyId=agency.agencyId;
					}
					
				}
				break;
			
			case PersonFragment_note_request://我的签名
				if(data!=null){
					String PersonalSignature=data.getStringExtra("PersonalSignatureFragment_Result");
					// A missing result or the literal text "null" becomes "". The next check then
					// skips it, so the earlier signature stays in place.
					if(PersonalSignature==null||PersonalSignature.equals("null"))PersonalSignature="";
					if(PersonalSignature!=null&&!"".equals(PersonalSignature)){
						personalSignatureText.setText(PersonalSignature);
						personalSignatureResult=PersonalSignature;
						// Also written to currentModel so the editor is pre-filled with the new
						// text when opened again.
						currentModel.personalSignature=PersonalSignature;
					}
					
				}
				break;
				
			case PersonFragment_credentials_request://证书
				if(data!=null){
					CredentialsType credentialsType=(CredentialsType) data.getSerializableExtra("UpdatePlannerCertificateFragment_result_type");
					String credUrl=data.getStringExtra("UpdatePlannerCertificateFragment_result_picurl");
					if(credentialsType!=null){
						// The icon, the submitted credentials text and the model all move to the
						// returned type together.
						fp.setImageResource(credentialsType.getNumber());
						fpText=credentialsType.getDescrible();
						currentModel.credentials=fpText;
					}
					if(credUrl!=null&&!"".equals(credUrl)){
						// The picture URL is stored only on currentModel, which is handed to the
						// certificate editor the next time it opens.
						currentModel.credentialsPic=credUrl;
					}
					
				}
				
				break;
			
			default :
				break;
			}
			
		}
		
	}

	/**
	 * Returns null when logged out or when the user has no id. Otherwise it opens the main
	 * database connection, loads the record and closes the connection again.
	 */
	private FinancialPlannerEntity loadPlannerFromDb() {
		FinancialPlannerEntity model = null;
		JoleControlModel jm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (jm == null || jm.jole == JoleControlModel.Jole.UNLOGIN) {
			return null;
		}
		UserModel um = jm.getCurrentUser();
		if (um == null || um.id == null) {
			return null;
		}
		model = PlannerDbHelper.loadPlanner(FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
		return model;
	}

	/**
	 * Uses the same login guards as loading, so nothing is cached for a signed-out session.
	 */
	private void savePlannerToDb(FinancialPlannerEntity model) {
		JoleControlModel jm = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (jm == null || jm.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}
		UserModel um = jm.getCurrentUser();
		if (um == null || um.id == null) {
			return;
		}
		PlannerDbHelper.savePlanner(model, FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}

	@Override
	public boolean shouldCheckLogin() {
		// This screen requires a login, unlike the settings screen, which returns false.
		return true;
	}

}
