/*
 * Feeds a pager four fragments, one for each position from 0 to 3, each created fresh by class
 * name. FragmentStatePagerAdapter calls getItem whenever it needs a page, and it keeps saved state
 * for pages it drops.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.NewCostFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.NewDebtFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.NewIncomFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.NewPropertyFragment;

public class FinancingPagerAdapter extends FragmentStatePagerAdapter {

	FragmentManager fragmentManager;
	Context context;

	public FinancingPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		fragmentManager = fm;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {

		// A getCount of 4 keeps positions within 0 to 3; any other position would match no case
		// and return null.
		Fragment ret = null;
		switch (position) {
		case 0:
			// Fragment.instantiate builds the fragment through its class's public no-argument
			// constructor, with no arguments bundle.
			ret = Fragment.instantiate(context, NewPropertyFragment.class.getCanonicalName());
			break;
		case 1:
			ret = Fragment.instantiate(context, NewDebtFragment.class.getCanonicalName());
			break;
		case 2:
			ret = Fragment.instantiate(context, NewIncomFragment.class.getCanonicalName());
			break;

		case 3:
			ret = Fragment.instantiate(context, NewCostFragment.class.getCanonicalName());
			break;
		}

		return ret;
	}

	@Override
	public int getCount() {
		return 4;
	}

}
