/*
 * Lets a row or factory hand back the list adapter it serves.
 */
package unnamed;

import android.widget.BaseAdapter;

public interface AdapterProvider<T> {
    BaseAdapter getAdapter();
}
