/*
 * Orders index trend entries by priceDate ascending, using that field's own compareTo.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexTendEntity;

import java.util.Comparator;

public class IndexDateComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareDate((MakitIndexTendEntity)o1,(MakitIndexTendEntity)o2);
    }

    public int compareDate(MakitIndexTendEntity o1, MakitIndexTendEntity o2) {
        // A null priceDate on the first argument throws NullPointerException.
        return o1.priceDate.compareTo(o2.priceDate);
    }
}
