/*
 * Orders customers by their pinyin, ignoring case; updateClients sorts with it before the sections
 * are rebuilt.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import java.util.Comparator;

class ClientCustomerPinyinComparatorAlt implements Comparator<ClientCustomerEntity> {

    @Override
    public int compare(ClientCustomerEntity o1, ClientCustomerEntity o2) {
        return o1.getClientPinyin().compareToIgnoreCase(o2.getClientPinyin());
    }
}
