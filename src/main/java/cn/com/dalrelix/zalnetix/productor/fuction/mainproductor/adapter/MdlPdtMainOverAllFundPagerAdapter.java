/*
 * Builds one pager tab per fund subtype. A static initializer removes the five subtypes listed in
 * filter, using the list that MdlPdtFilterHelper.filterEnum returns. It then fills parallel static
 * title and type arrays that every instance shares. getItem takes fragments from a map the caller
 * owns, creates any that are missing with their position and type in the arguments, and attaches
 * the choose listener, if one is set, on every call.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainMFTypeFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtFilterHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 基金
 */
public class MdlPdtMainOverAllFundPagerAdapter extends FragmentPagerAdapter {
	public static String[] title = null;
	public static MdlPdtMFType[] filter = {MdlPdtMFType.NewFunds,MdlPdtMFType.DerivativesFund,MdlPdtMFType.HedgeFund,MdlPdtMFType.RealEstateFund,MdlPdtMFType.OthersFund};// 过滤掉的tag
	/**
	 * This is declared before the static block so it is already filled when the block runs,
	 * because Java runs static initializers in textual order.
	 */
	public static MdlPdtMFType[] source = MdlPdtMFType.getAllMFType();
	public static MdlPdtMFType[] result = null;

	/**
	 * 为了提高效率
	 */
	HashMap<Integer, Fragment> cache;

	static {

		List<MdlPdtMFType> filterAfter = MdlPdtFilterHelper.filterEnum(source, filter);
		title = new String[filterAfter.size()];
		result = new MdlPdtMFType[filterAfter.size()];
		for (int i = 0; i < filterAfter.size(); i++) {
			title[i] = filterAfter.get(i).getDescrible();
			result[i] = filterAfter.get(i);
		}
		// Two leading spaces go on the first title and six trailing spaces on the last. With one
		// remaining subtype, both go on the same title, giving two spaces, the name, then six
		// spaces. An empty filter result makes these indexes fail, and class loading fails with
		// them.
		title[0] = "  "+title[0];
		title[title.length - 1] = title[title.length - 1] + "      ";
	}

	MdlPdtMainChooseLayoutListener chooseListener;

	public MdlPdtMainOverAllFundPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> cache, MdlPdtMainChooseLayoutListener chooseListener) {
		super(fm);
		this.chooseListener = chooseListener;
		this.cache = cache;
	}

	public MdlPdtMainOverAllFundPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> cache) {
		super(fm);
		this.cache = cache;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return title[position];
	}

	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public Fragment getItem(int position) {

		// Fragments are looked up and stored by position in the map the caller passed in. Reusing
		// that map across adapters hands back the same fragment objects.
		Fragment f = cache.get(position);
		if (f == null) {
			f = new MdlPdtMainMFTypeFragment();
			Bundle args = new Bundle();
			args.putInt("position", position);
			args.putSerializable("type", result[position]);
			f.setArguments(args);

			cache.put(position, f);
		}
		// Applied to cached fragments as well, so the newest adapter's listener wins. When no
		// listener is set, existing listeners are left as they are.
		if (chooseListener != null && f instanceof MdlPdtMainMFTypeFragment) {
			MdlPdtMainMFTypeFragment cftFragment = (MdlPdtMainMFTypeFragment) f;
			cftFragment.setChooseListener(chooseListener);
		}

		return f;
	}

	public HashMap<Integer, Fragment> getCache() {
		return cache;
	}

	/**
	 * Swapping maps moves no fragments. getItem builds new ones for positions missing from the new
	 * map.
	 */
	public void setCache(HashMap<Integer, Fragment> cache) {
		this.cache = cache;
	}

}
