/*
 * Starts and stops GPS tracking through the system LocationManager and registers a single e$a as
 * both the location listener and the GPS status listener. Start and stop run under the lock h and
 * check g, so repeated calls do nothing. On start, i becomes 4 or 0 depending on whether the GPS
 * provider is enabled. e$a calls b() to recount satellites into l and m, and b() depends on the
 * LocationManager obtained by an earlier start call.
 */
package com.tencent.map.b;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.Iterator;

/**
 * GPS定位器
 */
public final class e {
	/** 定位服务 */
	private static LocationManager b = null;

	private static float d = 0;

	private Context a = null;

	/** 定位事件监听器 */
	private e$a c = null;

	/**
	 * Callback stored on start. e$a reads it and skips delivery when it is null.
	 */
	e$c e = null;

	e$b f = null;

	/** 启动标识 */
	private boolean g = false;

	/** 同步锁 */
	private byte[] h = new byte[0];

	/** GPS状态 */
	int i = 1024;

	/** 定位时间 */
	long j = 0;

	private boolean k = false;

	/** 搜星数 */
	int l = 0;

	/** 用于定位卫星数 */
	int m = 0;

	/**
	 * 统计搜星数及用于定位的卫星数
	 */
	final void b() {
		// 1 清空旧计数
		m = 0;
		l = 0;

		// b is static and is assigned only in the start method, so this call needs a start to have
		// run first.
		GpsStatus gpsStatus = b.getGpsStatus(null);
		if (gpsStatus == null) {
			return;
		}

		// 2 最大卫星数
		int max = gpsStatus.getMaxSatellites();
		Iterator<GpsSatellite> sat = gpsStatus.getSatellites().iterator();
		if (sat == null) {
			return;
		}

		// 3 遍历卫星，最多统计到最大卫星数
		while (sat.hasNext() && (l <= max)) {
			// l counts every satellite seen, while m counts only those used in the fix.
			l++;
			if (sat.next().usedInFix()) {
				m++;
			}
		}
	}

	/**
	 * 停止定位服务
	 */
	public final void a() {
		synchronized (h) {
			if (!g) {
				return;
			}
			if (b != null && c != null) {
				// 释放系统级资源
				b.removeGpsStatusListener(c);
				// Undoes both registrations made at start.
				b.removeUpdates(c);
			}
			g = false;
		}
	}

	/**
	 * 启动定位服务
	 * 
	 * @param callback 定位回调
	 * @param context 上下文
	 * @return 是否已启动
	 */
	public final boolean a(e$c callback, Context context) {
		synchronized (h) {
			if (g) {
				return true;
			}

			if (context == null || callback == null) {
				return false;
			}

			// 1 设定上下文
			this.a = context;
			this.e = callback;
			// 2 获取系统级服务
			try {
				b = (LocationManager) this.a
						.getSystemService(Context.LOCATION_SERVICE);
				c = new e$a(this);

				// 3 检查系统级服务
				if (null == b) {
					return false;
				}
				if (null == c) {
					return false;
				}

				// 4 绑定系统级监听
				b.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 1000, 0, c);
				// Together with the request above (1000 ms minimum interval, 0 m minimum
				// distance), the same listener now also receives satellite status events.
				b.addGpsStatusListener(c);

				// 5 设定状态
				if (b.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					i = 4;
				} else {
					i = 0;
				}
			} catch (Exception ex) {
				// Any failure leaves g false, so a later call runs the whole setup again.
				return false;
			}

			g = true;
			return true;
		}
	}
}
