/*
 * Builds one pager tab per product type. The tab set is fixed once per process by a static
 * initializer, which keeps the types in the list that MdlPdtFilterHelper.filterEnum returns for
 * the full type list and the filter array. Titles and types sit in parallel static arrays that
 * every instance shares, so a position means the same type in getPageTitle and in getItem.
 * Fragments come from a map the caller owns, and getItem attaches the choose listener, if one is
 * set, on every call.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainCFTTypeFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtFilterHelper;

import java.util.HashMap;
import java.util.List;

public class MdlPdtMainOverAllCFTPagerAdapter extends FragmentPagerAdapter {
    private static String[] title = null;
    public static MdlPdtType[] filter = { MdlPdtType.Default, MdlPdtType.MF };// 过滤掉的tag
    public static MdlPdtType[] source = null;
    public static MdlPdtType[] result = null;
    /** 为了提高效率 */
    HashMap<Integer, Fragment> cache;

    static {
        // title and result are filled in the same order from one filtered list. For example, with
        // three remaining types, positions 0 to 2 line up in both arrays.
        source = MdlPdtType.getAllMdlPdtType();

        List<MdlPdtType> filterAfter = MdlPdtFilterHelper.filterEnum(source, filter);
        title = new String[filterAfter.size()];
        result = new MdlPdtType[filterAfter.size()];
        for (int i = 0; i < filterAfter.size(); i++) {
            title[i] = filterAfter.get(i).getDescrible();
            result[i] = filterAfter.get(i);
        }
        // The six trailing spaces widen only the last tab title. If the filter leaves no types,
        // this index becomes -1 and class initialization fails.
        title[title.length - 1] = title[title.length - 1] + "      ";
    }

    MdlPdtMainChooseLayoutListener chooseListener;

    public MdlPdtMainOverAllCFTPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> cache, MdlPdtMainChooseLayoutListener chooseListener) {
        super(fm);
        this.chooseListener = chooseListener;
        this.cache = cache;
    }

    public MdlPdtMainOverAllCFTPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> cache) {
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

        // Fragments are looked up and stored by position in the caller's map. Passing the same map
        // to a new adapter therefore hands back the same fragment objects.
        Fragment f = cache.get(position);
        if (f == null) {
            f = new MdlPdtMainCFTTypeFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putSerializable("type", result[position]);
            f.setArguments(args);

            cache.put(position, f);
        }
        // This runs for cached fragments too, so an adapter with a different listener rewires
        // them. Without a listener, a cached fragment keeps whatever listener it already had.
        if (chooseListener != null && f instanceof MdlPdtMainCFTTypeFragment) {
            MdlPdtMainCFTTypeFragment cftFragment = (MdlPdtMainCFTTypeFragment) f;
            cftFragment.setChooseListener(chooseListener);
        }

        return f;
    }

}
