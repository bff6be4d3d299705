/*
 * Holds the TouchImageView annotated with InV for the image id, plus its owning adapter.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.TouchImageView;

class ImageViewHolder {
	@InV(id = R.id.image)
	public TouchImageView imageView;

	final ImagePagerAdapter owner;
	ImageViewHolder(ImagePagerAdapter adapter){
		this.owner = adapter;
	}
}
