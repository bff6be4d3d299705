/*
 * Serializable subclass of the unlogged empty-reply receiver; it adds nothing but its own
 * serialVersionUID.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonUnLoginNetRecevier;

import java.io.Serializable;

public class GroupEmptyCommonUnLoginNetRecevier extends
		EmptyCommonUnLoginNetRecevier implements Serializable {

	private static final long serialVersionUID = 5684785674810394933L;
}
