/*
 * Orders CityInfoEntity objects by their spelling strings with a Locale.CHINA Collator, so sorting
 * follows that locale's collation. compare casts both arguments, so other element types throw
 * ClassCastException.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class CitySpellingComparator implements Comparator {
	Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(Object lhsStr, Object rhsStr) {
		return compareBySpelling((CityInfoEntity)lhsStr, (CityInfoEntity)rhsStr);
	}
	
	public int compareBySpelling(CityInfoEntity lhsStr, CityInfoEntity rhsStr){
		
		if(collator.compare(lhsStr.getSpelling(), rhsStr.getSpelling()) > 0){
			return 1;
		}else if(collator.compare(lhsStr.getSpelling(), rhsStr.getSpelling())<0){
			return -1;
		}else{
			return 0;
		}
	}
}
