/*
 * Pager adapter that serves a fixed list of fragments as pages, each with a title taken from a
 * parallel array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter{

	private List<Fragment> fragments;
	private String[] titles;
	public FragmentTabAdapter(FragmentManager fm,List<Fragment> fragments,String[] titles) {
		super(fm);
		this.fragments=fragments;
		this.titles=titles;
	}

	public List<Fragment> getFragments() {
		return this.fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.titles[position % this.titles.length];
	}
	
	 /**
	  * The page count comes from titles, so fragments must hold at least titles.length entries for
	  * getItem to succeed; the modulo in getPageTitle never wraps because position stays below
	  * that length.
	  */
	 @Override
	public int getCount() {
		return this.titles.length;
	}

}
