/*
 * Maps a pair of resource classes to the ResourceTranscoder registered for them. Equal classes
 * always get the shared identity transcoder with no lookup. Other pairs are looked up, and an
 * unregistered pair throws IllegalArgumentException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
	/**
	 * One key object is reused for every lookup across all registries, so it is only changed and
	 * read under its own lock.
	 */
	private static final TranscoderKey lookupKey = new TranscoderKey();
	private final Map<TranscoderKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<TranscoderKey, ResourceTranscoder<?, ?>>();

	public <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass,
			ResourceTranscoder<Z, R> transcoder) {
		// Registering the same pair again replaces the earlier transcoder.
		transcoders.put(new TranscoderKey(decodedClass, transcodedClass), transcoder);
	}

	public <Z, R> ResourceTranscoder<Z, R> get(Class<Z> decodedClass, Class<R> transcodedClass) {
		if (decodedClass.equals(transcodedClass)) {
			@SuppressWarnings("unchecked")
			// Casting to the same types (Z, R) is always safe
			ResourceTranscoder<Z, R> result =
					(ResourceTranscoder<Z, R>) IdentityTranscoder.identity();
			return result;
		}
		ResourceTranscoder<?, ?> result;
		synchronized (lookupKey) {
			lookupKey.set(decodedClass, transcodedClass);
			result = transcoders.get(lookupKey);
		}
		if (result == null) {
			throw new IllegalArgumentException("No transcoder registered for " + decodedClass + " and "
					+ transcodedClass);
		}
		@SuppressWarnings("unchecked")
		ResourceTranscoder<Z, R> casted = (ResourceTranscoder<Z, R>) result;
		return casted;
	}
}
