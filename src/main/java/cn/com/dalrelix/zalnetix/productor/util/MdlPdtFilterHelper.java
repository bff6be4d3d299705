/*
 * Returns the elements of initEnum that are absent from filterEnum, keeping their order and any
 * duplicates; a HashSet of filterEnum makes each check a hash lookup based on equals and hashCode.
 */
package cn.com.dalrelix.zalnetix.productor.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MdlPdtFilterHelper {
	public static <T> List<T> filterEnum(T[] initEnum, T[] filterEnum) {
		Set<T> set = new HashSet<T>();
		List<T> retval = new ArrayList<T>();
		for(int i = 0; i < filterEnum.length; i++) {
			set.add(filterEnum[i]);
		}
		for(int i = 0; i < initEnum.length; i++) {
			if(!set.contains(initEnum[i]))
				retval.add(initEnum[i]);
		}
		return retval;
	}
	
}
