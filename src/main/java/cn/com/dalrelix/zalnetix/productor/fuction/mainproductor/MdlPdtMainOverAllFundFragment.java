/*
 * Hosts a tabbed ViewPager of fund-type child pages and a filter button that is hidden only on the
 * BestFund page. onViewCreated injects the views, builds MdlPdtMainOverAllFundPagerAdapter over
 * the shared cache map and the optional chooseListener, and calls onPageSelected for page 0
 * itself. Tapping the filter opens MdlPdtMainOverAllFundChooseFragment with request code 1000 for
 * the current child, and the result is routed back to that child before the icon is refreshed. The
 * current child is found by scanning child fragments for a MdlPdtMainMFTypeFragment whose
 * getPosition equals the pager's current item.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.PagerSlidingTabStrip;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainOverAllFundPagerAdapter;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.choose.MdlPdtMainOverAllFundChooseFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MdlPdtMainOverAllFundFragment extends FinanceSecretFragment implements OnPageChangeListener, OnClickListener {

	@InV(name = "pager")
	private ViewPager pager;
	@InV(name = "tabs")
	private PagerSlidingTabStrip tabs;
	PagerAdapter adapter;

	/**
	 * Shared with the adapter, which receives this same map instance in its constructor.
	 */
	private HashMap<Integer, Fragment> cache = new HashMap<Integer, Fragment>();
	@InV(name = "choose", on = true)
	FrameLayout choose;
	@InV(name = "mdl_pdt_list_choose_icon")
	ImageView mdl_pdt_list_choose_icon;
	/**
	 * Only consulted while building the adapter in onViewCreated; setting it later has no effect
	 * on the existing adapter.
	 */
	MdlPdtMainChooseLayoutListener chooseListener;
	/**
	 * Index into the adapter's static result array, updated on every page selection.
	 */
	int currentSelectPositon;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mdl_pdt_mainlayout_main_overall_fund, null, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		tabs.setTextSize(14);
		tabs.setTextColorResource(R.color.ui2_text_333333);
		tabs.setSelectedTextColorResource(R.color.main_style_color);
		// The listener-taking adapter constructor is used only when a listener was set beforehand.
		if (chooseListener != null) {
			adapter = new MdlPdtMainOverAllFundPagerAdapter(getChildFragmentManager(), cache, chooseListener);
		} else {
			adapter = new MdlPdtMainOverAllFundPagerAdapter(getChildFragmentManager(), cache);
		}
		pager.setAdapter(adapter);

		tabs.setViewPager(pager);
		tabs.setTabPaddingLeftRight(15);
		tabs.setTabBackground(R.color.main_all_background_different);
		// 当ViewPager中有4个以内的Tab时，则直接显示Tab。否则ViewPager就设置4个缓存店
		int cacheCount = (pager.getAdapter() != null && pager.getAdapter().getCount() < 4) ? pager.getAdapter().getCount() : 4;
		pager.setOffscreenPageLimit(cacheCount);

		tabs.setOnPageChangeListener(this);

		// Applied manually so the filter button matches page 0 at start-up, since the listener has
		// not reported any selection yet.
		onPageSelected(0);
		pager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onClick(View v) {
		ViewHelper.disableBriefly(v);
		int id = v.getId();
		if (id == R.id.choose) {
			doChoose();
		}
	}

	/**
	 * Reads the current child's MdlPdtMFType and choose result, then starts the fund chooser with
	 * request code 1000. A missing child leaves the type null, which is still stored under
	 * ShowType, while the params key is added only when a result exists.
	 */
	private void doChoose() {

		MdlPdtMFType MdlPdtMFType = null;
		HashMap<String, Object[]> data = null;
		List<Fragment> fragments = this.getChildFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof MdlPdtMainMFTypeFragment) {
				MdlPdtMainMFTypeFragment typeFragment = (MdlPdtMainMFTypeFragment) fragment;
				if (typeFragment.getPosition()==pager.getCurrentItem()) {
					MdlPdtMFType = typeFragment.getCurrentType();
					data = typeFragment.getChooseResult();
					break;
				}
			}
		}

		Bundle data2 = new Bundle();
		data2.putSerializable(MdlPdtMainOverAllFundChooseFragment.ShowType, MdlPdtMFType);
		if (data != null) {
			data2.putSerializable(MdlPdtMainOverAllFundChooseFragment.ChoosePagerParamsType, data);
		}
		MdlPdtStartActivityHelper.startFragmentForResult(attachActivity, this, 1000, MdlPdtMainOverAllFundChooseFragment.class, data2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the chooser's result to the current child before reading isHasChooseParams, so
		// the icon shows the filter state after the child has applied it.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {

			List<Fragment> fragments = this.getChildFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				if (fragment instanceof MdlPdtMainMFTypeFragment) {
					MdlPdtMainMFTypeFragment typeFragment = (MdlPdtMainMFTypeFragment) fragment;
					if (typeFragment.getPosition()==pager.getCurrentItem()) {
						typeFragment.onActivityResult(requestCode, resultCode, data);
						if (!typeFragment.isHasChooseParams()) {
							mdl_pdt_list_choose_icon.setImageResource(R.drawable.mdl_pdt_list_choose);
						} else {
							mdl_pdt_list_choose_icon.setImageResource(R.drawable.mdl_pdt_list_choose_select);
						}
						break;
					}
				}
			}
		} else if (requestCode == 3030 && resultCode == Activity.RESULT_OK && data != null) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onPageSelected(int position) {
		currentSelectPositon = position;
		doACtionChooseIcon();
	}

	/**
	 * On the BestFund page the filter button is hidden; on any other page it is shown and its icon
	 * marks whether the matching child already has choose params. When no child matches yet, the
	 * icon keeps its previous drawable.
	 */
	private void doACtionChooseIcon(){
		if (MdlPdtMainOverAllFundPagerAdapter.result[currentSelectPositon] == MdlPdtMFType.BestFund) {// 当前选中的是精选基金
			choose.setVisibility(View.GONE);
		} else {
			choose.setVisibility(View.VISIBLE);
			List<Fragment> fragments = this.getChildFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				if (fragment instanceof MdlPdtMainMFTypeFragment) {
					MdlPdtMainMFTypeFragment typeFragment = (MdlPdtMainMFTypeFragment) fragment;
					if (typeFragment.getPosition()==pager.getCurrentItem()) {
						if (!typeFragment.isHasChooseParams()) {
							mdl_pdt_list_choose_icon.setImageResource(R.drawable.mdl_pdt_list_choose);
						} else {
							mdl_pdt_list_choose_icon.setImageResource(R.drawable.mdl_pdt_list_choose_select);
						}
						break;
					}

				}
			}
		}
	}
	
	public int getCurrentSelectPositon() {
		return currentSelectPositon;
	}
	
	public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
		this.chooseListener = chooseListener;
	}
}
