/*
 * Callback that delivers a thumbnail string together with its list position.
 */
package unnamed;

public interface IndexedCallback {
	
	void onResult(String thumbnail , int position) ;

}
