/*
 * Shows the signed-in user's profile rows and lets the user change them, as a fragment whose views
 * are injected by name after inflation. Setup reads the current user from the role model, shows or
 * hides rows for the active platform and fills the text views from that user. The user is kept in
 * currentModel and reread whenever an UpdateUserInfoRootEvent arrives. Taps pass a login check,
 * then open another screen, pick from option lists fetched once from the server and cached, or
 * start the head-portrait chain of picker, crop and multipart upload. Replies to the year-income
 * save and the upload come back through this fragment's own onResponse, told apart by request
 * flag, while the three investment saves use inline listeners that update the cached user and
 * broadcast a membership refresh.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshMembershipCenterRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHeadProtraitRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier.Option;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.PictureUrlNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveUserInvestExperienceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveUserInvestPeriodNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveUserInvestPreferenceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog.Item;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectItemCommonDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectOrignalPictureDialogInFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.zalnetix.sdk.log.logging.LogFactory;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.BitmapLoader;
import unnamed.BitmapScaler;
import unnamed.BitmapStorage;
import unnamed.CommonUtils;
import unnamed.ImageDisplayUtils;
import unnamed.ImageShotStorage;
import unnamed.NetUtil;
import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Implements View.OnClickListener so rows can register the fragment itself as their click handler;
 * rootActivity, toast and the event, network and permission callbacks overridden below come from
 * the base class.
 */
public class PersonFragment extends FinanceSecretFragment implements View.OnClickListener {

	private static final int PERMISSIONS_REQUEST_STORAGE = 101;
	public static final int PersonFragment_bank_request = 1002;
	public static final int PersonFragment_city_request = 1001;
	public static final int PersonFragment_note_request = 1003;
	private static final int REQUEST_CODE_APP_SETTING = 1101;

	@InV(name = "layout_userinfo_person_head_portrait") RelativeLayout layout_userinfo_person_head_portrait;
	@InV(name = "userLoginUri") ImageView userLoginUri;
	@InV(name = "layout_userinfo_person_client") RelativeLayout layout_userinfo_person_client;
	@InV(name = "layout_userinfo_person_sex") RelativeLayout layout_userinfo_person_sex;
	@InV(name = "text_userinfo_person_name") TextView text_userinfo_person_name;
	@InV(name = "text_userinfo_person_sex") TextView text_userinfo_person_sex;
	@InV(name = "text_userinfo_person_mobile") TextView text_userinfo_person_mobile;
	@InV(name = "layout_userinfo_person_mobile") RelativeLayout layout_userinfo_person_mobile;
	/**
	 * Created on the first showPictureDialog call and reused afterwards, with only its label
	 * replaced; it stays null until then, which onPermissionsGranted relies on.
	 */
	private SelectOrignalPictureDialogInFragment mPictureDialogInFragment;
	/**
	 * Set once in applyPlatformLayout and read by refreshUserInfo and by the investment save
	 * callbacks; while it is null those paths leave the model untouched.
	 */
	UserModel currentModel;

	@InV(name = "layout_userinfo_person_name",on = true) RelativeLayout layout_userinfo_person_name;
	@InV(name = "text_userinfo_person_client") TextView text_userinfo_person_client;
	@InV(name = "layout_userinfo_person_post",on = true) RelativeLayout layout_userinfo_person_post;
	@InV(name = "text_userinfo_person_post") TextView text_userinfo_person_post;
	@InV(name = "text_userinfo_person_post_tag") TextView text_userinfo_person_post_tag;
	@InV(name = "layout_userinfo_person_post_line") View layout_userinfo_person_post_line;
	@InV(name = "layout_userinfo_person_officeaddress",on = true) RelativeLayout layout_userinfo_person_officeaddress;
	@InV(name = "text_userinfo_person_officeaddress") TextView text_userinfo_person_officeaddress;
	@InV(name = "layout_userinfo_person_officeaddress_line") View layout_userinfo_person_officeaddress_line;
	@InV(name = "layout_userinfo_person_officeorigin",on = true) RelativeLayout layout_userinfo_person_officeorigin;
	@InV(name = "text_userinfo_person_officeorigin") TextView text_userinfo_person_officeorigin;
	@InV(name = "layout_userinfo_person_officeorigin_line") View layout_userinfo_person_officeorigin_line;
	@InV(name = "layout_userinfo_person_yearIncome",on = true) RelativeLayout layout_userinfo_person_yearIncome;
	@InV(name = "layout_userinfo_person_yearIncome_line") View layout_userinfo_person_yearIncome_line;
	@InV(name = "text_userinfo_person_yearIncome") TextView text_userinfo_person_yearIncome;
	@InV(name = "layout_userinfo_person_introduction",on = true) RelativeLayout layout_userinfo_person_introduction;
	@InV(name = "text_userinfo_person_introduction") TextView text_userinfo_person_introduction;
	@InV(name = "layout_userinfo_person_introduction_line") View layout_userinfo_person_introduction_line;

	@InV(name = "layout_userinfo_person_invest_preference",on = true) RelativeLayout layout_userinfo_person_invest_preference;
	@InV(name = "text_userinfo_person_invest_preference") TextView text_userinfo_person_invest_preference;
	@InV(name = "layout_userinfo_person_invest_preference_line") View layout_userinfo_person_invest_preference_line;

	@InV(name = "layout_userinfo_person_invest_experience",on = true) RelativeLayout layout_userinfo_person_invest_experience;
	@InV(name = "text_userinfo_person_invest_experience") TextView text_userinfo_person_invest_experience;
	@InV(name = "layout_userinfo_person_invest_experience_line") View layout_userinfo_person_invest_experience_line;

	@InV(name = "layout_userinfo_person_invest_period",on = true) RelativeLayout layout_userinfo_person_invest_period;
	@InV(name = "text_userinfo_person_invest_period") TextView text_userinfo_person_invest_period;
	@InV(name = "layout_userinfo_person_invest_period_line") View layout_userinfo_person_invest_period_line;

	private String[] permission = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personal_information, container,false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills every @InV field with the view whose R.id name matches; it must run before
		// applyPlatformLayout, which dereferences those fields straight away.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		applyPlatformLayout();
	}

	/**
	 * Decides which profile rows exist for the current platform, wires two click listeners,
	 * remembers the user and draws its values; everything after the user check depends on a
	 * logged-in user being present.
	 */
	private void applyPlatformLayout() {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel currenUser = joleControlModel.getCurrentUser();
		// Without a current user the method stops here, so no listeners are set and currentModel
		// stays null, and later refreshes do nothing.
		if(currenUser == null){
			return;
		}

		//按当前平台显示不同的资料项
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// Planners see office address, office origin and introduction, while post, year income and
		// the three investment rows are hidden together with their divider lines.
		if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
			layout_userinfo_person_post.setVisibility(View.GONE);
			layout_userinfo_person_post_line.setVisibility(View.GONE);
			layout_userinfo_person_yearIncome.setVisibility(View.GONE);
			layout_userinfo_person_yearIncome_line.setVisibility(View.GONE);

			layout_userinfo_person_introduction.setVisibility(View.VISIBLE);
			layout_userinfo_person_introduction_line.setVisibility(View.VISIBLE);
			layout_userinfo_person_officeaddress.setVisibility(View.VISIBLE);
			layout_userinfo_person_officeaddress_line.setVisibility(View.VISIBLE);
			layout_userinfo_person_officeorigin.setVisibility(View.VISIBLE);
			layout_userinfo_person_officeorigin_line.setVisibility(View.VISIBLE);

			layout_userinfo_person_invest_preference.setVisibility(View.GONE);
			layout_userinfo_person_invest_preference_line.setVisibility(View.GONE);
			layout_userinfo_person_invest_experience.setVisibility(View.GONE);
			layout_userinfo_person_invest_experience_line.setVisibility(View.GONE);
			layout_userinfo_person_invest_period.setVisibility(View.GONE);
			layout_userinfo_person_invest_period_line.setVisibility(View.GONE);
		}else if(currentPlatform == CurrentPlatformModel.FinancialRequirePerson){
			layout_userinfo_person_yearIncome.setVisibility(View.VISIBLE);
			layout_userinfo_person_yearIncome_line.setVisibility(View.VISIBLE);

			layout_userinfo_person_officeaddress.setVisibility(View.GONE);
			layout_userinfo_person_officeaddress_line.setVisibility(View.GONE);
			layout_userinfo_person_officeorigin.setVisibility(View.GONE);
			layout_userinfo_person_officeorigin_line.setVisibility(View.GONE);
			layout_userinfo_person_introduction.setVisibility(View.GONE);
			layout_userinfo_person_introduction_line.setVisibility(View.GONE);
		}

		// Only these two rows are wired here; the other editable rows carry on = true in their
		// @InV annotation.
		layout_userinfo_person_head_portrait.setOnClickListener(this);
		layout_userinfo_person_sex.setOnClickListener(this);

		// Stored before the refresh because refreshUserInfo reads the field, not the local
		// variable.
		currentModel = currenUser;
		refreshUserInfo();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if(event != null && event instanceof UpdateUserInfoRootEvent){
			refreshUserInfo();
		}
	}

	/**
	 * Copies each non-empty user field into its text view. Empty or null fields are skipped rather
	 * than cleared, so a view keeps whatever it last showed or the layout default.
	 */
	private void refreshUserInfo() {
		UserModel currenUser = null;
		currenUser = currentModel;
		if(currenUser == null){
			return;
		}
		if(currenUser.headImageUrl != null && !"".equals(currenUser.headImageUrl)){
			// The image URL is built from a fixed http scheme and host with port -1 and the stored
			// headImageUrl as its path.
			loadHeadImage(NetUtil.createUri("http", "www.service.example/webapi", -1, "" + currenUser.headImageUrl, null, null).toString());
		}
		if(currenUser.fullName != null && !"".equals(currenUser.fullName)){
			text_userinfo_person_name.setText(currenUser.fullName);
		}
		if(currenUser.gender != null && !"".equals(currenUser.gender)){
			text_userinfo_person_sex.setText(currenUser.gender);
		}
		// The regex replaces four digits that have three digits before them and four after, so
		// 13812345678 is shown as 138****5678.
		if(currenUser.mobile != null && !"".equals(currenUser.mobile)){
			//隐藏手机号中间四位
			text_userinfo_person_mobile.setText(currenUser.mobile.replaceAll("(?<=\\d{3})\\d{4}(?=\\d{4})", "****"));
		}
		if(currenUser.loginName != null && !"".equals(currenUser.loginName)){
			text_userinfo_person_client.setText(currenUser.loginName);
		}
		String[] split_test = null;
		//title 以逗号分隔时，首段显示为标签
		if(CommonUtils.isNotEmpty(currenUser.title)){
			split_test = currenUser.title.split(",");
			if(split_test.length > 1){
				text_userinfo_person_post_tag.setText(split_test[0]);
				text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
				ViewHelper.setTextOrEmpty(text_userinfo_person_post, split_test[1]);
			}else{
				ViewHelper.setTextOrEmpty(text_userinfo_person_post, split_test[0]);
				text_userinfo_person_post_tag.setVisibility(View.GONE);
			}
		}
		if(currenUser.yearIncome != null && !"".equals(currenUser.yearIncome)){
			text_userinfo_person_yearIncome.setText(currenUser.yearIncome);
		}
		if(currenUser.investPreference!=null&&!"".equals(currenUser.investPreference)){
			text_userinfo_person_invest_preference.setText(currenUser.investPreference);
		}
		if(currenUser.investExperience!=null&&!"".equals(currenUser.investExperience)){
			text_userinfo_person_invest_experience.setText(currenUser.investExperience);
		}
		if(currenUser.investPeriod!=null&&!"".equals(currenUser.investPeriod)){
			text_userinfo_person_invest_period.setText(currenUser.investPeriod);
		}
		if(currenUser.officeAddress != null && !"".equals(currenUser.officeAddress)){
			// Without this, string concatenation would append the literal text "null"; the model
			// itself is changed to hold the empty string.
			if(currenUser.detailAddress == null){
				currenUser.detailAddress = "";
			}
			text_userinfo_person_officeaddress.setText(currenUser.officeAddress + currenUser.detailAddress);
		}
		if(currenUser.agencyName != null && !"".equals(currenUser.agencyName)){
			text_userinfo_person_officeorigin.setText(currenUser.agencyName);
		}
		if(currenUser.introduction != null && !"".equals(currenUser.introduction)){
			text_userinfo_person_introduction.setText(currenUser.introduction);
		}

	}

	/**
	 * Same URL on both platforms, only the placeholder differs: round user picture for planners,
	 * square client picture otherwise.
	 */
	private void loadHeadImage(String headImageUri){
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
			ImageDisplayUtils.loadImage(headImageUri,userLoginUri,R.drawable.ui2_pic_user_circle);
		}else{
			ImageDisplayUtils.loadImage(headImageUri,userLoginUri,R.drawable.ui2_pic_client_square);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.profole_return){
			closeActivity();
		}
		// A missing role model or the UNLOGIN role sends the user to verify-code login and skips
		// all editing.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN){
			Intent intent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
			startActivity(intent);
			return;
		}
		if(viewId == R.id.layout_userinfo_person_name){
			openNameEditPage();
		}else if(viewId == R.id.layout_userinfo_person_sex){
			openSexPage();
		}else if(viewId == R.id.layout_userinfo_person_head_portrait){
			selectHeadPortrait();
		}else if(viewId == R.id.layout_userinfo_person_yearIncome){
			chooseYearIncome();
		}else if(viewId == R.id.layout_userinfo_person_invest_preference){
			chooseInvestPreference();
		}else if(viewId == R.id.layout_userinfo_person_invest_experience){
			chooseInvestExperience();
		}else if(viewId == R.id.layout_userinfo_person_invest_period){
			chooseInvestPeriod();
		}else if(viewId == R.id.layout_userinfo_person_post){
			openPostPage();
		}else if(viewId == R.id.layout_userinfo_person_officeaddress){
			openOfficeAddressPage();
		}else if(viewId == R.id.layout_userinfo_person_officeorigin){
			openOfficeOriginPage();
		}else if(viewId == R.id.layout_userinfo_person_introduction){
			openIntroductionPage();
		}
	}

	/**
	 * Option lists per chooser, null until the first successful fetch; each chooser fetches its
	 * list once and then reuses it for later dialogs.
	 */
	List<Option> preferenceOptions = null;
	List<Option> yearIncomeOptions = null;
	List<Option> experienceOptions = null;
	List<Option> periodOptions = null;
	/**
	 * Sends the typeName parameter to the option-list endpoint; the reply reaches the listener as
	 * the GetOptionListRecevier instance.
	 */
	private void loadOptionList(String typeName, NetResopnseListener listener) {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("typeName",typeName);
		new GetOptionListRecevier().netDo(rootActivity, sender, listener);
	}

	/**
	 * Fetches the InvestPreference options on first use and opens the dialog from the reply; later
	 * calls open the dialog directly from the cache.
	 */
	private void chooseInvestPreference(){
		if(preferenceOptions == null){
			loadOptionList("InvestPreference", new NetResopnseImplListener(){
				@Override
				public <T> void onResponse(int flag, String url, T data) {
					super.onResponse(flag, url, data);
					// The data object is the receiver itself, and its datas list becomes the
					// cache.
					GetOptionListRecevier receiver = (GetOptionListRecevier)data;
					preferenceOptions = receiver.datas;
					showPreferenceDialog();
				}
			});
		}else{
			showPreferenceDialog();
		}
	}

	/**
	 * Multi-select dialog built from the cached option texts; the chosen texts are joined, shown
	 * at once and sent to the server.
	 */
	final void showPreferenceDialog(){
		List<Item> list = new ArrayList<>();
		for(Option o : preferenceOptions) {
			list.add(new Item(o.text, true));
		}
		MutilSelectItemsDialog dialog = new MutilSelectItemsDialog(rootActivity, list, list.size(), new MutilSelectItemsDialog.OnSelectedListener(){
			@Override
			public void onSelected(List<Item> selectedList) {
				StringBuilder sb = new StringBuilder();
				for(Item i : selectedList){
					sb.append(i.content);
					sb.append(",");
				}
				// Every item is followed by a comma, so the last character is cut: selecting
				// Stocks and Funds builds "Stocks,Funds," and saves "Stocks,Funds".
				String preference = sb.substring(0, sb.length() - 1);
				text_userinfo_person_invest_preference.setText(preference);
				saveInvestPreference(preference);
			}
		});
		dialog.show();
	}

	private void chooseInvestExperience(){
		if(experienceOptions == null){
			loadOptionList("InvestExperience", new NetResopnseImplListener(){
				@Override
				public <T> void onResponse(int flag, String url, T data) {
					super.onResponse(flag, url, data);
					GetOptionListRecevier receiver = (GetOptionListRecevier)data;
					experienceOptions = receiver.datas;
					showExperienceDialog();
				}
			});
		}else{
			showExperienceDialog();
		}
	}

	/**
	 * Single-choice dialog; the chosen text is shown before the save request is even sent, so the
	 * row reflects the pick whatever the server returns.
	 */
	final void showExperienceDialog(){
		List<String> list = new ArrayList<>();
		for(Option o : experienceOptions){
			list.add(o.text);
		}
		SelectItemCommonDialog dialog = new SelectItemCommonDialog(rootActivity,list , new DialogResultListener() {
			@Override
			public void onResultSelect(String resultName) {
				text_userinfo_person_invest_experience.setText(resultName);
				saveInvestExperience(resultName);
			}
		});
		dialog.show();
	}

	/**
	 * Same pattern for year income; it needs yearIncomeOptions filled by chooseYearIncome before
	 * it runs.
	 */
	final void showYearIncomeDialog(){
		List<String> list = new ArrayList<>();
		for(Option o : yearIncomeOptions){
			list.add(o.text);
		}
		SelectItemCommonDialog dialog = new SelectItemCommonDialog(rootActivity, list, new DialogResultListener() {
			@Override
			public void onResultSelect(String resultName) {
				text_userinfo_person_yearIncome.setText(resultName);
				saveYearIncome(resultName);
			}
		});
		dialog.show();
	}

	/**
	 * Same fetch-once-then-cache flow as chooseInvestPreference, for the InvestPeriod list.
	 */
	private void chooseInvestPeriod(){
		if(periodOptions == null){
			loadOptionList("InvestPeriod", new NetResopnseImplListener(){
				@Override
				public <T> void onResponse(int flag, String url, T data) {
					super.onResponse(flag, url, data);
					GetOptionListRecevier receiver = (GetOptionListRecevier)data;
					periodOptions = receiver.datas;
					showPeriodDialog();
				}
			});
		}else{
			showPeriodDialog();
		}
	}

	final void showPeriodDialog(){
		List<String> list = new ArrayList<>();
		for(Option o : periodOptions){
			list.add(o.text);
		}
		SelectItemCommonDialog dialog = new SelectItemCommonDialog(rootActivity, list, new DialogResultListener() {
			@Override
			public void onResultSelect(String resultName) {
				text_userinfo_person_invest_period.setText(resultName);
				saveInvestPeriod(resultName);
			}
		});
		dialog.show();
	}

	/**
	 * Sends the joined preference string as productInterest; on reply the value is written into
	 * currentModel, the cached user is updated and a membership refresh event is broadcast.
	 */
	final void saveInvestPreference(final String preference){
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("productInterest", preference);
		new SaveUserInvestPreferenceNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener(){
			@Override
			public <T> void onResponse(int flag, String url, T data) {
				super.onResponse(flag, url, data);
				// When currentModel was never set, the reply changes nothing locally and sends no
				// refresh.
				if(currentModel != null){
					currentModel.investPreference = preference;
					UserInfoUpdater.updateCachedUser();
					//通知会员中心刷新
					notifyMembershipRefresh();
				}
			}
		});
	}

	/**
	 * Broadcasts RefreshMembershipCenterRootEvent through the application's root event channel.
	 */
	final void notifyMembershipRefresh(){
		FinanceSecretApplication.mApplication.sendRootEvent(new RefreshMembershipCenterRootEvent());
	}

	/**
	 * Same reply handling as saveInvestPreference, storing the value in investExperience.
	 */
	final void saveInvestExperience(final String experience){
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("investExperience", experience);
		new SaveUserInvestExperienceNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener(){
			@Override
			public <T> void onResponse(int flag, String url, T data) {
				super.onResponse(flag, url, data);
				if(currentModel != null){
					currentModel.investExperience = experience;
					UserInfoUpdater.updateCachedUser();
					//通知会员中心刷新
					notifyMembershipRefresh();
				}
			}
		});
	}

	/**
	 * Same reply handling again, storing the value in investPeriod.
	 */
	final void saveInvestPeriod(final String period){
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("investPeriod", period);
		new SaveUserInvestPeriodNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener(){
			@Override
			public <T> void onResponse(int flag, String url, T data) {
				super.onResponse(flag, url, data);
				if(currentModel != null){
					currentModel.investPeriod = period;
					UserInfoUpdater.updateCachedUser();
					//通知会员中心刷新
					notifyMembershipRefresh();
				}
			}
		});
	}

	private void selectHeadPortrait() {
		showPictureDialog();
	}

	/**
	 * Each opener starts a host activity with a FRAGMENT_INDEX extra choosing the screen to show;
	 * no result is read back here, and the rows redraw when an UpdateUserInfoRootEvent arrives.
	 */
	private void openIntroductionPage(){
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3134);
		startActivity(intent);
	}
	private void openPostPage() {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3123);
		startActivity(intent);
	}
	private void openOfficeAddressPage(){
		Intent intent = new Intent(rootActivity, GroupRegisterOfficeAddressActivity.class);
		// Tells the address screen it was opened from this fragment.
		intent.putExtra("isComeFromPersonFragment", true);
		startActivity(intent);
	}
	private void openOfficeOriginPage(){
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1114);
		startActivity(intent);
	}

	/**
	 * Fetches the YearIncome options once, then opens showYearIncomeDialog from the cache.
	 */
	private void chooseYearIncome(){
		if(yearIncomeOptions == null){
			loadOptionList("YearIncome", new NetResopnseImplListener(){
				@Override
				public <T> void onResponse(int flag, String url, T data) {
					super.onResponse(flag, url, data);
					GetOptionListRecevier receiver = (GetOptionListRecevier)data;
					yearIncomeOptions = receiver.datas;
					showYearIncomeDialog();
				}
			});
		}else{
			showYearIncomeDialog();
		}
	}

    /**
     * Blank values are dropped. Unlike the investment saves, this request is built by hand: id,
     * registration type label and year income wrapped in a BeanLoginedRequest carrying the device
     * fingerprint.
     */
    final void saveYearIncome(String yearIncome) {
        if (yearIncome == null || "".equals(yearIncome)) {
            return;
        }
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        UserModel currenUser = joleControlModel.getCurrentUser();
        if (currenUser == null) {
            return;
        }
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.setParam("id", currenUser.getId());
        sender.setParam("userType", userType);
        sender.setParam("yearIncome", yearIncome);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest bean = new BeanLoginedRequest(sender);
        bean.code = code;
        // The fragment itself is the listener, so the reply arrives in onResponse under the
        // requestSaveUserInCome flag.
        new EmptyCommonLoginedNetRecevier().netSaveUserInCome(rootActivity, bean, this);
    }
    
    
    @Override
    public void onPause() {
    	super.onPause();
    }

	/**
	 * Scales the cropped picture, encodes it as PNG and uploads it as a multipart file next to a
	 * URL-encoded request parameter; the reply arrives in onResponse under
	 * requestGetUploadUserImage.
	 */
	private void uploadHeadPortrait(Bitmap bitmap) {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();

		UserModel currenUser = joleControlModel.getCurrentUser();
		if(currenUser == null){
			return;
		}
		String userType = ViewHelper.getRegisterTypeLabel();

		// BitmapScaler reduces the picture with 160 as its size argument before encoding, which
		// keeps the upload small.
		Bitmap imageBitmap = BitmapScaler.scaleBitmap(bitmap, 160);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 60 for this format.
		imageBitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
		byte[] data = bos.toByteArray();
		String code = RootApplication.getFingerPrint();
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("id", currentModel.id);
		commonSender.setParam("userType", userType);
		BeanLoginedRequest req = new BeanLoginedRequest(commonSender);
		req.code = code;
		String param = null;
		try {
			// The request's string form is URL-encoded as UTF-8 and sent as the "param" form
			// field; if encoding failed it would be sent as null.
			param = URLEncoder.encode(req.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogFactory.getLog(getClass()).error(e.getMessage(), e);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("param", param);
		HashMap<String, UploadTypeStreamMatchs> files=new HashMap<String, UploadTypeStreamMatchs>();
		// The image bytes go under the part name image_byte with type image/png.
		files.put("image_byte", new UploadTypeStreamMatchs("image/png", "headProrait.png", data));
		new PictureUrlNetRecevier().netGetUploadUserImage(rootActivity, req, this, files, params);
		// The local preview is set right after sending, before the server has confirmed the
		// upload.
		userLoginUri.setImageBitmap(imageBitmap);
	}


	/**
	 * Label under which the picture dialog records the photo path; showPictureDialog replaces it
	 * with a fresh UUID on every opening, and onActivityResult looks the path up with the same
	 * value.
	 */
	public String originalLabel = PersonFragment.class.getCanonicalName();

	
	@Override
	public <T> void onResponse(int flag, String url, T data) {
		super.onResponse(flag, url, data);
		if(flag == PictureUrlNetRecevier.requestGetUploadUserImage && data instanceof PictureUrlNetRecevier){
	        PictureUrlNetRecevier receiver = (PictureUrlNetRecevier)data;
	        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
	        UserModel currenUser = joleControlModel.getCurrentUser();
			if(currenUser == null){
				return;
			}
			// The returned image URL is stored on the current user and in the database, then
			// broadcast with this class's simple name as the event source.
			currenUser.headImageUrl = receiver.datas.imageUrl;
			saveUserToDatabase();
			UpdateHeadProtraitRootEvent event = new UpdateHeadProtraitRootEvent(PersonFragment.class.getSimpleName(), receiver.datas.imageUrl);
			FinanceSecretApplication.getmApplication().sendRootEvent(event);
		}else if(flag == EmptyCommonLoginedNetRecevier.requestSaveUserInCome){
			JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
			if(joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN){
				return;
			}
			UserModel currenUser = joleControlModel.getCurrentUser();
			if(currenUser == null){
				return;
			}
			// The saved value is read back from the request URL, not from the response body.
			// Example: a query of param=%7B...%7D decodes to param={...}, and the part after "="
			// is the JSON of the BeanLoginedRequest.
			String str = URI.create(url).getQuery();
			try {
				str = URLDecoder.decode(str, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String[] split_test = str.split("=");
			str=split_test[1];
			Type type = new TypeToken<BeanLoginedRequest<CommonSender>>(){}.getType();
			BeanLoginedRequest<CommonSender> bean=GsonFormat.getGsonInstance().fromJson(str, type);
			CommonSender commonSender = bean.getParam();
			// Appending "" turns the stored parameter into a String before it goes to the user,
			// the cache and the row.
			String yearIncome=commonSender.get("yearIncome")+"";
			currenUser.yearIncome = yearIncome;
			UserInfoUpdater.updateCachedUser();
			text_userinfo_person_yearIncome.setText(yearIncome);
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int flag, int code, String message, T data) {
		super.onResponseCheckFailed(flag, code, message, data);
	}

	/**
	 * Writes the current user to the main SQL store, skipping when logged out or when the user has
	 * no id.
	 */
	private void saveUserToDatabase(){
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if(joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN){
			return;
		}
		UserModel currenUser = joleControlModel.getCurrentUser();
		if(currenUser == null || currenUser.id == null){
			return;
		}
		// openConnect is called while building the argument, so the update runs on an open
		// connection and closeConnect follows it.
		FinanceSecretApplication.updateUserModel(currenUser, FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}
	private void openSexPage() {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1112);
		startActivity(intent);
	}
	private void openNameEditPage() {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1113);
		startActivity(intent);
	}

	/**
	 * A new UUID label per opening keeps each photo path apart; the dialog is built once and later
	 * only given the new label.
	 */
	private void showPictureDialog(){
		originalLabel = UUID.randomUUID().toString();
		if(mPictureDialogInFragment == null){
			mPictureDialogInFragment = new SelectOrignalPictureDialogInFragment(PersonFragment.this, originalLabel);
		}else{
			mPictureDialogInFragment.setOriginalLabel(originalLabel);
		}
		mPictureDialogInFragment.show();
	}

	private void closeActivity(){
		rootActivity.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode != Activity.RESULT_OK) {
			return;
		}
		switch(requestCode) {
			// Request 1 gets the picture's Uri stored under originalLabel, copies its stream to a
			// file named headProtait.data and crops that file; a missing Uri or any exception
			// shows the upload-failed toast.
			case 1:
				try {
					Uri uri = SelectOrignalPictureDialogInFragment.getCorgePath(originalLabel);
					if(uri == null){
						toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.setting_person_upload_headportrait_failed));
						return;
					}
					String imagePath = ImageShotStorage.saveImageStream(rootActivity.getContentResolver().openInputStream(uri), "headProtait.data");
					if(null != imagePath) {
						startHeadPortraitCrop(imagePath, null);
					}
				} catch (Exception e) {
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.setting_person_upload_headportrait_failed));
				}

				break;
			// Request 2 gets the picked picture's Uri from the result intent and crops it
			// directly; no intent at all shows the failure toast.
			case 2:
				if(data != null) {
					Uri imageUri = data.getData();
					if(imageUri != null) {
						startHeadPortraitCrop(null, imageUri);
					}
				} else {
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.setting_person_upload_headportrait_failed));
				}
				break;
			// The crop screen returns a file path in the "data" extra; an existing file is loaded
			// as a bitmap and uploaded, and any exception, including a null intent, shows the
			// failure toast.
			case 3001:
				try {
					String imageFileName = data.getExtras().getString("data");
					File imageFile = new File(imageFileName);
					if(imageFile.isFile()) {
						Bitmap bitmap = BitmapLoader.loadBitmap(rootActivity, "file://" + imageFile.getAbsolutePath());
						uploadHeadPortrait(bitmap);
					}
				} catch (Exception e) {
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.setting_person_upload_headportrait_failed));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the crop screen with either a file path or a content Uri, never both, and waits for
	 * request 3001 handled above.
	 */
	private void startHeadPortraitCrop(final String corgePath, final Uri imageUri) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3132);
		if(corgePath != null) {
			intent.putExtra("Nessary_params", corgePath);
		} else if(imageUri != null) {
			intent.putExtra("Nessary_params_Uri", imageUri);
		}
		startActivityForResult(intent, 3001);
	}
	
	// save bitmap
	public static String saveBitmap(Bitmap bitmap,String filename, int quality) {	
		// Creates the shot directory if needed, saves the bitmap there under filename and returns
		// its full path, or null when saving fails.
		String shotDirectory = ImageShotStorage.getShotDirectory();
		File destDir = new File(shotDirectory);
		if(!destDir.exists()) {
			destDir.mkdirs();
		}
		// The path is computed before saving and only returned on success.
		String amplifierSharingFilePath = ImageShotStorage.buildImagePath(filename);
		boolean saveBitmapToDir = BitmapStorage.saveBitmapToDir(shotDirectory,bitmap, filename, quality, true);
		if(!saveBitmapToDir) {
			return null;
		}
		return amplifierSharingFilePath;
	}
	
	// save bitmap ,and return path of bitmap
	public static String saveBitmap(Bitmap bitmap,String filename) {
		// Defaults the quality to 40.
		return saveBitmap(bitmap, filename, 40);
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
		// Nothing happens until the picture dialog exists; otherwise the granted request code
		// picks between taking and choosing a photo.
		if (mPictureDialogInFragment != null) {
			// The photo action runs only when every permission in the matching group was granted.
			if (requestCode == SelectOrignalPictureDialogInFragment.REQUEST_CODE_PERMISSION_CAMERA && perms.size() == mPictureDialogInFragment.permission_camera.length) {
				mPictureDialogInFragment.takePhoto();
			} else if (requestCode == SelectOrignalPictureDialogInFragment.REQUEST_CODE_PERMISSION_ALBUM && perms.size() == mPictureDialogInFragment.permission_album.length) {
				mPictureDialogInFragment.choosePhoto();
			}
			return;
		}
	}

}
