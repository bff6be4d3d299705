/*
 * Empty marker interface, so implementers are Serializable and can be handled under this one type.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public interface StartAppEventObject extends Serializable {

}
