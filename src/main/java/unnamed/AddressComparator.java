/*
 * Orders address-list entries by their sort letter: compare casts both objects to
 * AddressListInfoEntity and hands them to compareAddressEntities, which puts "@" first, "#" last
 * and everything else in String order.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AddressListInfoEntity;

import java.util.Comparator;

public class AddressComparator  implements Comparator{
	@Override
	public int compare(Object o1, Object o2) {
		AddressListInfoEntity a=(AddressListInfoEntity)o1;
		AddressListInfoEntity b=(AddressListInfoEntity)o2;
		return compareAddressEntities(a,b);
	}
	

	// "@" sorts before and "#" after all other letters
	public int compareAddressEntities(AddressListInfoEntity a, AddressListInfoEntity b) {
		// Equal letters return 0 first, so two "@" or two "#" entries tie instead of reaching the
		// special cases.
		if(a.getSortLetters().equals(b.getSortLetters())){
			return 0;
		}else if(a.getSortLetters().equals("@")||b.getSortLetters().equals("#")){
			return -1;
        }else if(a.getSortLetters().equals("#")||b.getSortLetters().equals("@")){
        	return 1;
        }else{
        	return a.getSortLetters().compareTo(b.getSortLetters());
        }
	}
}
