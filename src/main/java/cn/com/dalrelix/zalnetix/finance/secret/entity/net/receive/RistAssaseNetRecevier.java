/*
 * Reads asset allocation data for a logged-in user from the Proposal GetAssetAllocationData path
 * over https. The caller's EncodeRequest is encoded into the URI query and sent through the
 * inherited netDo under code 223. datas is an ArrayList of RistAssessInfoEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.RistAssessInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NetUtil;

public class RistAssaseNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetAssetAllocationData = 223;

	public ArrayList<RistAssessInfoEntity> datas;
	
	/**
	 * The scheme here is https, while most GET-style siblings use http. The trailing false goes
	 * through to netDo unchanged.
	 */
	public void netGetAssetAllocationData(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetAssetAllocationData,context, NetUtil.createUri(
				"https", "api.finance.example/webapi", -1,
						"/api/Proposal/GetAssetAllocationData", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
