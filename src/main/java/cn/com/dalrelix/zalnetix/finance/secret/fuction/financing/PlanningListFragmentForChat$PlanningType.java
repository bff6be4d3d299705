/*
 * Marker annotation with no members, kept only in source and absent at runtime.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlanningListFragmentForChat$PlanningType {
}
