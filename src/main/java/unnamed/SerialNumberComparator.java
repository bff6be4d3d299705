/*
 * Orders hypothetical-analysis details by SerialNumber ascending, using that field's compareTo.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysisDetails;

import java.util.Comparator;

public class SerialNumberComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareSerialNumber((HypotheticalAnalysisDetails)o1,(HypotheticalAnalysisDetails)o2);
    }

    public int compareSerialNumber(HypotheticalAnalysisDetails o1, HypotheticalAnalysisDetails o2) {
        // A null SerialNumber on the first argument throws NullPointerException.
        return o1.SerialNumber.compareTo(o2.SerialNumber);
    }
}
