/*
 * Callback the factory invokes on a row when its item is clicked.
 */
package unnamed;

public interface RowClickListener {

	void onRowClick();
}
