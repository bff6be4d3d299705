/*
 * Shows a read-only page of one customer's details. onViewCreated takes a serialized
 * ClientCustomerEntity from the fragment arguments, and initViews then sets up the screen: it
 * wires the back control, hides the separator lines, gives each detail field a one-space hint and
 * copies each entity field into its TextView. The arguments must hold the entity under
 * nessary_params before the view is created, because bindCustomerInfo reads it without a null
 * check. The back control is the only click this screen handles, and it finishes the host
 * activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersPartAllViewFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	/**
	 * Bundle key under which the caller stores the ClientCustomerEntity. onViewCreated reads it
	 * with getSerializable.
	 */
	public static String nessary_params = "CustomersPartViewMoreFragment_nessary_params";

	@InV(on = true, id = R.id.profole_return)
	protected LinearLayout profole_return;

	@InV(id = R.id.title)
	protected TextView title;

	/**
	 * 生日
	 */
	@InV(id = R.id.age_common)
	protected TextView age_common;
	/**
	 * ID号码
	 */
	@InV(id = R.id.iDCard)
	protected TextView iDCard;
	/**
	 * 籍贯
	 */
	@InV(id = R.id.placeOfBirth)
	protected TextView placeOfBirth;

	/**
	 * 婚姻状况
	 */
	@InV(id = R.id.maritalStatus)
	protected TextView maritalStatus;
	/**
	 * 家里电话
	 */
	@InV(id = R.id.homePhone)
	protected TextView homePhone;

	/**
	 * 通信地址
	 */
	@InV(id = R.id.mailingAddress)
	protected TextView mailingAddress;
	/**
	 * 电子邮件
	 */
	@InV(id = R.id.eMail)
	protected TextView eMail;
	/**
	 * 个人经历
	 */
	@InV(id = R.id.personalExperience)
	protected TextView personalExperience;
	/**
	 * 关注产品
	 */
	@InV(id = R.id.productsOfInterest)
	protected TextView productsOfInterest;

	@InV(id = R.id.workDetail)
	protected TextView workDetail;
	@InV(id = R.id.economicCome)
	protected TextView economicCome;

	@InV(id = R.id.layout_info_iDCard)
	protected RelativeLayout layout_info_iDCard;
	@InV(id = R.id.layout_info_placeOfBirth)
	protected RelativeLayout layout_info_placeOfBirth;
	@InV(id = R.id.layout_info_homePhone)
	protected RelativeLayout layout_info_homePhone;
	@InV(id = R.id.layout_info_mailingAddress)
	protected RelativeLayout layout_info_mailingAddress;
	@InV(id = R.id.layout_info_EMail)
	protected RelativeLayout layout_info_EMail;
	@InV(id = R.id.layout_info_PersonalExperience)
	protected RelativeLayout layout_info_PersonalExperience;
	@InV(id = R.id.layout_info_ProductsOfInterest)
	protected RelativeLayout layout_info_ProductsOfInterest;
	@InV(id = R.id.layout_info_WorkDetail)
	protected RelativeLayout layout_info_WorkDetail;
	@InV(id = R.id.layout_info_EconomicCome)
	protected RelativeLayout layout_info_EconomicCome;

	/**
	 * Separator views under the detail rows. initViews hides each of these before any data is
	 * bound.
	 */
	@InV(id = R.id.layout_info_iDCard_line)
	protected View layout_info_iDCard_line;
	@InV(id = R.id.layout_info_placeOfBirth_line)
	protected View layout_info_placeOfBirth_line;
	@InV(id = R.id.layout_info_homePhone_line)
	protected View layout_info_homePhone_line;
	@InV(id = R.id.layout_info_mailingAddress_line)
	protected View layout_info_mailingAddress_line;
	@InV(id = R.id.layout_info_PersonalExperience_line)
	protected View layout_info_PersonalExperience_line;
	@InV(id = R.id.layout_info_ProductsOfInterest_line)
	protected View layout_info_ProductsOfInterest_line;
	@InV(id = R.id.layout_info_WorkDetail_line)
	protected View layout_info_WorkDetail_line;

	@InV(id = R.id.layout_info_customer_down)
	protected RelativeLayout layout_info_customer_down;
	@InV(id = R.id.layout_info_customerType)
	protected RelativeLayout layout_info_customerType;
	@InV(id = R.id.layout_info_maritalStatus)
	protected RelativeLayout layout_info_maritalStatus;

	/**
	 * 真实姓名
	 */
	@InV(id = R.id.text_userinfo_person_name)
	TextView text_userinfo_person_name;

	@InV(id = R.id.text_userinfo_person_sex)
	TextView text_userinfo_person_sex;
	/**
	 * 年薪
	 */
	@InV(id = R.id.text_userinfo_person_yearIncome)
	TextView text_userinfo_person_yearIncome;

	/**
	 * 手机号
	 */
	@InV(id = R.id.text_userinfo_person_mobile)
	TextView text_userinfo_person_mobile;

	/**
	 * 岗位标签
	 */
	@InV(id = R.id.text_userinfo_person_post_tag)
	TextView text_userinfo_person_post_tag;
	/**
	 * 岗位
	 */
	@InV(id = R.id.text_userinfo_person_post)
	TextView text_userinfo_person_post;

	/**
	 * Set once in onViewCreated and read by bindCustomerInfo; every detail view is filled from
	 * this object.
	 */
	private ClientCustomerEntity info;

	public CustomersPartAllViewFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.a_profile_main_customer_more_part, container, false);
		ViewInjector2.getInstance().inject(this, v, true);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection runs again against the view passed here, so the annotated fields are bound
		// before initViews dereferences them.
		ViewInjector2.getInstance().inject(this, view, true);

		// If the key is absent, info is null and bindCustomerInfo throws on info.fullName. If
		// getArguments() itself returns null, this line throws.
		info = (ClientCustomerEntity) getArguments().getSerializable(nessary_params);

		initViews();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {
		profole_return.setEnabled(true);
		profole_return.setOnClickListener(this);

		//自定义默认标题
		title.setText("查看更多客户信息");

		// INVISIBLE keeps each line's space in the layout, unlike GONE, so the rows keep their
		// spacing while the lines are not drawn.
		layout_info_iDCard_line.setVisibility(View.INVISIBLE);
		layout_info_placeOfBirth_line.setVisibility(View.INVISIBLE);
		layout_info_homePhone_line.setVisibility(View.INVISIBLE);
		layout_info_mailingAddress_line.setVisibility(View.INVISIBLE);
		layout_info_PersonalExperience_line.setVisibility(View.INVISIBLE);
		layout_info_ProductsOfInterest_line.setVisibility(View.INVISIBLE);
		layout_info_WorkDetail_line.setVisibility(View.INVISIBLE);

		// Hints are set before values are bound, so every field has its one-space hint whatever
		// the entity holds.
		clearPlaceholders();
		bindCustomerInfo();
	}

	private void clearPlaceholders() {
		ViewHelper.setHintText(iDCard, " ");
		ViewHelper.setHintText(placeOfBirth, " ");
		ViewHelper.setHintText(maritalStatus, " ");
		ViewHelper.setHintText(homePhone, " ");
		ViewHelper.setHintText(mailingAddress, " ");
		ViewHelper.setHintText(eMail, " ");
		ViewHelper.setHintText(personalExperience, " ");
		ViewHelper.setHintText(productsOfInterest, " ");
		ViewHelper.setHintText(workDetail, " ");
		ViewHelper.setHintText(economicCome, " ");
	}

	private void bindCustomerInfo() {
		// The header prefers the customer's name. For example, fullName "Li" gives the title "Li",
		// and an empty name falls back to the generic customer-info caption. This replaces the
		// default caption set in initViews.
		if (CommonUtils.isNotEmpty(info.fullName)) {
			title.setText(info.fullName);
		} else {
			title.setText("客户信息");
		}

		ViewHelper.setTextOrEmpty(text_userinfo_person_name, info.fullName);
		ViewHelper.setTextOrEmpty(text_userinfo_person_sex, info.gender);
		// 职务格式为 "标签,岗位"
		if (CommonUtils.isNotEmpty(info.title)) {
			// For example, "Manager,Sales" shows "Manager" as the tag and "Sales" as the post, and
			// "A,B,C" uses only "A" and "B". "Sales" alone hides the tag. A trailing comma, as in
			// "Manager,", yields one element because split drops trailing empty strings, so the
			// tag is hidden and the post is "Manager". When title is empty, neither view is
			// touched.
			String[] strs = info.title.split(",");
			if (strs.length > 1) {
				text_userinfo_person_post_tag.setText(strs[0]);
				text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
				ViewHelper.setTextOrEmpty(text_userinfo_person_post, strs[1]);
			} else {
				ViewHelper.setTextOrEmpty(text_userinfo_person_post, strs[0]);
				text_userinfo_person_post_tag.setVisibility(View.GONE);
			}
		}
		ViewHelper.setTextOrEmpty(text_userinfo_person_mobile, info.mobile);
		// Income and birthday go through setAnyText, not the setTextOrEmpty used for the string
		// fields.
		ViewHelper.setAnyText(text_userinfo_person_yearIncome, info.yearIncome);
		ViewHelper.setAnyText(age_common, info.birthday);
		ViewHelper.setTextOrEmpty(iDCard, info.citizenID);
		ViewHelper.setTextOrEmpty(placeOfBirth, info.birthplace);
		ViewHelper.setTextOrEmpty(maritalStatus, info.maritalStatus);

		ViewHelper.setTextOrEmpty(homePhone, info.homePhone);
		ViewHelper.setTextOrEmpty(mailingAddress, info.correspondenceAddress);
		ViewHelper.setTextOrEmpty(eMail, info.email);
		ViewHelper.setTextOrEmpty(personalExperience, info.biography);
		ViewHelper.setTextOrEmpty(productsOfInterest, info.productInterest);
		ViewHelper.setTextOrEmpty(workDetail, info.workDetails);
		ViewHelper.setTextOrEmpty(economicCome, info.wealthSource);
	}

	@Override
	public void onClick(View v) {
		// Finishing the host activity closes this page and returns no result.
		if (v.getId() == R.id.profole_return) {
			rootActivity.finish();
		}
	}

	/**
	 * Always returns true, so the base class is told that this screen needs a logged-in user.
	 */
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

}
