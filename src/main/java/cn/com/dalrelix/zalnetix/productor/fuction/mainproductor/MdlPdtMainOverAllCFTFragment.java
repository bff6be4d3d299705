/*
 * Hosts a tabbed ViewPager of product-type child pages and a filter button whose visibility and
 * icon follow the selected page. onViewCreated injects the views, builds the pager adapter around
 * the shared cache map and the optional chooseListener, and then fires onPageSelected for page 0
 * by hand. The filter button opens a chooser screen for the current child page with request code
 * 1000, and onActivityResult hands the chooser's answer back to that same child and refreshes the
 * icon. Child pages are found each time by scanning the child FragmentManager for a
 * MdlPdtMainCFTTypeFragment whose getPosition equals the pager's current item.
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
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainOverAllCFTPagerAdapter;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.choose.MdlPdtMainOverAllFundChooseFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.choose.MdlPdtMainOverBankChooseFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MdlPdtMainOverAllCFTFragment extends FinanceSecretFragment implements OnPageChangeListener, OnClickListener {

	@InV(name = "pager")
	private ViewPager pager;
	@InV(name = "tabs")
	private PagerSlidingTabStrip tabs;
	PagerAdapter adapter;

	/**
	 * Handed to the pager adapter at construction, so the adapter and this fragment share one map
	 * of page fragments keyed by Integer.
	 */
	private HashMap<Integer, Fragment> cache = new HashMap<Integer, Fragment>();
	@InV(name = "choose", on = true)
	FrameLayout choose;
	@InV(name = "mdl_pdt_list_choose_icon")
	ImageView mdl_pdt_list_choose_icon;
	/**
	 * Read only in onViewCreated, so setChooseListener must be called before the view is created
	 * for the adapter to receive it.
	 */
	MdlPdtMainChooseLayoutListener chooseListener;
	/**
	 * Last position given to onPageSelected; doACtionChooseIcon uses it to index the adapter's
	 * static result array.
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
		// With no listener the adapter is built by its two-argument constructor instead.
		if (chooseListener != null) {
			adapter = new MdlPdtMainOverAllCFTPagerAdapter(getChildFragmentManager(), cache, chooseListener);
		} else {
			adapter = new MdlPdtMainOverAllCFTPagerAdapter(getChildFragmentManager(), cache);
		}
		pager.setAdapter(adapter);

		tabs.setViewPager(pager);
		tabs.setTabPaddingLeftRight(15);
		tabs.setTabBackground(R.color.main_all_background_different);
		// 当ViewPager中有4个以内的Tab时，则直接显示Tab。否则ViewPager就设置4个缓存店
		int cacheCount = (pager.getAdapter() != null && pager.getAdapter().getCount() < 4) ? pager.getAdapter().getCount() : 4;
		pager.setOffscreenPageLimit(cacheCount);

		tabs.setOnPageChangeListener(this);

		// Called directly because setting up the pager does not report the first page through the
		// listener; this sets the filter button state for page 0 before any swipe.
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
	public void onPageSelected(int position) {
		currentSelectPositon = position;
		doACtionChooseIcon();
	}

	/**
	 * Shows the filter button only when the selected page's type is BP and hides it for every
	 * other type. For a BP page the icon uses the selected drawable when the matching child
	 * already holds choose params and the plain drawable otherwise; if no child matches, the icon
	 * is left as it was.
	 */
	private void doACtionChooseIcon(){
		
		if (MdlPdtMainOverAllCFTPagerAdapter.result[currentSelectPositon] == MdlPdtType.BP) {
			choose.setVisibility(View.VISIBLE);
			List<Fragment> fragments = this.getChildFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				if (fragment instanceof MdlPdtMainCFTTypeFragment) {
					MdlPdtMainCFTTypeFragment typeFragment = (MdlPdtMainCFTTypeFragment) fragment;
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
		} else {
			choose.setVisibility(View.GONE);
		}
	}
	
	public int getCurrentSelectPositon() {
		return currentSelectPositon;
	}

	@Override
	public void onClick(View v) {
		ViewHelper.disableBriefly(v);
		int id = v.getId();
		// Only the choose frame is handled here; clicks from other views do nothing.
		if (id == R.id.choose) {
			doChoose();
		}
	}

	/**
	 * Collects the current child's type and filter result and opens
	 * MdlPdtMainOverBankChooseFragment for a result with request code 1000. If no child matches,
	 * the type stays null but is still put into the bundle, and the params entry is left out.
	 */
	private void doChoose() {

		MdlPdtType MdlPdtType = null;
		HashMap<String, Object[]> data = null;
		List<Fragment> fragments = this.getChildFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof MdlPdtMainCFTTypeFragment) {
				MdlPdtMainCFTTypeFragment typeFragment = (MdlPdtMainCFTTypeFragment) fragment;
				if (typeFragment.getPosition()==pager.getCurrentItem()) {
					MdlPdtType = typeFragment.getCurrentType();
					data = typeFragment.getChooseResult();
					break;
				}
			}
		}

		Bundle data2 = new Bundle();
		data2.putSerializable(MdlPdtMainOverBankChooseFragment.ShowType, MdlPdtType);
		if (data != null) {
			data2.putSerializable(MdlPdtMainOverAllFundChooseFragment.ChoosePagerParamsType, data);
		}
		MdlPdtStartActivityHelper.startFragmentForResult(attachActivity, this, 1000, MdlPdtMainOverBankChooseFragment.class, data2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1000 is the chooser opened by doChoose; the result goes to the current child
		// first so that isHasChooseParams reflects the new filter before the icon is redrawn.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {

			List<Fragment> fragments = this.getChildFragmentManager().getFragments();
			for (Fragment fragment : fragments) {
				if (fragment instanceof MdlPdtMainCFTTypeFragment) {
					MdlPdtMainCFTTypeFragment typeFragment = (MdlPdtMainCFTTypeFragment) fragment;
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
	
	public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
		this.chooseListener = chooseListener;
	}
}
