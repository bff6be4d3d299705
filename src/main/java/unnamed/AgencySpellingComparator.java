/*
 * Orders AgencyInfoEntity objects by their spelling strings with a Collator for Locale.CHINA, so
 * sorting follows that locale's collation rather than raw char order. compare casts both
 * arguments, so any other element type throws ClassCastException.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AgencySpellingComparator implements Comparator {
	Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(Object lhsStr, Object rhsStr) {
		return compareBySpelling((AgencyInfoEntity)lhsStr, (AgencyInfoEntity)rhsStr);
	}
	
	public int compareBySpelling(AgencyInfoEntity lhsStr, AgencyInfoEntity rhsStr){
		
		if(collator.compare(lhsStr.getSpelling(), rhsStr.getSpelling()) > 0){
			return 1;
		}else if(collator.compare(lhsStr.getSpelling(), rhsStr.getSpelling())<0){
			return -1;
		}else{
			return 0;
		}
				
	}
}
