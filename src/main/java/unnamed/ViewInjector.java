/*
 * Holds a ViewHolderHost and three views marked with InV resource ids for a notification's title,
 * subtitle and avatar. The constructor only stores the host and assigns none of the views.
 */
package unnamed;

import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

public class ViewInjector extends ViewInjector2 {
	final ViewHolderHost owner;
	
	@InV(id = R.id.notif_subtitle)
    TextView subtitleView ;
	
    @InV(id = R.id.notif_title)
	TextView titleView ;
    
    @InV(id = R.id.notif_avatar)
    CircleImageView avatarView ;
	
	ViewInjector(ViewHolderHost host) {
		owner =  host;
	}
	
}
