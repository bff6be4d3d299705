package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.NoV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

/**
 * Holds one row's views for ClientCustomerAdapter3.
 */
class ViewHolder3 {
    final ClientCustomerAdapter3 owner;

    /**
     * The view fields are not set by this constructor.
     */
    ViewHolder3(ClientCustomerAdapter3 owner) {
        this.owner = owner;
    }

    @InV(id = 2131296581)
    CircleImageView avatarImage;

    @InV(id = 2131296584)
    TextView nameText;

    @InV(id = 2131296578)
    TextView titleText;

    @InV(id = 2131296586)
    TextView subtitleText;

    @InV(id = 2131296617)
    TextView timeText;

    @InV(id = 2131296587)
    ImageView iconImage;

    @InV(id = 2131297646)
    @NoV
    Button leftButton;

    @InV(id = 2131297648)
    @NoV
    Button rightButton;

    @InV(id = 2131297647)
    @NoV
    Button middleButton;

    @InV(id = 2131297971)
    View divider;
}
