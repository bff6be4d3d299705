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
 * 意见反馈列表 with the replies.
 */
public class GetUserCommentListRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public static final transient int requestCode = 2134;

	public List<CommonListBean> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi", -1, "/api/UserCommonts/GetUserCommentList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}


	public static class CommonListBean implements Serializable {
		public String comments;
		public String createDate;
		public String reply;

		public String getComments() {
			return comments;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getReply() {
			return reply;
		}
	}
}
