package unnamed;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * PhotoView's tap listener under the name the preview screens use.
 */
public interface OnViewTapListener extends PhotoViewAttacher.OnViewTapListener {
}
