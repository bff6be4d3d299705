/*
 * Empty FinanceSecretFragmentActivity subclass that the fragment host activities here extend.
 */
package cn.com.dalrelix.JinKuAgency;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;

public class GroupFinanceSecretFragmentActivity extends FinanceSecretFragmentActivity {

}
