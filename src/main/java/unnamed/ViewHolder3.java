/*
 * Holds the row views of ClientCustomerAdapter3, each field bound to a layout id through @InV,
 * with the three buttons also marked @NoV. owner keeps the adapter for the holder's lifetime.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.NoV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

class ViewHolder3 {
    final ClientCustomerAdapter3 owner;

    ViewHolder3(ClientCustomerAdapter3 owner) {
        this.owner = owner;
    }

    @InV(id = R.id.customerHead)
    CircleImageView avatarImage;

    @InV(id = R.id.customerName)
    TextView nameText;

    /**
     * Bound to the customerAge id despite the field name.
     */
    @InV(id = R.id.customerAge)
    TextView titleText;

    @InV(id = R.id.customerTitle)
    TextView subtitleText;

    /**
     * Bound to the desc id.
     */
    @InV(id = R.id.desc)
    TextView timeText;

    @InV(id = R.id.customerType)
    ImageView iconImage;

    @InV(id = R.id.opCustrem)
    @NoV
    Button leftButton;

    @InV(id = R.id.opName)
    @NoV
    Button rightButton;

    @InV(id = R.id.opGuihua)
    @NoV
    Button middleButton;

    /**
     * Bound to the sexshow id.
     */
    @InV(id = R.id.sexshow)
    View divider;
}
