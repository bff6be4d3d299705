package unnamed;

/**
 * Intent extra keys shared by screens.
 */
public interface IntentKeys {
	/** The picked ClientCustomerEntity, under the app's common serializable key. */
	String CLIENT_CUSTOMER = "EXTRA_KEY_SERIALIZABLE";
}
