package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InviteCodeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;

/**
 * 邀请码.
 */
public class GetInviteCodeNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public InviteCodeEntity datas;


}
