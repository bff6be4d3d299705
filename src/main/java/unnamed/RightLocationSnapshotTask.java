/*
 * Runnable that LocationRightRow posts 8 seconds after a finished map status change. It requests a
 * snapshot for RightSnapshotReadyCallback unless the address already has a LocationMap file or an
 * entry in the right-row cache.
 */
package unnamed;

import java.io.File;

class RightLocationSnapshotTask implements Runnable {
	RightLocationSnapshotTask(LocationRightRow locationrightrow) {
		owner = locationrightrow;
	}

	public void run() {
		// Any throwable is swallowed, leaving the placeholder shown.
		try {
			File file = owner.activity.getExternalFilesDir("LocationMap");
			File file1 = new File(file, (new StringBuilder()).append("").append(owner.locationBody.getAddress().hashCode()).toString());
			if (file1.exists() && file1.isFile()) {
				return;
			}

			if (!LocationRightRow.addressBitmapCache.containsKey(owner.locationBody.getAddress())) {
				com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback snapshotreadycallback = new RightSnapshotReadyCallback(this);
				owner.mapView.getMap().snapshot(snapshotreadycallback);
			}
		} catch (Throwable throwable) {
			// snapshot failures are ignored
		}
	}

	final LocationRightRow owner;
}
