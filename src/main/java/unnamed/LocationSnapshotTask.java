/*
 * Runnable that LocationLeftRow posts with a delay. When run, it asks the row's map for a
 * snapshot, handled by LeftSnapshotReadyCallback, unless the address already has a file in
 * LocationMap or an entry in the left-row cache.
 */
package unnamed;

import java.io.File;

class LocationSnapshotTask
    implements Runnable
{

    LocationSnapshotTask(LocationLeftRow locationleftrow)
    {
        owner = locationleftrow;
    }

    public void run()
    {
        // Any throwable, such as one from a null mapView, is swallowed and the placeholder stays
        // shown.
        try {
            File file = owner.activity.getExternalFilesDir("LocationMap");
            File file1 = new File(file, (new StringBuilder()).append("").append(owner.locationBody.getAddress().hashCode()).toString());
            if(file1.exists() && file1.isFile())
                return;
            if(!LocationLeftRow.addressBitmapCache.containsKey(owner.locationBody.getAddress()))
            {
                com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback snapshotreadycallback = new LeftSnapshotReadyCallback(this);
                owner.mapView.getMap().snapshot(snapshotreadycallback);
            }
        } catch(Throwable e) {
            // snapshot failures are ignored
        }
    }


    final LocationLeftRow owner;
}
