/*
 * Builds the home page shown before login. It repeats the logged-in home page's pull-to-refresh
 * rule and timing, but inflates its own layout and puts a no-login function fragment in the
 * account slot. It fills only five of the section containers and leaves home_client without a
 * child. The refresh event it sends carries HomeFragment's canonical name, the same tag the
 * logged-in page sends, so anything keyed on that tag reacts to a pull on either page.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.PlanHomeNoLoginFuctionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomePageAdvisorOrderFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomePageMaketIndexFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomePageMarketInfomationFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainAttentionTwoProductFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class HomeNoLoginFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.home_accout)
	LinearLayout home_accout;

	/**
	 * Bound like the other containers, but initViews puts no child fragment into it.
	 */
	@InV(id = R.id.home_client)
	LinearLayout home_client;

	@InV(id = R.id.homet_play)
	LinearLayout homet_play;
	@InV(id = R.id.homet_market_information)
	LinearLayout homet_market_information;
	@InV(id = R.id.homet_market_index)
	LinearLayout homet_market_index;

	@InV(id = R.id.home_product)
	LinearLayout home_product;

	@InV(id = R.id.mScrollView)
	ScrollView mScrollView;

	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_no_login_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding comes first because initViews uses title, the refresh frame and mScrollView.
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.home_product:

			break;

		case R.id.home_client:

			break;
		case R.id.homet_play:

			break;
		case R.id.home_accout:

			break;
		default:

			break;
		}

	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(2131624049));

		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Same rule as the logged-in page: a pull starts only when mScrollView is at its
				// top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				// The event goes out at 500 ms and the forced stop runs at 3000 ms after the pull
				// begins; the stop does not wait for any reply.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					public void run() {
						FinanceSecretApplication.getmApplication().sendRootEvent(
								new UpdateHomePagerRootEvent(HomeFragment.class.getCanonicalName()));
					}
				}, 500);

				rotate_header_list_view_frame.postDelayed(new Runnable() {
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 3000);
			}
		});

		// One commit adds the five children asynchronously through the child fragment manager. The
		// account slot gets the no-login function fragment instead of the logged-in one.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.home_accout, new PlanHomeNoLoginFuctionFragment());
		ft.replace(R.id.home_product, new MdlPdtMainAttentionTwoProductFragment());
		ft.replace(R.id.homet_play, new HomePageAdvisorOrderFragment());
		ft.replace(R.id.homet_market_index, new HomePageMaketIndexFragment());
		ft.replace(R.id.homet_market_information, new HomePageMarketInfomationFragment());
		ft.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 是否检查登录
	 */
	@Override
	public boolean shouldCheckLogin() {
		// This page reports no login check, matching the customer no-login page.
		return false;
	}
}
