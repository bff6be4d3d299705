/*
 * Holds the views of one client warning row. Each field is tagged with @InV and its layout id, and
 * owner keeps the ClientWarningAdapter that created the holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

class ProfileViewHolder {
    @InV(id = R.id.item_candidate_profile_avatar)
    CircleImageView avatarImage;
    @InV(id = R.id.item_candidate_profile_desc)
    TextView alertTypeText;
    @InV(id = R.id.item_candidate_profile_status)
    TextView rangeText;
    @InV(id = R.id.item_candidate_profile_name)
    TextView nameText;
    @InV(id = R.id.item_client_warning_segment_line)
    View dividerLine;
    final ClientWarningAdapter owner;

    ProfileViewHolder(ClientWarningAdapter adapter7) {
        owner = adapter7;
    }
}
