package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Glide's animation of a loaded resource, as {@link ImageTarget} hands it on.
 */
public interface ImageAnimation<R> extends GlideAnimation<R> {
}
