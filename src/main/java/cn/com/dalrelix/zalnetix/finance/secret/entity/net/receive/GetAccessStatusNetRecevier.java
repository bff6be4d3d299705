package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 提现授权状态: the bound WeChat account and bank cards.
 */
public class GetAccessStatusNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2104;

	public AccessStatusBean datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Coin/GetAccessStatus", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class AccessStatusBean implements Serializable {
		public WechatInfo wechatInfo;
		public List<ValidateCardInfoNetRecevier.BankcardInfo> bankCardInfoList;

		public WechatInfo getWechatInfo() {
			return wechatInfo;
		}

		public List<ValidateCardInfoNetRecevier.BankcardInfo> getBankCardInfoList() {
			return bankCardInfoList;
		}

		public static class WechatInfo implements Serializable {
			public String wechatNickName;
			public String wechatHeaderImg;
			public boolean enoughMoney;

			public String getWechatNickName() {
				return wechatNickName;
			}

			public String getWechatHeaderImg() {
				return wechatHeaderImg;
			}

			public boolean isEnoughMoney() {
				return enoughMoney;
			}

			/** No WeChat account is bound yet, so the user has to authorize one first. */
			public boolean needToAuthorization() {
				return wechatNickName == null || wechatNickName.length() == 0;
			}
		}
	}
}
