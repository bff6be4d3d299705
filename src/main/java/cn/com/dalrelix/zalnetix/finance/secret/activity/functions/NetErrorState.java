package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

/**
 * Why a request of a NetRequestCallBack failed: its request code, the reply status (-1 for a
 * network error, 0 when cancelled) and a message.
 */
public class NetErrorState {
	public final int requestCode;
	public final int status;
	public final String message;

	public NetErrorState(int requestCode, int status, String message) {
		this.requestCode = requestCode;
		this.status = status;
		this.message = message;
	}

	@Override
	public String toString() {
		return "NetErrorState{requestCode=" + requestCode + ", status=" + status + ", message=" + message + "}";
	}
}
