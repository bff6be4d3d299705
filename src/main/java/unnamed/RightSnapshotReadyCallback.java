/*
 * Receives the snapshot that RightLocationSnapshotTask requested and, through owner.owner, makes
 * it the lasting preview of a LocationRightRow. The image goes to a PNG in the LocationMap
 * external files directory, to an entry in LocationRightRow's own cache, and into the image view,
 * with the map hidden and the indicator shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class RightSnapshotReadyCallback implements BaiduMap.SnapshotReadyCallback
{
	
	RightSnapshotReadyCallback(RightLocationSnapshotTask locationsnapshottask)
    {
        owner = locationsnapshottask;
    }

    // Stores the map snapshot on disk and in the memory cache, then shows it in place of the map.
    public void onSnapshotReady(Bitmap bitmap)
    {
        try
        {
            File file = owner.owner.activity.getExternalFilesDir("LocationMap");
            // The name must match what bindContent and the task build, e.g. hashCode 7 gives
            // LocationMap/7.
            File file1 = new File(file, (new StringBuilder()).append("").append(owner.owner.locationBody.getAddress().hashCode()).toString());
            FileOutputStream fileoutputstream = new FileOutputStream(file1);
            if(bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream))
            {
                fileoutputstream.flush();
                fileoutputstream.close();
            }
        }
        catch(FileNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        // Runs after the try, so the image is shown and cached for this process even if the write
        // threw.
        owner.owner.imageView.setImageBitmap(bitmap);
        LocationRightRow.addressBitmapCache.put(owner.owner.locationBody.getAddress(), bitmap);
        owner.owner.mapView.setVisibility(View.INVISIBLE);
        owner.owner.indicatorView.setVisibility(View.VISIBLE);
    }

    final RightLocationSnapshotTask owner;
}
