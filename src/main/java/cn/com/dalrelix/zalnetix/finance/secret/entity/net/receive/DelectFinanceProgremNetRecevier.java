/*
 * Posts the deletion of a financial plan through postDialogDo, sending the caller's EncodeRequest
 * encoded by toEncodeParams. Its code 1001 is the same value used by the education-plan and
 * insurance-plan delete classes, so a listener shared among them sees one code for all three.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/***
 * 
 * 删除理财规划
 * ***/
public class DelectFinanceProgremNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public static final transient int requestGetDeleteProposal = 1001;
	/***
	 * 删除理财规划
	 ***/
	public void netGetDeleteProposal(Context context, EncodeRequest request, NetResopnseListener listener) {
        postDialogDo(requestGetDeleteProposal, context, NetUtil.createUri("http", "www.service.example/jinku/webapi", -1, "/api/Proposal/GetDeleteProposal", null, null), listener, request.toEncodeParams());
	}

	private static final transient long serialVersionUID = -3446480845934577798L;
	public CommonSender datas;
}
