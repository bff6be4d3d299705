package cn.com.dalrelix.zalnetix.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetChangeObserver;

/**
 * 接收网络变化广播，按当前连接通知已注册的 NetChangeObserver：有连接时 onConnect(类型)，断开时 onDisConnect()
 */
public class NetworkStateReceiver extends BroadcastReceiver {

	private static final List<NetChangeObserver> observers = new ArrayList<NetChangeObserver>();

	public static synchronized void registerObserver(NetChangeObserver observer) {
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public static synchronized void removeRegisterObserver(NetChangeObserver observer) {
		observers.remove(observer);
	}

	/**
	 * 当前连接的网络类型，没有连接时为 NONE
	 */
	public static NetType getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetType.NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetType type = getNetType(context);
		List<NetChangeObserver> targets;
		synchronized (NetworkStateReceiver.class) {
			targets = new ArrayList<NetChangeObserver>(observers);
		}
		for (NetChangeObserver observer : targets) {
			if (type == NetType.NONE) {
				observer.onDisConnect();
			} else {
				observer.onConnect(type);
			}
		}
	}
}
