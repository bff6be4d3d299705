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
 * 财务体检的资产、负债、收入、支出类别.
 */
public class GetFinancialTypeNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2101;

	public List<FinancialType> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.finance.example/webapi", -1, "/api/FinancialData/GetFinancialType", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class FinancialType implements Serializable {
		public String category;
		public String typeCode;
		public String typeName;
		public String value;

		public String getCategory() {
			return category;
		}

		public String getTypeCode() {
			return typeCode;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
