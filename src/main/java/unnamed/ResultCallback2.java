/*
 * Callback with a string-keyed string result, a string-keyed int result and two failure methods.
 */
package unnamed;

public interface ResultCallback2 {

	void onStringResult(String key, String value);

	void onIntResult(String key, int value);

	void onFailure(String failure);

	void onFailureWithMessage(String errMsg, String message);

}
