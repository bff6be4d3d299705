/*
 * Orders ClientCustomerEntity objects by their pinyin field, using a Collator for the Chinese
 * locale.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.helper;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 比较拼音
 * 
 * 
 */
public class SortClientCustomerEntity implements Comparator<ClientCustomerEntity> {

	Collator cmp = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(ClientCustomerEntity sc1, ClientCustomerEntity sc2) {

		// A null pinyin is replaced by "#" on the entity itself, so sorting changes the compared
		// objects. After that, the entity compares as "#".
		if (sc1.getClientPinyin() == null) {
			sc1.clientPinyin = "#";
		}

		if (sc2.getClientPinyin() == null) {
			sc2.clientPinyin = "#";
		}

		// The collator result is reduced to exactly 1, -1 or 0.
		if (cmp.compare(sc1.getClientPinyin(), sc2.getClientPinyin()) > 0) {
			return 1;
		} 
		else if (cmp.compare(sc1.getClientPinyin(), sc2.getClientPinyin()) < 0) {
			return -1;
		}
		else {
			return 0;
		}
	}
}
