/*
 * Builds the logged-in home page. It titles the page, nests six section fragments into the
 * layout's containers and wires pull-to-refresh on the surrounding frame. A pull is allowed only
 * when the scroll view is at its top. A started refresh broadcasts an UpdateHomePagerRootEvent
 * through the application after half a second and ends the refresh animation after three seconds,
 * whether or not anything answered the event.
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
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.PlanHomeClientFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.PlanHomeFuctionFragment;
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

public class HomeFragment extends GroupFinanceSecretFragment {

	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.home_accout)
	LinearLayout home_accout;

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
		return inflater.inflate(R.layout.home_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fields must be bound before initViews touches them.
		ViewInjector2.getInstance().inject(this, view);

		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(2131624049));
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		// Horizontal drags are kept from starting a pull, so sideways swipes do not begin a
		// refresh.
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// This checks mScrollView rather than the content argument, so a pull is possible
				// only while the scroll view is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				// Both runnables are timed from when the pull begins. The event goes out at 500 ms
				// and stopRefresh runs at 3000 ms, so the spinner shows for about three seconds
				// whatever the listeners do.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					public void run() {
						// The event carries this class's canonical name, which identifies the home
						// page as the sender.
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

		// All six children are replaced in one transaction on the child fragment manager, so they
		// are nested under this fragment. Commit is asynchronous, so the children attach only once
		// the transaction runs.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.home_accout, new PlanHomeFuctionFragment());
		ft.replace(R.id.home_client, new PlanHomeClientFragment());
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
		// Unlike the two no-login pages, this page returns true.
		return true;
	}
}
