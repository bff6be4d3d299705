package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemCountEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

/**
 * 未读系统消息.
 */
public class GetNotReadSystemCountNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public NotReadSystemCountEntity datas;


}
