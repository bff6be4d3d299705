/*
 * Edits the current user's agency (机构) and, when that agency has sub-branches, the 营业部 before
 * saving both to the server. initViews copies the ids from the cached UserModel into fields, and
 * refreshAgencyInfo plus updateEditableState draw the rows and verification errors. Tapping the
 * agency row opens a selector for result. Tapping the sub row first fetches the branch list and
 * opens its selector from onResponse. onActivityResult writes each choice back into agencyId,
 * subagencyId and the row texts. profile_ok sends netSaveAdvisorAgency, whose response copies the
 * choice into the cached user and closes the page. Whether the sub row is visible decides if a
 * sub-branch is required and which id gets sent.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SubBankEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetSubBankListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class PersonAgencyFragment extends FinanceSecretFragment implements
		View.OnClickListener {

	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;

	@InV(name = "profile_ok", on = true)
	TextView profile_ok;

	// 机构
	@InV(name = "layout_userinfo_person_officeorigin")
	RelativeLayout layout_userinfo_person_officeorigin;

	@InV(name = "text_userinfo_person_officeorigin")
	TextView text_userinfo_person_officeorigin;

	@InV(name = "text_userinfo_person_officeorigin_error")
	TextView text_userinfo_person_officeorigin_error;

	@InV(name = "userinfo_person_officeoriginGo")
	ImageView userinfo_person_officeoriginGo;

	// 营业部
	@InV(name = "layout_userinfo_person_officeorigin_sub")
	RelativeLayout layout_userinfo_person_officeorigin_sub;

	@InV(name = "text_userinfo_person_officeorigin_sub")
	TextView text_userinfo_person_officeorigin_sub;

	@InV(name = "text_userinfo_person_officeorigin_sub_error")
	TextView text_userinfo_person_officeorigin_sub_error;

	@InV(name = "userinfo_person_officeoriginsubGo")
	ImageView userinfo_person_officeoriginsubGo;

	@InV(name = "layout_userinfo_person_officeorigin_sub_line")
	View layout_userinfo_person_officeorigin_sub_line;

	/**
	 * Only the bank and sub-branch codes are used to start activities here. The city and location
	 * codes are accepted in onActivityResult and ignored.
	 */
	public static final int PersonFragment_city_request = 1001;
	public static final int PersonFragment_bank_request = 1002;
	public static final int PersonFragment_location_request = 1003;
	public static final int subbank_request = 1004;

	private UserModel usermodel;

	/**
	 * agencyId and subagencyId hold the current on-screen choice. The old* copies keep the values
	 * from page load and decide whether the stored verification error is shown again after a new
	 * pick.
	 */
	Long agencyId;
	Long oldAgencyId;
	Long subagencyId;
	Long oldSubagencyId;

	public PersonAgencyFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_input_agency, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ViewInjector2.getInstance().inject(this, view, R.id.class);

		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.business_or));

		usermodel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		// With no logged-in user, setup stops here: no names are filled in and the rows get no
		// click listener.
		if (usermodel == null) {
			return;
		}

		agencyId = usermodel.agencyId;
		oldAgencyId = agencyId;
		// The sub-branch id is copied only when hasSubBranch is TRUE. Otherwise subagencyId and
		// oldSubagencyId stay null.
		if (usermodel.hasSubBranch != null && usermodel.hasSubBranch) {
			subagencyId = usermodel.subBranchID;

			oldSubagencyId = subagencyId;
		}

		profile_ok.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.setting_person_edit_finish));

		// 机构
		layout_userinfo_person_officeorigin.setVisibility(View.VISIBLE);

		refreshAgencyInfo();
		updateEditableState();
	}

	/**
	 * 根据用户信息刷新机构与营业部的显示
	 */
	private void refreshAgencyInfo() {
		// The instanceof test also acts as the null check.
		if (usermodel instanceof UserModel) {
			UserModel mUser = usermodel;
			if (mUser.agencyName != null && !"".equals(mUser.agencyName)) {
				text_userinfo_person_officeorigin.setText(mUser.agencyName);
			}

			// This method only ever shows the sub row. Hiding it is left to onActivityResult.
			if (mUser.hasSubBranch != null && mUser.hasSubBranch) {
				layout_userinfo_person_officeorigin_sub
						.setVisibility(View.VISIBLE);
				layout_userinfo_person_officeorigin_sub_line
						.setVisibility(View.VISIBLE);
				if (mUser.subBranchName != null
						&& !"".equals(mUser.subBranchName)) {
					text_userinfo_person_officeorigin_sub
							.setText(mUser.subBranchName);
				}
			}

		}
	}

	private void updateEditableState() {
		// Without a verification state, neither row receives a click listener, so nothing can be
		// edited.
		if (usermodel == null || usermodel.isVerfied == null) {
			return;
		}

		layout_userinfo_person_officeorigin.setEnabled(true);
		layout_userinfo_person_officeorigin.setOnClickListener(this);
		userinfo_person_officeoriginGo.setVisibility(View.VISIBLE);

		if (usermodel.hasSubBranch != null && usermodel.hasSubBranch) {
			layout_userinfo_person_officeorigin_sub.setEnabled(true);
			layout_userinfo_person_officeorigin_sub.setOnClickListener(this);
			userinfo_person_officeoriginsubGo.setVisibility(View.VISIBLE);
		}

		// For state 2, each non-empty stored description is shown as that row's error, and an
		// empty one hides the error. Values other than 1 or 2 leave the rows editable and the
		// error texts as they were.
		if (usermodel.isVerfied == 2) {
			// 认证失败
			if (usermodel.agencyDescription != null
					&& !"".equals(usermodel.agencyDescription)) {
				showErrorText(text_userinfo_person_officeorigin_error,
						usermodel.agencyDescription);
			} else {
				hideErrorText(text_userinfo_person_officeorigin_error,
						usermodel.agencyDescription);
			}

			if (usermodel.hasSubBranch != null && usermodel.hasSubBranch) {
				if (usermodel.subBranchDescription != null
						&& !"".equals(usermodel.subBranchDescription)) {
					showErrorText(text_userinfo_person_officeorigin_sub_error,
							usermodel.subBranchDescription);
				} else {
					hideErrorText(text_userinfo_person_officeorigin_sub_error,
							usermodel.subBranchDescription);
				}
			}

		}

		if (usermodel.isVerfied == 1) {
			// 认证通过
			layout_userinfo_person_officeorigin.setEnabled(false);
			userinfo_person_officeoriginGo.setVisibility(View.INVISIBLE);

			if (usermodel.hasSubBranch != null && usermodel.hasSubBranch) {
				userinfo_person_officeoriginsubGo.setVisibility(View.INVISIBLE);
				layout_userinfo_person_officeorigin_sub.setEnabled(false);
			}
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// Only the displayed texts and states are rebuilt from the fresh user. agencyId,
		// subagencyId and the old* values keep their earlier contents.
		if (event != null && event instanceof UpdateUserInfoRootEvent) {
			JoleControlModel jcm = FinanceSecretApplication.getmApplication()
					.getJoleControlModel();
			UserModel mm = jcm.getCurrentUser();
			if (mm == null) {
				return;
			}
			usermodel = mm;
			refreshAgencyInfo();
			updateEditableState();
		}
	}

	private void hideErrorText(TextView textView, String message) {
		textView.setVisibility(View.GONE);
		textView.setText("");
	}

	private void showErrorText(TextView textView, String message) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(message);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.profole_return) {

			// Back is handled before the login check, so it closes the page even when logged out.
			closePage();
			return;

		}

		JoleControlModel jcm = FinanceSecretApplication.getmApplication()
				.getJoleControlModel();

		// Every other tap sends a logged-out user to the login screen instead of acting.
		if (jcm == null || (jcm.jole == JoleControlModel.Jole.UNLOGIN)) {
			Intent intent = new Intent(rootActivity,
					LoginByVerifyCodeActivity.class);
			startActivity(intent);
			return;
		}

		ViewHelper.disableBriefly(v);

		if (v.getId() == R.id.profile_ok) {
			setAgency();

		} else if (v.getId() == R.id.layout_userinfo_person_officeorigin) {
			openSelectBank();
		} else if (v.getId() == R.id.layout_userinfo_person_officeorigin_sub) {
			opensubbank();
		}

	}

	// 点击营业部信息
	private void opensubbank() {

		// Sub-branches are listed per agency, so an agency has to be chosen first.
		if(agencyId==null){
			toast(rootActivity, getString(R.string.register_agency_cannot_be_empty));
			return;
		}
		
	    loadSubBranches(agencyId);
	}

	/**
	 * Sends the parent agency id with the device fingerprint. The answer arrives in onResponse,
	 * which opens the selector.
	 */
	private void loadSubBranches(Long parentBranchID) {
		CommonSender mCommonSender = new CommonSender();
		mCommonSender.put("parentBranchID", parentBranchID);
		String code = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> requst = new BeanRequest<CommonSender>(
				mCommonSender);
		requst.code = code;
		GetSubBankListRecevier conn = new GetSubBankListRecevier();
		conn.netGetSubBranch(rootActivity, requst, this);
	}

	/**
	 * 选择机构
	 */
	private void openSelectBank() {

		Intent intent = new Intent(rootActivity,
				FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				109);
		// The result comes back to onActivityResult under PersonFragment_bank_request.
		startActivityForResult(intent, PersonFragment_bank_request);
	}

	private void setAgency() {

		// A visible sub row means the agency has sub-branches, and saving is refused until one is
		// picked.
		if (layout_userinfo_person_officeorigin_sub.getVisibility() == View.VISIBLE) {// 有营业部
			
           if(subagencyId==null){
        	   toast(rootActivity, "请选择营业部");
        	   return;
           }
			
			
		}

		if (agencyId != null) {

			UserModel um = FinanceSecretApplication.getmApplication()
					.getJoleControlModel().getCurrentUser();
			if (um == null) {
				return;
			}

			CommonSender mCommonSender = new CommonSender();

			mCommonSender.setParam("id", um.getId());

			// With a sub-branch, the agencyId parameter carries the sub-branch id. For example,
			// agency 10 with sub-branch 25 sends hasSubBranch=true and agencyId=25, while an
			// agency without sub-branches sends agencyId=10.
			if (layout_userinfo_person_officeorigin_sub.getVisibility() == View.VISIBLE) {
				mCommonSender.setParam("hasSubBranch", true);
				mCommonSender.setParam("agencyId", subagencyId);
			} else {
				mCommonSender.setParam("agencyId", agencyId);
			}
			String code = RootApplication.getFingerPrint();

			BeanLoginedRequest<CommonSender> requst = new BeanLoginedRequest<CommonSender>(
					mCommonSender);
			requst.code = code;
			EmptyCommonLoginedNetRecevier conn = new EmptyCommonLoginedNetRecevier();
			conn.netSaveAdvisorAgency(rootActivity, requst, this);

		} else {
			toast(rootActivity, "请选择机构");
		}

	}

	@Override
	public <T> void onResponse(int info, String message, T result) {
		super.onResponse(info, message, result);
		// The list is copied into an ArrayList so it can travel as an Intent extra. A null or
		// empty response still opens the selector, just with an empty list.
		if (info == GetSubBankListRecevier.requestCode
				&& result instanceof GetSubBankListRecevier) {
			GetSubBankListRecevier receiver = (GetSubBankListRecevier) result;

			ArrayList<SubBankEntity> subEntity = new ArrayList<SubBankEntity>();

			if (receiver.datas != null && receiver.datas.size() >= 1) {
				subEntity.addAll(receiver.datas);
			}
			
			Intent intent = new Intent(rootActivity,
					FuctionsFinanceSecretTopControlActivity.class);
			intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
					3139);
			intent.putExtra("parentBranchID", agencyId);
			intent.putExtra("parentBranchEntity", subEntity);
			startActivityForResult(intent, subbank_request);

			return;
		}

		// After a successful save, the cached user is brought in line with the screen. The names
		// come from the row texts and not from the server.
		if (info == EmptyCommonLoginedNetRecevier.requestSaveAdvisorAgency
				&& result instanceof EmptyCommonLoginedNetRecevier) {

			JoleControlModel jcm = FinanceSecretApplication.getmApplication()
					.getJoleControlModel();
			if (jcm == null || (jcm.jole == JoleControlModel.Jole.UNLOGIN)) {
				return;
			}
			UserModel mm = jcm.getCurrentUser();
			if (mm == null) {
				return;
			}

			mm.agencyId = agencyId;
			mm.agencyName = text_userinfo_person_officeorigin.getText() + "";

			// Both branches clear subBranchDescription, so an old sub-branch error does not
			// reappear once the save succeeds.
			if (layout_userinfo_person_officeorigin_sub.getVisibility() == View.VISIBLE) {

				mm.hasSubBranch = true;
				mm.subBranchID = subagencyId;
				mm.subBranchName = text_userinfo_person_officeorigin_sub
						.getText() + "";
				mm.subBranchDescription = null;
			} else {
				mm.hasSubBranch = false;
				mm.subBranchID = null;
				mm.subBranchName = null;
				mm.subBranchDescription = null;
			}

			UserInfoUpdater.updateCachedUser();
			// The host activity is finished without setting a result.
			closePage();

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled selector leaves the current choice untouched.
		if (resultCode != Activity.RESULT_OK) {

			return;
		}

		switch (requestCode) {
		case PersonFragment_city_request:
		case PersonFragment_location_request:

			break;
		case PersonFragment_bank_request:
			if (data != null) {
				AgencyInfoEntity mModel = (AgencyInfoEntity) data
						.getSerializableExtra("Select_SelectBankFragment_Result");
				if (mModel != null && !"".equals(mModel)) {

					text_userinfo_person_officeorigin.setText(mModel.agencyName);
					// The previous id is kept so the sub-branch survives re-picking the same
					// agency. Going from 10 to 12 clears it, while going from 10 to 10 keeps it.
					Long previousAgencyId = agencyId;
					agencyId = mModel.agencyId;

					// Picking the agency loaded at start shows its stored verification description
					// again, and any other agency hides it.
					if (oldAgencyId != null && oldAgencyId.equals(agencyId)) {

						showErrorText(text_userinfo_person_officeorigin_error,
								usermodel.agencyDescription);
					} else {
						hideErrorText(text_userinfo_person_officeorigin_error,
								usermodel.agencyDescription);
					}

					if (mModel.hasSubBranch != null && mModel.hasSubBranch) {
						layout_userinfo_person_officeorigin_sub.setEnabled(true);
						layout_userinfo_person_officeorigin_sub
								.setOnClickListener(this);
						if (previousAgencyId == null || !previousAgencyId.equals(agencyId)) {
							subagencyId = null;
							text_userinfo_person_officeorigin_sub.setText("");
						}
						
						layout_userinfo_person_officeorigin_sub.setVisibility(View.VISIBLE);
						layout_userinfo_person_officeorigin_sub_line
								.setVisibility(View.VISIBLE);
						
					} else {
						// For an agency without sub-branches the row is hidden, so setAgency no
						// longer asks for one and sends the agency id itself.
						layout_userinfo_person_officeorigin_sub
								.setVisibility(View.GONE);
						// 间距总线
						layout_userinfo_person_officeorigin_sub_line
								.setVisibility(View.GONE);
						
						subagencyId=null;
						text_userinfo_person_officeorigin_sub.setText("");
						
						hideErrorText(
								text_userinfo_person_officeorigin_sub_error,
								usermodel.subBranchDescription);
					}

					// Leaving here skips the clearing below, which runs only when the result
					// carries no usable agency.
					break;
				} else {
					
					layout_userinfo_person_officeorigin_sub.setVisibility(View.GONE);
					// 间距总线
					layout_userinfo_person_officeorigin_sub_line
							.setVisibility(View.GONE);
					
					subagencyId=null;
					text_userinfo_person_officeorigin_sub.setText("");
				}
			
			}

			// Reached when the result has no data or no agency. The agency is cleared, so saving
			// shows "请选择机构" until a new one is chosen.
			agencyId=null;
		    text_userinfo_person_officeorigin.setText("");

			break;
		case subbank_request:

			if (data != null) {
				SubBankEntity subbankentity = (SubBankEntity) data
						.getSerializableExtra("RESUELT_INFO_SubBank");
				
				
				// The sub-branch error is shown or hidden from the comparison with oldSubagencyId
				// before the new choice is applied.
				if (oldSubagencyId != null && subbankentity != null && (oldSubagencyId == subbankentity.subBranchID)) {

					showErrorText(text_userinfo_person_officeorigin_sub_error,
							usermodel.subBranchDescription);
				} else {
					hideErrorText(text_userinfo_person_officeorigin_sub_error,
							usermodel.subBranchDescription);
				}
				
				if (subbankentity != null && !"".equals(subbankentity)) {

					text_userinfo_person_officeorigin_sub
							.setText(subbankentity.subBranchName);

					subagencyId = subbankentity.subBranchID;

					// A valid pick leaves here. The lines below clear the choice when the result
					// carries no entity.
					break;
				}
				
			}

			// With the sub row still visible, a cleared subagencyId makes setAgency ask for a 营业部
			// again.
			subagencyId = null;
			text_userinfo_person_officeorigin_sub
			.setText("");

			break;

		default:
			break;
		}

	}

	private void closePage() {

		// Closes the host activity without setting a result, so the caller sees no change.
		rootActivity.finish();
	}

}
