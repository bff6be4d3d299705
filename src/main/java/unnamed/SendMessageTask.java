/*
 * Sends a text message from one user id to another through a logged-in network request, meant to
 * run on a worker through run(). sendMessage returns silently when no user is logged in. Otherwise
 * it packs fromUserId, toUserId and message with the device fingerprint into a BeanLoginedRequest.
 * It passes itself as the response listener, so results come back to onResponse.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class SendMessageTask extends NetResopnseImplListener implements
		Runnable {
	/**
	 * The context is handed to the network call, so it stays referenced until the task is
	 * discarded.
	 */
	Context context;
	String fromUserId;
	String toUserId;
	String message;

	public SendMessageTask(Context context, String fromUserId, String toUserId,
			String message) {
		this.context = context;
		this.message = message;
		this.toUserId = toUserId;
		this.fromUserId = fromUserId;
	}

	@Override
	public void run() {
		sendMessage();
	}

	/**
	 * 推送消息
	 */
	public void sendMessage() {
		FinanceSecretApplication app = FinanceSecretApplication
				.getmApplication();
		JoleControlModel mJoleControlModel = app.getJoleControlModel();
		// A missing current user ends the task before any request is built, and nothing is
		// reported.
		if (mJoleControlModel.getCurrentUser() == null) {
			return;
		}
		CommonSender sender = new CommonSender();
		sender.put("fromUserId", fromUserId);
		sender.put("toUserId", toUserId);
		sender.put("message", message);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest<>(sender);
		request.code = code;
		EmptyCommonLoginedNetRecevier n = new EmptyCommonLoginedNetRecevier();
		// The task is its own callback, so the superclass handling in onResponse is what processes
		// the reply.
		n.netSendEaseMobMessage(context, request, this);
	}
	@Override
	public <T> void onResponse(int method, String description, T t) {
		super.onResponse(method, description, t);
		
		// Only the send-message method id is matched, and its branch adds nothing beyond the
		// superclass call above.
		switch (method) {
		case EmptyCommonLoginedNetRecevier.requestSendEaseMobMessage:
			if (t instanceof EmptyCommonLoginedNetRecevier) {
			}
			break;
		}

	}
}
