/*
 * Orders market-index trend entries by closing price, highest first, for sorts that use a raw
 * Comparator.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexTendEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class IndexCloseComparator implements Comparator {

    Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Object o1, Object o2) {
        // The casts are unchecked, so an element of any other type throws ClassCastException.
        return compareClose((MakitIndexTendEntity)o1, (MakitIndexTendEntity)o2);
    }

    // Descending by close price
    public int compareClose(MakitIndexTendEntity o1, MakitIndexTendEntity o2) {
        // Tests the sign of the difference. Closes of 3.2 and 2.9 give a positive difference and
        // return -1, so 3.2 sorts first; equal closes return 0.
        if (o1.close - o2.close > 0)
            return -1;
        else if (o1.close - o2.close < 0)
            return 1;
        return 0;
    }

}
