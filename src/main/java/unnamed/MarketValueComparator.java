/*
 * Orders hypothetical-analysis details by MarketValue, largest first, for sorts that use a raw
 * Comparator.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysisDetails;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class MarketValueComparator implements Comparator {

    Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Object o1, Object o2) {
        // The casts are unchecked, so elements of any other type throw ClassCastException.
        return compareMarketValue((HypotheticalAnalysisDetails)o1, (HypotheticalAnalysisDetails)o2);
    }

    // Descending by market value
    public int compareMarketValue(HypotheticalAnalysisDetails o1, HypotheticalAnalysisDetails o2) {
        // Tests the sign of the difference. Values of 500 and 200 give +300 and return -1, so 500
        // sorts before 200; equal values return 0.
        if (o1.MarketValue - o2.MarketValue > 0)
            return -1;
        else if (o1.MarketValue - o2.MarketValue < 0)
            return 1;
        return 0;
    }

}
