package unnamed;

/**
 * Gives the share SDKs' app ids; the Application implements it.
 */
public interface ApiIdProvider {
	String getWxApiId();

	String getWxSecret();

	String getQQApiId();
}
