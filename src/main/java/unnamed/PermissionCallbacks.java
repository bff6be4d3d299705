package unnamed;

import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * Told by {@link PermissionHelper#onRequestPermissionsResult} which of the asked permissions were
 * granted and which denied.
 */
public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
	void onPermissionsGranted(int requestCode, List<String> grantedPermissions);

	void onPermissionsDenied(int requestCode, List<String> deniedPermissions);
}
