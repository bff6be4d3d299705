/*
 * Receives GPS status and location callbacks for its owning e and writes the results straight into
 * that owner's package-visible fields. Status events and provider changes update the bit set in i,
 * and the owner's b() refreshes the satellite counts. An accepted location is stamped with the
 * current time and wrapped in a new e$b together with the latest counts and status. That e$b goes
 * to the owner's callback e if one is set.
 */
package com.tencent.map.b;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Gps事件监听器<br>
 * 非公开类
 */
final class e$a implements GpsStatus.Listener, LocationListener {
	private e a = null;

	e$a(e owner) {
		this.a = owner;
	}

	@Override
	public final void onGpsStatusChanged(int statusEvent) {
		// count Satellites
		switch (statusEvent) {
		case GpsStatus.GPS_EVENT_STOPPED:
			// 停止时状态位不变
			a.i = a.i | 0;
			break;
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			// The bits accumulate: enabling the provider sets 4, starting ORs in 1 and the first
			// fix ORs in 2, which gives 7.
			a.i = a.i | 2;
			break;
		case GpsStatus.GPS_EVENT_STARTED:
			a.i = a.i | 1;
			break;
		}

		a.b();
	}

	@Override
	public final void onLocationChanged(Location location) {
		// GPS location changed
		if (null != location) {
			// 1 ignore invalid lat/lon
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			// Rejects coordinates outside the valid latitude and longitude ranges, values within
			// 1e-8 of zero on either axis, and the two exact values listed. A rejected fix changes
			// no state.
			if (!(lat != 29.999998211860657 && lng != 103.99999916553497
					&& !(Math.abs(lat) < 1e-8) && !(Math.abs(lng) < 1e-8)
					&& !(lat < -90) && !(lat > 90) && !(lng < -180) && !(lng > 180))) {
				return;
			}

			// 2 赋值
			a.j = System.currentTimeMillis();
			a.b();
			a.i = a.i | 2;
			a.f = new e$b(a, location,
					a.l, a.m,
					a.i, a.j);

			// 必须从最新的fix中取状态数据
			if (a.e != null) {
				a.e.a(a.f);
			}
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {
		if (null == provider) {
			return;
		}

		try {
			if (!(provider.equals(LocationManager.GPS_PROVIDER))) {
				return;
			}
		} catch (Exception ex) {
			return;
		}

		// Counts and status are reset together, so the int callback below receives 0 rather than
		// stale bits.
		a.m = 0;
		a.l = 0;
		a.i = 0;

		if (a.e != null) {
			a.e.a(a.i);
		}
	}

	@Override
	public final void onProviderEnabled(String provider) {
		if (null == provider) {
			return;
		}

		try {
			if (!(provider.equals(LocationManager.GPS_PROVIDER))) {
				return;
			}
		} catch (Exception ex) {
			return;
		}

		a.i = 4;
		if (a.e != null) {
			a.e.a(a.i);
		}
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
