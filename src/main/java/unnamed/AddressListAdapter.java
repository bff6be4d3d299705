/*
 * Lists place search results in a ListView, each row showing a place's name and address, and acts
 * as the list's own click listener. A tap turns the chosen place into a Pois and opens an
 * InputAddressDetailDialog. The dialog's AddressResultListener then calls applyResult, which
 * appends the typed detail to the place and ends the host activity with it as an OK result. The
 * adapter keeps the caller's list itself, so changes to it or to its items show through getCount
 * and getView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputAddressDetailDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    private List<LocationPlaceSubResult> addresses;

    public AddressListAdapter(Activity activity, List<LocationPlaceSubResult> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal list indexes, which onItemClick depends on when it turns the id back into
        // an index.
        return position;
    }

    public List<LocationPlaceSubResult> getAddresses() {
        return addresses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the inflated layout, so only a fresh row is inflated, with
        // no parent. Both text views are set below in either case.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_net_address, null);
        }

        TextView view = (TextView) ViewHolder.findCachedView(convertView, R.id.name);
        TextView addressTextView = (TextView) ViewHolder.findCachedView(convertView, R.id.address);

        ViewHelper.setTextOrEmpty(view, addresses.get(position).name);
        ViewHelper.setTextOrEmpty(addressTextView, addresses.get(position).address);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 is AdapterView's invalid row id; any other id came from getItemId and so equals the
        // index into addresses.
        if (id == -1) {
            return;
        }
        final LocationPlaceSubResult placeSubResult = (LocationPlaceSubResult) getItem(Long.valueOf(id).intValue());
        LocationGeocoderInverseResult.Pois addr = new LocationGeocoderInverseResult.Pois();
        addr.addr = placeSubResult.address;
        addr.name = placeSubResult.name;

        InputAddressDetailDialog.OnResultListener applyButtonListener = new AddressResultListener(this, placeSubResult);
        InputAddressDetailDialog dlg = new InputAddressDetailDialog(activity, addr, "详细地址", "请补充详细地址，例:16号楼5层501室",
                "", "确定", false, applyButtonListener);
        dlg.show();
    }

    /**
     * 把补充的详细地址拼入所选地点，并作为结果返回
     */
    final void applyResult(String addressDetail, LocationPlaceSubResult placeSubResult) {
        // Worked through: name "Park", address "Main St" and detail "Bldg 5" give name "ParkBldg
        // 5" and address "ParkBldg 5 Main St". The detail is joined without a space, and the item
        // in the shared list is changed in place.
        placeSubResult.name += addressDetail;
        placeSubResult.address = placeSubResult.name + " " + placeSubResult.address;
        Intent intent = new Intent();
        intent.putExtra("PersonNetAddressListAdapt_Result", placeSubResult);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
