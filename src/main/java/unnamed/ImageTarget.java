package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A Glide target that gets the loaded resource in {@link #onResourceReady(Object, ImageAnimation)}.
 */
public abstract class ImageTarget<Z> extends SimpleTarget<Z> {

	@Override
	public void onResourceReady(Z resource, final GlideAnimation<? super Z> animation) {
		onResourceReady(resource, new ImageAnimation<Z>() {
			@Override
			public boolean animate(Z current, ViewAdapter adapter) {
				return animation != null && animation.animate(current, adapter);
			}
		});
	}

	public abstract void onResourceReady(Z resource, ImageAnimation<? super Z> animation);
}
