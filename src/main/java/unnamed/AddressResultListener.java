/*
 * Carries the tapped place from AddressListAdapter into the detail dialog's result callback and
 * hands a non-null entered detail to the adapter's applyResult. A null result does nothing, so the
 * activity stays open.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputAddressDetailDialog;

class AddressResultListener
        implements InputAddressDetailDialog.OnResultListener {

    AddressResultListener(AddressListAdapter addresslistadapter,
                          LocationPlaceSubResult locationplacesubresult) {
        this.owner = addresslistadapter;
        this.result = locationplacesubresult;
    }

    @Override
    public void onResult(String s) {
        if (s == null) {
            return;
        } else {
            owner.applyResult(s, result);
            return;
        }
    }

    final AddressListAdapter owner;
    final LocationPlaceSubResult result;
}
