/*
 * Orders fund income entries by daily income, highest first.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FundIncomeComparator implements Comparator{
    
    //Collator 类是用来执行区分语言环境的 String 比较的  
    Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(Object o1, Object o2) {
			FundIncomeEntity entity1 = (FundIncomeEntity) o1;
			FundIncomeEntity entity2 = (FundIncomeEntity) o2;
			return compareByDayIncome(entity1, entity2);
	}
	
	public int compareByDayIncome(FundIncomeEntity o1, FundIncomeEntity o2) {
		
		// The sign is flipped for descending order: incomes 5 and 3 differ by 2, so returning -1
		// puts 5 first; equal incomes return 0.
		if(o1.fundDayIncome - o2.fundDayIncome > 0) {
			return -1;
		} else if(o1.fundDayIncome - o2.fundDayIncome < 0) {
			return 1;
		} else {
			return 0;
		}
	}
}
