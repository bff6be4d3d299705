/*
 * Transcoder that hands back the resource it gets unchanged. One shared instance serves every type
 * through an unchecked cast, which holds because nothing is converted.
 */
package unnamed;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  private static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<Object>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> identity() {
	  return (ResourceTranscoder<Z, Z>) IDENTITY;
  }

  @Override
  public String getId() {
	  return "";
  }

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode) {
    return toTranscode;
  }
}
