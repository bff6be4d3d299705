/*
 * Picks an ordered list of update method codes from updateInfo and the state of the
 * com.huawei.appmarket package, and stores that list on updateInfo. It then starts BridgeActivity
 * for the wizard named after the first code, expecting a result under requestCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.activity.BridgeActivity;
import com.huawei.hms.c.g$a;

import java.util.ArrayList;
import java.util.List;

public class UpdateLauncher {
    public static void startUpdateForResult(Activity context, int requestCode, com.huawei.hms.update.e.u updateInfo) {
        // A null context or updateInfo starts nothing, so no result comes back.
        if (context != null && updateInfo != null) {
            List<Integer> methods = new ArrayList();
            g$a state = getAppMarketState(context);
            // When updateInfo.e() is empty, exactly one code is chosen. Otherwise code 6 ends
            // every list: for example, a state other than NOT_INSTALLED or DISABLED with a passing
            // version check gives [0, 6], and the wizard for 0 opens.
            if (TextUtils.isEmpty(updateInfo.e())) {
                if (state == g$a.ENABLED) {
                    methods.add(Integer.valueOf(5));
                } else {
                    methods.add(Integer.valueOf(4));
                }
            } else if (state == g$a.NOT_INSTALLED || state == g$a.DISABLED) {
                methods.add(Integer.valueOf(6));
            } else if (isAppMarketVersionOk(context)) {
                methods.add(Integer.valueOf(0));
                methods.add(Integer.valueOf(6));
            } else {
                methods.add(Integer.valueOf(5));
                methods.add(Integer.valueOf(6));
            }
            updateInfo.a(methods);
            Intent intent = BridgeActivity.a(context, UpdateWizardFactory.getWizardName(((Integer) methods.get(0)).intValue()));
            intent.putExtra("intent.extra.update.info", updateInfo);
            context.startActivityForResult(intent, requestCode);
        }
    }

    private static boolean isAppMarketVersionOk(Context context) {
        // Passes only when the value g.b returns for com.huawei.appmarket is at least 70203000.
        return new com.huawei.hms.c.g(context).b("com.huawei.appmarket") >= 70203000L;
    }

    private static g$a getAppMarketState(Context context) {
        return new com.huawei.hms.c.g(context).a("com.huawei.appmarket");
    }
}
