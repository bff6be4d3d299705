package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks them, asks for them through an activity or a fragment, and hands the
 * answer to the {@link PermissionCallbacks} of the asking screen.
 */
public class PermissionHelper {

	public static boolean hasPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * host is an Activity or a support Fragment. The rationale is not shown: the system asks.
	 */
	public static void requestPermissions(Object host, String rationale, int requestCode, String... permissions) {
		if (host instanceof Fragment) {
			((Fragment) host).requestPermissions(permissions, requestCode);
		} else if (host instanceof android.app.Fragment) {
			((android.app.Fragment) host).requestPermissions(permissions, requestCode);
		} else if (host instanceof Activity) {
			ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
		} else {
			throw new IllegalArgumentException("cannot ask for permissions through " + host);
		}
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
			Object... receivers) {
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
			}
		}
		for (Object receiver : receivers) {
			if (!(receiver instanceof PermissionCallbacks)) {
				continue;
			}
			if (!granted.isEmpty()) {
				((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
			}
			if (!denied.isEmpty()) {
				((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
			}
		}
	}
}
