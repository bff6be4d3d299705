/*
 * Source-only marker for int parameters holding one of the six indicator TYPE_ constants.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WealthExamReportSimpleFragment$IndexType {}
