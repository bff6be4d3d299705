/*
 * Shows two market indices side by side and opens a detail page for the one tapped. Each index
 * shows its name, price date, latest price and percent change, with the change colored by its
 * sign. On view creation a cache read and then a network request start through MakitIndexRecevier;
 * a home-page update event repeats the network request 900 ms later unless the user is logged out.
 * Replies under requestGetIndies are stored in datas, which both the display and the click handler
 * read.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.MakitIndexRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 首页市场指数Fragment
 */
public class HomePageMaketIndexFragment extends FinanceSecretFragment implements View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
			Bundle savedInstanceState) {
		View rootView = null;
		rootView = pInflater.inflate(R.layout.layout_homepage_markit_index,
				pContainer, false);
		
		return rootView;
	}
	
	@InV(name="text_one_title")
	TextView text_one_title;
	@InV(name="text_one_tiem")
	TextView text_one_tiem;
	@InV(name="text_one_earing")
	TextView text_one_earing;
	@InV(name="text_one_number")
	TextView text_one_number;
	@InV(name="text_two_title")
	TextView text_two_title;
	@InV(name="text_two_time")
	TextView text_two_time;
	@InV(name="text_two_earing")
	TextView text_two_earing;
	@InV(name="text_two_number")
	TextView text_two_number;
	@InV(name="layout_one")
	RelativeLayout layout_one;
	@InV(name="layout_two")
	RelativeLayout layout_two;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		initViews();
	}
	
	private void initViews(){
		layout_one.setOnClickListener(this);
		layout_two.setOnClickListener(this);
		// The cache read is started before the network request, and both pass this fragment as the
		// callback.
		loadCachedIndices();
		loadIndices();
	}
	
	private void loadCachedIndices(){
		MakitIndexRecevier accoutInfoRecevier = new MakitIndexRecevier();
		accoutInfoRecevier.netGetDifClientInfoInCache(rootActivity, HomePageMaketIndexFragment.this);
	}
	@Override
	public void onEventMainThread(final RootEvent rootEvent) {
		super.onEventMainThread(rootEvent);
		if(rootEvent == null){
			return;
		}
		if(rootEvent instanceof UpdateHomePagerRootEvent){
			// A missing role model or an UNLOGIN role ends handling with no reload.
			if(FinanceSecretApplication.getmApplication().getJoleControlModel() == null
					|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN){
				return;
			} 
			// The reload is posted on text_one_title with a 900 ms delay.
			ViewHelper.postDelayedSafely(text_one_title, new Runnable() {
				@Override
				public void run() {
					loadIndices();
				}
			}, 900);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * The request carries an empty parameter map; only the fingerprint is set, as request.code.
	 */
	final void loadIndices(){
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender accoutSender = new CommonSender();
		
		String timeStampe = RootApplication.getFingerPrint();
		final BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(accoutSender);
		request.code = timeStampe;
		MakitIndexRecevier accoutInfoRecevier = new MakitIndexRecevier();
		accoutInfoRecevier.netGetIndies(rootActivity, request, HomePageMaketIndexFragment.this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public <T> void onResponse(int code, String msg, T pT) {
		super.onResponse(code, msg, pT);
		if(code == MakitIndexRecevier.requestGetIndies && pT instanceof MakitIndexRecevier){
			MakitIndexRecevier recevier = (MakitIndexRecevier) pT;
			// datas is replaced only by a non-null list, so a reply without data keeps the last
			// list for display and clicks.
			if(recevier.datas != null){
				datas = recevier.datas;
				showIndices(recevier.datas);
			}
			
		}
	}
	
	List<MakitIndexEntity> datas;
	
	/**
	 * Nothing changes unless at least two entries arrive, so a one-entry list leaves both panels
	 * as they were. Entries 0 and 1 fill the first and second panels. A negative change gets color
	 * ui2_text_41a899 and zero or above gets text_e16363, so -0.5 and 0.0 are colored differently.
	 */
	private void showIndices(List<MakitIndexEntity> result){
		if(result.size() > 1){
			ViewHelper.setTextOrEmpty(text_one_title, result.get(0).getName());
			ViewHelper.setDateText(text_one_tiem, result.get(0).getLatestPriceDate());
			ViewHelper.setTextOrEmpty(text_one_earing, CommonUtils.formatMoney(result.get(0).getLatestPrice()));
			// The percent sign is appended after formatMoney, so the change uses the same number
			// format as the price.
			ViewHelper.setTextOrEmpty(text_one_number, CommonUtils.formatMoney(result.get(0).getPercentChange()) + "%");
			ViewHelper.setTextOrEmpty(text_two_title, result.get(1).getName());
			ViewHelper.setDateText(text_two_time, result.get(1).getLatestPriceDate());
			ViewHelper.setTextOrEmpty(text_two_earing, CommonUtils.formatMoney(result.get(1).getLatestPrice()));
			ViewHelper.setTextOrEmpty(text_two_number, CommonUtils.formatMoney(result.get(1).getPercentChange()) + "%");
			if(result.get(0).getPercentChange() < 0)
			{
				text_one_number.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_41a899));
			}
			else
			{
				text_one_number.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_e16363));
			}
			if(result.get(1).getPercentChange() < 0)
			{
				text_two_number.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.ui2_text_41a899));
			}
			else
			{
				text_two_number.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_e16363));
			}
			
		}
		
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// datas is null until the first reply. layout_one needs at least one entry and layout_two
		// at least two, so with a one-entry list the first panel still opens a detail page even
		// though showIndices drew nothing.
		if(viewId == R.id.layout_one){
			if(datas == null){
				return;
			}
			if(datas.size() > 0){
				openIndexDetail(datas.get(0));
			}
		}else if(viewId == R.id.layout_two){
			if(datas == null){
				return;
			}
			if(datas.size() > 1){
				openIndexDetail(datas.get(1));
			}
		}
		
	}
	
	/**
	 * The whole entity is sent as the INDEXT_CODE extra, with FRAGMENT_INDEX 1122 choosing the
	 * page.
	 */
	private void openIndexDetail(MakitIndexEntity entity) {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1122);
		intent.putExtra("INDEXT_CODE", entity);
		startActivity(intent);
	}
}
