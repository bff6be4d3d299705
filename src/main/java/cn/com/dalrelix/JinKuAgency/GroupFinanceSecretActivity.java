/*
 * Empty subclass of FinanceSecretActivity that adds no behaviour of its own.
 */
package cn.com.dalrelix.JinKuAgency;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretActivity;

public class GroupFinanceSecretActivity extends FinanceSecretActivity {

}
