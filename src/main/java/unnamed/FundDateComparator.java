/*
 * Orders fund income entries by fundDayDate in ascending order, earliest first.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;

import java.util.Comparator;

public class FundDateComparator implements Comparator{

	@Override
	public int compare(Object o1, Object o2) {
			// The casts throw ClassCastException for any other type, and a null date fails inside
			// compareTo.
			FundIncomeEntity entity1 = (FundIncomeEntity) o1;
			FundIncomeEntity entity2 = (FundIncomeEntity) o2;
			return compareByDate(entity1, entity2);
	}
	
	public int compareByDate(FundIncomeEntity o1, FundIncomeEntity o2) {
		
		return o1.fundDayDate.compareTo(o2.fundDayDate);
	}
}
