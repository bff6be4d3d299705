/*
 * Shows a read-only page of extra details for one customer record. onCreateView inflates the
 * layout and binds the annotated fields with ViewInjector2. onViewCreated binds them again, reads
 * the ClientCustomerEntity stored in the arguments under nessary_params, and calls setupViews.
 * setupViews wires the return button, sets the header and hides the separator lines, then fillInfo
 * copies the entity's values into the text views. The only action is the return tap, which
 * finishes the host activity.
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

/**
 * The superclass supplies rootActivity, which onClick uses to close the screen.
 */
public class CustomersPartViewMoreFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.title)  protected TextView title;
	
	// 身份证号码
	@InV(id = R.id.iDCard)  protected TextView iDCard;    
	// 出生地
	@InV(id = R.id.placeOfBirth)  protected TextView placeOfBirth;    
	// 婚姻状况
	@InV(id = R.id.maritalStatus)  protected TextView maritalStatus;    
	// 家庭电话
	@InV(id = R.id.homePhone)  protected TextView homePhone;    
	// 通讯地址
	@InV(id = R.id.mailingAddress)  protected TextView mailingAddress;    
	// 邮箱
	@InV(id = R.id.eMail)  protected TextView eMail;    
	// 个人经历
	@InV(id = R.id.personalExperience)  protected TextView personalExperience;    
	// 有兴趣产品
	@InV(id = R.id.productsOfInterest)  protected TextView productsOfInterest;    
	// 工作详情
	@InV(id = R.id.workDetail)  protected TextView workDetail;    
	// 经济来源
	@InV(id = R.id.economicCome)  protected TextView economicCome;
	// 职称
	@InV(id = R.id.text_userinfo_person_post)  protected TextView text_userinfo_person_post;
	/**
	 * Shows the first part of a comma-separated title. fillInfo makes it visible only when the
	 * title has two or more parts.
	 */
	@InV(id = R.id.text_userinfo_person_post_tag)  TextView text_userinfo_person_post_tag;
	// 出生日期
	@InV(id = R.id.birthday)  protected TextView birthday;
	// 手机
	@InV(id = R.id.mobile)  protected TextView mobile;
	// 年收入
	@InV(id = R.id.yearmaker)  protected TextView yearmaker;
	@InV(id = R.id.mobilePhone)  protected TextView mobilePhone;
	
	/**
	 * setupViews enables this layout and sets this fragment as its click listener, so its taps
	 * reach onClick.
	 */
	@InV(id = R.id.profole_return,on=true)  protected LinearLayout profole_return;
	
	
	@InV(id = R.id.layout_info_iDCard)  protected RelativeLayout layout_info_iDCard;
	@InV(id = R.id.layout_info_placeOfBirth)  protected RelativeLayout layout_info_placeOfBirth;
	@InV(id = R.id.layout_info_maritalStatus)  protected RelativeLayout layout_info_maritalStatus;
	@InV(id = R.id.layout_info_homePhone)  protected RelativeLayout layout_info_homePhone;
	@InV(id = R.id.layout_info_mailingAddress)  protected RelativeLayout layout_info_mailingAddress;
	@InV(id = R.id.layout_info_EMail)  protected RelativeLayout layout_info_EMail;
	@InV(id = R.id.layout_info_PersonalExperience)  protected RelativeLayout layout_info_PersonalExperience;
	@InV(id = R.id.layout_info_ProductsOfInterest)  protected RelativeLayout layout_info_ProductsOfInterest;
	@InV(id = R.id.layout_info_WorkDetail)  protected RelativeLayout layout_info_WorkDetail;
	@InV(id = R.id.layout_info_EconomicCome)  protected RelativeLayout layout_info_EconomicCome;
	@InV(id = R.id.layout_info_customerType)  protected RelativeLayout layout_info_customerType;
    @InV(id = R.id.layout_info_customer_down) protected RelativeLayout layout_info_customer_down;
	
	/**
	 * setupViews sets every separator below to INVISIBLE, not GONE, so each line still takes up
	 * its space in the layout.
	 */
	@InV(id = R.id.layout_info_iDCard_line)  protected View layout_info_iDCard_line;
	@InV(id = R.id.layout_info_placeOfBirth_line)  protected View layout_info_placeOfBirth_line;
	@InV(id = R.id.layout_info_homePhone_line)  protected View layout_info_homePhone_line;
	@InV(id = R.id.layout_info_mailingAddress_line)  protected View layout_info_mailingAddress_line;
	@InV(id = R.id.layout_info_PersonalExperience_line)  protected View layout_info_PersonalExperience_line;
	@InV(id = R.id.layout_info_ProductsOfInterest_line)  protected View layout_info_ProductsOfInterest_line;
	@InV(id = R.id.layout_info_WorkDetail_line)  protected View layout_info_WorkDetail_line;
	@InV(id = R.id.layout_info_birthday_line)  protected View layout_info_birthday_line;
	@InV(id = R.id.layout_info_post_line)  protected View layout_info_post_line;
	@InV(id = R.id.layout_info_mobile_line)  protected View layout_info_mobile_line;

	/**
	 * Assigned from the arguments in onViewCreated. fillInfo reads its fields without a null
	 * check, so the argument must hold a ClientCustomerEntity before the view is created.
	 */
	private ClientCustomerEntity info;

    /**
     * The argument key under which callers must put the Serializable ClientCustomerEntity before
     * they show this fragment.
     */
    public static String nessary_params = "CustomersPartViewMoreFragment_nessary_params";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		View contentView = inflater.inflate(R.layout.fragment_customers_secret_view_more, container, false);
		// Binds the annotated fields to the new view. onViewCreated binds them again against the
		// same view.
		ViewInjector2.getInstance().inject(this, contentView, true);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, true);
		// getArguments() must not be null, and the stored value must be a ClientCustomerEntity, or
		// this cast throws.
		info = (ClientCustomerEntity) getArguments().getSerializable(nessary_params);
		// Runs after both injection and the argument read, because setupViews and fillInfo use the
		// bound views and info.
		setupViews();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void setupViews() {
		profole_return.setEnabled(true);
		profole_return.setOnClickListener(this);
		title.setText("查看更多客户信息");
		layout_info_iDCard_line.setVisibility(View.INVISIBLE);
		layout_info_placeOfBirth_line.setVisibility(View.INVISIBLE);
		layout_info_homePhone_line.setVisibility(View.INVISIBLE);
		layout_info_mailingAddress_line.setVisibility(View.INVISIBLE);
		layout_info_PersonalExperience_line.setVisibility(View.INVISIBLE);
		layout_info_ProductsOfInterest_line.setVisibility(View.INVISIBLE);
		layout_info_WorkDetail_line.setVisibility(View.INVISIBLE);
		layout_info_birthday_line.setVisibility(View.INVISIBLE);
		layout_info_post_line.setVisibility(View.INVISIBLE);
		layout_info_mobile_line.setVisibility(View.INVISIBLE);
		// Fills the values last, after the static parts of the page are set.
		fillInfo();
	}

	private void fillInfo(){
		// Every field gets the same empty hint before any value is written, so no field keeps the
		// hint from the layout.
		ViewHelper.setHintText(iDCard, "");
		ViewHelper.setHintText(placeOfBirth, "");
		ViewHelper.setHintText(maritalStatus, "");
		ViewHelper.setHintText(homePhone, "");
		ViewHelper.setHintText(mailingAddress, "");
		ViewHelper.setHintText(eMail, "");
		ViewHelper.setHintText(personalExperience, "");
		ViewHelper.setHintText(productsOfInterest, "");
		ViewHelper.setHintText(workDetail, "");
		ViewHelper.setHintText(economicCome, "");
		ViewHelper.setHintText(text_userinfo_person_post, "");
		ViewHelper.setHintText(mobile, "");
		ViewHelper.setHintText(yearmaker, "");
		ViewHelper.setHintText(birthday, "");

		// Layout names and entity names differ. For example, iDCard shows citizenID, placeOfBirth
		// shows birthplace, mailingAddress shows correspondenceAddress and economicCome shows
		// wealthSource.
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
		// A title such as "A,B" splits into two parts: the tag shows "A" and the post field shows
		// "B". A title "B" puts "B" in the post field and hides the tag. Parts after the second
		// are dropped. split drops trailing empty parts, so "A," counts as one part. An empty
		// title touches neither view, and the tag keeps its layout visibility.
		if (CommonUtils.isNotEmpty(info.title)) {
			String[] arrays = info.title.split(",");
			if (arrays.length > 1) {
				text_userinfo_person_post_tag.setText(arrays[0]);
				text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
				ViewHelper.setTextOrEmpty(text_userinfo_person_post, arrays[1]);
			} else {
				ViewHelper.setTextOrEmpty(text_userinfo_person_post, arrays[0]);
				text_userinfo_person_post_tag.setVisibility(View.GONE);
			}
		}
		// Birthday goes through setDateText rather than setTextOrEmpty, so ViewHelper handles its
		// formatting.
		ViewHelper.setDateText(birthday, info.birthday);
		ViewHelper.setTextOrEmpty(mobile, info.mobile);
		ViewHelper.setTextOrEmpty(yearmaker, info.yearIncome);
	}
	
	
	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Only the return layout has a case. Finishing rootActivity closes the page without
		// setting any result.
		switch (v.getId()) {
		case R.id.profole_return:
			rootActivity.finish();
			break;
		default:
			break;
		}
	}

}
